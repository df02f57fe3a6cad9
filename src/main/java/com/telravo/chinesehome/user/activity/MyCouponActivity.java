/*
 * Coupon screen built on BaseAppointGoodListActivity. initCategory loads the coupon categories and
 * their names from AppConfigManager, and generateFragment makes one MyCouponFragment per category.
 * The toolbar gets a share button and a usage-notes button. Sharing uses share entry 1 from
 * AppConfigManager, and showShare builds a OnekeyShare panel from it with a copy-link action that
 * puts the jump URL on the clipboard.
 */
package com.telravo.chinesehome.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.appConfig.AppConfigManager;
import com.telravo.chinesehome.good.activity.BaseAppointGoodListActivity;
import com.telravo.chinesehome.library.base.config.bean.CategoryItemData;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.share.OnekeyShare;
import com.telravo.chinesehome.user.fragment.MyCouponFragment;

public class MyCouponActivity extends BaseAppointGoodListActivity {


    /**
     * Share config loaded once in initView; when it is null, showShare returns without showing
     * anything.
     */
    private CategoryItemData mshareDetaInfo;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_base_coupon;
    }

    @Override
    protected String getMainTitle() {
        return "我的优惠券";
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        mToolbar.getRightImage().setVisibility(View.VISIBLE);
        mToolbar.getRightSecondImage().setVisibility(View.VISIBLE);
        mToolbar.getRightImage().setImageResource(R.drawable.ic_share);
        mToolbar.getRightSecondImage().setImageResource(R.drawable.ic_coupon_tip);
        mshareDetaInfo = AppConfigManager.getShareInfo(1);
        if (mshareDetaInfo != null && !TextUtils.isEmpty(mshareDetaInfo.getJump_url()))
            mToolbar.getRightImage().setVisibility(View.VISIBLE);
        mToolbar.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        mToolbar.getRightSecondImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the coupon usage notes page through AppConfigManager.
                AppConfigManager.AppConfigavigateToMultiple(mContext, 6, "优惠券使用说明");
            }
        });

    }

    @Override
    protected void initCategory() {
        mCategoryItemList = AppConfigManager.getCouponCategoryList(false);
        mCategoryItemNameList = AppConfigManager.getCategoryStringList(false);
    }

    @Override
    protected Fragment generateFragment(CategoryItemData data) {
        // Each call returns a new fragment bound to the given category's data.
        MyCouponFragment mMyCouponFragment = new MyCouponFragment();
        mMyCouponFragment.setCategoryItemData(data);
        return mMyCouponFragment;
    }

    /**
     * Reassigned on every showShare call.
     */
    OnekeyShare oks;

    /**
     * Title and text fall back to fixed defaults when the config leaves them empty. The same jump
     * URL serves as title URL, URL and site URL, and the site name comes from the app_name string.
     */
    private void showShare() {
        // no share config available
        if (mshareDetaInfo == null)
            return;
        oks = new OnekeyShare();
        String url = mshareDetaInfo.getJump_url();
        // Adds a custom "copy link" entry with the ic_capy icon that calls setcapy.
        oks.setCustomerLogo(BitmapFactory.decodeResource(mContext.getResources(),//bitmap
          R.drawable.ic_capy),
          "复制链接", new View.OnClickListener() {//名称
              public void onClick(View v) {
                  setcapy();
              }
          });
        if (TextUtils.isEmpty(mshareDetaInfo.getTitle()))
            oks.setTitle("示例商城优惠券领取");
        else
            oks.setTitle(mshareDetaInfo.getTitle());
        oks.setTitleUrl(url);//图文路径
        if (TextUtils.isEmpty(mshareDetaInfo.getContent()))
            oks.setText("引领家居生活，进入示例商城时代");
        else
            oks.setText(mshareDetaInfo.getContent());
        oks.setImageUrl(mshareDetaInfo.getShowwindow_image_url());
        oks.setUrl(url);
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(this);
    }

    /**
     * Copies the share jump URL to the clipboard as plain text and confirms with a toast. It is
     * reachable only from the share panel, which is built only when mshareDetaInfo is non-null.
     */
    private void setcapy() {
        ClipboardManager cm=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip=ClipData.newPlainText("示例商城",mshareDetaInfo.getJump_url());
        cm.setPrimaryClip(clip);
        HmUtil.showToast("复制链接成功");
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }
}
