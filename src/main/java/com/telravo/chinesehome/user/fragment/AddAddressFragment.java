/*
 * Form for adding or editing a delivery address, with province, city and county chosen from lists
 * parsed from an address XML resource. Three picker dialogs share the selected province and city
 * positions and the chosen region ids, and each pick resets the levels below it to their first
 * entry. setFromType and setmAddress must be called before initView for edit mode, because
 * initDate reads them there to prefill fields and indices. Submitting checks the phone and the
 * required fields, then sends an add or edit request. On success it posts an update event and
 * finishes the activity.
 */
package com.telravo.chinesehome.user.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.event.release.user.UpdateAddressEvent;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.bean.user.Address;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.cityregion.AddressXMLTool;
import com.telravo.chinesehome.library.base.cityregion.AnalysisXML;
import com.telravo.chinesehome.library.base.cityregion.CityAdapter;
import com.telravo.chinesehome.library.base.cityregion.CountyAdapter;
import com.telravo.chinesehome.library.base.cityregion.ProvinceAdapter;
import com.telravo.chinesehome.library.base.cityregion.ProvinceModel;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.widget.view.EditTextWithClean;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import java.util.List;
import java.util.Map;

public class AddAddressFragment extends BaseFragment {

    private EditTextWithClean saleadd_shr_ext;
    private EditTextWithClean saleadd_dianhua_ext;
    private EditTextWithClean saleadd_jiedao_ext;
    private TextView submit_address_btn;
    /**
     * Province tree parsed in initView; every picker, id lookup and prefill indexes into it.
     */
    private List<ProvinceModel> provinceList;
    /**
     * Index of the chosen province in provinceList. It starts at 0, so the city picker lists the
     * first province's cities until a province is picked or prefilled.
     */
    private int pPosition;
    /**
     * Index of the chosen city within the chosen province; it is reset to 0 whenever a province
     * that has cities is picked.
     */
    private int cPosition;
    private TextView btn_province;
    private TextView btn_city;
    private TextView btn_county;
    /**
     * Set false when the chosen province has no cities; isCounty likewise turns false when the
     * chosen city has no counties.
     */
    private boolean isCity = true;
    private boolean isCounty = true;
    private String mAddressXML;
    /**
     * Region ids sent with the request. Each stays null until it is chosen or prefilled, and is
     * null when the chosen level has no entries.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    private int opera_type = 1; //操作类型 1、新增 2、编辑

    /**
     * Set only by initDate in edit mode; for a new address it stays null and is sent as it is.
     */
    private String address_id;  //地址id

    private Address mAddress = null;

    /**
     * Edit mode needs both this value set to "2" and a non-null mAddress; either one alone keeps
     * add behaviour.
     */
    private String fromType = "1";  //来源类型，2 为地址编辑

    @Override
    public int getInflateLayoutId() {
        return R.layout.fragment_add_address;
    }

    @Override
    public void initView(View userRootView) {
        super.initView(userRootView);

        mToolBar.setMainTitle("添加地址");

        // Reads and parses the address XML each time the view is created, so provinceList is ready
        // before any picker or initDate uses it.
        mAddressXML = AnalysisXML.getRawAddress(mContext).toString();
        //解析xml文件
        provinceList = AnalysisXML.analysisXMLData(mAddressXML);

        btn_province = (TextView) userRootView.findViewById(R.id.btn_province);
        btn_city = (TextView) userRootView.findViewById(R.id.btn_city);
        btn_county = (TextView) userRootView.findViewById(R.id.btn_county);
        submit_address_btn = (TextView) userRootView.findViewById(R.id.submit_address_btn);
        saleadd_shr_ext = (EditTextWithClean) userRootView.findViewById(R.id.addshouhuo_ext);
        saleadd_dianhua_ext = (EditTextWithClean) userRootView.findViewById(R.id.addphone_ext02);
        saleadd_jiedao_ext = (EditTextWithClean) userRootView.findViewById(R.id.saleadddizhi_ext03);

        btn_province.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createDialog(1);
            }
        });

        btn_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(2);
            }
        });
        btn_county.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                createDialog(3);
            }
        });

        submit_address_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                submitAddressBtn();


            }
        });

        // Runs last so that the views and provinceList are in place for prefilling.
        initDate();
    }


    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Builds a new list dialog on every click: type 1 lists provinces, 2 lists cities and 3 lists
     * counties. Any other type gets the county title but no adapter.
     */
    public void createDialog(final int type) {
        ListView mListView = new ListView(mContext);
        final Dialog dialog = new Dialog(mContext);
        if (type == 1) {
            dialog.setTitle("请选择省");
        } else if (type == 2) {
            dialog.setTitle("请选择市");
        } else {
            dialog.setTitle("请选择县、区");
        }

        switch (type) {
            case 1: {
                ProvinceAdapter pAdapter = new ProvinceAdapter(provinceList,mContext);
                mListView.setAdapter(pAdapter);
                break;
            }
            case 2: {
                // Uses the current pPosition, so the cities shown belong to the last picked or
                // prefilled province.
                CityAdapter cAdapter = new CityAdapter(provinceList.get(pPosition).getCity_list(),mContext);
                mListView.setAdapter(cAdapter);
                break;
            }
            case 3: {
                // Reads both stored positions; after a province pick cPosition is 0, so this lists
                // the counties of that province's first city.
                CountyAdapter coAdapter = new CountyAdapter(provinceList.get(pPosition).getCity_list()
                        .get(cPosition).getCounty_list(),mContext);
                mListView.setAdapter(coAdapter);
                break;
            }
            default:
                break;
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Each pick writes the chosen name and id for its level, then resets the lower
                // levels to their first entries, so the ids always come from inside the chosen
                // province and city.
                switch (type) {
                    case 1: {
                        pPosition = position;
                        btn_province.setText(provinceList.get(position).getProvince());
                        provinceId = provinceList.get(position).getIndex();

                        // The city and area ids default to the first city and its first county.
                        // Each id is null when the list it would come from is empty.
                        cityId = provinceList.get(position).getCity_list().size() < 1 ? null
                                : provinceList.get(position).getCity_list().get(0).getIndex();

                        areaId = provinceList.get(position).getCity_list().size() < 1
                                || provinceList.get(position).getCity_list().get(0).getCounty_list().size() < 1 ? null
                                : provinceList.get(position).getCity_list().get(0).getCounty_list().get(0).getIndex();


                        // Example: picking a province whose first city has no counties shows that
                        // city, sets cityId to its index, sets areaId to null and clears the
                        // county label. A province with no cities clears both lower labels and
                        // leaves cPosition as it was.
                        if (provinceList.get(position).getCity_list().size() < 1) {
                            btn_city.setText("");
                            btn_county.setText("");
                            isCity = false;
                            isCounty = false;
                        } else {
                            isCity = true;
                            btn_city.setText(provinceList.get(position).getCity_list().get(0).getCity());
                            cPosition = 0;
                            if (provinceList.get(position).getCity_list().get(0).getCounty_list().size() < 1) {
                                btn_county.setText("");
                                isCounty = false;
                            } else {
                                isCounty = true;
                                btn_county.setText(provinceList.get(position).getCity_list().get(0).getCounty_list()
                                        .get(0).getCounty());

                            }
                        }
                        break;
                    }
                    case 2: {
                        // cPosition is updated first so that the county label below reads from the
                        // newly picked city.
                        cPosition = position;
                        btn_city.setText(provinceList.get(pPosition).getCity_list().get(position).getCity());

                        cityId = provinceList.get(pPosition).getCity_list().get(position).getIndex();

                        // Same first-county default as in the province case, null when the city
                        // has no counties.
                        areaId = provinceList.get(pPosition).getCity_list().get(position).getCounty_list().size() < 1 ? null
                                : provinceList.get(pPosition).getCity_list().get(position).getCounty_list()
                                .get(0).getIndex();


                        if (provinceList.get(pPosition).getCity_list().get(position).getCounty_list().size() < 1) {
                            btn_county.setText("");
                            isCounty = false;
                        } else {
                            isCounty = true;
                            btn_county.setText(provinceList.get(pPosition).getCity_list().get(cPosition).getCounty_list()
                                    .get(0).getCounty());
                        }
                        break;
                    }
                    // Only the county level changes here; the province, city and their ids stay as
                    // they were.
                    case 3: {
                        btn_county.setText(provinceList.get(pPosition).getCity_list().get(cPosition).getCounty_list()
                                .get(position).getCounty());
                        areaId = provinceList.get(pPosition).getCity_list().get(cPosition).getCounty_list()
                                .get(position).getIndex();
                        break;
                    }
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(mListView);
        dialog.show();
    }

    private void submitAddressBtn() {
        // The three form fields are read as raw text with no trimming.
        String consignee = saleadd_shr_ext.getText().toString();
        String mobilephone = saleadd_dianhua_ext.getText().toString();
        String streetaddress = saleadd_jiedao_ext.getText().toString();
        // The region labels are not checked; provinceId, cityId and areaId go to the request as
        // they are, including null when nothing was picked.
        btn_province.getText().toString();
        btn_city.getText().toString();
        btn_county.getText().toString();
        // The phone check comes first, so a phone that HmUtil.isInvalidPhone rejects shows its own
        // message even when other fields are blank.
        if (HmUtil.isInvalidPhone(mobilephone)) {
            HmUtil.showToast("请输入正确的手机号码");
        } else if (!"".equals(consignee) && !"".equals(mobilephone) && !"".equals(streetaddress)) {

            // Switches to edit type 2 only in edit mode; otherwise the default 1 requests a new
            // address. Nothing here sets it back to 1.
            if ("2".equals(fromType) && mAddress != null) {
                opera_type = 2;
            }

            // Shows a loading dialog on this fragment's context and bypasses the cache for the
            // request.
            ApiHelper helper = new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).
                    loadingType(LoadingType.DIALOG_LOADING).context(getContext()).build();

            helper.fetch(new UserRepository().addEditAddress(UserManager.getAppUserId(mContext),opera_type,consignee,mobilephone,provinceId,cityId,areaId,streetaddress,address_id), "ADD_EDIT_ADDRESS",
                    new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                        @Override
                        public void onSuccess(BaseBeanWrap mBaseBeanWrap) {

                            // A response can arrive yet report failure; then its reason is shown
                            // and the screen stays open for another try.
                            if (mBaseBeanWrap.isRequestSuccess()) {

                                // Posted before the activity finishes; the toast below uses the
                                // same edit-mode test that chose the request type.
                                HmUtil.sendEvent((new UpdateAddressEvent()));

                                if ("2".equals(fromType) && mAddress != null) {
                                    HmUtil.showToast("修改成功");

                                } else {
                                    HmUtil.showToast("添加成功");
                                }
                                getActivity().finish();
                            } else {
                                HmUtil.showToast(mBaseBeanWrap.getReason());
                            }
                        }

                        @Override
                        public void onError(HttpError httpError) {
                            // An error with no message shows nothing, and the form stays filled.
                            if (httpError != null && httpError.getErrorMessage() != null) {
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        }
                    });
        } else {
            HmUtil.showToast("以上为填写选项");
        }
    }

    /**
     * In edit mode this fills the form from mAddress and maps its stored province, city and
     * district names to list positions through AddressXMLTool. In add mode it does nothing.
     */
    private void initDate() {

        if ("2".equals(fromType) && mAddress != null) {
            mToolBar.setMainTitle("修改收货地址");
            address_id = mAddress.address_id;
            saleadd_shr_ext.setText(mAddress.recipients);
            saleadd_dianhua_ext.setText(mAddress.mobile);
            saleadd_jiedao_ext.setText(mAddress.address);

            // The map's "province_index", "city_index" and "area_index" values are parsed as ints.
            // A missing or non-numeric value, or an index outside the lists, throws inside its own
            // try block. That leaves only that label or id at its previous value while the other
            // steps still run.
            Map<String, String> map = AddressXMLTool.getIndex(mContext, mAddress.province, mAddress.city, mAddress.district);
            try {
                btn_province.setText(provinceList.get(Integer.parseInt(map.get("province_index"))).getProvince());
            } catch (Exception e) {

            }

            try {
                btn_city.setText(provinceList.get(Integer.parseInt(map.get("province_index"))).getCity_list()
                        .get(Integer.parseInt(map.get("city_index"))).getCity());
            } catch (Exception e) {

            }

            try {
                btn_county.setText(provinceList.get(Integer.parseInt(map.get("province_index"))).getCity_list()
                        .get(Integer.parseInt(map.get("city_index"))).getCounty_list()
                        .get(Integer.parseInt(map.get("area_index"))).getCounty());
            } catch (Exception e) {

            }

            try {
                // The city and county pickers open on the stored province and city.
                pPosition = Integer.parseInt(map.get("province_index"));
                cPosition = Integer.parseInt(map.get("city_index"));
            } catch (Exception e) {

            }

            try {
                provinceId = provinceList.get(Integer.parseInt(map.get("province_index"))).getIndex();
            } catch (Exception e) {

            }

            try {
                cityId = provinceList.get(Integer.parseInt(map.get("province_index"))).getCity_list()
                        .get(Integer.parseInt(map.get("city_index"))).getIndex();
            } catch (Exception e) {

            }

            try {
                areaId = provinceList.get(Integer.parseInt(map.get("province_index"))).getCity_list()
                        .get(Integer.parseInt(map.get("city_index"))).getCounty_list()
                        .get(Integer.parseInt(map.get("area_index"))).getIndex();
            } catch (Exception e) {

            }

        }
    }

    /**
     * initDate reads this during initView, and submitAddressBtn reads it again to choose the
     * request type and the success message.
     */
    public void setmAddress(Address mAddress) {
        this.mAddress = mAddress;
    }
}
