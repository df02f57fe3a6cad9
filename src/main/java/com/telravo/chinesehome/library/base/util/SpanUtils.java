/*
 * Turns plain text into a SpannableString where every occurrence of each given topic gets a
 * ClickableSpan. The span draws in the chosen colour and reports the bare topic to a listener.
 */
package com.telravo.chinesehome.library.base.util;

import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 富文本工具：话题高亮并可点击
 */
public class SpanUtils {

    private SpanUtils() {
    }

    /**
     * 把 content 中出现的每个话题（content 里写作 #话题# 或直接是话题文字）标成指定颜色并可点击
     * <p>
     * 例：getTopicSpan(Color.BLUE, "今天#一起跳盒子舞#", false, listener, "一起跳盒子舞")
     * 把 "#一起跳盒子舞#" 变成蓝色，点击回调 listener.onSpanClick("一起跳盒子舞")。
     * TextView 需要设置 LinkMovementMethod 才能响应点击。
     *
     * @param color     话题颜色
     * @param content   原文
     * @param underline 话题是否带下划线
     * @param listener  话题点击回调，可为 null
     * @param topics    要高亮的话题
     */
    public static SpannableString getTopicSpan(@ColorInt final int color, String content, final boolean underline,
                                               final SpanClickListener<String> listener, String... topics) {
        // Null content gives an empty spannable rather than null, so the result can go straight
        // into setText.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || topics == null) {
            return spannable;
        }
        for (final String topic : topics) {
            if (TextUtils.isEmpty(topic)) {
                continue;
            }
            String tagged = "#" + topic + "#";
            // If the tagged form appears anywhere, only tagged occurrences are marked. Example: in
            // "#a# and a", topic "a" marks only characters 0 to 3.
            String target = content.contains(tagged) ? tagged : topic;
            int start = content.indexOf(target);
            // Each search starts at the end of the last match, so overlapping hits are not marked.
            // Topic "aa" in "aaa" marks only 0 to 2.
            while (start >= 0) {
                int end = start + target.length();
                // Each match gets its own span. When one topic contains another, their spans can
                // overlap.
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            // Reports the bare topic even when "#topic#" was the text matched.
                            listener.onSpanClick(topic);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Replaces the default link colour and always-on underline that
                        // ClickableSpan would otherwise draw.
                        ds.setColor(color);
                        ds.setUnderlineText(underline);
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = content.indexOf(target, end);
            }
        }
        return spannable;
    }

    /**
     * Callback for clicks on a highlighted topic.
     */
    public interface SpanClickListener<T> {
        void onSpanClick(T t);
    }
}
