/*
 * Lets the user pick a city from the server list. initView shows the saved city, fills the
 * located-city row and requests the list. When the list arrives, the adapter shows it and
 * matchLocatedCity looks for the located name in it, which decides whether the located row can be
 * tapped. Tapping a list row or a matched located row goes through selectCity, which saves and
 * announces only a real change and always closes the screen.
 */
package com.telravo.chinesehome.city.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.city.CityNameParser;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.city.bean.City;
import com.telravo.chinesehome.library.base.city.bean.CityWrap;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.event.CityChangedEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.CityManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.city.CityApiService;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 * 显示当前城市、定位城市和服务端城市列表；选择新的城市后保存到 CityManager 并发送 CityChangedEvent。
 */
public class SelectCityActivity extends BaseActivity {

    private static final String CITY_LIST_CACHE_KEY = "select_city_list";

    private TextView mCurrentCityTv;
    private TextView mLocatedCityTv;
    private CityAdapter mCityAdapter;

    /**
     * 城市列表中与定位城市同名的城市
     */
    private City mLocatedCity;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolbar.setMainTitle("选择城市");
        mToolbar.hideRightImage();

        mCurrentCityTv = findById(R.id.tv_current_city);
        mLocatedCityTv = findById(R.id.tv_located_city);
        mCurrentCityTv.setText(CityManager.getSelectedCityName());
        // Does nothing until the list has loaded and contains the located city, since mLocatedCity
        // is null before then.
        mLocatedCityTv.setOnClickListener(v -> {
            if (mLocatedCity != null) {
                selectCity(mLocatedCity);
            }
        });
        // Runs before the list exists, so a known located name first shows with the (暂未开通) suffix
        // until matchLocatedCity updates the row.
        showLocatedCity();

        RecyclerView recyclerView = findById(R.id.rv_city_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCityAdapter = new CityAdapter();
        recyclerView.setAdapter(mCityAdapter);

        // onRetryBtnClicked makes the same call, so a retry repeats this full-page loading flow.
        fetchData(1, true);
    }

    @Override
    protected boolean needLoading() {
        return true;
    }

    @Override
    protected void onRetryBtnClicked() {
        fetchData(1, true);
    }

    @Override
    public void fetchData(int toPage, boolean needPageLoading) {
        if (needPageLoading) {
            // The page-level loading view is the only indicator, since the request itself is built
            // with NO_LOADING.
            showLoading();
        }
        new ApiHelper.Builder()
                .context(mContext)
                .loadingType(LoadingType.NO_LOADING)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(ApiServiceFactory.create(CityApiService.class).getCityList(), CITY_LIST_CACHE_KEY,
                        new ApiHelper.OnFetchListener<CityWrap>() {
                            @Override
                            public void onSuccess(CityWrap data) {
                                hideLoading();
                                // Null data, a null list and an empty list all lead to the empty
                                // state. In that case mLocatedCity keeps its previous value.
                                List<City> cityList = data != null ? data.getResultList() : null;
                                if (cityList == null || cityList.isEmpty()) {
                                    showDataEmpty();
                                    return;
                                }
                                mCityAdapter.setCityList(cityList);
                                // Matched after the adapter is filled, so the located row reflects
                                // the same list the user sees.
                                matchLocatedCity(cityList);
                            }

                            @Override
                            public void onError(HttpError error) {
                                hideLoading();
                                // Any HTTP error shows the network-error state. onRetryBtnClicked
                                // then reloads from page 1.
                                showNetError();
                            }
                        });
    }

    /**
     * 定位城市
     */
    private void showLocatedCity() {
        // There are three states. No located name shows 定位失败. A name with no list match shows that
        // name with (暂未开通). A match shows the city name from the server list.
        String locatedName = CityNameParser.normalize(CityManager.getLocatedCityName());
        if (TextUtils.isEmpty(locatedName)) {
            mLocatedCityTv.setText("定位失败");
        } else if (mLocatedCity == null) {
            mLocatedCityTv.setText(locatedName + "(暂未开通)");
        } else {
            mLocatedCityTv.setText(mLocatedCity.getCity_name());
        }
    }

    /**
     * 按名字在城市列表中找定位城市
     */
    private void matchLocatedCity(List<City> cityList) {
        // Reset first so a located city from an earlier list does not survive a reload that lacks
        // it.
        mLocatedCity = null;
        String locatedName = CityNameParser.normalize(CityManager.getLocatedCityName());
        if (!TextUtils.isEmpty(locatedName)) {
            for (City city : cityList) {
                // An exact match after normalize, so a located "上海市" matches a list entry named
                // "上海". The first match wins.
                if (locatedName.equals(city.getCity_name())) {
                    mLocatedCity = city;
                    break;
                }
            }
        }
        showLocatedCity();
    }

    private void selectCity(City city) {
        City current = CityManager.getInstance().getSelectedCity();
        // Compares by id, so picking the city that is already selected only closes the screen,
        // without saving or sending CityChangedEvent.
        if (current == null || current.getCity_id() != city.getCity_id()) {
            CityManager.getInstance().setSelectedCity(city);
            HmUtil.sendEvent(new CityChangedEvent(city));
        }
        finish();
    }

    /**
     * 城市列表，当前选中的城市高亮
     */
    private class CityAdapter extends RecyclerView.Adapter<DefaultViewHolder> {

        /**
         * Holds its own copy of the list, so later changes to the caller's list do not change what
         * is shown.
         */
        private final List<City> mCityList = new ArrayList<>();

        void setCityList(List<City> cityList) {
            mCityList.clear();
            if (cityList != null) {
                mCityList.addAll(cityList);
            }
            notifyDataSetChanged();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_select_city_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            City city = mCityList.get(position);
            holder.setText(R.id.tv_city_name, city.getCity_name());
            // Highlights by comparing ids with CityManager's selected city, which is read again on
            // every bind.
            boolean selected = city.getCity_id() == CityManager.getInstance().getSelectedCity().getCity_id();
            holder.setTextColor(R.id.tv_city_name, selected ? R.color.colorStandard : R.color.base_text_dark);
            holder.setVisiable(R.id.img_city_selected, selected ? View.VISIBLE : View.GONE);
            // The lambda captures this row's City, so a click selects the city that was bound
            // rather than one looked up by position later.
            holder.setOnClickListener(v -> selectCity(city));
        }

        @Override
        public int getItemCount() {
            return mCityList.size();
        }
    }
}
