package com.telravo.chinesehome.user.interfaces;

/**
 * Contract for a list that can switch into a multi-select management mode and delete the selected
 * items.
 */
public interface ICollectManager {

    /**
     * 启动管理模式
     */
    void startManger();

    /**
     * 停止管理模式
     */
    void stopManager();

    /**
     * 全选
     */
    void selectAll();

    /**
     * 全不选
     */
    void unSelectAll();

    /**
     * 获取当前选中item 个数
     * @return
     */
    int getCurrentSelectCount();

    /**
     * 获取总共item个数
     * @return
     */
    int getTotalCount();

    /**
     * 执行删除
     */
    void delete();
}
