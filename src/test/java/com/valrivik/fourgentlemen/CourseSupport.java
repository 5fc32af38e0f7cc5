package com.valrivik.fourgentlemen;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the course tests share: reading texts and list rows off a screen, waiting for a text, and
 * checking the screen a tap opened.
 */
public abstract class CourseSupport extends JobSupport {

    /**
     * Taps v as a user would and lets the screen handle it (this also runs what ButterKnife posts
     * to take the next click).
     */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the view id under root shows expected. */
    protected static void waitText(final View root, final int id, final String expected) {
        waitUntil(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
    }

    /** Waits until the list shows count rows besides its headers. */
    protected static void waitRows(final ListView list, final int count) {
        waitUntil(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                return adapter != null && adapter.getCount() - list.getHeaderViewsCount() == count;
            }
        });
    }

    /** Waits until the list shows its one "暂无数据" row. */
    protected static void waitEmpty(final ListView list) {
        waitUntil("暂无数据", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter adapter = list.getAdapter();
                if (adapter == null || adapter.getCount() - list.getHeaderViewsCount() != 1) {
                    return false;
                }
                View only = row(list, 0);
                return only instanceof ViewGroup && ((ViewGroup) only).getChildAt(0) instanceof TextView
                        && "暂无数据".equals(((TextView) ((ViewGroup) only).getChildAt(0)).getText().toString());
            }
        });
    }

    /** Waits until row i of the list shows expected in view id. */
    protected static void waitRowText(final ListView list, final int i, final int id, final String expected) {
        waitUntil(expected, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (list.getAdapter() == null || list.getAdapter().getCount() <= list.getHeaderViewsCount() + i) {
                    return false;
                }
                View shown = row(list, i).findViewById(id);
                return shown != null && expected.equals(((TextView) shown).getText().toString());
            }
        });
    }

    protected static Callable<Boolean> visibility(final View v, final int visibility) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == visibility;
            }
        };
    }

    protected static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        };
    }

    /** Holds once the share board was opened for a card of this title. */
    protected static Callable<Boolean> shareOf(final String title) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShareAction.getLastOpened() != null && title.equals(ShareAction.getLastOpened().getMedia().getTitle());
            }
        };
    }

    /** The user's stored subscription of the course, or null. */
    protected static JSONObject subscription(JSONObject user, int courseId) {
        for (JSONObject row : server.store.findAll("subscriptions", "uid", user.getIntValue("id"))) {
            if (row.getIntValue("course_id") == courseId) {
                return row;
            }
        }
        return null;
    }

    /** The view of row i (after the headers), as the list draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The root view of the page of this class in the activity. */
    protected static View page(FragmentActivity activity, Class<? extends Fragment> c) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + c.getSimpleName());
    }

    /** Checks that the last tap opened screen c and gives its intent. */
    protected static Intent opened(Class<?> c) {
        Intent next = nextStarted();
        assertNotNull("nothing opened, expected " + c.getSimpleName(), next);
        assertEquals(c.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Checks that the last tap opened screen c for the id extra. */
    protected static void opened(Class<?> c, int id) {
        assertEquals(id, opened(c).getIntExtra("id", 0));
    }

    /** Empties the started-activity queue. */
    protected static void clearStarted() {
        while (nextStarted() != null) {
            continue;
        }
    }

    /** Removes the rows of table whose key is value (what a test stored). */
    protected static void removeAll(String table, String key, Object value) {
        for (JSONObject row : server.store.findAll(table, key, value)) {
            server.store.delete(table, row);
        }
    }
}
