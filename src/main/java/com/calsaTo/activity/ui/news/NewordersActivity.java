/*
 * Collects an order number, a deposit amount, a total amount and two images (an order photo and a
 * payment photo), then checks them before a save. The "DrawActivity" intent extra picks an entry
 * mode that decides which form sections are hidden, and mode 1 pre-fills the fields from an
 * OrderList extra. Each image comes from the camera or the gallery. Gallery picks go through a
 * crop step first. Every image is shown as a preview, Base64-encoded into a field, and marks its
 * slot as filled. The field i links each dialog choice to the later onActivityResult call, and a
 * Handler turns Result messages into a toast or a move to another screen.
 */
package com.calsaTo.activity.ui.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.ui.homexpo.LuckyDrawActivity;
import com.calsaTo.activity.ui.userCenter.MemberActivity;
import com.calsaTo.common.image.PhotoCode;
import com.calsaTo.common.image.PhotoUtil;
import com.calsaTo.common.utils.FormatTools;
import com.calsaTo.common.utils.ImageUtils;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.model.entity.OrderList;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.UserPassword;

import java.io.File;

public class NewordersActivity extends BasesActivity implements
		View.OnClickListener {

	private LinearLayout ll_neworder_ordernumbers;
	private LinearLayout ll_neworder_moneynumbers;
	private LinearLayout ll_neworder_ordertakes;
	private LinearLayout ll_neworder_orderverify;
	/**
	 * The two amount fields are parsed with Integer.parseInt on save, so they must hold whole
	 * numbers.
	 */
	private EditText orderNumber, money, totalMoneys;
	private ImageView orderImg, payImg;
	private EditText ext_neworder_mobile, ext_neworder_verify;
	private Button Btn_neworder_verify;
	private String access_token, client_secret, userid;
	/**
	 * Copies of the three text fields, taken again on every save click.
	 */
	private String number, mon, tolmon;
	/**
	 * Base64 of the latest order image and payment image; each new image for a slot overwrites its
	 * string.
	 */
	private String base64, basePay64;
	/**
	 * Entry mode from the intent, or -1 when the extra is missing; onCreate and ordersavas both
	 * branch on it.
	 */
	Integer id;
	OrderList list;
	/**
	 * Image slot of the pending request: 0 for the order image, 1 for the payment image. It is set
	 * in the chooser dialog before launching, and read in onActivityResult because both slots
	 * share the CAMERA and GALLERY request codes.
	 */
	Integer i;

	private UserPassword password;
	private Button save;
	private TextView tv_neworder_hint;
	Bitmap image1, image2;
	/**
	 * A flag becomes true only once its slot's image has been decoded; a save needs both.
	 */
	boolean orderFlag = false;
	boolean payFlag = false;

	/**
	 * IMAGE_PAY_NAME and IMAGE_NAME_PAY hold the same name. The first is used under
	 * PhotoCode.PHOTO_DIR for camera output and the second under the external storage root for
	 * crop output.
	 */
	class IMAGE {
		// 拍照
		public static final int CAMERA = 1002;
		// crop
		public static final int CROP = 1003;
		// 相册
		public static final int GALLERY = 1001;
		// 裁剪支付图片
		public static final int PAY = 1004;
		// 支付拍照临时文件
		public static final String IMAGE_TMP_NAME = "tmp.jpg";
		// 裁剪后的订单图片
		public static final String IMAGE_NAME = "user.jpg";
		// 订单拍照文件
		public static final String IMAGE_PAY_NAME = "pay.jpg";
		// 裁剪后的支付图片
		public static final String IMAGE_NAME_PAY = "pay.jpg";

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_draw);
		neworderinit();

		// 区分从哪个页面进入
		id = getIntent().getIntExtra("DrawActivity", -1);
		// 各自列表
		list = (OrderList) getIntent().getSerializableExtra("list");
		// Mode 1 expects a "list" extra; if it is missing, list.getOrderid() throws
		// NullPointerException. The order number is copied in and locked so it cannot be edited.
		if (id == 1) {

			setHeaderTitle("");
			// 8 is the value of View.GONE, so hidden sections take no layout space.
			ll_neworder_ordernumbers.setVisibility(8);
			ll_neworder_ordertakes.setVisibility(8);
			ll_neworder_orderverify.setVisibility(8);
			orderNumber.setText(list.getOrderid());
			money.setText(list.getEarnest());
			totalMoneys.setText(list.getTotal());
			orderNumber.setEnabled(false);

		} else if (id == 2) {
			ll_neworder_ordernumbers.setVisibility(8);
			ll_neworder_ordertakes.setVisibility(8);
			ll_neworder_moneynumbers.setVisibility(8);
			setHeaderTitle("");
		} else if (id == 3) {

			ll_neworder_ordernumbers.setVisibility(8);
			ll_neworder_orderverify.setVisibility(8);
			ll_neworder_moneynumbers.setVisibility(8);
			setHeaderTitle("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		} else {
			// The default branch, which includes -1, hides the hint and the verification section.
			tv_neworder_hint.setVisibility(8);
			ll_neworder_orderverify.setVisibility(8);
			setHeaderTitle("");

		}
		// 获取用户登录本地信息
		password = SharedPreferencesUtils.readSharedPreferences(getAppContext());
		// Login data is read once per creation; client_secret takes the stored MAC address value.
		access_token = password.getAccess_token();
		client_secret = password.getMacaddress();
		userid = password.getUserid();

	}

	/**
	 * Must run after setContentView, because onCreate changes these views right after. Only the
	 * two image views and the save button are routed to onClick.
	 */
	private void neworderinit() {
		tv_neworder_hint = (TextView) findViewById(R.id.tv_neworder_hint);
		ll_neworder_ordernumbers = (LinearLayout) findViewById(R.id.ll_neworder_ordernumbers);
		ll_neworder_moneynumbers = (LinearLayout) findViewById(R.id.ll_order_moneynembers);
		ll_neworder_ordertakes = (LinearLayout) findViewById(R.id.ll_neworder_takephoto);
		ll_neworder_orderverify = (LinearLayout) findViewById(R.id.ll_neworder_moblieverification);
		orderNumber = (EditText) findViewById(R.id.order_numbers);
		money = (EditText) findViewById(R.id.money_order);
		totalMoneys = (EditText) findViewById(R.id.total_momey_down);
		orderImg = (ImageView) findViewById(R.id.photo_order);
		payImg = (ImageView) findViewById(R.id.photo_post);
		ext_neworder_mobile = (EditText) findViewById(R.id.ext_neworder_mobile);
		ext_neworder_verify = (EditText) findViewById(R.id.ext_neworder_verification);
		Btn_neworder_verify = (Button) findViewById(R.id.btn_neworder_verify_btn);
		save = (Button) findViewById(R.id.order_saves);

		orderImg.setOnClickListener(this);
		payImg.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// This local id is the clicked view's id and hides the entry-mode field.
		int id = v.getId();
		if (id == R.id.photo_order) {
			PhotoOrder();
		} else if (id == R.id.photo_post) {
			PhotoPaying();
		} else if (id == R.id.order_saves) {
			ordersavas();
		}
	}

	private void ordersavas() {
		number = orderNumber.getText().toString();
		mon = money.getText().toString();
		tolmon = totalMoneys.getText().toString();

		// Both branches apply the same checks, in this order: non-empty text, both images, then
		// deposit against total.
		if (id != 1) {
			/* 判断是否为空 */
			if (!"".equals(number) && !"".equals(mon) && !"".equals(tolmon)) {
				/* 判断是否选取图片 */
				if (orderFlag && payFlag) {
					// For example, mon "500" and tolmon "300" gives 500 > 300, so a toast is
					// shown; "300" and "300" passes on to showDialog. Input such as "12.5" makes
					// parseInt throw NumberFormatException.
					if (Integer.parseInt(mon) > Integer.parseInt(tolmon)) {
						toastMsg("");
					} else {
						showDialog();
					}
				} else {
					toastMsg("");
				}
			} else {
				toastMsg("");
			}

		} else {
			/* 判断是否为空 */
			if (!"".equals(number) && !"".equals(mon) && !"".equals(tolmon)) {
				if (orderFlag && payFlag) {
					if (Integer.parseInt(mon) > Integer.parseInt(tolmon)) {
						toastMsg("");
					} else {
						showDialog();
					}
				} else {
					toastMsg("");
				}
			} else {
				toastMsg("");
			}

		}

	}

	/**
	 * 订单
	 */
	private void PhotoOrder() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.user_info_img_selector,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						Intent intent = new Intent();
						// Marks the pending result as belonging to the order slot before any
						// activity starts.
						i = 0;
						if (item == 0) {
							try {
								// A failure here is only printed; the camera is still launched.
								PhotoUtil.createFile(PhotoCode.PHOTO_DIR,
										IMAGE.IMAGE_PAY_NAME);
							} catch (Exception e) {
								e.printStackTrace();
							}
							intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// With EXTRA_OUTPUT the camera writes the image to this file, so
							// onActivityResult reads the file instead of the intent data.
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(PhotoCode.PHOTO_DIR
											+ IMAGE.IMAGE_PAY_NAME)));
							startActivityForResult(intent, IMAGE.CAMERA);
						} else {
							// The gallery returns a content Uri in the result intent, which is
							// then passed to a crop request.
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent, IMAGE.GALLERY);
						}
					}
				});
		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(true);
		alert.show();
	}

	/**
	 * 支付
	 */
	private void PhotoPaying() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(R.array.user_info_img_selector,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						Intent intent = new Intent();
						// Marks the pending result as belonging to the payment slot.
						i = 1;
						if (item == 0) {
							try {
								PhotoUtil.createFile(PhotoCode.PHOTO_DIR,
										IMAGE.IMAGE_TMP_NAME);
							} catch (Exception e) {
								e.printStackTrace();
							}
							intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(PhotoCode.PHOTO_DIR
											+ IMAGE.IMAGE_TMP_NAME)));
							startActivityForResult(intent, IMAGE.CAMERA);
						} else {
							intent.setType("image/*");
							intent.setAction(Intent.ACTION_GET_CONTENT);
							startActivityForResult(intent, IMAGE.GALLERY);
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
		// A cancelled or failed result is ignored, so the previous preview, Base64 string and flag
		// stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case IMAGE.GALLERY: {
				// Order picks are cropped under request code CROP and payment picks under PAY,
				// which decides the case that handles the cropped file.
				if (i == 0) {
					Uri uri = data.getData();
					cropImage(uri);
				} else {
					Uri uri = data.getData();
					cropImagePay(uri);

				}
			}
				break;
			case IMAGE.CAMERA: {
				if (i == 0) {
					// The first read passes 4; the read below, with 2, replaces it only when the
					// size check is under 895000.
					Bitmap photo = PhotoUtil.getBitmapFromLocal(PhotoCode.PHOTO_DIR
							+ IMAGE.IMAGE_PAY_NAME, 4);

					// 图片较小时以更高精度重新读取
					if (ImageUtils.getBitmapsize(photo) < 895000) {
						photo = PhotoUtil.getBitmapFromLocal(PhotoCode.PHOTO_DIR
								+ IMAGE.IMAGE_PAY_NAME, 2);
					}
					// A null bitmap leaves orderFlag unchanged, so a save still asks for an image.
					if (photo != null) {
						orderImg.setImageBitmap(photo);
						byte[] b = FormatTools.getInstance().Bitmap2Bytes(
								photo);
						base64 = FormatTools.encodeByte(b);

						orderFlag = true;
					}

				} else {
					// The payment camera image is read only once, with factor 4.
					Bitmap photo = PhotoUtil.getBitmapFromLocal(PhotoCode.PHOTO_DIR
							+ IMAGE.IMAGE_TMP_NAME, 4);
					if (photo != null) {
						payImg.setImageBitmap(photo);
						byte[] bt = FormatTools.getInstance().Bitmap2Bytes(
								photo);
						basePay64 = FormatTools.encodeByte(bt);
						payFlag = true;
					}
				}
			}
				break;
			case IMAGE.CROP: {
				// Reads the file that cropImage asked the crop activity to write under the
				// external storage root.
				Bitmap bitmap = ImageUtils
						.getBitmapByPath(Environment.getExternalStorageDirectory() + "/"
								+ IMAGE.IMAGE_NAME);
				orderImg.setImageBitmap(bitmap);
				byte[] b = FormatTools.getInstance().Bitmap2Bytes(bitmap);
				base64 = FormatTools.encodeByte(b);

				orderFlag = true;
			}
				break;
			case IMAGE.PAY: {
				// Reads the file written by cropImagePay.
				Bitmap bitmap = ImageUtils
						.getBitmapByPath(Environment.getExternalStorageDirectory() + "/"
								+ IMAGE.IMAGE_NAME_PAY);
				payImg.setImageBitmap(bitmap);
				byte[] bt = FormatTools.getInstance().Bitmap2Bytes(bitmap);
				basePay64 = FormatTools.encodeByte(bt);
				payFlag = true;
			}
				break;
			}
		}
	}

	/**
	 * Requests a 12:16 crop scaled to 900 by 1300, written to IMAGE_NAME, and returned under code
	 * CROP.
	 */
	private void cropImage(Uri uri) {
		File finalFile = new File(Environment.getExternalStorageDirectory(),
				IMAGE.IMAGE_NAME);

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("aspectX", 12);
		intent.putExtra("aspectY", 16);
		intent.putExtra("outputX", 900);
		intent.putExtra("outputY", 1300);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(finalFile));

		startActivityForResult(intent, IMAGE.CROP);
	}

	private void cropImagePay(Uri uri) {
		File finalFile = new File(Environment.getExternalStorageDirectory(),
				IMAGE.IMAGE_NAME_PAY);

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// Same as cropImage apart from this extra and the PAY request code and output file.
		intent.putExtra("crop", "false");
		intent.putExtra("aspectX", 12);
		intent.putExtra("aspectY", 16);
		intent.putExtra("outputX", 900);
		intent.putExtra("outputY", 1300);

		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(finalFile));

		startActivityForResult(intent, IMAGE.PAY);
	}

	/**
	 * A Handler built with no Looper argument is bound to the thread that constructs the activity.
	 * msg.what chooses the case, and msg.obj must be a Result.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Cases 0 and 2 act the same way. Code 0 shows a toast and returns to
			// LuckyDrawActivity; any other code shows the server message.
			case 0:
				dismissDialog();
				Result result = (Result) msg.obj;
				if (result.getCodes() == 0) {
					toastShortMsg("");
					Intent intent = new Intent(NewordersActivity.this,
							LuckyDrawActivity.class);
					// CLEAR_TOP removes the activities above an existing LuckyDrawActivity in the
					// task instead of stacking a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();

				} else {
					toastMsg(result.getMessage().toString());
				}
				break;
			// Code 0 keeps the user here. Any other code closes this screen and opens
			// MemberActivity with fromType 1.
			case 1:
				Result memberResult = (Result) msg.obj;
				dismissDialog();
				if (memberResult.getCodes() == 0) {
				} else {
					finish();
					toastShortMsg("");
					Intent intent = new Intent(NewordersActivity.this,
							MemberActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("fromType", 1);
					startActivity(intent);
				}
				break;
			// 编辑订单
			case 2:
				Result editOrderResult = (Result) msg.obj;
				dismissDialog();
				if (editOrderResult.getCodes() == 0) {
					toastShortMsg("");
					Intent intent = new Intent(NewordersActivity.this,
							LuckyDrawActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					toastMsg(editOrderResult.getMessage().toString());
				}
				break;
			}
		}
	};
}
