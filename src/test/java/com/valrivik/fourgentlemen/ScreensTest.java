/*
 * Opens every activity the manifest declares with one shared set of extras and lets their first
 * replies be shown. It also checks that MainActivity's bottom bar and pager map six tabs to their
 * pages. Finally, it checks that a MainActivity destroyed while its replies are held back survives
 * their arrival. Each test first logs in through loginAs.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every screen of the manifest opens, and MainActivity holds its six pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends JobSupport {

    @Test
    public void everyScreenOpens() throws Exception {
        loginAs("13800000001");
        // The activity list comes from the package manager, so every activity declared in the
        // manifest is covered without naming them.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // A lower bound, so an empty or short activity list fails instead of letting the loop pass
        // trivially.
        assertTrue(activities.length >= 44);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent();
            // the extras the screens' callers put
            intent.putExtra("id", 1);
            intent.putExtra("title", "经典");
            intent.putExtra("position", 0);
            // The image URL points at the store's host, so image screens load from the same
            // backend.
            intent.putStringArrayListExtra("image_urls", new ArrayList<>(Arrays.asList(server.store.host + "/uploads/a.png")));
            Class<? extends Activity> c = Class.forName(info.name).asSubclass(Activity.class);
            try {
                Activity a = Robolectric.buildActivity(c, intent).setup().get();
                // Ten rounds of 30 ms sleep plus a looper idle give replies from other threads
                // about 300 ms to be posted and run.
                for (int i = 0; i < 10; i++) {
                    // the replies of the screen's first calls arrive and are shown
                    Thread.sleep(30);
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                }
                a.finish();
            } catch (Throwable e) {
                // Wraps any failure with the activity's class name.
                throw new AssertionError(info.name + " does not open", e);
            }
        }
    }

    @Test
    public void mainHoldsSixPages() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        RadioGroup bar = (RadioGroup) main.findViewById(R.id.bottomBar);
        String[] labels = {"首页", "师说", "论坛", "视频", "消息", "我的"};
        String[] pages = {"HomeFragment", "HomeTsFragment", "HomeNewFragment", "HomeVideoShowFragment", "MessageFragment", "MyFragment"};
        assertEquals(6, bar.getChildCount());
        // Walks from the last tab down, so the first click lands on a tab other than the first,
        // and the loop ends on the first tab.
        for (int i = 5; i >= 0; i--) {
            RadioButton tab = (RadioButton) bar.getChildAt(i);
            assertEquals(labels[i], tab.getText().toString());
            tab.performClick();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = ((com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(pages[i], shown.getClass().getSimpleName());
            // This passes only if the adapter hands back the instance the pager actually shows.
            assertTrue(shown.getView().isShown());
        }
        main.changeToHomePage();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void mainLeftBeforeItsPagesRepliesArriveIsLeftAlone() {
        loginAs("13800000001");
        // the backend answers nothing while the test holds its store
        synchronized (server.store) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ((RadioGroup) main.get().findViewById(R.id.bottomBar)).getChildAt(4).performClick();
            // Full teardown happens while the lock still holds back the replies.
            main.pause().stop().destroy();
        }
        waitAnswered();
    }
}
