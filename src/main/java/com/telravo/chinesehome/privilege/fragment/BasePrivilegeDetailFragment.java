/*
 * Base for privilege detail screens, built on a list fragment whose rows are media items shown by
 * a PrivilegeDetailAdapter. Subclasses supply the request, and the base class's success handler
 * takes the privilege object from the loaded wrapper. It hands that object first to setupTopBanner
 * and then to setupContent, where subclasses build their header views. On pause it pauses the
 * banner adapter, if one is set, and the detail adapter. A helper merges highlight names from
 * config and parameter lists.
 */
package com.telravo.chinesehome.privilege.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragmentPro;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.data.privilege.IPrivilege;
import com.telravo.chinesehome.library.data.privilege.PrerogativeConfig;
import com.telravo.chinesehome.library.data.privilege.PrerogativeInfo;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMedia;
import com.telravo.chinesehome.library.data.privilege.PrivilegeMediaWrap;
import com.telravo.chinesehome.privilege.adapter.PrivilegeDetailAdapter;
import com.telravo.chinesehome.privilege.adapter.PrivilegeTopBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePrivilegeDetailFragment<T extends IPrivilege> extends BaseListFragmentPro<PrivilegeMedia, PrivilegeMediaWrap, PrivilegeDetailAdapter> {

    protected PrivilegeDetailAdapter privilegeDetailAdapter;
    protected PrivilegeTopBannerAdapter privilegeTopBannerAdapter;

    /**
     * Set through the chaining setter before the content loads, because subclasses use it to build
     * their request.
     */
    public int privilege_id;

    public BasePrivilegeDetailFragment setPrivilege_id(int privilege_id) {
        this.privilege_id = privilege_id;
        return this;
    }

    protected abstract void setupTopBanner(T privilege);

    protected abstract void setupContent(T privilege);

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseAdapterPro getMainContentAdapter() {
        // A fresh adapter is created on each call, and the field points to the latest one, which
        // subclasses use to add and remove headers.
        privilegeDetailAdapter = new PrivilegeDetailAdapter();
        return privilegeDetailAdapter;
    }

    @Override
    protected void handleLoadContentSuccess(PrivilegeMediaWrap data, int toPage, boolean needPageLoading) {
        // The base class handles the list first. The cast to T is unchecked, so if getPrivilege
        // returns another privilege type, the subclass setup methods fail with ClassCastException
        // when they use it.
        super.handleLoadContentSuccess(data, toPage, needPageLoading);
        if (data != null) {
            setupTopDetail((T) data.getPrivilege());
        }
    }

    /**
     * The banner is built before the content, so its header is added to the adapter first.
     */
    protected void setupTopDetail(T privilege) {
        setupTopBanner(privilege);
        setupContent(privilege);
    }

    @Override
    protected void handleLoadContentError(int topage, HttpError httpError) {
        super.handleLoadContentError(topage, httpError);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The banner adapter may be unset and is checked for null. The detail adapter is not
        // checked, so it must already have been created by getMainContentAdapter.
        if (privilegeTopBannerAdapter != null) {
            privilegeTopBannerAdapter.setonPause();
        }
        privilegeDetailAdapter.setonPause();
    }

    /**
     * 将 新旧特权  h后台数据 处理 一个集合
     * @param prerogativeInfos
     * @param prerogativeConfigs
     * @return
     */
    protected List<String> setHiglights(List<PrerogativeInfo> prerogativeInfos,
                                      List<PrerogativeConfig> prerogativeConfigs){
        // Config names come first, then parameter names, each in list order. Example: configs [A,
        // B] and parameters [x] give [A, B, x]. Null or empty lists add nothing, so two of them
        // give an empty list.
        List<String> infos = new ArrayList<>();
        if(prerogativeConfigs != null && prerogativeConfigs.size() > 0){
            for (PrerogativeConfig c_data : prerogativeConfigs){
                infos.add(c_data.getName());
            }
        }
        if(prerogativeInfos != null && prerogativeInfos.size() > 0){
            for (PrerogativeInfo p_data : prerogativeInfos){
                infos.add(p_data.getParameter_name());
            }
        }
        return infos;
    }

}
