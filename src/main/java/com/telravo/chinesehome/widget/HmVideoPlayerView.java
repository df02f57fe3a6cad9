/*
 * Extends the JZVideoPlayerStandard player to tell an optional listener when playback starts and
 * when it runs to its end on its own.
 */
package com.telravo.chinesehome.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class HmVideoPlayerView extends JZVideoPlayerStandard {

    public interface OnVideoPlayerListener {
        void onStart();
        void onStop();

    }

    private OnVideoPlayerListener onVideoPlayerListener;

    public OnVideoPlayerListener getOnVideoPlayerListener() {
        return onVideoPlayerListener;
    }

    public void setOnVideoPlayerListener(OnVideoPlayerListener onVideoPlayerListener) {
        this.onVideoPlayerListener = onVideoPlayerListener;
    }

    public HmVideoPlayerView(Context context) {
        super(context);
    }

    public HmVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onStatePlaying() {
        // Fires before the base class handles the playing state.
        if (onVideoPlayerListener != null) onVideoPlayerListener.onStart();
        super.onStatePlaying();
    }

    @Override
    public void onStateAutoComplete() {
        // Only natural completion calls onStop; pausing does not notify the listener.
        if (onVideoPlayerListener != null) onVideoPlayerListener.onStop();
        super.onStateAutoComplete();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }
}
