/*
 * Binds each full-height page of a video feed. For every VideoShowModel row it asks the server for
 * that video's detail and its comment list, then fills the holder's player, title, author, avatar,
 * counts and like, collect and follow states from the replies. Holders are reused, so both replies
 * are applied only while the holder's tag is still the row's bean. Each row keeps its detail on
 * holder.detail; the like, collect, follow and share handlers copy it into the adapter's model
 * field, return while it is null, and change flags and views only after a 200 reply. Sharing first
 * fetches a link, then opens the share board, whose listener resumes the player kept in
 * mSuperPlayerView.
 */
package com.valrivik.fourgentlemen.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.models.VideoShowModel;
import com.valrivik.fourgentlemen.utils.KeyboardStateObserver;
import com.valrivik.fourgentlemen.utils.KeyboardUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Extends BaseRecAdapter, which provides the rows, the context and getViewByRes used here.
 * onCreateHolder inflates one page and onHolder binds it. The context is cast to Activity
 * throughout, so the adapter must be created with an Activity context.
 */
public class ListVideoAdapter extends BaseRecAdapter<VideoShowModel, VideoViewHolder> {
    /**
     * Holds the detail of whichever video's "video/detail" response was parsed last. It is one
     * field for the whole adapter; the like, collect, follow and share handlers first set it to
     * their own row's detail (holder.detail).
     */
    VideoShowDetailModel model;
    /**
     * This list belongs to the caller and is passed in at construction. A bind adds that row's
     * player view unless the view is already present.
     */
    List<SuperPlayerView> superPlayerViewList;
    /**
     * Player of the row whose share link came back last. The share handler sets it just before
     * showShare, and shareListener reads it to resume playback when the board reports a result, an
     * error or a cancel. It is null until the first share link returns code 200.
     */
    SuperPlayerView mSuperPlayerView;


    /**
     * Hands the rows to BaseRecAdapter and keeps the caller's player list by reference, so each
     * player added during bind is seen by the caller.
     */
    public ListVideoAdapter(List<VideoShowModel> list, List<SuperPlayerView> superPlayerViewList) {
        super(list);
        this.superPlayerViewList = superPlayerViewList;

    }

    @Override
    public void onHolder(final VideoViewHolder holder, final VideoShowModel bean, final int position) {

        // Each page is made as tall as the list itself, so one video fills the visible area of the
        // feed.
        holder.itemView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        // The video this holder now shows: a reply for a video it showed before is dropped.
        holder.itemView.setTag(bean);
        // Cleared so the click handlers see null and return until this bean's detail arrives.
        // Otherwise a reused holder would act on the detail of the video it showed before.
        holder.detail = null;
        // Both requests start here and may finish in either order. Each checks the tag before it
        // writes to the holder.
        commitList(holder,bean);
        makeData(holder, bean);
        // The player view is added (once) before any of its detail has loaded. At this point it
        // has not been given a video to play.
        if (!superPlayerViewList.contains(holder.mSuperPlayerView)) superPlayerViewList.add(holder.mSuperPlayerView);
        // Tapping the collapsed hint swaps it for the input row commitLayout2 and raises the
        // keyboard on commitEdit.
        holder.commitEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout2.setVisibility(View.VISIBLE);
                holder.commitEditText.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(holder.commitEdit);
            }
        });
        // Collapses the input and hides the keyboard before sending. The typed text stays in
        // commitEdit, and publishComment reads it from there, so an empty field sends nothing.
        holder.publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout2.setVisibility(View.GONE);
                holder.commitEditText.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(holder.commitEdit);
                publishComment(holder, bean);
            }
        });
        // Tapping the input row closes it without sending. The typed text is kept for the next
        // time it opens.
        holder.commitLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout2.setVisibility(View.GONE);
                holder.commitEditText.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(holder.commitEdit);
            }
        });
        // The observer is fetched for the host Activity. The listener registered here refers to
        // this holder and keeps the hint and the input row in step with the keyboard: the input
        // row shows while the keyboard is up, and the hint shows once it hides.
        KeyboardStateObserver.getKeyboardStateObserver((Activity) context).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        holder.commitLayout2.setVisibility(View.VISIBLE);
                        holder.commitEditText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onKeyboardHide() {
                        // Any exception thrown while swapping the two views on hide is caught and
                        // ignored.
                        try {
                            holder.commitLayout2.setVisibility(View.GONE);
                            holder.commitEditText.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });
        // The comment count label opens the comments panel commitLayout, and closeBtn hides it
        // again.
        holder.commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout.setVisibility(View.VISIBLE);
            }
        });
        holder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the detail of this row, not the one loaded last
                model = holder.detail;
                // Nothing to act on until this row's detail has loaded.
                if (model == null) return;

                // Asks for a link with the video id and bs 2. On code 200 the reply's data becomes
                // the URL of the shared page; any other code shows the server's message in a
                // toast.
                shareLink(bean.getId(), 2, new OKHttpConnectListener() {
                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if (response.getCode() == 200) {
                            // Stored before the board opens so that shareListener resumes this
                            // row's player when sharing ends.
                            mSuperPlayerView = holder.mSuperPlayerView;
                            // The shared page has an empty description, and its thumbnail is the
                            // detail's image.
                            showShare(model.getTitle(), "", model.getImg(), response.getData());
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onServiceError(int errorCode, String errorMsg) {

                    }
                });
            }
        });
        holder.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout.setVisibility(View.GONE);
            }
        });
        holder.commitEditText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.commitLayout2.setVisibility(View.VISIBLE);
                holder.commitEditText.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(holder.commitEdit);
            }
        });
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the detail of this row, not the one loaded last
                model = holder.detail;
                // Nothing to act on until this row's detail has loaded.
                if (model == null) return;
                // The like request is sent only when Utils.goLogin returns false.
                if (!Utils.goLogin((Activity) context)) {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("videoId", bean.getId());
                    // isAdd asks for the opposite of the current state: 1 to like when the flag is
                    // 0, and 0 to unlike when it is 1.
                    map.put("isAdd", model.getHas_laud_flag() == 1 ? 0 : 1);
                    // The path is passed with its {{token}} placeholder as written. Count and icon
                    // change only on a 200 reply, so any other outcome leaves them as they were.
                    OKHttpManager.getInstence().get((Activity) context, "video/setVideoLaud/{{token}}", map, new OKHttpConnectListener() {
                        @Override
                        public void onNetFail() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            if (response.getCode() == 200) {
                                // The count is computed before the flag flips. With laud_count 10
                                // and flag 0, the view shows 11, and laud_count keeps it, so an
                                // unlike goes back to 10.
                                model.setLaud_count(model.getLaud_count() + (model.getHas_laud_flag() == 1 ? -1 : 1));
                                holder.zanText.setText(String.valueOf(model.getLaud_count()));
                                // The flag must flip after the count above is computed, or the
                                // +1/-1 would use the new state.
                                model.setHas_laud_flag(model.getHas_laud_flag() == 1 ? 0 : 1);
                                // Both icons get bounds from their minimum sizes because
                                // setCompoundDrawables draws a drawable only within the bounds it
                                // already has.
                                Drawable drawable = context.getResources().getDrawable(R.drawable.zyx_btn_prise);
                                Drawable drawable2 = context.getResources().getDrawable(R.drawable.luntan_btn_praise);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                // The icon follows the flipped flag: luntan_btn_praise on top when
                                // liked (1), zyx_btn_prise when not (0).
                                if (model.getHas_laud_flag() == 1) {
                                    holder.zanText.setCompoundDrawables(null, drawable2, null, null);
                                } else {
                                    holder.zanText.setCompoundDrawables(null, drawable, null, null);
                                }
                            }
                        }

                        @Override
                        public void onServiceError(int errorCode, String errorMsg) {

                        }
                    });
                }
            }
        });
        holder.collectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the detail of this row, not the one loaded last
                model = holder.detail;
                // Nothing to act on until this row's detail has loaded.
                if (model == null) return;
                if (!Utils.goLogin((Activity) context)) {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("videoId", bean.getId());
                    // Follows the same pattern as the like button, but without a count. isAdd is 1
                    // when the video is not yet collected and 0 when it is.
                    map.put("isAdd", model.getHas_collect_flag() == 1 ? 0 : 1);
                    OKHttpManager.getInstence().get((Activity) context, "video/setVideoCollect/{{token}}", map, new OKHttpConnectListener() {
                        @Override
                        public void onNetFail() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onResponse(ResponseModel response) {
                            if (response.getCode() == 200) {
                                // The flag flips only after a 200 reply. The icon is then picked
                                // from the new flag: collect_sel for 1, zyx_btn_collect for 0.
                                model.setHas_collect_flag(model.getHas_collect_flag() == 1 ? 0 : 1);
                                Drawable drawable = context.getResources().getDrawable(R.drawable.zyx_btn_collect);
                                Drawable drawable2 = context.getResources().getDrawable(R.drawable.collect_sel);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                                if (model.getHas_collect_flag() == 1) {
                                    holder.collectText.setCompoundDrawables(null, drawable2, null, null);
                                } else {
                                    holder.collectText.setCompoundDrawables(null, drawable, null, null);
                                }
                            }
                        }

                        @Override
                        public void onServiceError(int errorCode, String errorMsg) {

                        }
                    });
                }
            }
        });
        holder.guanzhuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the detail of this row, not the one loaded last
                model = holder.detail;
                // Nothing to act on until this row's detail has loaded.
                if (model == null) return;
                if (!Utils.goLogin((Activity) context)) {
                    HashMap<String, Object> map = new HashMap<>();
                    // The user to follow or unfollow is the detail's uid, the author of this
                    // video.
                    map.put("fuid", model.getUid());
                    String urlString = "follow/create/{{token}}";
                    // When already following, a DELETE goes to follow/del; otherwise a GET goes to
                    // follow/create with the same fuid. Both replies run the same toggle.
                    if (model.getHas_follow_flag() == 1) {
                        urlString = "follow/del/{{token}}";
                        OKHttpManager.getInstence().delete((Activity) context, urlString, map, new OKHttpConnectListener() {
                            @Override
                            public void onNetFail() {

                            }

                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onResponse(ResponseModel response) {
                                if (response.getCode() == 200) {
                                    // The flag is read again when the reply arrives, so the label
                                    // switches to the opposite of the state at that moment, not
                                    // the state at the tap.
                                    if (model.getHas_follow_flag() == 1) {
                                        model.setHas_follow_flag(0);
                                        holder.guanzhuText.setText("关注");
                                    } else {
                                        model.setHas_follow_flag(1);
                                        holder.guanzhuText.setText("已关注");
                                    }
                                }
                            }

                            @Override
                            public void onServiceError(int errorCode, String errorMsg) {

                            }
                        });
                    } else {
                        OKHttpManager.getInstence().get((Activity) context, urlString, map, new OKHttpConnectListener() {
                            @Override
                            public void onNetFail() {

                            }

                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onResponse(ResponseModel response) {
                                if (response.getCode() == 200) {
                                    if (model.getHas_follow_flag() == 1) {
                                        model.setHas_follow_flag(0);
                                        holder.guanzhuText.setText("关注");
                                    } else {
                                        model.setHas_follow_flag(1);
                                        holder.guanzhuText.setText("已关注");
                                    }
                                }
                            }

                            @Override
                            public void onServiceError(int errorCode, String errorMsg) {


                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Each holder is built from the fm_video layout. Its player, buttons and comment views are the
     * ones onHolder wires up.
     */
    @Override
    public VideoViewHolder onCreateHolder() {
        return new VideoViewHolder(getViewByRes(R.layout.fm_video));
    }

    /**
     * Sends the typed text as a comment with pid and bid 0 and vid set to the video id. No request
     * is made when the field is empty or when Utils.goLogin returns true.
     */
    private void publishComment(final VideoViewHolder holder, final VideoShowModel model) {
        if (holder.commitEdit.getText().toString().isEmpty())
            return;
        if (Utils.goLogin((Activity) context))
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", 0);
        map.put("vid", model.getId());
        map.put("bid", 0);
        map.put("content", holder.commitEdit.getText().toString());
        OKHttpManager.getInstence().post((Activity) context, "video/addComment/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                // On 200 the field is cleared and the comment list is fetched again, which also
                // refreshes both count labels from the new list's size.
                if (response.getCode() == 200) {
                    holder.commitEdit.setText("");
                    commitList(holder,model);
                } else {
                    Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }
    /**
     * Loads one video's comments with isPage 0, sending the token as a parameter rather than in
     * the path. On a matching reply it replaces the list adapter and both count labels.
     */
    private void commitList(final VideoViewHolder holder, final VideoShowModel bean){
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId",bean.getId());
        params.put("token",AppConfig.TOKEN);
        params.put("isPage",0);
        OKHttpManager.getInstence().get((Activity) context, "video/comments", params, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {

                // The tag is compared by reference, so it must be the very bean object given to
                // this bind; an equal but different object does not match.
                if (response.getCode() == 200 && holder.itemView.getTag() == bean) {

                    try {
                        List<ContentModel> list = Utils.parseArray(response.getData(),ContentModel.class);
                        // The counts come from the returned list's size, not from the detail's
                        // comment_count. For commitText, whichever of this reply and makeData's
                        // arrives last wins. A null list writes 0 to both labels.
                        holder.pullToRefreshListView.setAdapter(new VideoShowCommitAdapter(context, list,0));
                        if(list==null){
                            holder.totalCommitNumText.setText("0条评论");
                            holder.commitText.setText("0");
                        }else{
                            holder.totalCommitNumText.setText(list.size()+"条评论");
                            holder.commitText.setText(String.valueOf(list.size()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Requests a share URL from web/shareLink with id and bs as parameters. The reply goes
     * straight to the caller's listener, which decides what to do with the code and data.
     */
    protected void shareLink(int id, int bs, OKHttpConnectListener listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("bs", bs);
        params.put("id", id);
        OKHttpManager.getInstence().get((Activity) context, "web/shareLink", params,
                listener);
    }

    /**
     * 分享
     */
    protected void showShare(String title, String content, String iconurl, String linkurl) {
        // Opens a share board at the bottom with circular item backgrounds. It shares a web page
        // at linkurl that has the given title and description and a thumbnail loaded from iconurl.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleText("分享到");
        config.setCancelButtonText("取消");
        UMWeb web = new UMWeb(linkurl);
        web.setTitle(title);
        UMImage image = new UMImage(context, iconurl);
        web.setThumb(image);
        web.setDescription(content);
        // The title is sent both as the share text and as the page title. Four platforms are
        // listed, and shareListener receives the outcome.
        ShareAction shareAction = new ShareAction((Activity) context).withText(title)
                .withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener);
        shareAction.open(config);
    }

    /**
     * The result, error and cancel callbacks all do the same thing: if a player was remembered and
     * its play state reads 1, onResume is called on it. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mSuperPlayerView != null) {
                //恢复视频播放
                if (mSuperPlayerView.getPlayState() == 1)
                    mSuperPlayerView.onResume();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mSuperPlayerView != null) {
                //恢复视频播放
                if (mSuperPlayerView.getPlayState() == 1)
                    mSuperPlayerView.onResume();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mSuperPlayerView != null) {
                //恢复视频播放
                if (mSuperPlayerView.getPlayState() == 1)
                    mSuperPlayerView.onResume();
            }
        }
    };

    /**
     * Fetches one video's detail. If the holder still shows that bean, it stores the detail on
     * holder.detail, then starts the player and fills every view that depends on the detail.
     */
    private void makeData(final VideoViewHolder holder, final VideoShowModel bean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", bean.getId());
        map.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get((Activity) context, "video/detail", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                Log.e("url", response.toString());
                if (response.getCode() == 200 && holder.itemView.getTag() == bean) {

                    // Overwrites the adapter-wide model; the row keeps its own detail for its
                    // handlers.
                    model = Utils.parseObject(response.getData(), VideoShowDetailModel.class);
                    holder.detail = model;
                    // The player and views are set only when the detail parsed, its url is not
                    // null and the holder has a player. Otherwise only holder.detail is stored,
                    // and the handlers can still use it.
                    if (model != null && model.getUrl() != null && holder.mSuperPlayerView != null) {
                        SuperPlayerModel mSupperPlayerModel = new SuperPlayerModel();
                        // An empty url is replaced by a fixed address, so playWithMode never gets
                        // an empty videoURL.
                        mSupperPlayerModel.videoURL = model.getUrl().isEmpty() ? "http://www.baidu.com" : model.getUrl();
                        mSupperPlayerModel.title = model.getTitle();
                        mSupperPlayerModel.placeholderImage = model.getImg();
                        Log.e("url", model.getUrl());

                        holder.mSuperPlayerView.playWithMode(mSupperPlayerModel);
                        holder.videoTitleText.setText(model.getTitle());
                        // The user field is parsed a second time into UserInfoModel for the name
                        // and avatar.
                        UserInfoModel userModel = Utils.parseObject(model.getUser(), UserInfoModel.class);
                        // The author's name and avatar come from userModel, not from the detail
                        // itself.
                        holder.teacherText.setText(userModel.getName());
                        // The label shows the followed text for flag 1 and the follow text
                        // otherwise; the follow handler switches between these same two strings.
                        holder.guanzhuText.setText(model.getHas_follow_flag() == 1 ? "已关注" : "关注");
                        // The placeholder shows until the avatar loads.
                        RequestOptions options = RequestOptions.circleCropTransform();
                        // The shared circle-crop options are locked, so a change gives a copy, which is kept. No
                        // centerCrop follows: it would take the circle crop's place.
                        options = options.placeholder(R.drawable.none_icon);
                        Glide.with(context).load(userModel.getHead_img()).apply(options).into(holder.teacherHeadImg);
                        // The like and comment counts are written from the detail. A later
                        // comments reply replaces the comment count with the list's size.
                        holder.zanText.setText(String.valueOf(model.getLaud_count()));
                        holder.commitText.setText(String.valueOf(model.getComment_count()));
                        // The like and collect icons use the same pairs and bounds as the click
                        // handlers, so a rebind shows whatever state the server reports.
                        Drawable drawable = context.getResources().getDrawable(R.drawable.zyx_btn_prise);
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.luntan_btn_praise);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                        if (model.getHas_laud_flag() == 1) {
                            holder.zanText.setCompoundDrawables(null, drawable2, null, null);
                        } else {
                            holder.zanText.setCompoundDrawables(null, drawable, null, null);
                        }
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.zyx_btn_collect);
                        Drawable drawable4 = context.getResources().getDrawable(R.drawable.collect_sel);
                        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        if (model.getHas_collect_flag() == 1) {
                            holder.collectText.setCompoundDrawables(null, drawable4, null, null);
                        } else {
                            holder.collectText.setCompoundDrawables(null, drawable3, null, null);
                        }
                    }
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }


}
