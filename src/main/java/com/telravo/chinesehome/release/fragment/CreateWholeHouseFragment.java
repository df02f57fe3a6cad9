/*
 * Runs the first step of creating a whole-house diary by collecting house type, style, area,
 * renovation price and company name. initView builds two picker wheels from the category lists,
 * and each wheel writes its chosen name into a text view. nextStep checks the fields in a fixed
 * order and normalises price and area. It then maps the chosen names back to category ids, packs
 * everything into a HouseDiary and opens the second-step activity with it.
 */
package com.telravo.chinesehome.release.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.inspiration.bean.HouseDiary;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseTwoStepActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CreateWholeHouseFragment extends BaseFragment {

    private TextView  et_house_style,et_house_type;
    private EditText et_house_area,et_house_price,et_company_name;
    private LinearLayout ll_next;

    /**
     * Built once in initpickerview and shown by the click listeners in initView, so they must
     * exist before either text view is tapped.
     */
    private OptionsPickerView house_type_pickerview;//滚珠选择器
    private OptionsPickerView house_style_pickerview;//滚珠选择器
    /**
     * Holds the displayed names only, and the picker's first index points into this list rather
     * than into the category list.
     */
    private ArrayList<String> houseType_options = new ArrayList<>();//滚珠数据源
    private ArrayList<String> houseStyle_options = new ArrayList<>();//滚珠数据源
    private List<ZxCategoryItem> houseTypeCategory = new ArrayList<>();
    private List<ZxCategoryItem> houseStyleCategory = new ArrayList<>();


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_create_whole_house;
    }

    @Override
    public void initView(View view){
        super.initView(view);
        mToolBar.showMainTitle();
        mToolBar.setMainTitle("创建全屋记");
        mToolBar.hideRightImage();
        mToolBar.hideLeftImage();
        mToolBar.setLeftTextView("取消");
        mToolBar.showLeftTextView();
        mToolBar.setMLeftTextSize(14);
        // The left text acts as cancel and closes the host activity, discarding anything typed.
        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Runs before the views are bound, which is fine because the picker callbacks only touch
        // the text views when an option is selected later.
        initpickerview();
        et_house_style = (TextView)view. findViewById(R.id.et_house_style);
        et_house_type = (TextView)view. findViewById(R.id.et_house_type);
        et_house_area = (EditText)view. findViewById(R.id.et_house_area);
        et_house_price = (EditText)view. findViewById(R.id.et_house_price);
        et_company_name = (EditText)view.findViewById(R.id.et_company_name);
        ll_next = (LinearLayout)view. findViewById(R.id.ll_next);
        et_house_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                house_type_pickerview.show();
            }
        });
        et_house_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                house_style_pickerview.show();
            }
        });
        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }


    /**
     * 第一步创建房屋
     */
    private void nextStep() {
        String house_style = et_house_style.getText().toString();
        String house_type = et_house_type.getText().toString();
        String house_area = et_house_area.getText().toString();
        String company_name = et_company_name.getText().toString();
        // "请选择" is treated the same as an empty value, because it is placeholder text and not a
        // chosen option.
        if (StringUtil.isNullOrEmpty(house_type)||"请选择".equals(house_type)) {
            HmUtil.showToast("请选择户型");
        } else if (StringUtil.isNullOrEmpty(house_style)||"请选择".equals(house_style)) {
            HmUtil.showToast("请选择风格");
        } else if (house_area==null||house_area.length()==0) {
            HmUtil.showToast("请输入房屋的建筑面积");
        } else if (StringUtil.isNullOrEmpty(et_house_price.getText().toString())) {
            HmUtil.showToast("请输入房屋的装修费用");
        } else {
            String priceStr = et_house_price.getText().toString();
            try {
                // Non-numeric text throws NumberFormatException here, which the catch below turns
                // into the price toast.
                float price = Float.valueOf(priceStr);
                // Truncates toward zero to one decimal place, so 12.37 becomes 12.3 and 0.05
                // becomes 0.0, which the zero check below then rejects. The float goes through its
                // shortest decimal string, so the typed digits are kept before truncating.
                price = new BigDecimal(Float.toString(price)).setScale(1, RoundingMode.DOWN).floatValue();
                if (price == 0) {
                    HmUtil.showToast("请输入正确的房屋的装修费用");
                    return;
                }
                // After truncating to tenths, the price is scaled by 10000 and turned into a
                // string with float formatting. For example, "5" becomes 5.0 and then "50000.0".
                priceStr = (10000*price)+"";
            } catch (Exception eB) {
                HmUtil.showToast("请输入正确的房屋的装修费用");
                return;
            }
            try {
                float area = Float.valueOf(house_area);
                // The cast truncates toward zero, so 85.6 is stored as "85" and 0.9 becomes 0,
                // which the next check rejects.
                int areaInt = (int) (area);
                if (areaInt == 0) {
                    HmUtil.showToast("请输入正确的房屋的建筑面积");
                    return;
                }
                house_area=areaInt+"";
            } catch (Exception eB) {
                HmUtil.showToast("请输入正确的房屋的建筑面积");
                return;
            }
            HouseDiary mHouseDiary = new HouseDiary();
            // Ids are looked up by name because the pickers drop the "全部" entry, so a picker index
            // does not match a position in the category list.
            mHouseDiary.setHouse_type_id(getHouseTypeId(house_type));
            mHouseDiary.setDesign_style_id(getDesignStyleId(house_style));
            mHouseDiary.setPrice(priceStr);
            mHouseDiary.setArea(house_area);
            mHouseDiary.setShop_name(company_name);
            Bundle mBundle = new Bundle();
            // The next activity reads the diary under the key "HOUSE_INFO", so the key must match
            // on both sides.
            mBundle.putSerializable("HOUSE_INFO",mHouseDiary);
            mNavigator.navigate(mContext, mBundle, CreateWholeHouseTwoStepActivity.class, true);
        }
    }

    /**
     * 声明户型滚轮控件
     */
    private void initpickerview() {
        houseTypeCategory = ZxCategoryManager.getInstance().getZxCategoryAboutHouseType();
        if (houseTypeCategory != null && houseTypeCategory.size() > 0) {
            for (int i = 0; i < houseTypeCategory.size(); i++) {
                // The "全部" category is left out, so users cannot pick it as a real type.
                if(!"全部".equals(houseTypeCategory.get(i).getCategory_name()))           {
                    houseType_options.add(houseTypeCategory.get(i).getCategory_name());
                }

            }
        }
        house_type_pickerview = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index of the selected row in houseType_options, and its name is
                // copied into the text view that nextStep reads.
                String tx = houseType_options.get(options1);
                et_house_type.setText(tx);
            }
        }).setSubmitText("完成").setSubmitColor(Color.RED).setContentTextSize(19).setTitleSize(20).setCancelText("  ").setTitleText("请选择户型").build();
        house_type_pickerview.setPicker(houseType_options, null, null);
        //风格选项
        houseStyleCategory = ZxCategoryManager.getInstance().getZxCategoryAboutStyle();
        if (houseStyleCategory != null && houseStyleCategory.size() > 0) {
            for (int i = 0; i < houseStyleCategory.size(); i++) {
                if(!"全部".equals(houseStyleCategory.get(i).getCategory_name()))           {
                    houseStyle_options.add(houseStyleCategory.get(i).getCategory_name());
                }
            }
        }
        house_style_pickerview = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = houseStyle_options.get(options1);
                et_house_style.setText(tx);
            }
        }).setSubmitText("完成").setSubmitColor(Color.RED).setTitleText("请选择风格").setTitleSize(20).setCancelText("  ")
                .setContentTextSize(19).build();
        house_style_pickerview.setPicker(houseStyle_options, null, null);
    }
    /**
     * Fetches the house-type list again and scans all of it, so if names repeat, the id of the
     * last match is returned. It returns "0" when nothing matches or the list is null.
     */
    private String getHouseTypeId(String house_type){
        String id = "0";
        houseTypeCategory = ZxCategoryManager.getInstance().getZxCategoryAboutHouseType();
        for(int i=0;houseTypeCategory != null && i<houseTypeCategory.size();i++){
            if(house_type.equals(houseTypeCategory.get(i).getCategory_name())){
                id = houseTypeCategory.get(i).getCategory_id()+"";
            }
        }

        return id;
    }
    /**
     * Works like getHouseTypeId but scans the style list, and it also falls back to "0" when the
     * name is not found.
     */
    private String getDesignStyleId(String house_style_name){
        String id = "0";
        houseTypeCategory = ZxCategoryManager.getInstance().getZxCategoryAboutStyle();
        for(int i=0;houseTypeCategory != null && i<houseTypeCategory.size();i++){
            if(house_style_name.equals(houseTypeCategory.get(i).getCategory_name())){
                id = houseTypeCategory.get(i).getCategory_id()+"";
            }
        }
        return id;
    }
}
