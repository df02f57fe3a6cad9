/*
 * Plain ListView adapter over a list of HouseFilter items that shows each item's title in one row.
 * getView reuses recycled rows through a PhraseLayout holder stored in the row's tag, so the title
 * view is looked up once per inflated row.
 */
package com.telravo.chinesehome.inspiration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;

import java.util.List;

public class HouseFilterAdapter extends BaseAdapter {

    private Context mthis;
    private List<HouseFilter> date;
    private LayoutInflater layoutInflr;

    /**
     * Keeps the caller's list itself, not a copy; a null list makes getCount throw.
     */
    public HouseFilterAdapter(Context context, List<HouseFilter> dates) {


        mthis = context;
        date = dates;
        layoutInflr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        //返回需要显示的条目数
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        //返回需要显示的条目对象
        return date.get(position);
    }

    /**
     * The row id is just the position, so it does not follow an item if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        //返回条目对应的id
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //返回一个View对象作为条目界面
        PhraseLayout phraseLayout;
        if (convertView == null) {
            phraseLayout = new PhraseLayout();
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied.
            convertView = layoutInflr.inflate(R.layout.item_house_fifter, null);
            phraseLayout.title_tv = (TextView) convertView.findViewById(R.id.item_filter_title);
            convertView.setTag(phraseLayout);

        } else {
            phraseLayout = (PhraseLayout) convertView.getTag();
        }
        HouseFilter info = (HouseFilter) getItem(position);
        phraseLayout.title_tv.setText(info.getTitle());
        return convertView;
    }


    /**
     * Caches the title view of one row so rebinding skips findViewById.
     */
    public class PhraseLayout {
        private TextView title_tv;

    }
}
