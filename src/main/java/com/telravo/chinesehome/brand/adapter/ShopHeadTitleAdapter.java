/*
 * Binds a section header row with the title taken from the data's name, plus a "more" link shown
 * only when neeedmore is set. Tapping the link posts a ShowZxTabEvent with position 1 through
 * HmUtil, and whatever listens for that event handles the switch.
 */
package com.telravo.chinesehome.brand.adapter;

import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.event.ShowZxTabEvent;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.brand.HeadTitleInfo;

public class ShopHeadTitleAdapter extends BaseVLayoutAdapter<HeadTitleInfo> {

    @Override
    protected void bind(DefaultViewHolder holder, final HeadTitleInfo data, int position) {
        super.bind(holder, data, position);

        holder.setText(R.id.head_top_title_tv, data.name);

        TextView more_tv = holder.findView(R.id.head_top__all_more);
        // Visibility is set in both branches, so a recycled view never keeps the link from an
        // earlier row.
        if (data.neeedmore) {
            more_tv.setVisibility(View.VISIBLE);
        } else {
            more_tv.setVisibility(View.GONE);
        }

        holder.setOnClickListener(more_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowZxTabEvent showZxTabEvent = new ShowZxTabEvent();
                showZxTabEvent.position = 1;
                HmUtil.sendEvent(showZxTabEvent);
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.headview_title;
    }


}
