/*
 * Opens a user's home page, choosing the personal page when the logged-in user's own id is given.
 */
package com.telravo.chinesehome.helper;

import android.content.Context;

import com.telravo.chinesehome.inspiration.activity.UserHomePageActivity;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.user.activity.PersonalHomePageActivity;

/**
 * 跳转到用户主页
 */

public class OpenUserHomeHelper {

    public static void navigate(Context context, String user_id, String head_url, String user_name) {
        if (UserManager.isLoginIn()) {
            // Only a logged-in user can match; any other id, including null, goes to the public
            // user page with the id, avatar URL and name.
            if (UserManager.getUserIdStr().equals(user_id)) {
                PersonalHomePageActivity.jump(context, 0);
            } else {
                UserHomePageActivity.jump(context, user_id, head_url, user_name, 0);
            }
        } else {
            UserHomePageActivity.jump(context, user_id, head_url, user_name, 0);
        }

    }
}
