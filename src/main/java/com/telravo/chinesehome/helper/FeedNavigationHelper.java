package com.telravo.chinesehome.helper;

import android.content.Context;
import android.text.TextUtils;

import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.inspiration.activity.ShowPictureDetailActivity;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

/**
 * Opens the detail screen matching a feed's type; null feeds and types other than 1, 4 and 5 do
 * nothing.
 */
public class FeedNavigationHelper {
    public static void navigate(Context context, Feed feed) {
        if (feed != null) {

            // A type_id of 0 means unset, so it falls back to getType(); this writes into the
            // passed feed.
            if (feed.getType_id() == 0) {
                feed.setType_id(feed.getType());
            }
            switch (feed.getType_id()) {
                case 1: {
                    FeedUseCaseDetailActivity.jump(context, feed.getId());
                    break;
                }
                case 4: {
                    ShowPictureDetailActivity.jump(context, feed.getId(), feed.getCase_id(), feed.getType_id());
                    break;
                }
                case 5: {
                    // A type 5 feed with an image id opens that image: the feed id is passed as
                    // case_id and the image id as id. The caller's Feed is left as it is.
                    String id = feed.getId();
                    String caseId = feed.getCase_id();
                    if (!TextUtils.isEmpty(feed.getImage_id())) {
                        caseId = feed.getId();
                        id = feed.getImage_id();

                    }
                    ShowPictureDetailActivity.jump(context, id, caseId, feed.getType_id());
                    break;
                }
            }


        }

    }
}
