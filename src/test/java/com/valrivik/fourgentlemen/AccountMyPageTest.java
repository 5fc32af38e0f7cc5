/*
 * Drives the 我的 page of MainActivity under Robolectric and checks each screen it opens against
 * what the backend stores: profile and VIP state, logout, picture uploads, VIP orders, the VIP
 * privilege text, feedback, the version check and download, about, and sharing. Most tests log in
 * with loginAs, build MainActivity through openMy, tap an entry and then read either visible text
 * or rows from server.store. The helpers text, waitText and waitToast hand their checks to the
 * inherited waitUntil, so text filled in by a later reply is awaited rather than read once. Tests
 * that change a user or a table row put it back in a finally block, so a failing assertion still
 * leaves the row as it was.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.valrivik.fourgentlemen.activities.AbountUsActivity;
import com.valrivik.fourgentlemen.activities.FeedBackActivity;
import com.valrivik.fourgentlemen.activities.GetVipActivity;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.VersionActivity;
import com.valrivik.fourgentlemen.activities.VipServiceInfoActivity;
import com.valrivik.fourgentlemen.fragments.MyFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 我的 page (MyFragment in MainActivity) and the screens it opens: profile and VIP state,
 * logout, head image and background, open VIP, VIP privileges, feedback, version, about, share.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountMyPageTest extends JobSupport {

    @Before
    public void freshCalls() {
        // Empties the recorded backend calls and the toast history before each test, so checks
        // such as server.calls.contains and lastToast only see what this test caused.
        server.calls.clear();
        ShadowToast.reset();
    }

    /** Settles the main looper, so ButterKnife's click debouncer (a static) is on again for the next test. */
    @After
    public void settle() {
        // Running the main looper's pending tasks here also keeps work posted near the end of one
        // test from running inside the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set only by openMy; tests that build their own activity leave it unset.
     */
    private MainActivity main;
    /** The 我的 page's view. */
    private View my;

    /** Opens MainActivity and taps 我的. */
    private void openMy() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // bottom tabs exist before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myTab).performClick();
        // Scans every attached fragment instead of asking the pager for its current page; if no
        // MyFragment is attached, my is not set and later findViewById calls on it fail.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                my = page.getView();
            }
        }
    }

    private String text(Object screen, int id) {
        // screen is either an Activity, whose decor view is searched, or a View; the id must name
        // a TextView or one of its subclasses, or the cast fails.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void waitText(final Object screen, final int id, final String text) {
        // The view is read again on each check, so text set later by a reply is matched; the
        // expected text also serves as the wait's description.
        waitUntil(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(screen, id));
            }
        });
    }

    private void waitToast(final String toast) {
        // Only the latest toast is compared, so a matching toast that was followed by another one
        // does not end the wait.
        waitUntil("toast " + toast, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(lastToast());
            }
        });
    }

    /** Taps the entry id of the 我的 page and opens the screen it started, checking its class. */
    private <T extends Activity> T openFromMy(int id, Class<T> screen) {
        // nextStarted takes the intent the tap started, and that same intent builds the screen, so
        // its extras reach the new activity.
        my.findViewById(id).performClick();
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Object field(Object object, String name) throws Exception {
        // Starts at the object's runtime class and climbs through its superclasses until one
        // declares the field, so private fields of a parent are found too; the loop ends only when
        // the field is found or an exception is thrown.
        Class<?> c = object.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
    }

    /** The URL or path the image view was last given to show (the model of its Glide request). */
    private static Object shown(ImageView view) throws Exception {
        // The tag is the request Glide stored on the view; field is used because model may be
        // declared on the request's own class or on any of its parents.
        return field(view.getTag(), "model");
    }

    @Test
    public void profileShowsNameAndVipState() {
        // loginAs returns the user's row, so the later puts change what the backend answers for
        // this user.
        JSONObject user = loginAs("13800000001");
        openMy();
        waitText(my, R.id.videoTitleText, "张三");
        assertEquals("开通VIP看全库", text(my, R.id.vipHintText));
        assertEquals(View.VISIBLE, my.findViewById(R.id.getVipBtn).getVisibility());
        // AppConfig.IS_VIP follows the profile reply as well as the screen.
        assertFalse(AppConfig.IS_VIP);
        // no earlier reply of the old profile arrives after the new one
        waitAnswered();
        // vip_type 2 with an expiry turns the hint into the expiry date and hides the open-VIP
        // button once the page loads the profile again.
        user.put("vip_type", 2);
        user.put("expire_vip_at", "2027-06-30");
        try {
            // Leaving for the home tab and coming back makes the page ask for the profile again.
            main.findViewById(R.id.homeTab).performClick();
            main.findViewById(R.id.myTab).performClick();
            waitText(my, R.id.vipHintText, "截止日期:2027-06-30");
            assertEquals(View.GONE, my.findViewById(R.id.getVipBtn).getVisibility());
            assertTrue(AppConfig.IS_VIP);
        } finally {
            // Puts back the non-VIP values that the first half asserted, even when an assertion
            // fails.
            user.put("vip_type", 0);
            user.put("expire_vip_at", "");
        }
    }

    @Test
    public void logoutClearsTokenAndShowsFirstPage() {
        loginAs("13800000001");
        openMy();
        my.findViewById(R.id.logoutText).performClick();
        // The confirmation is a PopupWindow rather than a dialog, so it is found as the
        // application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("退出登录？", ((TextView) popup.getContentView().findViewById(R.id.titleText)).getText());
        popup.getContentView().findViewById(R.id.confirmText).performClick();
        assertFalse(popup.isShowing());
        // Logout clears AppConfig.TOKEN and also writes an empty token to the shared preferences.
        // The null default shows that the key is present with an empty value rather than missing.
        assertEquals("", AppConfig.TOKEN);
        assertEquals("", AppConfig.getSpfs(main).getString("token", null));
        // After logout the pager returns to page 0 and the home tab is checked.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.homeTab)).isChecked());
        // 我的 asks for the login again instead of showing the old profile
        main.findViewById(R.id.myTab).performClick();
        // LoginActivity is started for a result, so its intent is read with
        // getNextStartedActivityForResult rather than nextStarted.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Taps the picture id, picks file in the system picker and waits until the user's field is stored. */
    private void pick(int id, File file, final JSONObject user, final String field) {
        // The tap opens an ACTION_GET_CONTENT picker. Its result is fed straight back with a file:
        // Uri, so no picker screen runs.
        my.findViewById(id).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The wait is on the user's row rather than the screen, because the upload ends with the
        // backend storing a URL in that field. An empty string counts as not stored yet.
        waitUntil(field + " stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !user.getString(field).isEmpty();
            }
        });
    }

    @Test
    public void changeHeadImageAndBackground() throws Exception {
        // The picked file holds the nine bytes of "png bytes"; they only have to come back
        // unchanged, so the same file serves both pictures.
        final JSONObject user = loginAs("13800000003");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        byte[] bytes = "png bytes".getBytes("UTF-8");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        try {
            openMy();
            pick(R.id.fontImage, file, user, "head_img");
            pick(R.id.bgImage, file, user, "center_bg");
            for (String field : new String[]{"head_img", "center_bg"}) {
                // Each stored value is a URL served by the backend; a single read is expected to
                // return all 9 bytes, and they must match the picked file byte for byte.
                try (InputStream in = new URL(user.getString(field)).openStream()) {
                    byte[] kept = new byte[bytes.length];
                    assertEquals(bytes.length, in.read(kept));
                    assertArrayEquals(bytes, kept);
                }
            }
            // back on the page, it shows the stored pictures
            main.findViewById(R.id.homeTab).performClick();
            main.findViewById(R.id.myTab).performClick();
            final ImageView head = (ImageView) my.findViewById(R.id.fontImage);
            final ImageView bg = (ImageView) my.findViewById(R.id.bgImage);
            // shown reads the Glide model, so this checks that the page asked Glide for exactly
            // the stored URLs, not that any pixels were drawn.
            waitUntil("stored pictures shown", new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return user.getString("head_img").equals(shown(head))
                            && user.getString("center_bg").equals(shown(bg));
                }
            });
        } finally {
            // Empties both picture fields again, even when a check above fails.
            user.put("head_img", "");
            user.put("center_bg", "");
        }
    }

    @Test
    public void openVipMakesAnUnpaidOrder() {
        // The lookups below use uid 2, the row that belongs to this login.
        loginAs("13800000002");
        openMy();
        GetVipActivity vip = openFromMy(R.id.getVipBtn, GetVipActivity.class);
        // Waiting for the first price shows that the price list has arrived; the other prices are
        // then read at once.
        waitText(vip, R.id.rank_one_text, "288.00元");
        assertEquals("90.00元", text(vip, R.id.rank_three_text));
        assertEquals("12个月 14.00/月", text(vip, R.id.rank_two_p_text));
        waitText(vip, R.id.nameText, "李四");
        assertEquals("您未开通VIP", text(vip, R.id.vipStatusText));
        // vip2btn is the 12-month plan: 12 months at 14.00 a month gives the price 168 that the
        // order must carry, under vip 2.
        vip.findViewById(R.id.vip2btn).performClick();
        // no WeChat here: nothing is paid
        waitToast("请先安装微信");
        // The newest order row for uid 2 is taken because other rows for this user may exist. paid
        // 0 and an unchanged vip_type 0 show that the order was made but nothing was granted.
        List<JSONObject> orders = server.store.findAll("vip_orders", "uid", 2);
        JSONObject order = orders.get(orders.size() - 1);
        assertEquals(2, order.getIntValue("vip"));
        assertEquals("168", order.getString("price"));
        assertEquals(0, order.getIntValue("paid"));
        assertEquals(0, server.store.find("users", "id", 2).getIntValue("vip_type"));
    }

    @Test
    public void openVipLoggedOutIsRefused() {
        GetVipActivity vip = Robolectric.buildActivity(GetVipActivity.class).setup().get();
        // The table size is taken before the tap, so an equal size afterwards shows that no order
        // row was written.
        int orders = server.store.table("vip_orders").size();
        vip.findViewById(R.id.vip1Btn).performClick();
        waitToast("请先登录");
        assertEquals(orders, server.store.table("vip_orders").size());
    }

    @Test
    public void vipPrivilegeExplained() {
        GetVipActivity vip = Robolectric.buildActivity(GetVipActivity.class).setup().get();
        // info2Text starts the privilege screen with id 2 in its extras, and that intent builds
        // the screen.
        vip.findViewById(R.id.info2Text).performClick();
        Intent intent = nextStarted();
        assertEquals(2, intent.getIntExtra("id", 0));
        VipServiceInfoActivity info = Robolectric.buildActivity(VipServiceInfoActivity.class, intent).setup().get();
        assertEquals("视频特权", text(info, R.id.topTitleText));
        waitText(info, R.id.titleText, "视频课程免费看");
        // shown as it is, "%" included
        assertEquals("<p>会员期内，学堂全部视频课程100%免费观看。</p>",
                shadowOf((android.webkit.WebView) info.findViewById(R.id.noScrollWebView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void feedbackIsStored() {
        // The feedback is stored under uid 1, the user behind 13800000001.
        loginAs("13800000001");
        openMy();
        FeedBackActivity feedback = openFromMy(R.id.feedbackText, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.editText)).setText("课程很好，希望多更新");
        feedback.findViewById(R.id.loginBtn).performClick();
        waitToast("反馈成功");
        // The screen finishes itself once the backend has accepted the feedback.
        assertTrue(feedback.isFinishing());
        List<JSONObject> rows = server.store.findAll("feedback", "uid", 1);
        assertEquals("课程很好，希望多更新", rows.get(rows.size() - 1).getString("content"));
    }

    @Test
    public void feedbackNeedsContentAndLogin() {
        // With no login and no text, the content toast comes first, so the content check runs
        // before the login check.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.loginBtn).performClick();
        waitToast("请输入需要反馈的内容");
        ((EditText) feedback.findViewById(R.id.editText)).setText("意见");
        feedback.findViewById(R.id.loginBtn).performClick();
        waitToast("请先登录");
        // Neither refusal closes the screen.
        assertFalse(feedback.isFinishing());
    }

    /** Waits until the version check's reply is in. */
    private void waitLatest(final VersionActivity version) {
        // latestName is read by reflection. It stays null until the version reply sets it, and the
        // button behaves differently before and after that.
        waitUntil("latest version", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return field(version, "latestName") != null;
            }
        });
    }

    @Test
    public void versionCheckSaysUpToDate() {
        loginAs("13800000001");
        openMy();
        VersionActivity version;
        // the backend answers nothing while the test holds its store: a tap before the check
        // has answered does nothing
        synchronized (server.store) {
            version = openFromMy(R.id.updateText, VersionActivity.class);
            version.findViewById(R.id.loginBtn).performClick();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // The current version text is shown without waiting for any reply.
        assertEquals("当前版本 3.3.0", text(version, R.id.versionText));
        waitLatest(version);
        version.findViewById(R.id.loginBtn).performClick();
        // The up-to-date message sits in a custom dialog layout and is found by tv_name.
        TextView message = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_name);
        assertEquals("当前已经是最新版本", message.getText().toString());
        // Being up to date requests no download.
        assertEquals(0, shadowOf((DownloadManager) version.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void newerVersionIsDownloaded() {
        // This row names a version newer than the app's 3.3.0, so the check offers it. It is
        // deleted in finally so other version checks stay up to date.
        JSONObject newer = new JSONObject();
        newer.put("type", 1);
        newer.put("name", "v3.4.0");
        newer.put("url", server.store.host + "/download/sijun-3.4.0.apk");
        server.store.insert("app_versions", newer);
        try {
            // Built without logging in; the version check works without a token.
            VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
            waitLatest(version);
            version.findViewById(R.id.loginBtn).performClick();
            // first the user allows installs from this source
            assertEquals("请开启允许来自此来源的应用", lastToast());
            Intent settings = shadowOf(version).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            // back without allowing: the setting does not open again
            shadowOf(version).receiveResult(settings, Activity.RESULT_CANCELED, null);
            assertNull(shadowOf(version).getNextStartedActivityForResult());
            // Only once the package manager allows installs does an OK result start the download.
            shadowOf(version.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(version).receiveResult(settings, Activity.RESULT_OK, null);
            assertEquals("正在下载最新版本", lastToast());
            DownloadManager downloads = (DownloadManager) version.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // Exactly one download is requested, and it is for the row's url.
            assertEquals(Uri.parse(newer.getString("url")), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
        } finally {
            server.store.delete("app_versions", newer);
        }
    }

    @Test
    public void aboutUsShowsVersion() {
        loginAs("13800000001");
        openMy();
        AbountUsActivity about = openFromMy(R.id.aboutUsText, AbountUsActivity.class);
        // The about screen also shows the current version, 3.3.0.
        assertEquals("关于我们", text(about, R.id.topTitleText));
        assertEquals("当前版本 3.3.0", text(about, R.id.versionText));
        // Tapping topLeftBtn finishes the screen.
        about.findViewById(R.id.topLeftBtn).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareTheApp() {
        // The last opened ShareAction is kept before the tap. The wait ends when a different one
        // is opened, and comparing references works even when before is null.
        final ShareAction before = ShareAction.getLastOpened();
        loginAs("13800000001");
        openMy();
        my.findViewById(R.id.shareUsText).performClick();
        waitUntil("share opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShareAction.getLastOpened() != before;
            }
        });
        ShareAction share = ShareAction.getLastOpened();
        // The shared link is built on the backend's host with the path /share/1/0.
        assertEquals(server.store.host + "/share/1/0", share.getMedia().toUrl());
        assertEquals("欢迎使用【四君中医APP】", share.getMedia().getTitle());
        assertEquals("欢迎使用【四君中医APP】", share.getText());
        // The share flow ends with the 成功了 toast.
        assertEquals("成功了", lastToast());
        // The recorded call shows that the link came from a GET to web/shareLink.
        assertTrue(server.calls.contains("GET web/shareLink"));
    }
}
