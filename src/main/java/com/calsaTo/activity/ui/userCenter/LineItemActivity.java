/*
 * Shows the details of one order passed in the intent as the serializable extra "unifydata",
 * together with the int extra "order_type". onCreate checks the stored login, binds the views in
 * init, then fills them in initdate according to the order's numeric status, its product type and
 * its discounts. The pay button opens SaleConfirmActivity with the order number, and the cancel
 * button opens CouPonDialog.showCancelOrder with the order id. CancelOrderById sends the cancel
 * request on a worker thread; the handler closes the screen on success and otherwise shows the
 * server's reason.
 */
package com.calsaTo.activity.ui.userCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.sale.SaleConfirmActivity;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.base.CouPonDialog;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.utils.Utils;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.model.zoe.entity.Salegoodsity;
import com.calsaTo.model.zoe.entity.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineItemActivity extends BasesActivity {
	private Context myContext;// 当前类

	private TextView mtv_lineitem_jyzt;// 交易状态
	private TextView mtv_lineitem_topsf;// (订金)实付
	private TextView mtv_lineitem_ddh;// 订单号

	private RelativeLayout mrl_address_ad; // 地址栏
	private TextView mtv_lineitem_shr;// 收货人
	private TextView mtv_lineitem_dh;// 收货电话
	private TextView mtv_lineitem_dz;// 收货地址

	private TextView mtv_lineitem_couponvalue;// 优惠券
	private TextView mtv_lineitem_integral;// 积分
	private TextView mtv_lineitem_zjsj;// 商家
	private TextView mtv_lineitem_zjdh;// 商家电话
	private TextView mtv_lineitem_zjzk;// 统计折扣
	private TextView mtv_lineitem_zjtj;// 统计合计
	private TextView mtv_lineitem_earnest;// 订金
	private TextView mtv_lineitem_messgaes;// 留言给卖家

	private LinearLayout mll_lineitem_yzm;// 验证区

	private TextView mtv_lineitem_yzm;// 验证码
	private TextView mtv_lineitem_yzmmsg;// 验证码说明

	private RelativeLayout mrl_lineitem_bottm_fk;// 底部付款栏
	private TextView lineitem_bottm_tv;
	private TextView mtv_lineitem_dbsf;// 底部（订金）实付

	private RelativeLayout mrl_lineitem_zjsf;// 尾款
	private TextView mtv_lineitem_zjsf;// 尾款实付

	private TextView mtv_lineitem_order_time;// 下单时间

	/**
	 * Copied from the order only when ordertype is 1; it stays 0 otherwise.
	 */
	private int is_verify;// 是否验证 0未验证

	private Button lineitem_zhifu_yk_btn;// 支付
	private Button lineitem_undo_btn;// 取消
	private OrderListSonadapter unify_adapter;
	private ListView lineitem_lisyview;

	private SaleOrderity saleOrderity;// 订单详情实体
	private int ordertype;// 订单类型

	/**
	 * Defaults to 1 when the first product's type cannot be read; the value 3 skips the address
	 * and discount block in initdate.
	 */
	private int goodtype = 1;// 商品类型

	List<Salegoodsity> goodsdata = new ArrayList<Salegoodsity>();// 商品列表

	private User loginUserInfo = null; // 用户信息
	private String user_id = null;// 用户id
	private String order_number = null;// 订单号
	private String order_id = null;// 商品订单id
	private int showtype = 2;
	/**
	 * Both amounts default to 0, so a getter that throws leaves its label hidden by the
	 * positive-value checks in initdate.
	 */
	private double full_pay_money = 0;// 全款
	private double earnest = 0;// 定金

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					ResultJson cartShopResult = (ResultJson) msg.obj;
					String cartShopflag = cartShopResult.getInfoMap().get("flag").toString();
					// Success needs both flag "1" and a reason of exactly "successes"; any other
					// pair toasts the reason and keeps the screen open.
					if ("1".equals(cartShopflag)
							&& "successes".equals(cartShopResult.getInfoMap().get("reason").toString())) {
						finish();
					}
					else {
						toastShortMsg(cartShopResult.getInfoMap().get("reason").toString());
					}
					break;
			}
			// Runs for every message, including a successful cancel, followed by closing the
			// loading dialog.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_line_item);
		myContext = this;
		setHeaderTitle("订单详情");
		loginUserInfo = SharedPreferencesUtils.readSharedPreferencesUsera(getAppContext());
		if (loginUserInfo != null && loginUserInfo.getUser_id() != null) {
			user_id = loginUserInfo.getUser_id();
		}
		else {
			toastShortMsg("登录出现异常，请重新登录");
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			// finish() does not return early, so onCreate still goes on to init and initdate with
			// user_id left null.
			finish();
		}
		// init must run before initdate and before the click listeners are set, because both use
		// the views it looks up.
		init();
		Intent intent = getIntent();
		saleOrderity = (SaleOrderity) intent.getSerializableExtra("unifydata");
		ordertype = intent.getIntExtra("order_type", 0);
		if (saleOrderity != null) {
			initdate(saleOrderity);
		}
		else {
			toastShortMsg("数据获取失败！");
		}

		lineitem_zhifu_yk_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// order_number is only set in initdate, so the button does nothing when the intent
				// carried no order.
				if (order_number != null) {
					Intent ints = new Intent(LineItemActivity.this, SaleConfirmActivity.class);
					ints.putExtra("order_number", order_number);
					startActivity(ints);
				}
			}
		});

		// 取消订单
		lineitem_undo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CouPonDialog.showCancelOrder(myContext, "是否确定取消订单？", showtype, 1, order_id);
			}
		});

	}

	public void init() {
		mtv_lineitem_jyzt = (TextView) findViewById(R.id.lineitem_state_tv);
		mtv_lineitem_topsf = (TextView) findViewById(R.id.linoitem_ordersf_tv);
		mtv_lineitem_ddh = (TextView) findViewById(R.id.linoitem_orderid_tv);
		mtv_lineitem_order_time = (TextView) findViewById(R.id.lineitem_order_time);
		mrl_address_ad = (RelativeLayout) findViewById(R.id.lineitem_address_rl);
		mtv_lineitem_shr = (TextView) findViewById(R.id.lineitem_add_name_tv);
		mtv_lineitem_dh = (TextView) findViewById(R.id.lineitem_add_phone_tv);
		mtv_lineitem_dz = (TextView) findViewById(R.id.lineitem_addr_tv);
		mtv_lineitem_zjdh = (TextView) findViewById(R.id.lineitem_spphone_tv);
		mtv_lineitem_zjsj = (TextView) findViewById(R.id.lineitem_spmerchant_tv);
		mtv_lineitem_zjtj = (TextView) findViewById(R.id.lineitem_stats_tv);
		mtv_lineitem_zjzk = (TextView) findViewById(R.id.lineitem_statzk_tv);
		mtv_lineitem_integral = (TextView) findViewById(R.id.lineitem_integral_tv);
		mtv_lineitem_couponvalue = (TextView) findViewById(R.id.lineitem_couponvalue_tv);
		mtv_lineitem_messgaes = (TextView) findViewById(R.id.order_messages);
		mtv_lineitem_earnest = (TextView) findViewById(R.id.lineitem_earnest_tv);
		mll_lineitem_yzm = (LinearLayout) findViewById(R.id.lineitem_yzm_ll);
		mtv_lineitem_yzm = (TextView) findViewById(R.id.lineitem_yzm_tv);
		mtv_lineitem_yzmmsg = (TextView) findViewById(R.id.lineitem_yzmmsg_tv);

		mrl_lineitem_bottm_fk = (RelativeLayout) findViewById(R.id.lineitem_bottm_rl);
		lineitem_bottm_tv = (TextView) findViewById(R.id.lineitem_bottm_tv);
		mtv_lineitem_dbsf = (TextView) findViewById(R.id.lineitem_bottmsf_tv);// 需付
		lineitem_zhifu_yk_btn = (Button) findViewById(R.id.lineitem_zhifu_yk_btn);
		lineitem_undo_btn = (Button) findViewById(R.id.lineitem_undo_btn);
		lineitem_lisyview = (ListView) findViewById(R.id.lineitem_listview);
		unify_adapter = new OrderListSonadapter(this, goodsdata);
		lineitem_lisyview.setAdapter(unify_adapter);
	}

	/**
	 * Called once from onCreate after init. Most getters are wrapped in empty catches, so a
	 * failing field leaves its view at the layout default instead of stopping the rest of the
	 * page.
	 */
	private void initdate(SaleOrderity saleOrderity) {
		order_number = saleOrderity.getOrder_number();
		mtv_lineitem_ddh.setText("订单号:" + order_number);
		order_id = saleOrderity.getOrder_id();

		try {
			if (saleOrderity.getPaid_money() > 0) {
				mtv_lineitem_topsf.setVisibility(View.VISIBLE);
				mtv_lineitem_topsf.setText("已付:￥" + saleOrderity.getPaid_money());
			}
		} catch (Exception e) {
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate = null;
		try {
			// Only the first ten characters of create_time go to Utils.TimeStamp2Date, whose
			// output must match yyyy-MM-dd HH:mm:ss to parse; the result is then printed as
			// yyyy.MM.dd HH:mm:ss.
			startDate = formatter.parse(Utils.TimeStamp2Date(saleOrderity.getCreate_time().substring(0, 10)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		String order_time = sdf.format(startDate);
		mtv_lineitem_order_time.setText("(" + order_time + ")");
		int pay_type = saleOrderity.getPay_type();
		// The status arrives as a string and must be numeric; parseInt is not inside a catch here.
		// Statuses not listed leave the status label unchanged.
		switch (Integer.parseInt(saleOrderity.getOrder_status())) {
			case 0:
				mtv_lineitem_jyzt.setText("交易状态:交易关闭");
				break;
			case 1:
				// Status 1 is the only case that shows the cancel button, with the payable amount
				// in the bottom bar.
				mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
				lineitem_undo_btn.setVisibility(View.VISIBLE);
				mtv_lineitem_jyzt.setText("交易状态:未付款");
				lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
				if (pay_type == 1) {
					lineitem_zhifu_yk_btn.setText("支付");
					lineitem_bottm_tv.setText("应付:");
				}
				else {
					lineitem_zhifu_yk_btn.setText("支付");
					lineitem_bottm_tv.setText("应付:");
				}
				mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
				break;
			case 2:
				if (ordertype == 1) {
					mrl_lineitem_bottm_fk.setVisibility(View.VISIBLE);
					lineitem_zhifu_yk_btn.setVisibility(View.VISIBLE);
					mtv_lineitem_jyzt.setText("订单状态:未付尾款");
					lineitem_bottm_tv.setText("应付:");
					lineitem_zhifu_yk_btn.setText("支付");
					mtv_lineitem_dbsf.setText("￥" + saleOrderity.getPayable_amount());
				}
				// For status 2 the label ends with the deposit-paid text for every order type, and
				// the top amount shows the earnest.
				mtv_lineitem_jyzt.setText("订单状态:已付定金");
				mtv_lineitem_topsf.setVisibility(View.VISIBLE);
				mtv_lineitem_topsf.setText("实付:" + saleOrderity.getEarnest());
				break;
			case 6:
				mtv_lineitem_jyzt.setText("订单状态:全款已付");
				break;
			case 10:
				mtv_lineitem_jyzt.setText("订单状态:已收货");
				break;
			case 14:
				mtv_lineitem_jyzt.setText("订单状态:交易结束(成功)");
				break;
			case 16:
				mtv_lineitem_jyzt.setText("订单状态:超时订单");
				break;
			case 17:
				mtv_lineitem_jyzt.setText("订单状态:已发货");
				break;
		}
		try {
			// Reads the type of the first product; an empty or missing list is swallowed and
			// goodtype keeps 1.
			goodtype = saleOrderity.getProductList().get(0).getGoods_type();
		} catch (Exception e) {
		}
		if (ordertype == 1) {
			try {
				is_verify = saleOrderity.getIs_verify();// 是否验证
				// The verification area appears only for ordertype 1, a non-null code and
				// is_verify 0.
				if (saleOrderity.getVerify_code() != null && is_verify == 0) {
					mll_lineitem_yzm.setVisibility(View.VISIBLE);// 验证展示
					mtv_lineitem_yzm.setText("验证码:" + saleOrderity.getVerify_code());
					mtv_lineitem_yzmmsg.setText(saleOrderity.getVerify_code_desc());
				}
			} catch (Exception e) {
			}
		}
		String Message = null;
		try {
			Message = saleOrderity.getComment();
		} catch (Exception e) {
		}
		if (Message != null && !"".equals(Message)) {
			mtv_lineitem_messgaes.setText(Message);
		}
		try {
			earnest = saleOrderity.getEarnest();
		} catch (Exception e) {
		}
		try {
			full_pay_money = saleOrderity.getAgreement_price();
		} catch (Exception e) {
		}
		// For example, an agreement price of 1200.0 is shown as "全款:￥1200.0", and a zero or
		// negative price leaves the label untouched.
		if (full_pay_money != 0 && full_pay_money > 0) {
			mtv_lineitem_zjtj.setText("全款:￥" + full_pay_money);
		}
		if (earnest > 0) {
			mtv_lineitem_earnest.setText("定金:" + earnest);
		}
		if (goodtype != 3) {
			try {
				if (saleOrderity.getReceiver_name() != null)
					mrl_address_ad.setVisibility(View.VISIBLE);
				// Each deduction defaults to 0 and is read in its own try, so one failing getter
				// does not hide the others.
				double jb_discount_money = 0;
				double coupon_value = 0;
				double score = 0;
				try {
					jb_discount_money = saleOrderity.getJb_discount_money();
				} catch (Exception e) {
				}
				try {

					coupon_value = saleOrderity.getCoupon_value();
				} catch (Exception e) {
				}
				try {
					score = saleOrderity.getScore();
				} catch (Exception e) {
				}
				if (jb_discount_money > 0)
					mtv_lineitem_zjzk.setText("-￥" + jb_discount_money + "(" + "折扣" + ")");
				// For example, a coupon_value of 5.0 is shown as "-￥5.0(满减)", because Java string
				// concatenation prints a double with its decimal part.
				if (coupon_value > 0)
					mtv_lineitem_couponvalue.setText("-￥" + coupon_value + "(" + "满减" + ")");
				if (score > 0) {
					// The score goes through NumCalcUtil.calc with 0.01 and 3 before it is shown
					// as a money deduction.
					double scorsnums = NumCalcUtil.calc(score, 0.01, 3);
					mtv_lineitem_integral.setText("-￥" + scorsnums + "(" + "积分" + ")");
				}
			} catch (Exception e) {
			}
		}
		// These lines run for every goodtype, even when the address row stays hidden; a null
		// getter result is joined as the text "null" by string concatenation.
		mtv_lineitem_shr.setText("收货人:" + saleOrderity.getReceiver_name());
		mtv_lineitem_dh.setText("电话:" + saleOrderity.getBuyer_tel());
		mtv_lineitem_dz.setText("地址:" + saleOrderity.getReceiver_address());
		mtv_lineitem_zjsj.setText("商户:" + saleOrderity.getSupplier_name());
		String sup_tel = saleOrderity.getSupplier_tel();
		// The supplier phone view is hidden when the phone is empty or null, but its text is still
		// set just below.
		if ("".equals(sup_tel) || sup_tel == null) {
			mtv_lineitem_zjdh.setVisibility(View.GONE);
		}
		mtv_lineitem_zjdh.setText("电话:" + sup_tel);
		if (saleOrderity.getProductList().size() > 0) {
			List<Salegoodsity> siteorderlists = saleOrderity.getProductList();
			// The products are added to goodsdata, the same list the adapter was given in init, so
			// notifying the adapter shows them.
			goodsdata.addAll(siteorderlists);
			unify_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 取消订单
	 */
	public void CancelOrderById(final String order_ids) {
		// Overwrites the order_id field with the given id; a null id sends no request and produces
		// no message.
		order_id = order_ids;
		if (order_id != null) {
			new Thread() {
				public void run() {
					try {
						AppContext ac = getAppContext();
						ResultJson results = ac.Cancelorder(user_id, order_id);
						// The result is posted as what=1, which is the only case the handler acts
						// on.
						Message msg = handler.obtainMessage(1);
						msg.obj = results;
						msg.sendToTarget();
					} catch (AppException e) {
						sendErrorMsg(handler, e);
					}
				}
			}.start();
		}
	}

}
