/*
 * Setup contract for screens: read the launch Intent, build views from the layout id, then fetch a
 * page of data.
 */
package com.telravo.chinesehome.library.base.controller.interfaces;

import android.content.Intent;
import android.view.View;

/**
 * 新建抽象了一个应用的生命周期，方便控制流程以及收敛代码
 * <p/>
 * 1：解析intent意图
 * 2：初始化view
 * 3：获取数据
 */
public interface IViewInit {

    void parseIntent(Intent intent);

    void initView(View view);

    void fetchData(int toPage, boolean needPageLoading);

    /**
     * fragment会用到layoutId
     */
    int getInflateLayoutId();


}
