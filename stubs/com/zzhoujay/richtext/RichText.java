// Stand-in for com.zzhoujay.richtext (RichText, not served by any registry): the members this app calls.
package com.zzhoujay.richtext;

import android.widget.TextView;

/**
 * 富文本显示：RichText.fromHtml(html).into(textView)。
 * HTML 由 android.text.Html 解析，链接可点，&lt;img&gt; 图片用 Glide 异步加载后按 TextView 宽度缩放显示。
 */
public class RichText {

    private final RichTextConfig mConfig;
    private final TextView mTextView;

    RichText(RichTextConfig config, TextView textView) {
        mConfig = config;
        mTextView = textView;
    }

    /** 以 HTML 为源文本开始构建 */
    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public TextView getTextView() {
        return mTextView;
    }

    public String getSource() {
        return mConfig.source;
    }
}
