/*
 * Adds nothing to BaseViewHolder; the Hm adapters use it as their holder type.
 */
package com.telravo.chinesehome.library.base.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class HmBaseViewHolder extends BaseViewHolder {
    public HmBaseViewHolder(View view) {

        super(view);
    }
}
