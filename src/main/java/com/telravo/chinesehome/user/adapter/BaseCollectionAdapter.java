/*
 * Base adapter for favourites lists, with an edit mode for selecting several items and removing
 * them together. selectMap holds the selection, keyed by c_source_id. In edit mode, bind shows a
 * select toggle that flips the item's entry and posts a CollectSelectEvent. delete sends the
 * selected source ids and their type ids to batchUnStar. On success, delete calls the refresh
 * callback, leaves edit mode (which clears the selection) and posts a QuitCollectEditEvent.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.event.CollectSelectEvent;
import com.telravo.chinesehome.library.base.event.QuitCollectEditEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.star.api.StarApiService;
import com.telravo.chinesehome.library.domain.user.usecase.IUserCollection;
import com.telravo.chinesehome.user.interfaces.ICallBackAfterDeleteFinish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 *   收藏基类adapter
 */

public abstract class BaseCollectionAdapter<T extends IUserCollection> extends BaseAdapterPro<T> {

    protected ICallBackAfterDeleteFinish callBackAfterDeleteFinish;

    protected boolean bEditState = false;
    /**
     * Entries can hold false after a second tap or after selectAll(false), so anything that counts
     * selections has to check the values, not the map size. Keys persist until edit mode is left.
     */
    protected HashMap<String, Boolean> selectMap = new HashMap<>();

    public void setCallBackAfterDeleteFinish(ICallBackAfterDeleteFinish callBackAfterDeleteFinish) {
        this.callBackAfterDeleteFinish = callBackAfterDeleteFinish;
    }

    /**
     * Counts only the true values. For example, {a: true, b: false, c: true} gives 2.
     */
    public int getSelectCount() {
        int count = 0;
        Set<String> set = selectMap.keySet();
        for (String key : set) {
            if (selectMap.get(key)) {
                count++;
            }
        }
        return count;
    }

    public boolean isbEditState() {
        return bEditState;
    }

    /**
     * Writes the given value for every current item. selectAll(false) therefore keeps the keys
     * with false values rather than removing them.
     */
    public void selectAll(boolean bSelect) {
        List<T> dataList = getDataList();
        if (dataList != null) {
            for (T data : dataList) {
                selectMap.put(data.c_source_id(), bSelect);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode empties the selection. The redraw is skipped when the list is null or
     * empty.
     */
    public void setbEditState(boolean bEditState) {
        this.bEditState = bEditState;
        if (!this.bEditState) {
            selectMap.clear();
        }
        if(getDataList() != null && getDataList().size() > 0){
            notifyDataSetChanged();
        }
    }


    @Override
    protected void bind(final DefaultViewHolder holder, final T data, int position) {
        if (bEditState) {
            holder.setVisiable(R.id.img_select, View.VISIBLE);
            // The null check is needed because an item that has never been tapped has no entry,
            // and unboxing a null Boolean would throw.
            if (selectMap.get(data.c_source_id()) != null && selectMap.get(data.c_source_id())) {
                holder.setImageSrc(R.id.img_select, R.drawable.ic_selected);
            } else {
                holder.setImageSrc(R.id.img_select, R.drawable.ic_unselected);
            }
            holder.setOnClickListener(R.id.img_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap on an item stores true, and later taps flip the stored value.
                    // The icon is updated on this holder directly rather than by rebinding the
                    // row.
                    if (selectMap.get(data.c_source_id()) != null) {
                        selectMap.put(data.c_source_id(), !selectMap.get(data.c_source_id()));
                    } else {
                        selectMap.put(data.c_source_id(), true);
                    }
                    if (selectMap.get(data.c_source_id())) {
                        holder.setImageSrc(R.id.img_select, R.drawable.ic_selected);
                    } else {
                        holder.setImageSrc(R.id.img_select, R.drawable.ic_unselected);
                    }
                    HmUtil.sendEvent(new CollectSelectEvent());
                }
            });
        } else {
            holder.setVisiable(R.id.img_select, View.GONE);
        }
    }

    /**
     * Builds a JSON array of {source_id, type_id} objects, one for each selected id that still
     * matches an item in the current list. Selected ids with no matching item are skipped, and the
     * inner break stops at the first item with that source id.
     */
    protected String setupSourceTypeJson() {
        JSONArray jsonArray = new JSONArray();
        List<T> dataList = getDataList();
        List<String> ids = getAllSelectIdList();
        List<T> deleteData = new ArrayList<>();
        for (String id : ids) {
            for (T t : dataList) {
                if (id.equals(t.c_source_id())) {
                    JSONObject json = new JSONObject();
                    json.put("source_id", t.c_source_id());
                    json.put("type_id", t.c_type_id());
                    jsonArray.add(json);
                    break;
                }
            }
        }
        return jsonArray.toJSONString();
    }

    public void delete(Context context) {
        if (checkHasSelected()) {
            // The request shows a loading dialog and sends the current user id together with the
            // JSON from setupSourceTypeJson.
            new ApiHelper.Builder()
                    .context(context)
                    .loadingType(LoadingType.DIALOG_LOADING)
                    .loadingTip("取消收藏中...").build().fetch(
                    ApiServiceFactory.create(StarApiService.class)
                            .batchUnStar(UserManager.getUserIdStr(), setupSourceTypeJson())
                    , "", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                        @Override
                        public void onSuccess(BaseBeanWrap data) {
                            HmUtil.showToast("取消收藏成功");
                            if (callBackAfterDeleteFinish != null) {
                                callBackAfterDeleteFinish.refresh();
                            }
                            // The refresh callback runs first. setbEditState(false) then clears
                            // the selection and redraws, and the event after it announces that
                            // edit mode has ended.
                            setbEditState(false);
                            HmUtil.sendEvent(new QuitCollectEditEvent(false));
                        }

                        @Override
                        public void onError(HttpError httpError) {
                            // On failure, the selection and edit mode are left unchanged, so the
                            // same items can be submitted again.
                            HmUtil.showToast(httpError.getErrorMessage());
                        }
                    });
        } else {
            // When nothing is selected, only this toast appears and no request is sent.
            HmUtil.showToast("请选择取消收藏项");
        }
    }

    private List<String> getAllSelectIdList() {
        List<String> r = new ArrayList<>();
        Set<String> ids = selectMap.keySet();
        for (String id : ids) {
            if (selectMap.get(id)) {
                r.add(id);
            }
        }
        return r;
    }

    private boolean checkHasSelected() {
        // A map that holds only false entries returns false, just like an empty map.
        if (selectMap.size() > 0) {
            Set<String> ids = selectMap.keySet();
            for (String id : ids) {
                if (selectMap.get(id)) {
                    return true;
                }
            }
        }
        return false;
    }
}
