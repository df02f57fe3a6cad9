/*
 * Adapter that always shows a single call row in a vlayout list. Tapping ll_phone_call forwards to
 * an IPhoneCall set by the owner through setPhoneCall. The owner can set or replace that callback
 * at any time, because the click reads the field when the tap happens.
 */
package com.telravo.chinesehome.express.adapter;

import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.express.interfaces.IPhoneCall;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.util.RxViewUtil;

public class ExpressBottomCallAdapter extends BaseVLayoutAdapter<String> {

    private IPhoneCall phoneCall;

    public IPhoneCall getPhoneCall() {
        return phoneCall;
    }

    public void setPhoneCall(IPhoneCall phoneCall) {
        this.phoneCall = phoneCall;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        View ll_phone_call = holder.findView(R.id.ll_phone_call);
        // RxViewUtil handles the click. When phoneCall is null at tap time, the tap does nothing.
        RxViewUtil.setClick(ll_phone_call, v -> {
            if (phoneCall != null) {
                phoneCall.onPhoneCall();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list data is ignored, so there is exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.adapter_express_bottom_call_item;
    }
}
