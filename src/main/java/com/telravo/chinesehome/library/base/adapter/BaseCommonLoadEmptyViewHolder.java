/*
 * Holds only the given item view, with no fields or binding of its own.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseCommonLoadEmptyViewHolder extends RecyclerView.ViewHolder{



    public BaseCommonLoadEmptyViewHolder(View itemView) {
        super(itemView);
    }



}
