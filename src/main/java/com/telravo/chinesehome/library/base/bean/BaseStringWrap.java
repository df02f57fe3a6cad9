/*
 * List wrapper typed for string results with the base list info map.
 */
package com.telravo.chinesehome.library.base.bean;

public class BaseStringWrap extends BaseBeanListWrap<String, BaseListInfoMap> {
}
