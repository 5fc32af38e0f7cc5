/*
 * Builds the "my subscriptions" screen as a three-page ViewPager with a SlidingTabLayout above it.
 * initView creates one fragment per entry of mTitles, passing each its title, and wraps them in
 * FragmentViewPagerAdapter. It then gives the pager and the same titles array to the tab layout,
 * so tab i labels page i. Both mFagments and mTitles are fields shared by that setup.
 */
package com.valrivik.fourgentlemen.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivik.fourgentlemen.BaseActivity;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.MyArticleFragment;
import com.valrivik.fourgentlemen.fragments.MyVideoFragment;
import com.valrivik.fourgentlemen.fragments.SubVoiceFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeActivity extends BaseActivity {
    @BindView(R.id.topLeftBtn)
    Button topLeftBtn;
    @BindView(R.id.topTitleText)
    TextView topTitleText;
    @BindView(R.id.topRightBtn)
    Button topRightBtn;
    @BindView(R.id.topBottomLineView)
    View topBottomLineView;
    @BindView(R.id.topLayout)
    RelativeLayout topLayout;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Fragment order must match mTitles. Index 0 is the video fragment, 1 the article fragment, 2
     * the voice fragment.
     */
    private List<Fragment> mFagments=new ArrayList<>();
    private String[] mTitles = {"视频讲座", "文章讲座", "语音讲座"};
    @Override
    protected int setRes() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void initView() {
        topTitleText.setText("我的订阅");

        finish(topLeftBtn);

        // Fragments are appended, not replaced, so the list holds three pages only if initView
        // runs once.
        mFagments.add(MyVideoFragment.getInstance(mTitles[0]));
        mFagments.add(MyArticleFragment.getInstance(mTitles[1]));
        mFagments.add(SubVoiceFragment.getInstance(mTitles[2]));
        FragmentViewPagerAdapter viewPagerAdapter=new FragmentViewPagerAdapter(getSupportFragmentManager(),mFagments);
        viewPager.setAdapter(viewPagerAdapter);
        // Called after the pager has its adapter. Passing mTitles labels the three tabs in the
        // same order as the fragments.
        tablayout.setViewPager(viewPager,mTitles);
    }

    @Override
    protected void initTopViewMargin() {
        initTopBarMargin(topLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
