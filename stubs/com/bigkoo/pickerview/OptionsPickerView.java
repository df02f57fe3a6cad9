// Stand-in for com.bigkoo.pickerview 3.x (Android-PickerView, not served by any registry): the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器：底部弹出的对话框，顶部是“取消 / 标题 / 确定”，下面最多三列联动的选项列表
 * （第二列随第一列的选中项变化，第三列随前两列变化）。点“确定”回调三列的选中位置。
 */
public class OptionsPickerView<T> {

    /** 选中回调：三列的选中位置（没有的列为 0），v 为被点的“确定”按钮 */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String textContentConfirm = "确定";
        private String textContentCancel = "取消";
        private String textContentTitle = "";
        private int textColorConfirm = 0xFF057DFF;
        private int textColorCancel = 0xFF057DFF;
        private int textColorTitle = Color.BLACK;
        private int textSizeSubmitCancel = 17;
        private int textSizeTitle = 18;
        private int textSizeContent = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setSubmitText(String textContentConfirm) {
            this.textContentConfirm = textContentConfirm;
            return this;
        }

        public Builder setCancelText(String textContentCancel) {
            this.textContentCancel = textContentCancel;
            return this;
        }

        public Builder setTitleText(String textContentTitle) {
            this.textContentTitle = textContentTitle;
            return this;
        }

        public Builder setSubmitColor(int textColorConfirm) {
            this.textColorConfirm = textColorConfirm;
            return this;
        }

        public Builder setCancelColor(int textColorCancel) {
            this.textColorCancel = textColorCancel;
            return this;
        }

        public Builder setTitleColor(int textColorTitle) {
            this.textColorTitle = textColorTitle;
            return this;
        }

        public Builder setSubCalSize(int textSizeSubmitCancel) {
            this.textSizeSubmitCancel = textSizeSubmitCancel;
            return this;
        }

        public Builder setTitleSize(int textSizeTitle) {
            this.textSizeTitle = textSizeTitle;
            return this;
        }

        public Builder setContentTextSize(int textSizeContent) {
            this.textSizeContent = textSizeContent;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final Builder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mColumns;
    private final TextView mSubmitView;
    private final WheelColumn[] mWheels = new WheelColumn[3];

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    /**
     * This stub always shows the picker in a Dialog at the bottom of the window, whereas the
     * library by default attaches its view to the activity's decor view unless isDialog is set.
     */
    public OptionsPickerView(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        int pad = dp(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶部：取消 / 标题 / 确定
        RelativeLayout topBar = new RelativeLayout(context);
        topBar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = new TextView(context);
        cancel.setText(builder.textContentCancel);
        cancel.setTextColor(builder.textColorCancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeSubmitCancel);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topBar.addView(cancel, cancelLp);

        TextView title = new TextView(context);
        title.setText(builder.textContentTitle);
        title.setTextColor(builder.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(title, titleLp);

        mSubmitView = new TextView(context);
        mSubmitView.setText(builder.textContentConfirm);
        mSubmitView.setTextColor(builder.textColorConfirm);
        mSubmitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeSubmitCancel);
        mSubmitView.setPadding(pad, pad / 2, pad, pad / 2);
        mSubmitView.setGravity(Gravity.CENTER);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        RelativeLayout.LayoutParams submitLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        submitLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(mSubmitView, submitLp);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        // 选项列
        mColumns = new LinearLayout(context);
        mColumns.setOrientation(LinearLayout.HORIZONTAL);
        // Each column is a ListView that changes its selection only when an item is tapped, unlike
        // the library's WheelView, where scrolling the wheel picks the centred item.
        for (int i = 0; i < mWheels.length; i++) {
            final int column = i;
            mWheels[i] = new WheelColumn(context, builder.textSizeContent);
            mWheels[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onColumnSelected(column, position);
                }
            });
            mColumns.addView(mWheels[i], new LinearLayout.LayoutParams(0, dp(context, 220), 1f));
        }
        root.addView(mColumns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /** 设置三列数据（二、三列可为 null，即单列或两列） */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheels[0].setItems(options1Items);
        mWheels[0].setVisibility(View.VISIBLE);
        mWheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        mWheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        onColumnSelected(0, 0);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** 某列选中后刷新后面的联动列 */
    private void onColumnSelected(int column, int position) {
        mWheels[column].setSelected(position);
        if (column == 0 && mOptions2Items != null) {
            int opt1 = mWheels[0].getSelected();
            mWheels[1].setItems(opt1 < mOptions2Items.size() ? mOptions2Items.get(opt1) : null);
            onColumnSelected(1, 0);
        } else if (column <= 1 && mOptions3Items != null) {
            int opt1 = mWheels[0].getSelected();
            int opt2 = mWheels[1].getSelected();
            List<T> items = null;
            if (opt1 < mOptions3Items.size() && mOptions3Items.get(opt1) != null
                    && opt2 < mOptions3Items.get(opt1).size()) {
                items = mOptions3Items.get(opt1).get(opt2);
            }
            mWheels[2].setItems(items);
            mWheels[2].setSelected(0);
        }
    }

    private void returnData(View clickView) {
        if (mBuilder.optionsSelectListener != null) {
            mBuilder.optionsSelectListener.onOptionsSelect(mWheels[0].getSelected(),
                    mWheels[1].getSelected(), mWheels[2].getSelected(), clickView);
        }
    }

    public void setSelectOptions(int option1) {
        onColumnSelected(0, option1);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            for (WheelColumn wheel : mWheels) {
                wheel.refresh();
            }
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** 一列选项：选中项高亮 */
    private static class WheelColumn extends ListView {
        /** 直接引用调用方的列表，显示时按列表当前内容刷新 */
        private List<?> mItems = new ArrayList<Object>();
        private final int mTextSize;
        private int mSelected = 0;
        private final BaseAdapter mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return mItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                if (!(convertView instanceof TextView)) {
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
                    int pad = dp(parent.getContext(), 8);
                    tv.setPadding(pad, pad, pad, pad);
                    tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                Object item = mItems.get(position);
                tv.setText(item == null ? "" : item.toString());
                boolean selected = position == mSelected;
                tv.setTextColor(selected ? 0xFF2A2A2A : 0xFFA8A8A8);
                tv.setBackgroundColor(selected ? 0xFFEEEEEE : Color.TRANSPARENT);
                return tv;
            }
        };

        WheelColumn(Context context, int textSize) {
            super(context);
            mTextSize = textSize;
            setDividerHeight(0);
            setChoiceMode(CHOICE_MODE_SINGLE);
            setAdapter(mAdapter);
        }

        void setItems(List<?> items) {
            mItems = items != null ? items : new ArrayList<Object>();
            mSelected = 0;
            mAdapter.notifyDataSetChanged();
        }

        void setSelected(int position) {
            mSelected = mItems.isEmpty() ? 0 : Math.max(0, Math.min(position, mItems.size() - 1));
            mAdapter.notifyDataSetChanged();
            if (!mItems.isEmpty()) {
                setItemChecked(mSelected, true);
                setSelection(Math.max(0, mSelected - 2));
            }
        }

        int getSelected() {
            return mSelected;
        }

        void refresh() {
            if (mSelected >= mItems.size()) {
                mSelected = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
