/*
 * Binds a collected case feed card with its image, title, style, area, house type, price, click
 * count and an optional shop name, and opens the case detail screen by feed id when tapped. Style
 * and house type prefer the names carried by the feed. When a name is null or empty, the code
 * looks up the matching id in the cached category lists from ZxCategoryManager, and shows empty
 * text if nothing matches.
 */
package com.telravo.chinesehome.user.adapter;

import android.text.TextUtils;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

import java.util.List;

public class CollectionUseCaseAdapter extends BaseCollectionAdapter<Feed> {
    @Override
    protected void bind(final DefaultViewHolder holder, final Feed bean, int position) {
        super.bind(holder, bean, position);
        final Feed data = bean;
        holder.loadImage(R.id.img_content, data.getImage_url(), R.drawable.default_img_rectangle);
        holder.setText(R.id.tv_content, data.getTitle());
        // Example: a design_style_name of "" with design_style_id 3 scans the style list for
        // category_id 3 and shows that category's name, or "" if the list is missing or has no
        // entry with that id.
        holder.setText(R.id.tv_design_type, (data.getDesign_style_name() != null && !"".equals(data.getDesign_style_name()))? data.getDesign_style_name() :(getDesignStyleName(data.getDesign_style_id())));
        // Area is shown with a square-metre suffix; for example, 90 becomes "90m²".
        holder.setText(R.id.tv_house_area, data.getArea() + "m²");
        // Same fallback as the style: the house type name from the feed wins unless it is null or
        // empty, and otherwise the house type id is looked up.
        holder.setText(R.id.tv_house_type, ((data.getHouse_type_name() != null) && !"".equals(data.getHouse_type_name()))? data.getHouse_type_name():(getHouseTypeName(data.getHouse_type_id())));
        holder.setText(R.id.tv_price, data.getDefaultPrice() + "元");
        holder.setText(R.id.tv_see_num, data.getClicks() + "");
        holder.itemView.setOnClickListener(v -> FeedUseCaseDetailActivity.jump(holder.getContext(), data.getId()));

        // The shop name shows only when is_shop_create is 1 and the name is non-empty. In every
        // other case the view is hidden, which also clears it on recycled rows.
        if (data.getIs_shop_create() == 1 && !TextUtils.isEmpty(data.getShop_name())) {
            holder.setText(R.id.tv_shop_name_tip, data.getShop_name());
            holder.setVisiable(R.id.tv_shop_name_tip, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_shop_name_tip, View.GONE);
        }
    }

    /**
     * 设计风格
     */
    private String getDesignStyleName(int design_style_id) {
        // Linear scan where the first entry with a matching category_id wins; a null or empty
        // list, or no match, returns "".
        List<ZxCategoryItem> houseStyleCategory = ZxCategoryManager.getInstance().getZxCategoryAboutStyle();
        if (houseStyleCategory != null && houseStyleCategory.size() > 0) {
            for (int i = 0; i < houseStyleCategory.size(); i++) {
                if (houseStyleCategory.get(i).getCategory_id() == design_style_id) {
                    return houseStyleCategory.get(i).getCategory_name();
                }
            }
        }
        return "";
    }

    /**
     * 居室房屋类型
     */
    private String getHouseTypeName(int house_type_id) {
        // Same lookup as the style, but against the house type category list.
        List<ZxCategoryItem> houseStyleCategory = ZxCategoryManager.getInstance().getZxCategoryAboutHouseType();
        if (houseStyleCategory != null && houseStyleCategory.size() > 0) {
            for (int i = 0; i < houseStyleCategory.size(); i++) {
                if (houseStyleCategory.get(i).getCategory_id() == house_type_id) {
                    return houseStyleCategory.get(i).getCategory_name();
                }
            }
        }
        return "";
    }

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_feed_usecase_list_item;
    }
}
