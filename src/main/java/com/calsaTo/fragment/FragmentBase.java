/*
 * Base fragment that, as its view is created, inflates the subclass layout and builds a cache, a
 * Volley queue, EventBus registration, view injection and screen metrics. It then calls initView
 * and then accessData, so loading always starts after the views exist. onDestroyView reverses the
 * EventBus registration and stops the queue. It also holds at most one progress dialog reference,
 * rebuilt on each show.
 */
package com.calsaTo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.telravo.chinesehome.R;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.interfaces.ILoadPage;
import com.telravo.chinesehome.library.base.cache.ACache;
import com.lidroid.xutils.ViewUtils;

import de.greenrobot.event.EventBus;

public abstract class FragmentBase extends Fragment implements ILoadPage {
    protected Context mThis;
    protected ACache mACache;
    protected RequestQueue mQueue;

    protected MyProgersssDialog progressDialog;
    protected WindowManager windowManager;
    protected Display display;
    /**
     * Pixel size of the default display and its density, filled by getScreenSize during
     * onCreateView.
     */
    protected int screenWidth, screenHeight;
    protected float density;


    protected View mRootView;

    /**
     * Skipped while the activity is finishing. Each call dismisses any earlier dialog and builds
     * a new one.
     */
    public void showDialog() {
        if (!getActivity().isFinishing()) {
            // Dismissing first means that a dialog shown earlier is closed before its reference is
            // replaced.
            dismissDialog();
            initProgressDialog();
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void initProgressDialog() {
        progressDialog = new MyProgersssDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void setHeaderTitle(String title, View fragmentRootView) {
        TextView mHeaderContent = (TextView) fragmentRootView.findViewById(R.id.ll_fragment_titles);
        mHeaderContent.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mThis = getActivity();
        // attachToRoot is false because the returned view is handed back to the fragment manager,
        // which attaches it.
        mRootView = inflater.inflate(getInflateLayout(), container, false);
        mACache = ACache.get(mThis);
        mQueue = Volley.newRequestQueue(mThis);
        // Paired with unregister in onDestroyView, so each created view registers exactly once.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this, mRootView);
        getScreenSize();
        // initView runs before accessData so that any views a load touches are already looked up.
        initView(mRootView);
        accessData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    /**
     * Empty catch-all handler; EventBus 2 register needs the class to have at least one public
     * onEvent method.
     */
    public void onEvent(Object obj) {
    }

    private void getScreenSize() {
        windowManager = getActivity().getWindowManager();
        display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        // density is read from the resources' metrics; the local DisplayMetrics is not used for
        // it.
        density = getResources().getDisplayMetrics().density;
    }

}
