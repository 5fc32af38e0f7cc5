/*
 * Checks the refusals behind the short-video jobs: actions that need a login, the comment and
 * publish field checks, an expired token, and deleting another user's video. Each test taps views
 * and then reads the last toast or asks called() whether a request went out. called() only looks
 * at calls recorded after mark, which markCalls sets before each test, so calls left in the shared
 * list by earlier tests do not count.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.OtherThemeActivity;
import com.valrivik.fourgentlemen.activities.PublishVideoShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the short-video jobs rest on: logging in first, the checks the screens make, and the
 * stand-in's refusals as the user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest extends VideoSupport {

    @Test
    public void likeCollectAndCommentAskForLoginFirst() {
        // No login here, so each gated tap below opens LoginActivity instead of sending a request.
        View page = page(player(video(2, 1, "拍打功", 0)), 0);
        page.findViewById(R.id.zanText).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.collectText).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((EditText) page.findViewById(R.id.commitEdit)).setText("想学");
        page.findViewById(R.id.publishBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Calls are recorded as method and path; neither the GET video/set call nor the comment
        // post went out.
        assertFalse(called("GET video/set") || called("POST video/addComment"));
    }

    @Test
    public void emptyCommentIsNotSentAndBlankIsRefused() {
        loginAs("13800000002");
        View page = page(player(video(3, 1, "揉腹法", 0)), 0);
        // An empty box is dropped at once: nothing is posted.
        page.findViewById(R.id.publishBtn).performClick();
        assertFalse(called("POST video/addComment"));
        ((EditText) page.findViewById(R.id.commitEdit)).setText("   ");
        page.findViewById(R.id.publishBtn).performClick();
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请输入评论内容".equals(lastToast());
            }
        });
    }

    @Test
    public void publishChecksItsFields() throws Exception {
        loginAs("13800000001");
        final PublishVideoShowActivity publish = Robolectric.buildActivity(PublishVideoShowActivity.class).setup().get();
        View send = publish.findViewById(R.id.topRightText);
        // The checks run in order, video, then title, then board, and each tap shows only the
        // first that fails.
        send.performClick();
        assertEquals("请选择视频", lastToast());

        publish.findViewById(R.id.otherImg).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(66, picker.requestCode);
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.mp4");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // One byte over 40 × 1024 × 1024, that is 41943041 bytes; setLength sizes the file
            // without writing its content.
            file.setLength(40 * 1024 * 1024 + 1);
        }
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
        assertEquals("视频文件不能大于40M", lastToast());
        big.delete();
        // The oversized file was refused, so no video is held and the first check still fails.
        send.performClick();
        assertEquals("请选择视频", lastToast());

        VideoJobsTest.pickVideo(publish);
        send.performClick();
        assertEquals("请输入标题", lastToast());
        ((EditText) publish.findViewById(R.id.editText)).setText("拉筋");
        final Spinner boards = publish.findViewById(R.id.bankuaiText);
        waitUntil("the boards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return boards.getAdapter() != null;
            }
        });
        // Leaving the spinner on its first entry counts as no board chosen.
        send.performClick();
        assertEquals("请选择板块", lastToast());
        assertFalse(called("POST video/create"));
    }

    @Test
    public void publishWithAnExpiredLoginShowsTheRefusal() throws Exception {
        // Setting the token directly skips logging in; the refusal comes back as the 请先登录 toast.
        AppConfig.TOKEN = "expired";
        final PublishVideoShowActivity publish = Robolectric.buildActivity(PublishVideoShowActivity.class).setup().get();
        VideoJobsTest.pickVideo(publish);
        ((EditText) publish.findViewById(R.id.editText)).setText("拉筋");
        final Spinner boards = publish.findViewById(R.id.bankuaiText);
        waitUntil("the boards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return boards.getAdapter() != null;
            }
        });
        boards.setSelection(1);
        publish.findViewById(R.id.topRightText).performClick();
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请先登录".equals(lastToast());
            }
        });
        // A refused publish leaves the screen open with its fields.
        assertFalse(publish.isFinishing());
    }

    @Test
    public void anotherUsersVideoIsNotDeleted() {
        loginAs("13800000001");
        JSONObject theirs = video(2, 1, "他的晨练", 9);
        // another user's page lists their videos with the same delete icons
        OtherThemeActivity other = Robolectric.buildActivity(OtherThemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OtherThemeActivity.class).putExtra("id", 2))
                .setup().get();
        tabs(other.getWindow().getDecorView()).getChildAt(1).performClick();
        final PullToRefreshListView list = tabList(other.getSupportFragmentManager(), 1, R.id.pullToRefreshGridView);
        waitForText(list, "9次");
        // The adapter is kept to spot the reload, which sets a new one.
        final Object shown = list.getRefreshableView().getAdapter();
        list.getRefreshableView().getChildAt(0).findViewById(R.id.close1Image).performClick();
        waitUntil("the list reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getRefreshableView().getAdapter() != shown;
            }
        });
        waitForText(list, "9次");
        // The delete request went out, yet the row stayed, so the refusal came back and the list
        // reloaded unchanged.
        assertTrue(called("DELETE video/del/"));
        assertNotNull(server.store.find("videos", "id", theirs.get("id")));
    }

    private int mark;

    @Before
    public void markCalls() {
        mark = server.calls.size();
    }

    /** Whether this test made a call starting with prefix. */
    private boolean called(String prefix) {
        // The list is read under its own monitor, and subList starts at mark so only this test's
        // calls are seen.
        synchronized (server.calls) {
            for (String call : server.calls.subList(mark, server.calls.size())) {
                if (call.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
