/*
 * Renders one order per row of a list and wires each row's actions. For each row, bind chooses
 * between a supplier section for "ZX" orders and a goods section, then fillPrefix sets the order
 * number, status text, amount labels and button visibility from the business type and numeric
 * status. It also attaches click handlers that open the order detail, comment screens, a cancel
 * dialog or the payment flow. Payment and cancellation go through ApiHelper requests and report
 * back by toast, by opening a screen or by posting list refresh or finish events. Every helper
 * reads the context stored by the most recent bind.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.event.OrderListPageFinishEvent;
import com.telravo.chinesehome.library.base.event.RefreshOrderListEvent;
import com.telravo.chinesehome.library.base.event.UpateOrderListEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.GlideUtil;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.data.order.repository.OrderApiService;
import com.telravo.chinesehome.library.domain.user.bean.Order;
import com.telravo.chinesehome.library.domain.user.bean.PaymentWrap;
import com.telravo.chinesehome.library.domain.user.bean.Salegoodsity;
import com.telravo.chinesehome.library.domain.user.bean.Specs;
import com.telravo.chinesehome.user.activity.AdditionalCommentActivity;
import com.telravo.chinesehome.user.activity.MyCommentsActivity;
import com.telravo.chinesehome.user.activity.MyOrderDetailActivity;
import com.telravo.chinesehome.user.activity.PaySuccessActivity;
import com.telravo.chinesehome.user.activity.PublishCommentsActivity;
import com.telravo.chinesehome.user.activity.SaleConfirmActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class MineOrderListAdapter extends BaseAdapterPro<Order> {

    /**
     * Reassigned on every bind from the holder; helpers and click handlers read it when they run,
     * not when they were attached, so all rows use the context of whichever row was bound last.
     */
    private Context mContext;

    /**
     * Runs for each visible row; the two sections are toggled here before fillPrefix, which fills
     * the header, footer and handlers for both order kinds.
     */
    @Override
    protected void bind(DefaultViewHolder holder, Order order, int position) {
        mContext = holder.getContext();

        LinearLayout ll_supplier_parent = (LinearLayout) holder.findView(R.id.ll_decorate_parent);
        LinearLayout ll_goods_parent = (LinearLayout) holder.findView(R.id.ll_goods_parent);

        // Only the exact string "ZX" selects the supplier layout; null or any other business type,
        // including "ZX_SESSION", falls through to the goods layout.
        if ("ZX".equals(order.getBiz_order_type())) {
            //找供应商
            ll_supplier_parent.setVisibility(View.VISIBLE);
            ll_goods_parent.setVisibility(View.GONE);
        } else {
            //商品订单
            ll_supplier_parent.setVisibility(View.GONE);
            ll_goods_parent.setVisibility(View.VISIBLE);
            // The goods container is reused across rows, so fillGoods has to reconcile the child
            // views it already holds with this order's product count.
            fillGoods(ll_goods_parent, order);
        }

        fillPrefix(holder, order);

    }


    /**
     * @param helper
     * @param order  根据不同的业务订单类型显示不同的前缀
     */
    private void fillPrefix(DefaultViewHolder helper, Order order) {

        // Every view is looked up again on each bind because rows are recycled; any field not set
        // on a branch keeps what an earlier order left in it.
        TextView tv_order_no = helper.getView(R.id.tv_order_no);
        tv_order_no.setText("订单号：" + order.getOrder_num());

        TextView saleorderstate = helper.getView(R.id.tv_order_status);
        TextView paid_btn = helper.getView(R.id.tv_pay);
        TextView Undo_btn = helper.getView(R.id.tv_undo);
        TextView saleyf = helper.getView(R.id.tv_payment_tip);
        TextView orderCurrent = helper.getView(R.id.tv_payment_desc);

        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_additional_comment = helper.getView(R.id.tv_additional_comment);
        TextView tv_read_comment = helper.getView(R.id.tv_read_comment);


        TextView supplier_contract_price = helper.getView(R.id.supplier_contract_price);
        TextView supplier_merchant_name = helper.getView(R.id.supplier_merchant_name);


        //默认隐藏所有的评论部分
        tv_comment.setVisibility(View.GONE);
        tv_read_comment.setVisibility(View.GONE);

        if ("ZX".equals(order.getBiz_order_type())) {
            //转向供应商

            saleyf.setText("已付:");
            orderCurrent.setText("￥" + order.getContract_amount());
            paid_btn.setVisibility(View.GONE);
            Undo_btn.setVisibility(View.GONE);
            supplier_contract_price.setText("金额:￥" + order.getContract_amount());
            saleorderstate.setText("已付款");
            supplier_merchant_name.setText(HmUtil.getStr(order.getShop_name()));


            // A fixed query suffix is appended to the shop logo URL; a null logo would produce the
            // text "null" followed by the suffix.
            String avatar = order.getShop_logo() + "?imageView2/2/w/120/h/120";


            helper.loadImage(R.id.supplier_drawee_view, avatar, R.drawable.default_img_square_big);


            // A comment count of 0 offers the write button; 1 or any other value, including
            // negatives, offers the read button instead.
            if (order.getOrder_comment_count() == 0) {
                tv_comment.setVisibility(View.VISIBLE);
                tv_read_comment.setVisibility(View.GONE);
            } else if (order.getOrder_comment_count() == 1) {
                tv_read_comment.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.GONE);
            } else {
                tv_comment.setVisibility(View.GONE);
                tv_read_comment.setVisibility(View.VISIBLE);
            }


        } else {
            //商品订单


            //订单类型
            int orderType = order.getOrder_type();

            //订单状态 0.关闭交易  1.未付款 2.已付定金 6.付全款 16.订单超时 10已收货14.交易成功 17.已发货
            int orderStatus = Integer.parseInt(order.getOrder_status());


            saleyf.setVisibility(View.VISIBLE);
            orderCurrent.setVisibility(View.VISIBLE);


            switch (orderStatus) {

                case 0:

                    saleorderstate.setText("交易关闭");
                    paid_btn.setVisibility(View.GONE);
                    Undo_btn.setVisibility(View.GONE);

                    saleyf.setText("已付:");
                    orderCurrent.setText("￥" + order.getPaid_money());

                    break;

                case 1:
                    saleorderstate.setText("未付款");
                    paid_btn.setVisibility(View.VISIBLE);
                    Undo_btn.setVisibility(View.VISIBLE);

                    paid_btn.setText("付款");

                    saleyf.setText("应付:");
                    orderCurrent.setText("￥" + order.getPayable_amount());


                    break;

                // Deposit-paid orders let the user pay the balance only when the order type is 1;
                // every other type shows the same status and due label but no pay button.
                case 2:


                    Undo_btn.setVisibility(View.GONE);

                    if (orderType == 1) {
                        paid_btn.setVisibility(View.VISIBLE);
                        saleorderstate.setText("已付定金");
                        saleyf.setText("应付:");

                        paid_btn.setText("付款");

                    } else {

                        saleyf.setText("应付:");

                        saleorderstate.setText("已付定金");
                        paid_btn.setVisibility(View.GONE);


                    }

                    // A negative payable amount is clamped for display, so a value of -50 shows as
                    // ￥0 while a value of 120 shows as ￥120.
                    orderCurrent.setText("￥" + (order.getPayable_amount() < 0 ? 0 : order.getPayable_amount()) + "");

                    //设置评论按钮

                    if (order.getOrder_comment_count() == 0) {
                        tv_comment.setVisibility(View.VISIBLE);
                        tv_read_comment.setVisibility(View.GONE);
                    } else if (order.getOrder_comment_count() == 1) {
                        tv_read_comment.setVisibility(View.VISIBLE);
                        tv_comment.setVisibility(View.GONE);
                    } else {
                        tv_comment.setVisibility(View.GONE);
                        tv_read_comment.setVisibility(View.VISIBLE);
                    }

                    break;

                // Fully paid shows the paid money under the "paid" label.
                case 6:
                    Undo_btn.setVisibility(View.GONE);

                    saleorderstate.setText("已付全款");
                    //已付部分
                    saleyf.setText("已付:");
                    orderCurrent.setText("￥" + order.getPaid_money());


                    paid_btn.setVisibility(View.GONE);


                    if (order.getOrder_comment_count() == 0) {
                        tv_comment.setVisibility(View.VISIBLE);
                        tv_read_comment.setVisibility(View.GONE);
                    } else if (order.getOrder_comment_count() == 1) {
                        tv_read_comment.setVisibility(View.VISIBLE);
                        tv_comment.setVisibility(View.GONE);
                    } else {
                        tv_comment.setVisibility(View.GONE);
                        tv_read_comment.setVisibility(View.VISIBLE);
                    }

                    break;
                // Shipped, received, successful and timed-out orders, statuses 17, 10, 14 and 16,
                // all hide both buttons and show the paid money; only their status text differs.
                case 17:


                    Undo_btn.setVisibility(View.GONE);

                    paid_btn.setVisibility(View.GONE);

                    saleorderstate.setText("已发货");
                    saleyf.setText("已付:");

                    orderCurrent.setText("￥" + order.getPaid_money());

                    break;

                case 10:
                    Undo_btn.setVisibility(View.GONE);
                    paid_btn.setVisibility(View.GONE);

                    saleorderstate.setText("已收货");
                    saleyf.setText("已付:");
                    orderCurrent.setText("￥" + order.getPaid_money());

                    break;

                case 14:

                    Undo_btn.setVisibility(View.GONE);
                    paid_btn.setVisibility(View.GONE);


                    saleorderstate.setText("交易成功");
                    saleyf.setText("已付:");
                    orderCurrent.setText("￥" + order.getPaid_money());


                    break;
                case 16:

                    Undo_btn.setVisibility(View.GONE);
                    paid_btn.setVisibility(View.GONE);

                    saleorderstate.setText("订单超时");
                    saleyf.setText("已付:");
                    orderCurrent.setText("￥" + order.getPaid_money());

                    break;

            }
        }

        // Handlers are reattached on every bind, and each lambda captures this call's order, so a
        // recycled row acts on the order bound most recently.
        RxViewUtil.setClick(helper.itemView, (view) -> {

            navigatorToOrderDetail(order);

        });


        RxViewUtil.setClick(Undo_btn, (view) -> {

            startCancelOrder(order);

        });

        //评论部分

        //ZX和ZX_SESSION的评论类型为3
        String type = "2";
        if ("ZX".equals(order.getBiz_order_type())) {
            type = "3";
        } else if ("ZX_SESSION".equals(order.getBiz_order_type())) {
            type = "3";
        }

        String finalType = type;

        RxViewUtil.setClick(tv_comment, (view) -> {

            Bundle bundle = new Bundle();
            bundle.putString("comment_type_flag", finalType);
            bundle.putString("comment_source_id", order.getId());
            bundle.putString("comment_shop_id", order.getShop_id() + "");
            bundle.putString("comment_order_time", order.getCreate_time());
            bundle.putString("biz_order_type", order.getBiz_order_type());


            // For "ZX" orders the city id string is parsed as an int, and an empty or null string
            // gives 0; every other order uses the venue city id whether or not the string is
            // present.
            int city_id;
            String city_id_str = order.getCity_id();
            if (!TextUtils.isEmpty(city_id_str)) {
                if ("ZX".equals(order.getBiz_order_type())) {
                    city_id = Integer.parseInt(city_id_str);
                } else
                    city_id = order.getVenue_cityid();
            } else {
                if ("ZX".equals(order.getBiz_order_type()))
                    city_id = 0;
                else
                    city_id = order.getVenue_cityid();
            }


            bundle.putInt("comment_city_id", city_id);

            Navigator.DEFAULT.navigate(mContext, bundle, PublishCommentsActivity.class);

        });

        RxViewUtil.setClick(tv_additional_comment, (view) -> {


            Bundle bundle = new Bundle();
            bundle.putString("comment_type_flag", "2");
            bundle.putString("comment_source_id", order.getId());
            bundle.putString("comment_shop_id", order.getShop_id() + "");
            bundle.putString("biz_order_type", order.getBiz_order_type());

            // Same city rule as the write flow, but the id is passed as a string extra and the
            // type flag is fixed at "2" whatever the business type.
            int city_id;
            if ("ZX".equals(order.getBiz_order_type()))
                city_id = TextUtils.isEmpty(order.getCity_id()) ? 0 : Integer.parseInt(order.getCity_id());
            else
                city_id = order.getVenue_cityid();

            bundle.putString("comment_city_id", city_id + "");

            Navigator.DEFAULT.navigate(mContext, bundle, AdditionalCommentActivity.class);


        });

        RxViewUtil.setClick(tv_read_comment, (view) -> {

            Bundle bundle = new Bundle();
            bundle.putString("comment_type_flag", finalType);
            bundle.putString("comment_source_id", order.getId());
            bundle.putString("biz_order_type", order.getBiz_order_type());
            // The read screen receives the current comment count as an int extra so it knows how
            // many comments this order already has.
            bundle.putInt("comment_nums", order.getOrder_comment_count());
            bundle.putString("comment_shop_id", order.getShop_id() + "");
            Navigator.DEFAULT.navigate(mContext, bundle, MyCommentsActivity.class);

        });

        RxViewUtil.setClick(paid_btn, (view) -> {

            List<String> codeList = new ArrayList<>();

            // When the user has confirmed the order and the cached user has a positive score, the
            // pay button opens the order detail with the whole order serialized instead of
            // requesting payment.
            boolean is_user_confirm = (order.getIs_user_confirm() == 1);

            //积分判定
            if (is_user_confirm && (UserManager.getUser(mContext).getScore() > 0)) {

                //跳转到订单详情页面

                Intent intb = new Intent(mContext, MyOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("home_express_pojo_flag", order);
                intb.putExtras(bundle);
                mContext.startActivity(intb);


            } else {

                getPayMent(order.getOrder_num(), order);

            }

        });

    }


    /**
     * 动态填充商品信息
     *
     * @param parent LinearLayout
     * @param order  订单实体pojo
     */
    private void fillGoods(LinearLayout parent, Order order) {

        // With products present, existing children are filled first and the shortfall is inflated.
        // For example 3 products and 1 child fill child 0 and add two cells, while 2 products and
        // 4 children fill children 0 and 1 and hide children 2 and 3.
        List<Salegoodsity> salegoodsity = order.getProductList();


        if (salegoodsity != null && salegoodsity.size() > 0) {

            //商品的数量
            int modeCount = salegoodsity.size();

            //现有的Item个数
            int childCount = parent.getChildCount();

            int infirm = modeCount - childCount;

            if (infirm > 0) {

                //需要新增视图

                for (int i = 0; i < childCount; i++) {

                    fillSubGood(parent.getChildAt(i), salegoodsity.get(i), order);

                }

                for (int j = 0; j < infirm; j++) {

                    // New cells take the products after the reused ones, so index j + childCount
                    // continues where the fill loop stopped.
                    addNewGoodCell(parent, salegoodsity.get(j + childCount), order);

                }


            } else {
                //已有的视图个数多于数据个数

                for (int i = 0; i < modeCount; i++) {

                    fillSubGood(parent.getChildAt(i), salegoodsity.get(i), order);
                }

                for (int j = modeCount; j < childCount; j++) {
                    parent.getChildAt(j).setVisibility(View.GONE);
                }

            }


            // Always true inside this branch; fillSubGood turns every bottom spacer on, and this
            // hides only the one under the last visible product.
            if (modeCount > 0) {
                //隐藏尾部分割线
                View view_bottom_blank = parent.getChildAt(modeCount - 1).findViewById(R.id.view_bottom_blank);
                view_bottom_blank.setVisibility(View.GONE);
            }


        } else {

            //全部隐藏
            int childCount = parent.getChildCount();

            // With no products or a null list, every existing cell is hidden rather than removed,
            // so later binds can reuse them.
            for (int i = 0; i < childCount; i++) {

                parent.getChildAt(i).setVisibility(View.GONE);
            }

        }


    }


    /**
     * 填充子订单视图
     *
     * @param view        view
     * @param salegoodsity 订单的商品实体
     * @param order       订单实体类
     */
    private void fillSubGood(View view, Salegoodsity salegoodsity, Order order) {

        // Visibility is restored first because fillGoods may have hidden this cell for an earlier
        // order with fewer products.
        view.setVisibility(View.VISIBLE);

        RxViewUtil.setClick(view, (contentView) ->

        {
            navigatorToOrderDetail(order);
        });

        //加载图片
        ImageView drawee_view = view.findViewById(R.id.drawee_view);

        GlideUtil.loadImage(drawee_view, salegoodsity.getSmall_img_app_url(), R.drawable.default_img_square_big);

        //折扣
        TextView tv_discount = view.findViewById(R.id.tv_discount);

        // A rate of 0 counts as 1, meaning no discount, and only rates below 1 are shown. For
        // example 0.85 gives Math.round(85.0) = 85 and the label "85折", while 0.855 rounds to 86.
        double discount = salegoodsity.getDiscount_rate() != 0 ? salegoodsity.getDiscount_rate() : 1;

        if (discount < 1) {

            tv_discount.setText((int) (Math.round(discount * 100)) + "折");
            tv_discount.setVisibility(View.VISIBLE);

        } else {

            tv_discount.setVisibility(View.GONE);

        }

        TextView tv_spec = view.findViewById(R.id.tv_spec);

        // Goods type 2 shows its goods number in the spec line; any other type lists its spec
        // values instead.
        if (salegoodsity.getGoods_type() == 2) {

            tv_spec.setText(StringUtil.unNullStr(salegoodsity.getGoods_num()));

        } else {

            //添加规格信息
            List<Specs> specses = salegoodsity.getSpecs();

            if (null != specses && specses.size() > 0) {

                StringBuilder stringBuilder = new StringBuilder();

                for (Specs specs : specses) {

                    // Each spec value is followed by ";", and the final separator is then cut off,
                    // so values "Red" and "L" build "Red;L;" and display "Red;L".
                    stringBuilder.append(specs.getSpec_value() + ";");

                }

                String specs = stringBuilder.toString();

                if (!TextUtils.isEmpty(specs)) {
                    tv_spec.setText(specs.substring(0, specs.length() - 1));
                }

            } else {

                tv_spec.setText("");
            }


        }


        StringBuilder priceBuilder = new StringBuilder();

        // The unit price is always shown, and a deposit is appended after four spaces only when
        // the goods earnest is nonzero.
        priceBuilder.append("单价:￥" + salegoodsity.getUnit_price());

        //是否有定金值
        if ((salegoodsity.getGoods_earnest() != 0) && salegoodsity.getGoods_earnest() != 0) {
            priceBuilder.append("    定金:¥" + salegoodsity.getGoods_earnest());
        }


        TextView tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
        TextView tv_price_and_num = view.findViewById(R.id.tv_price_and_num);
        TextView tv_num = view.findViewById(R.id.tv_num);

        tv_price_and_num.setText(priceBuilder.toString());
        tv_num.setText("数量x" + salegoodsity.getGoods_quantity());
        tv_merchant_name.setText(salegoodsity.getGoods_name());
        view.findViewById(R.id.view_bottom_blank).setVisibility(View.VISIBLE);

    }


    /**
     * 添加一个新的子条目
     *
     * @param parent LinearLayout
     * @param order  订单具体信息
     */
    private void addNewGoodCell(LinearLayout parent, Salegoodsity salegoodsity, Order order) {

        // The cell is inflated without a parent and gets MATCH_PARENT width and WRAP_CONTENT
        // height when added, then it is filled like a reused cell.
        View view = LayoutInflater.from(mContext).inflate(R.layout.sub_item_good_layout, null);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        parent.addView(view, llp);


        fillSubGood(view, salegoodsity, order);


    }


    /**
     * Every position uses the same row layout, so both the supplier and goods sections live in a
     * single layout and are toggled by visibility.
     */
    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.adapter_my_order_list_item;
    }


    /**
     * 取消已有的订单
     */
    private void startCancelOrder(Order order) {

        // Cancellation needs confirmation: only the confirm button dismisses the dialog and calls
        // cancelOrder with the order id, and the cancel listener does nothing.
        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);

        dialog.setTitleText("提示")

                .setContentText("是否确定取消订单?")


                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismissWithAnimation();

                        cancelOrder(mContext, order.getId());


                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });

        dialog.show();

    }


    /**
     * 跳转到订单详情
     *
     * @param order
     */
    private void navigatorToOrderDetail(Order order) {

        // Opens the detail screen by order number and business type rather than by passing the
        // whole order.
        MyOrderDetailActivity.jump(mContext, order.getOrder_num(), order.getBiz_order_type());

    }


    /**
     * 获取支付方式
     *
     * @param order_number
     * @param order        订单实体
     */
    private void getPayMent(String order_number, Order order) {


        // Fetches payment info with a blocking loading dialog and no caching. The order number is
        // sent inside a one-element JSON array literal, so for example number ON1 becomes ["ON1"],
        // along with the app user id and two fixed codes.
        new ApiHelper.Builder()
                .context(mContext)
                .loadingType(LoadingType.DIALOG_LOADING)
                .loadingTip("加载中...")
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(
                        ApiServiceFactory.create(OrderApiService.class).payment(UserManager.getAppUserId(mContext), "4", "JB", "[\"" + order.getOrder_num() + "\"]"),
                        "order_payment",
                        new ApiHelper.OnFetchListener<PaymentWrap>() {

                            @Override
                            public void onSuccess(PaymentWrap paymentWrap) {

                                // The response is usable only if amount, notify URL and serial
                                // number are all non-null; otherwise the server's reason is shown
                                // as a toast and no screen opens.
                                if (paymentWrap.getInfoMap().getAmount() != null
                                        && paymentWrap.getInfoMap().getNotify_url() != null
                                        && paymentWrap.getInfoMap().getSerial_number() != null) {

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("order_info_flag", order);


                                    //是否需要即刻支付,0为不需要
                                    if (Integer.parseInt(paymentWrap.getInfoMap().getIs_need_pay() + "") == 0) {
                                        //不需要(跳转至成功页)
                                        //刷新订单列表
                                        HmUtil.sendEvent(new RefreshOrderListEvent());
                                        // When no payment is needed, the list is refreshed, the
                                        // success page opens, and the list page is told to finish.
                                        Intent comfirminit = new Intent();
                                        comfirminit.putExtras(bundle);
                                        comfirminit.setClass(mContext, PaySuccessActivity.class);
                                        mContext.startActivity(comfirminit);
                                        HmUtil.sendEvent(new OrderListPageFinishEvent());
                                        return;
                                    }

                                    // When payment is required, the three checked fields go as
                                    // string extras to the confirm screen, with a source id of 1
                                    // and the order bundle under "order_info_flag".
                                    String amounts = paymentWrap.getInfoMap().getAmount();
                                    String notify_urls = paymentWrap.getInfoMap().getNotify_url();
                                    String serial_numbers = paymentWrap.getInfoMap().getSerial_number();


                                    Intent intent = new Intent(mContext, SaleConfirmActivity.class);

                                    intent.putExtra("confrimfromid", 1);
                                    intent.putExtra("amount", amounts);
                                    intent.putExtra("notify_url", notify_urls);
                                    intent.putExtra("serial_number", serial_numbers);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);


                                } else {

                                    HmUtil.showToast(paymentWrap.getInfoMap().getReason());
                                }


                            }

                            @Override
                            public void onError(HttpError httpError) {

                                // Network or server errors only show a toast; no event is posted,
                                // so the list is left as it is.
                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        }
                );


    }

    /**
     * 取消订单
     *
     * @param order_id 订单编号
     */
    public void cancelOrder(Context context, String order_id) {


        // Public and takes its own context, unlike the other helpers that use mContext. The
        // list-update event is posted only when the response is non-null and reports success; any
        // other reply does nothing.
        new ApiHelper.Builder()
                .context(context)
                .loadingTip("订单取消中...")
                .loadingType(LoadingType.DIALOG_LOADING)
                .cachePloy(CachePloy.NONE_CACHE)
                .build()
                .fetch(
                        ApiServiceFactory.create(OrderApiService.class).cancelOrder(UserManager.getAppUserId(context), order_id),
                        "/order//order/v1.0/cancel",
                        new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                            @Override
                            public void onSuccess(BaseBeanWrap data) {

                                if (data != null && data.isRequestSuccess()) {
                                    HmUtil.showToast("订单取消成功");
                                    HmUtil.sendEvent(new UpateOrderListEvent());
                                }

                            }

                            @Override
                            public void onError(HttpError httpError) {

                                HmUtil.showToast(httpError.getErrorMessage());
                            }
                        }
                );

    }

}
