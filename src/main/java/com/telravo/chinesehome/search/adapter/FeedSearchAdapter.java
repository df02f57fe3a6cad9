/*
 * Declares a feed search adapter that adds nothing to the shared feed adapter base.
 */
package com.telravo.chinesehome.search.adapter;

import com.telravo.chinesehome.home.adapter.BaseVLayoutFeedAdapter;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

public class FeedSearchAdapter extends BaseVLayoutFeedAdapter<Feed> {
}
