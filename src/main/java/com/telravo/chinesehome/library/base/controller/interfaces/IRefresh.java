/*
 * Single refresh callback that a fragment implements to reload its content on request.
 */
package com.telravo.chinesehome.library.base.controller.interfaces;

/**
 * 刷新同一页面 隐藏显示的fragment执行刷新动作
 */

public interface IRefresh {

    void refresh();

}
