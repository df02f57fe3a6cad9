/*
 * Supplies CountyModel entries to a list or spinner, rendering each as a padded TextView that
 * shows its county name.
 */
package com.calsaTo.common.cityregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.telravo.chinesehome.library.base.cityregion.CountyModel;

public class CountyAdapter extends BaseAdapter
{
    private List<CountyModel> adapter_list ;
    private Context _context;
    public CountyAdapter(List<CountyModel>list,Context mContext)
    {
        adapter_list = list;
        _context = mContext;
    }

    @Override
    public int getCount()
    {
        return adapter_list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null, and getItemId returns 0, so a selection handler must look up the chosen
        // county in its own list by position.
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
        tv.setText(adapter_list.get(position).getCounty());
        return tv;
    }
}
