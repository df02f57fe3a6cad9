/*
 * Declares a raw BaseListFragment subclass whose main content adapter is null and whose
 * setPresenter keeps nothing.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.chinesehome.library.base.controller.fragment.BaseListFragment;

public class FeedUseCaseFragment extends BaseListFragment {

    @Override
    protected BaseQuickAdapter getMainContentAdapter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
