/*
 * Shows the user's profile page: a header with avatar, background, name and two counts, a "私信"
 * button that opens a message dialog, and three tabbed fragments in a ViewPager. initView builds
 * the pages and tabs, opens the tab named by the intent, and requests the user record from
 * "user/{{token}}"; only that request's 200 response fills the header. Tapping the avatar or the
 * background calls selectPicture or selectPicturebg. A result arriving under REQUEST_CODE_CHOOSE
 * or REQUEST_CODE_CHOOSE_BG is read with Matisse, and its first path is uploaded to the matching
 * endpoint. Going back hands RESULT_OK to the caller.
 */
package com.valrivik.fourgentlemen.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.MessageCommitDialog;
import com.valrivik.fourgentlemen.fragments.MyCommitFragment;
import com.valrivik.fourgentlemen.fragments.MyForumListFragment;
import com.valrivik.fourgentlemen.fragments.MyVoiceFragment;
import com.valrivik.fourgentlemen.models.ResponseModel;
import com.valrivik.fourgentlemen.models.UserInfoModel;
import com.valrivik.fourgentlemen.utils.Utils;
import com.valrivik.fourgentlemen.utils.http.OKHttpConnectListener;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyThemeActivity extends BaseActivity {



    @BindView(R.id.bgImage)
    ImageView bgImage;
    @BindView(R.id.fontImage)
    ImageView fontImage;
    @BindView(R.id.ConstraintLayout)
    android.support.constraint.ConstraintLayout ConstraintLayout;
    @BindView(R.id.videoTitleText)
    TextView videoTitleText;
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightText)
    TextView topRightText;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.infoText)
    TextView infoText;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanZhu;
    @BindView(R.id.tv_huozhan)
    TextView tvHuoZhan;

    /**
     * Index of the page shown first. initView overwrites it from the "currentItem" intent extra,
     * which falls back to 0 when absent.
     */
    private int currentItem = 0;
    /**
     * Pages of the ViewPager, in the same order as mTitles: the tab strip labels page i with
     * mTitles[i], so both lists must keep the same length.
     */
    private List<Fragment> mFagments = new ArrayList<>();

    private String[] mTitles = {"主题", "评论", "视频秀"};//tab名称列表


    @Override
    protected int setRes() {
        return R.layout.activity_my_theme;
    }

    @Override
    protected void initView() {


        topTitleText.setText("");
        topBottomLineView.setVisibility(View.GONE);
        finish(topLeftBtn);

        topRightText.setVisibility(View.VISIBLE);
        topRightText.setTextColor(getResources().getColor(R.color.white));
        topRightText.setText("私信");


        // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, uses the
        // drawable's own bounds. The bounds must therefore be set first, or the icon draws at zero
        // size.
        Drawable drawable = getResources().getDrawable(R.drawable.per_btn_mess);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), // 设置边界
                drawable.getMinimumHeight());

        topRightText.setCompoundDrawables(drawable, null, null, null);

        topRightText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)
            {
                // A fresh dialog is built on every tap and shown through a fading transaction. The
                // tag "mcd" names it in the support fragment manager.
                MessageCommitDialog mcd = new MessageCommitDialog();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction(); // 开启一个事务
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mcd.show(ft, "mcd");
            }
        });


        // The first two pages receive their tab title as argument, while MyVoiceFragment receives
        // the number 1 instead.
        mFagments.

                add( MyForumListFragment.getInstance(mTitles[0]));
        mFagments.

                add( MyCommitFragment.getInstance(mTitles[1]));
        mFagments.

                add( MyVoiceFragment.getInstance(1));

        FragmentViewPagerAdapter
                adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), mFagments);

        viewPager.

                setAdapter(adapter);

        // SlidingTabLayout reads the page count from the pager, so the adapter has to be set
        // before this call. The titles array must match that count; here there are three titles
        // for three pages.
        tablayout.

                setViewPager(viewPager, mTitles);
        // A caller opens a given tab by passing "currentItem"; for example, 2 shows the third
        // page, "视频秀". ViewPager clamps values outside 0..2 to the nearest page.
        currentItem = getIntent().

                getIntExtra("currentItem", 0);

        viewPager.

                setCurrentItem(currentItem);

        userInfo();

        fontImage.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPicture(1);


                    }
                });
        bgImage.

                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPicturebg(1);

                    }
                });


    }


    /**
     * Asks for the user record. Only a response with code 200 is applied; onFailure, onNetFail and
     * onServiceError do nothing, so the header keeps the values it was laid out with.
     */
    private void userInfo() {
        OKHttpManager.getInstence().get(activity, "user/{{token}}", new OKHttpConnectListener() {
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
                    // For example, a follower_count of 12 and a collect_count of 3 give "关注 12 |
                    // 获赞 3". The same two numbers also go alone into tvGuanZhu and tvHuoZhan,
                    // where the + "" makes setText receive a string.
                    infoText.setText("关注 " + userInfoModel.getFollower_count() + " | " + "获赞 " + userInfoModel.getCollect_count());
                    tvGuanZhu.setText(userInfoModel.getFollower_count() + "");
                    tvHuoZhan.setText(userInfoModel.getCollect_count() + "");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, which runs after the base class's
        // onCreate has returned.
        ButterKnife.bind(this);
    }


    /**
     * 上传选中的头像或背景图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two picks share this handler: REQUEST_CODE_CHOOSE changes the avatar and
        // REQUEST_CODE_CHOOSE_BG the background. Any result other than RESULT_OK, such as a
        // cancelled pick, is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            List<String> mImages = Matisse.obtainPathResult(data);
            // Only the first selected path is used; a null or empty list skips the upload
            // entirely.
            if (mImages != null && mImages.size() > 0) {
                showLoading();
                // The new avatar is shown at once, before the upload answers. A later failure only
                // toasts the server's message or dismisses the loader.
                initCilrcleView(mImages.get(0), fontImage);
                HashMap<String, String> paths = new HashMap<>();
                paths.put("head", mImages.get(0));
                Log.i("path", mImages.get(0));
                // Every one of the four callbacks calls dismissLoading, so the loader opened by
                // showLoading closes on any outcome.
                OKHttpManager.getInstence().uploadFile(activity, "user/updateHeadImg/{{token}}", null, paths, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {
                        if (response.getCode() != 200) {
                            toast(response.getMsg());
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onNetFail() {
                        dismissLoading();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        dismissLoading();
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_BG && resultCode == RESULT_OK) {


            List<String> mImages = Matisse.obtainPathResult(data);
            if (mImages != null && mImages.size() > 0) {
                HashMap<String, String> paths = new HashMap<>();
                // The background is sent under the same part name "head" as the avatar; only the
                // endpoint and the upload method differ from the avatar branch.
                paths.put("head", mImages.get(0));
                Log.i("path", mImages.get(0));
                OKHttpManager.getInstence().uploadFileBg(activity, "user/updateAppBg/{{token}}", null, paths, new OKHttpConnectListener() {
                    @Override
                    public void onFailure(String response) {
                        dismissLoading();
                    }

                    @Override
                    public void onResponse(ResponseModel response) {


                        // Any non-200 code shows the fixed "文件不能超过5M" toast, whatever the server
                        // returned. The new background is drawn only after a 200, unlike the
                        // avatar, which is shown before the upload.
                        if (response.getCode() != 200) {
                            toast("文件不能超过5M");
                        }
                        if (response.getCode() == 200) {
                            initViewBg(mImages.get(0), bgImage);
                        }

                        dismissLoading();
                    }

                    @Override
                    public void onNetFail() {
                        dismissLoading();
                    }

                    @Override
                    public void onServiceError(int code, String response) {
                        dismissLoading();
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // set before super finishes the screen, which hands the result on
        setResult(RESULT_OK);
        super.onBackPressed();
        this.finish();
    }


}
