/*
 * Shows another user's profile: a header filled from a network lookup, a follow toggle, a
 * private-message dialog and a two-tab pager of that user's items. The user id comes from the
 * intent's "id" extra (0 when absent) and goes to the fragments, the dialog, the profile request
 * and the follow requests. An optional serialized "detailModel" extra sets the initial follow
 * state. isguanzhu holds the current state: a successful follow or unfollow response changes it,
 * and it decides which request the next tap sends.
 */
package com.valrivik.fourgentlemen.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.MessageCommitDialog;
import com.valrivik.fourgentlemen.fragments.MyForumListFragment;
import com.valrivik.fourgentlemen.fragments.MyVoiceFragment;
import com.valrivik.fourgentlemen.models.ForumDetailModel;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OtherThemeActivity extends BaseActivity {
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
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.infoText)
    TextView infoText;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanZhu;
    @BindView(R.id.tv_huozhan)
    TextView tvHuoZhan;
    @BindView(R.id.ll_sixin)
    LinearLayout ll_sixin;
    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.ConstraintLayout)
    ConstraintLayout ConstraintLayout;

    @BindView(R.id.guanzhuBtn)
    TextView guanzhuBtn;

    /**
     * Pager pages in tab order; index i matches mTitles[i], so the two must stay the same length
     * for setViewPager.
     */
    private List<Fragment> mFagments = new ArrayList<>();
    /**
     * The first title is also passed to MyForumListFragment.getInstance.
     */
    private String[] mTitles = {"主题", "视频秀"};

    @Override
    protected int setRes() {
        return R.layout.activity_other_theme;
    }

    /**
     * The click handler reads 1 as followed and any other value as not followed; it stays 0 when
     * there is no detailModel.
     */
    int isguanzhu;

    @Override
    protected void initView() {
        // Null when the extra is absent, so every later use checks it first.
        detailModel = (ForumDetailModel) getIntent().getSerializableExtra("detailModel");
        if (detailModel != null) {
            isguanzhu = detailModel.getHas_follow_flag();
        }
        topTitleText.setText("");
        topBottomLineView.setVisibility(View.GONE);
        finish(topLeftBtn);
        topRightText.setVisibility(View.GONE);
        topRightText.setTextColor(getResources().getColor(R.color.white));
        topRightText.setText("私信");
        Drawable left = getResources().getDrawable(R.drawable.per_btn_mess);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first, or nothing would show.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        topRightText.setCompoundDrawables(left, null, null, null);
        // Opens MessageCommitDialog for the profile user in a fade transaction tagged "mcd".
        ll_sixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MessageCommitDialog mcd = new MessageCommitDialog();
                mcd.setUid(getIntent().getIntExtra("id", 0));
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mcd.show(ft, "mcd");
            }
        });
        //Tab栏
        MyForumListFragment fragment = MyForumListFragment.getInstance(mTitles[0]);
        fragment.setUid(getIntent().getIntExtra("id", 0));
        mFagments.add(fragment);
        MyVoiceFragment myVoiceFragment = MyVoiceFragment.getInstance(1);
        myVoiceFragment.setUid(getIntent().getIntExtra("id", 0));
        mFagments.add(myVoiceFragment);
        // Both fragments are created here, before the adapter, so the pager has both pages as soon
        // as it gets its adapter.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFagments);
        viewPager.setAdapter(adapter);
        tablayout.setViewPager(viewPager, mTitles);
        // The label shows "已关注" only when the flag equals 1; otherwise, or with no detailModel, it
        // shows "+关注", matching how isguanzhu was set.
        if (detailModel != null) {
            if (detailModel.getHas_follow_flag() == 1) {
                guanzhuBtn.setText("已关注");
            } else {
                guanzhuBtn.setText("+关注");
            }
        } else {
            guanzhuBtn.setText("+关注");
        }

        // Asynchronous: the header views keep their layout defaults until the response arrives.
        userInfo();
        guanzhuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when Utils.goLogin returns true or when there is no detailModel,
                // so without that extra the button never changes state.
                if (Utils.goLogin(activity) || detailModel == null) {
                    return;
                }
                // Follow is a GET to follow/create and unfollow a DELETE to follow/del; both send
                // fuid, and the path keeps the {{token}} text as written.
                String url = "follow/create/{{token}}";
                // Example: with isguanzhu 1 a tap sends the DELETE, and on a response the state
                // becomes 0 and the label "+关注", so the next tap sends create.
                if (isguanzhu == 1) {
                    url = "follow/del/{{token}}";
                    HashMap<String, Object> params = new HashMap<>();
                    // fuid is this profile's user ("id"); detailModel's user is the post's author,
                    // who differs when the profile was opened from a commenter.
                    UserInfoModel userModel = Utils.parseObject(detailModel.getUser(), UserInfoModel.class);
                    int userId = 0;
                    if (userModel != null) {
                        userId = userModel.getId();
                    }
                    params.put("fuid", getIntent().getIntExtra("id", 0));
                    OKHttpManager.getInstence().delete(activity, url, params
                            , new OKHttpConnectListener() {
                                @Override
                                public void onFailure(String response) {
                                }

                                @Override
                                public void onResponse(ResponseModel response) {
                                    // Runs for any response that reaches onResponse, without
                                    // checking its code; the failure callbacks leave state and
                                    // label unchanged, so another tap repeats the same request.
                                    isguanzhu = 0;
                                    guanzhuBtn.setText("+关注");
                                }

                                @Override
                                public void onNetFail() {
                                    dismissLoading();
                                }

                                @Override
                                public void onServiceError(int code, String response) {
                                }
                            });
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    UserInfoModel userModel = Utils.parseObject(detailModel.getUser(), UserInfoModel.class);
                    int userId = 0;
                    if (userModel != null) {
                        userId = userModel.getId();
                    }
                    params.put("fuid", getIntent().getIntExtra("id", 0));
                    OKHttpManager.getInstence().get(activity, url, params
                            , new OKHttpConnectListener() {
                                @Override
                                public void onFailure(String response) {
                                    dismissLoading();
                                }

                                @Override
                                public void onResponse(ResponseModel response) {
                                    // Mirrors the unfollow branch: only a response reaching
                                    // onResponse sets the state to followed.
                                    isguanzhu = 1;
                                    guanzhuBtn.setText("已关注");
                                }

                                @Override
                                public void onNetFail() {
                                }

                                @Override
                                public void onServiceError(int code, String response) {
                                }
                            });
                }
            }
        });
    }

    /**
     * Requests otherUser/<id> and fills the header only when the response code is 200; any other
     * outcome leaves the header unchanged.
     */
    private void userInfo() {
        OKHttpManager.getInstence().
                get(activity, "otherUser/" + getIntent().getIntExtra("id", 0), new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if (response.getCode() == 200) {
                            UserInfoModel userInfoModel = Utils.parseObject(response.getData(), UserInfoModel.class);
                            initCilrcleView(userInfoModel.getHead_img(), fontImage);
                            initViewBg(userInfoModel.getCenter_bg(), bgImage);
                            videoTitleText.setText(userInfoModel.getName());
                            // Example: follower count 12 and collect count 30 give "关注 12 | 获赞
                            // 30", and the same two numbers fill tvGuanZhu and tvHuoZhan.
                            infoText.setText("关注 " + userInfoModel.getFollower_count() + " | 获赞 " + userInfoModel.getCollect_count());
                            tvGuanZhu.setText("" + userInfoModel.getFollower_count());
                            tvHuoZhan.setText("" + userInfoModel.getCollect_count());
                        }
                    }

                    @Override
                    public void onNetFail() {
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                    }
                });
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    /**
     * Declared below initView, which Java allows; it is filled from the intent in initView.
     */
    ForumDetailModel detailModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // A caller waiting for a result gets RESULT_OK on back whether or not the follow state
        // changed.
        setResult(RESULT_OK);
        finish();
    }
}
