/*
 * An empty interface: implementing it adds the type and no methods.
 */
package com.telravo.chinesehome.library.domain.global.usecase;

public interface  IOperateItem {
}
