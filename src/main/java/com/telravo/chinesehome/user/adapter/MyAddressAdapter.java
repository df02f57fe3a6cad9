/*
 * Renders each saved shipping address as a row with the recipient and phone on one line and the
 * full address on another. The region part of the address comes from AddressXMLTool, which turns
 * the province, city and district values into text. Taps on the row and on the delete view call
 * back into the hosting MyAddressListActivity, so the adapter's context must be that activity or
 * the cast throws ClassCastException.
 */
package com.telravo.chinesehome.user.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.cityregion.AddressXMLTool;
import com.telravo.chinesehome.library.base.cityregion.ProvinceModel;
import com.telravo.chinesehome.user.activity.MyAddressListActivity;

import java.util.List;

public class MyAddressAdapter extends BaseVLayoutAdapter<Address> {
    private boolean isok = false;
    private List<ProvinceModel> provinceList = null;


    @Override
    protected void bind(DefaultViewHolder holder, final Address mAddress, int position) {
        super.bind(holder, mAddress, position);

        holder.setText(R.id.item_address_name, "收货人：" + mAddress.recipients + "    电话：" + mAddress.mobile);

        // The resolved region text is joined directly to the street address with no separator
        // between them.
        holder.setText(R.id.item_address_dizhi, "地    址：" + AddressXMLTool.getStrFromAddressXML(mContext, mAddress.province, mAddress.city, mAddress.district) + mAddress.address);

        // Both listeners capture the bound Address, so each tap acts on the item that was bound
        // last to this holder.
        holder.setOnClickListener(R.id.item_address_rl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyAddressListActivity) mContext).navigateToAddAddress(mAddress);
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyAddressListActivity) mContext).removeAddress(mAddress);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so every row shares one type and one layout.
        return R.layout.item_myaddress;
    }

}
