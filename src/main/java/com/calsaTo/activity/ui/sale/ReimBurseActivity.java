/*
 * Confirmation screen for a single-item sale order: it reads the goods and pricing extras from the
 * launching Intent, shows the item, address, coupon, franchise discount, points and deposit lines,
 * and submits the order. onCreate binds the views in reiminit, then starts background loads of the
 * default address and, unless goods_type is "3", the first usable coupon; the worker threads post
 * their results to handler, which runs on the main thread and updates fields and views. Price
 * state is shared through fields: reimindate derives the total and deposit, setotal turns total,
 * coupon and franchise discount into zhzk, and setscore caps the points deduction and prints the
 * amount to pay. Submitting serializes a SaleOrderInfo list to JSON and posts it through
 * AddSaleOrder, and once the server answers, intentconfirm moves on to payment or straight to the
 * success screen.
 */
package com.calsaTo.activity.ui.sale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.activity.ui.welcome.LoginActivity;
import com.calsaTo.common.advertise.MyImageLoader;
import com.calsaTo.common.utils.AddressXMLTool;
import com.calsaTo.common.utils.NetWorkUtils;
import com.calsaTo.common.utils.NumCalcUtil;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.telravo.chinesehome.library.base.widget.view.SlipButton;
import com.calsaTo.model.constant.CityInfo;
import com.calsaTo.model.constant.ResultES;
import com.calsaTo.model.entity.Goodsity;
import com.calsaTo.model.home.entity.Couponity;
import com.calsaTo.model.sale.entity.Address;
import com.calsaTo.model.sale.entity.Goodsumit;
import com.calsaTo.model.sale.entity.SaleOrderInfo;
import com.calsaTo.model.sale.entity.Specs;
import com.calsaTo.model.zoe.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class ReimBurseActivity extends BasesActivity {
	/**
	 * 3 selects full payment and 1 selects deposit, set by the two pay buttons; it is sent to the
	 * server as is and also picks the branch in setotal and setscore.
	 */
	private int pay_type = 3; // 支付方式
	private String address_id = ""; // 地址编号
	private String product_ids = ""; // 商品数组
	/**
	 * Holds the coupon id chosen either automatically in the handler or in CouPonListActivity; it
	 * is passed back to that screen so it can mark the current choice, and "0" from there means no
	 * coupon.
	 */
	private String check_coupon_id = ""; // 优惠券编号参数
	private User loginUserInfo = null;
	private String user_id = null; // 用户编号
	private Couponity couponity = null; // 优惠券
	/**
	 * Order total derived in reimindate from unit price and quantity; it stays null until
	 * reimindate first runs, and the coupon threshold check in the handler compares against it.
	 */
	private Double Special_prices = null; // 合计
	private Double earnest = 0d; // 定金
	/**
	 * Deposit due for the whole order: equal to earnest when standard_flag is "0", otherwise
	 * earnest combined with the quantity; it stays 0 when is_earnest_pay is not 1.
	 */
	private Double earnests = 0d; // 全款定金
	private Double par_value = 0d; // 优惠券金额
	private Double discount = 0d; // 折扣
	private Double destr = 0d; // 支付金额
	/**
	 * Total after coupon and franchise discount, used by setscore as the upper bound of the points
	 * deduction; setotal only writes it for goods_type "3" or full payment, so in deposit mode it
	 * keeps the last full-payment value.
	 */
	private Double zhzk = 0d; // 折后折扣
	private String message = ""; // 订单附言
	private String supplier_id = null; // 供应商编号
	private Integer is_earnest_pay = 0; // 定金抵扣标准
	private String supplier_name = null; // 供应商名称
	/**
	 * Franchise discount amount, computed only when discount lies strictly between 0 and 1;
	 * otherwise it keeps its last value, 0 at first.
	 */
	private Double jbzj = 0d; // 加盟商折扣
	private List<Goodsumit> productList = new ArrayList<Goodsumit>();
	private Goodsumit goodsuminfo = new Goodsumit();
	private SaleOrderInfo saleOrderinfo = new SaleOrderInfo();
	private Goodsity goodinfo = new Goodsity(); // 商品详情
	private String order_info; // Json数据
	private String amount = null; // 实际金额
	private String notify_url = null; // 回调地址
	private String serial_number = null; // 交易流水号

	/**
	 * Counts order replies with flag 1; while it is 0 the submit button creates the order,
	 * afterwards it reuses amount, notify_url and serial_number so the order is not posted again.
	 */
	private int confnums = 0;
	MyImageLoader imageLoader; // 图片加载
	private Address addrssinfo; // 收货地址
	private String city_id = null; // 城市编号
	private CityInfo cityInfo = null; // 城市
	private String goods_type; // 商品类型
	private String standard_flag; // 定金抵扣计算标准
	private String dynamic_code; // 动态码
	/**
	 * Mirrors the points switch; when false, setscore forces the deduction to 0.
	 */
	private boolean isCheck = true; // 是否使用积分
	private double scoremoney = 0.0;
	/**
	 * score is the point count sent with the order and drops to 0 when the switch is off; scores
	 * keeps the count received from the Intent and is what the labels show.
	 */
	private int score = 0;
	private int scores = 0;
	private double scoresmus; // 积分抵扣金额
	/**
	 * 1 leads to SaleConfirmActivity and 0 to PaySuccessActivity; any other value from the server
	 * makes intentconfirm do nothing.
	 */
	private int is_need_pay = 1; // 是否需要支付
	private String Small_img_app_url; // 商品图片地址
	private int pson;
	private Context context;
	private SlipButton use_integral_btn;
	private TextView integral_msg_tv;
	private RelativeLayout reim_btoom_rl;
	private RelativeLayout saleplacing_add_btn; // 收货地址增加按钮
	private RelativeLayout reim_conpon_rl; // 优惠券按钮
	private TextView reim_conpon_yhjje; // 优惠券金额
	private TextView reim_dpyh_tv; // 店铺优惠
	private Button saleplacing_zfqk_btn; // 支付全款按钮
	private Button saleplacing_zfyk_btn; // 支付定金按钮
	private Button saleplacing_tijiao_btn; // 提交订单按钮
	private TextView saleplacing_shifu_tv; // 价格
	private EditText reim_edi_text; // 订单附言
	private TextView reim_jbzk_tv; // 加盟商折扣
	private TextView reim_spqk_tv; // 商品全款
	private TextView reim_scroe_tv; // 积分折扣
	private TextView reim_middle_jbzk_tv; // 中部折扣
	private TextView saleplacing_dizhi_text; // 收货地址
	private TextView reim_sp_name; // 商品供应商
	private ImageView reim_good_url; // 商品图片
	private TextView reim_good_tilel; // 商品标题
	private TextView reim_good_spes; // 商品尺寸
	private TextView reim_good_quk; // 商品数量
	private TextView reim_good_sp; // 商品特价
	private TextView reim_good_dj; // 商品定金
	private LinearLayout reim_zffs_ll; // 支付方式
	private TextView reim_cpti_time; // 时间
	private TextView mtv_saleplacing_address; // 购物车收货地址

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: // 获取收货地址
				ResultES<List<Address>> resultaddress = (ResultES<List<Address>>) msg.obj;
				String flags = resultaddress.getInfoMap().get("flag").toString();
				if ("1".equals(flags)) {
					if (resultaddress.getResultList().size() > 0) {
						try {
							List<Address> homelists = resultaddress
									.getResultList();
							// Only the first address in the list becomes the default, through
							// SetAdress, which also sets address_id.
							addrssinfo = homelists.get(0);
							SetAdress(addrssinfo);

						} catch (Exception e) {
						}
					}

				}
				break;
			case 1: // 添加订单
				ResultES result = (ResultES) msg.obj;
				String infomps = result.getInfoMap().get("flag").toString();
				if ("1".equals(infomps)) {
					// Even with flag 1 the server may ask for a fresh login; the screen then opens
					// LoginActivity and closes itself.
					if (result.getInfoMap().containsKey("need_relogin")) {
						toastShortMsg("账号登陆异常，请重新登录");
						Intent i = new Intent(ReimBurseActivity.this,
								LoginActivity.class);
						startActivity(i);
						finish();
					} else {
						try {
							// Raised before the reply fields are parsed; from here on the submit
							// button calls intentconfirm instead of submitOrder.
							confnums++;
							amount = result.getInfoMap().get("amount")
									.toString();
							notify_url = result.getInfoMap().get("notify_url")
									.toString();
							serial_number = result.getInfoMap()
									.get("serial_number").toString();
							is_need_pay = Integer.parseInt(result.getInfoMap()
									.get("is_need_pay").toString());
							intentconfirm();
						} catch (Exception e) {
							// A missing or unparsable reply field lands here; the server's reason
							// is shown only if it sent one.
							Object reason = result.getInfoMap().get("reason");
							if (reason != null) {
								toastShortMsg(reason.toString());
							}
						}

					}
				} else {
					try {
						toastShortMsg(result.getInfoMap().get("reason")
								.toString());
					} catch (Exception e) {
					}

				}
				break;
			case 2: // 获取优惠券
				try {
					ResultES<List<Couponity>> resultscoupon = (ResultES<List<Couponity>>) msg.obj;
					String flag = resultscoupon.getInfoMap().get("flag")
							.toString();
					if ("1".equals(flag)
							&& resultscoupon.getResultList().size() > 0) {
						List<Couponity> couponlists = resultscoupon
								.getResultList();
						// Picks the first coupon whose consume_amount is strictly below the total.
						// Example: thresholds 100 and 50 with a total of 80 skip the first and
						// take the second; a total of exactly 50 takes neither and hides the
						// coupon row.
						for (int k = 0; k < couponlists.size(); k++) {
							if (Special_prices > couponlists.get(k)
									.getConsume_amount()) {
								couponity = couponlists.get(k);
								break;
							} else {
								couponity = null;
							}
						}
						if (couponity != null) {
							reim_conpon_yhjje
									.setText("-¥"
											+ couponity.getPar_value()
											+ "(满减)");
							// Writes the coupon id into the order object that submitOrder
							// serializes, then recomputes zhzk and redraws the prices.
							saleOrderinfo.setCoupon_id(couponity
									.getCoupon_id());
							check_coupon_id = couponity.getCoupon_id();
							par_value = couponity.getPar_value();
							reim_dpyh_tv.setText("-¥"
									+ String.valueOf(par_value) + "(满减)");
							setotal();
							reimindate();
						} else {
							reim_conpon_rl.setVisibility(View.GONE);
						}
					} else {
						reim_conpon_rl.setVisibility(View.GONE);
						reim_dpyh_tv.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					// Any failure, such as a null total or a missing flag, hides both coupon rows
					// instead of letting the exception escape.
					reim_conpon_rl.setVisibility(View.GONE);
					reim_dpyh_tv.setVisibility(View.GONE);
				}

				break;

			}
			// Runs after every message, so a reply of any kind closes the progress dialog; the
			// address reply calls it too, although GetAddress shows no dialog.
			handleErrorMsg(msg);
			dismissDialog();
		}
	};

	/**
	 * For goods_type "3" the total is used unchanged; for full payment the coupon value and the
	 * franchise discount are combined and then applied to the total via NumCalcUtil.calc. In
	 * deposit mode nothing is written.
	 */
	public void setotal() {
		if ("3".equals(goods_type)) {
			zhzk = Special_prices;
		} else {
			if (pay_type == 3) {
				double sjkk = NumCalcUtil.calc(par_value, jbzj, 1);
				zhzk = NumCalcUtil.calc(Special_prices, sjkk, 2);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reim_burse);
		setHeaderTitle("确认订单");
		// All setup (views, loading, price display) happens only when the network check passes;
		// otherwise the bare layout stays on screen.
		if (NetWorkUtils.CheckNetworkNoCancel(this)) {
			// Must run before reimindate and before any handler reply, because both write to the
			// views it binds.
			reiminit(); // 页面组件初始化
			cityInfo = SharedPreferencesUtils
					.readSharedPreferencesCity(getAppContext());
			if (cityInfo != null) {
				city_id = cityInfo.getCity_id();
			}
			// SetAdress needs context for the address name lookup, so it is set before GetAddress
			// starts.
			context = this;
			Intent intent = getIntent();
			imageLoader = new MyImageLoader(context);
			goodinfo = (Goodsity) intent.getSerializableExtra("gooddeta"); // 获取商品详情
			supplier_id = getIntent().getStringExtra("supplier_id"); // 获取供应商编号
			is_earnest_pay = getIntent().getIntExtra("is_earnest_pay", 0); // 是否支持定金
			scores = getIntent().getIntExtra("score", 0); // 积分
			// The switch starts on, so the whole balance is applied at first.
			score = scores;
			goods_type = getIntent().getStringExtra("goods_type"); // 商品类型
			supplier_name = getIntent().getStringExtra("supplier_name"); // 供应商名称
			standard_flag = getIntent().getStringExtra("standard_flag"); // 定金抵扣标准
			discount = getIntent().getDoubleExtra("discount", 0); // 加盟商折扣
			earnest = getIntent().getDoubleExtra("earnest", 0);
			Small_img_app_url = getIntent().getStringExtra("small_img_app_url");
			loginUserInfo = SharedPreferencesUtils
					.readSharedPreferencesUsera(getAppContext());
			if (loginUserInfo != null) {
				if (loginUserInfo.getUser_id() != null) {
					dynamic_code = loginUserInfo.getDynamic_code(); // 获取动态码
					user_id = loginUserInfo.getUser_id(); // 获取用户编号
				}
			}
			GetAddress();
			// The single goods id followed by a comma, e.g. goods 42 gives "42,"; it is used for
			// the coupon query and passed to the coupon screen.
			product_ids = new StringBuilder()
					.append(String.valueOf(goodinfo.getGoods_id())).append(",")
					.toString();
			// Goods of type "3" need no coupon, address or pay-mode choice; reimindate hides those
			// rows.
			if (!"3".equals(goods_type)) {
				GetGoodcoupon();
			}
			// The coupon reply is handled only after onCreate returns, so this call has already
			// set Special_prices when the handler compares against it.
			reimindate();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The type argument receives pay_type, not a separate flag: 1 means deposit, where the shown
	 * price is the computed total deposit. Any other value shows the full amount minus points.
	 */
	public void setscore(int score, int type) {
		// Refreshes zhzk first so the cap below uses the current coupon and discount.
		setotal(); // 计算合计
		// Money value of the points, shown in the message as the amount they offset.
		double scoresnums1 = NumCalcUtil.calc((double) score, 0.01, 3);
		if (pay_type == 1) {
			if (isCheck == false) {
				scoresmus = 0;
			} else {
				// In deposit mode, points worth more than zhzk are limited to zhzk combined with
				// earnest through calc mode 2, the same mode used below to take the points off the
				// total.
				if (scoresnums1 > zhzk) {
					scoresmus = NumCalcUtil.calc(zhzk, earnest, 2);
				} else {
					scoresmus = scoresnums1;
				}
			}
		} else {
			if (isCheck == false) {
				scoresmus = 0;
			} else {
				// For full payment the deduction is capped at zhzk itself.
				if (scoresnums1 > zhzk) {
					scoresmus = zhzk;
				} else {
					scoresmus = scoresnums1;
				}
			}
		}

		// A zero deduction, from the switch being off or from having no points, hides the points
		// line.
		if (scoresmus == 0) {
			reim_scroe_tv.setVisibility(View.GONE);
			integral_msg_tv.setText("可用" + scores + "积分,抵用0元");
		} else {
			integral_msg_tv.setText("可用" + scores + "积分,抵用" + scoresmus + "元");
			reim_scroe_tv.setVisibility(View.VISIBLE);
			reim_scroe_tv.setText("-¥" + scoresmus + "(积分)");
		}
		// In deposit mode earnests is printed without the points deduction, and destr keeps its
		// last full-payment value.
		if (type == 1) {
			saleplacing_shifu_tv.setText("¥" + earnests);
		} else {
			destr = NumCalcUtil.calc(zhzk, scoresmus, 2);
			saleplacing_shifu_tv.setText("¥" + destr); // 全款减积分
		}

	}

	public void reiminit() {
		// Binds every view and attaches the listeners; full payment is highlighted by default to
		// match the initial pay_type 3.
		use_integral_btn = (SlipButton) findViewById(R.id.comfirm_slipbuttn);
		integral_msg_tv = (TextView) findViewById(R.id.comfirm_integral_msg_tv); // 使用积分文字提示
		use_integral_btn.setCheck(true);
		reim_cpti_time = (TextView) findViewById(R.id.reim_top_text);
		saleplacing_add_btn = (RelativeLayout) findViewById(R.id.rl_reim_placingaddd);
		saleplacing_dizhi_text = (TextView) findViewById(R.id.tv_reim_nameandmibil);
		mtv_saleplacing_address = (TextView) findViewById(R.id.tv_reim_address);
		reim_sp_name = (TextView) findViewById(R.id.reim_sp_name_tv);
		reim_good_url = (ImageView) findViewById(R.id.reim_goods_tp);
		reim_good_tilel = (TextView) findViewById(R.id.reim_good_titel);
		reim_good_spes = (TextView) findViewById(R.id.reim_good_spes_tv);
		reim_good_quk = (TextView) findViewById(R.id.reim_good_qut_tv);
		reim_good_sp = (TextView) findViewById(R.id.reim_good_sp_tv);
		reim_good_dj = (TextView) findViewById(R.id.reim_good_el_tv);
		reim_conpon_rl = (RelativeLayout) findViewById(R.id.reim_yhj_rl);
		reim_conpon_yhjje = (TextView) findViewById(R.id.reim_pavar_tv);
		reim_edi_text = (EditText) findViewById(R.id.reim_goods_ly_et);
		reim_middle_jbzk_tv = (TextView) findViewById(R.id.reim_goods_discount_tv); // 中部折扣显示
		reim_spqk_tv = (TextView) findViewById(R.id.tv_reim_spqk);
		reim_dpyh_tv = (TextView) findViewById(R.id.tv_reim_dpyh);
		reim_jbzk_tv = (TextView) findViewById(R.id.tv_reim_jbzk);
		reim_scroe_tv = (TextView) findViewById(R.id.reim_integral_tv); // 积分折扣
		reim_zffs_ll = (LinearLayout) findViewById(R.id.reim_zffs_ll);
		reim_btoom_rl = (RelativeLayout) findViewById(R.id.reim_bttom_rl);
		saleplacing_tijiao_btn = (Button) findViewById(R.id.btn_reim_submit);
		saleplacing_zfqk_btn = (Button) findViewById(R.id.reim_zhifuqk_btn);
		saleplacing_zfyk_btn = (Button) findViewById(R.id.reim_zhifudj_btn);
		saleplacing_shifu_tv = (TextView) findViewById(R.id.tv_reim_shifu);
		saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3); // 默认选中全款
		saleplacing_zfqk_btn.setTextColor(getResources().getColor(
				R.color.app_text_red));
		// Switching points off sets score to 0, which is also the point count AddSaleOrder sends;
		// switching on restores the full balance.
		use_integral_btn.SetOnChangedListener(new SlipButton.OnChangedListener() {

			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState == false) {
					isCheck = false;
					score = 0;
					setscore(score, pay_type);
				} else {
					isCheck = true;
					score = scores;
					setscore(score, pay_type);
				}

			}
		});
		// Opens the coupon list with the total, product ids and current choice; the pick comes
		// back in onActivityResult under request and result code 2.
		reim_conpon_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent reiminit = new Intent(ReimBurseActivity.this,
						CouPonListActivity.class);
				reiminit.putExtra("Special_prices", Special_prices); // 传递商品合计金额
				reiminit.putExtra("product_ids", product_ids);
				reiminit.putExtra("check_coupon_id", check_coupon_id);
				reiminit.putExtra("position", 1);
				startActivityForResult(reiminit, 2);
			}
		});
		// shape3 with red text marks the chosen pay mode, and shape4 with grey text marks the
		// other.
		saleplacing_zfqk_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay_type = 3; // 全款
				saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape3);
				saleplacing_zfqk_btn.setTextColor(getResources().getColor(
						R.color.app_text_red));
				saleplacing_zfyk_btn.setBackgroundResource(R.drawable.shape4);
				saleplacing_zfyk_btn.setTextColor(getResources().getColor(
						R.color.app_text_bbb));
				setotal();
				setscore(scores, pay_type); // 计算积分抵扣
			}
		});
		saleplacing_zfyk_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay_type = 1; // 定金
				saleplacing_zfyk_btn.setBackgroundResource(R.drawable.shape3);
				saleplacing_zfyk_btn.setTextColor(getResources().getColor(
						R.color.app_text_red));
				saleplacing_zfqk_btn.setBackgroundResource(R.drawable.shape4);
				saleplacing_zfqk_btn.setTextColor(getResources().getColor(
						R.color.app_text_bbb));
				// This text is overwritten right away by setscore, which prints earnests
				// without the colon.
				saleplacing_shifu_tv.setText("¥:" + String.valueOf(earnests));
				setotal();
				setscore(scores, pay_type); // 计算积分抵扣
			}
		});
		// The address pick comes back in onActivityResult under request and result code 1.
		saleplacing_add_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReimBurseActivity.this,
						AddressActivity.class);
				intent.putExtra("fromType", 1);
				startActivityForResult(intent, 1);
			}
		});
		saleplacing_tijiao_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Goods of type "3" skip the address check.
				if ("3".equals(goods_type)) { // 无需收货地址的商品
					if (confnums == 0) {
						submitOrder();
					} else { // 跳转到支付界面
						intentconfirm();
					}
				} else {
					// address_id can be null when the address screen returned no addressid extra,
					// so both an empty and a null value block submission.
					if ("".equals(address_id) || address_id == null) {
						toastMsg("你还没有选择收货地址");
					} else {
						// After an order reply has arrived, tapping again goes straight to payment
						// with the saved serial_number instead of posting a second order.
						if (confnums == 0) {
							submitOrder();
						} else { // 跳转到支付界面
							intentconfirm();
						}
					}
				}
			}
		});

	}

	/**
	 * Both branches close this screen so it cannot be submitted again.
	 */
	private void intentconfirm() {
		if (is_need_pay == 1) { // 支付
			Intent intent = new Intent(ReimBurseActivity.this,
					SaleConfirmActivity.class);
			intent.putExtra("confrimfromid", 1);
			intent.putExtra("amount", amount);
			intent.putExtra("notify_url", notify_url);
			intent.putExtra("serial_number", serial_number);
			startActivity(intent);
			finish();
		} else if (is_need_pay == 0) { // 不支付
			Intent comfirminit = new Intent(ReimBurseActivity.this,
					PaySuccessActivity.class);
			startActivity(comfirminit);
			finish();
		}

	}

	/**
	 * Recomputes all display values from goodinfo and the Intent extras. It is called from
	 * onCreate, after an automatic coupon and after a coupon pick, and it always ends in setscore
	 * so the amount to pay is painted last.
	 */
	private void reimindate() {
		// 显示商品图片
		imageLoader.DisplayImage(Small_img_app_url, reim_good_url);
		Double spec = Double.parseDouble(goodinfo.getSpecial_price());
		double nums = goodinfo.getQuantity().intValue();
		Special_prices = NumCalcUtil.calc(spec, nums, 3);
		// Temporary; setscore at the end overwrites this text with the amount to pay.
		saleplacing_shifu_tv.setText("¥" + Special_prices);
		reim_sp_name.setText(supplier_name); // 供应商名称
		reim_good_tilel.setText(goodinfo.getGoods_title());
		String specsStr = "";
		List<Specs> specsList = goodinfo.getSpecs();
		if (specsList.size() > 0) {
			// Builds "name:value;" per spec, e.g. color red and size L give "color:red;size:L;".
			for (int i = 0; i < specsList.size(); i++) {
				specsStr += specsList.get(i).getSpec_name() + ":"
						+ specsList.get(i).getSpec_value() + ";";
			}
		}
		// This check uses the goods' own type from goodinfo, while the rows below follow
		// goods_type from the Intent.
		if ("2".equals(goodinfo.getGoods_type())) {
			reim_good_spes.setText(goodinfo.getGoods_num());
		} else {
			reim_good_spes.setText(specsStr); // 商品尺寸
		}
		reim_good_quk.setText("数量x" + goodinfo.getQuantity()); // 商品数量
		reim_good_sp.setText("单价:¥" + goodinfo.getSpecial_price()); // 商品单价
		// When deposit is not supported, earnests stays 0 and the deposit button keeps the
		// visibility set in the layout.
		if (is_earnest_pay == 1) { // 支持定金
			reim_good_dj.setText("定金:¥" + earnest); // 商品定金
			saleplacing_zfyk_btn.setVisibility(View.VISIBLE);
			if ("0".equals(standard_flag)) { // 全抵
				earnests = earnest;
			} else {
				earnests = NumCalcUtil.calc(earnest, nums, 3);
			}
		}
		if ("3".equals(goods_type)) {
			reim_conpon_rl.setVisibility(View.GONE); // 优惠券不显示
			saleplacing_add_btn.setVisibility(View.GONE); // 配送地址不显示
			reim_zffs_ll.setVisibility(View.GONE); // 支付方式不显示
			reim_cpti_time.setText("请于15分钟内支付，逾期订单将取消!"); // 显示时间
		} else {
			// Example: discount 0.85 gives zkl = Math.round(85.0) = 85, shown as "85折"; a discount
			// of 0, or of 1 and above, leaves jbzj and both labels untouched.
			if ((discount < 1) && (discount > 0)) {
				jbzj = NumCalcUtil.calc(Special_prices, 1 - discount, 3); // 加盟商折扣金额
				int zkl = (int) (Math.round(discount * 100) / 1); // 折扣率
				reim_jbzk_tv.setText("-¥" + jbzj + "(" + zkl + "折)");
				reim_middle_jbzk_tv.setText(new StringBuilder().append(zkl)
						.append("折").toString());
			}
			reim_cpti_time.setText("请于2小时内支付，逾期订单将取消!"); // 显示时间
			reim_spqk_tv.setText("全款:¥" + Special_prices); // 全款
		}
		if (scores == 0) {
			use_integral_btn.setVisibility(View.GONE); // 隐藏积分按钮
		}
		// Passes the full balance; when the switch is off, isCheck still forces a zero deduction.
		setscore(scores, pay_type);
	}

	/**
	 * Collects the note, goods id and quantity into the reused goodsuminfo and saleOrderinfo
	 * (whose coupon id was set earlier), then serializes a one-element list to JSON for
	 * AddSaleOrder.
	 */
	private void submitOrder() {
		message = reim_edi_text.getText().toString();
		List<SaleOrderInfo> saleOrderitys = new ArrayList<SaleOrderInfo>();
		goodsuminfo.setGoods_id(goodinfo.getGoods_id());
		goodsuminfo.setQuantity(goodinfo.getQuantity());
		// Each call rebuilds the same productList. A resubmission only happens when confnums is
		// still 0, meaning the earlier attempt failed, and the list then holds a single entry.
		productList.clear();
		productList.add(goodsuminfo);
		saleOrderinfo.setSupplier_id(supplier_id);
		saleOrderinfo.setSupplier_name(supplier_name);
		saleOrderinfo.setProductList(productList);
		message = reim_edi_text.getText().toString();
		saleOrderinfo.setMessage(message);
		saleOrderitys.add(saleOrderinfo);
		Gson gson = new Gson();
		order_info = gson.toJson(saleOrderitys);
		AddSaleOrder();
	}

	/**
	 * 设置收货地址
	 * 
	 * @param addresinfo
	 */
	public void SetAdress(Address addresinfo) {
		// address_id is what the submit check and AddSaleOrder use; AddressXMLTool turns the
		// province, city and district values into names, and the street address is appended.
		address_id = addresinfo.getAddress_id();
		saleplacing_dizhi_text.setText("收货人:" + addresinfo.getRecipients()
				+ "    电话:" + addresinfo.getMobile());
		mtv_saleplacing_address.setText("收货地址:"
				+ AddressXMLTool.getStrFromAddressXML(context,
						addresinfo.getProvince(), addresinfo.getCity(),
						addresinfo.getDistrict()) + addresinfo.getAddress());
	}

	/**
	 * 添加订单
	 */
	private void AddSaleOrder() {
		// The handler closes this dialog when the reply or the error message arrives.
		showDialog();
		new Thread() {
			@Override
			public void run() {
				AppContext ac = getAppContext();
				try {
					// Blocking network call off the main thread; the reply goes to handler case 1,
					// and an AppException goes through sendErrorMsg.
					ResultES result = ac.AddSaleOrders(user_id, address_id,
							pay_type, dynamic_code, order_info, city_id, score);
					Message msg = handler.obtainMessage(1);
					msg.obj = result;
					msg.sendToTarget();
				} catch (AppException e) { // 返回错误信息
					sendErrorMsg(handler, e);
				}
			}

		}.start();
	}

	/**
	 * 获取收货地址
	 */
	private void GetAddress() {
		// Shows no dialog; the reply goes to handler case 0.
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					ResultES<List<Address>> results = ac
							.getAddressList(user_id);
					Message msg = handler.obtainMessage(0);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e); // 返回错误信息
				}
			}
		}.start();
	}

	/**
	 * 获取优惠券
	 */
	private void GetGoodcoupon() {
		showDialog();
		new Thread() {
			@Override
			public void run() {
				try {
					AppContext ac = getAppContext();
					// The reply goes to handler case 2, which picks a coupon automatically.
					ResultES<List<Couponity>> results = ac.getGoodsCoupon(
							user_id, product_ids);
					Message msg = handler.obtainMessage(2);
					msg.obj = results;
					msg.sendToTarget();
				} catch (AppException e) {
					sendErrorMsg(handler, e); // 返回错误信息
				}
			}
		}.start();
	}

	/**
	 * 页面跳转回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike SetAdress, this shows the returned address text as given, without the
		// AddressXMLTool lookup.
		if (requestCode == 1 && resultCode == 1) { // 选择地址
			String name = data.getStringExtra("name");
			String address = data.getStringExtra("address");
			String phone = data.getStringExtra("phone");
			address_id = data.getStringExtra("addressid");
			saleplacing_dizhi_text.setText("收货人:" + name + "    电话:" + phone);
			mtv_saleplacing_address.setText("收货地址:" + address);
		} else if (requestCode == 2 && resultCode == 2) { // 选择优惠券
			use_integral_btn.setCheck(true);
			pson = data.getIntExtra("position", 0); // 第几条
			String coupon_id = data.getStringExtra("coupon_id"); // 优惠券编号
			Double consume_amount = data.getDoubleExtra("consume_amount", 0); // 使用满足价格
			par_value = data.getDoubleExtra("par_value", 0); // 面额值
			saleOrderinfo.setCoupon_id(coupon_id); // 优惠券编号
			check_coupon_id = coupon_id;
			// "0" marks no coupon: the discount line is hidden and par_value is reset, so setotal
			// applies no coupon.
			if ("0".equals(coupon_id)) {
				reim_conpon_yhjje.setText("不使用优惠券");
				reim_dpyh_tv.setVisibility(View.GONE);
				par_value = 0d;
			} else {
				reim_conpon_yhjje.setText("-¥" + par_value + "(满减)");
				reim_dpyh_tv.setText("-¥" + par_value + "(满减)");
				reim_dpyh_tv.setVisibility(View.VISIBLE);
			}
			// Recomputes zhzk and redraws every price, the points line and the amount to pay with
			// the new coupon value.
			setotal();
			reimindate();
		}
	}
}
