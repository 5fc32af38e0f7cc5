package com.valrivik.fourgentlemen.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.VideoShowCommitAdapter;
import com.valrivik.fourgentlemen.adapter.VideoViewHolder;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.valrivik.fourgentlemen.utils.KeyboardUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.List;

/**
 * One page of the vertical video pager: plays the video whose id is in the arguments under
 * VideoViewHolder.VIDEO_ID, with its comments, like, collect, follow and share. The same views and
 * requests as one row of ListVideoAdapter.
 */
public class VideoFragment extends BaseFragment {

    @BindView(R.id.txv_video)
    SuperPlayerView mSuperPlayerView;
    @BindView(R.id.commitText)
    TextView commitText;
    @BindView(R.id.shareText)
    TextView shareText;
    @BindView(R.id.closeBtn)
    Button closeBtn;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.commitLayout)
    LinearLayout commitLayout;
    @BindView(R.id.commitEditText)
    TextView commitEditText;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.teacherText)
    TextView teacherText;
    @BindView(R.id.guanzhuText)
    TextView guanzhuText;
    @BindView(R.id.commitEditText1)
    TextView commitEditText1;
    @BindView(R.id.teacherHeadImg)
    ImageView teacherHeadImg;
    @BindView(R.id.zanText)
    TextView zanText;
    @BindView(R.id.collectText)
    TextView collectText;
    @BindView(R.id.totalCommitNumText)
    TextView totalCommitNumText;
    @BindView(R.id.commitEdit)
    EditText commitEdit;

    /**
     * 0 when the pager gave no arguments.
     */
    private int videoId;
    /**
     * Detail from "video/detail"; null until it has loaded, and the like, collect, follow and share
     * taps do nothing before that.
     */
    private VideoShowDetailModel model;

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fm_video, container, false);
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            videoId = getArguments().getInt(VideoViewHolder.VIDEO_ID, 0);
        }
        mSuperPlayerView.setEnableFull(false);
        commitEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommitInput();
            }
        });
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideCommitInput();
                publishComment();
            }
        });
        commitLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideCommitInput();
            }
        });
        makeData();
        commitList();
    }

    @OnClick({R.id.commitText, R.id.shareText, R.id.closeBtn, R.id.guanzhuText, R.id.commitEditText1, R.id.zanText, R.id.collectText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitText:
                commitLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.closeBtn:
                commitLayout.setVisibility(View.GONE);
                break;
            case R.id.commitEditText1:
                showCommitInput();
                break;
            case R.id.shareText:
                share();
                break;
            case R.id.zanText:
                if (model != null && !Utils.goLogin(activity)) {
                    laud();
                }
                break;
            case R.id.collectText:
                if (model != null && !Utils.goLogin(activity)) {
                    collect();
                }
                break;
            case R.id.guanzhuText:
                if (model != null && !Utils.goLogin(activity)) {
                    follow();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the page on screen plays; the pages the pager keeps beside it are paused.
        if (mSuperPlayerView != null) {
            if (isVisibleToUser) {
                mSuperPlayerView.onResume();
            } else {
                mSuperPlayerView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSuperPlayerView != null && getUserVisibleHint() && mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSuperPlayerView != null) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (mSuperPlayerView != null) {
            mSuperPlayerView.release();
            mSuperPlayerView.resetPlayer();
        }
        super.onDestroyView();
    }

    private void showCommitInput() {
        commitLayout2.setVisibility(View.VISIBLE);
        commitEditText.setVisibility(View.GONE);
        KeyboardUtils.showKeyboard(commitEdit);
    }

    private void hideCommitInput() {
        commitLayout2.setVisibility(View.GONE);
        commitEditText.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboard(commitEdit);
    }

    /**
     * Loads the detail, starts playback and fills title, teacher, counts and icons. Responses that
     * arrive after the view is gone are dropped.
     */
    private void makeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "video/detail", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() != 200 || mSuperPlayerView == null) {
                    return;
                }
                model = Utils.parseObject(response.getData(), VideoShowDetailModel.class);
                if (model == null || model.getUrl() == null) {
                    return;
                }
                SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                superPlayerModel.videoURL = model.getUrl().isEmpty() ? "http://www.baidu.com" : model.getUrl();
                superPlayerModel.title = model.getTitle();
                superPlayerModel.placeholderImage = model.getImg();
                mSuperPlayerView.playWithMode(superPlayerModel);
                if (!getUserVisibleHint()) {
                    mSuperPlayerView.onPause();
                }
                videoTitleText.setText(model.getTitle());
                UserInfoModel userModel = Utils.parseObject(model.getUser(), UserInfoModel.class);
                if (userModel != null) {
                    teacherText.setText(userModel.getName());
                    initCilrcleView(userModel.getHead_img() == null ? "" : userModel.getHead_img(), teacherHeadImg);
                }
                guanzhuText.setText(model.getHas_follow_flag() == 1 ? "已关注" : "关注");
                zanText.setText(String.valueOf(model.getLaud_count()));
                commitText.setText(String.valueOf(model.getComment_count()));
                setTopDrawable(zanText, model.getHas_laud_flag() == 1 ? R.drawable.luntan_btn_praise : R.drawable.zyx_btn_prise);
                setTopDrawable(collectText, model.getHas_collect_flag() == 1 ? R.drawable.collect_sel : R.drawable.zyx_btn_collect);
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Loads all comments of the video into the list and shows their number.
     */
    private void commitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("token", AppConfig.TOKEN);
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "video/comments", params, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200 && pullToRefreshListView != null) {
                    List<ContentModel> list = Utils.parseArray(response.getData(), ContentModel.class);
                    pullToRefreshListView.setAdapter(new VideoShowCommitAdapter(activity, list, 0));
                    int count = list == null ? 0 : list.size();
                    totalCommitNumText.setText(count + "条评论");
                    commitText.setText(String.valueOf(count));
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    private void publishComment() {
        if (commitEdit.getText().toString().isEmpty()) {
            return;
        }
        if (Utils.goLogin(activity)) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pid", 0);
        map.put("vid", videoId);
        map.put("bid", 0);
        map.put("content", commitEdit.getText().toString());
        OKHttpManager.getInstence().post(activity, "video/addComment/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    if (commitEdit != null) {
                        commitEdit.setText("");
                        commitList();
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Asks for the share link (bs 2 = video) and opens the share board with it.
     */
    private void share() {
        shareLink(videoId, 2, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    if (model != null && isAdded()) {
                        showShare(model.getTitle(), "", model.getImg(), response.getData());
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Toggles the like. The count shown moves by one; the icon follows the new flag.
     */
    private void laud() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("isAdd", model.getHas_laud_flag() == 1 ? 0 : 1);
        OKHttpManager.getInstence().get(activity, "video/setVideoLaud/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200 && zanText != null) {
                    boolean lauded = model.getHas_laud_flag() == 1;
                    model.setLaud_count(model.getLaud_count() + (lauded ? -1 : 1));
                    model.setHas_laud_flag(lauded ? 0 : 1);
                    zanText.setText(String.valueOf(model.getLaud_count()));
                    setTopDrawable(zanText, lauded ? R.drawable.zyx_btn_prise : R.drawable.luntan_btn_praise);
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Toggles the collection; only the icon changes.
     */
    private void collect() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("isAdd", model.getHas_collect_flag() == 1 ? 0 : 1);
        OKHttpManager.getInstence().get(activity, "video/setVideoCollect/{{token}}", map, new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200 && collectText != null) {
                    boolean collected = model.getHas_collect_flag() == 1;
                    model.setHas_collect_flag(collected ? 0 : 1);
                    setTopDrawable(collectText, collected ? R.drawable.zyx_btn_collect : R.drawable.collect_sel);
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Follows or unfollows the video's author: DELETE follow/del when following, GET
     * follow/create otherwise.
     */
    private void follow() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fuid", model.getUid());
        OKHttpConnectListener listener = new OKHttpConnectListener() {
            @Override
            public void onNetFail() {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200 && guanzhuText != null) {
                    if (model.getHas_follow_flag() == 1) {
                        model.setHas_follow_flag(0);
                        guanzhuText.setText("关注");
                    } else {
                        model.setHas_follow_flag(1);
                        guanzhuText.setText("已关注");
                    }
                }
            }

            @Override
            public void onServiceError(int errorCode, String errorMsg) {

            }
        };
        if (model.getHas_follow_flag() == 1) {
            OKHttpManager.getInstence().delete(activity, "follow/del/{{token}}", map, listener);
        } else {
            OKHttpManager.getInstence().get(activity, "follow/create/{{token}}", map, listener);
        }
    }

    private void setTopDrawable(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
