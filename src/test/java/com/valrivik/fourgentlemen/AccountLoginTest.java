/*
 * Drives the login, register and password-reset screens under Robolectric through their views: it
 * types into edit boxes, clicks, then polls for toasts, finishes or saved tokens, because the
 * requests complete later. A server store from the base class holds users and SMS codes. Tests
 * read codes back from it, and any user a test adds or edits is deleted or restored in a finally
 * block, so later tests see the seeded data. MainActivity is kept in a field so a login's result
 * can be handed back and the selected page checked.
 */
package com.valrivik.fourgentlemen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrivik.fourgentlemen.activities.ForgetPasswordActivity;
import com.valrivik.fourgentlemen.activities.LoginActivity;
import com.valrivik.fourgentlemen.activities.RegisterActivity;
import com.valrivik.fourgentlemen.adapter.FragmentViewPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the 我的 tab, registering with an SMS code and resetting the password with one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends JobSupport {

    /** Settles the main looper, so ButterKnife's click debouncer (a static) is on again for the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, which fires the box's text watchers but no key events; id must be an
     * EditText or the cast fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener at once, but any request it starts finishes later, so
        // callers wait for its effect.
        activity.findViewById(id).performClick();
    }

    /** Clicks id, then waits for a toast saying toast. */
    private static void clickFor(Activity activity, int id, final String toast) {
        // Clearing the recorded toasts first stops a matching toast from an earlier click from
        // ending the wait at once.
        ShadowToast.reset();
        click(activity, id);
        waitUntil("toast " + toast, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(lastToast());
            }
        });
    }

    private static void waitFinished(final Activity activity) {
        waitUntil(activity.getClass().getSimpleName() + " finished", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Set by openLogin or directly by a test; returnToMain and currentPage read it, so one of
     * those must come first.
     */
    private MainActivity main;

    /** Opens MainActivity and taps 我的: logged out, that opens LoginActivity for a result. */
    private LoginActivity openLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.myTab).performClick();
        // Logged out, 我的 starts LoginActivity for a result, so the intent is taken from the
        // for-result record.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Building LoginActivity from that same intent lets returnToMain hand it back as the
        // request.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Hands the login's result back to MainActivity. */
    private void returnToMain(LoginActivity login) {
        // receiveResult uses the request intent to find the request code MainActivity used; no
        // result data is passed, only the code.
        shadowOf(main).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
    }

    /** Types phone and password into the LoginActivity that 我的 opens and taps 登录. */
    private LoginActivity login(String phone, String passwd) {
        LoginActivity login = openLogin();
        type(login, R.id.mobileEdit, phone);
        type(login, R.id.passwordEdit, passwd);
        // Does not wait; callers wait for the finish or the toast they expect.
        click(login, R.id.loginBtn);
        return login;
    }

    private static String savedToken() {
        // Reads the persisted token; the default "" means none was stored, matching the empty
        // AppConfig.TOKEN of a logged-out app.
        return AppConfig.getSpfs(RuntimeEnvironment.getApplication()).getString("token", "");
    }

    private static JSONObject newUser(String phone, String passwd) {
        JSONObject user = new JSONObject();
        user.put("phone", phone);
        user.put("passwd", passwd);
        user.put("name", "赵六");
        user.put("vip_type", 0);
        // The user goes straight into the shared store without registering, so the caller must
        // delete it in a finally block.
        return server.store.insert("users", user);
    }

    /** The code the stand-in issued (and printed) for phone. */
    private static String smsCode(String phone) {
        // Valid only after a getCodeText click for that phone has succeeded; otherwise there is no
        // row to read.
        return server.store.find("sms_codes", "phone", phone).getString("code");
    }

    private int currentPage() {
        return ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void loginFromMyTabSavesTokenRefreshesVipAndShowsMy() {
        // The seeded user is edited in place to VIP type 2, and the finally block puts 0 back so
        // later tests see a normal user.
        final JSONObject user = server.store.find("users", "phone", "13800000002");
        user.put("vip_type", 2);
        try {
            LoginActivity login = login("13800000002", "123456");
            // Still page 0: MainActivity moves to 我的 only once the login result is handed back.
            assertEquals(0, currentPage());
            waitFinished(login);
            assertEquals(BaseActivity.LOGIN_RESULT, shadowOf(login).getResultCode());
            assertFalse(AppConfig.TOKEN.isEmpty());
            assertEquals(AppConfig.TOKEN, savedToken());
            // The new token must map back to the very user object that logged in.
            assertEquals(user, server.store.userByToken(AppConfig.TOKEN));
            returnToMain(login);
            assertEquals(5, currentPage());
            assertTrue(((RadioButton) main.findViewById(R.id.myTab)).isChecked());
            // Page 5 is 我的; its fragment's videoTitleText shows the logged-in user's name.
            final TextView name = (TextView) ((FragmentViewPagerAdapter) ((ViewPager) main.findViewById(R.id.view_pager))
                    .getAdapter()).getItem(5).getView().findViewById(R.id.videoTitleText);
            waitUntil("我的 shows the user and the VIP flag is refreshed", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The name and the VIP flag arrive by separate requests, so the wait covers
                    // both; "李四" is the seeded name for this phone.
                    return AppConfig.IS_VIP && "李四".equals(name.getText().toString());
                }
            });
        } finally {
            user.put("vip_type", 0);
        }
    }

    @Test
    public void loginChecksInputShowsWrongPasswordAndBacksOutToThePage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.forumTab).performClick();
        main.findViewById(R.id.myTab).performClick();
        // Tapping 我的 while logged out opens login without changing page, so the forum page 2 stays
        // selected.
        assertEquals(2, currentPage());
        assertTrue(((RadioButton) main.findViewById(R.id.forumTab)).isChecked());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The checks run in a fixed order (empty phone, bad phone, empty password, short password,
        // then the server), and each input is fixed only after its toast is seen.
        clickFor(login, R.id.loginBtn, "请输入手机号");
        type(login, R.id.mobileEdit, "1380000000");
        clickFor(login, R.id.loginBtn, "请输入正确的手机号");
        type(login, R.id.mobileEdit, "13800000001");
        clickFor(login, R.id.loginBtn, "请输入密码");
        type(login, R.id.passwordEdit, "12345");
        clickFor(login, R.id.loginBtn, "密码长度不能小于6位");
        type(login, R.id.passwordEdit, "654321");
        // A well-formed login the server refuses; the activity stays open and no token is saved.
        clickFor(login, R.id.loginBtn, "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", AppConfig.TOKEN);
        assertEquals("", savedToken());
        // leftBtn finishes the activity; handing its result back must leave MainActivity on the
        // forum page.
        click(login, R.id.leftBtn);
        assertTrue(login.isFinishing());
        returnToMain(login);
        assertEquals(2, currentPage());
        assertTrue(((RadioButton) main.findViewById(R.id.forumTab)).isChecked());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = openLogin();
        click(login, R.id.registerText);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, nextStarted()).setup().get();
        type(register, R.id.usernameEdit, "新用户");
        type(register, R.id.mobileEdit, "13900000001");
        clickFor(register, R.id.getCodeText, "短信验证码已发送");
        // The code button turns into a countdown that reads 59s right after the code is sent.
        assertEquals("59s", ((TextView) register.findViewById(R.id.getCodeText)).getText().toString());
        // The code is read back from the store, not guessed.
        type(register, R.id.codeEdit, smsCode("13900000001"));
        type(register, R.id.passwordEdit, "abc123");
        click(register, R.id.loginBtn);
        waitFinished(register);
        JSONObject user = server.store.find("users", "phone", "13900000001");
        try {
            assertEquals("新用户", user.getString("name"));
            // The new account logs in with the chosen password, and its token maps to the stored
            // user.
            waitFinished(login("13900000001", "abc123"));
            assertEquals(user, server.store.userByToken(AppConfig.TOKEN));
        } finally {
            // Deleting the user frees 13900000001 so the test can run again against the same
            // store.
            server.store.delete("users", user);
        }
    }

    @Test
    public void registerChecksInputAndRefusesWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        clickFor(register, R.id.getCodeText, "请输入手机号");
        // The register button checks the nickname before the phone.
        clickFor(register, R.id.loginBtn, "请输入昵称");
        type(register, R.id.usernameEdit, "新用户");
        clickFor(register, R.id.loginBtn, "请输入手机号");
        // Eleven digits but starting with 2, so both buttons refuse it.
        type(register, R.id.mobileEdit, "23900000002");
        clickFor(register, R.id.getCodeText, "请输入正确的手机号");
        clickFor(register, R.id.loginBtn, "请输入正确的手机号");
        type(register, R.id.mobileEdit, "13800000001");
        // A seeded phone: the code request is refused as already registered.
        clickFor(register, R.id.getCodeText, "该手机号已注册");
        type(register, R.id.mobileEdit, "13900000002");
        clickFor(register, R.id.loginBtn, "请输入验证码");
        // No code was requested for this phone, so "000000" passes the empty check but is refused
        // last, by the server.
        type(register, R.id.codeEdit, "000000");
        clickFor(register, R.id.loginBtn, "请输入密码");
        type(register, R.id.passwordEdit, "abc12");
        clickFor(register, R.id.loginBtn, "密码长度不能小于6位");
        type(register, R.id.passwordEdit, "abc123");
        clickFor(register, R.id.loginBtn, "验证码错误");
        assertFalse(register.isFinishing());
        assertEquals(null, server.store.find("users", "phone", "13900000002"));
    }

    @Test
    public void resetPasswordWithSmsCode() {
        // A fresh user with a known old password, deleted in the finally block.
        JSONObject user = newUser("13900000003", "oldpass");
        try {
            LoginActivity login = openLogin();
            click(login, R.id.forgetPassText);
            ForgetPasswordActivity reset =
                    Robolectric.buildActivity(ForgetPasswordActivity.class, nextStarted()).setup().get();
            type(reset, R.id.mobileEdit, "13900000003");
            clickFor(reset, R.id.getCodeText, "短信验证码已发送");
            type(reset, R.id.codeEdit, smsCode("13900000003"));
            type(reset, R.id.passwordEdit, "newpass");
            type(reset, R.id.rePasswordEdit, "newpass");
            click(reset, R.id.loginBtn);
            waitFinished(reset);
            // Reads the object newUser returned, so this passes only if the store updates that
            // same object.
            assertEquals("newpass", user.getString("passwd"));
            login("13900000003", "oldpass");
            // login does not wait, so the refusal is awaited through its toast.
            waitUntil("old password refused", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "手机号或密码错误".equals(lastToast());
                }
            });
            // The new password logs in, and the token maps back to the same user.
            waitFinished(login("13900000003", "newpass"));
            assertEquals(user, server.store.userByToken(AppConfig.TOKEN));
        } finally {
            server.store.delete("users", user);
        }
    }

    @Test
    public void resetChecksInputAndRefusesWrongCode() {
        JSONObject user = newUser("13900000004", "oldpass");
        try {
            ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
            clickFor(reset, R.id.getCodeText, "请输入手机号");
            clickFor(reset, R.id.loginBtn, "请输入手机号");
            type(reset, R.id.mobileEdit, "139000000");
            clickFor(reset, R.id.getCodeText, "请输入正确的手机号");
            clickFor(reset, R.id.loginBtn, "请输入正确的手机号");
            type(reset, R.id.mobileEdit, "13900000005");
            // A well-formed but unregistered phone; reset, unlike registration, needs the phone to
            // exist.
            clickFor(reset, R.id.getCodeText, "该手机号未注册");
            type(reset, R.id.mobileEdit, "13900000004");
            clickFor(reset, R.id.loginBtn, "请输入验证码");
            type(reset, R.id.codeEdit, "000000");
            clickFor(reset, R.id.loginBtn, "请输入密码");
            type(reset, R.id.passwordEdit, "newpa");
            clickFor(reset, R.id.loginBtn, "密码长度不能小于6位");
            type(reset, R.id.passwordEdit, "newpass");
            // After the password comes the confirmation: first empty, then off by one letter.
            clickFor(reset, R.id.loginBtn, "请输入确认密码");
            type(reset, R.id.rePasswordEdit, "newpasx");
            clickFor(reset, R.id.loginBtn, "两次密码不一致");
            type(reset, R.id.rePasswordEdit, "newpass");
            // All fields pass locally; the unrequested code is refused and the stored password
            // stays oldpass.
            clickFor(reset, R.id.loginBtn, "验证码错误");
            assertFalse(reset.isFinishing());
            assertEquals("oldpass", user.getString("passwd"));
        } finally {
            server.store.delete("users", user);
        }
    }
}
