/*
 * Shows one shop's promotional banner images in a vertical list. A caller opens the screen through
 * jump, which stores the shop id in the extras. parseIntent reads that id back, and initView sets
 * up the list before it starts the fetch. The fetch handler hands a non-empty image list to the
 * adapter, shows an empty state, or shows a network error whose retry button runs the same fetch
 * again.
 */
package com.telravo.chinesehome.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.adapter.ShopBannerAdapter;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.data.brand.api.BrandApiService;
import com.telravo.chinesehome.library.domain.brand.bean.ShopBannerWrap;

import java.util.ArrayList;

public class ShopBannerActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ShopBannerAdapter mImageAdapter;
    private ArrayList<String> mImgList=null;
    /**
     * Extras key that both jump and parseIntent use; the id only arrives if the two keys match.
     */
    private static final String ITME_ID_KEY = "shop_id";
    private int shop_id;
    private TextView tv_title;

    public static void jump(Context context,int shop_id) {
        Bundle bundle = new Bundle();
        bundle.putInt(ITME_ID_KEY, shop_id);
        Navigator.DEFAULT.navigate(context, bundle, ShopBannerActivity.class);
    }

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_shop_bannner;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }

    @Override
    protected boolean needLoading() {
        return true;
    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // If there are no extras, shop_id keeps its default of 0, and that value is sent in the
        // request.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            shop_id = bundle.getInt(ITME_ID_KEY);
        }
    }

    @Override
    protected void onRetryBtnClicked() {
        getShopBanner();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        initRecyclerView();
        showLeftCloseButton();
        // Starts the first load by reusing the retry path. It has to come after initRecyclerView,
        // because the success callback writes to mImageAdapter.
        onRetryBtnClicked();
    }

    private void initRecyclerView() {//初始化数据
        tv_title= (TextView) findById(R.id.tv_title);
        tv_title.setText("促销活动");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mImageAdapter = new ShopBannerAdapter();
        mRecyclerView.setAdapter(mImageAdapter);
    }
    public void getShopBanner(){
        // Both callbacks below call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading();
        ApiHelper apiHelper = new ApiHelper.Builder().context(mContext).build();
        BrandApiService apiService = ApiServiceFactory.create(BrandApiService.class);
        apiHelper.fetch(apiService.getShopBannner(shop_id), "", new ApiHelper.OnFetchListener<ShopBannerWrap>() {
            @Override
            public void onSuccess(ShopBannerWrap data) {
                hideLoading();
                mImgList = data.getResultList();
                // A null list and an empty list both end in the empty state. In that case the
                // adapter is not given new data here.
                if (mImgList != null && mImgList.size() > 0){
                    mImageAdapter.setDataList(mImgList);
                }else{
                    showDataEmpty();
                }
            }

            @Override
            public void onError(HttpError httpError) {
                hideLoading();
                showNetError();
            }
        });
    }
}
