/*
 * Binds sale orders to list rows: each row shows the order number, a nested list of the order's
 * goods, a status label, a paid or payable amount, and up to two buttons. The buttons' visibility
 * and text depend on the order's share flag and status code. getView reuses row views through the
 * Saleorderlayout holder stored as the view tag, so whatever one order set on a widget stays on
 * that view until a later bind changes it. Tapping the row or its goods list opens
 * OrderDetailsActivity with the order attached. The main button opens SaleConfirmActivity or a
 * share dialog, and the undo button opens a cancel-order dialog.
 */
package com.calsaTo.activity.ui.userCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.ui.sale.SaleConfirmActivity;
import com.calsaTo.common.base.CouPonDialog;
import com.calsaTo.common.utils.StringUtils;
import com.calsaTo.interfaces.ShareCallback;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.Salegoodsity;
import com.calsaTo.util.HmUtil;

import java.util.List;

public class SaleOrderadapter extends BaseAdapter {
    /**
     * View holder that caches the row's child views after one set of findViewById calls, so
     * recycled rows skip those lookups; it is stored as the row view's tag.
     */
    public final class Saleorderlayout {
        public Button Undo_btn;
        public TextView orderCurrent;
        public Button paid_btn;
        public TextView saleorderid;
        public TextView saleorderstate;
        public TextView saleyf;
        public ListView unify_listview;
    }

    private Context context;
    private List<SaleOrderity> data;
    private LayoutInflater layoutInflater;
    /**
     * Replaced on every getView call by an adapter for the row being bound, so it only ever refers
     * to the most recently created child adapter.
     */
    private OrderListSonadapter saleorder_adapter;

    /**
     * Keeps the caller's list reference; getCount and getItem read it directly, so after changing
     * that list the caller must call notifyDataSetChanged.
     */
    public SaleOrderadapter(Context context, List<SaleOrderity> data) {
        this.context = context;
        this.data = data;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 统一订单列表（UnifyOrderListActivity）用的构造：listtype 为列表类型，行的显示与销售订单列表相同
     */
    public SaleOrderadapter(Context context, List<SaleOrderity> data, int listtype) {
        this(context, data);
    }

    /**
     * 记录总数
     */
    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 获取某一位置的数据
     */
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * 获取唯一标识
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only matches the same order while the list
        // order is unchanged.
        return position;
    }

    /**
     * 绘制Item
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Saleorderlayout saleorder = null;
        // convertView is null only when the list has no recycled row to offer; then the layout is
        // inflated once and its children are cached in a new holder.
        if (convertView == null) {
            saleorder = new Saleorderlayout();
            // 获取组件布局
            convertView = layoutInflater
                    .inflate(R.layout.saleorder_adapter, null);
            saleorder.saleorderid = (TextView) convertView
                    .findViewById(R.id.saleorderid_text);
            saleorder.unify_listview = (ListView) convertView
                    .findViewById(R.id.center_saleorder_listv);
            saleorder.saleorderstate = (TextView) convertView
                    .findViewById(R.id.saleorderid_status);
            saleorder.paid_btn = (Button) convertView
                    .findViewById(R.id.saleorderfk_btn01);
            saleorder.Undo_btn = (Button) convertView
                    .findViewById(R.id.saleorder_undo_btn);
            saleorder.saleyf = (TextView) convertView
                    .findViewById(R.id.item_unifyheji_tv);
            saleorder.orderCurrent = (TextView) convertView
                    .findViewById(R.id.item_unifyje_redtv);
            convertView.setTag(saleorder);
        } else {
            // A recycled row brings back its holder, so only the binding below runs again.
            saleorder = (Saleorderlayout) convertView.getTag();
        }
        // Any exception thrown while binding is caught at the end, and the row is returned with
        // whatever had been set before the failure.
        try {
            final SaleOrderity saleorderlists = (SaleOrderity) this
                    .getItem(position); // 取单个商品信息
            saleorder.saleorderid.setText("订单号："
                    + saleorderlists.getOrder_number());// 流水订单号
            final List<Salegoodsity> goodxiangxidata = saleorderlists
                    .getProductList();
            // A new child adapter is created on each bind because a recycled row's nested list
            // must now show this order's goods.
            saleorder_adapter = new OrderListSonadapter(context,
                    goodxiangxidata);
            saleorder.unify_listview.setAdapter(saleorder_adapter);
            // The status string is parsed next; a null or non-numeric value makes parseInt throw,
            // which skips the rest of the binding, including the click listeners.
            int order_type = saleorderlists.getOrder_type();// 0 表示全款 1 表示有定金
            // 获取订单的状态
            int statuint = Integer
                    .parseInt(saleorderlists.getOrder_status());
            int is_share_orders = saleorderlists.getIs_share_orders();
            // Share orders (flag 1) bypass the status switch. The undo button and amount are
            // hidden and the main button becomes a share button. The label depends on status 0
            // versus any other value, and on whether a verify code exists.
            if (is_share_orders == 1) {
                saleorder.Undo_btn.setVisibility(View.GONE);
                saleorder.saleyf.setVisibility(View.VISIBLE);
                saleorder.orderCurrent.setVisibility(View.GONE);
                saleorder.paid_btn.setVisibility(View.VISIBLE);
                saleorder.paid_btn.setText("分享");
                if (statuint == 0) {
                    saleorder.saleorderstate.setText("交易关闭");
                } else {
                    // A non-empty verify code marks the order as shared; is_verify then picks the
                    // label, for example status 3 with is_verify 0 shows the fully-paid label next
                    // to the shared tag.
                    if (!StringUtils.isEmpty(HmUtil.getStr(saleorderlists
                            .getVerify_code()))) {
                        saleorder.saleyf.setVisibility(View.VISIBLE);
                        saleorder.saleyf.setText("已分享");
                        if (HmUtil.getInt(saleorderlists.getIs_verify()) == 0) {
                            saleorder.saleorderstate.setText("已付全款");
                        } else {
                            saleorder.saleorderstate.setText("交易成功");
                        }
                    } else {
                        saleorder.saleyf.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("未分享");
                    }

                }
            } else {
                // Non-share orders show the amount row. The switch below sets the label, the
                // button visibility, and whether the amount is the paid or the payable sum.
                saleorder.saleyf.setVisibility(View.VISIBLE);
                saleorder.orderCurrent.setVisibility(View.VISIBLE);
                // Only codes 0, 1, 2, 6, 10, 14, 16 and 17 are handled; any other code reaches
                // default and changes none of the label, button or amount texts.
                switch (statuint) {
                    case 0:
                        // 交易关闭
                        saleorder.saleorderstate.setText("交易关闭");
                        saleorder.paid_btn.setVisibility(View.GONE);
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        break;
                    // Among the handled codes, only status 1 makes the undo (cancel) button
                    // visible.
                    case 1:
                        // 未付款
                        saleorder.saleorderstate.setText("未付款");
                        saleorder.paid_btn.setVisibility(View.VISIBLE);
                        saleorder.Undo_btn.setVisibility(View.VISIBLE);
                        saleorder.paid_btn.setText("支付");
                        // 应付
                        saleorder.saleyf.setText("应付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPayable_amount());
                        break;
                    case 2:
                        // 已付定金
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        // For a deposit order (type 1) the pay button stays visible for the
                        // balance; otherwise it is hidden. Both paths show the payable amount.
                        if (order_type == 1) {
                            saleorder.paid_btn.setVisibility(View.VISIBLE);
                            saleorder.saleorderstate.setText("已付定金");
                            saleorder.saleyf.setText("应付:");
                            saleorder.paid_btn.setText("支付");
                        } else {
                            saleorder.saleyf.setText("应付:");
                            saleorder.saleorderstate.setText("已付定金");
                            saleorder.paid_btn.setVisibility(View.GONE);
                        }
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPayable_amount());
                        break;

                    // Statuses 6, 10, 14, 16 and 17 differ only in their label: each hides both
                    // buttons and shows the paid amount.
                    case 6:
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("已付全款");
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        saleorder.paid_btn.setVisibility(View.GONE);
                        break;
                    case 10:
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.paid_btn.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("已收货");
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        break;
                    case 14:
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.paid_btn.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("交易成功");
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        break;
                    case 16:
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.paid_btn.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("订单超时");
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        break;
                    case 17:
                        saleorder.Undo_btn.setVisibility(View.GONE);
                        saleorder.paid_btn.setVisibility(View.GONE);
                        saleorder.saleorderstate.setText("已发货");
                        saleorder.saleyf.setText("已付:");
                        saleorder.orderCurrent.setText("￥"
                                + saleorderlists.getPaid_money());
                        break;
                    default:
                        break;
                }
            }
            // 去支付或者去分享按异动
            saleorder.paid_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // The share flag is read again through HmUtil.getInt. A value of 0 opens
                    // payment confirmation with the order number as extra; any other value goes to
                    // the share chooser.
                    if (HmUtil.getInt(saleorderlists.getIs_share_orders()) == 0) {
                        Intent ints = new Intent(context,
                                SaleConfirmActivity.class);
                        ints.putExtra("order_number",
                                saleorderlists.getOrder_number());
                        context.startActivity(ints);
                    } else {
                        // 弹出分享选择框
                        if (saleorderlists.getProductList().size() > 0) {
                            // Sharing needs at least one product, and the first product's goods
                            // name becomes the share title; with an empty product list the click
                            // does nothing.
                            String title = saleorderlists.getProductList()
                                    .get(0).getGoods_name();
                            // The context is cast to Activity here and to SaleOrderActivity in the
                            // callback, so this share path requires the adapter to be created with
                            // a SaleOrderActivity as context.
                            HmUtil.shareToSinaAndWeixin(
                                    (Activity) context,
                                    title,
                                    "",
                                    v,
                                    saleorderlists,
                                    new ShareCallback() {

                                        @Override
                                        public void OnCallBack(int platform) {
                                            // After sharing to a platform, shareupate is told only
                                            // while the order still has no verify code, so an
                                            // order already marked as shared is not reported
                                            // again.
                                            if (StringUtils.isEmpty(HmUtil
                                                    .getStr(saleorderlists
                                                            .getVerify_code()))) {
                                                ((SaleOrderActivity) context)
                                                        .shareupate(
                                                                saleorderlists
                                                                        .getOrder_number(),
                                                                platform);
                                            }
                                        }
                                    });
                        }
                    }

                }
            });
            // 取消订单
            saleorder.Undo_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Hands the order id to the cancel dialog, which asks the user to confirm.
                    CouPonDialog.showCancelOrder(context, "是否确定取消订单？",
                            1, saleorderlists.getOrder_id());
                }
            });
            // A tap on the row opens the details screen with the whole order serialized under the
            // unifydata key.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intb = new Intent(context,
                            OrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("unifydata", saleorderlists);
                    intb.putExtras(bundle);
                    context.startActivity(intb);
                }
            });

            // The nested list is looked up again by id and cast to MyListview, so the layout's
            // view must be of that type. Both item clicks and plain clicks on it open the same
            // details screen as a row tap.
            final MyListview center_saleorder_listv = (MyListview) convertView
                    .findViewById(R.id.center_saleorder_listv);
            center_saleorder_listv
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position, long id) {
                            Intent intb = new Intent(context,
                                    OrderDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("unifydata", saleorderlists);
                            intb.putExtras(bundle);
                            context.startActivity(intb);

                        }
                    });
            center_saleorder_listv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intb = new Intent(context,
                            OrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("unifydata", saleorderlists);
                    intb.putExtras(bundle);
                    context.startActivity(intb);

                }
            });
        } catch (Exception e) {
        }
        // Returned even after a failed bind, because the list needs a view for every position.
        return convertView;
    }
}
