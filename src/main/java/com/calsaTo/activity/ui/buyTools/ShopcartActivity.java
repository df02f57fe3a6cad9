/*
 * Shows the signed-in user's shopping cart as a list of sellers, each holding products, and lets
 * the user select items to check out or, in edit mode, delete them. Cart loads and deletions run
 * on background threads through AppContext. Their results reach the handler on the main thread as
 * message 0 (load) or 1 (delete). Selection lives in the adapter's per-seller maps and in
 * IsSelectorList's per-product maps, both aligned by index with gooddatas. getTotaProduct turns
 * that selection into goodList, which drives the total, checkout and deletion.
 */
package com.calsaTo.activity.ui.buyTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BaseFragment;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.activity.ui.welcome.MenuActivity;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.entity.ShopCartity;
import com.calsaTo.model.zoe.entity.User;
import com.calsaTo.model.zoe.entity.UserBankInfo;
import com.calsaTo.util.DBUtil;
import com.calsaTo.util.HmUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements View.OnClickListener only for the login button; the other controls get their own
 * anonymous listeners in onCreateView.
 */
public class ShopcartActivity extends BaseFragment implements View.OnClickListener {
    private View view;
    private Context context;
    /**
     * Set from HmUtil in setdateinit when logged in, and sent with both the load and the delete
     * request.
     */
    private String user_id = null;
    private ShopCartAdapter shopcartadapter;// 购物车的适配器

    private Button shopcard_login_btn;// 登录按钮
    private ImageView shopcard_nomsg_iv;// 无数据图片
    private ListView shopcart_order_listv;// 购物车列表
    private Button shopcart_delete_btn;
    private Button shopcart_cash_btn;
    private TextView shopcart_zje_tv;
    private CheckBox shopcart_quanxuan_checkbox;;
    private RelativeLayout shopcart_bottom_rl;// 购物车底部显示
    private LinearLayout shopcard_bttom_sum_ll;// 购买底部总计和结算
    private TextView mshopcart_edit_tv;// 编辑
    /**
     * True in normal mode (checkout and total visible), false in edit mode (delete button
     * visible); flipped by the edit text's click handler.
     */
    private boolean btztisChecked = true;

    /**
     * Comma-separated item ids built by deletegoods and read by the delete thread; for example,
     * ids 12 and 15 give "12,15," with a trailing comma.
     */
    private String item_ids = "";
    /**
     * Read from MenuActivity in onResume; only the value 3 triggers a cart load.
     */
    private int openshop;// 主页面的打开类型

    private LinearLayout shopcart_nologin_ll;
    // 每个商家下各商品的选中状态
    public List<Map<Integer, Boolean>> IsSelectorList;
    private boolean isall = true;// 为false时忽略全选框的回调

    /**
     * The same list instance is handed to the adapter in shopcartinit, so it is changed in place
     * with clear/addAll and never reassigned.
     */
    List<ShopCartity> gooddatas = new ArrayList<ShopCartity>();// 购物车数据

    /**
     * Collects each loaded seller; replaced with a fresh list by setdateinit and updateupdate, and
     * set to null after a successful delete just before updateupdate recreates it.
     */
    private List<ShopCartity> testData = new ArrayList<ShopCartity>();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 购物车查询
                    ResultES<List<ShopCartity>> results = (ResultES<List<ShopCartity>>) msg.obj;
                    String flag = results.getInfoMap().get("flag").toString();
                    List<ShopCartity> salehomelists = results.getResultList();
                    // A flag other than "1", a null list or an empty list all lead to the
                    // empty-cart view, with the list cleared and the edit text and bottom bar
                    // hidden.
                    if ("1".equals(flag) == false || salehomelists == null
                            || salehomelists.size() <= 0) {
                        String need_relogin = results.getInfoMap().get("reason")
                                .toString();
                        shopcard_nomsg_iv.setVisibility(View.VISIBLE);
                        mshopcart_edit_tv.setVisibility(View.GONE);
                        shopcart_bottom_rl.setVisibility(View.GONE);
                        gooddatas.clear();
                        shopcartadapter.notifyDataSetChanged();
                        // A relogin reason clears the stored user locally, hides the empty image,
                        // shows an error toast and opens the login screen.
                        if ("需要重新登录".equals(need_relogin)) {
                            quitlogin();
                            shopcard_nomsg_iv.setVisibility(View.GONE);
                            gooddatas.clear();
                            shopcartadapter.notifyDataSetChanged();
                            Toast.makeText(context,
                                    getString(R.string.msg_login_err),
                                    Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(getActivity(),
                                    LoginActivity.class);
                            startActivity(i);
                        }
                    } else {
                        shopcard_nomsg_iv.setVisibility(View.GONE);
                        shopcart_bottom_rl.setVisibility(View.VISIBLE);
                        mshopcart_edit_tv.setVisibility(View.VISIBLE);
                        gooddatas.clear();
                        // After the new sellers are copied in, both selection stores are rebuilt,
                        // all unchecked, to match the new sizes; a NullPointerException here is
                        // swallowed and the adapter is still refreshed.
                        try {
                            gooddatas.addAll(salehomelists);
                            shopcartadapter.initmaps(false);
                            initMap(false);
                        } catch (NullPointerException e) {
                        }
                        // 刷新adapter的数据
                        shopcartadapter.notifyDataSetChanged();
                        // Nothing is selected after a reload, so the total starts at zero.
                        shopcart_zje_tv.setText("合计:¥0");
                        // Sellers are appended, so testData grows across loads until setdateinit
                        // or updateupdate replaces it.
                        for (ShopCartity sc : salehomelists) {
                            testData.add(sc);
                        }

                    }
                    break;
                case 1:
                    // 根据修改购物车返回数据
                    ResultES removerestlus = (ResultES) msg.obj;
                    dismissDialog();
                    String flags = removerestlus.getInfoMap().get("flag")
                            .toString();
                    String reason = removerestlus.getInfoMap().get("reason")
                            .toString();
                    // item_ids is cleared only when both flag and reason match. After a failed
                    // delete the ids stay until the next delete rebuilds them.
                    if ("1".equals(flags) && "successes".equals(reason)) {
                        item_ids = "";
                        testData = null;
                        // After a successful delete the cart is fetched again from the server
                        // instead of being edited locally, and MenuActivity is told to refresh its
                        // status.
                        updateupdate();// 从服务器上重新加载数据
                        ((MenuActivity) context).getMessageStatu();
                    } else {

                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
            // Runs for every message, after the switch, including error messages posted by
            // sendErrorMsg.
            handleErrorMsg(msg);
            dismissDialog();
        }
    };
    Map<ShopCartity, List<Goodsity>> mapList = new HashMap<ShopCartity, List<Goodsity>>();
    /**
     * Products currently chosen for checkout or deletion. Entries are matched by toString() when
     * merging, so it holds one entry per distinct string.
     */
    List<Goodsity> goodList = new ArrayList<Goodsity>();

    /**
     * 获取选中商品信息
     */
    @SuppressLint("UseSparseArrays")
    public void getTotaProduct() {
        HashMap<Integer, Boolean> map1 = new HashMap<Integer, Boolean>();
        Map<Integer, Boolean> map = shopcartadapter.maps;
        // 商家集合的总数 i
        for (int i = 0; i < map.size(); i++) {
            try {
                // 表示商家 全选
                if (map.get(i)) {
                    // A fully checked seller contributes every one of its products, whatever its
                    // per-product map says.
                    for (Goodsity good : gooddatas.get(i).getProduct_list()) {
                        boolean isG = true;
                        if (goodList.size() > 0) {
                            // Merging by toString(): a matching entry is overwritten in place,
                            // otherwise the product is appended. For example, with goodList [A]
                            // and a product A' whose string equals A's, the list stays one long
                            // and now holds A'.
                            for (int j = 0; j < goodList.size(); j++) {
                                if (goodList.get(j).toString()
                                        .equals(good.toString())) {
                                    isG = false;
                                    goodList.set(j, good);
                                }
                            }
                            if (isG) {
                                goodList.add(good);
                            }
                        } else {
                            goodList.add(good);
                        }
                    }
                } else {
                    // 存储对应商品的选择信息
                    Map<Integer, Boolean> mapChild = IsSelectorList.get(i);
                    for (int j = 0; j < mapChild.size(); j++) {
                        boolean isG = true;
                        Goodsity good = gooddatas.get(i).getProduct_list()
                                .get(j);
                        if (mapChild.get(j)) {

                            if (goodList.size() > 0) {
                                for (int j1 = 0; j1 < goodList.size(); j1++) {
                                    if (goodList.get(j1).toString()
                                            .equals(good.toString())) {
                                        isG = false;
                                        goodList.set(j1, good);
                                    }
                                }
                                if (isG) {
                                    goodList.add(good);
                                }
                            } else {
                                goodList.add(good);
                            }
                        } else {
                            // An unchecked product is dropped with List.remove, which uses
                            // equals() and does nothing when the product is absent.
                            goodList.remove(good);
                        }

                    }
                }
            } catch (Exception e) {
            }
        }

        // Counts fully checked sellers. With 3 sellers of which 2 are checked, c is 2, which
        // differs from 3, so select-all is unchecked.
        int c = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                c++;
            }

        }
        System.out.println("======选中总数=====" + c);
        System.out.println("======购物车总数=====" + c);
        // isall is cleared so that the setChecked calls below do not run the select-all listener,
        // which would reset every selection.
        isall = false;
        if (c == map.size()) {
            shopcart_quanxuan_checkbox.setChecked(true);
        } else {
            shopcart_quanxuan_checkbox.setChecked(false);
        }
        isall = true;

        // The total is always recomputed from the goodList just built.
        sumze();
    }

    @Override
    public void onResume() {
        // The context must be a MenuActivity; the cast fails otherwise.
        openshop = ((MenuActivity) context).getopentype();
        // 只有购物车进来的时候加载数据
        if (openshop == 3) {// 进入购物车
            setdateinit();
        }
        super.onResume();

    }

    /**
     * 设置商品的折扣
     * 
     * @param listgoodsinfo
     * @return
     */
    public List<ShopCartity> setdict(List<ShopCartity> listgoodsinfo) {
        // Copies each seller's discount onto every one of its products, changing the given list in
        // place and returning that same list.
        for (int i = 0; i < listgoodsinfo.size(); i++) {
            ShopCartity sCartity = listgoodsinfo.get(i);
            double discount = sCartity.getDiscount();
            for (int j = 0; j < listgoodsinfo.get(i).getProduct_list().size(); j++) {
                listgoodsinfo.get(i).getProduct_list().get(j).setDiscount((discount));
            }

        }
        return listgoodsinfo;
    }

    /**
     * Stores one product's checkbox state. Unchecking a product also unchecks its seller in the
     * adapter, but checking one never marks the seller as checked. The adapter is notified after
     * both updates so the seller row reads the new child state.
     */
    public void setIsSelectorMap(int position, int childPosition, boolean bool) {
        Map<Integer, Boolean> map = IsSelectorList.get(position);
        map.put(childPosition, bool);
        IsSelectorList.set(position, map);
        if (!bool) {
            // 某件子商品被取消了
            shopcartadapter.maps.put(position, bool);
        }
        // update需要在子对象更新之后 getgrop的状态才能获得更新
        shopcartadapter.notifyDataSetChanged();
    }

    /**
     * //初始化Map存储是否被选中的标志
     * 
     * @param bool
     */
    private void initMap(boolean bool) {
        // Rebuilds one map per seller, keyed 0..n-1 by product position. Sellers with 2 and 3
        // products give [{0,1},{0,1,2}], every value bool. IsSelectorList must already exist;
        // setdateinit creates it.
        IsSelectorList.clear();
        // 循环创建对应商品集合数量的 Map对象
        for (int i = 0; i < gooddatas.size(); i++) {
            Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
            for (int j = 0; j < gooddatas.get(i).getProduct_list().size(); j++) {
                map.put(j, bool);
            }
            IsSelectorList.add(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated first because shopcartinit looks up every control on view;
        // context is only assigned afterwards.
        view = inflater.inflate(R.layout.activity_shopcart, null);
        shopcartinit();
        context = getActivity();
        shopcart_quanxuan_checkbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked) {
                        // Skipped while isall is false, that is, while getTotaProduct is syncing
                        // the box to the seller count.
                        if (isall) {
                            if (isChecked) {
                                // 全选
                                shopcartadapter.initmaps(true);
                                // Marks every seller and every product checked in both stores.
                                initMap(true);
                            } else {
                                // 全不选
                                shopcartadapter.initmaps(false);
                                initMap(false);
                                shopcart_zje_tv.setText("合计:¥0");
                            }
                            shopcartadapter.notifyDataSetChanged();
                            // Rebuilds goodList and the total from the new selection. With
                            // everything unchecked, each product is removed from goodList in turn.
                            getTotaProduct();
                            isall = true;
                        }
                    }
                });
        mshopcart_edit_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each switch between modes clears all selection, so items chosen in one mode are
                // not carried into the other.
                shopcartadapter.initmaps(false);
                initMap(false);
                shopcartadapter.notifyDataSetChanged();
                if (btztisChecked) {
                    // 切换到编辑
                    mshopcart_edit_tv.setText("完成");
                    // Only if the box was checked does this fire the select-all listener;
                    // unchanged state causes no callback.
                    shopcart_quanxuan_checkbox.setChecked(false);
                    btztisChecked = false;
                    shopcart_cash_btn.setVisibility(View.GONE);
                    shopcard_bttom_sum_ll.setVisibility(View.GONE);
                    shopcart_delete_btn.setVisibility(View.VISIBLE);
                } else {
                    try {
                        shopcart_quanxuan_checkbox.setChecked(false);
                    } catch (Exception e) {
                    }
                    mshopcart_edit_tv.setText("编辑");

                    shopcart_cash_btn.setVisibility(View.VISIBLE);
                    shopcard_bttom_sum_ll.setVisibility(View.VISIBLE);
                    shopcart_delete_btn.setVisibility(View.GONE);
                    btztisChecked = true;
                    shopcart_zje_tv.setText("合计:¥0");
                }
            }
        });
        shopcart_cash_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // goodList is recomputed before checkout so it matches the current checkboxes.
                getTotaProduct();
                // 判断是否有订单
                if (goodList != null && goodList.size() != 0) {
                    // 跳转到结算页面
                    Intent shopcartintent = new Intent(getActivity(),
                            SalePlacingActivity.class);
                    Bundle bundle = new Bundle();
                    // The selected products go to SalePlacingActivity under the key "uniyorder".
                    bundle.putSerializable("uniyorder", (Serializable) goodList);
                    shopcartintent.putExtras(bundle);
                    getActivity().startActivity(shopcartintent);
                } else {
                    Toast.makeText(getActivity(), "您还没有选择需要结算的订单",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        shopcart_delete_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 判断是否有订单
                if (goodList != null && goodList.size() != 0) {
                    // 删除选中的商品
                    deletegoods();
                } else {
                    Toast.makeText(getActivity(), "您还没有选择订单",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        return view;
    }

    /**
     * 初始化控件
     */
    private void shopcartinit() {
        shopcard_login_btn = (Button) view.findViewById(R.id.shopcard_login_btn);
        shopcard_login_btn.setOnClickListener(this);
        shopcard_nomsg_iv = (ImageView) view.findViewById(R.id.shopcard_nomsg_iv);
        shopcart_order_listv = (ListView) view
                .findViewById(R.id.shopcart_order_listv);
        shopcart_delete_btn = (Button) view
                .findViewById(R.id.shopcart_shangchu_btn);
        shopcart_cash_btn = (Button) view.findViewById(R.id.shopcart_jiesun_btn);
        shopcart_quanxuan_checkbox = (CheckBox) view
                .findViewById(R.id.shopcart_qx_checkbox);
        shopcart_zje_tv = (TextView) view.findViewById(R.id.shopcart_zongji_tv);
        shopcard_bttom_sum_ll = (LinearLayout) view
                .findViewById(R.id.shopcard_btoomsum_ll);

        mshopcart_edit_tv = (TextView) view.findViewById(R.id.shopcart_edit_tv);
        // The adapter is built over gooddatas here, so gooddatas must be filled in place for the
        // list to show it.
        shopcartadapter = new ShopCartAdapter(getActivity(), gooddatas);
        shopcart_order_listv.setAdapter(shopcartadapter);
        shopcart_bottom_rl = (RelativeLayout) view
                .findViewById(R.id.shopcart_bottom_rl);
        shopcart_nologin_ll = (LinearLayout) view
                .findViewById(R.id.shopcard_nologin_ll);
        shopcart_zje_tv.setText("合计:¥0");
    }

    /**
     * Deletes the locally stored User and UserBankInfo records and sets the push alias to ""; the
     * callback ignores the result.
     */
    private void quitlogin() {
        DBUtil.deleteAll(context, User.class);
        DBUtil.deleteAll(context, UserBankInfo.class);
        JPushInterface.setAlias(context, "", new TagAliasCallback() {
            @Override
            public void gotResult(int arg0, String arg1, Set<String> arg2) {
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateupdate() {
        // Fresh lists drop the previous selection before the cart is fetched again.
        testData = new ArrayList<ShopCartity>();
        goodList = new ArrayList<Goodsity>();
        shopcart_quanxuan_checkbox.setChecked(false);
        GetshopcardList();
    }

    // 物车是否登录时的状态
    public void setdateinit() {
        // Clears selection, then either loads the cart for a logged-in user or shows the login
        // prompt with an empty list.
        testData = new ArrayList<ShopCartity>();
        goodList = new ArrayList<Goodsity>();

        shopcart_quanxuan_checkbox.setChecked(false);
        if (HmUtil.isLoginIn(context)) {
            shopcart_nologin_ll.setVisibility(View.GONE);
            user_id = HmUtil.getUserId(context);
            // Forces normal (non-edit) mode so each load starts with the checkout controls
            // showing.
            mshopcart_edit_tv.setText("编辑");
            shopcart_quanxuan_checkbox.setChecked(false);
            shopcart_cash_btn.setVisibility(View.VISIBLE);
            shopcard_bttom_sum_ll.setVisibility(View.VISIBLE);
            shopcart_delete_btn.setVisibility(View.GONE);
            btztisChecked = true;
            GetshopcardList();
        } else {
            shopcart_nologin_ll.setVisibility(View.VISIBLE);
            mshopcart_edit_tv.setVisibility(View.GONE);
            shopcart_bottom_rl.setVisibility(View.GONE);
            gooddatas.clear();
            shopcartadapter.notifyDataSetChanged();
        }
        // IsSelectorList is replaced after the load is started. The load result is handled on the
        // main thread only after this method returns, so initMap then finds a non-null list.
        IsSelectorList = new ArrayList<Map<Integer, Boolean>>();
    }

    @Override
    public void onClick(View view) {
        // Only the login button is routed here; it opens LoginActivity.
        int id = view.getId();
        switch (id) {
        case R.id.shopcard_login_btn:// 登录
            Intent initlogin = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(initlogin);
            break;
        }
    }

    private void deletegoods() {
        // Rebuilt from scratch each time, with one id plus a comma per entry in goodList.
        item_ids = "";
        try {
            if (goodList != null) {
                for (Goodsity good : goodList) {
                    item_ids += good.getItem_id() + ",";
                }
            }
        } catch (NullPointerException e) {
        }
        System.out.println(goodList.size() + "======" + item_ids);

        // Sends item_ids to the server; the handler's case 1 reacts to the reply.
        Removeshopcard();// 删除池中的数据到台后台进行删除
    }

    /**
     * 从本地数据中删除选中的商品
     */
    private void deleteProduct() {
        // Removes the checked sellers and products from the local data. Removing while indexing
        // forward shifts later entries down. When i equals the current size, the entry one
        // position back is removed instead. With 2 sellers both checked, i=0 removes seller 0,
        // leaving size 1, and i=1 then removes index 0. Each failed removal is caught and skipped.
        HashMap<Integer, Boolean> map1 = new HashMap<Integer, Boolean>();
        Map<Integer, Boolean> map = shopcartadapter.maps;
        // 商家集合的总数 i
        for (int i = 0; i < map.size(); i++) {
            // 表示商家 全选
            if (map.get(i)) {
                // 那么商家下商品就全部都是已经被选中的状态
                if (gooddatas.size() == i) {
                    try {
                        gooddatas.remove(i - 1);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        gooddatas.remove(i);
                    } catch (Exception e) {
                    }
                }
            } else {
                try {
                    // 存储对应商品的选择信息
                    Map<Integer, Boolean> mapChild = IsSelectorList.get(i);
                    for (int j = 0; j < mapChild.size(); j++) {

                        if (mapChild.get(j)) {
                            if (gooddatas.get(i).getProduct_list().size() == j) {
                                gooddatas.get(i).getProduct_list().remove(j - 1);
                            } else {
                                gooddatas.get(i).getProduct_list().remove(j);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        }
        // Sellers left with no products are dropped afterwards.
        for (int i = 0; i < gooddatas.size(); i++) {
            if (gooddatas.get(i).getProduct_list().size() == 0) {
                gooddatas.remove(i);
            }
        }
        // Selection is reset to all unchecked, and goodList is emptied, to match the changed data.
        shopcartadapter.initmaps(false);// 初始化适配器对象
        shopcartadapter.notifyDataSetChanged();// 重新加载适配器中的数据
        initMap(false);

        goodList.clear();
    }

    /**
     * 总计
     */

    private void sumze() {
        // Walks goodList and combines each product's price and quantity into a running total with
        // NumCalcUtil.calc.
        try {
            if (goodList != null) {
                Double str = 0d;
                for (int i = 0; i < goodList.size(); i++) {
                    // special_price is a string and is parsed here; a non-numeric value throws
                    // NumberFormatException, which the NullPointerException catch does not cover.
                    Double sl = Double.parseDouble(goodList.get(i)
                            .getSpecial_price());// 乘数1
                    double nums = (double) goodList.get(i).getQuantity();// 乘数2

                    double supnums = NumCalcUtil.calc(sl, nums, 3);

                    str = NumCalcUtil.calc(str, supnums, 1);
                }
                // The Double is appended as is, so the text shows Java's default double
                // formatting.
                shopcart_zje_tv.setText("合计:¥" + str);
            }
        } catch (NullPointerException e) {
        }

    }

    /**
     * 更改完成数量是否选中
     * 
     * @param productId
     * @param bool
     */
    public void setAdapter(String productId, boolean bool) {
        // Passes the product id and checked state straight to the adapter's deletChekBox.
        shopcartadapter.deletChekBox(productId, bool);
    }

    public void setchecboxshopcard(boolean bools) {
        // When isall is true and the state changes, this runs the select-all listener and resets
        // all selection.
        shopcart_quanxuan_checkbox.setChecked(bools);
    }

    /**
     * 在线取得购物车数据
     */
    public void GetshopcardList() {
        // The progress dialog shown here is dismissed by the handler once any message arrives.
        showDialog();
        new Thread() {
            public void run() {
                try {
                    AppContext ac = getAppContext();
                    ResultES<List<ShopCartity>> results = ac
                            .getShopcardlist(user_id);

                    // Message 0 carries the load result to the handler on the main thread.
                    Message msg = handler.obtainMessage(0);
                    msg.obj = results;
                    msg.sendToTarget();
                } catch (AppException e) {
                    // A failed request is posted through sendErrorMsg and handled by
                    // handleErrorMsg in the handler.
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    private void Removeshopcard() {
        // Same pattern as GetshopcardList, but the reply goes out as message 1 and carries the
        // delete result.
        showDialog();
        new Thread() {
            public void run() {
                AppContext ac = getAppContext();
                try {
                    ResultES removerestlus = ac.Removegoodshopcard(user_id,
                            item_ids);

                    Message msg = handler.obtainMessage(1);
                    msg.obj = removerestlus;
                    msg.sendToTarget();
                } catch (AppException e) {
                    sendErrorMsg(handler, e);
                }

            }
        }.start();
    }

}
