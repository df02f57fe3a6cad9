/*
 * Adapts a list of HouseFilter entries for a list or grid view, showing each entry as an icon and
 * a title. The list given to the constructor is kept by reference, so getCount and getItem read
 * its current contents on every call. getView inflates a row only when no recycled row is offered,
 * and caches the row's two child views in a holder stored as the row's tag.
 */
package com.telravo.chinesehome.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;

import java.util.List;

public class CommentGirdAdapter extends BaseAdapter {
    private LayoutInflater layoutInflr;

    /**
     * Held as passed in, not copied; a null list makes getCount throw.
     */
    private List<HouseFilter> date;
    private Context mContext;

    public CommentGirdAdapter(Context context, List<HouseFilter> dates) {
        mContext = context;
        date = dates;
        // The inflater is fetched once here and reused for every new row.
        layoutInflr = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when entries move within the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderLayout holderLayout;

        // A null convertView means there is no recycled row: inflate one and cache its views in a
        // new holder. Otherwise the holder set on that row at inflation is read back from its tag.
        if (convertView == null) {
            holderLayout = new HolderLayout();
            // Inflating with a null parent means the root layout params from the item layout are
            // not applied.
            convertView = layoutInflr.inflate(R.layout.item_pop_sharecommemt, null);
            holderLayout.icon_iv = (ImageView) convertView.findViewById(R.id.item_pop_iv);
            holderLayout.title_tv = (TextView) convertView.findViewById(R.id.item_pop_title);

            convertView.setTag(holderLayout);
        } else {
            holderLayout = (HolderLayout) convertView.getTag();
        }

        HouseFilter info = (HouseFilter) getItem(position);

        holderLayout.title_tv.setText(info.getTitle());
        // getDrawble_id is used as a drawable resource id, not a URL.
        holderLayout.icon_iv.setImageResource(info.getDrawble_id());
        return convertView;
    }

    public class HolderLayout {
        private ImageView icon_iv;
        private TextView title_tv;

    }
}
