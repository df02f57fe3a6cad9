/*
 * Loads a paged list of sale items for the saved city and shows it in a pull-to-refresh list.
 * onCreateView wires up the list, adapter and refresh listeners, then requests page 1. GetSaleList
 * fetches on a worker thread and posts the result to the handler, which appends the items on the
 * main thread. A footer pull asks for the next page only when the last response reported one, and
 * a header pull clears the list and starts again from page 1.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BaseFragment;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.PullToRefreshView;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.SalePageity;

import java.util.ArrayList;
import java.util.List;

public class SalebedFragment extends BaseFragment implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {
    private View view;
    private ListView salehome_bed_list = null;
    PullToRefreshView salehome_bed_update;
    /**
     * Backing list shared with the adapter by reference; it is only appended to (handler) or
     * cleared (header refresh), and each change is followed by notifyDataSetChanged.
     */
    List<SalePageity> salehomebeds = new ArrayList<SalePageity>();

    Salehomeadapter salehome_bed_ada;
    private int sale_type = 1;
    private String city_id = null;
    private CityInfo cityInfo = null;
    private int page = 1;
    private int pagesize = 10;
    /**
     * Holds the server's text rather than a boolean and is compared with "true"; it starts as
     * "false", so a footer pull before the first successful load shows the last-page toast.
     */
    private String hasNextPage = "false";

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ResultES<List<SalePageity>> results = (ResultES<List<SalePageity>>) msg.obj;
                    String flag = results.getInfoMap().get("flag").toString();
                    // A page is appended only when flag is "1" and the list is non-empty;
                    // otherwise hasNextPage keeps its previous value and the rows stay as they
                    // were.
                    if ("1".equals(flag) && results.getResultList().size() > 0) {
                        hasNextPage = results.getInfoMap().get("hasNextPage").toString();
                        List<SalePageity> salehomelists = results.getResultList();
                        salehomebeds.addAll(salehomelists);
                        salehome_bed_ada.notifyDataSetChanged();
                    }
                    // Both indicators are closed on every what=0 message, whatever the result, so
                    // neither refresh spinner stays open after a response.
                    salehome_bed_update.onHeaderRefreshComplete();
                    salehome_bed_update.onFooterRefreshComplete();
                    break;
            }
            // Runs for every message, including a success, and the loading dialog opened by
            // GetSaleList is closed here.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bed, null);
        salehome_bed_list = (ListView) view.findViewById(R.id.salehome_bed_listv);
        salehome_bed_update = (PullToRefreshView) view.findViewById(R.id.salehome_bed_pull);
        salehome_bed_ada = new Salehomeadapter(getActivity(), salehomebeds);
        salehome_bed_list.setAdapter(salehome_bed_ada);
        salehome_bed_update.setOnHeaderRefreshListener(this);
        salehome_bed_update.setOnFooterRefreshListener(this);
        cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
        if (cityInfo != null) {
            city_id = cityInfo.getCity_id();
        }
        // city_id may still be null here when no city is saved; it is passed to the request
        // unchanged.
        GetSaleList(sale_type, page, pagesize);
        return view;
    }

    private void GetSaleList(final int sale_type, final int page, final int pagesize) {
        showDialog();
        new Thread() {
            @Override
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    // city_id is read from the field when the thread runs, not when GetSaleList is
                    // called.
                    ResultES<List<SalePageity>> results = ac.getSalehomelist(city_id, sale_type, page, pagesize);
                    Message msg = handler.obtainMessage(0);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if ("true".equals(hasNextPage)) {
            // page is advanced before the request, so page 1 becomes 2 and the response rows are
            // appended after the existing ones.
            page++;
            GetSaleList(sale_type, page, pagesize);
        }
        else {
            // Shown for any hasNextPage other than "true" (the text means "already the last
            // page"); the footer is closed here because no response will reach the handler to
            // close it.
            Toast.makeText(getActivity(), "已经是最后一页", Toast.LENGTH_LONG).show();
            salehome_bed_update.onFooterRefreshComplete();
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        salehomebeds.clear();
        salehome_bed_ada.notifyDataSetChanged();
        // Reset to 1 so that the next footer pull continues from page 2.
        page = 1;
        GetSaleList(sale_type, page, pagesize);
        salehome_bed_update.onHeaderRefreshComplete();
    }

}
