/*
 * Opens a course chapter's video or voice screen by id under Robolectric and checks what the
 * chapter's reply puts on it: the player's URL and title, the header above the comments, audio
 * play and pause, sharing, posting and replying to comments, and liking a comment. open builds the
 * screen with the chapter id in the intent's id extra and returns its decor view, while comments
 * and header unwrap the list and its first adapter item. Icons are compared by the drawable
 * resource they were created from, through drawableOf. Rows added to comments, likes and dynamics
 * are deleted again in finally blocks.
 */
package com.valrivik.fourgentlemen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.VedioActivity;
import com.valrivik.fourgentlemen.activities.VoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chapter's screens: playing a video chapter, listening to a voice chapter, its comments, liking
 * a comment, and sharing the chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseChapterTest extends CourseSupport {

    private static View open(Class<? extends Activity> screen, int chapterId) {
        // The id extra carries the chapter id; setup brings the screen up to visible before its
        // decor view is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", chapterId);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    private static ListView comments(View screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    private static View header(ListView list) {
        // getView with no recycled view builds a new view on each call, so the header shows the
        // data as of that call.
        return list.getAdapter().getView(0, null, list);
    }

    private static int drawableOf(Drawable d) {
        // The drawable's shadow gives the resource id it was loaded from, so icons compare as
        // plain R.drawable ints.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void videoChapterHandsItsUrlToThePlayer() {
        View screen = open(VedioActivity.class, 1);
        final SuperPlayerView player = (SuperPlayerView) screen.findViewById(R.id.niceVideoPlayer);
        // The model is set only once the chapter reply is in, so it is awaited before being read.
        waitUntil("player model", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getPlayerModel() != null;
            }
        });
        SuperPlayerModel model = player.getPlayerModel();
        // Chapter 1's video is served from the backend host at /media/chapter-1.mp4.
        assertEquals(server.store.host + "/media/chapter-1.mp4", model.videoURL);
        assertEquals("太阳病提纲", model.title);
        ListView list = comments(screen);
        // No comments are stored for chapter 1, so the list stays empty.
        waitEmpty(list);
        assertEquals("主讲人：陈明", text(header(list), R.id.publisherNameText));
        assertEquals("版权归四君中医所有", text(header(list), R.id.banquanText));
    }

    @Test
    public void unknownChapterShowsTheBackendsMessage() {
        View video = open(VedioActivity.class, 999);
        // Chapter 999 does not exist, and the backend's message comes back as the toast.
        waitUntil("toast", toast("章节不存在"));
        // READ_PHONE_STATE is granted before the voice screen is built, as in the other voice
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        View voice = open(VoiceActivity.class, 999);
        waitAnswered();
        // with no chapter loaded there is nothing to share, and nothing to play: each tap on
        // play says so and leaves the button on play
        ShareAction before = ShareAction.getLastOpened();
        tap(video.findViewById(R.id.topRightBtn));
        tap(voice.findViewById(R.id.topRightBtn));
        assertEquals(before, ShareAction.getLastOpened());
        View play = voice.findViewById(R.id.startVoiceBtn);
        for (int i = 0; i < 2; i++) {
            tap(play);
            assertEquals("播放出错", lastToast());
            assertEquals(R.drawable.yy_btn_play, drawableOf(play.getBackground()));
        }
    }

    @Test
    public void voiceChapterPlaysPausesAndResumesItsAudioAndIsShared() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // ShadowMediaPlayer must know this URL before it can prepare it: 60000 ms is the length
        // shown later as 00:01:00, and 0 is the delay before preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.store.host + "/media/chapter-10.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The controller is kept, not just the activity, so the test can later run pause, stop and
        // destroy on it.
        ActivityController<VoiceActivity> voice = Robolectric.buildActivity(VoiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceActivity.class).putExtra("id", 10)).setup();
        View screen = voice.get().getWindow().getDecorView();
        ListView list = comments(screen);
        waitEmpty(list);
        waitText(header(list), R.id.videoPayTitleText, "上古天真论");
        View play = screen.findViewById(R.id.startVoiceBtn);
        // The first tap shows the full 60000 ms as 00:01:00 left and switches to the pause icon.
        // Each further tap flips between the play and pause icons.
        tap(play);
        waitText(screen, R.id.leftTimeText, "00:01:00");
        assertEquals(R.drawable.audio_paust, drawableOf(play.getBackground()));
        tap(play);
        assertEquals(R.drawable.yy_btn_play, drawableOf(play.getBackground()));
        tap(play);
        assertEquals(R.drawable.audio_paust, drawableOf(play.getBackground()));

        tap(screen.findViewById(R.id.topRightBtn));
        // The share board must carry the chapter title.
        waitUntil("share board", shareOf("上古天真论"));
        // Voice chapter 10 is shared as /share/4/10.
        assertEquals(server.store.host + "/share/4/10", ShareAction.getLastOpened().getMedia().toUrl());
        // left while paused, the player is released, and a later call touches nothing of it
        tap(play);
        // The private mediaPlayer field is read before destroy, so its state can be checked
        // afterwards.
        MediaPlayer player = ReflectionHelpers.getField(voice.get(), "mediaPlayer");
        voice.pause().stop().destroy();
        // After destroy the player is in the END state, which means it has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
    }

    @Test
    public void postedCommentShowsUnderTheChapter() {
        // Posting needs a login; user 1's name, 张三, shows on the comment.
        loginAs("13800000001");
        View screen = open(VedioActivity.class, 2);
        ListView list = comments(screen);
        waitEmpty(list);
        // The comment text goes into commitEdit only after videoCommitEdit is tapped.
        tap(screen.findViewById(R.id.videoCommitEdit));
        ((EditText) screen.findViewById(R.id.commitEdit)).setText("讲得很清楚");
        try {
            tap(screen.findViewById(R.id.publishBtn));
            waitRowText(list, 0, R.id.title, "讲得很清楚");
            assertEquals("张三", text(row(list, 0), R.id.publisherNameText));
            // The header count and the stored rows agree on one comment.
            assertEquals("共1条", text(header(list), R.id.videpSortText));
            assertEquals(1, server.store.findAll("school_comments", "chapter_id", 2).size());

            // a reply goes under the comment it answers
            tap(row(list, 0).findViewById(R.id.bt_pinglun));
            ((EditText) screen.findViewById(R.id.commitEdit)).setText("同感");
            tap(screen.findViewById(R.id.publishBtn));
            waitRowText(list, 0, R.id.subContent, "同感");
            // A reply does not raise the header count, which stays at 共1条.
            assertEquals("共1条", text(header(list), R.id.videpSortText));
            // The reply's pid is the id of the comment it answers.
            assertEquals(server.store.find("school_comments", "content", "讲得很清楚").getIntValue("id"),
                    server.store.find("school_comments", "content", "同感").getIntValue("pid"));
        } finally {
            // Deletes every comment on chapter 2, the reply included.
            removeAll("school_comments", "chapter_id", 2);
        }
    }

    @Test
    public void emptyCommentIsNotSentAndLoggedOutCommentOpensLogin() {
        // Opened without logging in.
        View screen = open(VoiceActivity.class, 13);
        waitEmpty(comments(screen));
        // The call count is taken first. Empty text is dropped without a call, and text without a
        // login opens LoginActivity, still without a call.
        int before = server.calls.size();
        tap(screen.findViewById(R.id.publishBtn));
        assertEquals(before, server.calls.size());
        clearStarted();
        ((TextView) screen.findViewById(R.id.commitEdit)).setText("好");
        tap(screen.findViewById(R.id.publishBtn));
        opened(LoginActivity.class);
        assertEquals(before, server.calls.size());
    }

    @Test
    public void likeTogglesOnACommentAndTellsItsAuthor() {
        JSONObject comment = new JSONObject();
        comment.put("chapter_id", 5);
        comment.put("uid", 2);
        comment.put("content", "浮脉轻取即得");
        // A comment by user 2 on chapter 5 is stored so that user 1 can like it; the id that
        // insert gives it is used for the like lookups.
        server.store.insert("school_comments", comment);
        loginAs("13800000001");
        final ListView list = comments(open(VedioActivity.class, 5));
        try {
            waitRowText(list, 0, R.id.title, "浮脉轻取即得");
            assertEquals(R.drawable.luntan_btn_praise_none, likeIcon(list));
            // A like stores one row in school_comment_lauds and one dynamic for the comment's
            // author; a second tap removes the row again.
            tap(row(list, 0).findViewById(R.id.zanText));
            waitUntil("liked", likeIconIs(list, R.drawable.luntan_btn_praise));
            assertEquals(1, server.store.findAll("school_comment_lauds", "comment_id", comment.getIntValue("id")).size());
            assertEquals(1, likesTold().size());
            tap(row(list, 0).findViewById(R.id.zanText));
            waitUntil("unliked", likeIconIs(list, R.drawable.luntan_btn_praise_none));
            assertTrue(server.store.findAll("school_comment_lauds", "comment_id", comment.getIntValue("id")).isEmpty());

            // Clearing the token makes the next tap open LoginActivity instead of liking.
            AppConfig.TOKEN = "";
            clearStarted();
            tap(row(list, 0).findViewById(R.id.zanText));
            opened(LoginActivity.class);
        } finally {
            server.store.delete("school_comments", comment);
            // The dynamics the like created for user 2 are deleted too.
            for (JSONObject dynamic : likesTold()) {
                server.store.delete("dynamics", dynamic);
            }
        }
    }

    /** The dynamics telling user 2 that user 1 liked a school comment. */
    private static List<JSONObject> likesTold() {
        List<JSONObject> told = new ArrayList<>();
        // Keeps only user 2's dynamics that have type 10 and fuid 1.
        for (JSONObject dynamic : server.store.findAll("dynamics", "uid", 2)) {
            if (dynamic.getIntValue("type") == 10 && dynamic.getIntValue("fuid") == 1) {
                told.add(dynamic);
            }
        }
        return told;
    }

    private static int likeIcon(ListView list) {
        // The like icon is the left compound drawable of zanText on the first row.
        return drawableOf(((TextView) row(list, 0).findViewById(R.id.zanText)).getCompoundDrawables()[0]);
    }

    private static Callable<Boolean> likeIconIs(final ListView list, final int drawable) {
        // Returns a new condition that reads the icon again on each call.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return likeIcon(list) == drawable;
            }
        };
    }
}
