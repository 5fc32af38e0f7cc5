/*
 * Shows one video with its author, its like, collect and follow state, and a comment list.
 * initViews reads the video id from the arguments and starts two requests: video/detail fills the
 * player and the header, and video/comments fills the list. Each like, collect or follow tap sends
 * a request, and the shared reload listener then fetches the detail again, so the view follows the
 * server rather than changing locally. The player is paused in onPause and released in
 * onDestroyView.
 */
package com.valrivik.fourgentlemen.fragments;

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
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.List;

/**
 * One page of a vertical video pager (VerticalViewPagerAdapter): plays the video whose id is in the
 * arguments under VideoViewHolder.VIDEO_ID and lists its comments; like, collect and follow toggle
 * through the same calls as ListVideoAdapter.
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
     * Stays 0 when the fragment has no arguments, and every request is then sent with videoId 0.
     */
    private int videoId;
    /**
     * Detail from "video/detail"; null until it has loaded.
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
        // The detail and comment requests start together; each reply fills only its own views, so
        // their order does not matter.
        makeData();
        commitList();
    }

    @OnClick({R.id.commitText, R.id.shareText, R.id.closeBtn, R.id.guanzhuText, R.id.commitEditText1, R.id.zanText, R.id.collectText})
    public void onViewClicked(View view) {
        // The first three branches only show or hide the comment panels, so they work before the
        // detail loads and without a login.
        if (view.getId() == R.id.commitText) {
            commitLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.closeBtn) {
            commitLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.commitEditText1) {
            commitLayout2.setVisibility(View.VISIBLE);
        } else if (model == null || Utils.goLogin(activity)) {
            return;
        } else if (view.getId() == R.id.shareText) {
            shareLink(model.getId(), 2, new Listener() {
                @Override
                public void onResponse(ResponseModel response) {
                    // The share link is the reply's data; title and image are read from model when
                    // the reply arrives, which may be a newer detail than the one at the tap.
                    showShare(model.getTitle(), "", model.getImg(), response.getData());
                }
            });
        } else if (view.getId() == R.id.zanText) {
            toggle("video/setVideoLaud/{{token}}", model.getHas_laud_flag());
        } else if (view.getId() == R.id.collectText) {
            toggle("video/setVideoCollect/{{token}}", model.getHas_collect_flag());
        } else if (view.getId() == R.id.guanzhuText) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("fuid", model.getUid());
            // Flag 1 means the author is followed: unfollow goes as a DELETE and follow as a GET,
            // and reload handles the reply to both.
            if (model.getHas_follow_flag() == 1) {
                OKHttpManager.getInstence().delete(activity, "follow/del/{{token}}", map, reload);
            } else {
                OKHttpManager.getInstence().get(activity, "follow/create/{{token}}", map, reload);
            }
        }
    }

    /** Sets a like or collect of this video when flag is 0, else takes it back. */
    private void toggle(String url, int flag) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        // isAdd is the opposite of the current flag: a video with flag 1 sends isAdd 0, while flag
        // 0 or any other value sends 1.
        map.put("isAdd", flag == 1 ? 0 : 1);
        OKHttpManager.getInstence().get(activity, url, map, reload);
    }

    /** After a toggle, the detail is loaded again so the icons and counts follow the server. */
    private Listener reload = new Listener() {
        @Override
        public void onResponse(ResponseModel response) {
            // A refused toggle still reloads, so after the toast the icons show whatever the
            // server holds.
            if (response.getCode() != 200) {
                toast(response.getMsg());
            }
            makeData();
        }
    };

    private void makeData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        // The detail call carries the token as a query value, while the toggles put {{token}} in
        // the path.
        map.put("token", AppConfig.TOKEN);
        OKHttpManager.getInstence().get(activity, "video/detail", map, new Listener() {
            @Override
            public void onResponse(ResponseModel response) {
                // model is assigned before the code check, so a failed reply replaces the earlier
                // detail with whatever parseObject returns for it.
                model = Utils.parseObject(response.getData(), VideoShowDetailModel.class);
                // A null videoTitleText means the views are no longer bound, so a late reply
                // touches nothing.
                if (response.getCode() != 200 || model == null || videoTitleText == null) {
                    return;
                }
                SuperPlayerModel playerModel = new SuperPlayerModel();
                playerModel.videoURL = model.getUrl();
                playerModel.title = model.getTitle();
                playerModel.placeholderImage = model.getImg();
                // Every successful load calls playWithMode again, including the reload after each
                // like, collect or follow.
                mSuperPlayerView.playWithMode(playerModel);
                videoTitleText.setText(model.getTitle());
                UserInfoModel user = Utils.parseObject(model.getUser(), UserInfoModel.class);
                if (user != null) {
                    teacherText.setText(user.getName());
                    initCilrcleView(user.getHead_img(), teacherHeadImg);
                }
                // For follow, like and collect, only flag 1 shows the set state; any other value
                // shows unset.
                guanzhuText.setText(model.getHas_follow_flag() == 1 ? "已关注" : "+关注");
                zanText.setText(String.valueOf(model.getLaud_count()));
                // The icon goes above the text: the four drawable slots are left, top, right and
                // bottom, and only top is set.
                zanText.setCompoundDrawablesWithIntrinsicBounds(0, model.getHas_laud_flag() == 1 ? R.drawable.luntan_btn_praise : R.drawable.zyx_btn_prise, 0, 0);
                collectText.setCompoundDrawablesWithIntrinsicBounds(0, model.getHas_collect_flag() == 1 ? R.drawable.collect_sel : R.drawable.zyx_btn_collect, 0, 0);
            }
        });
    }

    private void commitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "video/comments", params, new Listener() {
            @Override
            public void onResponse(ResponseModel response) {
                List<ContentModel> list = Utils.parseArray(response.getData(), ContentModel.class);
                if (response.getCode() == 200 && list != null && pullToRefreshListView != null) {
                    // The count is the size of this reply's list; for example, 12 comments give
                    // "12条评论".
                    totalCommitNumText.setText(list.size() + "条评论");
                    // Each successful call sets a new adapter over the fetched list.
                    pullToRefreshListView.setAdapter(new VideoShowCommitAdapter(activity, list, 0));
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the page leaves the foreground.
        mSuperPlayerView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, while mSuperPlayerView still refers to the player.
        mSuperPlayerView.release();
        super.onDestroyView();
    }

    /** The replies this page reads; failures show nothing. */
    private abstract static class Listener implements OKHttpConnectListener {
        @Override
        public void onServiceError(int statusCode, String reason) {
        }

        @Override
        public void onNetFail() {
        }

        @Override
        public void onFailure(String message) {
        }
    }
}
