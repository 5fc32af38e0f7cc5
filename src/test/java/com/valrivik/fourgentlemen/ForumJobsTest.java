/*
 * Drives the forum screens under Robolectric against the backend reached through server. The tests
 * fill its store directly with posts and comments, then read the store back to check what the app
 * sent. noPosts empties the forum tables before each test, so list sizes and the newest rows
 * depend only on what the test stored. The helpers open screens, pick a tab of the 论坛 page or of a
 * screen's pager, and wait for texts, toasts or list sizes, since lists fill only after their
 * requests are answered. row scrolls a position into view so the list has laid out that row before
 * it is read.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.valrivik.fourgentlemen.activities.ForumActivity;
import com.valrivik.fourgentlemen.activities.ForumDetailActivity;
import com.valrivik.fourgentlemen.activities.ForumListActivity;
import com.valrivik.fourgentlemen.activities.ForumSearchActivity;
import com.valrivik.fourgentlemen.activities.ImagePagerActivity;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.MyThemeActivity;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.activities.PublishForumActivity;
import com.valrivik.fourgentlemen.adapter.BaseAdapter;
import com.valrivik.fourgentlemen.fragments.HomeNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forum's jobs, driven through its screens against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumJobsTest extends JobSupport {

    @Before
    public void noPosts() {
        // Runs before every test and deletes all rows of the posts, comments and both like tables.
        // Follows, collections and dynamics are kept; the follow test clears its own follows.
        for (String table : new String[]{"forums", "forum_comments", "forum_lauds", "forum_comment_lauds"}) {
            for (JSONObject row : server.store.table(table)) {
                server.store.delete(table, row);
            }
        }
    }

    // ---- helpers

    /** Stores a post by uid of the given type, as the app would have created it. */
    private static JSONObject post(int uid, int typeId, String title, String... img) {
        JSONObject row = new JSONObject();
        row.put("uid", uid);
        // module_id is copied from the forum_types row of typeId, so a post stored here sits under
        // that type's module just as one the app created would.
        row.put("module_id", server.store.find("forum_types", "id", typeId).getIntValue("module_id"));
        row.put("type_id", typeId);
        row.put("title", title);
        row.put("content", title + "的内容");
        // The pictures become a JSON array of their URLs, which is empty when no img argument is
        // given. browse_num starts at 0, so a first open of the detail shows one view.
        row.put("img", new JSONArray(Arrays.<Object>asList((Object[]) img)));
        row.put("browse_num", 0);
        return server.store.insert("forums", row);
    }

    /**
     * pid 0 makes a top-level comment, and a comment's id as pid files the new one under it. bid
     * stays 0 here; the replies test shows the app using bid for the reply that a reply answers.
     */
    private static JSONObject comment(JSONObject post, int uid, int pid, String content) {
        JSONObject row = new JSONObject();
        row.put("forum_id", post.getIntValue("id"));
        row.put("uid", uid);
        row.put("pid", pid);
        row.put("bid", 0);
        row.put("content", content);
        return server.store.insert("forum_comments", row);
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static ForumDetailActivity detail(JSONObject post) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class);
        ForumDetailActivity detail = open(ForumDetailActivity.class, intent.putExtra("id", post.getIntValue("id")));
        // Waiting for the post's title makes sure the detail has loaded before the test reads or
        // taps anything.
        waitForText(detail, R.id.titleText, post.getString("title"));
        return detail;
    }

    /** The 论坛 page: MainActivity with its third tab chosen. */
    private static HomeNewFragment forumPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeNewFragment) ((FragmentViewPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getItem(2);
    }

    /** The list on tab i of the 论坛 page (0 推荐, 1.. the modules), after tapping that tab. */
    private static PullToRefreshListView forumTab(HomeNewFragment page, int i) {
        // The tab layout's first child is the strip holding one view per tab. Clicking child i
        // selects that tab before its fragment's list is read from the pager adapter at the same
        // index.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(i).performClick();
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.view_pager);
        Fragment tab = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return (PullToRefreshListView) tab.getView().findViewById(R.id.pullToRefreshListView);
    }

    private static void waitForText(final Activity a, final int id, final String text) {
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) a.findViewById(id)).getText().toString());
            }
        });
    }

    private static void waitForToast(final String text) {
        waitUntil("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(lastToast());
            }
        });
    }

    /** Waits until the list holds n posts or comments (headers left out) and gives the list. */
    private static ListView waitForRows(final PullToRefreshListView view, final int n) {
        // Counts the data of the app's BaseAdapter rather than the ListView's items, so headers
        // and any empty-state row are left out. A HeaderViewListAdapter wrapper, which ListView
        // adds when it has headers, is unwrapped first. Null data counts as not loaded, so even n
        // = 0 waits for the data to arrive.
        final ListView list = view.getRefreshableView();
        waitUntil(n + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListAdapter a = list.getAdapter();
                if (a instanceof HeaderViewListAdapter) {
                    a = ((HeaderViewListAdapter) a).getWrappedAdapter();
                }
                return a instanceof BaseAdapter && ((BaseAdapter<?>) a).getData() != null
                        && ((BaseAdapter<?>) a).getData().size() == n;
            }
        });
        return list;
    }

    /** The list of page i of a screen's pager of fragments. */
    private static PullToRefreshListView pagerList(Activity a, int i) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // getItem on the FragmentPagerAdapter gives the fragment for index i, whose view holds
        // that page's list.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return (PullToRefreshListView) page.getView().findViewById(R.id.pullToRefreshListView);
    }

    private static int iconOf(TextView v, int side) {
        // getCompoundDrawables returns left, top, right and bottom, so side 1 is the top icon and
        // 0 the left one. The shadow reports the resource the drawable was made from, which is
        // compared with R.drawable ids.
        return shadowOf(v.getCompoundDrawables()[side]).getCreatedFromResId();
    }

    /** The newest dynamic of a type, as the messages area reads them; its actor is user 2 here. */
    private static JSONObject lastDynamic(int type) {
        // The last stored row of the type is taken as the newest. fuid is asserted to be 2 because
        // the callers act as the user logged in with id 2. The caller then checks uid, the owner
        // of the liked or followed item.
        List<JSONObject> all = server.store.findAll("dynamics", "type", type);
        JSONObject last = all.get(all.size() - 1);
        assertEquals(2, last.getIntValue("fuid"));
        return last;
    }

    private static void assertOpensLogin() {
        assertEquals(LoginActivity.class.getName(), startedClass(nextStarted()));
    }

    /** The shown row of a list at position (headers counted), scrolled into view. */
    private static View row(final ListView list, final int position) {
        // The one-element array carries the found view out of the Callable. Each try selects the
        // position, idles the looper so the list lays out, and maps the position to a child by
        // subtracting the first visible one: position 12 with first visible 10 is child 2. A null
        // child means the row is not laid out yet, so it tries again.
        final View[] row = new View[1];
        waitUntil("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
                row[0] = list.getChildAt(position - list.getFirstVisiblePosition());
                return row[0] != null;
            }
        });
        return row[0];
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A finger dragged up the list from its bottom, as a user pulls for more. */
    private static void pullUp(PullToRefreshListView view) {
        // Scrolls to the last item first, so the list is at its end when the drag begins.
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Down, two moves and up, all with the same timestamp: starting 10 px above the bottom,
        // the finger rises by 50 px, then by 300 px in total.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 50},
                {MotionEvent.ACTION_MOVE, y - 300}, {MotionEvent.ACTION_UP, y - 300}}) {
            // The action is kept as a float in the array and cast back to int. The meta state is
            // 0.
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], x, e[1], 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static String startedClass(Intent intent) {
        assertNotNull("a screen started", intent);
        return intent.getComponent().getClassName();
    }

    // ---- jobs

    @Test
    public void hotPostsShowOnTheForumPageAndOpenTheirDetail() {
        // Two posts: the second has a picture and one comment, and it leads the 推荐 list. Its row
        // shows the comment count "1评" and the poster's name in typeText, while the plain post
        // below uses the titleText2 layout.
        JSONObject quiet = post(1, 1, "冷门帖");
        JSONObject hot = post(2, 3, "热门帖", server.store.host + "/uploads/a.jpg");
        comment(hot, 1, 0, "好");
        ListView list = waitForRows(forumTab(forumPage(), 0), 2);
        View first = row(list, list.getHeaderViewsCount());
        assertEquals("热门帖", text(first, R.id.titleText));
        assertEquals("1评", text(first, R.id.contentText));
        assertEquals("李四", text(first, R.id.typeText));
        assertEquals("冷门帖", text(row(list, list.getHeaderViewsCount() + 1), R.id.titleText2));
        // The click position counts headers, so header count + 1 is the second post, the plain
        // one, whose id goes into the extra.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent next = nextStarted();
        assertEquals(ForumDetailActivity.class.getName(), startedClass(next));
        assertEquals(quiet.getIntValue("id"), next.getIntExtra("id", 0));

        // the same list under ForumActivity, reached from the home page's shortcut
        ForumActivity forum = open(ForumActivity.class, new Intent());
        list = waitForRows((PullToRefreshListView) forum.findViewById(R.id.pullToRefreshListView), 2);
        View hotRow = row(list, list.getHeaderViewsCount());
        assertEquals("热门帖", text(hotRow, R.id.titleText));
        // Under ForumActivity the same typeText view holds the type name "讨论" instead of the
        // poster.
        assertEquals("讨论", text(hotRow, R.id.typeText));
        // Tapping the poster's name opens that user's profile with user id 2 in the extra.
        hotRow.findViewById(R.id.publisherNameText).performClick();
        next = nextStarted();
        assertEquals(OtherThemeActivity.class.getName(), startedClass(next));
        assertEquals(2, next.getIntExtra("id", 0));
    }

    @Test
    public void modulePostsComeTwentyAPageAndPullingUpLoadsTheRest() {
        // The 25 posts alternate between type 3 (even i) and type 4 (odd i), and tab 2 lists all
        // of them. The type-1 post must not appear there. The first page holds 20 posts, newest
        // first, so "临床帖25" leads.
        for (int i = 1; i <= 25; i++) {
            post(1, i % 2 == 0 ? 3 : 4, "临床帖" + i);
        }
        post(1, 1, "经典帖");
        PullToRefreshListView view = forumTab(forumPage(), 2);
        ListView list = waitForRows(view, 20);
        assertEquals("临床帖25", text(row(list, 0), R.id.titleText2));
        // The mode is BOTH while more pages may follow. The second page brings only 5 of a
        // possible 20, after which the list keeps only PULL_FROM_START, so pulling up is no longer
        // offered.
        assertEquals(PullToRefreshBase.Mode.BOTH, view.getMode());
        pullUp(view);
        waitForRows(view, 25);
        assertEquals("临床帖1", text(row(list, 24), R.id.titleText2));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, view.getMode());

        // ForumActivity's shortcut opens the module with a tab per type
        ForumActivity forum = open(ForumActivity.class, new Intent());
        final View shortcut = forum.findViewById(R.id.forumText2);
        final Intent[] next = new Intent[1];
        // The shortcut's module title arrives by request, so the tap is repeated until the started
        // intent carries 临床. Each try consumes one started intent.
        waitUntil("module titled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shortcut.performClick();
                next[0] = nextStarted();
                return "临床".equals(next[0].getStringExtra("title"));
            }
        });
        ForumListActivity module = open(ForumListActivity.class, next[0]);
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) module.findViewById(R.id.tablayout)).getChildAt(0);
        waitUntil("type tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The module's type tabs are built from a request. Three tabs must appear, the
                // third being 求助.
                return tabs.getChildCount() == 3;
            }
        });
        assertEquals("求助", ((TextView) tabs.getChildAt(2)).getText().toString());
    }

    @Test
    public void searchFindsPostsByKeyword() {
        post(1, 1, "伤寒论读书笔记");
        JSONObject wanted = post(2, 5, "针灸入门");
        View search = forumPage().getView().findViewById(R.id.searchEdit);
        search.performClick();
        ForumSearchActivity screen = open(ForumSearchActivity.class, nextStarted());
        // The keyword "针灸" matches only the second post's title, so one result is listed.
        type(screen, R.id.topEditText, "针灸");
        screen.findViewById(R.id.topRightBtn).performClick();
        ListView list = waitForRows((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView), 1);
        assertEquals("针灸入门", text(row(list, 0), R.id.titleText2));
        list.performItemClick(null, 0, 0);
        // The started intent's id extra is the found post's id.
        assertEquals(wanted.getIntValue("id"), nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void searchRefusesAnEmptyKeyword() {
        ForumSearchActivity screen = open(ForumSearchActivity.class, new Intent());
        screen.findViewById(R.id.topRightBtn).performClick();
        // Nothing typed and a blank entry give different toasts. An empty box yields 请输入关键词, two
        // spaces yield 关键词不能为空.
        waitForToast("请输入关键词");
        type(screen, R.id.topEditText, "  ");
        screen.findViewById(R.id.topRightBtn).performClick();
        waitForToast("关键词不能为空");
    }

    @Test
    public void detailShowsThePostItsCommentsAndOpensAPicture() {
        // Two pictures, a comment by user 2, and a reply to it by user 3 whose pid is that
        // comment's id.
        JSONObject p = post(1, 2, "求一张方子", server.store.host + "/uploads/1.jpg", server.store.host + "/uploads/2.jpg");
        JSONObject c = comment(p, 2, 0, "我也想要");
        comment(p, 3, c.getIntValue("id"), "同求");
        ForumDetailActivity screen = detail(p);
        assertEquals("求助", text(screen.getWindow().getDecorView(), R.id.typeText));
        // "浏览1次" shows that opening the detail counted one view on top of the 0 stored by post().
        assertEquals("浏览1次", text(screen.getWindow().getDecorView(), R.id.scanText));
        assertEquals("张三", text(screen.getWindow().getDecorView(), R.id.publisherNameText));
        // The reply is not a row of its own but sits under its parent comment, so one row is
        // expected and "共1条" counts it.
        ListView list = waitForRows((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView), 1);
        assertEquals("共1条", text(list, R.id.videpSortText));
        // row counts headers, so position 1 is the first comment after the post header. The
        // parent's row shows the reply as the replier's name and a colon, then @ and the
        // commenter's name.
        View row = row(list, 1);
        assertEquals("我也想要", text(row, R.id.title));
        assertEquals("王五:", text(row, R.id.subUserName));
        assertEquals("@李四 ", text(row, R.id.replayName));

        // The post's pictures are a nested list inside the header. Clicking its position 1 opens
        // the pager on the second picture, shown as "2/2".
        ListView pictures = (ListView) list.findViewById(R.id.pullToRefreshListViewpic);
        assertEquals(2, pictures.getAdapter().getCount());
        pictures.performItemClick(null, 1, 0);
        ImagePagerActivity pager = open(ImagePagerActivity.class, nextStarted());
        assertEquals("2/2", text(pager.getWindow().getDecorView(), R.id.imageIndexText));
    }

    @Test
    public void detailOfAMissingPostSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class);
        open(ForumDetailActivity.class, intent.putExtra("id", 999));
        waitForToast("帖子不存在");
    }

    @Test
    public void commentsAndRepliesShowUnderThePostAndTheirParent() {
        loginAs("13800000002");
        JSONObject p = post(1, 1, "谈谈桂枝汤");
        comment(p, 3, 0, "桂枝汤调和营卫");
        ForumDetailActivity screen = detail(p);
        PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView);
        waitForRows(view, 1);
        screen.findViewById(R.id.commitText).performClick();
        type(screen, R.id.commitEdit, "说得好");
        screen.findViewById(R.id.publishBtn).performClick();
        // The new comment is listed first, at position 1, which pushes the older comment to
        // position 2.
        ListView list = waitForRows(view, 2);
        assertEquals("说得好", text(row(list, 1), R.id.title));
        assertEquals("李四", text(row(list, 1), R.id.publisherNameText));

        // Tapping reply on the older comment puts its author's name into the box's hint as the
        // reply target.
        row(list, 2).findViewById(R.id.bt_pinglun).performClick();
        assertEquals("回复王五:", ((EditText) screen.findViewById(R.id.commitEdit)).getHint().toString());
        type(screen, R.id.commitEdit, "同意");
        screen.findViewById(R.id.publishBtn).performClick();
        final ListView l = list;
        // The reply does not add a row. It becomes the single child of subLayout in its parent's
        // row.
        waitUntil("reply under its parent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) row(l, 2).findViewById(R.id.subLayout)).getChildCount() == 1;
            }
        });
        View sub = ((ViewGroup) row(l, 2).findViewById(R.id.subLayout)).getChildAt(0);
        assertEquals("李四:", text(sub, R.id.subUserName));
        assertEquals("@王五 ", text(sub, R.id.replayName));
        assertEquals("同意", text(sub, R.id.subContent));

        // Tapping the shown reply makes that reply the target of the next comment.
        sub.performClick();
        type(screen, R.id.commitEdit, "补充一句");
        screen.findViewById(R.id.publishBtn).performClick();
        waitUntil("reply to the reply stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.store.find("forum_comments", "content", "补充一句") != null;
            }
        });
        // In the store, a reply to a comment has pid set to that comment and bid 0. A reply to
        // that reply keeps the same pid, the top comment, and puts the answered reply in bid, so
        // both stay one level under the top comment.
        JSONObject parent = server.store.find("forum_comments", "content", "桂枝汤调和营卫");
        JSONObject reply = server.store.find("forum_comments", "content", "同意");
        JSONObject second = server.store.find("forum_comments", "content", "补充一句");
        assertEquals(parent.getIntValue("id"), reply.getIntValue("pid"));
        assertEquals(0, reply.getIntValue("bid"));
        assertEquals(parent.getIntValue("id"), second.getIntValue("pid"));
        assertEquals(reply.getIntValue("id"), second.getIntValue("bid"));
    }

    @Test
    public void anEmptyCommentIsRefusedAndLoggedOutCommentingAsksToLogIn() {
        JSONObject p = post(1, 1, "空评论");
        ForumDetailActivity screen = detail(p);
        // Logged out, publish opens login before any content check. After logging in, the empty
        // box gives a toast and no comment is stored.
        screen.findViewById(R.id.publishBtn).performClick();
        assertOpensLogin();
        loginAs("13800000002");
        screen.findViewById(R.id.publishBtn).performClick();
        waitForToast("请输入评论内容");
        assertEquals(0, server.store.table("forum_comments").size());
    }

    @Test
    public void likingAndCollectingAPostToggleItsIconsAndCounts() {
        loginAs("13800000002");
        JSONObject p = post(1, 1, "点赞收藏");
        JSONObject c = comment(p, 1, 0, "楼主自评");
        ForumDetailActivity screen = detail(p);
        TextView zan = (TextView) screen.findViewById(R.id.zanText);
        assertEquals("0", zan.getText().toString());
        // The like count goes 0 → 1 → 0, and the top icon switches with it. Liking adds a type 8
        // dynamic whose uid is the post's author, 1.
        zan.performClick();
        waitForText(screen, R.id.zanText, "1");
        assertEquals(R.drawable.luntan_btn_praise, iconOf(zan, 1));
        assertEquals(1, lastDynamic(8).getIntValue("uid"));
        zan.performClick();
        waitForText(screen, R.id.zanText, "0");
        assertEquals(R.drawable.luntan_btn_bottompraise, iconOf(zan, 1));

        final TextView collect = (TextView) screen.findViewById(R.id.collectText);
        // Collecting stores a collections row for the post with uid 2 and type 1. Collecting again
        // removes it, and the top icon changes each time.
        collect.performClick();
        waitUntil("collected icon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return iconOf(collect, 1) == R.drawable.collect_sel;
            }
        });
        JSONObject collection = server.store.find("collections", "target_id", p.getIntValue("id"));
        assertEquals(2, collection.getIntValue("uid"));
        assertEquals(1, collection.getIntValue("type"));
        collect.performClick();
        waitUntil("uncollected icon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return iconOf(collect, 1) == R.drawable.luntan_btn_bottomcollect;
            }
        });
        assertNull(server.store.find("collections", "target_id", p.getIntValue("id")));

        // a comment's like
        final ListView list = waitForRows((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView), 1);
        // A comment's like uses the left icon (side 0), unlike the post's top one. It stores a
        // forum_comment_lauds row by user 2 naming the comment and adds a type 9 dynamic for the
        // comment's author.
        row(list, 1).findViewById(R.id.zanText).performClick();
        waitUntil("liked comment icon", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return iconOf((TextView) row(list, 1).findViewById(R.id.zanText), 0) == R.drawable.luntan_btn_praise;
            }
        });
        assertEquals(c.getIntValue("id"), server.store.find("forum_comment_lauds", "uid", 2).getIntValue("comment_id"));
        assertEquals(1, lastDynamic(9).getIntValue("uid"));
    }

    @Test
    public void likingLoggedOutAsksToLogIn() {
        ForumDetailActivity screen = detail(post(1, 1, "未登录点赞"));
        screen.findViewById(R.id.zanText).performClick();
        assertOpensLogin();
        // Logged out, the like opens login and nothing is stored in forum_lauds.
        assertEquals(0, server.store.table("forum_lauds").size());
    }

    @Test
    public void publishingWithTwoPicturesAddsThePostToItsTypesList() throws Exception {
        loginAs("13800000001");
        // ll_fatie on the 论坛 page starts the publish screen.
        forumPage().getView().findViewById(R.id.ll_fatie).performClick();
        PublishForumActivity screen = open(PublishForumActivity.class, nextStarted());
        choosePrefix(screen);
        type(screen, R.id.titleEdit, "我的第一帖");
        type(screen, R.id.summaryEdit, "附图两张");
        screen.findViewById(R.id.selectImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Each file's third byte is its index, 0 or 1, so the two uploads can be told apart
        // afterwards.
        Uri[] pictures = new Uri[2];
        for (int i = 0; i < 2; i++) {
            // the second picture's name has no extension
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), i == 0 ? "tu0.jpg" : "tu1");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{1, 2, (byte) i});
            }
            pictures[i] = Uri.fromFile(picture);
        }
        // Both Uris go back as ClipData, as a multi-select picker returns them, with no data Uri
        // set on the result.
        ClipData clip = ClipData.newRawUri("", pictures[0]);
        clip.addItem(new ClipData.Item(pictures[1]));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        screen.findViewById(R.id.submitBtn).performClick();
        waitForToast("发帖成功！");
        assertTrue(screen.isFinishing());
        JSONObject stored = server.store.find("forums", "title", "我的第一帖");
        // type_id 1 is the prefix that choosePrefix selected.
        assertEquals(1, stored.getIntValue("type_id"));
        assertEquals(2, stored.getJSONArray("img").size());
        for (int i = 0; i < 2; i++) {
            // Skipping two bytes and reading the third gives back i. That shows both pictures were
            // uploaded, the one without an extension included, and in order.
            try (InputStream in = new URL(stored.getJSONArray("img").getString(i)).openStream()) {
                in.skip(2);
                assertEquals(i, in.read());
            }
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        ForumListActivity module = open(ForumListActivity.class, intent.putExtra("id", 1).putExtra("title", "经典"));
        // Waiting for the types request and then for the pager's adapter lets pagerList find page
        // 1's fragment, where the new post is listed.
        waitForCall("GET forum/types");
        waitUntil("type tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) module.findViewById(R.id.view_pager)).getAdapter() != null;
            }
        });
        ListView list = waitForRows(pagerList(module, 1), 1);
        // a post with two or more pictures shows its title over the grid of them
        View row = row(list, 0);
        assertEquals("我的第一帖", text(row, R.id.titleText2));
        // multiply holds one child per picture, two here.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.multiply)).getChildCount());
    }

    @Test
    public void moduleTabLeftBeforeItsListArrivesIsLeftAlone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumListActivity.class);
        // Opens module 1 and waits for its pager and for every pending answer. Then, with the
        // backend held, it refreshes page 0 and jumps to page 3, so the late list answer arrives
        // for a page whose view is gone. The test passes if that answer raises nothing.
        final ActivityController<ForumListActivity> module = Robolectric.buildActivity(ForumListActivity.class,
                intent.putExtra("id", 1).putExtra("title", "经典")).setup();
        waitUntil("type tabs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) module.get().findViewById(R.id.view_pager)).getAdapter() != null;
            }
        });
        waitAnswered();
        // the backend answers nothing while the test holds its store
        synchronized (server.store) {
            // setRefreshing starts a new list request for page 0 while the store is held, so that
            // request stays pending.
            pagerList(module.get(), 0).setRefreshing();
            // the last type's tab takes the first one's view away
            ((ViewPager) module.get().findViewById(R.id.view_pager)).setCurrentItem(3, false);
        }
        waitAnswered();
    }

    /** Picks the board 经典 and its prefix 讨论 on the publish screen. */
    private static void choosePrefix(PublishForumActivity screen) {
        ((Spinner) screen.findViewById(R.id.bankuaiText)).setSelection(5);
        // Board 5 was just selected, which loads its prefixes. The wait ends when the three
        // entries are there. Entry 1 is then chosen, and the looper is idled so the selection is
        // handled before the test goes on.
        final Spinner prefix = (Spinner) screen.findViewById(R.id.qianzuiText);
        waitUntil("prefixes", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefix.getAdapter() != null && prefix.getAdapter().getCount() == 3;
            }
        });
        prefix.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishingChecksPrefixTitleAndContentAndPostsAFormWithoutPictures() {
        forumPage().getView().findViewById(R.id.ll_fatie).performClick();
        // Logged out, the publish entry opens login instead of the form.
        assertOpensLogin();
        loginAs("13800000001");
        PublishForumActivity screen = open(PublishForumActivity.class, new Intent());
        View submit = screen.findViewById(R.id.submitBtn);
        // Submit checks prefix, then title, then content, and toasts the first one missing.
        submit.performClick();
        assertEquals("请选择帖子前缀", lastToast());
        choosePrefix(screen);
        submit.performClick();
        assertEquals("请输入帖子标题", lastToast());
        type(screen, R.id.titleEdit, "无图帖");
        submit.performClick();
        assertEquals("请输入帖子内容", lastToast());
        type(screen, R.id.summaryEdit, "只有文字");
        submit.performClick();
        waitForToast("发帖成功！");
        // Without pictures the post is still sent, and it is stored with an empty img array.
        assertEquals(0, server.store.find("forums", "title", "无图帖").getJSONArray("img").size());
    }

    @Test
    public void followingFromThePostAndTheProfileShowsTheState() {
        loginAs("13800000002");
        // Clears user 2's follows, so no seeded follow makes a button start as 已关注.
        for (JSONObject row : server.store.findAll("follows", "uid", 2)) {
            server.store.delete("follows", row);
        }
        JSONObject p = post(1, 1, "关注作者");
        comment(p, 3, 0, "路过");
        ForumDetailActivity screen = detail(p);
        ListView list = waitForRows((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView), 1);

        // a commenter's profile follows that commenter
        row(list, 1).findViewById(R.id.publisherImg).performClick();
        // The commenter is user 3. Following from that profile stores the row (2, 3) and leaves
        // the author, user 1, unfollowed.
        OtherThemeActivity commenter = open(OtherThemeActivity.class, nextStarted());
        commenter.findViewById(R.id.guanzhuBtn).performClick();
        waitForText(commenter, R.id.guanzhuBtn, "已关注");
        assertNotNull(follow(2, 3));
        assertNull(follow(2, 1));

        // the author, from the post's header, then from the author's profile
        TextView follow = (TextView) list.findViewById(R.id.guanzhuBtn);
        // The author's follow button is reached through the list because the post header is one of
        // its headers. It starts as "+关注".
        assertEquals("+关注", follow.getText().toString());
        follow.performClick();
        waitForText(screen, R.id.guanzhuBtn, "已关注");
        assertNotNull(follow(2, 1));
        // Following the author adds a type 1 dynamic with the author as uid.
        assertEquals(1, lastDynamic(1).getIntValue("uid"));
        list.findViewById(R.id.publisherNameText).performClick();
        OtherThemeActivity author = open(OtherThemeActivity.class, nextStarted());
        // The author's profile shows 已关注 for the follow made from the post. Unfollowing there
        // deletes the row and turns the button back to "+关注".
        assertEquals("已关注", text(author.getWindow().getDecorView(), R.id.guanzhuBtn));
        author.findViewById(R.id.guanzhuBtn).performClick();
        waitForText(author, R.id.guanzhuBtn, "+关注");
        assertNull(follow(2, 1));
    }

    private static JSONObject follow(int uid, int fuid) {
        // Finds the row in which uid follows fuid, or null when there is none.
        for (JSONObject row : server.store.findAll("follows", "uid", uid)) {
            if (row.getIntValue("fuid") == fuid) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void anotherUsersProfileShowsThemAndTheirPosts() {
        // Three posts, two of them by user 1. That user's profile lists only those two, newest
        // first.
        post(1, 1, "张三的第一帖");
        JSONObject p = post(1, 3, "张三的第二帖");
        post(2, 1, "李四的帖子");
        ForumDetailActivity screen = detail(p);
        screen.findViewById(R.id.publisherNameText).performClick();
        Intent next = nextStarted();
        assertEquals(1, next.getIntExtra("id", 0));
        OtherThemeActivity profile = open(OtherThemeActivity.class, next);
        waitForText(profile, R.id.videoTitleText, "张三");
        // This user has no follows or likes in the store, so both counts on the profile are 0.
        assertEquals("关注 0 | 获赞 0", text(profile.getWindow().getDecorView(), R.id.infoText));
        ListView list = waitForRows(pagerList(profile, 0), 2);
        assertEquals("张三的第二帖", text(row(list, 0), R.id.titleText));
        assertEquals("张三的第一帖", text(row(list, 1), R.id.titleText));
        list.performItemClick(null, 0, 0);
        assertEquals(p.getIntValue("id"), nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void deletingMyPostRemovesItFromMyList() {
        loginAs("13800000001");
        JSONObject mine = post(1, 1, "要删的帖子");
        // currentItem 0 opens the pager on its first page, the user's own posts.
        MyThemeActivity screen = open(MyThemeActivity.class, new Intent().putExtra("currentItem", 0));
        PullToRefreshListView view = pagerList(screen, 0);
        ListView list = waitForRows(view, 1);
        // Deleting the only row removes the post from the store. The list reloads with non-null,
        // empty data, which is what waitForRows with 0 requires.
        row(list, 0).findViewById(R.id.closeImage1).performClick();
        waitForRows(view, 0);
        assertNull(server.store.find("forums", "id", mine.getIntValue("id")));
    }

    @Test
    public void anotherUsersPostIsNotDeleted() {
        loginAs("13800000001");
        // User 1 taps delete on user 2's post from that user's profile. The delete request is sent
        // and the list is fetched again, yet the post is still stored afterwards.
        final JSONObject theirs = post(2, 1, "别人的帖子");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherThemeActivity.class);
        OtherThemeActivity profile = open(OtherThemeActivity.class, intent.putExtra("id", 2));
        ListView list = waitForRows(pagerList(profile, 0), 1);
        row(list, 0).findViewById(R.id.closeImage1).performClick();
        waitForCall("DELETE forum/del/");
        waitForCall("GET forum/userForums");
        assertNotNull(server.store.find("forums", "id", theirs.getIntValue("id")));
    }

    @Test
    public void sharingAPostOpensTheShareWithItsLink() {
        final JSONObject p = post(1, 1, "分享此帖");
        ForumDetailActivity screen = detail(p);
        screen.findViewById(R.id.shareBtn).performClick();
        // The expected link is the host, then /share/3/, then the post id. The share's title is
        // the post title.
        final String link = server.store.host + "/share/3/" + p.getIntValue("id");
        waitUntil("share opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShareAction share = ShareAction.getLastOpened();
                return share != null && link.equals(share.getMedia().toUrl());
            }
        });
        assertEquals("分享此帖", ShareAction.getLastOpened().getMedia().getTitle());
    }
}
