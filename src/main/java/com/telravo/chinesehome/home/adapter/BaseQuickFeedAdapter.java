/*
 * Binds a multi-type list of Feed items: type 1 is drawn as a feed card, type 2 as an
 * advertisement banner, and any other type goes to convertOtherType for subclasses to handle. Both
 * bindings size the image view from the item's width and height, so it keeps the picture's aspect
 * ratio at half the screen width.
 */
package com.telravo.chinesehome.home.adapter;

import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.library.base.adapter.HmBaseMultiAdapter;
import com.telravo.chinesehome.library.base.adapter.HmBaseViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.widget.view.ScaleImageView;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

import java.util.List;

public class BaseQuickFeedAdapter<T extends Feed> extends HmBaseMultiAdapter<T> {

    public BaseQuickFeedAdapter(List<T> data) {
        super(data);

        // Item type codes map to layouts here, and convert dispatches on the same codes, so a new
        // type needs both a layout and either a case in convert or handling in convertOtherType.
        addItemType(1, R.layout.adapter_home_feed_card_item);
        addItemType(2, R.layout.adapter_feed_item_for_advertisement);
    }

    @Override
    protected void convert(final HmBaseViewHolder helper, T item) {
        super.convert(helper, item);
        switch (item.getItemType()) {
            case 1:
                bindFeed(helper, item);
                break;
            case 2:
                bindAdvertisment(helper, item);
                break;
            default:
                convertOtherType(helper, item);
        }
    }


    /**
     * Empty hook that subclasses registering extra item types override to bind them.
     */
    protected void convertOtherType(HmBaseViewHolder helper, T item) {
    }


    protected void bindFeed(HmBaseViewHolder helper, T item) {
        helper.setText(R.id.tv_content, item.getCase_name());

        ScaleImageView imageView = (ScaleImageView) helper.getView(R.id.img_content);

        // A zero width or height would divide by zero, so such items fall back to a square scale
        // of 1.
        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int width = ScreenUtils.getScreenWidth() / 2;
            // Example: a 1080 screen gives width 540; a 400x600 image yields height 540*600/400 =
            // 810 and a scale of 1.5. Integer division truncates the height before the float ratio
            // is taken.
            int height = (width * item.getHeight()) / item.getWidth();

            imageView.setScale(((float) height) / width);
        } else {
            imageView.setScale(1.0f);
        }

        GlideUtil.loadImage(imageView, item.getImage_url());

        GlideUtil.loadImage(imageView, item.getImage_url(), R.drawable.default_head_img);

        helper.setText(R.id.tv_author_name, item.getAuth_name());
        helper.setText(R.id.tv_star_num, "" + item.getCollected_num());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TODO : 动态获取详情 Activity
                Navigator.DEFAULT.navigate(mContext, FeedUseCaseDetailActivity.class);
            }
        });
    }

    protected void bindAdvertisment(HmBaseViewHolder helper, T item) {
        ScaleImageView imageView = (ScaleImageView) helper.getView(R.id.img_content);

        if (item.getWidth() != 0 && item.getHeight() != 0) {
            int width = ScreenUtils.getScreenWidth() / 2;
            int height = (width * item.getHeight()) / item.getWidth();

            imageView.setScale(((float) height) / width);
        } else {
            imageView.setScale(1.0f);
        }

        // The banner image of the item's advertisement object is shown, not the feed image.
        GlideUtil.loadImage(imageView, item.getAdvertisement().getBanner_img());
    }
}
