/*
 * Supplies CityModel entries to a list or spinner, rendering each as a padded TextView that shows
 * its city name.
 */
package com.calsaTo.common.cityregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.telravo.chinesehome.library.base.cityregion.CityModel;

public class CityAdapter extends BaseAdapter
{
    private List<CityModel> adapter_list;
    private Context _context;
    public CityAdapter(List<CityModel>list,Context context)
    {
        adapter_list = list;
        _context = context;
    }

    @Override
    public int getCount()
    {
        return adapter_list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null, and getItemId returns 0, so a click handler must find the chosen city in
        // its own list by position.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView tv = null;
        if(null == tv){
            tv = new TextView(_context);
        }
        tv.setPadding(20, 20, 20, 20);
        tv.setTextSize(18f);
        // Position must lie within the list given to the constructor; that list is held by
        // reference, so outside changes appear after notifyDataSetChanged.
        tv.setText(adapter_list.get(position).getCity());
        return tv;
    }
}
