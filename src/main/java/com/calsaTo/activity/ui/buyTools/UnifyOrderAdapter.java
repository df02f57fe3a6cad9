/*
 * Builds the order-confirmation list with one row per shop entry: the supplier name, a nested
 * UnifyOrdersonAdapter list of that entry's goods, a coupon line and an editable note. The
 * SaleOrderitys objects in the list are edited in place. MyTextWatcher writes the note as the user
 * types, and setcoupon writes a chosen coupon's id, threshold and value into the entry at a given
 * index. Tapping the coupon row launches CouPonListActivity for a result through the hosting
 * SalePlacingActivity. resultjson then serializes the whole list with Gson, including those edits.
 */
package com.calsaTo.activity.ui.buyTools;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.CouPonListActivity;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.sale.entity.SaleOrderitys;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一下单适配器
 */
public class UnifyOrderAdapter extends BaseAdapter {

    /**
     * Static, so the nested static Couponlistrl can reach it to build its Intent; each constructor
     * call replaces it for every instance of this adapter.
     */
    private static Context context;
    private LayoutInflater layoutInflater;
    private UnifyOrdersonAdapter unify_adapter;
    /**
     * Replaced by the caller's list in the constructor, so edits made here land in the very list
     * the caller holds.
     */
    private List<SaleOrderitys> saleOrderitys = new ArrayList<SaleOrderitys>();

    public UnifyOrderAdapter(Context context, List<SaleOrderitys> date) {
        UnifyOrderAdapter.context = context;
        saleOrderitys = date;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return saleOrderitys.size();
    }

    @Override
    public Object getItem(int position) {
        return saleOrderitys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, and attaches fresh
        // listeners bound to this position's entry.
        final SaleOrderitys shopCartity = (SaleOrderitys) getItem(position);
        UnOrderlayout unorderview = new UnOrderlayout();
        View view = layoutInflater.inflate(R.layout.item_unifyorder, null, false);
        unorderview.saleorder_merchantname_tv = (TextView) view.findViewById(R.id.item_mkname_tv);
        unorderview.unorder_listview = (ListView) view.findViewById(R.id.item_salesubmit_listv);
        unorderview.saleorder_xzyhj_rl = (RelativeLayout) view.findViewById(R.id.unifyorder_yhj_rl);
        unorderview.unorder_ordejg_tv = (TextView) view.findViewById(R.id.item_unorderyhj_jgtv);
        unorderview.unorder_message_tv = (EditText) view.findViewById(R.id.item_unorder_beizhu_ext);
        view.setTag(unorderview);
        // Stored under a key so it does not overwrite the holder tag set on the line above.
        view.setTag(R.id.sale_product_id, shopCartity);
        unorderview.unorder_message_tv.setText(shopCartity.getMessage());
        unorderview.saleorder_merchantname_tv.setText(shopCartity.getSupplier_name());
        List<Goodsity> goodxiangxidata = shopCartity.getProductList();
        unify_adapter = new UnifyOrdersonAdapter(context, goodxiangxidata);
        unorderview.unorder_listview.setAdapter(unify_adapter);
        // There are three coupon states: a null id means no coupon is available, "0" means the
        // user chose none, and any other id shows its value, e.g. par_value 10.0 gives
        // "-¥10.0(满减)".
        if (shopCartity.getCoupon_id() != null) {
            if ("0".equals(shopCartity.getCoupon_id())) {
                unorderview.unorder_ordejg_tv.setText("不使用优惠券");
            } else {
                unorderview.unorder_ordejg_tv.setText("-¥" + shopCartity.getPar_value() + "(满减)");
            }
        } else {
            unorderview.unorder_ordejg_tv.setText("您没有可用优惠券");
        }
        //留言
        unorderview.unorder_message_tv.addTextChangedListener(new MyTextWatcher(shopCartity));
//		优惠券列表
        unorderview.saleorder_xzyhj_rl.setOnClickListener(new Couponlistrl(goodxiangxidata, position));
        return view;
    }

    public final class UnOrderlayout {
        private TextView saleorder_merchantname_tv;
        private ListView unorder_listview;
        private RelativeLayout saleorder_xzyhj_rl;
        private EditText unorder_message_tv;
        private TextView unorder_ordejg_tv;
    }

    /**
     * 设置优惠券的获取结果
     */
    public void setcoupon(int psonon, Double par_value, Double consume_amount, String coupon_id) {
        // psonon must be a valid index into the list. coupon_id and par_value feed the coupon line
        // in getView, and all three values go into resultjson's output.
        saleOrderitys.get(psonon).setCoupon_id(coupon_id);
        saleOrderitys.get(psonon).setConsume_amount(consume_amount);
        saleOrderitys.get(psonon).setPar_value(par_value);
    }

    /**
     * Serializes the current entries as a JSON array string, including any notes and coupons
     * written into them.
     */
    public String resultjson() {
        Gson gson = new Gson();
        String order_info;
        order_info = gson.toJson(saleOrderitys);
        return order_info;

    }

    /**
     * 优惠券的列表跳转
     */
    private static class Couponlistrl implements View.OnClickListener {
        /**
         * Row index, sent as the "position" extra when the coupon list is opened.
         */
        int itemid;
        List<Goodsity> goodsa;

        public Couponlistrl(List<Goodsity> deta, int position) {
            goodsa = deta;
            itemid = position;
        }

        /**
         * Computes the shop's subtotal: each special_price string is parsed and multiplied by its
         * quantity, e.g. "12.5" x 2 plus "3" x 1 gives 28.0. A price that is not a number throws
         * NumberFormatException.
         */
        public Double sum(List<Goodsity> goodsdata) {
            Double total = 0.0;
            for (int k = 0; k < goodsdata.size(); k++) {
                Double sl = Double.parseDouble(goodsdata.get(k).getSpecial_price());
                Integer nums = goodsdata.get(k).getQuantity();
                total += sl * nums;
            }
            return total;
        }


        /**
         * Joins the goods ids, each followed by a comma, so ids 7 and 9 give "7,9,"; a null or
         * empty list gives "". A NullPointerException inside the loop stops it and returns what
         * was built so far.
         */
        public String product_ids(List<Goodsity> goodsdata) {
            String product_ids = "";
            if (goodsdata != null) {
                try {
                    for (Goodsity good : goodsdata
                            ) {
                        product_ids += good.getGoods_id() + ",";

                    }
                } catch (NullPointerException e) {

                }

            }
            return product_ids;
        }


        @Override
        public void onClick(View v) {
            // The subtotal and id list are computed on each tap, so they reflect the goods list as
            // it is at click time.
            Double Special_prices = sum(goodsa);
            String product_ids = product_ids(goodsa);
            //			优惠券列表提交
            Intent salepinitIntent = new Intent(context, CouPonListActivity.class);
            salepinitIntent.putExtra("Special_prices", Special_prices);
            salepinitIntent.putExtra("product_ids", product_ids);
            // The launch that follows uses request code 2 and casts the context to
            // SalePlacingActivity; any other host throws ClassCastException.
            salepinitIntent.putExtra("position", itemid);
            ((SalePlacingActivity) context).startActivityForResult(salepinitIntent, 2);
        }
    }

    /**
     * 留言输入监听，保存到订单
     */
    private static class MyTextWatcher implements TextWatcher {
        SaleOrderitys shopCartity;

        public MyTextWatcher(SaleOrderitys shopCartity) {
            this.shopCartity = shopCartity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the entry's message in step with the field on every edit; an emptied field
            // stores "" rather than keeping the previous text.
            if (null != s && !"".equals(s.toString())) {
                shopCartity.setMessage(s.toString());
            } else {
                shopCartity.setMessage("");
            }
        }
    }


}
