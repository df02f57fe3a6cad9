/*
 * Lists Shop items in one of two layouts, chosen by isDeocrateShop: a decorate-shop row or a
 * material-shop row. Both rows show the name, booth, a star rating or a no-rating label, praise
 * and comment counts, a logo, and a block of activity lines built by setupActivitys.
 * CityManager.isSimpleShop is read on every bind and again on every tap. It decides where the
 * activity list comes from and which screen a tap opens. getInflateLayoutId and bind apply the
 * same isDeocrateShop test, so each setup method works on the layout inflated for its kind.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.CompanyHomeActivity;
import com.telravo.chinesehome.brand.activity.MerchantsHomeActivity;
import com.telravo.chinesehome.brand.activity.SimpleShopDetailsActivity;
import com.telravo.chinesehome.comment.StarbarView;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.domain.brand.bean.Shop;
import com.telravo.chinesehome.library.domain.brand.bean.ShopActivityBean;

import java.util.List;

public class BrandShopListAdapter extends BaseAdapterPro<Shop> {
    @Override
    protected int getInflateLayoutId(int position) {

        return getData(position).isDeocrateShop() ?
                R.layout.adapter_decorate_shop_item_layout :
                R.layout.adapter_material_shop_item_layout;
    }

    @Override
    protected void bind(DefaultViewHolder holder, Shop data, int position) {
        if (data.isDeocrateShop()) {
            setupDecorateShopItem(holder, data);
        } else {
            setupMaterialShopItem(holder, data);
        }
    }

    private void setupDecorateShopItem(DefaultViewHolder holder, final Shop shop) {
        holder.setText(R.id.tv_brand_name, shop.getShop_name());
        // Tip indexes 0 to 3 map to the badges img_b, img_m, img_nuo and img_dai. Each badge is
        // set on every bind, so a reused row is reset.
        holder.setVisiable(R.id.img_b, shop.checkTip(0) ? View.VISIBLE : View.GONE);
        holder.setVisiable(R.id.img_m, shop.checkTip(1) ? View.VISIBLE : View.GONE);
        holder.setVisiable(R.id.img_nuo, shop.checkTip(2) ? View.VISIBLE : View.GONE);
        holder.setVisiable(R.id.img_dai, shop.checkTip(3) ? View.VISIBLE : View.GONE);

        String booth = shop.getBooth();
        // An empty or null booth hides the label with GONE in this row. The material row uses
        // INVISIBLE instead.
        if (TextUtils.isEmpty(booth)) {
            holder.setVisiable(R.id.tv_ared_name, View.GONE);
        } else {
            holder.setVisiable(R.id.tv_ared_name, View.VISIBLE);
            holder.setText(R.id.tv_ared_name, "展位号:" + shop.getBooth());
        }

        View ll_bootom_root = (View) holder.findView(R.id.ll_bootom_root);
        // In simple-shop mode the activities come from convertSimpeShopToActivityBean, otherwise
        // from getShop_activity. In either case a null or empty list hides the bottom block and
        // the center divider together.
        if (CityManager.getInstance().isSimpleShop()) {
            List<ShopActivityBean> shopActivityBeans = shop.convertSimpeShopToActivityBean();
            if (shopActivityBeans != null && !shopActivityBeans.isEmpty()) {
                ll_bootom_root.setVisibility(View.VISIBLE);
                LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.rl_activity_root);
                setupActivitys(rl_activity_root, shopActivityBeans);
                holder.setVisiable(R.id.center_divider, View.VISIBLE);
            } else {
                ll_bootom_root.setVisibility(View.GONE);
                holder.setVisiable(R.id.center_divider, View.GONE);
            }
        } else {
            if (shop.getShop_activity() != null && !shop.getShop_activity().isEmpty()) {
                ll_bootom_root.setVisibility(View.VISIBLE);
                LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.rl_activity_root);
                setupActivitys(rl_activity_root, shop.getShop_activity());
                holder.setVisiable(R.id.center_divider, View.VISIBLE);
            } else {
                ll_bootom_root.setVisibility(View.GONE);
                holder.setVisiable(R.id.center_divider, View.GONE);
            }
        }

        StarbarView starbarView = (StarbarView) holder.findView(R.id.rating_bar);
        // Only a score above zero shows the star bar. Zero or a negative score shows the
        // rating_no_tv text instead.
        if (shop.getShop_avg_score() > 0) {
            starbarView.setVisibility(View.VISIBLE);
            starbarView.setStarMark(shop.getShop_avg_score());
            holder.setVisiable(R.id.rating_no_tv, View.GONE);
        } else {
            starbarView.setVisibility(View.GONE);
            holder.setVisiable(R.id.rating_no_tv, View.VISIBLE);
        }
        // The counts are appended to "" so they are passed as text.
        holder.setText(R.id.tv_brand_value, shop.getPraise_val() + "");
        holder.setText(R.id.tv_comment, shop.getComment_count() + "");

        holder.loadImage(R.id.img_brand_logo, shop.getImage_url(), R.drawable.default_img_square_big);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at tap time, not captured at bind time. Simple shops open
                // SimpleShopDetailsActivity with getShop_id and 1. Other shops open
                // CompanyHomeActivity with getId, which is a different id getter.
                if (CityManager.getInstance().isSimpleShop()) {
                    SimpleShopDetailsActivity.jump(holder.getContext(), shop.getShop_id(), 1);
                } else {
                    CompanyHomeActivity.jump(holder.getContext(), shop.getId());
                }
            }
        });
    }

    private void setupMaterialShopItem(DefaultViewHolder holder, final Shop shop) {
        holder.setText(R.id.tv_brand_name, shop.getShop_name());
        // hasCoupon toggles the coupon badge, the only badge this row sets.
        holder.setVisiable(R.id.img_coupon_tip, shop.hasCoupon() ?
                View.VISIBLE : View.GONE);
        String booth = shop.getBooth();
        if (TextUtils.isEmpty(booth)) {
            // INVISIBLE hides the booth label but keeps its space in the row.
            holder.setVisiable(R.id.tv_ared_name, View.INVISIBLE);
        } else {
            holder.setVisiable(R.id.tv_ared_name, View.VISIBLE);
            holder.setText(R.id.tv_ared_name, "展位号:" + shop.getBooth());
        }

        View ll_bootom_root = (View) holder.findView(R.id.ll_bootom_root);
        if (CityManager.getInstance().isSimpleShop()) {
            List<ShopActivityBean> shopActivityBeans = shop.convertSimpeShopToActivityBean();
            if (shopActivityBeans != null && !shopActivityBeans.isEmpty()) {
                ll_bootom_root.setVisibility(View.VISIBLE);
                LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.rl_activity_root);
                setupActivitys(rl_activity_root, shopActivityBeans);
                holder.setVisiable(R.id.center_divider, View.VISIBLE);
            } else {
                ll_bootom_root.setVisibility(View.GONE);
                holder.setVisiable(R.id.center_divider, View.GONE);
            }
        } else {
            if (shop.getShop_activity() != null && !shop.getShop_activity().isEmpty()) {
                ll_bootom_root.setVisibility(View.VISIBLE);
                LinearLayout rl_activity_root = (LinearLayout) holder.findView(R.id.rl_activity_root);
                setupActivitys(rl_activity_root, shop.getShop_activity());
                holder.setVisiable(R.id.center_divider, View.VISIBLE);
            } else {
                ll_bootom_root.setVisibility(View.GONE);
                holder.setVisiable(R.id.center_divider, View.GONE);
            }
        }
        holder.setText(R.id.tv_brand_value, shop.getPraise_val() + "");
        holder.setText(R.id.tv_comment, shop.getComment_count() + "");
        StarbarView starbarView = (StarbarView) holder.findView(R.id.rating_bar);
        if (shop.getShop_avg_score() > 0) {
            starbarView.setVisibility(View.VISIBLE);
            starbarView.setStarMark(shop.getShop_avg_score());
            holder.setVisiable(R.id.rating_no_tv, View.GONE);
        } else {
            starbarView.setVisibility(View.GONE);
            holder.setVisiable(R.id.rating_no_tv, View.VISIBLE);
        }
        holder.loadImage(R.id.img_brand_logo, shop.getImage_url(), R.drawable.default_img_rectangle);

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same mode check as the decorate row, but this one passes 2 to
                // SimpleShopDetailsActivity and otherwise opens MerchantsHomeActivity.
                if (CityManager.getInstance().isSimpleShop()) {
                    SimpleShopDetailsActivity.jump(holder.getContext(), shop.getShop_id(), 2);
                } else {
                    //商户详情
                    MerchantsHomeActivity.jump(holder.getContext(), shop.getId());
                }
            }
        });
    }

    /**
     * Rebuilds the activity block from scratch. Each entry with both a name and content becomes
     * one inflated adapter_shop_activity_sub_item row holding a name tag and its content. All tags
     * get the same width, so the contents line up.
     */
    private void setupActivitys(LinearLayout rl_activity_root, List<ShopActivityBean> activityBeans) {
        // The block is cleared first because the row may be reused. Without this, lines from
        // earlier shops would pile up.
        rl_activity_root.removeAllViews();
        Context context = rl_activity_root.getContext();
        int smallMargin = SizeUtils.dp2px(3);
        int viewHeight = SizeUtils.dp2px(1);
        String maxLengthContent = "";
        int maxTagLength = 0;
        // The first pass finds the longest non-empty name, and because the comparison is a strict
        // >, the first name of that length wins. Entries without content still count here, even
        // though the second pass skips them.
        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName())) {
                int len = shopActivity.getName().length();
                if (len > maxTagLength) {
                    maxTagLength = len;
                    maxLengthContent = shopActivity.getName();
                }
            }
        }

        int measureLength = -1;

        for (ShopActivityBean shopActivity : activityBeans) {
            if (!TextUtils.isEmpty(shopActivity.getName()) && !TextUtils.isEmpty(shopActivity.getContent())) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_shop_activity_sub_item, rl_activity_root, false);
                rl_activity_root.addView(view);
                TextView tv_tip = (TextView) view.findViewById(R.id.tv_activity_tip);
                // The width is measured only once, using the paint of the first inflated tag: the
                // pixel width of the longest name plus 5dp. That width is then applied to every
                // tag.
                if (measureLength == -1) {
                    measureLength = (int) tv_tip
                            .getPaint().measureText(maxLengthContent);
                    measureLength += SizeUtils.dp2px(5);
                }
                tv_tip.setWidth(measureLength);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_activity_content);
                // When the longest name has three characters, a two-character name is spread out
                // with a space. For "AB" the builder gives "A B ", and dropping the last character
                // gives "A B", which is three characters like the longest.
                if (shopActivity.getName().length() == 2 && maxTagLength == 3) {
                    StringBuilder sb = new StringBuilder();
                    for (char ch : shopActivity.getName().toCharArray()) {
                        sb.append(ch).append(" ");
                    }
                    String newNameWithSpace = sb.toString();
                    if (newNameWithSpace.length() > 1) {
                        tv_tip.setText(newNameWithSpace.substring(0, newNameWithSpace.length() - 1));
                    } else {
                        tv_tip.setText(shopActivity.getName());
                    }
                } else {
                    tv_tip.setText(shopActivity.getName());
                }

                tv_content.setText(shopActivity.getContent());
            }
        }
    }
}
