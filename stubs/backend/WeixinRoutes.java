// Stand-in for WeChat's sign-in server (api.weixin.qq.com, the "weixin" domain) inside the stand-in for the
// app's own servers (see BackendServer): it refuses every sign-in, as no WeChat account exists here.
package backend;

import com.google.gson.JsonObject;

/**
 * UserApiService.getWxAcceessToken (GET /sns/oauth2/access_token) and the user-info call a WeChat
 * sign-in makes next: answered the way WeChat refuses a code it did not issue (errcode 40029), with
 * an info map whose flag is "0" for the app's BaseBeanWrap reading.
 */
final class WeixinRoutes {

    static final int ERR_INVALID_CODE = 40029;
    static final int ERR_INVALID_TOKEN = 40001;

    private WeixinRoutes() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("/sns/oauth2/access_token", req -> refuse(ERR_INVALID_CODE,
                "invalid code: WeChat sign-in is not available (stand-in), code " + req.str("code")));
        server.route("/sns/oauth2/refresh_token", req -> refuse(ERR_INVALID_CODE,
                "invalid refresh_token: WeChat sign-in is not available (stand-in)"));
        server.route("/sns/userinfo", req -> refuse(ERR_INVALID_TOKEN,
                "invalid access_token: WeChat sign-in is not available (stand-in)"));
    }

    private static JsonObject refuse(int errcode, String errmsg) {
        JsonObject answer = Answers.fail("微信登录不可用");
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
