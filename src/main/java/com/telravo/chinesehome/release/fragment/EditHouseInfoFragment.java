/*
 * Shows a form for editing a house record's type, style, floor area, budget and company name,
 * prefilled from the FeedUsecaseDetail passed to setFeedUsecaseDetail, which has to be called
 * before the view is built. initView wires the views, fills two single-column pickers from
 * ZxCategoryManager and then copies the record into the fields; picking an option writes its name
 * into the matching TextView. On submit, saveEditHouseInfo checks the fields in a fixed order,
 * normalises area and budget, maps the chosen names back to category ids and sends the update
 * through ApiHelper. A successful reply posts UpdateHouseinfoEvent and closes the host activity.
 */
package com.telravo.chinesehome.release.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.event.release.UpdateHouseinfoEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.category.zx.bean.ZxCategoryItem;
import com.telravo.chinesehome.library.domain.inspiration.bean.FeedUsecaseDetail;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 *  修改房屋信息的页面
 */
public class EditHouseInfoFragment extends BaseFragment {

    /**
     * Type and style are read-only TextViews that only the pickers fill, while area, budget and
     * company name are typed in directly.
     */
    TextView et_house_type;

    TextView et_house_style;

    EditText et_area;

    EditText et_budget;

    EditText et_company_name;

    TextView tv_submit;

    /**
     * The record being edited stays null unless setFeedUsecaseDetail is called, and its id is what
     * the update request targets.
     */
    FeedUsecaseDetail feedUsecaseDetail = null;
    private OptionsPickerView house_style_pickerview;
    private OptionsPickerView house_type_pickerview;

    /**
     * These are the names shown in the pickers, in category order minus any entry named 全部, so a
     * picker index points into these lists and not into the category lists.
     */
    private ArrayList<String> houseType_options = new ArrayList<>();
    private ArrayList<String> houseStyle_options = new ArrayList<>();
    private List<ZxCategoryItem> houseTypeCategory = new ArrayList<>();
    private List<ZxCategoryItem> houseStyleCategory = new ArrayList<>();


    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_edit_houseinfo;
    }

    @Override
    public void initView(View inflateView) {
        super.initView(inflateView);

        mToolBar.setMainTitle("修改房屋信息");
        mToolBar.showLeftTextView();
        mToolBar.setLeftTextView("取消");
        mToolBar.mLeftTextView.setTextSize(14);
        mToolBar.hideRightImage();
        mToolBar.hideLeftImage();
        et_house_type = inflateView.findViewById(R.id.et_house_type);
        et_house_style = inflateView.findViewById(R.id.et_house_style);
        et_area = inflateView.findViewById(R.id.et_area);
        et_budget = inflateView.findViewById(R.id.et_budget);
        et_company_name = inflateView.findViewById(R.id.et_company_name);
        tv_submit = inflateView.findViewById(R.id.tv_submit);

        // Both pickers are built here because the click listeners below call show on them.
        initpickerview();
        initData();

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

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEditHouseInfo();
            }
        });

        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the host activity without saving or posting any event.
                getActivity().finish();
            }
        });
    }


    private void saveEditHouseInfo() {
        String house_style,house_type,house_area,house_price,company_name;
        house_style = et_house_style.getText().toString();
        house_type = et_house_type.getText().toString();
        house_area = et_area.getText().toString();
        house_price = et_budget.getText().toString();
        company_name = et_company_name.getText().toString();


        // The checks run in the order type, style, area, budget and stop at the first failure with
        // its own toast; a field still reading 请选择 counts as not chosen.
        if (!StringUtil.isNullOrEmpty(house_type) && !"请选择".equals(house_type)){
            if (!StringUtil.isNullOrEmpty(house_style) && !"请选择".equals(house_style)){
                if (null != house_area && 0 != house_area.length()){
                    if (!StringUtil.isNullOrEmpty(house_price)){

                        // The budget is entered in units of ten thousand and truncated to one
                        // decimal place. For example, 8.57 becomes 8.5 and is sent as 85000.0.
                        // Input below 0.1, such as 0.05, truncates to 0 and is rejected, and so is
                        // anything Float cannot parse.
                        try {
                            float fprice = Float.valueOf(et_budget.getText().toString());
                            // Going through String.valueOf truncates the decimal digits the float
                            // prints, so 8.57 is cut to 8.5 and not to whatever the float's binary
                            // expansion would give.
                            BigDecimal priceBD = new BigDecimal(String.valueOf(fprice));
                            priceBD =priceBD.setScale(1, RoundingMode.DOWN);
                            fprice = priceBD.floatValue();
                            if (fprice == 0){
                                HmUtil.showToast("请输入正确的房屋的装修费用");
                                return;
                            }
                            house_price = "" + (float)(fprice*10000);
                        }catch (Exception e){
                            HmUtil.showToast("请输入正确的房屋的装修费用");
                            return;
                        }

                        // The area is cut to a whole number, so 89.9 becomes 89; values under 1
                        // become 0 and are rejected, as is unparsable text.
                        try {
                            float farea = Float.valueOf(house_area);
                            int  intarea = (int)farea;
                            if (intarea == 0){
                                HmUtil.showToast("请输入正确的房屋的建筑面积");
                                return;
                            }
                            house_area = intarea + "";
                        }catch (Exception e){
                            HmUtil.showToast("请输入正确的房屋的建筑面积");
                            return;
                        }


                        // The HUD is shown here and dismissed inside the callbacks below, so any
                        // new exit path from them must dismiss it too.
                        final KProgressHUD mKProgressHUD = new KProgressHUD(mContext).show();
                        // The request skips the cache and ApiHelper's own loading display, which
                        // leaves the HUD above as the only progress indicator.
                        ApiHelper apiHelper = new ApiHelper.Builder()
                                .cachePloy(CachePloy.NONE_CACHE).loadingType(LoadingType.NO_LOADING).context(getContext())
                                .build();

                        UserRepository userRepository =new UserRepository();

                        // The type and style names are turned back into category ids here, and
                        // three empty strings fill parameters that this form leaves blank.
                        apiHelper.fetch(userRepository.update_house_diary(house_area,feedUsecaseDetail.getId(),"","","",this.getHouseTypeId(house_style),this.getDesignStyleId(house_type),house_price,company_name),
                                "UPDATE_HOUSE_DIARY", new ApiHelper.OnFetchListener<BaseBeanWrap>() {
                                    @Override
                                    public void onError(HttpError httpError) {

                                        if ( null != httpError || null != httpError.getErrorMessage()){
                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast(httpError.getErrorMessage());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(BaseBeanWrap baseBeanWrap) {

                                        // A reply can arrive and still report failure; in that
                                        // case the server's reason is shown and the page stays
                                        // open so the user can try again.
                                        if (baseBeanWrap.isRequestSuccess()){

                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast("房屋信息更新成功");
                                            // UpdateHouseinfoEvent is posted before the activity
                                            // finishes, so other screens can react to the change.
                                            HmUtil.sendEvent(new UpdateHouseinfoEvent());
                                            getActivity().finish();

                                        }else {
                                            mKProgressHUD.dismiss();
                                            HmUtil.showToast(baseBeanWrap.getReason());
                                        }

                                    }
                                });

                    }else {
                        HmUtil.showToast("请输入房屋的装修费用");
                    }
                }else {
                    HmUtil.showToast("请输入房屋的建筑面积");
                }
            }else {
                HmUtil.showToast("请选择风格");
            }
        }else {
            HmUtil.showToast("请选择户型");
        }
    }

    /**
     * Copies the record into the form. If no record was set, it only shows an error toast and
     * leaves the fields as the layout defines them.
     */
    private void initData() {
        if (null != feedUsecaseDetail){
            et_house_type.setText(StringUtil.isNullOrEmpty(feedUsecaseDetail.getHouse_type_name()) ? "" : feedUsecaseDetail.getHouse_type_name());
            et_house_style.setText(StringUtil.isNullOrEmpty(feedUsecaseDetail.getDesign_style_name()) ? "" : feedUsecaseDetail.getDesign_style_name());
            et_area.setText(StringUtil.isNullOrEmpty(feedUsecaseDetail.getArea()+"") ? "" : feedUsecaseDetail.getArea()+"");
            // A positive price is shown divided by 10000, which is the inverse of the scaling in
            // saveEditHouseInfo; zero or negative prices are shown unchanged.
            et_budget.setText(feedUsecaseDetail.getPrice() > 0 ? feedUsecaseDetail.getPrice()/10000 + "" : feedUsecaseDetail.getPrice() +"");
            et_company_name.setText(StringUtil.isNullOrEmpty(feedUsecaseDetail.getShop_name()) ? "" : feedUsecaseDetail.getShop_name());
        }else {
            HmUtil.showToast("参数异常，请重试");
        }
    }

    /**
     * Must be called before the fragment's view is created, because initView reads the record only
     * once, through initData.
     */
    public void setFeedUsecaseDetail(FeedUsecaseDetail usecaseDetail){
        this.feedUsecaseDetail = usecaseDetail;
    }



    /**
     * The option lists are only appended to, never cleared, so a second call would list every name
     * twice; a null category list leaves that picker empty.
     */
    private void initpickerview(){

        houseTypeCategory = ZxCategoryManager.getInstance().getZxCategoryAboutHouseType();

        for (int i =0; houseTypeCategory != null && i<houseTypeCategory.size(); i++){
            if (! "全部".equals(houseTypeCategory.get(i).getCategory_name())){
                houseType_options.add(houseTypeCategory.get(i).getCategory_name());
            }
        }

        //条件选择器
        house_type_pickerview = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = houseType_options.get(options1) ;
                et_house_type.setText(tx);

            }
        }).setSubmitText("完成").setSubmitColor(0xFFFF0000).setContentTextSize(19).setTitleSize(20).setCancelText("  ").setTitleText("请选择户型").build();

        // Passing null for the second and third levels makes each picker a single column, so only
        // options1 matters in the listeners.
        house_type_pickerview.setPicker(houseType_options, null, null);

        houseStyleCategory = ZxCategoryManager.getInstance().getZxCategoryAboutStyle();

        for (int i =0; houseStyleCategory != null && i<houseStyleCategory.size(); i++){
            if (!"全部".equals(houseStyleCategory.get(i).getCategory_name())){
                houseStyle_options.add(houseStyleCategory.get(i).getCategory_name());
            }
        }
        house_style_pickerview = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = houseStyle_options.get(options1);
                et_house_style.setText(tx);

            }
        }).setSubmitText("完成").setSubmitColor(0xFFFF0000).setTitleText("请选择风格").setTitleSize(20).setCancelText("  ").setContentTextSize(19).build();
        house_style_pickerview.setPicker(houseStyle_options, null, null);

    }

    /**
     * 根据类型名找id
     */
    private String getHouseTypeId(String house_type){
        // Returns the category id of the last entry whose name equals the given text, as a string,
        // or "0" when the list is null or nothing matches; it also stores the fetched list in
        // houseTypeCategory.
        String id = "0";
        houseTypeCategory = ZxCategoryManager.getInstance().getZxCategoryAboutStyle();
        for (int i =0; houseTypeCategory != null && i<houseTypeCategory.size(); i++){
            if (house_type.equals(houseTypeCategory.get(i).getCategory_name())){
                id = "" + houseTypeCategory.get(i).getCategory_id();
            }
        }
        return id;
    }

    private String getDesignStyleId(String house_style_name){
        // Uses the same lookup as getHouseTypeId: the last matching name wins, "0" means no match,
        // and the fetched list is stored in houseStyleCategory.
        String id = "0";
        houseStyleCategory = ZxCategoryManager.getInstance().getZxCategoryAboutHouseType();
        for (int i =0; houseStyleCategory != null && i<houseStyleCategory.size(); i++){
            if (house_style_name.equals(houseStyleCategory.get(i).getCategory_name())){
                id = "" + houseStyleCategory.get(i).getCategory_id();
            }
        }
        return id;
    }
}
