// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

/**
 * 一条联想词。
 */
public class MKSuggestionInfo {
    public String key;
}
