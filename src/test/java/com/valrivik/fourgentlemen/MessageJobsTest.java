/*
 * Drives the message and personal-content screens under Robolectric against the backend whose data
 * sits in server.store. Each test seeds rows into the store's tables through add, logs in as a
 * freshly inserted user, builds activities, taps views, and checks the rows, texts, started
 * intents and store contents that result. Screens are read by joining a view tree's TextView texts
 * with "|", so assertions test substrings such as "周九|". Lists fill asynchronously, so tests wait
 * on waitRow, waitText or waitToast before reading them. started() consumes the next recorded
 * activity start, so its calls must follow the taps in the same order.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrivik.fourgentlemen.activities.ChatActivity;
import com.valrivik.fourgentlemen.activities.ForumDetailActivity;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.MyCollectionActivity;
import com.valrivik.fourgentlemen.activities.MyCommitActivity;
import com.valrivik.fourgentlemen.activities.MyDynamicActivity;
import com.valrivik.fourgentlemen.activities.MyFollowActivity;
import com.valrivik.fourgentlemen.activities.MyPrivateActivity;
import com.valrivik.fourgentlemen.activities.MyThemeActivity;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.activities.SysMsgActivity;
import com.valrivik.fourgentlemen.activities.VideoPlayActivity;
import com.valrivik.fourgentlemen.fragments.MessageCommitDialog;
import com.valrivik.fourgentlemen.fragments.MyCommitFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages and my content: unread counts, comments on my content, dynamics, private chats,
 * system notices, my home page, my comments, follows and collections.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends JobSupport {

    // ---- set-up and reading the screens

    /** A fresh user, so that what other tests store does not show in the counts and lists. */
    private static JSONObject user(String name) {
        // The user gets no images and vip_type 0, so screens show a plain member.
        JSONObject u = add("users", "name", name, "passwd", "123456", "head_img", "", "center_bg", "",
                "vip_type", 0, "expire_vip_at", "");
        // The phone is built from the id the store assigned, so users with different ids get
        // different phones. For example, id 42 gives 10000042 and the phone "13910000042"; login()
        // reads it back from this object.
        u.put("phone", "139" + (10000000 + u.getIntValue("id")));
        return u;
    }

    /**
     * kv alternates key and value, and every key must be a String. An odd-length kv throws at kv[i
     * + 1]. The row returned by the store is what callers read "id" from.
     */
    private static JSONObject add(String table, Object... kv) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
        return server.store.insert(table, row);
    }

    /**
     * A forum post in module 1, type 1, with content derived from the title, no images and zero
     * browses.
     */
    private static JSONObject post(JSONObject owner, String title) {
        return add("forums", "uid", owner.get("id"), "module_id", 1, "type_id", 1, "title", title,
                "content", title + "的内容", "img", new JSONArray(), "browse_num", 0);
    }

    /**
     * A video under tid 1 with empty image and url and zero plays.
     */
    private static JSONObject video(JSONObject owner, String title) {
        return add("videos", "uid", owner.get("id"), "tid", 1, "title", title, "img", "", "url", "", "play_num", 0);
    }

    private static void login(JSONObject user) {
        loginAs(user.getString("phone"));
    }

    /**
     * Tab indexes follow the bottom bar's order: 4 is the messages page and 5 is the "my" page, as
     * ScreensTest's labels show.
     */
    private static MainActivity mainOnTab(int tab) {
        MainActivity main = main().setup().get();
        tap(((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(tab));
        return main;
    }

    /**
     * Returned unbuilt so that callers choose the lifecycle steps; the unread-count test later
     * pauses and resumes this controller.
     */
    private static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class);
    }

    /** Clicks view and lets the main looper run what the click posted. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Activity screen) {
        // Searches the whole decor view, so the first pull-to-refresh list in the window is used.
        return list(screen.getWindow().getDecorView());
    }

    private static ListView list(View root) {
        // The wrapper hosts an inner ListView whose adapter rows the tests read.
        return ((PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    /**
     * Works depth-first. A TextView contributes its text plus "|" and is not descended into; other
     * non-groups contribute "". A row with the TextViews "周九" and "养生帖" yields "周九|养生帖|", so a
     * trailing "|" in a check means the match ends a TextView's text.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row view from the adapter with no view to recycle, so it reflects the
        // adapter's current data; taps on its children reach the listeners the adapter sets.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Waits until the list shows count rows, one of them holding text, and gives that row. */
    private static int waitRow(final ListView lv, final int count, final String text) {
        // A one-element array, because the anonymous Callable cannot assign a local variable.
        final int[] found = {-1};
        waitUntil(count + " rows with " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reset on every poll so that a match from an earlier poll is never returned once
                // the condition fails.
                found[0] = -1;
                // The adapter is null until the list is set up. The count must match exactly, so a
                // list with extra rows keeps the wait going.
                if (lv.getAdapter() == null || lv.getAdapter().getCount() != count) {
                    return false;
                }
                // When several rows contain the text, the last of them is kept.
                for (int i = 0; i < count; i++) {
                    if (texts(row(lv, i)).contains(text)) {
                        found[0] = i;
                    }
                }
                return found[0] >= 0;
            }
        });
        return found[0];
    }

    private static void clickRow(ListView lv, int i) {
        // ListView positions include header views, which the pull-to-refresh list adds, so the
        // adapter index is shifted by the header count; i is also passed as the item id.
        lv.performItemClick(row(lv, i), i + lv.getHeaderViewsCount(), i);
    }

    private static Intent started(Class<?> screen) {
        // The intent is returned so that callers can check its extras or build the target screen
        // from it.
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void waitText(final TextView view, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The whole text must match exactly, not just contain the expected value.
                return text.equals(view.getText().toString());
            }
        });
    }

    private static void waitToast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    private static int stored(String table, String key, Object value) {
        // Counts the rows whose key equals value.
        return server.store.findAll(table, key, value).size();
    }

    // ---- the jobs

    @Test
    public void unreadCountsShowPerKindOpenTheirListsAndClearOnceOpened() {
        // Seeds one comment by another user on my post, one dynamic about me and one chat
        // addressed to me, so each of those counts should read 1.
        JSONObject me = user("赵六");
        JSONObject other = user("钱七");
        add("forum_comments", "forum_id", post(me, "我的帖子").get("id"), "uid", other.get("id"), "pid", 0, "bid", 0,
                "content", "好帖");
        add("dynamics", "uid", me.get("id"), "fuid", other.get("id"), "type", 1);
        add("chats", "uid", other.get("id"), "luid", me.get("id"), "content", "你好");
        login(me);
        ActivityController<MainActivity> controller = main().setup();
        final MainActivity main = controller.get();
        tap(((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(4));
        final TextView sys = (TextView) main.findViewById(R.id.sysNumText);
        waitUntil("counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing is seeded for system notices, yet their count is expected to be 2, the
                // same number of rows the system list is later waited for.
                return "1|1|1|2|".equals(texts(main.findViewById(R.id.commitNumText))
                        + texts(main.findViewById(R.id.dongtaiNumText)) + texts(main.findViewById(R.id.sixinNumText))
                        + texts(sys)) && sys.getVisibility() == View.VISIBLE;
            }
        });
        // These are parallel arrays. Each tap must start its matching screen in turn, because
        // started() takes the next start in order.
        int[] entries = {R.id.commitLayout, R.id.dynamicLayout, R.id.privateMsgLayout, R.id.sysMsgLayout};
        Class<?>[] screens = {MyCommitActivity.class, MyDynamicActivity.class, MyPrivateActivity.class, SysMsgActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            started(screens[i]);
        }
        // Only the system list is actually built and loaded; the other three screens were only
        // started as intents.
        waitRow(list(Robolectric.buildActivity(SysMsgActivity.class).setup().get()), 2, "论坛发帖规范");
        // Pausing and resuming lets MainActivity's messages page recount.
        controller.pause().resume();
        waitUntil("system count cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The system badge is gone while the comment badge stays, because only the system
                // list was opened.
                return sys.getVisibility() == View.GONE
                        && main.findViewById(R.id.commitNumText).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void commentsOthersMadeOnMyContentAreListed() {
        JSONObject me = user("孙八");
        JSONObject other = user("周九");
        JSONObject post = post(me, "养生帖");
        add("forum_comments", "forum_id", post.get("id"), "uid", other.get("id"), "pid", 0, "bid", 0, "content", "说得好");
        // My own comment on my post is seeded too; the list is expected to hold just 2 rows, so it
        // must not appear.
        add("forum_comments", "forum_id", post.get("id"), "uid", me.get("id"), "pid", 0, "bid", 0, "content", "自己评的");
        add("video_comments", "video_id", video(me, "太极").get("id"), "uid", other.get("id"), "content", "拍得好");
        login(me);
        tap(mainOnTab(4).findViewById(R.id.commitLayout));
        // Built from the started intent, so the screen sees what the tap passed.
        ListView lv = list(Robolectric.buildActivity(MyCommitActivity.class, started(MyCommitActivity.class)).setup().get());
        int onPost = waitRow(lv, 2, "说得好");
        assertTrue(texts(row(lv, onPost)).contains("周九|"));
        assertTrue(texts(row(lv, onPost)).contains("养生帖|"));
        waitRow(lv, 2, "拍得好");
    }

    @Test
    public void dynamicsListWhatOthersDidAboutMe() {
        JSONObject me = user("吴十");
        // fuid 2 and 3 are users already in the store, whose names the rows are expected to show.
        // Type 1 should read as a follow and type 3 as a collected post.
        add("dynamics", "uid", me.get("id"), "fuid", 2, "type", 1);
        add("dynamics", "uid", me.get("id"), "fuid", 3, "type", 3);
        login(me);
        ListView lv = list(Robolectric.buildActivity(MyDynamicActivity.class).setup().get());
        assertTrue(texts(row(lv, waitRow(lv, 2, "李四|"))).contains("关注了您"));
        assertTrue(texts(row(lv, waitRow(lv, 2, "王五|"))).contains("收藏了您的帖子"));
    }

    @Test
    public void privateConversationsIgnoreOneAndChatInAnother() {
        JSONObject me = user("郑一");
        JSONObject friend = user("冯二");
        JSONObject spammer = user("陈三");
        add("chats", "uid", friend.get("id"), "luid", me.get("id"), "content", "在吗");
        add("chats", "uid", spammer.get("id"), "luid", me.get("id"), "content", "广告");
        login(me);
        ListView lv = list(Robolectric.buildActivity(MyPrivateActivity.class).setup().get());
        // Closing the spammer's conversation must drop the list to one row before the friend's row
        // is clicked.
        tap(row(lv, waitRow(lv, 2, "广告")).findViewById(R.id.closeImage));
        clickRow(lv, waitRow(lv, 1, "在吗"));
        Intent chat = started(ChatActivity.class);
        // The chat screen receives the other party's id under "id".
        assertEquals(friend.getIntValue("id"), chat.getIntExtra("id", 0));
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ListView messages = list(screen);
        waitRow(messages, 1, "在吗");
        assertEquals("冯二", ((TextView) screen.findViewById(R.id.topTitleText)).getText().toString());
        ((EditText) screen.findViewById(R.id.commitEdit)).setText("我在");
        tap(screen.findViewById(R.id.replayBtn));
        waitRow(messages, 2, "我在");
        // uid is the sender and luid the receiver, matching how the chats were seeded.
        JSONObject sent = server.store.find("chats", "content", "我在");
        assertEquals(me.getIntValue("id"), sent.getIntValue("uid"));
        assertEquals(friend.getIntValue("id"), sent.getIntValue("luid"));
    }

    @Test
    public void privateMessageFromAProfileReachesTheOtherUser() {
        JSONObject me = user("褚四");
        JSONObject other = user("卫五");
        login(me);
        Intent profile = new Intent().putExtra("id", other.getIntValue("id"));
        // The profile is opened with the other user's id, which gives the dialog its receiver.
        FragmentActivity screen = Robolectric.buildActivity(OtherThemeActivity.class, profile).setup().get();
        tap(screen.findViewById(R.id.ll_sixin));
        ViewGroup dialog = dialogView(screen);
        ((EditText) dialog.getChildAt(1)).setText("有空交流");
        // In the dialog view, child 1 is the text field and child 2 the send control.
        tap(dialog.getChildAt(2));
        waitToast("发送成功");
        // Logging in as the receiver shows the message arrived under the sender's name.
        login(other);
        ListView lv = list(Robolectric.buildActivity(MyPrivateActivity.class).setup().get());
        assertTrue(texts(row(lv, waitRow(lv, 1, "有空交流"))).contains("褚四|"));
    }

    private static ViewGroup dialogView(FragmentActivity screen) {
        // Idling first lets the dialog fragment's pending transaction run; without it,
        // findFragmentByTag could return null.
        shadowOf(Looper.getMainLooper()).idle();
        MessageCommitDialog dialog = (MessageCommitDialog) screen.getSupportFragmentManager().findFragmentByTag("mcd");
        return (ViewGroup) dialog.getView();
    }

    @Test
    public void systemNoticesListTheSeededOnesAndPullRefreshes() {
        login(user("蒋六"));
        Activity screen = Robolectric.buildActivity(SysMsgActivity.class).setup().get();
        final PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView);
        assertTrue(texts(row(pull.getRefreshableView(), waitRow(pull.getRefreshableView(), 2, "欢迎使用四君中医")))
                .contains("学中医、看视频、逛论坛"));
        // Only calls recorded after this point are checked, so the load done when the screen
        // opened cannot satisfy the wait.
        final int before = server.calls.size();
        pull.setRefreshing();
        waitUntil("refreshed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Passes once the refresh indicator has stopped and a new request to notice/sys/
                // has been recorded.
                return !pull.isRefreshing() && server.calls.subList(before, server.calls.size()).toString().contains("GET notice/sys/");
            }
        });
    }

    @Test
    public void myHomePageFromMyPageShowsMyProfileAndCountsOnTheCommentsTab() {
        JSONObject me = user("沈七");
        JSONObject other = user("韩八");
        // My comment on someone else's post is what the comments tab must list.
        add("forum_comments", "forum_id", post(other, "他的帖子").get("id"), "uid", me.get("id"), "pid", 0, "bid", 0,
                "content", "路过");
        // he follows me, likes and collects my post and likes my video
        JSONObject mine = post(me, "我的帖子");
        add("follows", "uid", other.get("id"), "fuid", me.get("id"));
        add("forum_lauds", "uid", other.get("id"), "forum_id", mine.get("id"));
        add("collections", "uid", other.get("id"), "type", 1, "target_id", mine.get("id"));
        add("video_lauds", "uid", other.get("id"), "video_id", video(me, "我的视频").get("id"));
        login(me);
        // Opening my home page from the "my" page starts MyThemeActivity.
        tap(mainOnTab(5).findViewById(R.id.myCommitText));
        Intent intent = started(MyThemeActivity.class);
        MyThemeActivity screen = Robolectric.buildActivity(MyThemeActivity.class, intent).setup().get();
        waitText((TextView) screen.findViewById(R.id.videoTitleText), "沈七");
        // The header counts are expected to reflect the follow and the lauds and collection seeded
        // above.
        assertEquals("关注 1 | 获赞 3", ((TextView) screen.findViewById(R.id.infoText)).getText().toString());
        // Opened this way, the pager starts on page 1, the comments tab.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        waitRow(list(commentsTab(screen).getView()), 1, "路过");
    }

    @Test
    public void myHomePageTabsLeftBeforeTheirListsArriveAreLeftAlone() {
        login(user("许十一"));
        // the backend answers nothing while the test holds its store
        synchronized (server.store) {
            MyThemeActivity screen = Robolectric.buildActivity(MyThemeActivity.class).setup().get();
            // the third tab takes the first one's view away
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        }
        // The test has no assertion of its own: once the store is released, the held replies
        // arrive at a screen whose first tab lost its view, and the test fails only if handling
        // them throws.
        waitAnswered();
    }

    private static Fragment commentsTab(MyThemeActivity screen) {
        // Returns the first comments fragment attached to the screen and fails the test if none is
        // attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCommitFragment) {
                return f;
            }
        }
        throw new AssertionError("no comments tab");
    }

    @Test
    public void myCommentsOpenTheirPostOrVideoAndOneIsDeleted() {
        JSONObject me = user("杨九");
        JSONObject other = user("朱十");
        JSONObject post = post(other, "针灸入门");
        JSONObject video = video(other, "八段锦");
        JSONObject onPost = add("forum_comments", "forum_id", post.get("id"), "uid", me.get("id"), "pid", 0, "bid", 0,
                "content", "学到了");
        add("video_comments", "video_id", video.get("id"), "uid", me.get("id"), "content", "跟着练");
        login(me);
        // The currentItem extra of 1 opens the screen on the comments tab.
        MyThemeActivity screen = Robolectric.buildActivity(MyThemeActivity.class,
                new Intent().putExtra("currentItem", 1)).setup().get();
        ListView lv = list(commentsTab(screen).getView());
        int i = waitRow(lv, 2, "学到了");
        // A row shows the post author after "@" and then the post title.
        assertTrue(texts(row(lv, i)).contains("@朱十:|针灸入门|"));
        clickRow(lv, i);
        assertEquals(post.getIntValue("id"), started(ForumDetailActivity.class).getIntExtra("id", 0));
        clickRow(lv, waitRow(lv, 2, "跟着练"));
        Intent play = started(VideoPlayActivity.class);
        // The id extra is the fixed -4; the video itself travels in videoId.
        assertEquals(-4, play.getIntExtra("id", 0));
        assertEquals(video.getIntValue("id"), play.getIntExtra("videoId", 0));
        // i still points at the post comment, because the list has not changed since it was found.
        tap(row(lv, i).findViewById(R.id.closeImage1));
        waitRow(lv, 1, "跟着练");
        // The deleted comment must be gone from the store, not just from the list.
        assertNull(server.store.find("forum_comments", "id", onPost.get("id")));
    }

    @Test
    public void myFollowsOpenAProfileAndUnfollowOne() {
        JSONObject me = user("秦一");
        JSONObject a = user("尤二");
        JSONObject b = user("许三");
        add("follows", "uid", me.get("id"), "fuid", a.get("id"));
        add("follows", "uid", me.get("id"), "fuid", b.get("id"));
        login(me);
        tap(mainOnTab(5).findViewById(R.id.myFollowText));
        ListView lv = list(Robolectric.buildActivity(MyFollowActivity.class, started(MyFollowActivity.class)).setup().get());
        // The row's image opens that user's profile, while a click on the row itself asks to
        // unfollow.
        tap(row(lv, waitRow(lv, 2, "尤二")).findViewById(R.id.fontImage));
        assertEquals(a.getIntValue("id"), started(OtherThemeActivity.class).getIntExtra("id", 0));
        clickRow(lv, waitRow(lv, 2, "许三"));
        // The unfollow confirmation is a popup window, reached through the application's latest
        // popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.confirmText));
        waitRow(lv, 1, "尤二");
        assertEquals(1, stored("follows", "uid", me.get("id")));
    }

    @Test
    public void myCollectionsOpenTheirPostOrVideoAndOneIsRemoved() {
        JSONObject me = user("何四");
        JSONObject other = user("吕五");
        JSONObject post = post(other, "经方漫谈");
        JSONObject video = video(other, "推拿手法");
        // Collection type 1 targets a post and type 2 a video.
        add("collections", "uid", me.get("id"), "type", 1, "target_id", post.get("id"));
        add("collections", "uid", me.get("id"), "type", 2, "target_id", video.get("id"));
        login(me);
        tap(mainOnTab(5).findViewById(R.id.myCollectionText));
        ListView lv = list(Robolectric.buildActivity(MyCollectionActivity.class, started(MyCollectionActivity.class))
                .setup().get());
        int i = waitRow(lv, 2, "经方漫谈");
        assertTrue(texts(row(lv, i)).contains("吕五|"));
        // Post collections carry the "讨论" label.
        assertTrue(texts(row(lv, i)).contains("讨论|"));
        clickRow(lv, i);
        assertEquals(post.getIntValue("id"), started(ForumDetailActivity.class).getIntExtra("id", 0));
        clickRow(lv, waitRow(lv, 2, "推拿手法"));
        Intent play = started(VideoPlayActivity.class);
        // As with comments, the id extra is the fixed -3 and the video goes in videoId.
        assertEquals(-3, play.getIntExtra("id", 0));
        assertEquals(video.getIntValue("id"), play.getIntExtra("videoId", 0));
        // Removes the post collection, leaving only the video row.
        tap(row(lv, i).findViewById(R.id.delCollectImg));
        waitRow(lv, 1, "推拿手法");
        assertEquals(1, stored("collections", "uid", me.get("id")));
    }

    // ---- the rules the jobs rest on

    @Test
    public void loggedOutTheMessageEntriesAskToLogInAndMyListsSayWhy() {
        // There is no login step, so the entries send the user to LoginActivity.
        MainActivity main = mainOnTab(4);
        tap(main.findViewById(R.id.privateMsgLayout));
        started(LoginActivity.class);
        // Built directly, MyCollectionActivity reports the missing login by toast instead.
        Robolectric.buildActivity(MyCollectionActivity.class).setup();
        waitToast("请先登录");
    }

    @Test
    public void aPrivateMessageNeedsTextAndAReceiver() {
        login(user("施六"));
        // Recorded so the test can show that neither attempt stores a chat.
        int chats = server.store.table("chats").size();
        MyThemeActivity mine = Robolectric.buildActivity(MyThemeActivity.class).setup().get();
        tap(mine.findViewById(R.id.topRightText));
        ViewGroup dialog = dialogView(mine);
        // An empty message is rejected at once; lastToast is read without waiting, so no reply is
        // involved.
        tap(dialog.getChildAt(2));
        assertEquals("请输入私信内容", lastToast());
        // on my own page the dialog is given no receiver
        ((EditText) dialog.getChildAt(1)).setText("给谁");
        tap(dialog.getChildAt(2));
        // A non-empty message without a receiver is refused, and the dialog stays open.
        waitToast("收信人不存在");
        assertTrue(mine.getSupportFragmentManager().findFragmentByTag("mcd").isAdded());
        assertEquals(chats, server.store.table("chats").size());
    }
}
