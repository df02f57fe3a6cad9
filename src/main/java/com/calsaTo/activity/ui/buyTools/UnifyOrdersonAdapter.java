/*
 * Shows the goods of one shop entry inside a row of UnifyOrderAdapter: title, a spec or number
 * line, unit price, quantity, a thumbnail loaded through MyImageLoader, and a discount badge when
 * the goods carry a fractional discount. getView reuses convertView with a UnifyOrdersonLayout
 * holder. Because rows are recycled, each bind must reset every field it sets, which is why the
 * badge is explicitly hidden when no discount applies.
 */
package com.calsaTo.activity.ui.buyTools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.sale.entity.Specs;

import java.util.List;

public class UnifyOrdersonAdapter extends BaseAdapter {

    private LayoutInflater layoutInflr;

    private List<Goodsity> goodsdata;

    private Context context;
    /**
     * Created per adapter instance; UnifyOrderAdapter builds a new one of these adapters on each
     * of its row binds.
     */
    private MyImageLoader imageLoader;

    @SuppressLint("UseSparseArrays")
    public UnifyOrdersonAdapter(Context context, List<Goodsity> data) {
        this.context = context;
        goodsdata = data;
        layoutInflr = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new MyImageLoader(context);
    }

    @Override
    public int getCount() {
        return goodsdata.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnifyOrdersonLayout unsonview;
        // Views are looked up once per inflated row and cached in the tag, so recycled rows go
        // straight to binding.
        if (convertView == null) {
            unsonview = new UnifyOrdersonLayout();
            convertView = layoutInflr.inflate(R.layout.item_uniftyagoods_adapter, null);
            unsonview.miv_shopcartson_goods = (ImageView) convertView.findViewById(R.id.itemson_ungoods_sptp);
            unsonview.mtv_shopcartson_spjs = (TextView) convertView.findViewById(R.id.itemson_ungoods_spjs);
            unsonview.mtv_shopcartson_spgg = (TextView) convertView.findViewById(R.id.itemson_ungoods_spgg);
            unsonview.mtv_shopcartson_spsl = (TextView) convertView.findViewById(R.id.itemson_ungoods_spsl);
            unsonview.mtv_shopcartson_spqk = (TextView) convertView.findViewById(R.id.itemson_ungoods_spqk);
            unsonview.mtv_shopcartson_spdj = (TextView) convertView.findViewById(R.id.itemson_ungoods_spdj);
			unsonview.mtv_shopcartson_discount = (TextView) convertView.findViewById(R.id.item_uniordergoods_discount_tv);
            convertView.setTag(unsonview);
        } else {
            unsonview = (UnifyOrdersonLayout) convertView.getTag();
        }
        Goodsity goods = (Goodsity) getItem(position);
        unsonview.mtv_shopcartson_spjs.setText(goods.getGoods_title());
        String specsStr = "";
        // Specs are joined as name:value; pairs, e.g. colour red and size L give
        // "colour:red;size:L;". An empty list leaves the string empty.
        List<Specs> specsList = goods.getSpecs();
        if (specsList.size() > 0){
            for(int i=0; i<specsList.size();i++){
                specsStr = specsStr + specsList.get(i).getSpec_name() + ":" + specsList.get(i).getSpec_value() + ";";
            }
        }
        // Falls back to 1, which shows no badge, if getDiscount throws.
        double discount = 1;
        try {
            discount = goods.getDiscount();
        } catch (Exception e) {}
        // Only a value strictly between 0 and 1 shows the badge: 0.85 becomes Math.round(85.0) =
        // 85 and the text "85折". The division by 1 changes nothing.
        if (discount < 1 && discount > 0 ){
            unsonview.mtv_shopcartson_discount.setVisibility(View.VISIBLE);
            int zkl = (int) (Math.round(discount * 100) / 1);
            unsonview.mtv_shopcartson_discount.setText(zkl+"折");
        } else {
			unsonview.mtv_shopcartson_discount.setVisibility(View.GONE);
		}
        // Goods of type "2" show goods_num in the spec line instead of the joined specs.
        if("2".equals(goods.getGoods_type())) {
            unsonview.mtv_shopcartson_spgg.setText(goods.getGoods_num());
        } else {
            unsonview.mtv_shopcartson_spgg.setText(specsStr);
        }
        unsonview.mtv_shopcartson_spqk.setText("单价:¥" + goods.getSpecial_price());
        unsonview.mtv_shopcartson_spsl.setText("数量:x" + goods.getQuantity());
        imageLoader.DisplayImage(goods.getSmall_img_app_url(), unsonview.miv_shopcartson_goods);
        return convertView;
    }

    public final class UnifyOrdersonLayout {
        private ImageView miv_shopcartson_goods;
        private TextView mtv_shopcartson_spjs;
        private TextView mtv_shopcartson_spgg;
        private TextView mtv_shopcartson_spqk;
        private TextView mtv_shopcartson_spsl;
        private TextView mtv_shopcartson_spdj;
        private TextView mtv_shopcartson_discount;
    }
}
