/*
 * Hands BaseFilterLayoutFragment a fresh HouseDiaryFragment as the list fragment it hosts.
 */
package com.telravo.chinesehome.inspiration.fragment;

import com.telravo.chinesehome.universal.fragment.BaseFilterLayoutFragment;

/**
 * 户型日记
 */

public class HouseDiaryTabFragment extends BaseFilterLayoutFragment<HouseDiaryFragment> {

    @Override
    protected HouseDiaryFragment createFragment() {
        return new HouseDiaryFragment();
    }
}
