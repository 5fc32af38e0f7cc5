/*
 * Hosts a tabbed forum screen: seven pages in a ViewPager with tabs from XTabLayout. The first
 * page is a ForumFragment, and the other six are ForumListFragments with module ids 1 to 6. The
 * search button opens forum search. The post button opens the publish screen only when
 * Utils.goLogin(activity) returns false. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.valrivik.fourgentlemen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.valrivik.fourgentlemen.R;
import com.valrivik.fourgentlemen.activities.ForumSearchActivity;
import com.valrivik.fourgentlemen.activities.PublishForumActivity;
import com.valrivik.fourgentlemen.adapter.MyPagerAdapter;
import com.valrivik.fourgentlemen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.searchEdit)
    Button searchEdit;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.ll_fatie)
    LinearLayout ll_fatie;
    /**
     * Hides BaseFragment's unbinder, as the other pages that bind twice do: sharing it, the second
     * binding was unbound twice when the page went, and the first never.
     */
    Unbinder unbinder;
    /**
     * Pages in tab order: index i is shown under tabs[i]. The list is only ever appended to, so
     * each call to initViews adds seven more pages.
     */
    private List<Fragment> mFagments = new ArrayList<>();
    private List<String> tabs;
    private String[] mTitles = {"推荐", "经典", "临床", "针推", "四诊", "方药", "杂谈"};
    @BindView(R.id.iv_fatie)
    ImageView ivFatie;

    @Override
    public void initViews() {
        //添加每一个tab页对应的Fragment
        ForumFragment forumFragment = new ForumFragment();
        mFagments.add(forumFragment);
        // All six list pages get -1 both in getInstance and in setId; only the module id tells
        // them apart. It runs 1 to 6, matching the tab order from "经典" to "杂谈".
        ForumListFragment fragment1 = ForumListFragment.getInstance(-1);
        fragment1.setId(-1);
        fragment1.setModuleId(1);
        mFagments.add(fragment1);
        ForumListFragment fragment2 = ForumListFragment.getInstance(-1);
        fragment2.setId(-1);
        fragment2.setModuleId(2);
        mFagments.add(fragment2);
        ForumListFragment fragment3 = ForumListFragment.getInstance(-1);
        fragment3.setId(-1);
        fragment3.setModuleId(3);
        mFagments.add(fragment3);
        ForumListFragment fragment4 = ForumListFragment.getInstance(-1);
        fragment4.setId(-1);
        fragment4.setModuleId(4);
        mFagments.add(fragment4);
        ForumListFragment fragment5 = ForumListFragment.getInstance(-1);
        fragment5.setId(-1);
        fragment5.setModuleId(5);
        mFagments.add(fragment5);
        ForumListFragment fragment6 = ForumListFragment.getInstance(-1);
        fragment6.setId(-1);
        fragment6.setModuleId(6);
        mFagments.add(fragment6);
        //TabLayout的单个选项卡对应的文字列表
        tabs = new ArrayList<>();
        tabs.add("推荐");
        tabs.add("经典");
        tabs.add("临床");
        tabs.add("针推");
        tabs.add("四诊");
        tabs.add("方药");
        tabs.add("杂谈");
        // With seven pages, a limit of 6 on each side keeps every page alive, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(6);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), tabs, mFagments));
        // The tab labels come from the adapter's titles, so tabs and mFagments must stay the same
        // length and in the same order.
        tablayout.setupWithViewPager(viewPager); //绑定
        searchEdit.setOnClickListener(this);
        ll_fatie.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fatie:
                // goLogin decides whether to go ahead; the publish screen opens only when it
                // returns false.
                if (!Utils.goLogin(activity)) {
                    startActivity(PublishForumActivity.class);
                }
                break;
            case R.id.searchEdit:
                startActivity(ForumSearchActivity.class);
                break;
        }
    }

    @Override
    protected View setRes(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_new, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps this page's own binding so that onDestroyView releases exactly what was bound
        // here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the bound fields and detaches their listeners.
        unbinder.unbind();
    }
}
