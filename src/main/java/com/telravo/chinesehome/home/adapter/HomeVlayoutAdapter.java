/*
 * Binds home feed items with the base two-column staggered feed behavior, unchanged.
 */
package com.telravo.chinesehome.home.adapter;

import com.telravo.chinesehome.library.domain.home.bean.HomeFeed;

public class HomeVlayoutAdapter extends BaseVLayoutFeedAdapter<HomeFeed> {
}
