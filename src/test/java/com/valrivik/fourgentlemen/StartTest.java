/*
 * Checks WelcomeActivity's timing and its VIP refresh. splash() builds the splash screen.
 * opensMainAfterFiveSeconds advances the main looper to 4.9 s expecting no start, then another 0.2
 * s expecting MainActivity. The tests vary the login and vip_type and watch AppConfig.IS_VIP and
 * the server's call log.
 */
package com.valrivik.fourgentlemen;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valrivik.fourgentlemen.activities.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash opens MainActivity after 5 s and meanwhile refreshes the VIP flag of a
 * saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends JobSupport {

    private WelcomeActivity splash() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private void opensMainAfterFiveSeconds() {
        // 4900 ms and then 200 ms bracket the 5000 ms delay from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutTokenOpensMainAndAsksNothing() {
        int before = server.calls.size();
        splash();
        opensMainAfterFiveSeconds();
        // An unchanged call count shows that no request is made without a saved token.
        assertEquals(before, server.calls.size());
        assertFalse(AppConfig.IS_VIP);
    }

    @Test
    public void plainUserClearsVip() {
        loginAs("13800000001");
        // Set to true first, so the wait proves the splash cleared the flag.
        AppConfig.IS_VIP = true;
        splash();
        waitUntil("VIP flag cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !AppConfig.IS_VIP;
            }
        });
        opensMainAfterFiveSeconds();
    }

    @Test
    public void vipUserSetsVip() {
        JSONObject user = loginAs("13800000002");
        user.put("vip_type", 2);
        try {
            splash();
            waitUntil("VIP flag set", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return AppConfig.IS_VIP;
                }
            });
            assertTrue(AppConfig.IS_VIP);
        } finally {
            // Put back in finally, even when the wait fails.
            user.put("vip_type", 0);
        }
    }
}
