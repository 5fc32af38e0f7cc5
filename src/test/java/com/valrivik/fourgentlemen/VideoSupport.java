package com.valrivik.fourgentlemen;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.valrivik.fourgentlemen.activities.VideoPlayActivity;
import com.valrivik.fourgentlemen.fragments.HomeVideoShowFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the short-video tests share: the 视频 page of MainActivity, the player, lists of tabs, the
 * texts a view shows, and videos of their own in the stand-in.
 */
public abstract class VideoSupport extends JobSupport {

    /** MainActivity with its 视频 tab chosen, once the page shows its type tabs. */
    protected static HomeVideoShowFragment videoPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup bar = main.findViewById(R.id.bottomBar);
        ((RadioButton) bar.getChildAt(3)).performClick();
        HomeVideoShowFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeVideoShowFragment) {
                page = (HomeVideoShowFragment) f;
            }
        }
        final ViewGroup tabs = tabs(page.getView());
        waitUntil("the type tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tabs.getChildCount() > 1;
            }
        });
        return page;
    }

    /** The tabs of a SlidingTabLayout in view. */
    protected static ViewGroup tabs(View view) {
        return (ViewGroup) ((ViewGroup) view.findViewById(R.id.tablayout)).getChildAt(0);
    }

    /** The list on page i of a tabbed pager whose pages fm holds. */
    protected static PullToRefreshListView tabList(FragmentManager fm, int i, int listId) {
        Fragment page = fm.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
        return page.getView().findViewById(listId);
    }

    /** The texts view shows, in order, each followed by a space. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void waitForText(final View view, final String text) {
        waitUntil("\"" + text + "\" shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(view).contains(text);
            }
        });
    }

    /** A video of uid in type tid, stored as publishing leaves it; newest, so first in its lists. */
    protected static JSONObject video(int uid, int tid, String title, int playNum) {
        JSONObject video = new JSONObject(true);
        video.put("uid", uid);
        video.put("tid", tid);
        video.put("title", title);
        video.put("img", "");
        video.put("url", server.store.host + "/media/" + title + ".mp4");
        video.put("play_num", playNum);
        return server.store.insert("videos", video);
    }

    /** VideoPlayActivity opened at the start of the "全部" list, once that video plays. */
    protected static RecyclerView player(JSONObject first) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("id", -1).putExtra("position", 0);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        RecyclerView pages = play.findViewById(R.id.rv_page2);
        waitPlaying(pages, 0, first);
        return pages;
    }

    /** The page of the player at position. */
    protected static View page(RecyclerView pages, int position) {
        return ((LinearLayoutManager) pages.getLayoutManager()).findViewByPosition(position);
    }

    /** Swipes the player to position and waits until that page plays video. */
    protected static View swipeTo(RecyclerView pages, int position, JSONObject video) {
        pages.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return waitPlaying(pages, position, video);
    }

    private static View waitPlaying(final RecyclerView pages, final int position, final JSONObject video) {
        waitUntil("page " + position + " plays " + video.getString("title"), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = page(pages, position);
                SuperPlayerModel model = page == null ? null
                        : ((SuperPlayerView) page.findViewById(R.id.txv_video)).getPlayerModel();
                return model != null && model.videoURL.equals(video.getString("url"));
            }
        });
        return page(pages, position);
    }
}
