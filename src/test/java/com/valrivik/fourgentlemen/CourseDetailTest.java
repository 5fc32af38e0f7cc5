/*
 * Drives the course detail screens for video, article and voice courses under Robolectric against
 * the backend reached through the inherited server. It checks the header texts, the chapter list,
 * which chapters open which player or reader, subscribing and sharing. Each test builds a screen
 * with open, which puts the course id in the "id" extra, then waits on texts or rows because the
 * screen fills in only after its requests are answered. clearStarted comes before a tap so that
 * opened reads the intent that tap started. Rows a test adds to server.store are removed in a
 * finally block, so later tests see the seeded data.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.valrivik.fourgentlemen.activities.ArticleActivity;
import com.valrivik.fourgentlemen.activities.ArticleDetailActivity;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.VedioActivity;
import com.valrivik.fourgentlemen.activities.VideoDetailActivity;
import com.valrivik.fourgentlemen.activities.VoiceActivity;
import com.valrivik.fourgentlemen.activities.VoiceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A course's detail screen (video, article, voice) with its chapter list, opening chapters,
 * subscribing (free, paid, as a VIP, logged out) and sharing the course.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CourseSupport {

    /**
     * Runs the screen through setup (create, start, resume) with the course id in the "id" extra.
     * It returns the decor view so that findViewById reaches every view in the window.
     */
    private static View open(Class<? extends Activity> screen, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * All three detail screens keep their chapters in a ListView with the id videoListView, so one
     * helper serves video, article and voice.
     */
    private static ListView chapters(View detail) {
        return (ListView) detail.findViewById(R.id.videoListView);
    }

    @Test
    public void videoCourseShowsItsDetailAndChaptersAndOpensOnlyFreeOnesUntilSubscribed() {
        loginAs("13800000001");
        View detail = open(VideoDetailActivity.class, 1);
        waitText(detail, R.id.videoTitleText, "伤寒论精讲");
        assertEquals("共2讲    观看120次", text(detail, R.id.courseInfoText));
        assertEquals("共2集讲座", text(detail, R.id.videoTotalText));
        assertEquals("桂枝汤证", text(detail, R.id.videoUpdateTitleText));
        assertEquals("免费订阅", text(detail, R.id.loginBtn));
        // The pay hint stays hidden for a free course. The paid course in a later test shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.payHintText).getVisibility());
        ListView list = chapters(detail);
        waitRows(list, 2);
        assertEquals("太阳病提纲", text(row(list, 0), R.id.videoTitleText));
        assertEquals("12:30", text(row(list, 0), R.id.videoTimeText));
        // Only the first chapter carries the free badge. That decides the two taps below: the
        // second chapter is refused with a toast and starts nothing, while the first opens the
        // player.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.freeTitleText).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.freeTitleText).getVisibility());
        clearStarted();
        list.performItemClick(null, 1, 0);
        assertEquals("请订阅后再观看！", lastToast());
        assertNull(nextStarted());
        list.performItemClick(null, 0, 0);
        opened(VedioActivity.class, 1);

        // Tapping the sort text reverses the chapter order, so row 0 becomes "桂枝汤证", the title the
        // header names as the latest update.
        tap(detail.findViewById(R.id.videpSortText));
        waitRowText(list, 0, R.id.videoTitleText, "桂枝汤证");
    }

    @Test
    public void articleAndVoiceCoursesOpenTheirChapterScreens() {
        loginAs("13800000001");
        View article = open(ArticleDetailActivity.class, 4);
        waitText(article, R.id.articleTeacherText, "作者:王雪");
        ListView list = chapters(article);
        waitRows(list, 2);
        assertEquals("1讲", text(row(list, 0), R.id.numberText));
        assertEquals("阅读 30    2026-01-08 08:00:00", text(row(list, 0), R.id.videoSummaryText));
        clearStarted();
        list.performItemClick(null, 0, 0);
        // opened returns the intent, so the reader below is built from exactly what the detail
        // screen sent.
        Intent reading = opened(ArticleActivity.class);
        View reader = Robolectric.buildActivity(ArticleActivity.class, reading).setup().get().getWindow().getDecorView();
        waitText(reader, R.id.chapterTitleText, "脏腑经络先后病");
        // startsWith is used because the info line goes on after the author's name with text this
        // test does not check.
        assertTrue(text(reader, R.id.chapterInfoText).startsWith("主讲人：王雪"));
        // trim allows for whitespace the reader puts around the chapter body.
        assertEquals("夫治未病者，见肝之病，知肝传脾，当先实脾。", text(reader, R.id.chapterContentText).trim());

        View voice = open(VoiceDetailActivity.class, 7);
        waitText(voice, R.id.videoTitleText, "黄帝内经音频课");
        ListView voiceList = chapters(voice);
        waitRows(voiceList, 2);
        voiceList.performItemClick(null, 0, 0);
        // Voice course 7 opens its first chapter with id 10, which shows that the id extra names
        // the chapter, not the course.
        opened(VoiceActivity.class, 10);
    }

    @Test
    public void unknownCourseShowsTheBackendsMessage() {
        View detail = open(VideoDetailActivity.class, 999);
        // Waiting for the detail request first ties the toast below to the answer for course 999.
        waitForCall("GET school/courseDetail");
        waitUntil("toast", toast("课程不存在"));
        // with no course loaded there is nothing to share
        ShareAction before = ShareAction.getLastOpened();
        for (View screen : new View[]{detail, open(ArticleDetailActivity.class, 999), open(VoiceDetailActivity.class, 999)}) {
            tap(screen.findViewById(R.id.topRightBtn));
        }
        waitAnswered();
        assertEquals(before, ShareAction.getLastOpened());
    }

    @Test
    public void loggedOutSubscribeOrChapterTapOpensLogin() {
        View detail = open(VoiceDetailActivity.class, 9);
        ListView list = chapters(detail);
        waitRows(list, 1);
        clearStarted();
        // The call count taken here must not change. A logged-out tap on subscribe or on a chapter
        // goes to login without any request.
        int before = server.calls.size();
        tap(detail.findViewById(R.id.loginBtn));
        opened(LoginActivity.class);
        list.performItemClick(null, 0, 0);
        opened(LoginActivity.class);
        assertEquals(before, server.calls.size());
    }

    @Test
    public void freeCourseIsSubscribedAtOnceAndShowsAsSubscribed() {
        // loginAs returns the user row, whose id keys the subscription rows that are checked and
        // removed below.
        JSONObject user = loginAs("13800000002");
        View detail = open(VideoDetailActivity.class, 3);
        waitText(detail, R.id.loginBtn, "免费订阅");
        try {
            tap(detail.findViewById(R.id.loginBtn));
            // The subscribe button is hidden once the subscription succeeds, so its visibility is
            // the condition to wait for.
            waitUntil("subscribed", visibility(detail.findViewById(R.id.loginBtn), View.GONE));
            assertEquals("订阅成功", lastToast());
            assertNotNull(subscription(user, 3));
            ListView list = chapters(detail);
            list.performItemClick(null, 0, 0);
            // After subscribing, the first chapter of course 3 opens its player with chapter id 5.
            opened(VedioActivity.class, 5);
        } finally {
            removeAll("subscriptions", "uid", user.getIntValue("id"));
        }
    }

    @Test
    public void paidCourseGetsAnOrderForWeChatPayAndVipSubscribesFree() {
        JSONObject user = loginAs("13800000002");
        View detail = open(VoiceDetailActivity.class, 8);
        // A paid course shows its price on the button and makes the pay hint visible.
        waitText(detail, R.id.loginBtn, "订阅 ￥ 29.0");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.payHintText).getVisibility());
        try {
            tap(detail.findViewById(R.id.loginBtn));
            // Subscribing to a paid course first requests an order, which is stored as exactly one
            // course_orders row for the user. The payment step then stops with the toast because
            // no WeChat app is installed, so no subscription is stored and the button stays
            // visible.
            waitForCall("GET school/subScribe/");
            waitUntil("no WeChat here", toast("请先安装微信"));
            assertEquals(1, server.store.findAll("course_orders", "uid", user.getIntValue("id")).size());
            assertNull(subscription(user, 8));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.loginBtn).getVisibility());

            // Both the stored vip_type and AppConfig.IS_VIP are set before a fresh screen is
            // opened. That screen then offers the paid course free and subscribes without an
            // order.
            user.put("vip_type", 2);
            AppConfig.IS_VIP = true;
            View vip = open(VoiceDetailActivity.class, 8);
            waitText(vip, R.id.loginBtn, "免费订阅(已是VIP)");
            tap(vip.findViewById(R.id.loginBtn));
            waitUntil("subscribed", visibility(vip.findViewById(R.id.loginBtn), View.GONE));
            assertNotNull(subscription(user, 8));
        } finally {
            // Resets vip_type to 0 and removes the test's orders and subscriptions, so the seeded
            // user is unchanged for other tests.
            user.put("vip_type", 0);
            removeAll("course_orders", "uid", user.getIntValue("id"));
            removeAll("subscriptions", "uid", user.getIntValue("id"));
        }
    }

    @Test
    public void shareCourseHandsItsLinkToTheShareBoard() {
        View detail = open(ArticleDetailActivity.class, 5);
        waitText(detail, R.id.videoTitleText, "本草纲目选读");
        tap(detail.findViewById(R.id.topRightBtn));
        waitForCall("GET web/shareLink");
        waitUntil("share board", shareOf("本草纲目选读"));
        // The shared link is the backend host followed by /share/4/ and the course id, 5 here.
        assertEquals(server.store.host + "/share/4/5", ShareAction.getLastOpened().getMedia().toUrl());
        assertEquals("常用药物的性味归经。", ShareAction.getLastOpened().getMedia().getDescription());
    }
}
