/*
 * Shows the user's saved routes and lets them switch into an edit mode to check, uncheck and
 * delete entries. Credentials read from shared preferences in onCreate are kept in fields and sent
 * with every delete request, which runs on a background thread. Results come back through the
 * handler. Message 0 appends received routes to the list the adapter already holds and resets the
 * selection map. Message 1 reports the delete outcome and, on success, replaces this screen with a
 * fresh instance. The select, deselect and remove buttons read the adapter's position-keyed
 * selection map, so init must have filled it first.
 */
package com.calsaTo.bmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.calsaTo.activity.AppException;
import com.calsaTo.activity.BasesActivity;
import com.calsaTo.activity.service.impl.AppContext;
import com.calsaTo.common.utils.SharedPreferencesUtils;
import com.calsaTo.common.utils.UIHelper;
import com.calsaTo.model.entity.MapsLines;
import com.calsaTo.model.entity.Result;
import com.calsaTo.model.entity.UserPassword;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交通路线界面
 */
public class MapsActivity extends BasesActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String cityId;
    private TextView line_hint;
    private ListView maps_list;
    private Button jt_bj_btn, jt_zj_btn;

    private Button jtzn_DeselectAll, jtzn_selectall, jtzn_remove;
    private LinearLayout jtzn_editor;
    private View view_xiantiao;
    private String condition;
    private String conditionre;

    /**
     * Filled once in onCreate and passed unchanged to removeMapline on every delete.
     */
    private String client_secret;
    private String access_token;
    private String userid;
    private String tablename;
    Context context;
    MapsLineAdapter mapsLineAdapter;
    /**
     * Collects the checked routes for deletion; getIsTrue appends to it and nothing in this class
     * clears it.
     */
    List<MapsLines> isTrueLinessList = new ArrayList<MapsLines>();
    /**
     * The same list object is handed to the adapter, so it must stay this instance for the
     * handler's addAll to show up in the ListView.
     */
    private List<MapsLines> mapsLinessList = new ArrayList<MapsLines>();
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        jt_bj_btn = (Button) findViewById(R.id.jt_bj_btn);
        jt_zj_btn = (Button) findViewById(R.id.jt_zj_btn);
        jtzn_DeselectAll = (Button) findViewById(R.id.btn_DeselectAll);
        jtzn_selectall = (Button) findViewById(R.id.btn_selectall);
        jtzn_remove = (Button) findViewById(R.id.btn_remove);
        view_xiantiao = (View) findViewById(R.id.view_xiantiao);

        jtzn_editor = (LinearLayout) findViewById(R.id.ll_editor);
        line_hint = (TextView) findViewById(R.id.line_hint);
        jt_zj_btn.setOnClickListener(this);
        maps_list = (ListView) findViewById(R.id.mapsline_list);
        maps_list.setOnItemClickListener(this);

        // The credential fields are read here, before any button can start a delete request.
        UserPassword user = SharedPreferencesUtils.readSharedPreferences(getApplicationContext());
        client_secret = user.getMacaddress();
        access_token = user.getAccess_token();
        userid = user.getUserid();
        tablename = "public_buslines";
        // With userid "42" this gives the text userid='42'.
        condition = "userid='" + userid + "'";
        inflater = getLayoutInflater();

        mapsLineAdapter = new MapsLineAdapter(context, mapsLinessList
                , inflater);
        maps_list.setAdapter(mapsLineAdapter);
        System.out.println("wo _condition: " + condition);
        jt_bj_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapsLinessList != null) {
                    // isCheck is what getView reads to show or hide each row's checkbox, and
                    // notifyDataSetChanged redraws the visible rows with the new setting.
                    if (mapsLineAdapter.isCheck) {
                        jtzn_editor.setVisibility(View.GONE);
                        view_xiantiao.setVisibility(View.GONE);
                        jt_bj_btn.setText("编辑");
                        mapsLineAdapter.isCheck = false;
                        mapsLineAdapter.notifyDataSetChanged();
                    } else {
                        jtzn_editor.setVisibility(View.VISIBLE);
                        view_xiantiao.setVisibility(View.VISIBLE);
                        jt_bj_btn.setText("取消");
                        mapsLineAdapter.isCheck = true;
                        mapsLineAdapter.notifyDataSetChanged();
                    }
                } else {
                    toastMsg("你还没有添加过交通路线不能进行编辑");
                }

            }
        });

        jtzn_DeselectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // get(i) unboxes a Boolean, so every index below size() needs an entry from init,
                // or this throws a NullPointerException.
                for (int i = 0; i < mapsLinessList.size(); i++) {
                    if (mapsLineAdapter.getIsSelected().get(i)) {
                        mapsLineAdapter.getIsSelected().put(i, false);
                    }
                }
                mapsLineAdapter.notifyDataSetChanged();
            }
        });

        jtzn_selectall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writes true for every index from 0 to size()-1, whether or not it was already
                // set.
                for (int i = 0; i < mapsLinessList.size(); i++) {
                    mapsLineAdapter.getIsSelected().put(i, true);
                }
                mapsLineAdapter.notifyDataSetChanged();
            }
        });

        jtzn_remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // only the last request reports its result to the handler
                boolean type = false;
                // Builds the deletion list from the checkbox map before any request is started.
                getIsTrue();
                // One request is sent per selected route. For example, with three selected, only i
                // == 2 sets type, so only the third request posts its result.
                for (int i = 0; i < isTrueLinessList.size(); i++) {
                    if (i == isTrueLinessList.size() - 1) {
                        type = true;
                    }
                    // For a route with id 7 the condition is id='7'.
                    removeMaplines("id='" + isTrueLinessList.get(i).getId() + "'", type);
                }
            }
        });
    }

    /**
     * 判断列表项中哪些 项被选中
     */
    private void getIsTrue() {
        // Relies on the same rule as deselect-all: every position must have a map entry.
        for (int i = 0; i < mapsLinessList.size(); i++) {
            if (mapsLineAdapter.getIsSelected().get(i)) {
                isTrueLinessList.add(mapsLinessList.get(i));
            }
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the activity,
     * so handleMessage runs where views may be changed.
     */
    Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<MapsLines> _mapliness = (List<MapsLines>) msg.obj;
                    if (_mapliness != null) {
                        line_hint.setVisibility(View.GONE);
                        // addAll appends rather than replaces, and init then sets every position
                        // to false, so all checks are cleared.
                        mapsLinessList.addAll(_mapliness);
                        mapsLineAdapter.init();
                        mapsLineAdapter.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    Result resultMsg = (Result) msg.obj;
                    // A code of 0 counts as success; any other code shows the server's message as
                    // a toast.
                    if (resultMsg.getCodes() == 0) {
                        // Starting this activity again and finishing the current one gives a new
                        // instance whose lists and selections start empty.
                        Intent intent = new Intent(MapsActivity.this, MapsActivity.class);
                        startActivity(intent);
                        MapsActivity.this.finish();
                        toastMsg("删除成功");
                    } else {
                        UIHelper.ToastMessage(getAppContext(), resultMsg.getMessage().toString());
                    }
                    break;
            }
            // Runs after the switch for every message, including what 0 and 1.
            handleErrorMsg(msg);
        }

    };

    /**
     * 删除路线
     *
     * @param conditionre 删除条件
     * @param type        是否将结果发送给 handler
     */
    public void removeMaplines(final String conditionre, final boolean type) {
        showDialog();
        // The remote call blocks, so it runs on a new thread instead of the UI thread.
        new Thread() {
            @Override
            public void run() {
                AppContext ac = getAppContext();
                try {
                    Result result = ac.removeMapline(client_secret, access_token, userid, tablename, conditionre);
                    if (type) {
                        Message msg = handler.obtainMessage(1);
                        msg.obj = result;
                        msg.sendToTarget();
                    }
                } catch (AppException e) {
                    // Failures are passed to the handler whatever type is, so every failing
                    // request is reported, not just the last one.
                    sendErrorMsg(handler, e);
                }
            }
        }.start();
    }

    /**
     * 打开路线详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MapsActivity.this, LineDetailedActivity.class);
        // position indexes mapsLinessList directly, which matches the row because the adapter
        // reads from the same list.
        intent.putExtra("planName", mapsLinessList.get(position).getLineinfo());
        intent.putExtra("cityId", mapsLinessList.get(position).getCityid());
        startActivity(intent);
    }

    /**
     * 跳转到添加路线的页面
     */
    @Override
    public void onClick(View view) {
        // Only jt_zj_btn is registered with this listener; the other buttons have their own
        // anonymous listeners.
        switch (view.getId()) {
            case R.id.jt_zj_btn:
                Intent intent = new Intent(MapsActivity.this, MyLocationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
