/*
 * Shows each CountyModel's county name as a row, building a fresh TextView per call with 20px
 * padding on every side and 18sp text.
 */
package com.telravo.chinesehome.library.base.cityregion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CountyAdapter     extends BaseAdapter{

    private Context _context;
    private List<CountyModel> adapter_list;

    public CountyAdapter(List<CountyModel> list,Context context) {
        this.adapter_list = list;
        this._context = context;
    }

    @Override
    public int getCount() {
        // Counts the caller's own list, so edits to it appear after notifyDataSetChanged.
        return adapter_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so selection handlers must look the county up in their own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = null;
        if (view == null) {
            view = new TextView(_context);
        }
        view.setPadding(20, 20, 20, 20);
        view.setTextSize(18);
        view.setText(adapter_list.get(position).getCounty());
        return view;
    }
}
