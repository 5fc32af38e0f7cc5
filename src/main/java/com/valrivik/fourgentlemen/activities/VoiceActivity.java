/*
 * Plays one chapter's audio and shows its details and comment thread, where the user can post a
 * comment or a reply. initView wires every listener and then starts two requests: chapterDetail
 * fills detailModel, which playback and sharing both read, and commitList builds the comment
 * adapter. The playback flags, the shared MediaPlayer and the Timer are read and changed by the
 * play button, the call-state listener, onResume and onDestroy. The Timer runs on its own thread
 * and hands the elapsed-time text to the UI thread. The comment box switches between commitLayout1
 * and commitLayout2, while adapter taps set the pid/bid target that publishCommit sends.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for one audio chapter, with a spinning cover, a seek bar with elapsed and total time, and
 * a pull-to-refresh comment list whose header holds the chapter text.
 */
public class VoiceActivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    //标题
    TextView videoTitleText;
    //音乐描述
    TextView videoPaySummaryText;
    //评论数
    TextView videpSortText;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.startTimeText)
    TextView startTimeText;
    @BindView(R.id.leftTimeText)
    TextView leftTimeText;
    @BindView(R.id.timeSeek)
    SeekBar timeSeek;
    @BindView(R.id.preVoiceBtn)
    Button preVoiceBtn;
    @BindView(R.id.nextVoiceBtn)
    Button nextVoiceBtn;
    @BindView(R.id.startVoiceBtn)
    Button startVoiceBtn;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.timeLayout)
    LinearLayout timeLayout;
    @BindView(R.id.voiceCommitEdit)
    TextView voiceCommitEdit;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.commitEdit)
    TextEditTextView commitEdit;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.commitLayout1)
    LinearLayout commitLayout1;
    @BindView(R.id.commitLayout2)
    RelativeLayout commitLayout2;
    //播放状态变量
    private boolean isPlaying = false;
    /**
     * Set only when a ringing or off-hook call stopped playback, so that the idle state restarts
     * playback only in that case and not after an ordinary pause.
     */
    private boolean isCellPlay;//是否是电话干扰电话
    /**
     * Milliseconds saved when a call stops playback; play() seeks here once the player is
     * prepared, and because it starts at 0 the first play begins at the start.
     */
    private int currentPosition;//暂停位置
    /**
     * Set by the first pause tap and not cleared anywhere in this class, so every later tap on the
     * play button resumes the prepared player instead of calling play().
     */
    private boolean isPause = false;//是否是暂停状态
    /**
     * True while the user drags the seek bar; the timer task skips its update then, so the thumb
     * does not jump back under the finger.
     */
    private boolean isSeekBarChanging;//互斥变量，防止定时器与SeekBar拖动时进度冲突
    /**
     * Created by play() and used by the resume branch of the play button, which schedules a new
     * polling task on it.
     */
    private Timer timer;//计更新进度条的定时器
    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    private PhoneStateListener phoneStateListener;
    Animation rotateAnimation;//旋转动画
    private int chapterId;
    /** The comment (pid) and sub-comment (bid) a reply goes to; both 0 for a new comment. */
    private int pid = 0;
    private int bid = 0;
    MediaPlayer mediaPlayer;//媒体播放器
    /**
     * Null until chapterDetail parses a 200 response; the share button checks it, and play() reads
     * the audio URL from it.
     */
    ChapterDetailModel detailModel = null;
    TextView publisherNameText;
    TextView publisherTimeText;
    TextView banquanText;
    boolean isOnPause = false;

    @Override
    protected int setRes() {
        return R.layout.activity_voice;
    }

    @OnClick(R.id.topLeftBtn)
    public void goBack(View view) {
        finish();
    }

    @Override
    protected void initView() {
        topRightBtn.setVisibility(View.VISIBLE);
        topTitleText.setText("");
        // The chapter id comes from the "id" intent extra and falls back to 0 when the extra is
        // missing; both requests and comment posting send it.
        chapterId = getIntent().getIntExtra("id", 0);
        topRightBtn.setBackgroundResource(R.drawable.per_btn_list_share);
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chapter id is sent with share type 4. On code 200, the link returned in data
                // is shared with the chapter's title, summary and background. Until the chapter
                // has loaded there is nothing to share.
                if (detailModel == null) return;
                shareLink(detailModel.getId(), 4, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if(response.getCode()==200){
                            showShare(detailModel.getTitle(),detailModel.getSummary(),detailModel.getBg(),response.getData(),shareListener);
                        }else{
                            toast(response.getMsg());
                        }
                    }

                    @Override
                    public void onNetFail() {

                    }

                    @Override
                    public void onServiceError(int code, String msg) {

                    }
                });
            }
        });
        topBottomLineView.setVisibility(View.GONE);
        //初始化动画
        rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.image_rolate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Tapping the bar opens the editor for a new comment on the chapter, clears the text and
        // resets the reply hint left by an earlier reply tap.
        voiceCommitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.VISIBLE);
                commitLayout1.setVisibility(View.GONE);
                commitEdit.setText("");
                commitEdit.setHint("说点什么？");
                // a comment on the chapter itself
                pid = 0;
                bid = 0;
                // The text was just emptied, so the cursor goes to 0; the focus calls and
                // showKeyboard then bring up the keyboard on the editor.
                commitEdit.setSelection(commitEdit.getText().length());
                commitEdit.setFocusable(true);
                commitEdit.setFocusableInTouchMode(true);
                commitEdit.requestFocus();
                KeyboardUtils.showKeyboard(commitEdit);
            }
        });
        // The editor is hidden before publishCommit runs, but its text is left in place, so
        // publishCommit still reads what the user typed.
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
                publishCommit();
            }
        });
        // A View holds one click listener, so the second setOnClickListener on contentLayout later
        // in this method replaces this one.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
                KeyboardUtils.hideKeyboard(commitEdit);
            }
        });
        // Restores the collapsed comment bar whenever TextEditTextView reports through this
        // callback that the keyboard was hidden.
        commitEdit.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
            }
        });
        //设置键盘事件
        commitEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;
                // A gap of more than a third of the screen counts as a keyboard. For example, with
                // screenHeight 2000 and r.bottom 1200 the gap is 800 > 666 and the editor shows,
                // while a 100 px navigation bar (r.bottom 1900) keeps it hidden.
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    commitEdit.requestFocus();
                    commitLayout2.setVisibility(View.VISIBLE);
                    commitLayout1.setVisibility(View.GONE);
                } else {
                    commitLayout2.setVisibility(View.GONE);
                    commitLayout1.setVisibility(View.VISIBLE);
                }
            }
        });
        View head = LayoutInflater.from(activity).inflate(R.layout.voice_header, null);
        videoTitleText = head.findViewById(R.id.videoPayTitleText);
        videoPaySummaryText = head.findViewById(R.id.videoPaySummaryText);
        videpSortText = head.findViewById(R.id.videpSortText);
        banquanText = head.findViewById(R.id.banquanText);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
            }
        });
        pullToRefreshListView.getRefreshableView().addHeaderView(head);
        //初始化播放器
        mediaPlayer = new MediaPlayer();
        timeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer task from writing progress while the thumb is being dragged.
                isSeekBarChanging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only on release. Progress is in milliseconds because play()
                // sets the bar's max to the duration, so the progress value can go straight to
                // seekTo.
                isSeekBarChanging = false;
                mediaPlayer.seekTo(seekBar.getProgress());
            }
        });
        startVoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果正在播放，则点击后状态改变为不播放
                if (isPlaying) {
                    isPlaying = false;
                    isPause = true;
                    startVoiceBtn.setBackgroundResource(R.drawable.yy_btn_play);
                    fontImage.clearAnimation();
                    mediaPlayer.pause();
                    timer.purge();
                }
                //如果没有在播放，则开始播放
                else {
                    isPlaying = true;
                    startVoiceBtn.setBackgroundResource(R.drawable.audio_paust);
                    fontImage.startAnimation(rotateAnimation);
                    // Before any pause the player has not been prepared from this button, so
                    // play() loads the chapter URL; after a pause the prepared player just starts
                    // again.
                    if (!isPause) {
                        play();
                    } else {
                        mediaPlayer.start();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (!isSeekBarChanging) {
                                    try {
                                        // The elapsed-time text has to change on the UI thread, so
                                        // the timer thread works out the parts and posts only the
                                        // setText through runOnUiThread.
                                        timeSeek.setProgress(mediaPlayer.getCurrentPosition());
                                        int msec = mediaPlayer.getCurrentPosition();
                                        // Worked example: msec 3725500 gives hour 1, minute
                                        // (3725500 - 3600000) / 60000 = 2 and second (125500 -
                                        // 120000) / 1000 = 5, and each part goes to padLeft with
                                        // width 2 and '0'.
                                        final int hour = msec / 1000 / 60 / 60;
                                        final int minute = (msec - hour * 1000 * 60 * 60) / 1000 / 60;
                                        final int second = (msec - hour * 1000 * 60 * 60 - minute * 60 * 1000) / 1000;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                startTimeText.setText(padLeft(String.valueOf(hour), 2, '0') + ":" + padLeft(String.valueOf(minute), 2, '0') + ":" + padLeft(String.valueOf(second), 2, '0'));
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }, 0, 50);
                    }
                }
            }
        });
        //设置电话监听事件
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes arrive at myPhoneStateListener, which stops and restarts playback
        // around calls.
        telephonyManager.listen(phoneStateListener = new myPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
        pullToRefreshListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(commitEdit);
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
            }
        });
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard(commitEdit);
                commitLayout2.setVisibility(View.GONE);
                commitLayout1.setVisibility(View.VISIBLE);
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
        // The two requests run independently, so the comments can show before the chapter details
        // do, and vice versa.
        chapterDetail();
        commitList();
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity to the views of its layout.
        ButterKnife.bind(this);
    }

    /**
     * 播放
     */
    private void play() {
        try {
            // setDataSource is allowed only on an idle player, which is why the call listener
            // calls reset() before it calls play() again.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(detailModel.getS_url());
            // prepareAsync returns at once; start, the seek and the duration text wait for
            // onPrepared, which fires once the stream is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // The seek goes to 0 on a first play, or to the position saved when a call
                    // stopped playback.
                    mediaPlayer.seekTo(currentPosition);
                    // The bar's max is the duration in milliseconds, so that timer progress and
                    // user seeks use the same unit as getCurrentPosition and seekTo.
                    timeSeek.setMax(mediaPlayer.getDuration());
                    // The total time is split the same way as the elapsed time; for example,
                    // 185000 ms gives hour 0, minute 3 and second 5.
                    int msec = mediaPlayer.getDuration();
                    final int hour = msec / 1000 / 60 / 60;
                    final int minute = (msec - hour * 1000 * 60 * 60) / 1000 / 60;
                    final int second = (msec - hour * 1000 * 60 * 60 - minute * 60 * 1000) / 1000;
                    leftTimeText.setText(padLeft(String.valueOf(hour), 2, '0') + ":" + padLeft(String.valueOf(minute), 2, '0') + ":" + padLeft(String.valueOf(second), 2, '0'));
                }
            });
            // Each call to play() creates its own Timer that polls the position every 50 ms,
            // starting immediately; the one an earlier play() made stops first.
            if (timer != null) timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isSeekBarChanging) {
                        try {
                            // The first run starts at delay 0, before onPrepared has fired, and
                            // the catch below covers a player that cannot yet report its position.
                            timeSeek.setProgress(mediaPlayer.getCurrentPosition());
                            int msec = mediaPlayer.getCurrentPosition();
                            final int hour = msec / 1000 / 60 / 60;
                            final int minute = (msec - hour * 1000 * 60 * 60) / 1000 / 60;
                            final int second = (msec - hour * 1000 * 60 * 60 - minute * 60 * 1000) / 1000;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startTimeText.setText(padLeft(String.valueOf(hour), 2, '0') + ":" + padLeft(String.valueOf(minute), 2, '0') + ":" + padLeft(String.valueOf(second), 2, '0'));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 0, 50);
        } catch (Exception e) {
            // Nothing plays, so the button shows play again and the next tap tries anew.
            isPlaying = false;
            // The button and the cover go back to their stopped look so they match the isPlaying
            // flag that was just cleared.
            startVoiceBtn.setBackgroundResource(R.drawable.yy_btn_play);
            fontImage.clearAnimation();
            Toast.makeText(getApplicationContext(), "播放出错", Toast.LENGTH_LONG).show();
            e.printStackTrace();
            System.out.println(e);
        }
    }

    /**
     * Stops playback when a call rings or is placed and restarts it when the line goes idle.
     * Restarting goes through reset() and play() because a stopped MediaPlayer cannot be started
     * again without preparing it.
     */
    private class myPhoneStateListener extends PhoneStateListener {//继承PhoneStateListener ，重写onCallStateChanged方法
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // The switch looks only at the call state; incomingNumber is not used.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isCellPlay) {
                        isCellPlay = false;
                        isPlaying = true;
                        // stop() left the player unprepared, and reset() returns it to idle so
                        // that play() can set the data source and prepare again, then seek to
                        // currentPosition.
                        mediaPlayer.reset();
                        startVoiceBtn.setBackgroundResource(R.drawable.audio_paust);
                        play();
                    }
                    break;
                // A call placed from here goes off hook without ringing, so it stops playback the
                // same way; taking a call that rang finds it already stopped.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电铃声
                    if (mediaPlayer.isPlaying() && isPlaying) {
                        // The position is saved before stop(), and play() later seeks back to it
                        // when the line goes idle.
                        currentPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.stop();
                        isCellPlay = true;
                        isPlaying = false;
                        startVoiceBtn.setBackgroundResource(R.drawable.yy_btn_play);
                        timer.purge();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //归还播放资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Paused or finished, the player and its timer are released too.
            mediaPlayer.release();
            // Setting the field to null makes the null check in onResume skip it after
            // destruction.
            mediaPlayer = null;
            // cancel, not purge: purge only drops cancelled tasks, so the progress timer would go
            // on after the screen closed.
            if (timer != null) timer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts here only when isOnPause is true; otherwise returning to the screen
        // changes nothing.
        if (mediaPlayer != null) {
            if (!isOnPause) return;
            mediaPlayer.start();
            isOnPause = false;
            isPlaying = true;
            startVoiceBtn.setBackgroundResource(R.drawable.audio_paust);
            fontImage.startAnimation(rotateAnimation);
        }

    }

    /**
     * 获取章节详情
     */
    private void chapterDetail() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the chapter id is sent, with no token, unlike the comment-list request.
        params.put("chapterId", chapterId);
        OKHttpManager.getInstence().get(activity, "school/chapterDetail", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    // A 200 response whose data does not parse into a chapter is treated as a
                    // missing chapter, and the screen closes after the toast.
                    detailModel = Utils.parseObject(response.getData(), ChapterDetailModel.class);
                    if (detailModel != null) {
                        // The comment count shown in the header comes from the chapter details, so
                        // it changes only when chapterDetail runs again.
                        videpSortText.setText("共" + detailModel.getComments_count() + "条");
                        videoPaySummaryText.setText(detailModel.getSummary());
                        // The same background URL feeds both the full-screen bgImage and the round
                        // spinning fontImage.
                        initBlurView(detailModel.getBg(), bgImage);
                        initCilrcleView(detailModel.getBg(), fontImage);
                        videoTitleText.setText(detailModel.getTitle());
                        banquanText.setText(detailModel.getCopyright());
                    } else {
                        toast("当前章节内容不存在");
                        finish();
                    }
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }

    /**
     * 获取评论列表
     */
    private void commitList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        // The token and an isPage value of 0 are sent as they are; the list arrives in a single
        // response and replaces the whole adapter.
        params.put("token", AppConfig.TOKEN);
        params.put("isPage", 0);
        OKHttpManager.getInstence().get(activity, "school/commentList", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    List<ContentModel> models = Utils.parseArray(response.getData(), ContentModel.class);
                    // A new adapter is built on every load, which drops the old list; its
                    // callbacks decide what a tap on a comment or sub-comment targets.
                    CommitAdapter adapter = new CommitAdapter(activity, models, 2, new CommitAdapter.CallbackListener() {
                        @Override
                        public void callback(ContentModel model, UserInfoModel replyUser) {
                            // If the editor is already open, a tap on a comment only closes it;
                            // otherwise the tap starts a reply to that comment.
                            if (commitLayout2.getVisibility() == View.VISIBLE) {
                                commitLayout2.setVisibility(View.GONE);
                                commitLayout1.setVisibility(View.VISIBLE);
                                KeyboardUtils.hideKeyboard(commitEdit);
                            } else {
                                // the reply goes to this comment
                                pid = model.getId();
                                bid = 0;
                                // The hint names the person being answered, and the text typed so
                                // far is kept, with the cursor placed at its end.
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
                            // Same toggle as for a top-level comment, but here pid comes from the
                            // parent comment and bid from the tapped sub-comment.
                            if (commitLayout2.getVisibility() == View.VISIBLE) {
                                commitLayout2.setVisibility(View.GONE);
                                commitLayout1.setVisibility(View.VISIBLE);
                                KeyboardUtils.hideKeyboard(commitEdit);
                            } else {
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
                            chapterDetail();
                            commitList();
                        }
                    });
                    pullToRefreshListView.setAdapter(adapter);
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }

    /**
     * 发布评论
     */
    private void publishCommit() {
        // An empty editor sends nothing, and pid/bid keep their values for the next attempt.
        if (commitEdit.getText().toString().isEmpty()) return;
        // When Utils.goLogin returns true, the comment is not posted.
        if (Utils.goLogin(activity)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        params.put("content", commitEdit.getText().toString());
        // pid and bid both 0 mean a comment on the chapter; a reply names its comment (pid) and
        // the sub-comment it answers (bid)
        params.put("pid", pid);
        params.put("bid", bid);
        // The path contains a {{token}} placeholder that is passed unchanged to OKHttpManager,
        // while chapter, text and reply target go in the body.
        OKHttpManager.getInstence().post(activity, "school/createComment/{{token}}", params, new OKHttpConnectListener() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(ResponseModel response) {
                if (response.getCode() == 200) {
                    // A successful post reloads only the comment list; the header count waits for
                    // the next chapterDetail call, for example from the adapter's refresh().
                    commitList();
                } else {
                    toast(response.getMsg());
                }
            }

            @Override
            public void onNetFail() {

            }

            @Override
            public void onServiceError(int code, String msg) {

            }
        });
    }
}
