/*
 * Base fragment that gives subclasses a progress dialog and error-message helpers. onCreateView
 * creates the dialog, showDialog swaps in a fresh one and dismissDialog hides it. sendErrorMsg and
 * handleErrorMsg carry an AppException through a Handler as a MSG_ERROR message, so the receiving
 * side can toast it and close the dialog.
 */
package com.calsaTo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.base.MyProgersssDialog;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.model.entity.Result;

public class BaseFragment extends Fragment {

	/**
	 * The what value that marks a Handler message as carrying an AppException; handleErrorMsg
	 * toasts only messages with this value.
	 */
	public final static int MSG_ERROR = -1;

	/** 弹框 */
	protected MyProgersssDialog progressDialog;

	LayoutInflater inflater;

	public BaseFragment() {

	}

	/**
	 * 显示弹框
	 */
	public void showDialog() {
		if (!getActivity().isFinishing()) {
			// Every call builds a fresh dialog and replaces the field, so the previous one is
			// dismissed first.
			dismissDialog();
			initProgressDialog();
			progressDialog.show();

		}
	}

	/**
	 * 隐藏弹框
	 */
	public void dismissDialog() {
		if (progressDialog != null) {

			if (!getActivity().isFinishing()) {

				progressDialog.dismiss();
			}

		}
	}

	protected void initProgressDialog() {
		progressDialog = new MyProgersssDialog(getActivity());
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The exception travels as the message's obj, which handleErrorMsg casts back to AppException.
	 */
	public void sendErrorMsg(Handler handler, AppException app) {
		Message msg = handler.obtainMessage(MSG_ERROR, app);
		handler.sendMessage(msg);
	}

	public void handleErrorMsg(Message msg) {
		if (msg.what == MSG_ERROR) {
			AppException app = (AppException) msg.obj;
			app.makeToast(getActivity().getApplicationContext());
		}
		// This runs for every message passed in, so any handled message closes the dialog, not
		// only errors.
		dismissDialog();
	}

	/**
	 * A null result becomes AppException.xml(null); otherwise only the payload from getResult() is
	 * serialised, not the wrapper. An argument whose static type is Result picks this overload at
	 * compile time, and anything else goes to the Object one.
	 */
	public static String getResultObjectStr(Result result) throws AppException {
		if (result == null) {
			throw AppException.xml(null);
		}
		return JsonUtils.toStr(result.getResult());
	}
	public static String getResultObjectStr(Object result) throws AppException {
		if (result == null) {
			throw AppException.xml(null);
		}
		return JsonUtils.toStr(result);
	}

	public void setHeaderTitle(String title,View popView) {
		TextView mHeaderContent = (TextView) popView.findViewById(R.id.ll_fragment_titles);
		mHeaderContent.setText(title);

	}

	protected AppContext getAppContext() {
		AppContext ac = (AppContext) getActivity().getApplication();
		return ac;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Creating the dialog here means dismissDialog already finds a non-null field before
		// showDialog is first called.
		initProgressDialog();
		return super.onCreateView(inflater, container, savedInstanceState);
	}


}
