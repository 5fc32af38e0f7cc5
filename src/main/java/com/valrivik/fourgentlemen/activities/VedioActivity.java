/*
 * Shows one course chapter as a video screen with a comment list under it. The chapter id from the
 * launching intent drives chapterDetail(), which starts the player and fills the list header, and
 * commitList(), which builds the comment adapter. The comment area switches between two bars:
 * commitLayout1, a tap-to-comment prompt, and commitLayout2, the editor with its publish button.
 * Many listeners swap the two bars and show or hide the keyboard. The pid and bid fields carry the
 * reply target from the prompt bar or the adapter callbacks into publishCommit(), which reloads
 * the list after a successful post. The share button relies on detailModel, which chapterDetail()
 * sets.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivik.fourgentlemen.AppConfig;
import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.CommitAdapter;
import com.valrivik.fourgentlemen.jkp.TextEditTextView;
import com.valrivik.fourgentlemen.models.ChapterDetailModel;
import com.valrivik.fourgentlemen.models.ContentModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.SubCommentModel;
import com.valrivik.fourgentlemen.utils.KeyboardUtils;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiao.nicevideoplayer.Clarity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Forwards pause, resume and destroy to the player view, so playback follows the activity
 * lifecycle.
 */
public class VedioActivity extends BaseActivity {

    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.videoCommitEdit)
    TextView videoCommitEdit;
    @BindView(R.id.commitLayout1)
    LinearLayout commitLayout1;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;
    @BindView(R.id.commitEdit)
    TextEditTextView commitEdit;

    /**
     * These header views are not bound by ButterKnife. initView() looks them up in the inflated
     * list header, so they stay null until initView() has run.
     */
    TextView videoTitleText;
    TextView publisherNameText;
    TextView publisherTimeText;
    TextView videoPaySummaryText;
    TextView videpSortText;
    TextView banquanText;

    @BindView(R.id.niceVideoPlayer)
    SuperPlayerView mSuperPlayerView;               //视频播放view

    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    @BindView(R.id.commitLinear)
    LinearLayout commitLinear;

    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topRightText)
    TextView topRightText;

    /**
     * Read from the intent extra "id" in initView(), which gives 0 when the extra is absent. The
     * value is sent unchanged to both chapter requests and to each new comment.
     */
    private int chapterId;
    /** The comment (pid) and sub-comment (bid) a reply goes to; both 0 for a new comment. */
    private int pid = 0;
    private int bid = 0;
    /**
     * The player height as set in its layout params when initView() runs. Portrait mode puts it
     * back after landscape has replaced it with the screen height.
     */
    private int height = 0;
    /**
     * Stays null until chapterDetail() parses a chapter. It is then read by the share button and
     * its share callbacks.
     */
    ChapterDetailModel detailModel = null;
    @Override
    protected int setRes() {
        return R.layout.activity_vedio;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only when getPlayState() returns 1; in any other state it is left
        // alone.
        if(mSuperPlayerView!=null && mSuperPlayerView.getPlayState() == 1){
            mSuperPlayerView.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape makes the player fill the screen. The title bar, the comment list and the
        // prompt bar are hidden, and the player gets match-parent width (-1) and the full display
        // height. For example, metrics reporting heightPixels 1080 give a 1080 px player.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // 当前为横屏
            Log.i(TAG, "onConfigurationChanged:   全屏");
            topLayout.setVisibility(View.GONE);
            pullToRefreshListView.setVisibility(View.GONE);
            commitLayout1.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSuperPlayerView.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = getScreenHeight(activity);
            mSuperPlayerView.setLayoutParams(layoutParams);
        }
        else {
            // Portrait shows the hidden views again and writes the saved height back into the
            // player's layout params.
            topLayout.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.VISIBLE);
            commitLayout1.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSuperPlayerView.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = height;
        }
    }

    /**
     * 手机屏幕高度
     * @param context
     * @return
     */
    public int getScreenHeight(Context context){
        // Taken from the app resources' display metrics, in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.heightPixels;
    }

    /**
     * 手机屏幕宽度
     * @param context
     * @return
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.widthPixels;
    }

    @Override
    protected void initView() {

        // Saves the layout height before any orientation change can overwrite it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSuperPlayerView.getLayoutParams();
        height = layoutParams.height;

        topRightBtn.setVisibility(View.VISIBLE);
        topRightBtn.setBackgroundResource(R.drawable.per_btn_list_share);
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads detailModel, which is set only once chapterDetail() has returned a
                // chapter: until then there is nothing to share.
                if (detailModel == null) return;
                // Asks the server for a share link for this chapter, passing 4 as the second
                // argument. The share sheet opens only on response code 200, with the link taken
                // from the response data.
                shareLink(detailModel.getId(), 4, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if (response.getCode() == 200){
                            showShare(detailModel.getTitle(), detailModel.getSummary(), detailModel.getBg(), response.getData(), new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                // The result, error and cancel callbacks all do the same thing:
                                // once the sheet closes, each resumes the player if its play state
                                // is 1.
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    if(mSuperPlayerView.getPlayState() == 1){
                                        mSuperPlayerView.onResume();
                                    }
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    if(mSuperPlayerView.getPlayState() == 1){
                                        mSuperPlayerView.onResume();
                                    }
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    if(mSuperPlayerView.getPlayState() == 1){
                                        mSuperPlayerView.onResume();
                                    }
                                }
                            });
                        }else{
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onServiceError(int code, String message) {

                    }

                    @Override
                    public void onNetFail() {

                    }
                });
            }
        });

        // Must be read before chapterDetail() and commitList() at the end of this method, because
        // both send it.
        chapterId = getIntent().getIntExtra("id", 0);

        videoCommitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor for a new top-level comment. It clears earlier text, resets the
                // hint and moves focus and the keyboard into commitEdit.
                commitLayout2.setVisibility(View.VISIBLE);
                commitLayout1.setVisibility(View.GONE);
                //获取焦点获取光标,弹出软件，提交编辑框提示问题
                commitEdit.setText("");
                commitEdit.setHint("说点什么？");
                // a comment on the chapter itself
                pid = 0;
                bid = 0;
                // Moves the cursor to the end, which after setText("") is position 0.
                commitEdit.setSelection(commitEdit.getText().length());
                // The focusable flags are set again before requestFocus(), so the request can take
                // effect.
                commitEdit.setFocusable(true);
                commitEdit.setFocusableInTouchMode(true);
                commitEdit.requestFocus();
                KeyboardUtils.showKeyboard(commitEdit);

            }
        });

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the editor before sending. The typed text and the pid/bid target stay in
                // place for publishCommit() to read.
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
                publishCommit();
            }
        });

        // Taps on the content area, the list header and the editor bar itself all close the
        // editor, hide the keyboard and bring back the prompt bar.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // The header is inflated with no parent and added to the list, so it scrolls with the
        // comments. chapterDetail() and commitList() later fill its text views.
        View head = LayoutInflater.from(activity).inflate(R.layout.video_head, null);
        videoTitleText = head.findViewById(R.id.videoTitleText);
        publisherNameText = head.findViewById(R.id.publisherNameText);
        publisherTimeText = head.findViewById(R.id.publisherTimeText);
        videoPaySummaryText = head.findViewById(R.id.videoPaySummaryText);
        videpSortText = head.findViewById(R.id.videpSortText);
        banquanText = head.findViewById(R.id.banquanText);

        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // The header is added here, before commitList() sets the list's adapter.
        pullToRefreshListView.getRefreshableView().addHeaderView(head);
        // Unlike the other close handlers, this one swaps the bars but leaves the keyboard as it
        // is.
        pullToRefreshListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
            }
        });

        // TextEditTextView reports the key press that hides the keyboard, and this handler closes
        // the editor bar to match.
        commitEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                Log("隐藏键盘监听");
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });


        // Runs on every layout pass and shows whichever bar fits the keyboard state. It therefore
        // also switches bars when the keyboard opens or closes through something other than the
        // handlers above.
        commitEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                Log.e("TAG", r.bottom + "#" + screenHeight);
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int  heightDifference = screenHeight - r.bottom;
                boolean isKeyboardShowing = false;
                // Only a gap larger than a third of the root height counts as a keyboard. With a
                // 2000 px root, 800 > 666 shows the editor, while a 120 px gap (120 < 666) keeps
                // the prompt bar.
                if (heightDifference > screenHeight/3 ) {
                    isKeyboardShowing = true;    //一般情况下这个高度是大等于屏幕高度的1/3的 所以这里做了一个判断
                } else {
                    isKeyboardShowing = false;
                }
                if(isKeyboardShowing){
                    commitEdit.requestFocus();
                    commitLayout2.setVisibility(View.VISIBLE);
                    commitLayout1.setVisibility(View.GONE);
                }else{
                    commitLayout2.setVisibility(View.GONE);
                    commitLayout1.setVisibility(View.VISIBLE);
                }
            }
        });

        commitLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });

        // Both requests start at once and can answer in either order. Each one writes the comment
        // count in videpSortText, so the count shown comes from whichever answers last.
        chapterDetail();

        commitList();


    }

    /**
     * Bound to topLeftBtn through VedioActivity_ViewBinding, which wraps the click in a debouncing
     * listener.
     */
    @OnClick(R.id.topLeftBtn)
    public void goBack(View view){
        finish();
    }

    /**
     * Builds four quality entries, all pointing at the same url, so every label plays the same
     * stream.
     */
    public List<Clarity> getClarites(String url) {
        List<Clarity> clarities = new ArrayList<>();
        clarities.add(new Clarity("标清", "270P", url));
        clarities.add(new Clarity("高清", "480P", url));
        clarities.add(new Clarity("超清", "720P", url));
        clarities.add(new Clarity("蓝光", "1080P", url));
        return clarities;
    }

    /**
     * Loads the chapter for chapterId, then starts the player and fills the header. On code 200
     * with no parsable chapter it shows a toast and closes the screen. Any other code only shows
     * the server message, and onFailure, onServiceError and onNetFail leave the screen unchanged.
     */
    private void chapterDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        OKHttpManager.getInstence().get(activity, "school/chapterDetail", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200){
                    detailModel = Utils.parseObject(response.getData(), ChapterDetailModel.class);
                    if (detailModel != null) {
                        SuperPlayerModel playerModel = new SuperPlayerModel();

                        // An empty s_url is replaced with a fixed placeholder address, so the
                        // player is always handed a URL.
                        playerModel.videoURL = detailModel.getS_url().isEmpty() ? "http://www.baidu.com" : detailModel.getS_url();
                        playerModel.title = detailModel.getTitle();
                        playerModel.placeholderImage = detailModel.getImg();

                        // Playback starts as soon as the detail arrives.
                        mSuperPlayerView.playWithMode(playerModel);

                        // This count comes from the chapter record; commitList() writes the size
                        // of the loaded list into the same view.
                        videpSortText.setText("共" + detailModel.getComments_count() + "条");
                        videoPaySummaryText.setText(detailModel.getSummary());
                        // The date and the view count share one line, separated by spaces.
                        publisherTimeText.setText(detailModel.getCreate_at() + "    观看量 " + detailModel.getBrowse_num());
                        publisherNameText.setText("主讲人：" + detailModel.getTeacher());
                        videoTitleText.setText(detailModel.getTitle());
                        banquanText.setText(detailModel.getCopyright());
                    }else{
                        toast("当前章节内容不存在");
                        finish();
                    }

                }else{
                    toast(response.getMsg());
                }
            }

            @Override
            public void onServiceError(int code, String message) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

    @Override
    protected void initTopViewMargin() {
        // Passes topLayout to initTopBarMargin so the title bar gets its top margin.
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        if(mSuperPlayerView!=null){
            // Pauses playback each time the activity is paused. Resuming is handled in onResume()
            // and in the share callbacks.
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSuperPlayerView!=null){
            // Stops the player and resets it when the activity is destroyed. The null check skips
            // this if the view was never bound.
            mSuperPlayerView.release();
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the goBack click handler through
        // VedioActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Requests the chapter's comments with the user token and isPage set to 0, then installs a new
     * CommitAdapter built on the result. It runs at start, after each successful post, and
     * whenever the adapter calls refresh().
     */
    private void commitList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("token", AppConfig.TOKEN);
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "school/commentList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    List<ContentModel> list = Utils.parseArray(response.getData(), ContentModel.class);
                    // A null list skips the count update but is still passed to the adapter.
                    if (list != null){
                        videpSortText.setText("共" + list.size() + "条");
                    }
                    // The adapter gets 2 as its third argument, plus three callbacks: reply to a
                    // comment, reply to a sub-comment, and reload.
                    CommitAdapter adapter = new CommitAdapter(activity, list, 2, new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel model, UserInfoModel replyUser) {

                            // A tap while the editor is open only closes it. The first tap closes
                            // the editor and a second tap starts the reply.
                            if (commitLayout2.getVisibility() == View.VISIBLE){
                                commitLayout2.setVisibility(View.GONE);
                                commitLayout1.setVisibility(View.VISIBLE);
                                KeyboardUtils.hideKeyboard(commitEdit);
                            }else {
                                // Unlike the bottom comment bar, the reply path keeps any text
                                // already typed and only changes the hint and the target.
                                // the reply goes to this comment
                                pid = model.getId();
                                bid = 0;
                                // The hint names the user being answered.
                                commitEdit.setHint("回复" + replyUser.getName() + ":");
                                commitEdit.setSelection(commitEdit.getText().length());
                                commitEdit.setFocusable(true);
                                commitEdit.setFocusableInTouchMode(true);
                                commitEdit.requestFocus();
                                KeyboardUtils.showKeyboard(commitEdit);
                                commitLayout2.setVisibility(View.VISIBLE);
                                commitLayout1.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void callback(ContentModel contentModel, SubCommentModel model, UserInfoModel replyUser) {
                            // Follows the same open/close toggle as the comment callback. The
                            // difference is that it sets both ids, so the post answers a
                            // sub-comment.
                            if (commitLayout2.getVisibility() == View.VISIBLE){
                                commitLayout2.setVisibility(View.GONE);
                                commitLayout1.setVisibility(View.VISIBLE);
                                KeyboardUtils.hideKeyboard(commitEdit);
                            }else {
                                // the reply goes to this sub-comment, under its comment
                                pid = contentModel.getId();
                                bid = model.getId();
                                commitEdit.setHint("回复" + replyUser.getName() + ":");
                                commitEdit.setSelection(commitEdit.getText().length());
                                commitEdit.setFocusable(true);
                                commitEdit.setFocusableInTouchMode(true);
                                commitEdit.requestFocus();
                                KeyboardUtils.showKeyboard(commitEdit);
                                commitLayout2.setVisibility(View.VISIBLE);
                                commitLayout1.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void refresh() {
                            // Rebuilds the adapter from a fresh request, replacing the current
                            // one.
                            commitList();
                        }
                    });
                    pullToRefreshListView.setAdapter(adapter);
                }else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onServiceError(int code, String message) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }

    private void publishCommit(){
        // Nothing is sent for empty text, or when Utils.goLogin returns true. Because of the ||,
        // goLogin is not called at all when the text is empty.
        if (commitEdit.getText().toString().isEmpty() || Utils.goLogin(activity)){
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("content", commitEdit.getText().toString());
        // pid and bid both 0 mean a comment on the chapter; a reply names its comment (pid) and
        // the sub-comment it answers (bid)
        params.put("pid", pid);
        params.put("bid", bid);
        // The path is passed to OKHttpManager.post with the literal {{token}} segment still in it.
        OKHttpManager.getInstence().post(activity, "school/createComment/{{token}}",params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                // On success only the list is reloaded. The text in commitEdit and the pid/bid
                // values are kept; the next tap on the prompt bar clears them.
                if (response.getCode() == 200) {
                    commitList();
                }else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onServiceError(int code, String message) {

            }

            @Override
            public void onNetFail() {

            }
        });
    }
}
