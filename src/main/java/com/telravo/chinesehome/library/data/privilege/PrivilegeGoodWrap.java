/*
 * Binds BasePrivilegeWrap to IPrivilegeGood items and adds no members of its own.
 */
package com.telravo.chinesehome.library.data.privilege;

public class PrivilegeGoodWrap extends BasePrivilegeWrap<IPrivilegeGood> {

}
