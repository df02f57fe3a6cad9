/*
 * Shows the list of selectable cities and stores the user's choice. The list comes from a cache
 * keyed by the request URL, otherwise from a network request. If that request fails or the server
 * reports an error, it comes from a CityInfo.json file read through AppJsonFileReader. Every
 * source is parsed in setCityinfo and passed to the Handler as message 2, which fills the list the
 * adapter shares. Tapping a city replaces the saved city in shared preferences and opens
 * MenuActivity.
 */
package com.calsaTo.activity.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.base.CommonResult;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.AppJsonFileReader;
import com.calsaTo.util.HmUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 城市 **/
public class CityLocationActivity extends BasesActivity implements AdapterView.OnItemClickListener {

    private TextView city_name;
    private ListView city_listview;
    private CityLocationAdapter cityLocationAdapter;
    private List<CityInfo> cityinfoList = new ArrayList<CityInfo>();
    private CityInfo cityInfo = null;
    private String citynames;
    private int ciitfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_location);
        city_name = (TextView) findViewById(R.id.city_licon_tv);
        city_listview = (ListView) findViewById(R.id.citylicon_listv);
        // The previously saved city, if any, is used only to build the header prompt below.
        cityInfo = SharedPreferencesUtils.readSharedPreferencesCity(getAppContext());
        if (cityInfo != null) {
            citynames = cityInfo.getCity_name();
        }
        Intent intent = getIntent();
        try {
            // Defaults to 1 when the extra is absent; values other than 1 and 2 leave the header
            // text as the layout set it.
            ciitfrom = intent.getIntExtra("type", 1);
        } catch (Exception e) {
        }
        if (ciitfrom == 1) {
            city_name.setText("请选择城市");
        } else if (ciitfrom == 2) {
            if (cityInfo != null) {
                city_name.setText("当前城市" + citynames + ",是否选择其他城市？");
            } else {
                city_name.setText("没有定位到任何城市，请选择城市");
            }
        }

        city_listview.setOnItemClickListener(this);
        // The adapter holds a reference to cityinfoList itself, so the Handler refreshes the
        // display by changing this list in place and calling notifyDataSetChanged.
        cityLocationAdapter = new CityLocationAdapter(CityLocationActivity.this, cityinfoList);
        city_listview.setAdapter(cityLocationAdapter);
        getListCity(false);
    }


    private void getListCity(final boolean isrefresh) {
        Map<String, String> params = new HashMap<String, String>();
        // The string built from the URL and params serves only as the cache key; the request below
        // posts to the plain URL with the same empty params map.
        final String url = HmUtil.getPostUrl("http://api.homeexpo.example/hxjb/city/v1.0/get_city_list.do", params);
        String cacheJson = mCache.getAsString(url);
        // A cached response is reused unless it is missing or isrefresh is true; onCreate passes
        // false, so a cached list skips the network.
        if (TextUtils.isEmpty(cacheJson) || isrefresh) {
            final StringRequest getcitty = AppVolley.httpPost(mThis, "http://api.homeexpo.example/hxjb/city/v1.0/get_city_list.do", params,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (AppVolley.isRequestSuccess(response)) {
                                // cached for one day
                                mCache.put(url, response, 86400);
                                setCityinfo(response);
                            } else {
                                setlacalcache();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            setlacalcache();
                        }
                    });
            mQueue.add(getcitty);

        }
        else{
        	// Cached JSON is parsed right away here, yet it still reaches the list through the
        	// Handler message.
        	setCityinfo(cacheJson);
        }

    }

    private void setCityinfo(String info) {
        Gson gson = new Gson();
        Type objectType = HmUtil.type(CommonResult.class, CityInfo.class);

        CommonResult<CityInfo> commonResult = gson.fromJson(info, objectType);
        // Sending through the Handler applies the result on the main thread, whichever path called
        // this method.
        Message msg = handler.obtainMessage(2);
        msg.obj = commonResult;
        msg.sendToTarget();// 发消息到主UI线程
    }

    private void setlacalcache() {
        // The bundled file is parsed exactly like a server response, so it must have the same
        // CommonResult shape.
        String Local_cache = AppJsonFileReader.getJson(mThis, "CityInfo.json");
        setCityinfo(Local_cache);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:// 查询城市信息
                    CommonResult<CityInfo> result = (CommonResult<CityInfo>) msg.obj;
                    // An empty list falls back to the bundled file, which is parsed and posted as
                    // another message 2.
                    if (result.getResultList().size() > 0) {
                        // Clearing before addAll replaces the entries rather than appending, so a
                        // repeated load does not duplicate cities.
                        cityinfoList.clear();
                        List<CityInfo> list = result.getResultList();
                        cityinfoList.addAll(list);
                        cityLocationAdapter.notifyDataSetChanged();
                    } else {
                        setlacalcache();
                    }
                    break;
                default:
                    break;
            }
            dismissDialog();
            handleErrorMsg(msg);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cityinfoList.get(position) != null) {
            SharedPreferencesUtils.removeSharedPreferencesCity(getApplicationContext());
            // A fresh CityInfo copies only the id and name of the tapped entry before it is saved.
            CityInfo cityInfo = new CityInfo();
            cityInfo.setCity_id(cityinfoList.get(position).getCity_id());
            cityInfo.setCity_name(cityinfoList.get(position).getCity_name());
            SharedPreferencesUtils.writeSharedPreferencesCity(getApplicationContext(), cityInfo);
            Intent intent = new Intent(CityLocationActivity.this, MenuActivity.class);
            startActivity(intent);
            finish();
        }

    }

}
