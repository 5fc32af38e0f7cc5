/*
 * Caches references to the views of one video page layout, so binding code reads fields instead of
 * searching the view tree each time. These include a SuperPlayerView, text labels, buttons, a
 * PullToRefreshListView for comments and a comment edit field. The constructor resolves every view
 * once from the item root.
 */
package com.valrivik.fourgentlemen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.models.VideoShowDetailModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoViewHolder extends BaseRecViewHolder {

    /**
     * Bundle key under which VerticalViewPagerAdapter passes each page's video id to its
     * VideoFragment.
     */
    public static final String VIDEO_ID = "videoId";

    private int videoId;
    /**
     * The item view itself; every other view field is looked up inside it.
     */
    public View rootView;
    public SuperPlayerView mSuperPlayerView;
    TextView commitText;
    TextView shareText;
    Button closeBtn;
    PullToRefreshListView pullToRefreshListView;
    LinearLayout commitLayout;
    TextView commitEditText;
    Button publishBtn;
    RelativeLayout commitLayout2;
    TextView videoTitleText;
    TextView teacherText;
    TextView guanzhuText;
    TextView zanText;
    TextView commitEditText1;
    ImageView teacherHeadImg;
    TextView collectText;
    TextView totalCommitNumText;
    EditText commitEdit;
    /** This row's video/detail, for its like, collect, follow and share buttons. */
    VideoShowDetailModel detail;

    /**
     * findViewById returns null when an id is missing from the inflated layout, so every id used
     * here must exist there. A missing txv_video would fail right away at the setEnableFull call.
     */
    public VideoViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        mSuperPlayerView =  (SuperPlayerView) rootView.findViewById(R.id.txv_video);
        // Applied once per holder at construction, so every page's player starts with this setting
        // off.
        mSuperPlayerView.setEnableFull(false);
        commitText = (TextView) rootView.findViewById(R.id.commitText);
        shareText = (TextView) rootView.findViewById(R.id.shareText);
        closeBtn = (Button) rootView.findViewById(R.id.closeBtn);
        pullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        commitLayout = (LinearLayout) rootView.findViewById(R.id.commitLayout);
        commitEditText = (TextView) rootView.findViewById(R.id.commitEditText);
        publishBtn = (Button) rootView.findViewById(R.id.publishBtn);
        commitLayout2 = (RelativeLayout) rootView.findViewById(R.id.commitLayout2);
        videoTitleText = (TextView) rootView.findViewById(R.id.videoTitleText);
        teacherText = (TextView) rootView.findViewById(R.id.teacherText);
        guanzhuText = (TextView) rootView.findViewById(R.id.guanzhuText);
        zanText = (TextView) rootView.findViewById(R.id.zanText);
        commitEditText1 = (TextView) rootView.findViewById(R.id.commitEditText1);
        teacherHeadImg = (ImageView) rootView.findViewById(R.id.teacherHeadImg);
        collectText = (TextView) rootView.findViewById(R.id.collectText);
        totalCommitNumText = (TextView) rootView.findViewById(R.id.totalCommitNumText);
        commitEdit = (EditText) rootView.findViewById(R.id.commitEdit);
    }


}
