/*
 * A vertical filter panel built on RecyclerView, whose single vlayout DelegateAdapter stacks four
 * sections, each a title header adapter followed by a ZxCategoryItemAdapter list. Space, style and
 * house type come from caller-supplied lists, and the sort list is built locally. The constructors
 * only wire up the layout manager, the item animator and the root adapter. setData must run before
 * any selection setter, getter or resetAllFilter, because the four list adapter fields stay null
 * until it does. Each list adapter keeps its choice as a current index, which the get methods read
 * back as items.
 */
package com.telravo.chinesehome.universal.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.SizeUtils;
import com.telravo.chinesehome.category.adapter.ZxCategoryItemAdapter;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.universal.adapter.CommonTipAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class InspirationFilterView extends RecyclerView {

    /**
     * Kept so initAdapter, which runs from the constructor, can build the layout manager.
     */
    private Context mContext;
    private ActionListener actionListener;
    private VirtualLayoutManager mVirtualLayoutManager;
    /**
     * The RecyclerView's only adapter; sections appear in the order setData adds them to it.
     */
    private DelegateAdapter mRootAdapter;
    private BaseVLayoutAdapter mMainContentAdapter;

    /**
     * One list adapter per section, each holding its own current selection index; all four are
     * null until setData runs.
     */
    private ZxCategoryItemAdapter spaceAdapter;
    private ZxCategoryItemAdapter styleAdapter;
    private ZxCategoryItemAdapter houseTypeAdapter;
    private ZxCategoryItemAdapter sortAdapter;

    public InspirationFilterView(Context context) {
        this(context, null);
    }

    public InspirationFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspirationFilterView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initAdapter();

        // Turns off nested scrolling, so scrolls inside this list are not dispatched to a
        // nested-scrolling parent.
        setNestedScrollingEnabled(false);
    }


    private void initAdapter() {
        mVirtualLayoutManager = new VirtualLayoutManager(mContext);

        setLayoutManager(mVirtualLayoutManager);
        // Newly added rows slide up with a slight overshoot (tension 1).
        setItemAnimator(new SlideInUpAnimator(new OvershootInterpolator(1f)));
        mRootAdapter = new DelegateAdapter(mVirtualLayoutManager, true);
        setAdapter(mRootAdapter);
    }

    /**
     * Selects a space by its position in the list passed to setData, so it must follow setData.
     */
    public void setSpace(int index) {
        spaceAdapter.setCurSelectIndex(index);
    }

    /**
     * Selects the sort the list starts with; only valid after setData, like setSpace.
     */
    public void setSortType(ZxCategoryItem sortType) {
        // indexOf matches by equals against the local two-entry list, so newestZxCategoryItem maps
        // to index 0 and hotestZxCategoryItem to index 1.
        sortAdapter.setCurSelectIndex(sortAdapter.getDataList().indexOf(sortType));
    }

    /**
     * Each call appends four header-plus-list pairs to the root adapter and points the four fields
     * at the newest lists, so the selectors and getters then act on the lists from the latest
     * call.
     */
    public void setData(List<ZxCategoryItem> spaceCategoryItemList, List<ZxCategoryItem> styleCategoryItemList, List<ZxCategoryItem> houseTypeCategoryItemList) {
        // 5dp converted to pixels for the device, applied above and below every list section.
        int marginTop = SizeUtils.dp2px(5);
        int marginBottom = SizeUtils.dp2px(5);

        // space
        CommonTipAdapter spaceHeaderAdapter = new CommonTipAdapter("空间");
        mRootAdapter.addAdapter(spaceHeaderAdapter);

        spaceAdapter = new ZxCategoryItemAdapter(spaceCategoryItemList);
        spaceAdapter.setMarginTop(marginTop);
        spaceAdapter.setMarginBottom(marginBottom);
        mRootAdapter.addAdapter(spaceAdapter);


        // style
        CommonTipAdapter styleHeaderAdapter = new CommonTipAdapter("风格");
        mRootAdapter.addAdapter(styleHeaderAdapter);

        styleAdapter = new ZxCategoryItemAdapter(styleCategoryItemList);
        styleAdapter.setMarginTop(marginTop);
        styleAdapter.setMarginBottom(marginBottom);
        mRootAdapter.addAdapter(styleAdapter);


        // houseType
        CommonTipAdapter houseTypeHeaderAdapter = new CommonTipAdapter("户型");
        mRootAdapter.addAdapter(houseTypeHeaderAdapter);

        houseTypeAdapter = new ZxCategoryItemAdapter(houseTypeCategoryItemList);
        houseTypeAdapter.setMarginTop(marginTop);
        houseTypeAdapter.setMarginBottom(marginBottom);
        mRootAdapter.addAdapter(houseTypeAdapter);

        // sort
        CommonTipAdapter sortHeaderAdapter = new CommonTipAdapter("排序");
        mRootAdapter.addAdapter(sortHeaderAdapter);
        // Sort options are fixed locally to newest then hottest, so index 0 (the reset value) is
        // newest; the host selects the sort its list starts with (setSortType).
        List<ZxCategoryItem> sortCategoryItemList = new ArrayList<>();
        sortCategoryItemList.add(ZxCategoryItem.newestZxCategoryItem);
        sortCategoryItemList.add(ZxCategoryItem.hotestZxCategoryItem);
        sortAdapter = new ZxCategoryItemAdapter(sortCategoryItemList);
        sortAdapter.setMarginTop(marginTop);
        sortAdapter.setMarginBottom(marginBottom);
        mRootAdapter.addAdapter(sortAdapter);
    }

    /**
     * Each getter returns the item that its list adapter reports for its current index.
     */
    public ZxCategoryItem getDesignStyle() {
        return styleAdapter.getCurSelectCategoryItem();
    }

    public ZxCategoryItem getHouseType() {
        return houseTypeAdapter.getCurSelectCategoryItem();
    }

    public ZxCategoryItem getSpace() {
        return spaceAdapter.getCurSelectCategoryItem();
    }

    public ZxCategoryItem getSortType() {
        return sortAdapter.getCurSelectCategoryItem();
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Puts every section back on its first entry; like the other selectors, this needs setData to
     * have run.
     */
    public void resetAllFilter() {
        spaceAdapter.setCurSelectIndex(0);
        styleAdapter.setCurSelectIndex(0);
        houseTypeAdapter.setCurSelectIndex(0);
        sortAdapter.setCurSelectIndex(0);
    }

    /**
     * Callbacks a host registers: onDoFilter receives the four chosen items in the order space,
     * style, house type, sort; onClose takes no arguments.
     */
    public interface ActionListener {
        void onDoFilter(ZxCategoryItem space, ZxCategoryItem designStyle, ZxCategoryItem houseType, ZxCategoryItem sortType);

        void onClose();
    }
}
