/*
 * Lists a company's designers. Each row shows the name with its level, the design concept and a
 * photo, plus a horizontal strip of the designer's cases that can be opened and closed. The open
 * state lives on each Designer as open_status. Tapping the "related" label flips it and calls
 * notifyItemChanged, so bind runs again and shows or hides the strip. Tapping the row copies the
 * shop details from companyDetails into the Designer and opens DesignerHomeActivity with it in a
 * Bundle.
 */
package com.telravo.chinesehome.brand.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.DesignerHomeActivity;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.domain.brand.bean.CompanyDetails;
import com.telravo.chinesehome.library.domain.brand.bean.Designer;

public class DesignerListAdapter extends BaseVLayoutAdapter<Designer> {

    /**
     * Optional; while it is null, the designer's shop fields are left as they are before
     * navigation.
     */
    private CompanyDetails companyDetails;

    public void setCompanyDetails(CompanyDetails companyDetails) {
        this.companyDetails = companyDetails;
    }

    @Override
    protected void bind(DefaultViewHolder holder, final Designer data, final int position) {
        super.bind(holder, data, position);
        // The row title joins the two values with " 一 ", giving "name 一 level".
        holder.setText(R.id.item_designer_name, data.getReal_name() + " 一 " + data.getLevel_name());

        holder.setText(R.id.itme_designer_idea, data.getDesign_concept());
        ImageView designer_img_iv = (ImageView) holder.findView(R.id.designer_img_iv);
        GlideUtil.loadImage(designer_img_iv, data.getHead_image_url(), R.drawable.default_head_img);

        holder.setOnClickListener(R.id.item_diesgner_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying the shop fields changes the list item itself, so they stay on that
                // Designer for later binds.
                if (companyDetails != null) {
                    data.setShop_name(companyDetails.getShop_name());
                    data.setShop_url(companyDetails.getImage_url());
                    data.setShop_avg_score(companyDetails.getShop_avg_score());

                }

                Bundle bundle = new Bundle();
                // The designer travels as a Serializable under the key "designer".
                bundle.putSerializable("designer", data);
                Navigator.DEFAULT.navigate(holder.getContext(), bundle, DesignerHomeActivity.class);
            }
        });
        ImageView arrowimg = (ImageView) holder.findView(R.id.arrow);
        TextView open_show_tv = (TextView) holder.findView(R.id.item_designer_related);
        RecyclerView mRecyclerView = (RecyclerView) holder.findView(R.id.id_recyclerview_horizontal);
        // The arrow and the toggle label appear only when cases exist, so designers with no cases
        // cannot be opened from the label.
        if (data.getCaseList() != null && data.getCaseList().size() > 0) {
            arrowimg.setVisibility(View.VISIBLE);
            open_show_tv.setVisibility(View.VISIBLE);
        } else {
            arrowimg.setVisibility(View.GONE);
            open_show_tv.setVisibility(View.GONE);
        }

        // Every bind creates a fresh horizontal layout manager and DesignerCaseAdapter. Case data
        // is handed to the adapter only when the row is open.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        DesignerCaseAdapter mAdapter = new DesignerCaseAdapter();
        mRecyclerView.setAdapter(mAdapter);

        holder.setOnClickListener(open_show_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 switches to 1, and any non-zero value is reset to 0. Either branch re-binds
                // this row so the block below applies the new state.
                if (data.getOpen_status() == 0) {
                    data.setOpen_status(1);
                    notifyItemChanged(position);
                } else {
                    data.setOpen_status(0);
                    notifyItemChanged(position);
                }

            }
        });


        // Only a value of exactly 1 counts as open: the strip is filled and shown, and the arrow
        // points up. Any other value hides the strip and shows a down arrow.
        if (data.getOpen_status() == 1) {

            mAdapter.setDataList(data.getCaseList());
            mRecyclerView.setVisibility(View.VISIBLE);
            arrowimg.setImageResource(R.drawable.ic_arrow_up);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            arrowimg.setImageResource(R.drawable.ic_arrow_down);
        }


    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_designer_list;
    }
}
