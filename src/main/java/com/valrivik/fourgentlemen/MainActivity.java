/*
 * Builds the home screen: six fragments in a ViewPager, kept in step with the bottom RadioGroup in
 * both directions, with the 我的 tab gated on a login. Page index and button index are the same
 * number, so the order of the fragments must match the order of the bar's child buttons.
 */
package com.valrivik.fourgentlemen;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import com.valrivik.fourgentlemen.fragments.HomeFragment;
import com.valrivik.fourgentlemen.fragments.HomeNewFragment;
import com.valrivik.fourgentlemen.fragments.HomeTsFragment;
import com.valrivik.fourgentlemen.fragments.HomeVideoShowFragment;
import com.valrivik.fourgentlemen.fragments.MessageFragment;
import com.valrivik.fourgentlemen.fragments.MyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's home: six pages in a ViewPager with a bottom bar of six buttons.
 */
public class MainActivity extends BaseActivity {

    private ViewPager viewPager;
    private RadioGroup bottomBar;

    @Override
    protected int setRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        bottomBar = (RadioGroup) findViewById(R.id.bottomBar);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HomeTsFragment());
        fragments.add(new HomeNewFragment());
        fragments.add(new HomeVideoShowFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MyFragment());
        // Every page is created at once, so a page's views exist when it becomes visible.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping checks the matching button, which in turn runs the bar listener below.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) bottomBar.getChildAt(position)).setChecked(true);
            }
        });
        bottomBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.myTab && AppConfig.TOKEN.isEmpty()) {
                    // 我的 needs a login: the bar stays on the page shown, and the login's result
                    // shows 我的.
                    ((RadioButton) group.getChildAt(viewPager.getCurrentItem())).setChecked(true);
                    startActivityForResult(new Intent(activity, LoginActivity.class), LOGIN_RESULT);
                    return;
                }
                // Maps the checked id to its child position, e.g. the third button gives page 2.
                // Passing false skips the slide animation.
                viewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        ((RadioButton) bottomBar.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keyed on the result code: only a screen that finishes with result code LOGIN_RESULT
        // makes this check 我的. Checking it runs the bar listener, so the page opens only once
        // TOKEN is set.
        if (resultCode == LOGIN_RESULT) {
            ((RadioButton) bottomBar.findViewById(R.id.myTab)).setChecked(true);
        }
    }

    @Override
    protected void initTopViewMargin() {

    }

    /**
     * Shows the first page (after logging out).
     */
    public void changeToHomePage() {
        // Only the pager moves here; its page listener then checks the first button.
        viewPager.setCurrentItem(0, false);
    }
}
