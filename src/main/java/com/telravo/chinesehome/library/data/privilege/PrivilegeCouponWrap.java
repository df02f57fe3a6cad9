/*
 * Binds BasePrivilegeWrap to IPrivilegeCoupon items and adds no members of its own.
 */
package com.telravo.chinesehome.library.data.privilege;

public class PrivilegeCouponWrap extends BasePrivilegeWrap<IPrivilegeCoupon> {

}
