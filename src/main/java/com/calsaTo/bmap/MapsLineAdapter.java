/*
 * Binds route entries to list rows, each with an icon, a labelled line description, a time and an
 * optional checkbox. It holds the caller's list by reference, so changes to that list appear after
 * notifyDataSetChanged. Checkbox state is kept in a position-to-boolean map that init fills with
 * false, that getView reads and writes, and that callers reach through getIsSelected. The public
 * isCheck flag decides whether the checkboxes are visible.
 */
package com.calsaTo.bmap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.model.entity.MapsLines;

import java.util.HashMap;
import java.util.List;

public class MapsLineAdapter extends BaseAdapter {
    private Context context;
    private List<MapsLines> line_data;
    private LayoutInflater inflater;
    public boolean isCheck = false;
    private String type;
    /**
     * Static, so all instances share one map, and each constructor replaces it with a new empty
     * map.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public MapsLineAdapter(Context context, List<MapsLines> line_data,
                           LayoutInflater inflater) {
        this.context = context;
        this.line_data = line_data;
        this.inflater = inflater;
        isSelected = new HashMap<Integer, Boolean>();
    }

    /**
     * Sets every current position to false, clearing earlier checks. Call it after the list grows
     * so getView finds an entry for each row.
     */
    public void init() {
        if (line_data != null) {
            for (int i = 0; i < line_data.size(); i++) {
                isSelected.put(i, false);
            }
        }
    }


    @Override
    public int getCount() {
        return line_data.size();
    }

    @Override
    public Object getItem(int position) {
        return line_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Linesmap mapsline;
        // The holder is stored as the row's tag, so a recycled row reuses its views without
        // calling findViewById again.
        if (convertView == null) {
            mapsline = new Linesmap();
            convertView = inflater.inflate(R.layout.item_mapsline_list, null);
            mapsline.line_planname = (TextView) convertView.findViewById(R.id.line_planname);
            mapsline.line_time = (TextView) convertView.findViewById(R.id.line_time_text);
            mapsline.line_icone = (ImageView) convertView.findViewById(R.id.line_type);
            mapsline.line_chekbox = (CheckBox) convertView.findViewById(R.id.maps_checbox);
            convertView.setTag(mapsline);
        } else {
            mapsline = (Linesmap) convertView.getTag();
        }

        MapsLines maplines=(MapsLines) this.getItem(position);
        type = maplines.getType();
        // Types "1", "2" and "3" pick the icon and the text prefix. Any other value leaves the
        // icon and text that a recycled row already had.
        if ("1".equals(type)) {
            mapsline.line_icone.setImageResource(R.drawable.jtxq_03);
            mapsline.line_planname.setText("乘车："+maplines.getLineinfo());
        } else if ("2".equals(type)) {
            mapsline.line_icone.setImageResource(R.drawable.jtxq_06);
            mapsline.line_planname.setText("自驾："+maplines.getLineinfo());
        } else if ("3".equals(type)) {
            mapsline.line_icone.setImageResource(R.drawable.jtxq_09);
            mapsline.line_planname.setText("步行："+maplines.getLineinfo());
        }
        mapsline.line_time.setText(maplines.getAddtime());
        // The listener is replaced before setChecked, so when a row is recycled the check state it
        // is given is written for the new position, not the old one.
        mapsline.line_chekbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        isSelected.put(position, isChecked);

                    }
                });

        // Unboxing fails with a NullPointerException if init has not added this position.
        mapsline.line_chekbox.setChecked(isSelected.get(position));
        if (isCheck) {
            mapsline.line_chekbox.setVisibility(View.VISIBLE);
        } else {
            mapsline.line_chekbox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the shared static map, which affects every instance.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MapsLineAdapter.isSelected = isSelected;
    }

    class Linesmap {
        TextView line_planname;
        TextView line_time;
        CheckBox line_chekbox;
        ImageView line_icone;
    }
}
