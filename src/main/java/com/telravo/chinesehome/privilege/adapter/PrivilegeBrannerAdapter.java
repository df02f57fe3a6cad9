/*
 * Turns the needpay_head list of a HomeOperateInfoMap into a Banner. The image URLs feed the
 * pages, and a click at index i navigates with the HomeOperate at index i of the same list. The
 * image loader is set before the images and start(), since Banner uses it to draw each page.
 */
package com.telravo.chinesehome.privilege.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperateInfoMap;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeBrannerAdapter extends BaseVLayoutAdapter<HomeOperateInfoMap> {
  @Override
  protected void bind(DefaultViewHolder holder, final HomeOperateInfoMap data, int position) {
    Banner ad_bannner = (Banner) holder.getView(R.id.banner);
    ad_bannner.setImageLoader(new ImageLoader() {
      @Override public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each page is stretched to fill its view, and the path object is cast to String before
        // Glide loads it with a placeholder.
        GlideUtil.loadImage(imageView, (String) path,R.drawable.default_img_rectangle);
      }
    });
    final List<HomeOperate> banner = data.getNeedpay_head();
    // With a null or empty list, setting the images, the click listener and start() are all
    // skipped.
    if (null != banner && banner.size() > 0) {
      // resultList keeps the order of banner, so a click index matches the list position it
      // navigates with.
      List<String> resultList = new ArrayList<>();
      for (HomeOperate operate : banner) {
        resultList.add(operate.getBanner_img());
      }
      ad_bannner.setImages(resultList);
      ad_bannner.setOnBannerListener(new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
          // Navigates with mContext from the base adapter, not with the holder's context.
          OperateNavigationHelper.navigate(mContext, banner.get(position));
        }
      });
      ad_bannner.start();
    }
  }

  @Override public int getItemViewType(int position) {
    return R.layout.list_home_banner_item;
  }
}
