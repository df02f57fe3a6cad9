/*
 * A list fragment for cash-back entries that fills in FragmentListBase's hooks mostly with stubs.
 * It reads the user id once on creation and sends it as the user_id post parameter. The fetch URL
 * and the parse task are both null. initView, accessData and reloadPage have empty bodies, so the
 * base class's list setup and automatic first load do not run here.
 */
package com.calsaTo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.telravo.chinesehome.R;
import com.calsaTo.adapter.AdpterReceiveCashBack;
import com.calsaTo.model.base.ResultAsyncTask;
import com.calsaTo.model.zoe.entity.ReceiveCashBackInfo;
import com.calsaTo.util.HmUtil;

import java.util.HashMap;
import java.util.Map;

public class FragmentApplyCash extends FragmentListBase<ReceiveCashBackInfo> {
    protected AdpterReceiveCashBack mAdapterApplyCash;
    private String userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; getPostParams reuses this value for every request.
        userid = HmUtil.getUserId(getActivity());
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected BaseAdapter getListAdapter() {
        return mAdapterApplyCash;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_my_cashblack;
    }
    @Override
    public void accessData() {
    }
    @Override
    public void reloadPage() {

    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected ResultAsyncTask<ReceiveCashBackInfo> onExecuteLoadResultTask(String url, String jsonObject) {

        return null;
    }
    @Override
    protected int getModeCount() {

        // This count gates scroll-triggered paging in the base class, which loads only when it is
        // above 1.
        return mAdapterApplyCash.getCount();
    }

    @Override
    protected Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id",userid);
        return map;
    }
}
