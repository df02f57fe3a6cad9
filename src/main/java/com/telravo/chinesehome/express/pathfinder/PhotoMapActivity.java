/*
 * Route finder for the expo hall. It loads floor-plan data from ExpressPoiRepository, lets the
 * user pick a start and an end merchant from dialogs, asks DefaultPathFinder for a route, and
 * draws everything in the nested PathMapView. loadPoiData starts a fetch when merchant data is
 * missing, and showPoiData fills the map once both merchants and crossings exist. The road list is
 * cached once and shared by drawing and path finding. Results come back through the
 * IPathFindResult callbacks, which update the tip and the drawn route.
 */
package com.telravo.chinesehome.express.pathfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.library.data.express.repository.ExpressPoiRepository;
import com.telravo.chinesehome.library.data.express.repository.IDataListener;
import com.telravo.chinesehome.library.domain.express.pathfinder.Cross;
import com.telravo.chinesehome.library.domain.express.pathfinder.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * 展馆找路
 * 展馆平面图(路、商户、平台设施)来自 ExpressPoiRepository，选择起点和终点商户后，
 * 由 DefaultPathFinder 计算最短路线并画在平面图上。
 */
public class PhotoMapActivity extends BaseActivity implements IPathFindResult {

    private TextView mStartPoiTv;
    private TextView mEndPoiTv;
    private TextView mTipTv;
    private PathMapView mMapView;

    private Poi mStartPoi;
    private Poi mEndPoi;

    /**
     * getAllRoadPoiList 每次调用都会修改路的数据，只取一次
     */
    private List<Poi> mRoadPoiList;
    /**
     * Refreshed on every showPoiData, unlike the road list, and used as the source for both
     * selection dialogs.
     */
    private List<Poi> mMerchantPoiList;

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_photo_map;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mToolbar.setMainTitle("展馆找路");
        mToolbar.hideRightImage();

        mStartPoiTv = findById(R.id.tv_start_poi);
        mEndPoiTv = findById(R.id.tv_end_poi);
        mTipTv = findById(R.id.tv_map_tip);

        FrameLayout mapContainer = findById(R.id.fl_map);
        mMapView = new PathMapView(mContext);
        // 平面图放在提示文字下面
        mapContainer.addView(mMapView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RxViewUtil.setClick(mStartPoiTv, v -> selectPoi(true));
        RxViewUtil.setClick(mEndPoiTv, v -> selectPoi(false));
        RxViewUtil.setClick(findById(R.id.tv_find_path), v -> findPath());
        RxViewUtil.setClick(mTipTv, v -> loadPoiData());

        loadPoiData();
    }

    /**
     * 读取平面图数据；数据还没准备好时先拉取，点击提示可重试
     */
    private void loadPoiData() {
        ExpressPoiRepository repository = ExpressPoiRepository.getInstance();
        // A fetch starts only when merchant data is null. showPoiData still runs right away, so
        // the retry tip shows until the fetch succeeds.
        if (repository.getAllMerchantPoiList() == null) {
            repository.fetch(new IDataListener() {
                @Override
                public void onLoadSuccess() {
                    // The success callback moves to the UI thread before touching any views.
                    runOnUiThread(() -> showPoiData());
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
        // Runs in both cases: when data is already present it fills the map at once, otherwise it
        // shows the tip.
        showPoiData();
    }

    private void showPoiData() {
        ExpressPoiRepository repository = ExpressPoiRepository.getInstance();
        // Both merchants and crossings must be present, because findPath later needs the
        // crossings; the map is not filled until both exist.
        if (repository.getAllMerchantPoiList() == null || repository.getAllCrossList() == null) {
            mTipTv.setVisibility(View.VISIBLE);
            mTipTv.setText("展馆地图加载中，点击重试");
            return;
        }
        mTipTv.setVisibility(View.GONE);
        // Only the first successful call reads the roads; later retries keep that list, so the map
        // and the path finder work on one shared road list.
        if (mRoadPoiList == null) {
            mRoadPoiList = repository.getAllRoadPoiList();
        }
        mMerchantPoiList = repository.getAllMerchantAndPlatformPoiList();
        mMapView.setPoiData(mRoadPoiList, mMerchantPoiList);
    }

    private void selectPoi(final boolean isStart) {
        if (mMerchantPoiList == null || mMerchantPoiList.isEmpty()) {
            HmUtil.showToast("展馆地图加载中，请稍后再试");
            return;
        }
        // The dialog works on a copy, so a later refresh of mMerchantPoiList cannot shift the
        // entry that the chosen index points to.
        final List<Poi> poiList = new ArrayList<>(mMerchantPoiList);
        String[] names = new String[poiList.size()];
        for (int i = 0; i < poiList.size(); i++) {
            Poi poi = poiList.get(i);
            // When a label exists, the label and name are joined by a space, so label A12 and name
            // Sofa give "A12 Sofa"; otherwise only the name is shown.
            names[i] = TextUtils.isEmpty(poi.getPoi_label()) ? poi.getPoi_name() : poi.getPoi_label() + " " + poi.getPoi_name();
        }
        new AlertDialog.Builder(mContext)
                .setTitle(isStart ? "选择起点" : "选择终点")
                .setItems(names, (dialog, which) -> {
                    Poi poi = poiList.get(which);
                    if (isStart) {
                        mStartPoi = poi;
                        mStartPoiTv.setText("起点：" + poi.getPoi_name());
                    } else {
                        mEndPoi = poi;
                        mEndPoiTv.setText("终点：" + poi.getPoi_name());
                    }
                    // Changing either end clears any drawn route, because that route no longer
                    // matches the selection.
                    mMapView.setSelectedPoi(mStartPoi, mEndPoi);
                    mMapView.setPath(null);
                })
                .show();
    }

    private void findPath() {
        if (mStartPoi == null || mEndPoi == null) {
            HmUtil.showToast("请选择起点和终点");
            return;
        }
        // The two ends are compared with Poi.equals; choosing the same entry for both stops here,
        // before any computation.
        if (mStartPoi.equals(mEndPoi)) {
            HmUtil.showToast("起点和终点相同");
            return;
        }
        showKProgress();
        // Passes the cached road list and the repository's current crossings, with this activity
        // as the listener for the callbacks below.
        DefaultPathFinder.find(mStartPoi, mEndPoi, mRoadPoiList,
                ExpressPoiRepository.getInstance().getAllCrossList(), this);
    }

    private void showKProgress() {
        mTipTv.setVisibility(View.VISIBLE);
        mTipTv.setText("正在查找路线…");
    }

    @Override
    public void prepareStart() {
        // 在计算线程中调用，不操作界面
    }

    @Override
    public void onSuccess(List<Cross> crossList) {
        // A successful result replaces any earlier route. onEmpty clears the route, while onError
        // leaves the previous route drawn.
        mTipTv.setVisibility(View.GONE);
        mMapView.setPath(crossList);
    }

    @Override
    public void onEmpty() {
        mTipTv.setVisibility(View.GONE);
        mMapView.setPath(null);
        HmUtil.showToast("没有找到路线");
    }

    @Override
    public void onError(String errorMessage) {
        mTipTv.setVisibility(View.GONE);
        HmUtil.showToast(errorMessage);
    }

    @Override
    protected boolean needToolbar() {
        return true;
    }

    /**
     * 展馆平面图：路为灰色，商户按自身底色，选中的起点/终点描红，路线为红色折线。
     * 平面图坐标按比例缩放到 View 中。
     */
    static class PathMapView extends View {

        /**
         * Sizes in these paints are in screen pixels. onDraw divides them by the scale while the
         * canvas is scaled and then restores them, so lines and text keep their on-screen size at
         * any zoom.
         */
        private final Paint mRoadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPoiPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private List<Poi> mRoads;
        private List<Poi> mPois;
        private List<Cross> mPath;
        private Poi mStart;
        private Poi mEnd;

        PathMapView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mRoadPaint.setColor(Color.parseColor("#E2E2E2"));
            mPoiPaint.setStyle(Paint.Style.FILL);
            mSelectedPaint.setStyle(Paint.Style.STROKE);
            // Widths and the text size are multiplied by density to get pixels: a width of 3 on a
            // density-2 screen gives a 6 px outline.
            mSelectedPaint.setStrokeWidth(3 * density);
            mSelectedPaint.setColor(Color.parseColor("#E53935"));
            mTextPaint.setColor(Color.parseColor("#333333"));
            mTextPaint.setTextSize(11 * density);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mPathPaint.setStyle(Paint.Style.STROKE);
            mPathPaint.setStrokeWidth(4 * density);
            mPathPaint.setStrokeJoin(Paint.Join.ROUND);
            mPathPaint.setColor(Color.parseColor("#E53935"));
            setBackgroundColor(Color.WHITE);
        }

        /**
         * Only references are kept, so a change inside the passed lists shows up only on the next
         * redraw.
         */
        void setPoiData(List<Poi> roads, List<Poi> pois) {
            mRoads = roads;
            mPois = pois;
            invalidate();
        }

        void setSelectedPoi(Poi start, Poi end) {
            mStart = start;
            mEnd = end;
            invalidate();
        }

        void setPath(List<Cross> path) {
            mPath = path;
            invalidate();
        }

        /**
         * 所有 poi 的外框
         */
        private RectF getBounds() {
            // Starts as null and grows by union over roads and pois alike; when both lists are
            // null or empty it stays null, and onDraw draws nothing.
            RectF bounds = null;
            List<Poi> all = new ArrayList<>();
            if (mRoads != null) {
                all.addAll(mRoads);
            }
            if (mPois != null) {
                all.addAll(mPois);
            }
            for (Poi poi : all) {
                if (bounds == null) {
                    // Copied so that the later union calls grow this rect rather than the one
                    // returned by getRectF.
                    bounds = new RectF(poi.getRectF());
                } else {
                    bounds.union(poi.getRectF());
                }
            }
            return bounds;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF bounds = getBounds();
            // Bounds with zero width or height would divide by zero in the scale below, so the
            // method returns early.
            if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0) {
                return;
            }
            float padding = 16 * getResources().getDisplayMetrics().density;
            // Uses one scale on both axes so the plan fits inside the view with 16 dp padding on
            // each side. For example, a 1000 x 500 plan in a 1080 x 1080 view at density 3 gives
            // padding 48 and min(984/1000, 984/500) = 0.984.
            float scale = Math.min((getWidth() - 2 * padding) / bounds.width(),
                    (getHeight() - 2 * padding) / bounds.height());
            // The scale is negative when the view is smaller than twice the padding, such as
            // before layout has given it a size.
            if (scale <= 0) {
                return;
            }
            canvas.save();
            // Transforms apply to points in reverse order: a plan point is first shifted so that
            // the bounds' left and top map to 0, then scaled, then moved in by the padding.
            canvas.translate(padding, padding);
            canvas.scale(scale, scale);
            canvas.translate(-bounds.left, -bounds.top);

            if (mRoads != null) {
                for (Poi road : mRoads) {
                    canvas.drawRect(road.getRectF(), mRoadPaint);
                }
            }
            if (mPois != null) {
                float textSize = mTextPaint.getTextSize();
                // The text size is divided by the scale so labels keep their pixel size on the
                // scaled canvas; it is restored after the loop so the next frame starts from the
                // original size.
                mTextPaint.setTextSize(textSize / scale);
                for (Poi poi : mPois) {
                    mPoiPaint.setColor(parseColor(poi.getPoi_bg_color()));
                    RectF rect = poi.getRectF();
                    canvas.drawRect(rect, mPoiPaint);
                    String label = TextUtils.isEmpty(poi.getPoi_label()) ? poi.getPoi_name() : poi.getPoi_label();
                    if (label != null) {
                        // Adding a third of the text size lowers the baseline so that the label
                        // sits roughly centred vertically in the rect.
                        canvas.drawText(label, rect.centerX(), rect.centerY() + mTextPaint.getTextSize() / 3, mTextPaint);
                    }
                }
                mTextPaint.setTextSize(textSize);
            }
            // Outlines are drawn after all the poi fills so that they stay on top of them.
            float strokeWidth = mSelectedPaint.getStrokeWidth();
            mSelectedPaint.setStrokeWidth(strokeWidth / scale);
            if (mStart != null) {
                canvas.drawRect(mStart.getRectF(), mSelectedPaint);
            }
            if (mEnd != null) {
                canvas.drawRect(mEnd.getRectF(), mSelectedPaint);
            }
            mSelectedPaint.setStrokeWidth(strokeWidth);

            // A route needs at least two crossings to form a line, so a single crossing draws
            // nothing. The route is drawn last so it lies above the fills and the outlines.
            if (mPath != null && mPath.size() > 1) {
                Path path = new Path();
                for (int i = 0; i < mPath.size(); i++) {
                    Cross cross = mPath.get(i);
                    if (i == 0) {
                        // Crossing points are in plan coordinates, the same space as the rects, so
                        // the canvas transform places them correctly.
                        path.moveTo(cross.getPoint().x, cross.getPoint().y);
                    } else {
                        path.lineTo(cross.getPoint().x, cross.getPoint().y);
                    }
                }
                float pathWidth = mPathPaint.getStrokeWidth();
                mPathPaint.setStrokeWidth(pathWidth / scale);
                canvas.drawPath(path, mPathPaint);
                mPathPaint.setStrokeWidth(pathWidth);
            }
            canvas.restore();
        }

        private int parseColor(String color) {
            // Null, empty or unparseable colours all fall back to one default fill, so a single
            // bad value cannot stop the whole map from drawing.
            if (!TextUtils.isEmpty(color)) {
                try {
                    return Color.parseColor(color);
                } catch (IllegalArgumentException e) {
                    // 颜色格式不对时用默认色
                }
            }
            return Color.parseColor("#F3E5D8");
        }
    }
}
