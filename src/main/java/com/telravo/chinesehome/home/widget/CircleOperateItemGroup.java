/*
 * Fills one or two row views, each with four slots of layout, image and title, from a list of
 * HomeOperate entries, and wires each slot's click to OperateNavigationHelper. bind picks how many
 * rows to fill from the list size and hands each four-item slice to bindSubItem, which finds the
 * slot views by index in three parallel id arrays.
 */
package com.telravo.chinesehome.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.helper.OperateNavigationHelper;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.category.operate.bean.HomeOperate;

import java.util.List;

public class CircleOperateItemGroup {


  /**
   * Slot i of a row uses entry i of this array and of the two below, so all three must keep the
   * same order and a length of four.
   */
  private int[] mLLIdArray = {
      R.id.ll_operate_item_1,
      R.id.ll_operate_item_2,
      R.id.ll_operate_item_3,
      R.id.ll_operate_item_4
  };

  private int[] mImageViewIdArray = {
      R.id.img_operate_item_1,
      R.id.img_operate_item_2,
      R.id.img_operate_item_3,
      R.id.img_operate_item_4
  };


  private int[] mTextViewIdArray = {
      R.id.tv_operate_item_1,
      R.id.tv_operate_item_2,
      R.id.tv_operate_item_3,
      R.id.tv_operate_item_4
  };

  private View mFirstItemView;
  private View mSecondItemView;
  private List<HomeOperate> operateItems;

  public CircleOperateItemGroup(View firstItemView, View secondItemView) {
    mFirstItemView = firstItemView;
    mSecondItemView = secondItemView;
  }

  /**
   * Leaves the second row view null; bind touches it only when the list has eight or more items.
   */
  public CircleOperateItemGroup(View itemView) {
    this(itemView, null);
  }

  public void bind(List<HomeOperate> operateItems) {
    if (operateItems != null) {
      int count = operateItems.size();
      // A null list or fewer than four items binds nothing. Four to seven items fill only the
      // first row from items 0 to 3. Eight or more also fill the second row from items 4 to 7, and
      // any items past index 7 are ignored. For example, with 6 items the first row gets 0 to 3,
      // and items 4 and 5 are not shown.
      if (count >= 4 && count < 8) {
        bindSubItem(mFirstItemView, operateItems.subList(0, 4));
      } else if (count >= 8) {
        bindSubItem(mFirstItemView, operateItems.subList(0, 4));
        bindSubItem(mSecondItemView, operateItems.subList(4, 8));
      }
    }
  }

  private void bindSubItem(View view, List<HomeOperate> operateItems) {
    int size = operateItems.size();
    for (int i = 0; i < size; i++) {
      HomeOperate operateItem = operateItems.get(i);
      View ll = view.findViewById(mLLIdArray[i]);
      ImageView imageView = (ImageView) view.findViewById(mImageViewIdArray[i]);
      TextView textView = (TextView) view.findViewById(mTextViewIdArray[i]);
      GlideUtil.loadImage(imageView, operateItem.getBanner_img(), R.drawable.default_img_square_big);
      textView.setText(operateItem.getBanner_title());
      // The lambda captures this iteration's item, so each slot navigates to its own entry with
      // the row view's context.
      ll.setOnClickListener(v -> OperateNavigationHelper.navigate(view.getContext(), operateItem));
    }
  }
}
