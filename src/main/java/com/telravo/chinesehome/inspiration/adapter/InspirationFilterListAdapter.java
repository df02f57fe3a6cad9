/*
 * Feed list adapter for inspiration filter results, with all behavior inherited from
 * BaseVLayoutFeedAdapter.
 */
package com.telravo.chinesehome.inspiration.adapter;

import com.telravo.chinesehome.home.adapter.BaseVLayoutFeedAdapter;
import com.telravo.chinesehome.library.domain.home.bean.Feed;

public class InspirationFilterListAdapter extends BaseVLayoutFeedAdapter<Feed> {
}
