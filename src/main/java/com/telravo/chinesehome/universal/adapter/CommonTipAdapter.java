/*
 * Shows a single row whose tip text is set through the constructor; with the no-argument
 * constructor the text stays unset.
 */
package com.telravo.chinesehome.universal.adapter;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;

public class CommonTipAdapter extends BaseVLayoutAdapter<String> {

    private String mTip;

    public CommonTipAdapter() {

    }

    public CommonTipAdapter(String tip) {
        mTip = tip;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one and ignores the base class's data list, so the tip row shows
        // even when no data was given.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_common_tip_item_layout;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A null tip is shown as empty text, so the row never keeps text left over from an earlier
        // bind.
        holder.setText(R.id.tv_tip, mTip != null ? mTip : "");
    }
}
