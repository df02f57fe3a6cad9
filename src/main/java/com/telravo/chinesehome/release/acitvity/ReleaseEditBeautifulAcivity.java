/*
 * Hosts ReleaseEditBeautifulFragment with the images from the "ImageList" extra, each wrapped in a
 * Photo, plus an optional theme tag as a one-element tag list. The screen closes on a
 * ReleaseEvent, and the tag lists from AddTagEvent are forwarded to the fragment.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.AddTagEvent;
import com.telravo.chinesehome.library.base.event.ReleaseEvent;
import com.telravo.chinesehome.release.fragment.ReleaseEditBeautifulFragment;

import java.util.ArrayList;

public class ReleaseEditBeautifulAcivity extends BaseActivity {
    private ReleaseEditBeautifulFragment mReleaseEditBeautifulFragment;
    ArrayList<String> imageList = new ArrayList<>();
    ArrayList<Photo> selectImages;
    private String theme_tag;
    private ArrayList<String> mtag;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        imageList = intent.getExtras().getStringArrayList("ImageList");
        theme_tag = intent.getExtras().getString("tags");
        // mtag stays null when the "tags" extra is absent or empty, so the fragment then receives
        // no preset tag.
        if (!TextUtils.isEmpty(theme_tag)) {
            mtag = new ArrayList<>();
            mtag.add(theme_tag);
        }
        selectImages = new ArrayList<>();
        // Each string is used as both the cloud URL and the real path of its Photo, so the order
        // of the images matches the extra.
        for (String mstr : imageList) {
            Photo mPhoto = new Photo();
            mPhoto.setCloudImageUrl(mstr);
            mPhoto.setRealPath(mstr);
            selectImages.add(mPhoto);
        }
    }

    @Override
    protected Fragment getContentFragment() {
        if (mReleaseEditBeautifulFragment == null) {
            mReleaseEditBeautifulFragment = new ReleaseEditBeautifulFragment();
            // The images and the tag are handed over only on first creation, after parseIntent has
            // built them.
            mReleaseEditBeautifulFragment.setSelectImages(selectImages,mtag);
        }
        return mReleaseEditBeautifulFragment;
    }


    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object != null && object instanceof ReleaseEvent) {
            finish();
        } else if (object != null && object instanceof AddTagEvent) {
            // This local mtag shadows the field, so the field keeps the original theme tag; only
            // the fragment receives the new list.
            ArrayList<String> mtag = ((AddTagEvent) object).getTagsList();
            mReleaseEditBeautifulFragment.setAddTag(mtag);
        }
    }
}
