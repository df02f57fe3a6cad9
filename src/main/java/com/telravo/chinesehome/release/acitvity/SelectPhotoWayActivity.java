/*
 * Shows a small chooser with cancel, camera and gallery options and hands the chosen photo paths
 * on to the edit screen. Other screens start it through jump, which puts the theme tag into the
 * extras under "theme_tags", and parseIntent reads it back into themes_tag before any click
 * handler uses it. Both photo options go through TakePhotosUtil. On success they start
 * ReleaseEditBeautifulAcivity with the paths as "ImageList" and the tag as "tags", then close this
 * screen.
 */
package com.telravo.chinesehome.release.acitvity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.widget.image.photo.TakePhotosUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择相机和相册
 */
public class SelectPhotoWayActivity extends BaseActivity {
    private TextView tv_canel;
    private TextView tv_take_paic;
    private TextView tv_select_pic;
    private String themes_tag;


    /**
     * Entry point for other screens; the bundle key must match the one parseIntent reads, or
     * themes_tag stays null.
     */
    public static void jump(Context context, String theme_tags) {
        Bundle mBundle = new Bundle();
        mBundle.putString("theme_tags", theme_tags);
        Navigator.DEFAULT.navigate(context, mBundle, SelectPhotoWayActivity.class);
    }

    @Override
    public void parseIntent(Intent intent) {
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // Stays null when the extra is missing, and is then forwarded to the editor as a
                // null "tags" extra.
                themes_tag = mBundle.getString("theme_tags");

            }
        }
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_selectphotoway;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        tv_canel = findById(R.id.tv_canel);
        tv_take_paic = findById(R.id.tv_take_paic);
        tv_select_pic = findById(R.id.tv_select_pic);
        tv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPhotoWayActivity.this.finish();

            }
        });
        tv_take_paic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera path; its success branch builds the same intent as the gallery path
                // below.
                TakePhotosUtil.openCamera(mContext, SelectPhotoWayActivity.this, false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> strings) {
                        Intent intent = new Intent(SelectPhotoWayActivity.this, ReleaseEditBeautifulAcivity.class);
                        // The cast requires TakePhotosUtil to hand over an ArrayList, because
                        // putStringArrayListExtra accepts only that type.
                        intent.putStringArrayListExtra("ImageList", (ArrayList<String>) strings);
                        intent.putExtra("tags", themes_tag);
                        startActivity(intent);
                        // Finishing after starting the editor removes the chooser from the back
                        // stack, so backing out of the editor returns to the screen that called
                        // jump.
                        finish();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });
        tv_select_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gallery path allows up to 9 selections; its success branch matches the camera
                // one, so any change to the extras must be made in both places.
                TakePhotosUtil.ChoosePhotos(mContext, SelectPhotoWayActivity.this, 9,false, new TakePhotosUtil.IImageOnListener() {
                    @Override
                    public void onSuccess(List<String> strings) {
                        Intent intent = new Intent(SelectPhotoWayActivity.this, ReleaseEditBeautifulAcivity.class);
                        intent.putStringArrayListExtra("ImageList", (ArrayList<String>) strings);
                        intent.putExtra("tags", themes_tag);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });
    }
}
