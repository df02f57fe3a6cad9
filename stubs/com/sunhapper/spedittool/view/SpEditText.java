// Stand-in for com.sunhapper.spedittool (SpEditTool, not served by any registry): the members this app calls.
package com.sunhapper.spedittool.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 可插入“特殊字符串”（如 #话题）的输入框：特殊字符串带着样式 span，作为一个整体——
 * 光标不会停在它中间，删除其中任一字符时整段删掉（rollBack 为 true 时只去掉样式，保留剩下的文字）。
 * getSpDatas() 按出现顺序返回仍完整保留在文本里的特殊字符串。
 */
public class SpEditText extends AppCompatEditText {

    private boolean mIsFixing = false;

    public SpEditText(Context context) {
        super(context);
        init();
    }

    public SpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mIsFixing) {
                    fixBrokenSpans(s);
                }
            }
        });
    }

    /**
     * 在光标处插入特殊字符串。
     *
     * @param showContent 显示的文字
     * @param rollBack    删除时是否只去掉样式、保留文字（false 则整段删除）
     * @param customData  附带的自定义数据，可由 SpData#getCustomData 取回
     * @param customSpan  样式 span（如 ForegroundColorSpan），可为 null
     */
    public void insertSpecialStr(CharSequence showContent, boolean rollBack, Object customData, Object customSpan) {
        if (showContent == null || showContent.length() == 0) {
            return;
        }
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        int insertAt = Math.min(start, end);
        SpData spData = new SpData(showContent, customData, customSpan, rollBack);
        mIsFixing = true;
        try {
            editable.replace(insertAt, Math.max(start, end), showContent);
            int spanEnd = insertAt + showContent.length();
            editable.setSpan(spData, insertAt, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (customSpan != null) {
                editable.setSpan(customSpan, insertAt, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } finally {
            mIsFixing = false;
        }
        setSelection(Math.min(insertAt + showContent.length(), editable.length()));
    }

    /** 文本中仍完整保留的特殊字符串，按位置排序 */
    public SpData[] getSpDatas() {
        Editable editable = getText();
        if (editable == null) {
            return new SpData[0];
        }
        SpData[] spDatas = editable.getSpans(0, editable.length(), SpData.class);
        for (SpData spData : spDatas) {
            spData.start = editable.getSpanStart(spData);
            spData.end = editable.getSpanEnd(spData);
        }
        Arrays.sort(spDatas, new Comparator<SpData>() {
            @Override
            public int compare(SpData o1, SpData o2) {
                return o1.start - o2.start;
            }
        });
        return spDatas;
    }

    /** 特殊字符串被改动（删了部分字符）后，整段删除或退化为普通文字 */
    private void fixBrokenSpans(Editable editable) {
        SpData[] spDatas = editable.getSpans(0, editable.length(), SpData.class);
        mIsFixing = true;
        try {
            for (SpData spData : spDatas) {
                int start = editable.getSpanStart(spData);
                int end = editable.getSpanEnd(spData);
                if (start < 0 || end < 0) {
                    continue;
                }
                if (end - start == spData.showContent.length()
                        && editable.subSequence(start, end).toString().equals(spData.showContent.toString())) {
                    continue;
                }
                editable.removeSpan(spData);
                if (spData.customSpan != null) {
                    editable.removeSpan(spData.customSpan);
                }
                if (!spData.rollBack && end > start) {
                    editable.delete(start, end);
                }
            }
        } finally {
            mIsFixing = false;
        }
    }

    /** 光标不停在特殊字符串中间，移到离得近的一端 */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable editable = getText();
        if (editable == null || selStart != selEnd || selStart < 0) {
            return;
        }
        SpData[] spDatas = editable.getSpans(selStart, selEnd, SpData.class);
        for (SpData spData : spDatas) {
            int start = editable.getSpanStart(spData);
            int end = editable.getSpanEnd(spData);
            if (selStart > start && selStart < end) {
                setSelection(selStart - start < end - selStart ? start : end);
                return;
            }
        }
    }

    /**
     * 一段特殊字符串及其附带数据。
     */
    public static class SpData {
        private final CharSequence showContent;
        private final Object customData;
        private final Object customSpan;
        private final boolean rollBack;
        private int start;
        private int end;

        SpData(CharSequence showContent, Object customData, Object customSpan, boolean rollBack) {
            this.showContent = showContent;
            this.customData = customData;
            this.customSpan = customSpan;
            this.rollBack = rollBack;
        }

        public CharSequence getShowContent() {
            return showContent;
        }

        public Object getCustomData() {
            return customData;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        @Override
        public String toString() {
            return "SpData{showContent=" + showContent + ", start=" + start + ", end=" + end + '}';
        }
    }
}
