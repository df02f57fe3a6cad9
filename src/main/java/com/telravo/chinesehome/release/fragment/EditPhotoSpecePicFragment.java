/*
 * Lets the user edit one photo's description and tags, working on the SpecePic passed to
 * setmSpecePic before the view is built. initRefreshData loads the image, opens a preview on tap,
 * and fills the SpEditText with the description followed by each tag as a coloured special span.
 * Saving splits the text back into tags and plain description, writes both onto the same SpecePic,
 * posts EditSpecePicEvent and closes the activity. setAddTag and updateSpecePic change the content
 * from outside.
 */
package com.telravo.chinesehome.release.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.EditSpecePicEvent;
import com.telravo.chinesehome.library.base.bean.image.Photo;
import com.telravo.chinesehome.library.base.bean.user.SpecePic;
import com.telravo.chinesehome.library.base.controller.activity.NormalImageDetailActivity;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.interfaces.NineImageUrl;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.release.acitvity.ReleaseSearchTagActivity;
import com.sunhapper.spedittool.view.SpEditText;

import java.util.ArrayList;

/**
 * 编辑图片
 */

public class EditPhotoSpecePicFragment extends BaseFragment{



    private ScaleImageView img_spece_edit_pic;
    private TextView tv_add_tag;
    private SpEditText et_body_content;


    //图片展示
    private SpecePic mSpecePic;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_edit_photo_spece_pic;
    }

    @Override
    public void initView(View inflateView) {

        super.initView(inflateView);
        mToolBar.showLeftImage();
        mToolBar.setMainTitle("编辑照片");
        mToolBar.setRightTextView("保存");
        mToolBar.showRightTextView();
        mToolBar.hideRightImage();
        mToolBar.mTextRightTitle.setTextColor(0xFFFF0000);
        img_spece_edit_pic = inflateView.findViewById(R.id.img_spece_edit_pic);
        tv_add_tag = inflateView.findViewById(R.id.tv_add_tag);
        et_body_content = inflateView.findViewById(R.id.et_body_content);
        initRefreshData();
    }

    private void initRefreshData() {


        // mSpecePic must be set by now. The text is replaced before the tags are inserted, so
        // rerunning this through updateSpecePic drops any unsaved edits.
        GlideUtil.loadImage(img_spece_edit_pic,mSpecePic.getImage_url());
        img_spece_edit_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //照片预览
                NormalImageDetailActivity.jump(mContext,getImages(mSpecePic),0);
            }
        });
        et_body_content.setText(mSpecePic.getDescription());

        if (null != mSpecePic.getTagList() && mSpecePic.getTagList().size() > 0){
            for (int i = 0 ; i < mSpecePic.getTagList().size() ; i++){

                // Each tag becomes a special span, which is how SavaSpecePic later tells tags
                // apart from the description text.
                et_body_content.insertSpecialStr((CharSequence) mSpecePic.getTagList().get(i),false,false,new ForegroundColorSpan(Color.parseColor("#84CBEC")));

            }
        }

        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SavaSpecePic();
            }
        });

        tv_add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Bundle bundle = new Bundle();
                // The bundle marks this page as the caller of the tag search screen.
                bundle.putString("tag_from_type", "edit_photo_spece_pic");
                mNavigator.navigate(mContext,bundle, ReleaseSearchTagActivity.class);

            }
        });

    }

    /**
     * Wraps the single image URL in a one-item list, so the preview opens at index 0.
     */
    private ArrayList<NineImageUrl> getImages(SpecePic mspecepic) {

        ArrayList<NineImageUrl> picURLs = new ArrayList<>();
        Photo photo = new Photo();

        photo.setCloudImageUrl(mspecepic.getImage_url());

        picURLs.add(photo);

        return picURLs;

    }

    private void SavaSpecePic() {

        EditSpecePicEvent m = new EditSpecePicEvent();



        ArrayList<String> mTagList =new ArrayList<>();
        // The shown text of each special span becomes one tag, in span order; ordinarily typed
        // words never reach the tag list.
        if (null != et_body_content.getSpDatas() && et_body_content.getSpDatas().length > 0){
            for (int i = 0 ;i<et_body_content.getSpDatas().length;i++){
                mTagList.add(et_body_content.getSpDatas()[i].getShowContent().toString());


            }
        }
        // Only the tag ranges are removed, so the same words typed in the description stay.
        String body_content = ReleaseEditBeautifulFragment.getNoTagContent(
                et_body_content.getText().toString(), et_body_content.getSpDatas());

        // The same SpecePic instance is changed in place and then carried by the event.
        mSpecePic.setDescription(body_content);
        mSpecePic.setTagList(mTagList);
        m.setmSpecePic(mSpecePic);
        HmUtil.sendEvent(m);
        HmUtil.showToast("保存成功");
        getActivity().finish();


    }

    public void setmSpecePic(SpecePic mspecepic) {

        this.mSpecePic = mspecepic;
    }


    /**
     * 把选中的标签插入正文
     */
    public void setAddTag(String mtag, SpecePic mSpecePic, ArrayList<String> tagsList) {

        // Each entry of tagsList is inserted as a coloured special span, and then the cursor moves
        // to the end so typing continues after the tags.
        for (int i = 0 ; i< tagsList.size();i++){

            et_body_content.insertSpecialStr(tagsList.get(i),false,false,new ForegroundColorSpan(Color.parseColor("#84CBEC")));
        }

        et_body_content.setSelection(et_body_content.getText().toString().length());

    }

    public void updateSpecePic(SpecePic mspecepic) {

        // Replaces the photo and rebuilds the image, text, tags and click listeners from it.
        this.mSpecePic = mspecepic;
        initRefreshData();
    }
}
