/*
 * Exercises the me tab's account flows against the local backend: the login gate behind the
 * messages bell, SMS-code login, WeChat and QQ sign-in, binding a mobile, registering, resetting a
 * forgotten password and changing the password. Each test makes its own fresh mobile through
 * UserJobs, and most register it first. The test reads SMS codes, user rows and password checks
 * from the backend's state instead of from the UI. Static app state that could carry over between
 * tests is reset around each test: the event bus before and after, and the pending after-login
 * callback before.
 */
package com.telravo.chinesehome.user;

import static com.telravo.chinesehome.Screens.waitForStarted;
import static com.telravo.chinesehome.user.UserJobs.clickText;
import static com.telravo.chinesehome.user.UserJobs.freshMobile;
import static com.telravo.chinesehome.user.UserJobs.register;
import static com.telravo.chinesehome.user.UserJobs.state;
import static com.telravo.chinesehome.user.UserJobs.toast;
import static com.telravo.chinesehome.user.UserJobs.type;
import static com.telravo.chinesehome.user.UserJobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.event.release.user.QqLoginEvent;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.domain.login.WxAccesToken;
import com.telravo.chinesehome.user.activity.BindingMobileActivity;
import com.telravo.chinesehome.user.activity.ChangePassActivity;
import com.telravo.chinesehome.user.activity.ForgetPassActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MessagesActivity;
import com.telravo.chinesehome.user.activity.RegisterActivity;
import com.telravo.chinesehome.user.activity.SettingActivity;
import com.telravo.chinesehome.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The me tab's account jobs: log in (password, SMS code, third parties), bind a mobile, register, reset and change the password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @BeforeClass
    public static void backend() {
        // One backend serves every test in the class, which is why each test registers its own
        // fresh mobile instead of sharing one.
        BackendServer.start();
    }

    @Before
    @After
    public void newEventBus() {
        UserJobs.newEventBus();
    }

    /** No action from an earlier test waits for a login (the app keeps it in a static field). */
    @Before
    public void nothingWaitsForLogin() {
        // A callback left here would run at this test's login and start an activity the asserts do
        // not expect.
        Navigator.sAfterLoginCallback = null;
    }

    /** The bell behind the login gate opens LoginActivity; logging in there opens the messages. */
    @Test
    public void loginGateLogsInWithPasswordAndRunsTheAskedAction() {
        String mobile = freshMobile();
        // register returns the password the backend set for the new user, which is then typed on
        // the login screen.
        String password = register(mobile);
        Activity home = UserJobs.meTab();

        Screens.click(home, R.id.img_center_messages);
        Activity login = Screens.next(home);
        assertEquals(LoginActivity.class, login.getClass());
        // Switches the login screen to password mode before its mobile and password fields are
        // filled.
        Screens.click(login, R.id.tv_pass_login);
        type(login, R.id.edit_mobile_et, mobile);
        type(login, R.id.edit_pass_et, password);
        Screens.click(login, R.id.btn_login);

        // The login screen closing is the sign that the login went through; the toast and user id
        // are checked only after that.
        assertTrue(Screens.waitFor(login::isFinishing));
        assertEquals("登录成功", toast());
        assertEquals(state().userByMobile(mobile).get("user_id").getAsString(), UserManager.getUserIdStr());
        // The messages screen must be started from the home activity after login, which shows the
        // action held by the gate ran.
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), asked.getComponent().getClassName());
        // The me tab must refresh into its logged-in form once the login screen closes.
        assertTrue(Screens.waitFor(() -> Screens.texts(home).toString().contains("个人主页")));
    }

    /** Phone + SMS code, with the 60 s countdown on the code button. */
    @Test
    public void logInWithSmsCode() {
        String mobile = freshMobile();
        register(mobile);
        // the bell's login gate, left without logging in (back): its action is dropped
        Activity home = UserJobs.meTab();
        Screens.click(home, R.id.img_center_messages);
        // The gate is built from the very intent the bell started, so backing out of it drops the
        // action the bell asked for.
        org.robolectric.android.controller.ActivityController<LoginActivity> gate =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        gate.get().onBackPressed();
        // The gate is paused, stopped and destroyed, so that only the second, plain login screen
        // is alive for the rest of the test.
        gate.pause().stop().destroy();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.edit_mobile_et, mobile);
        Screens.click(login, R.id.tv_get_mobile_code);
        assertTrue(waitForToast("验证码已经发送"));
        // After one simulated second the countdown must read between 50 and 59 seconds: it starts
        // at 60, so 1 s later it shows 59, which the \b5\d pattern accepts.
        Screens.settle(1000);
        assertTrue(Screens.texts(login).toString(), Screens.texts(login).toString().matches(".*\\b5\\d秒.*"));
        // The backend records an operation type for each code request, and this login flow must
        // send 4; the number is only compared, never read for meaning.
        assertEquals(4, state().codeOperaType(mobile));
        type(login, R.id.edit_code_et, state().codeFor(mobile));
        Screens.click(login, R.id.btn_login);

        assertTrue(Screens.waitFor(login::isFinishing));
        assertEquals("登录成功", toast());
        assertEquals(mobile, UserManager.getUser(RuntimeEnvironment.getApplication()).getMobile());
        assertNull("the dropped action does not run at this login", shadowOf(home).getNextStartedActivity());
    }

    /** WeChat from the login screen: its reply screen trades the code for the person, who has no mobile yet and goes to bind one. */
    @Test
    public void signInWithWeChatThroughItsReplyScreen() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.ic_center_weichat);
        Activity reply = Screens.next(login);
        assertEquals(WXEntryActivity.class, reply.getClass());
        // The WeChat reply screen must finish by itself after trading the code, with no input from
        // the test.
        assertTrue(Screens.waitFor(reply::isFinishing));

        // waitForStarted returns the next intent the login screen starts, which here must go to
        // the bind screen.
        Intent bind = waitForStarted(login);
        assertEquals(BindingMobileActivity.class.getName(), bind.getComponent().getClassName());
        WxAccesToken person = (WxAccesToken) bind.getSerializableExtra(LoginActivity.PARTIES_LOGIN);
        List<JsonObject> issued = state().rows("weixin_tokens");
        // The last weixin_tokens row is the one just issued; the openid and nickname passed to the
        // bind screen must match it.
        assertEquals(issued.get(issued.size() - 1).get("openid").getAsString(), person.getOpenid());
        assertEquals(issued.get(issued.size() - 1).get("nickname").getAsString(), person.getNickname());
        // A person with no mobile is only handed over to bind one, not logged in.
        assertFalse(UserManager.isLoginIn());
    }

    /** QQ from the login screen: the account without a mobile binds one (SMS code) and is logged in with the QQ nickname. */
    @Test
    public void bindMobileToAQqAccount() {
        String mobile = freshMobile();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.ic_center_qq);
        // With QQ the bind screen is started straight from the login screen, and the test starts
        // it itself from that intent.
        Intent started = waitForStarted(login);
        String nickname = ((QqLoginEvent) started.getSerializableExtra(LoginActivity.PARTIES_LOGIN)).getNickname();
        Activity bind = Screens.start(started);
        assertEquals(BindingMobileActivity.class, bind.getClass());

        type(bind, R.id.edit_mobile_et, mobile);
        Screens.click(bind, R.id.tv_get_mobile_code);
        assertTrue(waitForToast("验证码已经发送"));
        // This bind flow must request its code with operation type 7.
        assertEquals(7, state().codeOperaType(mobile));
        type(bind, R.id.edit_code_et, state().codeFor(mobile));
        Screens.click(bind, R.id.btn_login_binding);

        assertTrue(Screens.waitFor(bind::isFinishing));
        assertEquals("登录成功", toast());
        // The backend user made by binding keeps the nickname the QQ sign-in carried.
        assertEquals(nickname, state().userByMobile(mobile).get("user_nickname").getAsString());
        assertEquals(mobile, UserManager.getUser(RuntimeEnvironment.getApplication()).getMobile());
        // The last login type is read from disk, so binding must have saved it as "qq".
        assertEquals("qq", UserManager.getUserLastLoginTypeFromDisk(RuntimeEnvironment.getApplication()));
    }

    /** '注册' on the login screen, phone + SMS code, then logged in at once. */
    @Test
    public void registerWithSmsCode() {
        String mobile = freshMobile();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register entry is found by its visible text, not by an id.
        clickText(login, "注册");
        Activity register = Screens.next(login);
        assertEquals(RegisterActivity.class, register.getClass());

        type(register, R.id.edit_mobile_et, mobile);
        Screens.click(register, R.id.tv_get_mobile_code);
        assertTrue(waitForToast("验证码已经发送"));
        type(register, R.id.edit_code_et, state().codeFor(mobile));
        Screens.click(register, R.id.btn_register);

        assertTrue(Screens.waitFor(register::isFinishing));
        assertEquals("注册成功，已为您自动登录", toast());
        assertNotNull(state().userByMobile(mobile));
        // The backend's last SMS to this mobile must carry the starting password text, since the
        // user never typed one.
        assertTrue(state().lastSms(mobile).text.contains("初始登录密码"));
        assertEquals(mobile, UserManager.getUser(RuntimeEnvironment.getApplication()).getMobile());
    }

    /** Forgotten password, reset with an SMS code, back to the login screen; the new password works. */
    @Test
    public void resetAForgottenPassword() {
        String mobile = freshMobile();
        register(mobile);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.tv_forget_pass_login);
        Activity forget = Screens.next(login);
        assertEquals(ForgetPassActivity.class, forget.getClass());

        type(forget, R.id.edit_mobile_et, mobile);
        Screens.click(forget, R.id.tv_get_mobile_code);
        assertTrue(waitForToast("验证码已经发送"));
        type(forget, R.id.edit_code_et, state().codeFor(mobile));
        type(forget, R.id.et_newpass, "abc12345");
        type(forget, R.id.et_re_newpass, "abc12345");
        Screens.click(forget, R.id.btn_resetpass);

        assertTrue(waitForToast("重置成功"));
        // A successful reset starts the login screen and finishes the reset screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());
        // The new password is checked with the backend's own matcher, not by logging in through
        // the UI.
        assertTrue(state().passwordMatches(state().userByMobile(mobile).get("user_id").getAsString(), "abc12345"));
    }

    /** Settings → change password with an SMS code to the user's own mobile. */
    @Test
    public void changePassword() {
        String mobile = freshMobile();
        // register's returned password is passed to logIn, so settings opens for a logged-in user.
        UserJobs.logIn(mobile, register(mobile));
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(settings, R.id.ll_change_pass);
        Activity change = Screens.next(settings);
        assertEquals(ChangePassActivity.class, change.getClass());
        // The change screen must show the user's own mobile, because the code is sent there and no
        // mobile is typed.
        assertTrue(Screens.texts(change).contains(mobile));

        Screens.click(change, R.id.tv_get_mobile_code);
        assertTrue(waitForToast("验证码已经发送"));
        // Changing the password must request its code with operation type 8, which the asserts
        // keep apart from the login and bind types.
        assertEquals(8, state().codeOperaType(mobile));
        type(change, R.id.edit_code_et, state().codeFor(mobile));
        type(change, R.id.et_newpass, "newpass88");
        type(change, R.id.et_re_newpass, "newpass88");
        clickText(change, "完成");

        assertTrue(waitForToast("密码修改成功"));
        assertTrue(change.isFinishing());
        assertTrue(state().passwordMatches(state().userByMobile(mobile).get("user_id").getAsString(), "newpass88"));
    }

}
