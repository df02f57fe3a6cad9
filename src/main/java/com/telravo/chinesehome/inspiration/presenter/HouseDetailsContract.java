/*
 * Pairs a list view of HouseDiary items with its presenter type. Beyond the base list contract,
 * the view has separate callbacks for a loaded result list and for a failed load.
 */
package com.telravo.chinesehome.inspiration.presenter;

import com.telravo.chinesehome.library.base.controller.interfaces.presenter.IBaseListPresenter;
import com.telravo.chinesehome.library.base.controller.interfaces.view.IBaseListView;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;

import java.util.List;

public interface HouseDetailsContract {


    public interface IHouseDetailsView extends IBaseListView<HouseDiary ,IHouseDetailsListBasePresenter>{
        void onLoadSuccess(List<HouseDiary> resultList);

        void onLoadFailed();
    }

    public interface IHouseDetailsListBasePresenter extends IBaseListPresenter<IHouseDetailsView> {

    }

}
