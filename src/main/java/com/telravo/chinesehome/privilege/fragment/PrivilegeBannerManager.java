/*
 * Drives a banner's automatic page flips on the main thread. start posts a delayed message, and
 * each time it arrives the handler flips the task to the current index and posts the next message
 * after duration. One start therefore keeps the loop running until pause removes the pending
 * message. The index wraps at count, which must be set to the page total.
 */
package com.telravo.chinesehome.privilege.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PrivilegeBannerManager {

    public static final int DEFAULT_DURATION = 3000;
    /**
     * Messages carry this tag so that pause removes only this manager's flip messages.
     */
    private static final int MESSAGE_TAG = 291;
    private int duration = DEFAULT_DURATION;
    private Handler mHandler;
    private BannerTask task;
    private int mCurrent = 0;
    private int count;

    public PrivilegeBannerManager() {
        initHandler();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public BannerTask getTask() {
        return task;
    }

    public void setTask(BannerTask task) {
        this.task = task;
    }

    public void setmCurrent(int mCurrent) {
        this.mCurrent = mCurrent;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Message generateMessage() {
        Message message = Message.obtain();
        message.what = MESSAGE_TAG;
        return message;
    }

    private void initHandler() {
        // Binding to the main looper makes flip run on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_TAG) {
                    if (task != null) {
                        // wrap around to the first page after the last one
                        if (mCurrent >= count) {
                            mCurrent = 0;
                        }
                        // The post-increment flips to the current index and then advances it. With
                        // count 3 the flips go 0, 1, 2, then the index resets to 0. With count 0
                        // every tick flips to 0.
                        task.flip(mCurrent++);
                    }
                    // The next tick is scheduled even when no task is set, so the loop keeps
                    // running until pause.
                    start(duration);
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Each call queues another message that reschedules itself, so calling start twice without
     * pause flips twice per cycle.
     */
    public void start(int delay) {
        mHandler.sendMessageDelayed(generateMessage(), delay);
    }

    public void pause() {
        mHandler.removeMessages(MESSAGE_TAG);
    }


    public interface BannerTask {
        void flip(int position);
    }

}
