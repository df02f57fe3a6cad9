/*
 * Tests account flows through UserRepository against the backend, with answers read through
 * TestApi.fetch as the listener sees them. Registration first asks for a code, then registers. The
 * backend texts a password, which lastSixDigitsSentTo reads from the backend's last SMS to the
 * mobile. That password then logs in.
 */
package com.telravo.chinesehome.library.data.user.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telravo.chinesehome.library.base.BaseApp;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendState;

/** The account against the backend replacement, through the user repository as the login and register screens call it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserRepositoryTest {

    private static final String MOBILE = "13955550001";

    private BackendState server;
    private final UserRepository users = new UserRepository();

    @Before
    public void pointAtBackend() {
        // The backend state this class reads sent SMS texts from.
        server = TestApi.backend().state();
        assertNotNull(server);
    }

    @Test
    public void registeredUserLogsInWithThePasswordSentBySms() {
        // RegisterFragment: code (opera_type 1), then register with is_send_sms 1
        TestApi.Told<BaseBeanWrap> sent = TestApi.fetch(forceUpdate(), users.fetchVerificationCode(MOBILE, 1), "FETCH_VERIFICATION_CODE");
        // A code request gives a plain success answer, with no error.
        assertEquals(Arrays.asList("success"), sent.calls);
        TestApi.Told<UserWrap> registered = TestApi.fetch(forceUpdate(),
                users.register("1", "0", "1", MOBILE, lastSixDigitsSentTo(MOBILE)), "LOGIN_REGISTER");
        assertEquals(Arrays.asList("success"), registered.calls);
        // The new account's id, compared below with the id the login returns.
        String userId = registered.value.getResultList().get(0).getUser_id();

        // LoginFragment: mobile and password
        TestApi.Told<UserWrap> login = TestApi.fetch(noCache(), users.loginByPass(MOBILE, lastSixDigitsSentTo(MOBILE), 0), "LOGIN");
        // The password is the six digits of the last SMS, which register sent after the code
        // request.
        assertEquals(Arrays.asList("success"), login.calls);
        assertEquals(userId, login.value.getResultList().get(0).getUser_id());
        assertEquals(MOBILE, login.value.getResultList().get(0).getMobile());
    }

    @Test
    public void wrongPasswordReachesTheListenerAsFailure() {
        // a seed user, whose password is 123456
        TestApi.Told<UserWrap> login = TestApi.fetch(noCache(), users.loginByPass("13800000001", "654321", 0), "LOGIN");

        assertEquals(Arrays.asList("error"), login.calls);
        // A failed answer becomes BIZ_ERROR, with the server's reason as the message.
        assertEquals(ErrorCode.BIZ_ERROR, login.error.getErrorCode());
        assertEquals("手机号或密码错误", login.error.getErrorMessage());
    }

    private String lastSixDigitsSentTo(String mobile) {
        // Takes the first run of six digits in the last SMS text to this mobile. The assertion
        // fails the test when the text has none.
        Matcher digits = Pattern.compile("\\d{6}").matcher(server.lastSms(mobile).text);
        assertTrue(digits.find());
        return digits.group();
    }

    private static ApiHelper forceUpdate() {
        return new ApiHelper.Builder().cachePloy(CachePloy.FORCE_UPDAE).build();
    }

    private static ApiHelper noCache() {
        return new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build();
    }
}
