/*
 * Drives the photo and whole-house diary publishing flows under Robolectric against a backend
 * started once for the class. Each test signs up a new user through the repository, then either
 * walks the screens from the home tab bar's publish button or starts a screen directly. Requests
 * to system pickers and the crop program are answered through ShadowActivity results, using real
 * PNG files written to the app's external files directory. Outcomes are checked on screen (toasts,
 * texts, finishing activities) and on the server, by listing the user's published feeds of a given
 * type. The diary helper builds drafts or published diaries straight through the repository, for
 * tests that start midway.
 */
package com.telravo.chinesehome.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.telravo.chinesehome.HomeTabbarActivity;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.Screens;
import com.telravo.chinesehome.library.base.TestApi;
import com.telravo.chinesehome.library.base.bean.user.User;
import com.telravo.chinesehome.library.base.bean.user.UserWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.factory.ApiServiceFactory;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.data.user.api.UserApiService;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.home.bean.Feed;
import com.telravo.chinesehome.library.domain.home.bean.FeedWrap;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseOneStepActivity;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseThreeStepActivity;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseTwoStepActivity;
import com.telravo.chinesehome.release.acitvity.EditHouseDiaryActivity;
import com.telravo.chinesehome.release.acitvity.EditHouseInfoActivity;
import com.telravo.chinesehome.release.acitvity.EditPhotoSpeceActivity;
import com.telravo.chinesehome.release.acitvity.SelectContinueOrCreateActivity;
import com.telravo.chinesehome.appConfig.AppUserMessageManager;
import com.telravo.chinesehome.category.zx.manager.ZxCategoryManager;
import com.telravo.chinesehome.library.base.bean.user.HouseCreateBeanWrap;
import com.telravo.chinesehome.release.acitvity.ReleaseEditBeautifulAcivity;
import com.telravo.chinesehome.release.acitvity.ReleaseSearchTagActivity;
import com.telravo.chinesehome.release.acitvity.SelectPhotoWayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/** Publish photos with tags, publish a whole-house diary in three steps (and continue it), edit a diary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishJobsTest {

    /**
     * Shared by all tests; supplies verification codes and the base URL that uploads and cover
     * images live under.
     */
    private static BackendState server;

    @BeforeClass
    public static void backend() {
        server = BackendServer.start().state();
    }

    @Test
    public void publishAPhotoWithATopicTag() throws Exception {
        // This class has no @Before, so permissions are granted inside each test that opens
        // screens needing them.
        Screens.grantRequestedPermissions();
        User me = signUp();
        // setup() drives the activity through create, start and resume. The 1000 ms settle lets
        // its start-up requests finish before the publish button is tapped.
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(1000);
        // img_public opens the publish menu, and the 600 ms settle gives it time to appear before
        // its option is tapped.
        Screens.click(home, R.id.img_public);
        Screens.settle(600);
        Screens.click(home, R.id.tv_write_beafull);
        Activity way = Screens.next(home);
        assertEquals(SelectPhotoWayActivity.class, way.getClass());

        // 从相册选择: the system picker hands back one photo
        Screens.click(way, R.id.tv_select_pic);
        // pick answers whichever picker intent the way screen started, with the file written by
        // photo().
        pick(way, photo("balcony.png", Color.rgb(120, 170, 90)));
        Activity edit = Screens.next(way);
        assertEquals(ReleaseEditBeautifulAcivity.class, edit.getClass());
        // The way screen finishes once it has handed the photo on, so back does not return to it.
        assertTrue(way.isFinishing());
        assertTrue(Screens.texts(edit).containsAll(Arrays.asList("编辑照片", "发布")));
        // the photo's cell and the add cell show their images at full height (100dp)
        android.view.ViewGroup grid = edit.findViewById(R.id.grid_view_ex);
        // Two cells: the one picked photo plus the add cell.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // 100 dp is converted to pixels with the display density and rounded. For example, a
            // density of 1.5 gives 150 px.
            assertEquals(Math.round(100 * edit.getResources().getDisplayMetrics().density),
                    grid.getChildAt(i).findViewById(R.id.imageview_sc).getHeight());
        }
        ((EditText) edit.findViewById(R.id.et_body_content)).setText("阳台改造成了小花园");

        // 添加标签: the running topics are offered; take the first
        Screens.click(edit, R.id.tv_add_tag);
        Activity tags = Screens.next(edit);
        assertEquals(ReleaseSearchTagActivity.class, tags.getClass());
        assertTrue(Screens.waitForText(tags, "我家的收纳神器"));
        // The first tag item is selected and tv_right confirms it. The tag screen then finishes
        // and the tag lands in the body text.
        Screens.click(tags, R.id.rl_tag_item);
        Screens.click(tags, R.id.tv_right);
        assertTrue(tags.isFinishing());
        Screens.settle(300);
        String body = ((EditText) edit.findViewById(R.id.et_body_content)).getText().toString();
        // The tag is added to the body with a leading '#', next to the text typed earlier.
        assertTrue(body, body.contains("#我家的收纳神器"));

        // tv_right on the edit screen publishes the photo.
        Screens.click(edit, R.id.tv_right);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("已成功发布到灵感推荐")));
        assertTrue(edit.isFinishing());
        // Type 4 lists the user's photos; a new user has exactly this one.
        List<Feed> mine = published(me, 4);
        assertEquals(1, mine.size());
        // The title is trimmed before comparing, so whitespace around the stored title does not
        // matter.
        assertEquals("阳台改造成了小花园", mine.get(0).getMito_title().trim());
        // The image URL must point under the backend's upload path, which shows the file really
        // was uploaded.
        assertTrue(mine.get(0).getImage_url(), mine.get(0).getImage_url().startsWith(server.baseUrl() + "upload/"));
        assertTrue(mine.get(0).getTagList().toString(), mine.get(0).getTagList().toString().contains("我家的收纳神器"));
    }

    @Test
    public void publishAWholeHouseDiaryInThreeSteps() throws Exception {
        Screens.grantRequestedPermissions();
        User me = signUp();
        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(1000);
        Screens.click(home, R.id.img_public);
        Screens.settle(600);
        Screens.click(home, R.id.tv_write_allhouse);
        Activity one = Screens.next(home);
        assertEquals(CreateWholeHouseOneStepActivity.class, one.getClass());

        // step 1: house type and style from the pickers, area, cost (万元), company
        Screens.click(one, R.id.et_house_type);
        // chooseInPicker works on the latest dialog, so each picker must be opened just before its
        // option is chosen.
        chooseInPicker("二居");
        Screens.click(one, R.id.et_house_style);
        chooseInPicker("北欧");
        ((EditText) one.findViewById(R.id.et_house_area)).setText("89.5");
        ((EditText) one.findViewById(R.id.et_house_price)).setText("15");
        ((EditText) one.findViewById(R.id.et_company_name)).setText("匠心装饰");
        // ll_next moves to step two, and step one finishes.
        Screens.click(one, R.id.ll_next);
        Activity two = Screens.next(one);
        assertEquals(CreateWholeHouseTwoStepActivity.class, two.getClass());
        assertTrue(one.isFinishing());

        // step 2: cover photo from the album (the device's crop hands the photo back), title, preface
        Screens.click(two, R.id.rl_title_img);
        Screens.click(two, R.id.tv_select_pic);
        pick(two, photo("cover.png", Color.rgb(200, 180, 150)));
        // The crop request may or may not come, so it is answered only if present.
        answerCropIfAsked(two);
        // The change-picture control is shown once a cover has been picked.
        assertTrue(two.findViewById(R.id.tv_change_selectpic).isShown());
        ((EditText) two.findViewById(R.id.et_house_title)).setText("89平北欧两居的半年装修");
        ((EditText) two.findViewById(R.id.tv_preface)).setText("从毛坯到入住，记下每一步。");
        // btn_craate creates the diary on the server and, after the success toast, opens step
        // three.
        Screens.click(two, R.id.btn_craate);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("全屋记创建成功")));
        Activity three = Screens.next(two);
        assertEquals(CreateWholeHouseThreeStepActivity.class, three.getClass());
        // The new diary's case id is stored on the signed-in user, and is kept to match the
        // published diary later.
        String caseId = UserManager.getUser(three).getCase_id();
        assertNotNull(caseId);

        // step 3: photos of the living room, uploaded on the room page, saved on leaving it
        assertTrue(Screens.waitForText(three, "客厅"));
        // img_space_add_photo adds a photo to the room; the album route then opens the room page.
        Screens.click(three, R.id.img_space_add_photo);
        Screens.click(three, R.id.tv_select_pic);
        pick(three, photo("living.png", Color.rgb(90, 120, 160)));
        Activity room = Screens.next(three);
        assertEquals(EditPhotoSpeceActivity.class, room.getClass());
        // the photo is uploaded and listed on the room page
        assertTrue(Screens.waitFor(() -> ((android.view.ViewGroup) room.findViewById(R.id.ll_edit_photo_list)).getChildCount() == 1));
        // The upload progress view is hidden once the upload has finished.
        assertTrue(!room.findViewById(R.id.ll_load_progress).isShown());
        // Leaving the room page with img_left triggers the auto-save; the room then shows a count
        // of one photo.
        Screens.click(room, R.id.img_left);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("自动保存成功")));
        assertTrue(Screens.waitForText(three, "1张"));

        // 发布 sits at the right of the toolbar, not over 取消 at the left
        View publish = com.telravo.chinesehome.inspiration.InspirationSteps.shownView(three, R.id.tv_right_second);
        // The button's left edge must lie past half the parent's width, which places it at the
        // toolbar's right side.
        assertTrue(publish.getLeft() > ((View) publish.getParent()).getWidth() / 2);
        Screens.click(three, R.id.tv_right_second);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("发布成功")));
        // After publishing, the diary page is started.
        assertEquals(EditHouseDiaryActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        List<Feed> diaries = published(me, 5);
        assertEquals(1, diaries.size());
        // The published diary's id equals the case id made in step two, so no second diary was
        // created.
        assertEquals(caseId, diaries.get(0).getId());
    }

    @Test
    public void continueMyDraftFromThePublishButton() {
        User me = signUp();
        // Left as a draft (publish false), so the publish button offers to continue it.
        String caseId = diary(me, "老房翻新日记", false);
        // at sign-in the app looks up the user's latest draft (LoginFragment)
        AppUserMessageManager.getUserRealseCase(RuntimeEnvironment.getApplication(), me.getUser_id());
        // The lookup is asynchronous, so the test polls until the stored user carries this draft's
        // case id.
        assertTrue(Screens.waitFor(() -> caseId.equals(UserManager.getUser(RuntimeEnvironment.getApplication()).getCase_id())));

        Activity home = Robolectric.buildActivity(HomeTabbarActivity.class).setup().get();
        Screens.settle(1000);
        Screens.click(home, R.id.img_public);
        Screens.settle(600);
        Screens.click(home, R.id.tv_write_allhouse);
        Activity choose = Screens.next(home);
        // Because the user has a draft, the whole-house option opens the continue-or-create choice
        // instead of step one.
        assertEquals(SelectContinueOrCreateActivity.class, choose.getClass());
        Screens.click(choose, R.id.tv_continue);
        Activity draft = Screens.next(choose);
        assertEquals(EditHouseDiaryActivity.class, draft.getClass());
        assertTrue(Screens.waitForText(draft, "老房翻新日记"));

        // 写日记: back to the rooms of this diary
        Screens.click(draft, R.id.img_write);
        Activity rooms = Screens.next(draft);
        assertEquals(CreateWholeHouseThreeStepActivity.class, rooms.getClass());
        // The rooms page opened from the draft lists 客厅.
        assertTrue(Screens.waitForText(rooms, "客厅"));
    }

    @Test
    public void editTheInfoOfMyPublishedDiary() {
        User me = signUp();
        String caseId = diary(me, "小两居的收纳改造", true);
        // the decoration constants the app fetches at start (HomeTabbarActivity.initConfig)
        ZxCategoryManager.fetchZxCategory(RuntimeEnvironment.getApplication());
        // Polls until isZxCategoryReady reports the fetched constants are in place, before the
        // diary page is started.
        assertTrue(Screens.waitFor(ZxCategoryManager::isZxCategoryReady));
        // what HouseDiaryDetailsActivity's edit button starts (EditHouseDiaryActivity.jump)
        Activity diary = Screens.start(new Intent(RuntimeEnvironment.getApplication(), EditHouseDiaryActivity.class)
                .putExtra("case_id", Integer.parseInt(caseId)).putExtra("from_type", 1));
        assertTrue(Screens.waitForText(diary, "小两居的收纳改造"));
        // The texts come from the values diary() passed. The cost of 80000 is shown in units of
        // 10000, so 80000 / 10000 = 8.0万.
        assertTrue(Screens.texts(diary).containsAll(Arrays.asList("一居", "现代简约", "60㎡", "8.0万")));

        Screens.click(diary, R.id.tv_fw_edit);
        Activity info = Screens.next(diary);
        assertEquals(EditHouseInfoActivity.class, info.getClass());
        // The form is prefilled from the server with the area of 60.
        assertEquals("60", ((EditText) info.findViewById(R.id.et_area)).getText().toString());
        Screens.click(info, R.id.et_house_style);
        chooseInPicker("日式");
        ((EditText) info.findViewById(R.id.et_area)).setText("64");
        ((EditText) info.findViewById(R.id.et_budget)).setText("9.5");
        Screens.click(info, R.id.tv_submit);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("房屋信息更新成功")));
        // The info screen closes itself once the update succeeds.
        assertTrue(info.isFinishing());

        // the diary page reloads what the server now holds
        assertTrue(Screens.waitForText(diary, "64㎡"));
        // The style changed to 日式 and the budget to 9.5万, while the house type stays 一居.
        assertTrue(Screens.texts(diary).containsAll(Arrays.asList("一居", "日式", "9.5万")));
    }

    // ------------------------------------------------------------------ helpers

    /** A new user, logged in as RegisterFragment leaves the app. */
    static User signUp() {
        // Seven random digits are zero-padded after "1397". For example, Math.random() = 0.0123
        // gives 123000, so the number is "13970123000".
        String mobile = "1397" + String.format("%07d", (int) (Math.random() * 1e7));
        UserRepository users = new UserRepository();
        // Requests a code of type 1 without the cache, so server.codeFor has a code to hand to
        // register.
        TestApi.fetch(noCache(), users.fetchVerificationCode(mobile, 1), "");
        // The registration uses the code the backend issued for this mobile; the first user in the
        // reply becomes the signed-in user.
        TestApi.Told<UserWrap> registered = TestApi.fetch(noCache(), users.register("1", "0", "1", mobile, server.codeFor(mobile)), "");
        User user = registered.value.getResultList().get(0);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).login(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    static ApiHelper noCache() {
        // NONE_CACHE makes every helper request go to the backend instead of returning a stored
        // reply.
        return new ApiHelper.Builder().cachePloy(CachePloy.NONE_CACHE).build();
    }

    /** A photo on the device (a real PNG), as the gallery holds it. */
    public static File photo(String name, int color) throws Exception {
        // A 120×90 bitmap filled with one colour. PNG is lossless, so the quality of 100 has no
        // effect.
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // Makes sure the external files directory exists before the file is written.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The system picker the GalleryPick replacement opened answers with the picked file. */
    public static void pick(Activity from, File picked) {
        // Either action is accepted, since the picker may be started with ACTION_GET_CONTENT or
        // ACTION_PICK.
        ShadowActivity.IntentForResult asked = startedForResult(from, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK);
        // Delivers RESULT_OK with the file's URI to the screen that asked; the settle lets the
        // screen handle it.
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Screens.settle(300);
    }

    /** The last activity the screen started (for a result or not) with one of the actions. */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, String... actions) {
        List<String> seen = new java.util.ArrayList<>();
        ShadowActivity.IntentForResult found = null;
        // Drains every intent started for a result and keeps the last one whose action matches.
        // The others are recorded only for the failure message, and the queue is empty afterwards.
        for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                next = shadowOf(from).getNextStartedActivityForResult()) {
            seen.add(String.valueOf(next.intent));
            if (Arrays.asList(actions).contains(next.intent.getAction())) {
                found = next;
            }
        }
        assertNotNull(Arrays.toString(actions) + " not started; started: " + seen, found);
        return found;
    }

    /** A diary of the user made as the three steps make it (one living-room photo); published or left a draft. Its id. */
    static String diary(User me, String title, boolean publish) {
        UserRepository users = new UserRepository();
        // The cover URL points at the backend's image path, and its 600x400 matches the width and
        // height passed to the create call.
        String cover = server.baseUrl() + "img/600x400/cover.png";
        // Takes positional arguments, among them the area "60", the title, the cost "80000", the
        // user's id and the cover size "600" and "400".
        TestApi.Told<HouseCreateBeanWrap> made = TestApi.fetch(noCache(), users.create_house_diary("60", title, "1", "", cover,
                "1", "1", "80000", "", me.getUser_id(), "600", "400"), "");
        String caseId = made.value.getInfoMap().getCase_id();
        // A one-element JSON array of images, tied to the new case id and to the same base URL as
        // the cover.
        String images = "[{\"case_id\":\"" + caseId + "\",\"function_room_id\":\"1\",\"height\":\"400\",\"image_url\":\""
                + server.baseUrl() + "img/600x400/living.png\",\"type_id\":\"2\",\"width\":\"600\"}]";
        // The save must return exactly one "success" call.
        assertEquals(Arrays.asList("success"), TestApi.fetch(noCache(), users.saveZxCaseImages(caseId, images), "").calls);
        if (publish) {
            // Publishing happens only when asked; otherwise the diary stays a draft.
            assertEquals(Arrays.asList("success"), TestApi.fetch(noCache(), users.release_House_Info(caseId), "").calls);
        }
        return caseId;
    }

    /** The option is chosen in the picker that opened, then 完成. */
    static void chooseInPicker(String option) {
        // Relies on the picker being the most recently shown dialog.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        android.widget.TextView item = withText(picker.getWindow().getDecorView(), option);
        assertNotNull(option, item);
        // The item's parent is taken to be the ListView. Because the list reuses its children, the
        // adapter position is the child index plus the first visible position; for example, child
        // 2 with first visible 4 gives position 6.
        android.widget.ListView list = (android.widget.ListView) item.getParent();
        int position = list.indexOfChild(item) + list.getFirstVisiblePosition();
        // The same number is passed as the position and as the id.
        list.performItemClick(item, position, position);
        // 完成 confirms the choice and closes the picker.
        withText(picker.getWindow().getDecorView(), "完成").performClick();
        Screens.settle(300);
    }

    static android.widget.TextView withText(android.view.View v, String text) {
        // Searches depth-first and returns the first exact match. Unlike visibility-aware
        // searches, it also finds hidden views.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return (android.widget.TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * When GalleryPick asked the device to crop the single photo, the crop program returns without a cropped file (the
     * photo is used as it is). FileProvider keeps the paths of the first test's sandbox, so in a long run it may not
     * ask at all.
     */
    static void answerCropIfAsked(Activity from) {
        for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null;
                next = shadowOf(from).getNextStartedActivityForResult()) {
            // Only crop requests are answered, with an empty result intent. Any other intents
            // drained here are dropped.
            if ("com.android.camera.action.CROP".equals(next.intent.getAction())) {
                shadowOf(from).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
                Screens.settle(300);
            }
        }
    }

    /** What the user has published, as the server lists it (type 4 photos, 5 diaries). */
    static List<Feed> published(User me, int type) {
        // Fetches page 1 with up to 20 feeds of the given type for this user, without the cache.
        TestApi.Told<FeedWrap> told = TestApi.fetch(noCache(),
                ApiServiceFactory.create(UserApiService.class).getUserTopicDiary(type, me.getUser_id(), 1, 20), "");
        return told.value.getResultList();
    }
}
