// Stand-in for the Baidu Map SDK 2.x search (not served by any registry, needs native libs and network): the members this app calls.
package com.baidu.mapapi.search;

/**
 * 公交线路详情结果（应用只用作回调参数类型）。
 */
public class MKBusLineResult {
}
