/*
 * Covers two screens a logged-in user reaches. The first is the lecture application form, where
 * the tests check validation, the file picker and the upload of the chosen document. The second is
 * the subscriptions screen opened from the 我的 tab, with one list per course type and removal of a
 * subscription from each. The form comes from form(), which waits until the banner has its single
 * page, and is filled through type and pick. pick writes a real file to the cache directory and
 * hands its file Uri back as the picker's result. Store rows the tests add are removed in finally
 * blocks.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.activities.MySubscribeActivity;
import com.valrivik.fourgentlemen.activities.OpenSchoolActivity;
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;
import com.valrivik.fourgentlemen.fragments.MyArticleFragment;
import com.valrivik.fourgentlemen.fragments.MyFragment;
import com.valrivik.fourgentlemen.fragments.MyVideoFragment;
import com.valrivik.fourgentlemen.fragments.SubVoiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying to open a lecture (OpenSchoolActivity) and my subscriptions (MySubscribeActivity, from
 * 我的) with unsubscribing.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMineTest extends CourseSupport {

    /**
     * Sets the text directly, without key events. That is enough because the form reads the fields
     * only when submit is tapped.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Picks a file of this name through the system picker the screen opens. */
    private static void pick(OpenSchoolActivity screen, String name) throws Exception {
        // The tap must start the picker for a result first. receiveResult then answers that same
        // request, so the screen's result handler sees its own request code.
        tap(screen.findViewById(R.id.openFileBtn));
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A real file is written so the screen can take its name and, on submit, its bytes. The
        // upload test reads the same text back from the stored URL.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("讲座大纲".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static OpenSchoolActivity form() {
        // The screen is built without an intent extra, since the form needs none.
        final OpenSchoolActivity screen = Robolectric.buildActivity(OpenSchoolActivity.class).setup().get();
        waitUntil("page picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner's first child is its ViewPager, whose adapter stays null until the
                // picture list arrives. One page means the startup request has been answered
                // before the test types.
                ViewPager pager = (ViewPager) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0);
                return pager.getAdapter() != null && pager.getAdapter().getCount() == 1;
            }
        });
        return screen;
    }

    @Test
    public void lectureApplicationGoesUpWithItsDocument() throws Exception {
        JSONObject user = loginAs("13800000003");
        OpenSchoolActivity screen = form();
        type(screen, R.id.nameText, "王五");
        type(screen, R.id.mobileText, "13900000003");
        type(screen, R.id.infoText, "从事针灸临床二十年");
        ((RadioGroup) screen.findViewById(R.id.openTypeGroup)).check(R.id.articleSchoolRadio);
        pick(screen, "大纲.pdf");
        // A .pdf is accepted, and its file name appears in fileText.
        assertEquals("大纲.pdf", text(screen.getWindow().getDecorView(), R.id.fileText));
        try {
            tap(screen.findViewById(R.id.submitBtn));
            // The success toast comes after the application and its document are stored, and the
            // screen finishes itself.
            waitUntil("applied", toast("开通成功！"));
            assertTrue(screen.isFinishing());
            List<JSONObject> applies = server.store.findAll("course_applies", "uid", user.getIntValue("id"));
            assertEquals(1, applies.size());
            assertEquals(2, applies.get(0).getIntValue("type"));
            assertEquals("从事针灸临床二十年", applies.get(0).getString("introduce"));
            // enclosuer is the stored field holding the uploaded document's URL. The \A delimiter
            // matches only at the start of input, so next() returns the whole stream. Getting back
            // "讲座大纲" proves the bytes written in pick were uploaded.
            try (InputStream in = new URL(applies.get(0).getString("enclosuer")).openStream()) {
                assertEquals("讲座大纲", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } finally {
            removeAll("course_applies", "uid", user.getIntValue("id"));
        }
    }

    @Test
    public void lectureFormRefusesMissingFieldsAndAskedToLogIn() throws Exception {
        OpenSchoolActivity screen = form();
        View submit = screen.findViewById(R.id.submitBtn);
        // Each tap reports only the first unmet rule, in this order: name, mobile present, mobile
        // valid, introduction, document, and finally login.
        tap(submit);
        assertEquals("请输入您的真实姓名", lastToast());
        type(screen, R.id.nameText, "王五");
        tap(submit);
        assertEquals("请输入您的手机号码", lastToast());
        // "12345" fills the mobile field but fails the mobile check, so the toast changes from
        // missing to incorrect.
        type(screen, R.id.mobileText, "12345");
        tap(submit);
        assertEquals("手机号码不正确", lastToast());
        type(screen, R.id.mobileText, "13900000003");
        tap(submit);
        assertEquals("请输入个人介绍", lastToast());
        type(screen, R.id.infoText, "介绍");
        // A .jpg and a name without an extension are both refused, leaving fileText empty each
        // time.
        pick(screen, "photo.jpg");
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.fileText));
        pick(screen, "outline");
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.fileText));
        // a document from a provider that gives no file path
        tap(screen.findViewById(R.id.openFileBtn));
        // A content Uri from the downloads provider gives the screen no file path. It refuses that
        // Uri with a toast, and submit still asks for a document.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/12")));
        assertEquals("无法读取该文件，请选择本地文件", lastToast());
        tap(submit);
        assertEquals("请选择内容节选", lastToast());
        // With a .docx picked, every field check passes. The submission then ends with the 请先登录
        // toast, and no application row is stored because no one is logged in.
        pick(screen, "outline.docx");
        tap(submit);
        waitUntil("refused", toast("请先登录"));
        assertTrue(server.store.table("course_applies").isEmpty());
    }

    @Test
    public void subscriptionTabsLeftBeforeTheirListsArriveAreLeftAlone() {
        loginAs("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 5 of the bottom bar is the 我的 tab, whose page holds the subscriptions link.
        tap(((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(5));
        clearStarted();
        // the backend answers nothing while the test holds its store
        synchronized (server.store) {
            tap(page(main, MyFragment.class).findViewById(R.id.subscribeText));
            MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class,
                    opened(MySubscribeActivity.class)).setup().get();
            // the third tab takes the first one's view away
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        }
        waitAnswered();
    }

    private static ListView list(View page, int id) {
        // The pull-to-refresh wrapper holds the real ListView, and rows and headers are read from
        // that.
        return ((PullToRefreshListView) page.findViewById(id)).getRefreshableView();
    }

    @Test
    public void mySubscriptionsListEachTypeAndUnsubscribe() {
        JSONObject user = loginAs("13800000003");
        // Six subscriptions across the types. Per the checks below, 1 is a video course, 4 an
        // article, and 7, 8, 9 and 10 are voice courses.
        for (int course : new int[]{1, 4, 7, 9, 10, 8}) {
            JSONObject row = new JSONObject();
            row.put("uid", user.getIntValue("id"));
            row.put("course_id", course);
            server.store.insert("subscriptions", row);
        }
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(((RadioGroup) main.findViewById(R.id.bottomBar)).getChildAt(5));
            clearStarted();
            tap(page(main, MyFragment.class).findViewById(R.id.subscribeText));
            MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class, opened(MySubscribeActivity.class))
                    .setup().get();

            ListView videos = list(page(screen, MyVideoFragment.class), R.id.pullToRefreshListView);
            waitRows(videos, 1);
            assertEquals("伤寒论精讲", text(row(videos, 0), R.id.videoTitleText));
            // Item clicks pass the header count as the position, so the click lands on the first
            // data row, not on a header.
            videos.performItemClick(null, videos.getHeaderViewsCount(), 0);
            opened(VideoDetailActivity.class, 1);
            // Removing the only video subscription leaves the list with its single 暂无数据 row.
            tap(row(videos, 0).findViewById(R.id.closeImage1));
            waitEmpty(videos);
            assertEquals(null, subscription(user, 1));

            ListView articles = list(page(screen, MyArticleFragment.class), R.id.pullToRefreshListView);
            waitRows(articles, 1);
            articles.performItemClick(null, articles.getHeaderViewsCount(), 0);
            opened(ArticleDetailActivity.class, 4);

            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(2, false);
            // The voice page packs up to three courses into each row. Four voice subscriptions
            // therefore give 2 rows, with three courses in row 0 and one in row 1.
            ListView voices = list(page(screen, SubVoiceFragment.class), R.id.pullToRefreshGridView);
            waitRows(voices, 2);
            assertEquals("养生四季谈", text(row(voices, 0), R.id.voiceTitle2));
            // Layout 3 is the third course of row 0, course 10.
            tap(row(voices, 0).findViewById(R.id.voiceListItemLayout3));
            opened(VoiceDetailActivity.class, 10);
            // scrolling, the list hands row 0's view back for row 1, which holds one course
            View reused = voices.getAdapter().getView(voices.getHeaderViewsCount() + 1, row(voices, 0), voices);
            assertEquals("方剂歌诀", text(reused, R.id.voiceTitle1));
            assertEquals(View.GONE, reused.findViewById(R.id.voiceListItemLayout2).getVisibility());
            assertEquals(View.GONE, reused.findViewById(R.id.voiceListItemLayout3).getVisibility());
            // closeImage2 removes the second course of row 0, course 9. The later courses move up
            // a slot, so slot 2 of row 0 then shows "中医故事汇".
            tap(row(voices, 0).findViewById(R.id.closeImage2));
            waitRowText(voices, 0, R.id.voiceTitle2, "中医故事汇");
            assertEquals(null, subscription(user, 9));
        } finally {
            removeAll("subscriptions", "uid", user.getIntValue("id"));
        }
    }
}
