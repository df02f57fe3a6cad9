/*
 * Writes a HeadTitleInfo's name into headview_privilege_title as a list section heading.
 */
package com.telravo.chinesehome.privilege.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;

/**
 * 特权列表标题 Adapter
 */
public class PrivilegeListTitleAdapter extends BaseVLayoutAdapter<HeadTitleInfo> {

  @Override
  protected void bind(DefaultViewHolder holder, HeadTitleInfo data, int position) {
    // The base bind runs first, then the name field is written straight into the title view.
    super.bind(holder, data, position);
    holder.setText(R.id.head_top_title_tv, data.name);
  }

  @Override
  public int getItemViewType(int position) {
    return R.layout.headview_privilege_title;
  }
}
