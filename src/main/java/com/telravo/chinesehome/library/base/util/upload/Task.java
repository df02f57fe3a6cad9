package com.telravo.chinesehome.library.base.util.upload;

/**
 * 任务接口
 * */
public interface Task extends Runnable {

}
