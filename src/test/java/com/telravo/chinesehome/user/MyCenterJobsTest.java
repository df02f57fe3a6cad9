/*
 * Exercises the me tab's pages under Robolectric against a backend started once for the class.
 * Each test logs in a user through UserJobs and drives activities by clicks and typed text.
 * Outcomes are checked three ways: toasts and shown text, intents the activities try to start
 * (recorded by Robolectric's shadows, not launched), and rows in the backend's state. pick and
 * addressesOf support the address test: pick taps a row in the latest dialog, and addressesOf
 * keeps one user's address rows.
 */
package com.telravo.chinesehome.user;

import static com.telravo.chinesehome.user.UserJobs.clickText;
import static com.telravo.chinesehome.user.UserJobs.freshUserLoggedIn;
import static com.telravo.chinesehome.user.UserJobs.state;
import static com.telravo.chinesehome.user.UserJobs.toast;
import static com.telravo.chinesehome.user.UserJobs.type;
import static com.telravo.chinesehome.user.UserJobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.express.activity.ExpressCommonImageActivity;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserMessageWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.user.activity.AddAddressActivity;
import com.telravo.chinesehome.user.activity.ChangePersonalDataActivity;
import com.telravo.chinesehome.user.activity.ChangeUserTrueNameActivity;
import com.telravo.chinesehome.user.activity.FeedbackActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.telravo.chinesehome.user.activity.MyAddressListActivity;
import com.telravo.chinesehome.user.activity.MyOrderActivity;
import com.telravo.chinesehome.user.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The me tab's own pages: my centre, settings, feedback, personal data and delivery addresses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCenterJobsTest {

    @BeforeClass
    public static void backend() {
        // Only the start matters here; the tests reach the server's rows later through
        // UserJobs.state.
        BackendServer.start();
    }

    @Before
    @After
    public void newEventBus() {
        UserJobs.newEventBus();
    }

    /** The header shows the user and the counters the backend keeps; an entry opens directly once logged in. */
    @Test
    public void myCentreShowsTheUserAndTheirCounters() {
        // A fixed account, because the header assertion below expects that account's home-page
        // text.
        User user = UserJobs.logIn("13800000002", "123456");
        // The counters come straight from the backend with caching turned off, so the expected
        // numbers are the backend's current values and not a cached copy.
        UserMessageWrap counters = TestApi.fetch(new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build(),
                new UserRepository().getUserMessage(user.getUser_id()), "USER_MESSAGE").value;
        Activity home = UserJobs.meTab();

        assertTrue(Screens.waitFor(() -> Screens.texts(home).contains("设计师王工个人主页")));
        // The header shows each counter as a bare number, so the values are compared through
        // String.valueOf.
        assertEquals(String.valueOf(counters.getInfoMap().getMito()), ((TextView) home.findViewById(R.id.tv_mto_num)).getText().toString());
        assertEquals(String.valueOf(counters.getInfoMap().getHouse()), ((TextView) home.findViewById(R.id.tv_house_num)).getText().toString());
        assertTrue(Screens.texts(home).contains("共 " + counters.getInfoMap().getAvailable_coupon() + " 张可用"));

        Screens.click(home, R.id.ll_to_pay);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The to-pay entry must pass 1 under my_order_postion_flag; the default of -1 makes a
        // missing extra fail.
        assertEquals(1, orders.getIntExtra("my_order_postion_flag", -1));

        Screens.click(home, R.id.rl_customer_service);
        // The customer-service entry first asks for confirmation in a dialog; getLatestDialog
        // returns the most recently shown one.
        assertTrue(UserJobs.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定拨打客服电话？"));
        UserJobs.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫").performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Push off and on, clear the cache, check for an update (a newer version is on the backend). */
    @Test
    public void settingsSwitchesCacheAndUpdate() {
        freshUserLoggedIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Screens.click(settings, R.id.splitbutton);
        assertEquals("推送已关闭", toast());
        // A second SettingActivity is built after push is turned off. Its switch must start from
        // the saved off state, so one click turns push back on.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(again, R.id.splitbutton);
        assertEquals("the switch was kept off", "推送已开启", toast());

        // Clearing shows one toast at once and a second one later, so the test waits 2500 ms
        // before it expects the done toast.
        Screens.click(settings, R.id.ll_clear_data);
        assertEquals("缓存清理中.....", toast());
        Screens.settle(2500);
        assertEquals("缓存清理完毕", toast());

        Screens.click(settings, R.id.ll_check_app_update);
        // The update check answers asynchronously, and getLatestDialog stays null until a dialog
        // is shown, hence the null guard inside the wait.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && UserJobs.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新版本提示")));
        // The dialog's texts are joined into one string so that the assertion message prints them
        // all if the notes or the download button are missing.
        String dialog = UserJobs.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        assertTrue(dialog, dialog.contains("新增展馆导航") && dialog.contains("下载"));
        // Dismissed so that this dialog is closed before the remaining settings items are clicked.
        ShadowDialog.getLatestDialog().dismiss();

        Screens.click(settings, R.id.ll_soft_comments);
        // The rating item opens the app store through a market URI carrying the app's package id.
        assertEquals("market://details?id=com.telravo.chinesehome", shadowOf(settings).getNextStartedActivity().getDataString());
        Screens.click(settings, R.id.ll_about);
        Activity about = Screens.next(settings);
        assertEquals(ExpressCommonImageActivity.class, about.getClass());
        assertTrue(Screens.texts(about).contains("关于示例平台"));
        // The empty tip being GONE shows that the page received the about module's images.
        assertEquals("the about module's images", View.GONE, about.findViewById(R.id.tv_empty_tip).getVisibility());
    }

    /** Log out goes to the login screen and forgets the user. */
    @Test
    public void settingsLogOut() {
        freshUserLoggedIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Screens.click(settings, R.id.login_out);

        assertEquals("已登出", toast());
        // Logging out must clear the stored user as well as finish the page.
        assertFalse(UserManager.isLoginIn());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings → feedback; the hint counts down, the backend keeps the text. */
    @Test
    public void sendFeedback() {
        User user = freshUserLoggedIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(settings, R.id.ll_feedback);
        Activity feedback = Screens.next(settings);
        assertEquals(FeedbackActivity.class, feedback.getClass());

        // Adding the user's mobile makes the text unique to this user, so the row search below
        // cannot match another test's feedback.
        String text = "希望增加展馆导航 " + user.getMobile();
        type(feedback, R.id.feedback_msg, text);
        // The hint counts the characters left out of 200; a 20-character text, for example, shows
        // 180 left.
        assertTrue(Screens.texts(feedback).contains("(最多200字，剩余" + (200 - text.length()) + "字)"));
        Screens.click(feedback, R.id.feedback_btn);

        assertTrue(waitForToast("您的意见我们已经收到"));
        assertTrue(feedback.isFinishing());
        // Backend rows from other tests remain, so every feedback row is scanned and one row
        // matching both content and user id is enough.
        boolean kept = false;
        for (JsonObject row : state().rows("feedback")) {
            kept |= text.equals(row.get("content").getAsString()) && user.getUser_id().equals(row.get("user_id").getAsString());
        }
        assertTrue(kept);
    }

    /** Settings → my data → nickname and real name, saved on the backend and shown. */
    @Test
    public void editNicknameAndRealName() {
        User user = freshUserLoggedIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(settings, R.id.ll_match_personal_data);
        Activity data = Screens.next(settings);
        assertEquals(ChangePersonalDataActivity.class, data.getClass());
        // The personal data page shows the user's mobile, which confirms it loaded this user.
        assertTrue(Screens.texts(data).contains(user.getMobile()));

        Screens.click(data, R.id.rl_nice_name);
        Activity nick = Screens.next(data);
        assertEquals(ChangeUserTrueNameActivity.class, nick.getClass());
        // The nickname edit and the real-name edit both type into center_change_nicename; only the
        // row tapped on the data page differs.
        type(nick, R.id.center_change_nicename, "新昵称");
        clickText(nick, "完成");
        assertTrue(waitForToast("修改成功"));
        // The page closes itself once the save answers, so the test waits for it to finish.
        assertTrue(Screens.waitFor(nick::isFinishing));

        Screens.click(data, R.id.rl_true_name);
        Activity real = Screens.next(data);
        type(real, R.id.center_change_nicename, "张三");
        clickText(real, "完成");
        assertTrue(Screens.waitFor(real::isFinishing));

        // Both values are checked on the backend's user row and then on the data page, which must
        // show them after the edit pages close.
        JsonObject saved = state().userById(user.getUser_id());
        assertEquals("新昵称", saved.get("user_nickname").getAsString());
        assertEquals("张三", saved.get("truename").getAsString());
        assertTrue(Screens.texts(data).containsAll(Arrays.asList("新昵称", "张三")));
    }

    /** My data → a new avatar picked from the album (the system picker answers with a photo), uploaded and saved. */
    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        // Permissions the activity requests are granted up front, so the album flow can go on to
        // the picker.
        Screens.grantRequestedPermissions();
        User user = freshUserLoggedIn();
        Activity data = Robolectric.buildActivity(ChangePersonalDataActivity.class).setup().get();
        // The avatar area is clicked first and then tv_select_pic, after which the activity must
        // ask for content with ACTION_GET_CONTENT.
        Screens.click(data, R.id.ll_match_personal_data);
        Screens.click(data, R.id.tv_select_pic);

        ShadowActivity.IntentForResult pick = shadowOf(data).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 60×60 PNG is written to the cache dir so that the file URI returned below points
        // at an actual image.
        File photo = new File(data.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the picker's answer to the activity as a RESULT_OK carrying the
        // photo's file URI.
        shadowOf(data).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Screens.settle(300);
        // After the pick, the activity must request the system cropper; settle gives it time to
        // start that request.
        ShadowActivity.IntentForResult crop = shadowOf(data).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the cropper comes back without a cropped copy: the photo is used as picked
        shadowOf(data).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        assertTrue(waitForToast("头像设置成功"));
        // The saved head URL must contain /upload/, and its last path segment must name a file the
        // backend stored; for example, ".../upload/a.png" looks up "a.png".
        String head = state().userById(user.getUser_id()).get("user_head_url").getAsString();
        assertTrue(head, head.contains("/upload/") && state().uploaded(head.substring(head.lastIndexOf('/') + 1)) != null);
        // The locally kept user must end with the same "/name" segment, which shows it was
        // updated, whatever host prefix it carries.
        assertTrue(UserManager.getUser(data).getUser_head_url().endsWith(head.substring(head.lastIndexOf('/'))));
    }

    /** My data → addresses: add one (region picked from the lists), edit its district, delete it. */
    @Test
    public void manageDeliveryAddresses() {
        User user = freshUserLoggedIn();
        Activity data = Robolectric.buildActivity(ChangePersonalDataActivity.class).setup().get();
        Screens.click(data, R.id.rl_address);
        Activity list = Screens.next(data);
        assertEquals(MyAddressListActivity.class, list.getClass());

        Screens.click(list, R.id.saleadd_address_btn);
        Activity add = Screens.next(list);
        assertEquals(AddAddressActivity.class, add.getClass());
        Screens.click(add, R.id.btn_province);
        // Positions in the province and county dialogs are tied to the order of the lists they
        // show; 1 and then 2 give 北京市 and 朝阳区.
        pick(1);
        Screens.click(add, R.id.btn_county);
        pick(2);
        assertTrue(Screens.texts(add).toString(), Screens.texts(add).containsAll(Arrays.asList("北京市", "朝阳区")));
        type(add, R.id.addshouhuo_ext, "李四");
        type(add, R.id.addphone_ext02, "13912345678");
        type(add, R.id.saleadddizhi_ext03, "建国路 88 号");
        Screens.click(add, R.id.submit_address_btn);
        assertTrue(waitForToast("添加成功"));
        assertTrue(add.isFinishing());

        List<JsonObject> rows = addressesOf(user);
        assertEquals(1, rows.size());
        // The backend stores the district as "10" for the county at position 2; picking position 3
        // in the edit below gives "11".
        assertEquals("10", rows.get(0).get("district").getAsString());
        assertTrue(Screens.waitForText(list, "地    址：北京市朝阳区建国路 88 号"));
        // The data page shows the address cut short with "...", and it must refresh after the add
        // page closes; the message prints its texts if it does not.
        assertTrue("my data shows the new address: " + Screens.texts(data),
                Screens.waitFor(() -> Screens.texts(data).contains("北京市朝阳区建国路 88 ...")));

        // Tapping the row opens the edit page already filled in with the saved region and street.
        Screens.click(list, R.id.item_address_rl);
        Activity edit = Screens.next(list);
        assertTrue(Screens.texts(edit).containsAll(Arrays.asList("修改收货地址", "北京市", "朝阳区", "建国路 88 号")));
        Screens.click(edit, R.id.btn_county);
        pick(3);
        Screens.click(edit, R.id.submit_address_btn);
        assertTrue(waitForToast("修改成功"));
        assertEquals("11", addressesOf(user).get(0).get("district").getAsString());
        assertTrue(Screens.waitForText(list, "地    址：北京市海淀区建国路 88 号"));

        // This user's only address is deleted, so the backend must hold none for them and the data
        // page must drop the street text.
        Screens.click(list, R.id.tv_delete);
        assertTrue(waitForToast("删除成功"));
        assertTrue(addressesOf(user).isEmpty());
        assertTrue("my data no longer shows it: " + Screens.texts(data), Screens.waitFor(() -> !Screens.texts(data).toString().contains("建国路")));
    }

    /** Taps the row at this position of the shown picker dialog. */
    private static void pick(int position) {
        // Always the latest dialog, so the click before pick must have opened a picker dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView items = UserJobs.find(dialog.getWindow().getDecorView(), ListView.class);
        // performItemClick needs the row's view, which getView builds from the adapter; the
        // position is passed as both position and id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        // Gives the selection time to reach the page before the next click or assertion.
        Screens.settle(300);
    }

    private static List<JsonObject> addressesOf(User user) {
        // Keeps only this user's rows, since addresses saved by other tests' users stay on the
        // backend.
        List<JsonObject> rows = state().rows("addresses");
        rows.removeIf(r -> !user.getUser_id().equals(r.get("user_id").getAsString()));
        return rows;
    }
}
