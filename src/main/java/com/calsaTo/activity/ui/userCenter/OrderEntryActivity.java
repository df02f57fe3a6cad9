/*
 * Lets a merchant enter a new order for a discount card, or view an existing one, with an optional
 * photo of the order. In entry mode it loads the card's stores from the server and collects order
 * number, buyer name, store, date, amount and address before posting them. When a photo is
 * present, it is first uploaded on a background thread, and the returned image URL is sent with
 * the order. In view mode (opentype 1) the fields are filled from a CashBackOrderInfo passed in
 * the intent and then disabled. Camera shots and gallery picks both end in one result branch that
 * decodes, rotates and re-saves a shared temp file named order.jpg, while store, date and upload
 * state live in fields shared by the dialogs, callbacks and save path.
 */
package com.calsaTo.activity.ui.userCenter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.image.PhotoCode;
import com.calsaTo.common.image.PhotoUtil;
import com.calsaTo.common.utils.GsonTools;
import com.calsaTo.common.utils.ImageUtils;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.model.base.OrderEntryEvent;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.home.entity.CashBackOrderInfo;
import com.calsaTo.model.zoe.entity.PoiAddressInfo;
import com.calsaTo.network.AppVolley;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.UpLoadUtil;
import com.calsaTo.util.UploadImageCallback;
import com.calsaTo.widget.MyAlertDialog;
import com.calsaTo.widget.PoiPickView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家优惠卡-商家手动填写图片信息上传
 */
public class OrderEntryActivity extends BasesActivity implements
        View.OnClickListener {
    /**
     * The six label views are filled by ViewUtils.inject in onCreate; initview then gives each one
     * its text with a red required marker.
     */
    @ViewInject(R.id.order_text1)
    private TextView order_text1;

    @ViewInject(R.id.order_text2)
    private TextView order_text2;

    @ViewInject(R.id.order_text3)
    private TextView order_text3;

    @ViewInject(R.id.order_text4)
    private TextView order_text4;

    @ViewInject(R.id.order_text5)
    private TextView order_text5;

    @ViewInject(R.id.order_text6)
    private TextView order_text6;

    /**
     * The views from here on are looked up with findViewById in initview rather than injected, so
     * they stay null until initview has run.
     */
    private RelativeLayout orderimg_rl;
    private ImageView photos_img;
    private ImageView photos_delete;
    private LinearLayout take_photos_btn;
    private EditText orderneme_et;
    private EditText ordernum_et;
    private EditText orderprice_et;
    private EditText orderadresss_et;
    private TextView orderentry_address_tv;
    private TextView orderentry_time_tv;
    private TextView orderentry_sava_tv;
    /**
     * These are request codes for startActivityForResult. PROCESS_PHOTO serves both the camera
     * capture and the crop step, and CAMERA serves the gallery pick, whose result is then sent on
     * to cropping.
     */
    public final static int PROCESS_PHOTO = 1001;
    public final static int CAMERA = 1002;
    /**
     * This flag is set once a photo has been decoded and saved into morderUploadFile. While it is
     * set, the save button uploads that photo first unless order_img already holds its URL.
     */
    private boolean isSavingimg = false;
    /**
     * This flag is set while an upload is running, so another tap on save shows a wait message
     * instead of starting a second thread. Both upload callbacks reset it, and so does removing
     * the photo.
     */
    private boolean issavestate = false;
    private File morderUploadFile;
    /**
     * Holds the URL of the uploaded image, or of the existing order's image in view mode. An empty
     * value means no image, and the value is sent unchanged with the order.
     */
    private String order_img = "";
    private String order_num = "";
    private String name = "";
    /**
     * Holds the committed store id; 0 means no store has been chosen, and saving is blocked in
     * that case.
     */
    private int poi_id = 0;
    /**
     * Holds the chosen order date in epoch milliseconds; 0 means no date has been chosen, and
     * saving is blocked in that case.
     */
    private long order_time = 0;
    private String order_amount = "";
    private String address = "";
    private UploadImageCallback mUploadFinishedCacllBack;
    private String poi_name = "";
    /**
     * Holds the store id currently highlighted in the picker dialog; it is copied into poi_id only
     * when the dialog is confirmed.
     */
    private int poi_ids = 0;
    /**
     * The date dialog and its listener share this calendar, so reopening the dialog starts at the
     * last chosen date. Only year, month and day are ever set, so the time of day stays the one
     * from when the activity was created.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Holds the stores for this card, filled by getAddressUs; while the list is empty, tapping the
     * store field does nothing.
     */
    private List<PoiAddressInfo> poiAddressInfos = new ArrayList<PoiAddressInfo>();
    // 优惠卡ID
    private int card_detail_id;
    private CashBackOrderInfo cashorderinfo = new CashBackOrderInfo();
    /**
     * A value of 1 means viewing an existing order, and any other value means entering a new one.
     */
    private int opentype = 0;
    /**
     * Holds the formatted date text shown in the date field, kept so it can be restored after
     * recreation.
     */
    private String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        // This callback is built before any upload can start. UpLoadUtil calls it from the
        // background thread started in uploadBitmap, so the work on views and fields is posted
        // back with runOnUiThread.
        mUploadFinishedCacllBack = new UploadImageCallback() {
            @Override
            public void uploadSuccess(final String result) {
                dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // On success, the returned big_img_app_url becomes order_img. The same
                            // validation and submit path as a plain save then runs, now with the
                            // image URL included.
                            if (AppVolley.isimgSuccess(json)) {
                                HashMap<String, Object> infoMap = AppVolley
                                        .getInfoMap(json);
                                order_img = HmUtil.getStr(infoMap
                                        .get("big_img_app_url"));
                                SaveOrderInfo();
                                issavestate = false;
                            } else {
                                issavestate = false;
                                HmUtil.showTip(mThis, "图片上传失败，请重试!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            // A failed upload resets the upload flag, so tapping save again retries the upload.
            @Override
            public void uploadFalied(String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dismissDialog();
                        issavestate = false;
                        HmUtil.showTip(mThis, "图片上传失败，请重试!");
                    }
                });

            }
        };
        // ViewUtils.inject must run after setContentView and before initview, because initview
        // writes into the injected label views. initopen needs both the views from initview and
        // the intent data read by getIntentdata.
        setContentView(R.layout.activity_order_entry);
        ViewUtils.inject(this);
        setHeaderTitle("录入订单");
        getIntentdata();
        initview();
        initopen();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the store and date across recreation. The committed store id is stored under the
        // key poi_ids and read back into poi_id.
        outState.putString("poi_name", poi_name);
        outState.putInt("poi_ids", poi_id);
        outState.putLong("order_time", order_time);
        outState.putString("time", time);
        super.onSaveInstanceState(outState);
    }

    private void getIntentdata() {
        if (getIntent() != null) {
            // The card id defaults to 0 when the extra is absent; it is sent both with the store
            // query and with the saved order.
            card_detail_id = getIntent().getIntExtra("card_noinfo", 0);
            opentype = getIntent().getIntExtra("opentype", 0);
            if (opentype == 1) {
                Serializable Info = getIntent().getSerializableExtra(
                        "orderentryinfo");
                // Only a CashBackOrderInfo is accepted. Otherwise the empty default instance
                // stays, so the view-mode getters read from an empty object rather than from a
                // null reference.
                if (Info != null && Info instanceof CashBackOrderInfo) {
                    cashorderinfo = (CashBackOrderInfo) Info;
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the views from initview already exist and the restored
        // values can be shown directly. Empty strings leave the fields as they are.
        poi_name = savedInstanceState.getString("poi_name");
        poi_id = savedInstanceState.getInt("poi_ids");
        order_time = savedInstanceState.getLong("order_time");
        time = savedInstanceState.getString("time");
        if (!StringUtils.isEmpty(poi_name)) {
            orderentry_address_tv.setText(poi_name);
        }
        if (!StringUtils.isEmpty(time)) {
            orderentry_time_tv.setText(time);
        }
    }

    private void initview() {
        // Html.fromHtml renders each label followed by a red asterisk, marking the field as
        // required.
        order_text1.setText(Html.fromHtml("订单号"
                + "<font color ='#ff0000'>*</font>"));
        order_text2.setText(Html.fromHtml("姓名"
                + "<font color ='#ff0000'>*</font>"));
        order_text3.setText(Html.fromHtml("下单门店"
                + "<font color ='#ff0000'>*</font>"));
        order_text4.setText(Html.fromHtml("下单时间"
                + "<font color ='#ff0000'>*</font>"));
        order_text5.setText(Html.fromHtml("金额"
                + "<font color ='#ff0000'>*</font>"));
        order_text6.setText(Html.fromHtml("地址"
                + "<font color ='#ff0000'>*</font>"));
        photos_img = (ImageView) findViewById(R.id.orderentry_photos);
        photos_delete = (ImageView) findViewById(R.id.orderentry_photos_remove);
        orderimg_rl = (RelativeLayout) findViewById(R.id.image_delete_rl);
        ordernum_et = (EditText) findViewById(R.id.ordernum_et);
        orderneme_et = (EditText) findViewById(R.id.orderneme_et);
        orderprice_et = (EditText) findViewById(R.id.orderprice_et);
        orderadresss_et = (EditText) findViewById(R.id.orderadresss_et);
        orderentry_address_tv = (TextView) findViewById(R.id.orderentry_address_tv);
        orderentry_time_tv = (TextView) findViewById(R.id.orderentry_time_tv);
        orderentry_sava_tv = (TextView) findViewById(R.id.orderentry_sava_tv);
        take_photos_btn = (LinearLayout) findViewById(R.id.take_photos_tv);
        // Taps on all of these views go to onClick below, which switches on the view id.
        orderentry_address_tv.setOnClickListener(this);
        orderentry_time_tv.setOnClickListener(this);
        orderentry_sava_tv.setOnClickListener(this);
        take_photos_btn.setOnClickListener(this);
        photos_delete.setOnClickListener(this);
        photos_img.setOnClickListener(this);
    }

    private void initopen() {
        // View mode hides the save and photo buttons, fills every field from cashorderinfo and
        // disables the inputs. The store list is never fetched in this mode, so poiAddressInfos
        // stays empty and tapping the store field opens no dialog.
        if (opentype == 1) {
            setHeaderTitle("查看订单");
            orderentry_sava_tv.setVisibility(View.GONE);
            take_photos_btn.setVisibility(View.GONE);
            orderimg_rl.setVisibility(View.VISIBLE);
            photos_delete.setVisibility(View.GONE);
            ordernum_et.setText(cashorderinfo.getOrder_num());
            ordernum_et.setEnabled(false);
            orderneme_et.setText(cashorderinfo.getBuyer_name());
            orderneme_et.setEnabled(false);
            orderentry_address_tv.setText(cashorderinfo.getPoi_name());
            orderentry_time_tv.setText(StringUtils.formatTime("yyyy-MM-dd",
                    cashorderinfo.getOrder_time(), 0));
            orderentry_time_tv.setEnabled(false);
            orderprice_et.setText(cashorderinfo.getPaid_money() + "");
            orderprice_et.setEnabled(false);
            orderadresss_et.setText(cashorderinfo.getReceiver_address());
            orderadresss_et.setEnabled(false);
            order_img = HmUtil.getStr(cashorderinfo.getImage_url());
            // With no image URL the picture view is hidden; otherwise the image is loaded from the
            // URL.
            if (StringUtils.isEmpty(order_img)) {
                photos_img.setVisibility(View.GONE);
            } else {
                HmUtil.displayImage(mThis, photos_img, order_img);
            }
        } else {
            setHeaderTitle("录入订单");
            // Entry mode loads the card's stores up front so that the store dialog has entries to
            // show.
            getAddressUs();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderentry_sava_tv:
                // When a photo is waiting and no URL is held yet, the photo is uploaded first and
                // the upload callback then runs SaveOrderInfo. Once order_img is set, a repeated
                // tap saves without uploading again. With no photo at all, the order is saved with
                // an empty order_img.
                if (isSavingimg) {
                    if (StringUtils.isEmpty(order_img)) {
                        uploadBitmap();
                    } else {
                        SaveOrderInfo();
                    }
                } else {
                    SaveOrderInfo();
                }
                break;
            case R.id.orderentry_address_tv:
                if (poiAddressInfos.size() > 0) {
                    showaddressdailog();
                }
                break;

            case R.id.orderentry_time_tv:
                showdatatime();
                break;
            case R.id.take_photos_tv:
                PhotoOrder();
                break;
            // Tapping the thumbnail opens a zoom screen with order_img, which is the uploaded or
            // existing image URL.
            case R.id.orderentry_photos:
                Intent intent = new Intent(this, PictureZoomActivity.class);
                intent.putExtra("zoomurl", order_img);
                startActivity(intent);
                break;
            case R.id.orderentry_photos_remove:
                showremovedialog();
                break;

            default:
                break;
        }
    }

    /**
     * Reads the current text of each input, then checks the fields in form order and sets an error
     * on the first failing field only. For example, with the order number filled but the name
     * empty, only the name field shows an error and nothing is sent. When every check passes, the
     * order is posted.
     */
    private void SaveOrderInfo() {
        order_num = ordernum_et.getText().toString();
        name = orderneme_et.getText().toString();
        order_amount = orderprice_et.getText().toString();
        address = orderadresss_et.getText().toString();
        if (StringUtils.isEmpty(order_num)) {
            ordernum_et.setError("请正确输入订单号");
        } else if (StringUtils.isEmpty(name)) {
            orderneme_et.setError("请正确输入姓名");
        } else if (poi_id == 0) {
            orderentry_address_tv.setError("请选择门店地址");

        } else if (order_time == 0) {
            orderentry_time_tv.setError("请输入下单时间");

        } else if (StringUtils.isEmpty(order_amount)) {
            orderprice_et.setError("请输入下单金额");

        } else if (!StringUtils.isNumber(order_amount)) {
            orderprice_et.setError("请正确输入金额");

        } else if (StringUtils.isEmpty(address)) {
            orderadresss_et.setError("请正确输入地址");

        } else {
            InputOrderInfo();
        }
    }

    // 选择下单时间
    private void showdatatime() {
        // The initial values come from cal, so the first opening shows the current date.
        new DatePickerDialog(this, listener, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();

    }

    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            // The picker's month is zero-based, like Calendar.MONTH, so it is stored unchanged.
            cal.set(Calendar.YEAR, arg1);
            cal.set(Calendar.MONTH, arg2);
            cal.set(Calendar.DAY_OF_MONTH, arg3);
            updateDate();
        }
    };
    /** * 更新日期显示 */

    private void updateDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());// 新建了一个SimpleDateFormat的对象

        // The text shown here is also what gets saved for restore. order_time takes the full
        // calendar millis, including the time of day left in cal.
        time = df.format(cal.getTime());
        orderentry_time_tv.setText(time);
        order_time = cal.getTimeInMillis();
    }

    private void showaddressdailog() {
        // 使用布局文件实现自定义对话框
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
                mThis);
        // 提示信息
        builder.setTitle("下单门店");
        View view = LayoutInflater.from(mThis).inflate(
                R.layout.view_my_orderentry_select, null);
        builder.setView(view);
        // With no store chosen yet, the first store becomes the default, so confirming without
        // scrolling commits the first entry of the list.
        if (StringUtils.isEmpty(poi_name)) {
            poi_name = poiAddressInfos.get(0).getPoi_name();
            poi_ids = poiAddressInfos.get(0).getPoi_id();
        }
        // The picker gets its own list holding the same entries, so nothing it does to that list
        // touches poiAddressInfos.
        List<PoiAddressInfo> data = new ArrayList<>();
        data.addAll(poiAddressInfos);
        PoiPickView select_bank_style_pv = (PoiPickView) view
                .findViewById(R.id.select_proname_style_pv);
        select_bank_style_pv.setData(data, poi_name);
        select_bank_style_pv
                .setOnSelectListener(new PoiPickView.onSelectListener() {

                    @Override
                    public void onSelect(PoiAddressInfo text) {
                        // A selection only updates poi_name and poi_ids; poi_id is left alone
                        // until the confirm button is pressed.
                        poi_name = text.getPoi_name();
                        poi_ids = text.getPoi_id();
                    }
                });

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialoginterface, int i) {
                        orderentry_address_tv.setText(poi_name);
                        poi_id = poi_ids;
                        dialoginterface.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    private void showremovedialog() {
        MyAlertDialog mAlertDialog = new MyAlertDialog(this).builder();
        mAlertDialog.setTitle("提示");
        mAlertDialog.setMsg("是否删除图片？");
        // The negative button is labelled yes and performs the removal. It shows the photo button
        // again and clears the file, the URL and both flags, so the next save goes through without
        // an image.
        mAlertDialog.setNegativeButton("是", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                orderimg_rl.setVisibility(View.GONE);
                take_photos_btn.setVisibility(View.VISIBLE);
                morderUploadFile = null;
                order_img = "";
                isSavingimg = false;
                issavestate = false;
            }
        });
        mAlertDialog.setPositiveButton("否", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        mAlertDialog.show();

    }

    private void uploadBitmap() {
        try {
            // This is reached only from save while isSavingimg is set. A missing file clears that
            // flag, so the next save skips the upload.
            if (morderUploadFile == null) {
                HmUtil.showTip(mThis, "没有图片");
                isSavingimg = false;
            } else if (issavestate) {
                HmUtil.showTip(mThis, "图片正在保存中，请稍候！");
            } else {
                issavestate = true;
                toastShortMsg("正在上传图片...");
                // The upload runs on a new thread, and its result comes back through
                // mUploadFinishedCacllBack.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://api.homefair.example/file/v1.0/uploadImage";
                        UpLoadUtil.uploadFile(mThis, morderUploadFile, url,
                                mUploadFinishedCacllBack);
                    }
                });

                thread.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InputOrderInfo() {
        // All values are sent as strings, with numbers joined to an empty string; for example, a
        // poi_id of 12 is sent as "12".
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", HmUtil.getUserId(mThis));
        map.put("card_detail_id", card_detail_id + "");
        map.put("order_num", order_num);
        map.put("name", name);
        map.put("poi_id", poi_id + "");
        map.put("order_time", order_time + "");
        map.put("order_amount", order_amount);
        map.put("address", address);
        map.put("order_img", order_img);

        showDialog();
        StringRequest getproduct = AppVolley.httpPost(
                mThis,
                "https://api.homefair.example/hxjb/activity/money-home/v1.0/order_entry.do", map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // The response is parsed into a ResultES whose info map holds the flag and
                        // the reason.
                        Type t = new TypeToken<ResultES<List<CashBackOrderInfo>>>() {
                        }.getType();
                        ResultES<List<CashBackOrderInfo>> results = GsonTools
                                .jsonToBeans(response, t);
                        Map<String, Object> infoMap = results.getInfoMap();
                        // A flag of 1 counts as accepted, but a reply that AppVolley.isNeedLogin
                        // marks as needing login logs the user out instead. Otherwise the saved
                        // order is announced with an OrderEntryEvent and the screen closes.
                        if ("1".equals(HmUtil.getStr(infoMap.get("flag")))) {
                            if (AppVolley.isNeedLogin(response)) {
                                HmUtil.quitLogin(mThis);
                            } else {
                                toastShortMsg("保存成功！");
                                HmUtil.postEvent(new OrderEntryEvent());
                                finish();
                            }
                        } else {
                            // Any other flag shows the server's reason text.
                            toastShortMsg(HmUtil.getStr(infoMap.get("reason")));
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError eror) {
                        dismissDialog();
                        toastShortMsg("网络异常，保存失败");
                    }
                });
        mQueue.add(getproduct);
    }

    // 查询门店
    private void getAddressUs() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("card_detail_id", card_detail_id + "");

        showDialog();
        StringRequest getproduct = AppVolley.httpPost(
                mThis,
                "https://api.homefair.example/hxjb/activity/money-home/v1.0/query_poi_by_card.do", map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // Entries are appended to poiAddressInfos; an empty result leaves the
                        // store field doing nothing when tapped.
                        if (AppVolley.isRequestSuccess(response)) {
                            Type t = new TypeToken<ResultES<List<PoiAddressInfo>>>() {
                            }.getType();
                            ResultES<List<PoiAddressInfo>> results = GsonTools
                                    .jsonToBeans(response, t);
                            if (results.getResultList().size() > 0) {
                                poiAddressInfos.addAll(results.getResultList());
                            } else {
                                toastShortMsg("门店地址信息为空");
                            }
                        } else {
                            toastShortMsg("门店地址信息获取失败");
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError eror) {
                        // A network failure closes the screen, because no store could then be
                        // chosen and the order could not pass validation.
                        dismissDialog();
                        finish();
                        toastShortMsg("网络异常，获取数据失败");
                    }
                });
        mQueue.add(getproduct);
    }

    private void PhotoOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item 0 takes a photo with the camera straight into the temp file. Any other item opens a
        // content picker for images, whose result is sent on to cropping.
        builder.setItems(R.array.user_info_img_selector,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        Intent intent = new Intent();
                        if (item == 0) {
                            try {
                                // A failure to create the file is only printed, and the camera
                                // intent is still sent.
                                PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    getTempUri());
                            startActivityForResult(intent, PROCESS_PHOTO);

                        } else {
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, CAMERA);
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so canceled or failed results are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case PROCESS_PHOTO: {
                    Bitmap photo;
                    // Rebuilds the temp file field if this instance never called getTempUri, for
                    // example after the activity was recreated while the camera was open.
                    getTempFile();
                    try {
                        // A decoding failure ends up here as a
                        // NullPointerException and is reported as a failed capture.
                        photo = PhotoUtil.getBitmapFromLocal(
                                cropImageFile.getAbsolutePath(), 4);
                        // A null bitmap is reported the same way as a decoding exception.
                        if (photo == null) {
                            toastShortMsg("拍照不成功,请重试！");
                            break;
                        }
                        // When the first decode, using the factor 4, measures under 895000 by
                        // ImageUtils.getBitmapsize, the file is decoded again with the factor 2.
                        if (ImageUtils.getBitmapsize(photo) < 895000) {
                            photo = PhotoUtil.getBitmapFromLocal(
                                    cropImageFile.getAbsolutePath(), 2);
                        }
                    } catch (NullPointerException e) {
                        toastShortMsg("拍照不成功,请重试！");
                        break;
                    }
                    // Any non-zero angle read by readPictureDegree is applied through
                    // rotaingImageView before the bitmap is displayed and saved; an angle of 0
                    // leaves the bitmap as decoded.
                    int orientation = PhotoUtil
                            .readPictureDegree(cropImageFile.getAbsolutePath());
                    if (Math.abs(orientation) > 0) {
                        photo = PhotoUtil.rotaingImageView(orientation,
                                photo);
                    }

                    orderimg_rl.setVisibility(View.VISIBLE);
                    take_photos_btn.setVisibility(View.GONE);
                    // The decoded and rotated bitmap is written back over the temp file, which
                    // then becomes the upload source. isSavingimg makes the next save upload it.
                    morderUploadFile = cropImageFile;
                    PhotoUtil
                            .saveMyBitmap(photo, morderUploadFile);
                    isSavingimg = true;
                    photos_img.setImageBitmap(photo);
                }
                break;
                case CAMERA:
                    // The picked image is not used directly; it is passed to the crop activity,
                    // whose output comes back under PROCESS_PHOTO.
                    Uri uri1 = data.getData();
                    cropImagePay(uri1);
                    break;

            }

        }
    }

    private void cropImagePay(Uri uri) {

        try {
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The crop output goes to the same temp order.jpg through EXTRA_OUTPUT, so the
        // PROCESS_PHOTO branch reads it exactly like a camera shot.
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "false");

        // aspectX aspectY 是宽高的比例

        intent.putExtra("aspectX", 12);
        intent.putExtra("aspectY", 16);

        // outputX outputY 是裁剪图片宽高

        intent.putExtra("outputX", 900);
        intent.putExtra("outputY", 1300);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());

        startActivityForResult(intent, PROCESS_PHOTO);
    }

    /**
     * Each call returns a file URI for the same order.jpg, so every capture or crop overwrites the
     * previous one.
     */
    private Uri getTempUri() {
        getTempFile();
        Uri tempPhotoUri = Uri.fromFile(cropImageFile);
        return tempPhotoUri;
    }

    File cropImageFile;

    /**
     * Creates the File object only once and does not create the file on disk.
     */
    private void getTempFile() {
        if (cropImageFile == null) {
            cropImageFile = new File(PhotoCode.PHOTO_DIRS, "order.jpg");
        }
    }

    /**
     * Only forwards to the superclass; no layout change is handled here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}
