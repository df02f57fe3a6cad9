/*
 * A bottom popup that lists HouseFilter entries in a grid. Tapping a cell passes the entry at that
 * position to the onGridviewListener given at construction. The click handler indexes the same
 * list object the adapter was built with, so a tapped position picks the entry from that list. A
 * tap on a cell does not dismiss the popup; the close image and a touch released above pop_layout
 * do.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.CommentGirdAdapter;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseFilter;

import java.util.List;

public class ShareCommentPopWin extends PopupWindow {

    private ImageView iv_cancel;
    private View view;
    private Context mthis;
    private GridView gridView;
    private CommentGirdAdapter commentGirdAdapter;
    private List<HouseFilter> datas;

    /**
     * itemsOnClick may be null, in which case cell taps are ignored. infos is stored, not copied.
     */
    public ShareCommentPopWin(Context mContext, List<HouseFilter> infos, final onGridviewListener itemsOnClick) {
        mthis = mContext;
        datas = infos;
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.pop_comment_filter, null);// 加载布局文件

        iv_cancel = (ImageView) view.findViewById(R.id.pop_close_iv);
        gridView = (GridView) view.findViewById(R.id.pop_gridview);
        commentGirdAdapter = new CommentGirdAdapter(mthis,datas);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(itemsOnClick!=null){
                    // The position comes from the grid and is used to index datas directly, so
                    // datas must be at least as long as the grid's item count.
                    itemsOnClick.onClick(datas.get(position));
                }
            }
        });
        gridView.setAdapter(commentGirdAdapter);


        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //设置popview可点击
        this.setOutsideTouchable(true);
        final View finalView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses when the finger lifts above the top of pop_layout. For example, with a
                // top of 500, a release at y 200 closes the popup. Returning true consumes every
                // touch on the root view.
                int height = finalView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);//设置载入的视图view
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwin_bottom_anim);
    }

    /**
     * Callback that receives the HouseFilter of the tapped grid cell.
     */
    public interface  onGridviewListener{
        void onClick(HouseFilter filer);
    }
}
