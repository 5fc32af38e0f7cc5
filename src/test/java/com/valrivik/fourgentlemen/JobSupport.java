package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valrivik.fourgentlemen.utils.http.OKHttpManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in backend (started once per JVM), a logged-out start,
 * logging a seeded user in, and waiting for the backend's replies on the main looper.
 */
public abstract class JobSupport {

    protected static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = StubServer.startOnce();
    }

    /**
     * ButterKnife's click listeners take one click until a posted runnable re-enables them; a test
     * that ended before that runnable ran leaves them off, so each test starts with them on.
     */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Before
    public void loggedOut() {
        AppConfig.TOKEN = "";
        AppConfig.IS_VIP = false;
        AppConfig.getSpfs(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    /** Logs the seeded user with this phone in, as LoginActivity leaves it: token in memory and saved. */
    protected static JSONObject loginAs(String phone) {
        JSONObject user = server.store.find("users", "phone", phone);
        String token = server.store.login(user);
        AppConfig.TOKEN = token;
        AppConfig.getSpfs(RuntimeEnvironment.getApplication()).edit().putString("token", token).commit();
        return user;
    }

    /** Runs the main looper until cond holds (the backend answers on other threads), up to 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (cond.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for: " + what);
    }

    /** Waits until every call the app has sent is answered and its reply handed to the screen. */
    protected static void waitAnswered() {
        waitUntil("every call answered", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Field client = OKHttpManager.class.getDeclaredField("client");
                client.setAccessible(true);
                Dispatcher calls = ((OkHttpClient) client.get(OKHttpManager.getInstence())).dispatcher();
                return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the backend has received call (e.g. "GET user/...") count times in all. */
    protected static void waitForCall(final String prefix) {
        waitUntil(prefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server.calls) {
                    for (String c : server.calls) {
                        if (c.startsWith(prefix)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
