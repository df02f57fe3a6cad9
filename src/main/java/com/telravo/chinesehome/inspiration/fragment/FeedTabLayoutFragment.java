/*
 * Gives the filter layout an InspirationFilterListFragmentPro that uses its title as content, and
 * asks the layout for newest-first sorting.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.telravo.chinesehome.universal.fragment.BaseFilterLayoutFragment;

public class FeedTabLayoutFragment extends BaseFilterLayoutFragment<InspirationFilterListFragmentPro>{

    @Override
    protected InspirationFilterListFragmentPro createFragment() {
        InspirationFilterListFragmentPro feedListFragment=new InspirationFilterListFragmentPro();
        feedListFragment.setSetTitleAsContent(true);
        return feedListFragment;
    }

    @Override
    protected boolean isNewestFirstSort() {
        return true;
    }
}
