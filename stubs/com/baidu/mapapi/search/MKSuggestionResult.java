// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

import java.util.ArrayList;

/**
 * 联想词检索结果。
 */
public class MKSuggestionResult {
    private final ArrayList<MKSuggestionInfo> mSuggestions = new ArrayList<MKSuggestionInfo>();

    public ArrayList<MKSuggestionInfo> getAllSuggestions() {
        // Always an empty list in this stub.
        return mSuggestions;
    }
}
