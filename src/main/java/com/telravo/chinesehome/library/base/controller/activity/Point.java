package com.telravo.chinesehome.library.base.controller.activity;

/**
 * 九宫格图片中一个格子的位置（第几行、第几列，从 0 开始）
 */
public class Point {

    /**
     * 列
     */
    public int column;

    /**
     * 行
     */
    public int row;
}
