/*
 * Filter layout whose content fragment is a plain FeedUseCaseListFragment, created without extra
 * settings.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.telravo.chinesehome.universal.fragment.BaseFilterLayoutFragment;

public class FeedUseCaseListFragmentPro extends BaseFilterLayoutFragment<FeedUseCaseListFragment> {

    @Override
    protected FeedUseCaseListFragment createFragment() {
        return new FeedUseCaseListFragment();
    }
}
