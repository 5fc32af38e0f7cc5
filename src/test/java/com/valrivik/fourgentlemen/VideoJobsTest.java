/*
 * Drives the short-video screens through their views under Robolectric, as a user would, against
 * the shared server object's store. Each test seeds rows with video(), like() or direct inserts,
 * taps views, and then polls with waitUntil or waitForText, because the screens fill from replies
 * that arrive later. It then checks both what the views show and which rows the store holds.
 * Robolectric only records started activities, so a test reads the recorded Intent with
 * nextStarted() and builds the next screen from it. The private helpers at the end read likes,
 * collections and dynamics back out of the store.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.MyThemeActivity;
import com.valrivik.fourgentlemen.activities.PublishVideoShowActivity;
import com.valrivik.fourgentlemen.activities.VideoPlayActivity;
import com.valrivik.fourgentlemen.activities.VideoShowActivity;
import com.valrivik.fourgentlemen.fragments.HomeVideoShowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The short-video jobs, each as a user does it: browse by type, watch and swipe, like and
 * collect, comment, publish, delete my video, share.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest extends VideoSupport {

    @Test
    public void browseByTypeOpensThePlayerAtTheVideo() {
        // Seeds a type-1 video so the 全部 tab has a known title to wait for; 小儿推拿手法 in the 推拿 tab
        // is expected to be in the store already.
        video(1, 1, "养生粥", 3);
        HomeVideoShowFragment page = videoPage();
        // texts() gives each shown TextView's text with a trailing space, so four tabs make this
        // string and index 2 is 推拿.
        assertEquals("全部 养生 推拿 针灸 ", texts(tabs(page.getView())));
        waitForText(tabList(page.getChildFragmentManager(), 0, R.id.pullToRefreshListView), "养生粥");
        // tabList finds a page by the pager's fragment tag for the same index, so index 2 picks
        // both this tab and its list.
        tabs(page.getView()).getChildAt(2).performClick();
        PullToRefreshListView list = tabList(page.getChildFragmentManager(), 2, R.id.pullToRefreshListView);
        waitForText(list, "小儿推拿手法");
        // 养生粥 is type 1, so it must not appear in the type-2 list.
        assertFalse(texts(list).contains("养生粥"));
        list.getRefreshableView().getChildAt(0).findViewById(R.id.videoShowLayout1).performClick();
        Intent play = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The extras carry 2, the index of the tapped tab (player() in VideoSupport passes -1 for
        // 全部), and position 0 for the tapped video.
        assertEquals(2, play.getIntExtra("id", 0));
        assertEquals(0, play.getIntExtra("position", -1));

        // the home page's shortcut opens the same tabs as a screen of its own
        page.getActivity().findViewById(R.id.xuBtn).performClick();
        Intent shortcut = nextStarted();
        assertEquals(VideoShowActivity.class.getName(), shortcut.getComponent().getClassName());
        // The screen is built from the captured Intent to check what it shows.
        VideoShowActivity screen = Robolectric.buildActivity(VideoShowActivity.class, shortcut).setup().get();
        waitForText(tabs(screen.getWindow().getDecorView()), "针灸");
        // Its pages belong to the activity, so its support fragment manager holds them rather than
        // a child manager.
        waitForText(tabList(screen.getSupportFragmentManager(), 0, R.id.pullToRefreshListView), "养生粥");
    }

    @Test
    public void watchShowsTheVideoAndSwipesToTheNext() {
        // Inserted before first, so first is newer and takes position 0 of the 全部 list, with
        // second at position 1 where the swipe lands.
        JSONObject second = video(2, 2, "推拿放松肩颈", 5);
        JSONObject first = video(3, 1, "站桩要领", 8);
        JSONObject comment = new JSONObject();
        comment.put("video_id", first.get("id"));
        comment.put("uid", 2);
        comment.put("content", "跟着练了一周");
        // The assertion further down reads create_at from this same object, so it relies on insert
        // setting that field on the row it is given.
        server.store.insert("video_comments", comment);

        RecyclerView pages = player(first);
        View shown = page(pages, 0);
        // Author name then title, so the owner, uid 3, shows here as 王五.
        waitForText(shown, "王五 站桩要领");
        shown.findViewById(R.id.commitText).performClick();
        waitForText(shown.findViewById(R.id.commitLayout), "1条评论");
        // A comment row reads commenter (uid 2, shown as 李四), create_at and content, in that
        // order.
        assertTrue(texts(shown).contains("李四 " + comment.getString("create_at") + " 跟着练了一周"));

        View next = swipeTo(pages, 1, second);
        waitForText(next, "李四 推拿放松肩颈");
    }

    @Test
    public void likeAndCollectToggleTheVideoShown() {
        loginAs("13800000001");
        // Both videos belong to uid 2 in type 3; shown is inserted last, so it is at position 0
        // and other at position 1.
        JSONObject other = video(2, 3, "灸法入门", 0);
        JSONObject shown = video(2, 3, "艾灸养生", 0);
        // uid 3's like makes shown's count start at 1; uid 1's like on other is what the early tap
        // must leave in place.
        like(3, shown);
        like(1, other);
        RecyclerView pages = player(shown);
        // a tap on like before the next video's detail has arrived does nothing
        synchronized (server.store) {
            pages.smoothScrollToPosition(1);
            // Idling the main looper for a second lets the smooth scroll run and lay out page 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            page(pages, 1).findViewById(R.id.zanText).performClick();
        }
        swipeTo(pages, 1, other);
        // uid 1's like on other survives, so the early tap did not toggle it.
        assertNotNull(laud(1, other));
        final View page = swipeTo(pages, 0, shown);
        final TextView zan = page.findViewById(R.id.zanText);
        assertEquals("1", zan.getText().toString());

        zan.performClick();
        // The count changes only after the server answers, so it is polled: 1 seeded plus this
        // like gives 2.
        waitUntil("liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zan.getText().toString().equals("2");
            }
        });
        assertEquals(R.drawable.luntan_btn_praise, icon(zan));
        assertNotNull(laud(1, shown));
        // The like also leaves a dynamic for the owner, uid 2, saying uid 1 did type 6.
        assertTrue(told(2, 1, 6));
        zan.performClick();
        waitUntil("unliked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zan.getText().toString().equals("1");
            }
        });
        assertEquals(R.drawable.zyx_btn_prise, icon(zan));
        assertNull(laud(1, shown));

        final TextView collect = page.findViewById(R.id.collectText);
        collect.performClick();
        waitUntil("collected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(collect) == R.drawable.collect_sel;
            }
        });
        // Stored as a type-2 collection row whose target_id is the video's id; the owner's dynamic
        // has type 2.
        assertNotNull(collection(1, shown));
        assertTrue(told(2, 1, 2));
        collect.performClick();
        waitUntil("uncollected", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(collect) == R.drawable.zyx_btn_collect;
            }
        });
        assertNull(collection(1, shown));
    }

    @Test
    public void commentShowsUnderTheVideo() {
        loginAs("13800000001");
        JSONObject video = video(3, 1, "五禽戏", 0);
        View page = page(player(video), 0);
        // Tapping the placeholder box reveals commitLayout2, the row with the real edit field and
        // publish button.
        page.findViewById(R.id.commitEditText).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.commitLayout2).getVisibility());
        ((EditText) page.findViewById(R.id.commitEdit)).setText("动作很标准");
        page.findViewById(R.id.publishBtn).performClick();

        final TextView count = page.findViewById(R.id.commitText);
        waitUntil("comment counted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count.getText().toString().equals("1");
            }
        });
        count.performClick();
        // Header, close button, then the commenter's name: this login shows as 张三.
        waitForText(page.findViewById(R.id.commitLayout), "1条评论 关闭 张三");
        assertTrue(texts(page).contains("动作很标准"));
        assertEquals(1, server.store.findAll("video_comments", "video_id", video.get("id")).size());
    }

    @Test
    public void publishAVideoThatThenShowsInItsType() throws Exception {
        HomeVideoShowFragment page = videoPage();
        View publishButton = page.getView().findViewById(R.id.topRightText);
        // No one is logged in yet, so the publish button leads to LoginActivity instead of the
        // publish screen.
        publishButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs("13800000001");
        // Tab 3 is loaded before publishing so that refreshing it afterwards shows the new video.
        tabs(page.getView()).getChildAt(3).performClick();
        PullToRefreshListView list = tabList(page.getChildFragmentManager(), 3, R.id.pullToRefreshListView);
        waitForText(list, "足三里取穴");
        publishButton.performClick();
        Intent next = nextStarted();
        assertEquals(PublishVideoShowActivity.class.getName(), next.getComponent().getClassName());
        final PublishVideoShowActivity publish = Robolectric.buildActivity(PublishVideoShowActivity.class, next)
                .setup().get();
        publish.findViewById(R.id.fengmianImg).performClick();
        ShadowActivity.IntentForResult coverPicker = shadowOf(publish).getNextStartedActivityForResult();
        File cover = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(publish).receiveResult(coverPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        pickVideo(publish);
        ((EditText) publish.findViewById(R.id.editText)).setText("太极拳起势");
        final Spinner boards = publish.findViewById(R.id.bankuaiText);
        waitUntil("the boards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return boards.getAdapter() != null && boards.getAdapter().getCount() == 4;
            }
        });
        // Index 3 ends up as tid 3 in the stored row, as asserted below.
        boards.setSelection(3);
        publish.findViewById(R.id.topRightText).performClick();
        waitUntil("published", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        assertEquals("发布成功", lastToast());
        JSONObject stored = server.store.find("videos", "title", "太极拳起势");
        assertEquals(1, stored.getIntValue("uid"));
        assertEquals(3, stored.getIntValue("tid"));
        // Both chosen files were uploaded, so the stored addresses point under host + /uploads/.
        assertTrue(stored.getString("url").startsWith(server.store.host + "/uploads/"));
        assertTrue(stored.getString("img").startsWith(server.store.host + "/uploads/"));

        list.setRefreshing();
        waitForText(list, "太极拳起势");
    }

    @Test
    public void deleteMyVideo() {
        loginAs("13800000001");
        // Three videos of uid 1; mine is inserted last, so it is newest and takes the first cell
        // of row 0.
        JSONObject[] older = {video(1, 1, "我的站桩", 8), video(1, 1, "我的八段锦", 9)};
        final JSONObject mine = video(1, 1, "我的晨练", 7);
        // as 我的 → 我的视频秀 opens it
        MyThemeActivity theme = Robolectric.buildActivity(MyThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyThemeActivity.class).putExtra("currentItem", 2))
                .setup().get();
        final PullToRefreshListView list = tabList(theme.getSupportFragmentManager(), 2, R.id.pullToRefreshGridView);
        waitForText(list, "7次");
        // scrolling back up, the list hands row 1's view (one video) back for row 0 (three)
        ListView rows = list.getRefreshableView();
        int first = rows.getHeaderViewsCount();
        // Row 1 is built fresh and then passed as convertView for row 0, as scrolling back up
        // would; row 1 holds one video, so its third cell was hidden and must be shown again for
        // row 0's three.
        View reused = rows.getAdapter().getView(first, rows.getAdapter().getView(first + 1, null, rows), rows);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.videoShowLayout3).getVisibility());
        for (JSONObject video : older) {
            // Removed only from the store, these stay on screen until the delete reloads the list.
            server.store.delete("videos", video);
        }
        list.getRefreshableView().getChildAt(0).findViewById(R.id.close1Image).performClick();
        waitUntil("my video gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the stored row must be gone and 7次 off screen, so the list was reloaded
                // after the delete.
                return server.store.find("videos", "id", mine.get("id")) == null && !texts(list).contains("7次");
            }
        });
        assertTrue(texts(list).contains("120次"));
    }

    @Test
    public void shareTheVideoShown() {
        JSONObject video = video(2, 2, "刮痧要点", 0);
        View page = page(player(video), 0);
        // Kept so the wait can tell a newly opened share board from an earlier one by identity.
        final ShareAction before = ShareAction.getLastOpened();
        page.findViewById(R.id.shareText).performClick();
        waitUntil("the share board", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShareAction.getLastOpened() != before;
            }
        });
        ShareAction share = ShareAction.getLastOpened();
        assertEquals(server.store.host + "/share/2/" + video.get("id"), share.getMedia().toUrl());
        assertEquals("刮痧要点", share.getMedia().getTitle());
        assertEquals("刮痧要点", share.getText());
    }

    private static void like(int uid, JSONObject video) {
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        row.put("video_id", video.get("id"));
        server.store.insert("video_lauds", row);
    }

    private static JSONObject laud(int uid, JSONObject video) {
        // Scans uid's likes for one on this video; null means no like.
        for (JSONObject row : server.store.findAll("video_lauds", "uid", uid)) {
            if (row.get("video_id").equals(video.get("id"))) {
                return row;
            }
        }
        return null;
    }

    private static JSONObject collection(int uid, JSONObject video) {
        for (JSONObject row : server.store.findAll("collections", "uid", uid)) {
            // Only type-2 rows are counted as a collected video, so other types with the same
            // target_id are skipped.
            if (row.getIntValue("type") == 2 && row.get("target_id").equals(video.get("id"))) {
                return row;
            }
        }
        return null;
    }

    /** Whether the stand-in keeps a dynamic telling uid that fuid did type (as DynamicAdapter reads it). */
    private static boolean told(int uid, int fuid, int type) {
        for (JSONObject row : server.store.findAll("dynamics", "uid", uid)) {
            if (row.getIntValue("fuid") == fuid && row.getIntValue("type") == type) {
                return true;
            }
        }
        return false;
    }

    /** The drawable resource shown above a text. */
    private static int icon(TextView text) {
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the drawable above
        // the text.
        Drawable top = text.getCompoundDrawables()[1];
        // Robolectric's drawable shadow keeps the resource id it was loaded from, so icons compare
        // by id.
        return shadowOf(top).getCreatedFromResId();
    }

    /** Picks a small video file through the screen's picker (the system's, request code 66). */
    static void pickVideo(Activity publish) throws Exception {
        publish.findViewById(R.id.otherImg).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes keep the file far under the 40M limit the screen checks.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
