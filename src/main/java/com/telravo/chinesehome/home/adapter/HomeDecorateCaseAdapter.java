/*
 * Adds nothing to HomeQuickFeedAdapter; the raw list goes straight to it.
 */
package com.telravo.chinesehome.home.adapter;

import java.util.List;

public class HomeDecorateCaseAdapter extends HomeQuickFeedAdapter {
    public HomeDecorateCaseAdapter(List data) {
        super(data);
    }
}
