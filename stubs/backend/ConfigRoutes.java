// Stand-in for the app's own servers (see BackendServer): configuration, categories, cities, operate
// items (ads), expo POIs, push registration.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Configuration the start and the tabs load: app config (CategoryWrap), decoration constants
 * (ZxCategoryWrap), cities (CityWrap), areas (AreaWrap), brand categories (BrandCategoryItemWrap),
 * sort types (SortTypeWrap), operate items for the home (HomeOperateWrap) and the expo
 * (ExpressOperateWrap), expo POIs (PoiArrayWrap), click counts, push tokens.
 */
final class ConfigRoutes {

    /** The lists of HomeOperateInfoMap. */
    static final String[] HOME_SLOTS = {"editor_recommend_ads", "floor_ads", "home_banners", "tab_navigations",
            "activity_ads", "inspiration_waterfall_ads", "payfinish_short", "payfinish_long", "ticket_below_coupon",
            "ticket_below_prerogative", "supplier_activity_head", "shop_list_ads", "startup_page_ad", "comment_banners",
            "prerogative_buy_flow", "needpay_head", "needpay_bottom", "needpay_below_coupon"};
    /** The lists of ExpressOperateInfoMap. */
    static final String[] EXPO_SLOTS = {"ticket_success_long", "ticket_success_short", "jb_banners", "site_tools",
            "activity_highlight_long", "activity_highlight_short", "above_activity_highlight", "coupon_list_top_long",
            "service_assurance"};

    private ConfigRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // AppConfigApiService.getAppConfig: config blocks, the city's current and next expo, refund text
        server.route("/hxjb/config/v2.0/get_app_home_config.do", req -> {
            List<JsonObject> blocks = new ArrayList<>();
            for (com.google.gson.JsonElement e : state.appConfig.getAsJsonArray("categories")) {
                blocks.add(e.getAsJsonObject().deepCopy());
            }
            JsonObject answer = Answers.all(blocks);
            JsonObject infoMap = Answers.infoMap(answer);
            String cityId = cityOf(req);
            long now = BackendState.now();
            JsonObject current = null;
            JsonObject next = null;
            for (JsonObject session : state.sessions(cityId)) {
                if (session.get("end_date").getAsLong() < now) {
                    continue;
                }
                if (current == null) {
                    current = session;
                } else if (next == null) {
                    next = session;
                }
            }
            if (current != null) {
                infoMap.add("activity_info", current);
            }
            if (next != null) {
                infoMap.add("next_activity_info", next);
            }
            infoMap.addProperty("refund_instructions", Answers.str(state.appConfig, "refund_instructions"));
            return answer;
        });

        // ZxCategoryApiService.getZxCategory (absolute http://api.homefair.example/hxjb/config/zx/v2.1/constant)
        server.route("/hxjb/config/zx/v2.1/constant", req -> Answers.all(copies(state.zxConstants)));

        // CityApiService.getCityList
        server.route("/hxjb/city/v1.0/get_city_list.do", req -> Answers.all(copies(state.cities)));

        // BrandCategoryApiService.getCityAreaList
        server.route("/hxjb/config/v3/area", req -> {
            String cityId = cityOf(req);
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject area : state.areas) {
                if (Answers.str(area, "city_id").equals(cityId)) {
                    result.add(area.deepCopy());
                }
            }
            return Answers.all(result);
        });

        // BrandCategoryApiService.getBrandCategoryList
        server.route("/hxjb/config/v3/supplier_category", req -> Answers.all(copies(state.supplierCategories)));

        // BrandCategoryApiService.getSortType
        server.route("/hxjb/pageConfig/v3/get_sort_type", req -> Answers.all(copies(state.sortTypes)));

        // HomeApiService.getHomeConfigV3: every home operate list of the city, plus the search hints
        server.route("/hxjb/ad/v3/home", req -> {
            JsonObject answer = Answers.all(new ArrayList<>());
            JsonObject infoMap = Answers.infoMap(answer);
            String cityId = cityOf(req);
            for (String slot : HOME_SLOTS) {
                infoMap.add(slot, withClicks(state, state.operates(slot, cityId)));
            }
            infoMap.addProperty("inspiration_search_content", Answers.str(state.searchContent, "inspiration_search_content"));
            infoMap.addProperty("brand_search_content", Answers.str(state.searchContent, "brand_search_content"));
            return answer;
        });

        // HomeApiService.getExpressConfig: the expo operate lists of the city; resultList = [the city's brands]
        server.route("/hxjb/ad/v3/jb", req -> {
            String cityId = cityOf(req);
            JsonArray brands = new JsonArray();
            for (JsonObject shop : BrandRoutes.cityShops(state, req)) {
                brands.add(BrandRoutes.brandOf(state, shop));
            }
            JsonObject group = new JsonObject();
            group.add("item_data", brands);
            JsonObject answer = Answers.all(Collections.singletonList(group));
            JsonObject infoMap = Answers.infoMap(answer);
            for (String slot : EXPO_SLOTS) {
                infoMap.add(slot, withClicks(state, state.operates(slot, cityId)));
            }
            return answer;
        });

        // HomeApiService.updateClickCount: every operate tap is counted
        server.route("/hxjb/ad/v3/updateClickCount", req -> {
            String id = req.str("id");
            if (id.isEmpty() || state.operate(id) == null) {
                return Answers.fail("运营位不存在");
            }
            state.click(id);
            return Answers.all(new ArrayList<>());
        });

        // PathFinderApiService.getPoiList (Domain-Name path_finder_domain): one PoiArray per city and session
        server.route("/hxjb-navigation-sys/select/poi", req -> {
            String cityId = cityOf(req);
            String session = req.str("session");
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject pois : state.expoPois) {
                if (Answers.str(pois, "city_id").equals(cityId)
                        && (session.isEmpty() || Answers.str(pois, "session").equals(session))) {
                    result.add(Answers.without(pois, "city_id", "session"));
                    break;
                }
            }
            if (result.isEmpty()) {
                return Answers.fail("该城市暂无展馆地图");
            }
            return Answers.all(result);
        });

        // PushApiService.registerPush (absolute https://api.backend.example/pushinfo//v1.0/record_token)
        server.route("/pushinfo/v1.0/record_token", req -> {
            String token = req.str("token");
            String device = req.str("device_id");
            if (token.isEmpty() || device.isEmpty()) {
                return Answers.fail("缺少推送token或设备号");
            }
            JsonObject record = new JsonObject();
            for (String name : new String[]{"city_id", "user_id", "token", "device_id", "client_type", "client_version", "app_type"}) {
                record.addProperty(name, req.str(name));
            }
            record.addProperty("time", BackendState.now());
            state.recordPush(record);
            return Answers.ok();
        });

        // PushApiService.unRegisterPush
        server.route("/pushinfo/v1.0/login_out", req -> {
            if (!state.removePush(req.str("device_id"), req.str("user_id"))) {
                return Answers.fail("该设备没有推送记录");
            }
            return Answers.ok();
        });
    }

    /** The city the call asks for (city_id, cityId, or the "mid" header every call carries); default 1. */
    static String cityOf(Request req) {
        String city = req.str("city_id", "cityId");
        if (city.isEmpty()) {
            city = req.header("mid");
        }
        return city.isEmpty() ? "1" : city;
    }

    /** The user the call is made for (user_id, userId, or the "userid" header); "" when not signed in. */
    static String userOf(Request req) {
        String user = req.str("user_id", "userId");
        if (user.isEmpty()) {
            user = req.header("userid");
        }
        return user;
    }

    static List<JsonObject> copies(List<JsonObject> items) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) {
            result.add(item.deepCopy());
        }
        return result;
    }

    private static JsonArray withClicks(BackendState state, List<JsonObject> operates) {
        for (JsonObject o : operates) {
            o.addProperty("click_count", state.clickCount(Answers.str(o, "id")));
        }
        return Answers.array(operates);
    }
}
