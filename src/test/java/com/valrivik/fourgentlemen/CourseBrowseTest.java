/*
 * Checks the home page, the school tab and screen, the video, article and voice course lists, and
 * the course search against the courses the backend store is seeded with. Each test builds an
 * activity under Robolectric and waits, through helpers inherited from CourseSupport, for text or
 * row counts filled in by replies. It then taps entries and uses opened to check which screen was
 * started and, where an id is given, for which course. Courses added for a refresh are deleted
 * again in finally blocks. The two small helpers at the top count banner pictures and unwrap the
 * list view.
 */
package com.valrivik.fourgentlemen;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.activities.ArticleListActivity;
import com.valrivik.fourgentlemen.activities.ForumActivity;
import com.valrivik.fourgentlemen.activities.OpenSchoolActivity;
import com.valrivik.fourgentlemen.activities.SchoolActivity;
import com.valrivik.fourgentlemen.activities.SearchActivity;
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.activities.VideoListActivity;
import com.valrivik.fourgentlemen.activities.VideoShowActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;
import com.valrivik.fourgentlemen.activities.VoiceListAcitivity;
import com.valrivik.fourgentlemen.fragments.HomeFragment;
import com.valrivik.fourgentlemen.fragments.HomeTsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The home page, the school page (tab and screen), the course lists of each type and the course
 * search, against the stand-in's seeded courses.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseBrowseTest extends CourseSupport {

    private static int bannerPictures(View root) {
        // The banner view's first child is its ViewPager. An adapter that is not set yet counts as
        // zero pictures, so callers can poll before the reply arrives.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static ListView list(View root) {
        // Unwraps the pull-to-refresh wrapper to its inner ListView, whose rows and header count
        // the tests use.
        return ((PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    @Test
    public void homePageShowsBannerAndOneCoursePerTypeAndOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main, HomeFragment.class);
        // Each title fills in only after the reply, so the titles are awaited and the author and
        // chapter count are read once they are in.
        waitText(home, R.id.videoTitleText, "伤寒论精讲");
        waitText(home, R.id.articleTitleText, "金匮要略讲义");
        waitText(home, R.id.voiceTitleText, "黄帝内经音频课");
        assertEquals("王雪", text(home, R.id.articleUserNameText));
        assertEquals("2节", text(home, R.id.articleBookNumText));
        // The home banner holds two pictures; the school tab's banner holds three.
        assertEquals(2, bannerPictures(home));
        // Clearing earlier started intents lets each opened check below see only the screen that
        // its own tap started.
        clearStarted();
        tap(home.findViewById(R.id.videoLayout));
        // Courses 1, 4 and 7 are the first video, article and voice courses shown.
        opened(VideoDetailActivity.class, 1);
        tap(home.findViewById(R.id.articleLayout));
        opened(ArticleDetailActivity.class, 4);
        tap(home.findViewById(R.id.voiceLayout));
        opened(VoiceDetailActivity.class, 7);
        // The two arrays run in parallel: the tap at index i must start the screen at index i, so
        // both must keep the same length and order.
        int[] taps = {R.id.spxBtn, R.id.xultBtn, R.id.xuBtn, R.id.videoMoreText, R.id.articleMoreText,
                R.id.voiceMoreText, R.id.searchEdit};
        Class<?>[] screens = {SchoolActivity.class, ForumActivity.class, VideoShowActivity.class,
                VideoListActivity.class, ArticleListActivity.class, VoiceListAcitivity.class, SearchActivity.class};
        for (int i = 0; i < taps.length; i++) {
            tap(home.findViewById(taps[i]));
            opened(screens[i]);
        }
    }

    private static void showsTwoCoursesPerType(View school) {
        // Only the second entries are awaited; the first ones are then read at once. Video titles
        // carry their chapter count, as in (共2节), while article and voice titles do not, and the
        // third article slot stays hidden with only two articles.
        waitText(school, R.id.videoTitleText2, "针灸取穴实操(共2节)");
        waitText(school, R.id.articleTitleText2, "本草纲目选读");
        waitText(school, R.id.voiceTitleText2, "方剂歌诀");
        assertEquals("伤寒论精讲(共2节)", text(school, R.id.videoTitleText1));
        assertEquals("金匮要略讲义", text(school, R.id.articleTitleText1));
        assertEquals("黄帝内经音频课", text(school, R.id.voiceTitleText));
        assertEquals(View.GONE, school.findViewById(R.id.articleSchoolLayout3).getVisibility());
        clearStarted();
        tap(school.findViewById(R.id.videoSchoolLayout2));
        opened(VideoDetailActivity.class, 2);
        tap(school.findViewById(R.id.articleSchoolLayout1));
        opened(ArticleDetailActivity.class, 4);
        tap(school.findViewById(R.id.voiceSchoolLayout2));
        opened(VoiceDetailActivity.class, 8);
        tap(school.findViewById(R.id.openText));
        opened(OpenSchoolActivity.class);
    }

    @Test
    public void schoolTabAndSchoolScreenShowTwoCoursesPerType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The school tab is the bottom bar's second child, at index 1.
        tap(((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(1));
        final View school = page(main, HomeTsFragment.class);
        showsTwoCoursesPerType(school);
        // The school banner fills in apart from the course rows, so its three pictures are awaited
        // on their own.
        waitUntil("school banner", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bannerPictures(school) == 3;
            }
        });

        // The stand-alone school screen passes the same check, run on its decor view.
        SchoolActivity screen = Robolectric.buildActivity(SchoolActivity.class).setup().get();
        assertEquals("学堂", text(screen.getWindow().getDecorView(), R.id.topTitleText));
        showsTwoCoursesPerType(screen.getWindow().getDecorView());
    }

    @Test
    public void courseListsShowEveryCourseOfTheirTypeAndRefreshOnPull() {
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        ListView videoList = list(videos.getWindow().getDecorView());
        // Three video courses are listed. The second row, 针灸取穴实操, carries the VIP icon.
        waitRows(videoList, 3);
        assertEquals("针灸取穴实操", text(row(videoList, 1), R.id.videoTitleText));
        assertEquals(View.VISIBLE, row(videoList, 1).findViewById(R.id.vipIconImage).getVisibility());
        // A free video course is added, and the pull to refresh must raise the row count to 4. The
        // course is deleted even if the wait fails.
        JSONObject added = freeCourse(1, "新课");
        try {
            ((PullToRefreshListView) videos.findViewById(R.id.pullToRefreshListView)).setRefreshing();
            waitRows(videoList, 4);
        } finally {
            server.store.delete("courses", added);
        }
        clearStarted();
        // performItemClick positions count header rows, so the header count is added first: +2 is
        // the third row, which is course 3.
        videoList.performItemClick(null, videoList.getHeaderViewsCount() + 2, 0);
        opened(VideoDetailActivity.class, 3);

        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ListView articleList = list(articles.getWindow().getDecorView());
        waitRows(articleList, 3);
        assertEquals("王雪", text(row(articleList, 0), R.id.videoUserNameText));
        // +1 is the second article row, which is course 5.
        articleList.performItemClick(null, articleList.getHeaderViewsCount() + 1, 0);
        opened(ArticleDetailActivity.class, 5);

        VoiceListAcitivity voices = Robolectric.buildActivity(VoiceListAcitivity.class).setup().get();
        ListView voiceList = list(voices.getWindow().getDecorView());
        waitRows(voiceList, 2);
        View second = row(voiceList, 1);
        assertEquals("中医故事汇", text(second, R.id.voiceTitle1));
        // Voice rows hold courses in several slots. The second row fills only its first slot, and
        // tapping slot 3 of the first row opens course 9.
        assertEquals(View.GONE, second.findViewById(R.id.voiceListItemLayout2).getVisibility());
        tap(row(voiceList, 0).findViewById(R.id.voiceListItemLayout3));
        opened(VoiceDetailActivity.class, 9);
        // a course without a picture shows with the fallback one
        JSONObject bare = freeCourse(3, "无图音频课");
        try {
            ((PullToRefreshListView) voices.findViewById(R.id.pullToRefreshListView)).setRefreshing();
            // The new course lands in slot 2 of the second row, the slot that was hidden before.
            waitRowText(voiceList, 1, R.id.voiceTitle2, "无图音频课");
        } finally {
            server.store.delete("courses", bare);
        }
    }

    /** Stores a free course of this type and title, with no picture. */
    private static JSONObject freeCourse(int type, String title) {
        // Only type, title and price 0 are set. insert returns the stored row, which the finally
        // blocks hand back to delete.
        JSONObject course = new JSONObject();
        course.put("type", type);
        course.put("title", title);
        course.put("price", 0);
        return server.store.insert("courses", course);
    }

    private static SearchActivity search(String keyword) {
        // Only fills in the keyword; callers choose whether the search starts from the button or
        // from the keyboard action.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.topEditText)).setText(keyword);
        return screen;
    }

    @Test
    public void searchListsMatchingCoursesOfAnyTypeAndNothingForNoMatch() {
        // 讲 matches three courses of different types. The second result is the article 金匮要略讲义,
        // course 4, and the third is voice course 7.
        SearchActivity screen = search("讲");
        tap(screen.findViewById(R.id.topRightBtn));
        ListView results = list(screen.getWindow().getDecorView());
        waitRows(results, 3);
        assertEquals("金匮要略讲义", text(row(results, 1), R.id.videoTitleText));
        clearStarted();
        results.performItemClick(null, results.getHeaderViewsCount() + 1, 0);
        opened(ArticleDetailActivity.class, 4);
        results.performItemClick(null, results.getHeaderViewsCount() + 2, 0);
        opened(VoiceDetailActivity.class, 7);

        SearchActivity none = search("没有这门课");
        ((EditText) none.findViewById(R.id.topEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView empty = list(none.getWindow().getDecorView());
        // A keyword that matches nothing leaves the list with no rows.
        waitEmpty(empty);
    }

    @Test
    public void searchRefusesAnEmptyKeyword() {
        // The call count is taken first, so an equal count at the end shows that neither empty
        // search reached the backend.
        int before = server.calls.size();
        SearchActivity screen = search("");
        tap(screen.findViewById(R.id.topRightBtn));
        // The button and the keyboard action refuse with different toasts.
        assertEquals("请输入搜索内容", lastToast());
        ((EditText) screen.findViewById(R.id.topEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", lastToast());
        assertEquals(before, server.calls.size());
    }
}
