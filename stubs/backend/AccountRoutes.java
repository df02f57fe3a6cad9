// Stand-in for the app's own servers (see BackendServer): access token, verification codes, register,
// sign-in, passwords, the user's profile and counters.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * The account: TokenApiService.getToken (signed request, see TokenManager), verification codes
 * (kept per number, "sent" as an SMS written to the log), register, sign-in by password or by code,
 * forgotten and reset password, modify user info, and refresh_user_message (the Me tab's counters).
 * Users come back as UserWrap: resultList = [User].
 */
final class AccountRoutes {

    static final String TOKEN_PATH = "/hxjb/token/v1.0/get_access_token.do";
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** opera_type of get_verification_code.do, as the screens send it. */
    static final int OPERA_REGISTER = 1;
    static final int OPERA_FORGOT_PASSWORD = 2;
    static final int OPERA_TICKET = 3;
    static final int OPERA_LOGIN = 4;
    static final int OPERA_BIND_MOBILE = 7;
    static final int OPERA_CHANGE_PASSWORD = 8;

    private AccountRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // TokenApiService.getToken: sign = md5("access_system=..&access_time=..&primarykey=..&version=.." + key)
        server.route(TOKEN_PATH, req -> {
            String primarykey = req.str("primarykey");
            String system = req.str("access_system");
            String time = req.str("access_time");
            String version = req.str("version");
            String sign = req.str("sign");
            if (primarykey.isEmpty() || system.isEmpty() || time.isEmpty() || version.isEmpty() || sign.isEmpty()) {
                return Answers.fail("参数不完整");
            }
            if (!"MD5".equalsIgnoreCase(req.str("sign_type").isEmpty() ? "MD5" : req.str("sign_type"))) {
                return Answers.fail("不支持的签名方式");
            }
            String signed = "access_system=" + system + "&access_time=" + time + "&primarykey=" + primarykey
                    + "&version=" + version + BackendState.SIGN_KEY;
            if (!md5(signed).equalsIgnoreCase(sign)) {
                return Answers.fail("签名错误");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("access_token", state.issueAccessToken(primarykey));
            Answers.infoMap(answer).addProperty("expires_in", 2 * 24 * 60 * 60);
            return answer;
        });

        // UserApiService.getVerificationCode
        server.route("/hxjb/message/v1.0/get_verification_code.do", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            int operaType = req.intParam("opera_type", 0);
            boolean registered = state.userByMobile(mobile) != null;
            if (operaType == OPERA_REGISTER && registered) {
                return Answers.fail("该手机号已注册，请直接登录");
            }
            if ((operaType == OPERA_FORGOT_PASSWORD || operaType == OPERA_CHANGE_PASSWORD) && !registered) {
                return Answers.fail("该手机号尚未注册");
            }
            state.sendCode(mobile, operaType);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "验证码已发送");
            return answer;
        });

        // UserApiService.register: no password is sent; one is made and, with is_send_sms=1, sent by SMS
        server.route("/hxjb/user/account/v3/regist", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            if (state.userByMobile(mobile) != null) {
                return Answers.fail("该手机号已注册，请直接登录");
            }
            String why = state.checkCode(mobile, req.str("verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            state.useCode(mobile);
            String password = state.digits(6);
            JsonObject user = state.createUser(mobile, ConfigRoutes.cityOf(req), password);
            if ("1".equals(req.str("is_send_sms"))) {
                state.sms(mobile, "【家博会】注册成功，您的初始登录密码为" + password + "，请登录后及时修改。");
            }
            return userAnswer(state, user);
        });

        // UserApiService.loginByPass
        server.route("/hxjb/user/account/v1.0/user_login.do", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            JsonObject user = state.userByMobile(mobile);
            if (user == null) {
                return Answers.fail("该手机号尚未注册");
            }
            if (req.str("password").isEmpty()) {
                return Answers.fail("请输入账号密码");
            }
            if (!state.passwordMatches(Answers.str(user, "user_id"), req.str("password"))) {
                return Answers.fail("手机号或密码错误");
            }
            return userAnswer(state, user);
        });

        // UserApiService.loginByMobileCode: isAutoRegist=1 registers an unknown number
        server.route("/hxjb/user/account/v2.0/user_login_bycode.do", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            String why = state.checkCode(mobile, req.str("code", "verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            JsonObject user = state.userByMobile(mobile);
            if (user == null) {
                if (!"1".equals(req.str("isAutoRegist"))) {
                    return Answers.fail("该手机号尚未注册，请先注册");
                }
                String password = state.digits(6);
                user = state.createUser(mobile, ConfigRoutes.cityOf(req), password);
                state.sms(mobile, "【家博会】已为您自动注册，初始登录密码为" + password + "，请登录后及时修改。");
            }
            state.useCode(mobile);
            return userAnswer(state, user);
        });

        // UserApiService.reSetUserPass (忘记密码)
        server.route("/hxjb/user/account/v1.0/forgot_password.do", req -> {
            String mobile = req.str("mobile");
            JsonObject user = state.userByMobile(mobile);
            if (user == null) {
                return Answers.fail("该手机号尚未注册");
            }
            String password = req.str("new_password");
            if (password.length() < 6) {
                return Answers.fail("密码长度不能少于6位");
            }
            String why = state.checkCode(mobile, req.str("verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            state.useCode(mobile);
            state.setPassword(Answers.str(user, "user_id"), password);
            return userAnswer(state, user);
        });

        // UserApiService.changePwd (修改密码，需验证码)
        server.route("/hxjb/user/info/v3/reset_password", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            String mobile = req.str("mobile");
            if (!Answers.str(user, "mobile").equals(mobile)) {
                return Answers.fail("手机号与当前账号不一致");
            }
            String password = req.str("password");
            if (password.length() < 6) {
                return Answers.fail("密码长度不能少于6位");
            }
            if (!password.equals(req.str("rePassword"))) {
                return Answers.fail("两次输入的密码不一致");
            }
            String why = state.checkCode(mobile, req.str("verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            state.useCode(mobile);
            state.setPassword(Answers.str(user, "user_id"), password);
            return Answers.ok();
        });

        // UserApiService.changeUserName: the fields that were sent are changed
        server.route("/hxjb/user/account/v1.0/modify_user_info.do", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            String mobile = req.str("mobile");
            if (!mobile.isEmpty() && !Answers.str(user, "mobile").equals(mobile)) {
                return Answers.fail("手机号与当前账号不一致");
            }
            if (req.params().containsKey("user_name")) {
                user.addProperty("user_name", req.str("user_name"));
                user.addProperty("truename", req.str("user_name"));
            }
            if (req.params().containsKey("user_nickname")) {
                user.addProperty("user_nickname", req.str("user_nickname"));
            }
            if (req.params().containsKey("user_head_url")) {
                user.addProperty("user_head_url", req.str("user_head_url"));
            }
            return Answers.ok();
        });

        // UserApiService.refreshUserScore: the Me tab's counters (UserMessageInfoMap)
        server.route("/hxjb/user/message/v1.0/refresh_user_message.do", req -> userMessage(state, req));
    }

    /**
     * The Me tab's counters: coupons, published pictures (mito) and houses, score, unpaid orders,
     * paid orders not yet commented, and whether any message is unread.
     */
    static JsonObject userMessage(BackendState state, Request req) {
        String userId = req.str("user_id");
        JsonObject user = state.userById(userId);
        if (user == null) {
            return Answers.fail("用户不存在，请重新登录");
        }
        int mito = 0;
        int house = 0;
        for (JsonObject feed : state.feeds) {
            if (Answers.str(feed, "user_id").equals(userId) && InspirationRoutes.isPublished(feed)) {
                int type = Answers.num(feed, "type");
                if (type == 4) {
                    mito++;
                } else if (type == 5) {
                    house++;
                }
            }
        }
        int waitComment = 0;
        for (JsonObject order : state.rowsWhere("orders", "user_id", userId)) {
            String status = Answers.str(order, "order_status");
            if (!OrderRoutes.ORDER_CLOSED.equals(status) && !OrderRoutes.STATUS_UNPAID.equals(status)
                    && OrderRoutes.commentCount(state, order) == 0) {
                waitComment++;
            }
        }
        JsonObject answer = Answers.all(new ArrayList<>());
        JsonObject infoMap = Answers.infoMap(answer);
        infoMap.addProperty("id", userId);
        infoMap.addProperty("available_coupon", ContentRoutes.validCouponsOf(state, userId).size());
        infoMap.addProperty("mito", mito);
        infoMap.addProperty("house", house);
        infoMap.addProperty("score", Answers.num(user, "score"));
        infoMap.addProperty("wait_buyer_pay", OrderRoutes.unpaidCount(state, userId));
        infoMap.addProperty("wait_buyer_comment", waitComment);
        infoMap.addProperty("unread_msg_exist", UserRoutes.hasUnread(state, userId) ? "1" : "0");
        infoMap.addProperty("user_head_url", Answers.str(user, "user_head_url"));
        infoMap.addProperty("user_nickname", Answers.str(user, "user_nickname"));
        infoMap.add("user_info", state.publicUser(user));
        return answer;
    }

    /** UserWrap: the user as resultList[0], and a sign-in session token in the info map. */
    static JsonObject userAnswer(BackendState state, JsonObject user) {
        JsonObject answer = Answers.all(Collections.singletonList(state.publicUser(user)));
        Answers.infoMap(answer).addProperty("access_token", state.startSession(Answers.str(user, "user_id")));
        return answer;
    }

    static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
