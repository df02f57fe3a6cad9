/*
 * Full-screen image viewer that fits a downloaded bitmap to the screen and lets the user drag it
 * with one finger or pinch-zoom it with two. init first shows a placeholder under a matrix sized
 * from the launcher icon, then starts an async load; when a bitmap arrives, that matrix is undone,
 * the image is fitted by width or by height, and the fitted matrix is kept in matrixInit. onTouch
 * rebuilds the shared matrix from savedMatrix plus the current gesture, boundary() re-centres or
 * pulls the edges back, and minZoom() snaps back to matrixInit when a two-finger gesture ends
 * smaller than the fit. bt must hold the bitmap on screen, because boundary and minZoom measure
 * it.
 */
package com.calsaTo.activity.ui.homexpo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.common.base.AsyncTextImage;

public class ImageZoom extends BasesActivity implements View.OnTouchListener {
	private String ImageUrl;
	ImageView imageView = null;
	private Matrix matrixInit = new Matrix(); // 初始化图片的矩阵
	private Matrix matrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * Both start as the window size in pixels, but the load callback may replace one of them with
	 * the fitted image size; boundary treats these values as the area the image should fill.
	 */
	private float widthScreen;// 图片宽度尺寸
	private float heightScreen; // 图片高度尺寸
	private float scaleDefault;// 初始时图片放大或者缩小比例
	private float verDistance;// 图片到垂直边的距离
	/**
	 * minZoom compares this with == against the two constants; only those constants are ever
	 * assigned, so reference equality matches.
	 */
	private String flag;// 标志图片是垂直方向还是水平方向显示的
	private String url;
	private final String verticalFlag = "VERTICAL";// 图片垂直显示的标志
	private final String horizontalFlag = "HORIZONTAL";// 图片水平显示的标志

	// 三种状态
	static final int NONE = 0;// 不进行任何操作
	static final int DRAG = 1;// 拖动
	static final int ZOOM = 2; // 放大或者缩小
	int mode = NONE;
	// 存储手机的坐标
	PointF start = new PointF();
	// 存储图片的中点的坐标
	PointF mid = new PointF();
	public Bitmap bt = null;// 获取图片的长度和宽度 拖动所需变量
	/**
	 * Finger spacing when the second finger went down; the zoom factor is the current spacing
	 * divided by this.
	 */
	float oldDist = 1f;// 原始的两点之间的距离
	float Scale = 1f;
	float Scale_fally = 1f;
	float peak_X = 0.0f, peak_Y = 0f;
	float imgWidth;
	float imgHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_image_zoom);// 引入图片内容
		TextView guanbi = (TextView) findViewById(R.id.guangbitu_text);
		guanbi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		init();
	}

	// 初始化数据以及将图片放入ImageView中
	private void init() {
		DisplayMetrics DM = new DisplayMetrics();// DisplayMetrics是一个描述普通信息的结构，例如屏幕密度、宽高。
		this.getWindowManager().getDefaultDisplay().getMetrics(DM);// 取得窗口属性
		widthScreen = DM.widthPixels;// 窗口的宽度
		heightScreen = DM.heightPixels;// 窗口高度
		imageView = (ImageView) this.findViewById(R.id.imagezoom);// 获得Imageview对象
		imageView.setImageBitmap(BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.home_big_icon)));

		bt = BitmapFactory.decodeStream(getResources().openRawResource(
				R.drawable.ic_launcher));// 获得图片资源
		// The first matrix is sized from bt, the launcher icon, not from the home_big_icon bitmap
		// shown. Example: a 1080x1920 screen and a 144x144 icon give scaleDefault 7.5 and
		// verDistance 960 - 540 = 420.
		scaleDefault = (float) (widthScreen / bt.getWidth());
		verDistance = ((heightScreen / 2) - (bt.getHeight() * scaleDefault / 2));
		matrix.postScale(scaleDefault, scaleDefault, 0f, 0f);
		matrix.postTranslate(0f, verDistance);
		imageView.setImageMatrix(matrix);
		url = getIntent().getStringExtra("ImageUrl");
		AsyncTextImage task = new AsyncTextImage();
		task.loadImage(ImageZoom.this, url,
				new AsyncTextImage.OnLoadImageListener() {
					@Override
					public void onLoadImage(Bitmap bm, String imageUrl) {
						if (bm == null) {
							imageView.setImageBitmap(BitmapFactory.decodeStream(
									getResources()
											.openRawResource(
													R.drawable.ic_launcher)));
							return;
						}
						imageView.setImageBitmap(bm);
						bt = bm;
						// Undoes the placeholder transform in reverse order (translate back, then
						// scale by the inverse), so the fit below starts from a matrix near
						// identity.
						matrix.postTranslate(0f, -verDistance);
						matrix.postScale(1/scaleDefault, 1/scaleDefault, 0f, 0f);
						imgWidth = bt.getWidth();
						float ScreenRatioWidth = (float) (widthScreen / bt
								.getWidth());
						imgHeight = bt.getHeight();
						float ScreenRatioHeight = (float) (heightScreen / bt
								.getHeight());
						// Fits by the smaller ratio, so the whole image shows. Example: 1080x1920
						// screen, 2000x1000 image: width ratio 0.54, height ratio 1.92, so scale
						// by 0.54 to 1080x540 and move down 960 - 270 = 690 to centre it.
						if (ScreenRatioHeight >= ScreenRatioWidth) {
							// 图片的高和屏幕的高得比值大于图片的宽和屏幕的宽的比值，就根据宽按比例显示，让列表中个图片显示的完整
							flag = horizontalFlag;// 以水平方向为基准
							matrix.postScale(ScreenRatioWidth, ScreenRatioWidth,
									0f, 0f);
							matrix.postTranslate(
									0f,
									((heightScreen / 2) - (bt.getHeight()
											* ScreenRatioWidth / 2)));

							RectF rect = new RectF(0, 0, bt.getWidth(),
									bt.getHeight());
							matrix.mapRect(rect);
							float newWidth = rect.width();
							// If the mapped width is not exactly the screen width, widthScreen
							// becomes that width, so boundary and minZoom measure against the
							// fitted image rather than the window.
							if (!(newWidth == widthScreen)) { // 说明缩放比例
																// 过小需要重置
								widthScreen = newWidth;
							}

						} else {
							flag = verticalFlag;
							matrix.postScale(ScreenRatioHeight, ScreenRatioHeight,
									0f, 0f);
							matrix.postTranslate(
									((widthScreen / 2) - (bt.getWidth()
											* ScreenRatioHeight / 2)), 0f);

							RectF rect = new RectF(0, 0, bt.getWidth(),
									bt.getHeight());
							matrix.mapRect(rect);
							float newHeight = rect.height();
							if (!(newHeight == heightScreen)) { // 说明缩放比例
																// 过小需要重置
								heightScreen = newHeight;
							}
						}
						imageView.setImageMatrix(matrix);
						// Snapshot that minZoom restores when the user zooms out past the fit.
						matrixInit.set(matrix);

					}
				});

		imageView.setOnTouchListener(this);
		imageView.setLongClickable(true);// 对图片的放大拖动缩小的监听
	}

	/**
	 * 计算两点之间的距离
	 * 
	 * @param event
	 * @return 触屏的各点两点之间得距离
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * 计算两点之间的中点
	 * 
	 * @param point
	 * @param event
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) { // 放大或者缩小的实现
		// getActionMasked drops the pointer index bits, so second-finger down and up events match
		// ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getActionMasked()) {// 使用getActionMasked()以支持多指触控
		case MotionEvent.ACTION_DOWN:
			// Starting from the view's current matrix keeps a new gesture in line with what is on
			// screen; savedMatrix is the base that each move is applied to.
			matrix.set(imageView.getImageMatrix()); // 记录图片的初始状态
			savedMatrix.set(matrix);
			start.set(event.getX(0), event.getY(0));
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);// 获取两点之间的距离
			// Spacings of 10 px or less are ignored, which keeps oldDist away from near zero,
			// where the newDist / oldDist factor would jump.
			if (oldDist > 10f) {
				Log.d("Infor", "oldDist" + oldDist);
				savedMatrix.set(matrix);
				midPoint(mid, event);
				mode = ZOOM;
			}
			break;
		// Lifting either finger ends the gesture, so the remaining finger does not drag until a
		// new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			minZoom();
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				// Each move is applied to savedMatrix rather than added to matrix, so the offset
				// is the total since the gesture started, not a sum of per-event steps.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX(0) - start.x, event.getY(0)
						- start.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);// 获取新的两点之间的距离
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: fingers 200 px apart at the start and 300 px now give scale 1.5
					// about the original midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, mid.x, mid.y);
				}
			}
			break;

		default:
			break;
		}
		// Runs after every event, including DOWN and UP, so the image is clamped even when no move
		// happened.
		boundary();// 不能出现位移过大，是图片过于得多的情况
		imageView.setImageMatrix(matrix);

		return true; // indicate event was handled

	}

	/**
	 * 达到一定的程度就不能在拖动了
	 */
	private void boundary() {
		// Example: screen height 1920 and mapped image height 540 with top at 100: deltaY = (1920
		// - 540) / 2 - 100 = 590, which moves the top to 690 and centres the image. An image
		// taller than the screen only has a gap at its top or bottom closed.
		RectF rect = new RectF(0, 0, bt.getWidth(), bt.getHeight());
		float deltaX = 0;
		float deltaY = 0;
		matrix.mapRect(rect);

		float height = rect.height();
		float width = rect.width();
		if (height < heightScreen) {
			deltaY = (heightScreen - height) / 2 - rect.top;

		} else {
			if (rect.top > 0)
				deltaY = -rect.top;
			if (rect.bottom < heightScreen)
				deltaY = heightScreen - rect.bottom;
		}
		if (width < widthScreen) {
			deltaX = (widthScreen - width) / 2 - rect.left;

		} else {
			if (rect.left > 0)
				deltaX = -rect.left;
			if (rect.right < widthScreen)
				deltaX = widthScreen - rect.right;
		}
		matrix.postTranslate(deltaX, deltaY);

	}

	/**
	 * 判断是否缩小到最小值
	 */
	private void minZoom() {
		// Only the axis the image was fitted by is checked. flag stays null until a download
		// succeeds, so before that neither branch runs.
		RectF rect = new RectF(0, 0, bt.getWidth(), bt.getHeight());
		matrix.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		if (flag == horizontalFlag) {
			if (width < widthScreen) {
				matrix.set(matrixInit);
			}
		} else if (flag == verticalFlag) {
			if (height < heightScreen) {
				matrix.set(matrixInit);
			}
		}
	}

}
