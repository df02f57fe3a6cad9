// Stand-in for WeChat's sign-in server (api.weixin.qq.com, the "weixin" domain) inside the stand-in for the
// app's own servers (see BackendServer): each sign-in code becomes a WeChat person with an access token.
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * UserApiService.getWxAcceessToken (GET /sns/oauth2/access_token) and the calls a WeChat sign-in may
 * make next. A code (the WeChat stand-in makes one a sign-in) gives the person of that app id and code
 * (openid, nickname, avatar drawn by this server, as the app's WxAccesToken reads them) with a new access
 * token, kept in the table "weixin_tokens". An empty code and an unknown token are refused the way WeChat
 * refuses them, with an info map whose flag is "0" for the app's BaseBeanWrap reading.
 */
final class WeixinRoutes {

    static final int ERR_INVALID_CODE = 40029;
    static final int ERR_INVALID_TOKEN = 40001;

    private WeixinRoutes() {
    }

    static void register(BackendServer server, BackendState state) {
        server.route("/sns/oauth2/access_token", req -> {
            String code = req.str("code");
            // The secret and grant_type parameters are never read here, and a code is never spent,
            // so the same appid and code always give the same openid with a fresh token; WeChat
            // checks the secret and accepts each code only once.
            if (code.isEmpty() || req.str("appid").isEmpty()) {
                return refuse(ERR_INVALID_CODE, "invalid code");
            }
            String openid = String.format("o%08x%08x", req.str("appid").hashCode(), code.hashCode());
            JsonObject token = new JsonObject();
            token.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("expires_in", 7200);
            token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("openid", openid);
            token.addProperty("scope", "snsapi_userinfo");
            // WeChat's access_token answer has no nickname or headimgurl; they are added here so
            // /sns/userinfo can return them.
            token.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
            token.addProperty("headimgurl", state.baseUrl() + "img/132x132/wx_" + openid + ".png");
            return state.insert("weixin_tokens", null, token).deepCopy();
        });
        server.route("/sns/oauth2/refresh_token", req -> {
            JsonObject token = state.row("weixin_tokens", "refresh_token", req.str("refresh_token"));
            return token == null ? refuse(ERR_INVALID_TOKEN, "invalid refresh_token") : token.deepCopy();
        });
        server.route("/sns/userinfo", req -> {
            JsonObject token = state.row("weixin_tokens", "access_token", req.str("access_token"));
            return token == null ? refuse(ERR_INVALID_TOKEN, "invalid access_token")
                    : Answers.without(token, "access_token", "expires_in", "refresh_token", "scope");
        });
    }

    private static JsonObject refuse(int errcode, String errmsg) {
        JsonObject answer = Answers.fail("微信登录失败");
        answer.addProperty("errcode", errcode);
        answer.addProperty("errmsg", errmsg);
        return answer;
    }
}
