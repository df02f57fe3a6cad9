/*
 * Shows the image-and-text detail of an AppointGood as a one-page list built from data already
 * held in memory, not fetched. The caller hands in the good with setmAppointGood before the list
 * loads. getMainContentObservable then wraps its detail images in a DetailImgWrap marked as having
 * no next page and emits it once.
 */
package com.telravo.chinesehome.good.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telravo.chinesehome.good.adapter.AppointGoodDetailAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.bean.BaseListInfoMap;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.domain.good.bean.AppointGood;
import com.telravo.chinesehome.library.domain.good.bean.DetailImg;
import com.telravo.chinesehome.library.domain.good.bean.DetailImgWrap;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Description:预约详情里面的图文详情
 */

public class AppointGoodDetailFragment extends BaseListFragmentPro<DetailImg, DetailImgWrap, AppointGoodDetailAdapter> {

    /**
     * Created on the first call and reused afterwards, so the base class gets the same adapter
     * every time.
     */
    private AppointGoodDetailAdapter mAppointGoodDetailAdapter;

    private AppointGood mAppointGood;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Pull-to-refresh is turned off after the base setup because the content comes from
        // mAppointGood, not from a request.
        mSwipeRefreshLayout.setEnabled(false);
    }

    public AppointGood getmAppointGood() {
        return mAppointGood;
    }

    public void setmAppointGood(AppointGood mAppointGood) {
        this.mAppointGood = mAppointGood;
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {

        if (mAppointGoodDetailAdapter == null) {
            mAppointGoodDetailAdapter = new AppointGoodDetailAdapter();
        }
        return mAppointGoodDetailAdapter;
    }

    @Override
    protected Observable<DetailImgWrap> getMainContentObservable(int topage) {

        Observable observable = null;

        // Returns null when no good was set or when it has no detail images; topage is ignored
        // because everything fits in one page.
        if (null != mAppointGood) {

            ArrayList<DetailImg> detailImgs = mAppointGood.getDetail_img();

            if (null != detailImgs && detailImgs.size() > 0) {

                DetailImgWrap detailImgWrap = new DetailImgWrap();
                BaseListInfoMap baseListInfoMap = new BaseListInfoMap();
                baseListInfoMap.setFlag("1");
                baseListInfoMap.setHasNextPage(false);
                detailImgWrap.setInfoMap(baseListInfoMap);
                detailImgWrap.setResultList(detailImgs);

                observable = Observable.just(detailImgWrap);
            }

        }

        return observable;
    }

    @Override
    protected boolean needToolbar() {
        return false;
    }
}
