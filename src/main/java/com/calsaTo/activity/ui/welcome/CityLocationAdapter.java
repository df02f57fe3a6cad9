/*
 * Adapter that renders each CityInfo in the given list as one row showing the city name, reusing
 * recycled row views through a holder stored in the view tag.
 */
package com.calsaTo.activity.ui.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.constant.CityInfo;

import java.util.List;

public class CityLocationAdapter extends BaseAdapter {

    private LayoutInflater layoutInflr;
    private Context context;
    private List<CityInfo> cityinfo;

    public CityLocationAdapter(Context context, List<CityInfo> data) {
        this.context = context;
        this.cityinfo = data;
        layoutInflr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cityinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return cityinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with a city when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityLocLayout citylayoutview;
        // A new row is inflated and its TextView looked up only once; recycled rows fetch the
        // stored holder, which avoids repeated findViewById calls.
        if (convertView == null) {
            citylayoutview = new CityLocLayout();
            convertView = layoutInflr.inflate(R.layout.item_city, null);
            citylayoutview.mtv_cityname = (TextView) convertView.findViewById(R.id.city_name_itemes);
            convertView.setTag(citylayoutview);
        } else {
            citylayoutview = (CityLocLayout) convertView.getTag();
        }
        CityInfo cityInfos = (CityInfo) getItem(position);
        citylayoutview.mtv_cityname.setText(cityInfos.getCity_name());

        return convertView;
    }

    /**
     * Holder kept as the row's tag to cache its name view.
     */
    public final class CityLocLayout {
        private TextView mtv_cityname;
    }

}
