// Stand-in for the app's own servers (see BackendServer): the brand hall beyond its first page: brands,
// shop homes (decoration "zx" and materials "jc"), goods, albums, cases, designers, shop comments,
// supplier activities, shop searches, and the reservations of shops and activities.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Shops, goods and designers are looked up by id (unknown id: flag "0"); reservations are rows of
 * the "reservations" table (kind activity / jc / zx / special / explosion) that the user's
 * appointment lists (UserRoutes) show, and they move the counts the shop pages show.
 */
final class BrandRoutes {

    /** Reservation kinds. */
    static final String KIND_ACTIVITY = "activity";
    static final String KIND_JC = "jc";
    static final String KIND_ZX = "zx";
    static final String KIND_SPECIAL = "special";
    static final String KIND_EXPLOSION = "explosion";
    /** Shop type: 1 decoration company (zx), 2 materials / furniture (jc). */
    static final int SHOP_ZX = 1;
    /** Message type (user_msg list) of shop news: 4. */
    static final int MSG_SHOP = 4;

    private BrandRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // BrandApiService.getBrandList: the brands of the city, by platform category
        server.route("/hxjb/activity/brand/v2.0/get_category_brand.do", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : state.shops) {
                if (Answers.str(shop, "city_id").equals(cityId)
                        && (req.isAll("category_id") || req.str("category_id").equals(platformCategory(shop)))) {
                    items.add(brandOf(state, shop));
                }
            }
            return Answers.page(req, items);
        });

        // BrandApiService.getBrandDetails: resultList = [BrandDetail]
        server.route("/hxjb/activity/brand/v2.0/get_category_brand_detail.do", req -> {
            JsonObject shop = state.shop(req.str("brand_id"));
            if (shop == null) {
                return Answers.fail("品牌不存在");
            }
            JsonObject detail = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("city_id", Answers.num(shop, "city_id"));
            info.addProperty("supplier_id", Answers.num(shop, "id"));
            info.addProperty("brand_id", Answers.num(shop, "id"));
            info.addProperty("pid", 0);
            info.addProperty("name", brandName(state, shop));
            info.addProperty("booth", Answers.str(shop, "booth"));
            info.addProperty("brief", Answers.str(detailOf(state, shop), "brief"));
            info.addProperty("logo_url", Answers.str(shop, "logo_url"));
            detail.add("brandInfo", info);
            JsonArray series = new JsonArray();
            for (JsonObject goods : goodsOf(shop)) {
                series.add(GoodsRoutes.appointFor(state, goods, ConfigRoutes.userOf(req)));
            }
            detail.add("goodsSeries", series);
            JsonArray impress = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("image_url", Answers.str(shop, "image_url"));
            impress.add(image);
            detail.add("brandImpress", impress);
            JsonArray coupons = new JsonArray();
            for (JsonObject coupon : couponsOf(state, shop)) {
                coupons.add(ContentRoutes.couponFor(state, coupon, ConfigRoutes.userOf(req)));
            }
            detail.add("pageCouponList", coupons);
            return Answers.all(Collections.singletonList(detail));
        });

        // BrandApiService.getProductDetails: one goods item (series_id) with the user's favourite
        server.route("/hxjb/brandHall/v3/jc_goods_info", req -> {
            JsonObject goods = state.goods(req.str("series_id"));
            if (goods == null) {
                return Answers.fail("商品不存在或已下架");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("goods_info", productFor(state, goods, ConfigRoutes.userOf(req)));
            return answer;
        });

        // BrandApiService.getShopProducts: the shop's goods (HotGoods)
        server.route("/hxjb/brandHall/v3/jc_shop_goods", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject goods : goodsOf(shop)) {
                items.add(hotGoods(goods));
            }
            return Answers.page(req, items);
        });

        // BrandApiService.getShopHome: a materials shop's home (ShopHome)
        server.route("/hxjb/brandHall/v3/jc_shop_home", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("jc_shop_info", shopHome(state, shop, req));
            return answer;
        });

        // BrandApiService.getCompanyHome: a decoration company's home (CompanyDetails)
        server.route("/hxjb/brandHall/v3/zx_shop_home", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("zx_home", companyDetails(state, shop, ConfigRoutes.userOf(req)));
            return answer;
        });

        // BrandApiService.getZxShopInfo: the company's introduction (ZxShopInfo)
        server.route("/hxjb/brandHall/v3/zx_shop_info", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            JsonObject info = companyDetails(state, shop, ConfigRoutes.userOf(req));
            JsonObject city = city(state, Answers.str(shop, "city_id"));
            info.addProperty("city_id", Answers.num(shop, "city_id"));
            info.addProperty("city_name", Answers.str(city, "city_name"));
            info.addProperty("city_code", Answers.str(city, "city_py"));
            info.add("poi_region_list", info.get("bussiness_area").deepCopy());
            info.addProperty("shop_avg_score", Math.round(Answers.dbl(shop, "shop_avg_score")));
            for (String name : new String[]{"score_design", "score_quality", "score_service", "score_progress"}) {
                info.addProperty(name, Math.round(Answers.dbl(info, name)));
            }
            info.remove("zxCaseVo");
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("zx_shop_info", info);
            return answer;
        });

        // BrandApiService.getShopPhotos: the shop's albums
        server.route("/hxjb/brandHall/v3/shop_photo", req -> {
            if (state.shop(req.str("shop_id")) == null) {
                return Answers.fail("店铺不存在");
            }
            return Answers.page(req, albums(state, req.str("shop_id")));
        });

        // BrandApiService.getShopBannner: the shop's promotion images (strings)
        server.route("/hxjb/brandHall/v3/shop_promotions", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            return InspirationRoutes.strings(req, promotions(state, shop));
        });

        // BrandApiService.getbrandstory: the shop's story images
        server.route("/hxjb/brandHall/v3/brand_story", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            JsonArray story = detailOf(state, shop).getAsJsonArray("shop_story");
            if (story != null) {
                for (JsonElement e : story) {
                    JsonObject s = new JsonObject();
                    s.addProperty("url", e.getAsString());
                    items.add(s);
                }
            }
            return Answers.all(items);
        });

        // BrandApiService.getCompanyCase: the company's cases (GalleryCase)
        server.route("/hxjb/brandHall/v3/zx_shop_cases", req -> {
            if (state.shop(req.str("shop_id")) == null) {
                return Answers.fail("店铺不存在");
            }
            return Answers.page(req, shopCases(state, req.str("shop_id")));
        });

        // BrandApiService.getDisgnerList: the company's designers, each with their cases
        server.route("/hxjb/brandHall/v3/zx_shop_designer_all", req -> {
            if (state.shop(req.str("shop_id")) == null) {
                return Answers.fail("店铺不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject d : state.rowsWhere("designers", "shop_id", req.str("shop_id"))) {
                items.add(designerFor(state, d));
            }
            return Answers.page(req, items);
        });

        // BrandApiService.getDisgnerHome: one designer (designer_info.caseList)
        server.route("/hxjb/brandHall/v3/designer_info", req -> {
            JsonObject d = state.row("designers", "id", req.str("designer_id"));
            if (d == null) {
                return Answers.fail("设计师不存在");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("designer_info", designerFor(state, d));
            return answer;
        });

        // BrandApiService.getCommentAward: who won a prize for a comment
        server.route("/hxjb/comment/v3/comment_award", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject award : state.table("comment_awards")) {
                JsonObject user = state.userById(Answers.str(award, "user_id"));
                JsonObject a = new JsonObject();
                a.addProperty("user_nickname", UserRoutes.nameOf(user));
                a.addProperty("user_head_url", user == null ? "" : Answers.str(user, "user_head_url"));
                a.addProperty("award_name", Answers.str(award, "award_name"));
                a.addProperty("create_time", award.get("create_time").getAsLong());
                items.add(a);
            }
            Collections.sort(items, Comparator.comparingLong(a -> -a.get("create_time").getAsLong()));
            JsonObject answer = Answers.all(items);
            Answers.infoMap(answer).addProperty("comment_award_count", items.size());
            return answer;
        });

        // BrandApiService.getShareComment: the city's shop comments, by supplier category
        server.route("/hxjb/comment/v3/list", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject comment : newestFirst(state.table("shop_comments"))) {
                JsonObject shop = state.shop(Answers.str(comment, "shop_id"));
                if (shop != null && Answers.str(shop, "city_id").equals(cityId)
                        && (req.isAll("supplier_category_id") || req.str("supplier_category_id").equals(Answers.str(shop, "category_first")))) {
                    items.add(shareComment(state, comment, shop));
                }
            }
            return Answers.page(req, items);
        });

        // BrandApiService.getShopComment: one shop's comments, with the shop's scores
        server.route("/hxjb/comment/v3/shop_list", req -> {
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject comment : newestFirst(state.rowsWhere("shop_comments", "shop_id", Answers.str(shop, "id")))) {
                items.add(shareComment(state, comment, shop));
            }
            JsonObject answer = Answers.page(req, items);
            Answers.infoMap(answer).add("shop_info", shopInfo(state, shop));
            Answers.infoMap(answer).add("brand_info", brandOf(state, shop));
            return answer;
        });

        // BrandApiService.getShopMito: the shop's cases and pictures (MitoInfo)
        server.route("/hxjb/inspiration/v3/shop_mito", req -> {
            String shopId = req.str("shop_id");
            if (state.shop(shopId) == null) {
                return Answers.fail("店铺不存在");
            }
            String userId = ConfigRoutes.userOf(req);
            Set<String> caseIds = new LinkedHashSet<>();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : state.feeds) {
                if (InspirationRoutes.isPublished(feed) && Answers.str(feed, "shop_id").equals(shopId)) {
                    caseIds.add(Answers.str(feed, "id"));
                }
            }
            for (JsonObject feed : state.feeds) {
                if (!InspirationRoutes.isPublished(feed)) {
                    continue;
                }
                boolean own = caseIds.contains(Answers.str(feed, "id"))
                        || (Answers.num(feed, "type") == InspirationRoutes.TYPE_PICTURE && caseIds.contains(Answers.str(feed, "case_id")));
                if (!own) {
                    continue;
                }
                JsonObject f = InspirationRoutes.feedFor(state, feed, userId);
                JsonObject m = new JsonObject();
                m.addProperty("id", Answers.str(f, "id"));
                m.addProperty("type_id", Answers.num(f, "type"));
                m.addProperty("case_name", Answers.str(f, "title"));
                m.addProperty("user_name", Answers.str(f, "auth_name"));
                m.addProperty("user_head_image", Answers.str(f, "head_image"));
                m.addProperty("praise_num", Answers.num(f, "praise_num"));
                m.addProperty("is_praise", Answers.num(f, "is_praise"));
                JsonArray images = new JsonArray();
                JsonObject image = new JsonObject();
                image.addProperty("image_url", Answers.str(f, "cover_image_url"));
                image.addProperty("width", Answers.num(f, "cover_image_width"));
                image.addProperty("height", Answers.num(f, "cover_image_height"));
                images.add(image);
                m.add("imageList", images);
                m.addProperty("create_time", f.get("create_time").getAsLong());
                items.add(m);
            }
            Collections.sort(items, Comparator.comparingLong(m -> -m.get("create_time").getAsLong()));
            return Answers.page(req, items);
        });

        // BrandApiService.getShopActivityList: supplier activities of the city
        server.route("/hxjb/supplierActivity/list", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            String userId = ConfigRoutes.userOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject activity : state.table("supplier_activities")) {
                JsonObject shop = state.shop(Answers.str(activity, "supplier_id"));
                if (shop == null || !Answers.str(shop, "city_id").equals(cityId)) {
                    continue;
                }
                if (!req.isAll("category_id") && !req.str("category_id").equals(Answers.str(activity, "category_id"))) {
                    continue;
                }
                if (req.intParam("is_recommend", 0) == 1 && Answers.num(activity, "is_recommend") != 1) {
                    continue;
                }
                items.add(activityListItem(state, activity, userId));
            }
            return Answers.page(req, items);
        });

        // BrandApiService.getShopActivity: one activity with its explosion goods and coupons
        server.route("/hxjb/supplierActivity/detail", req -> {
            JsonObject activity = state.row("supplier_activities", "supplier_activity_id", req.str("supplier_activity_id"));
            if (activity == null) {
                return Answers.fail("活动不存在或已结束");
            }
            String userId = ConfigRoutes.userOf(req);
            JsonObject shop = state.shop(Answers.str(activity, "supplier_id"));
            JsonObject d = new JsonObject();
            d.addProperty("supplier_activity_id", Answers.num(activity, "supplier_activity_id"));
            d.addProperty("supplier_id", Answers.num(activity, "supplier_id"));
            d.addProperty("activity_name", Answers.str(activity, "activity_name"));
            d.addProperty("activity_content", Answers.str(activity, "activity_content"));
            d.addProperty("booth", Answers.str(shop, "booth"));
            d.addProperty("logo", Answers.str(shop, "logo_url"));
            d.addProperty("shop_name", Answers.str(shop, "shop_name"));
            d.addProperty("shop_type", Answers.num(shop, "shop_type_id"));
            d.addProperty("reserve_count", Answers.num(activity, "reserve_count"));
            d.addProperty("reserve_status", reserved(state, userId, KIND_ACTIVITY, Answers.str(activity, "supplier_activity_id")) ? 1 : 0);
            JsonObject session = current(state, Answers.str(shop, "city_id"));
            d.addProperty("activity_address", session == null ? "" : Answers.str(session, "venue_name") + " " + Answers.str(shop, "booth"));
            d.addProperty("begin_time", begin(activity));
            d.addProperty("end_time", end(activity));
            JsonObject answer = Answers.all(Collections.singletonList(d));
            JsonArray bpList = new JsonArray();
            JsonArray ids = activity.getAsJsonArray("bp_goods_ids");
            if (ids != null) {
                for (JsonElement e : ids) {
                    JsonObject goods = state.goods(e.getAsString());
                    if (goods != null) {
                        JsonObject bp = new JsonObject();
                        bp.addProperty("goods_series_id", Answers.num(goods, "id"));
                        bp.addProperty("goods_type", Answers.num(goods, "goods_type"));
                        bp.addProperty("stock_num", GoodsRoutes.stock(state, goods));
                        bp.addProperty("market_price", Answers.num(goods, "price"));
                        bp.addProperty("special_price", Answers.num(goods, "special_price"));
                        bp.addProperty("goods_name", Answers.str(goods, "goods_name"));
                        bp.addProperty("show_image", Answers.str(goods, "image_url"));
                        bp.addProperty("reserve_status", GoodsRoutes.reserveStatus(state, goods, userId));
                        bpList.add(bp);
                    }
                }
            }
            JsonArray couponList = new JsonArray();
            JsonArray couponIds = activity.getAsJsonArray("coupon_ids");
            if (couponIds != null) {
                for (JsonElement e : couponIds) {
                    JsonObject coupon = state.coupon(e.getAsString());
                    if (coupon != null) {
                        JsonObject c = new JsonObject();
                        c.addProperty("coupon_id", Answers.num(coupon, "coupon_id"));
                        c.addProperty("coupon_name", Answers.str(coupon, "coupon_name"));
                        c.addProperty("logo", Answers.str(coupon, "brand_logo_url"));
                        c.addProperty("consume_amount", Answers.num(coupon, "consume_amount"));
                        c.addProperty("coupon_value", Answers.num(coupon, "coupon_value"));
                        c.addProperty("begin_date", couponTime(coupon, "use_start_time"));
                        c.addProperty("end_date", couponTime(coupon, "use_end_time"));
                        c.addProperty("get_coupon_status", Answers.num(ContentRoutes.couponFor(state, coupon, userId), "is_need_coupon"));
                        couponList.add(c);
                    }
                }
            }
            Answers.infoMap(answer).add("bpList", bpList);
            Answers.infoMap(answer).add("couponList", couponList);
            return answer;
        });

        // BrandApiService.getActivityReservation (form): from_source_id is the activity
        server.route("/hxjb/reserve/activityReserve", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            JsonObject activity = state.row("supplier_activities", "supplier_activity_id", req.str("from_source_id"));
            if (activity == null) {
                return Answers.fail("活动不存在或已结束");
            }
            if (end(activity) < BackendState.now()) {
                return Answers.fail("活动已结束");
            }
            String id = Answers.str(activity, "supplier_activity_id");
            if (reserved(state, userId, KIND_ACTIVITY, id)) {
                return Answers.fail("您已预约过该活动");
            }
            String mobile = req.str("mobile").isEmpty() ? Answers.str(user, "mobile") : req.str("mobile");
            JsonObject row = reserve(state, userId, KIND_ACTIVITY, id, req);
            row.addProperty("mobile", mobile);
            row.addProperty("supplier_id", Answers.str(activity, "supplier_id"));
            activity.addProperty("reserve_count", Answers.num(activity, "reserve_count") + 1);
            JsonObject shop = state.shop(Answers.str(activity, "supplier_id"));
            notifyShop(state, userId, shop, "您已成功预约「" + Answers.str(activity, "activity_name") + "」");
            if (req.intParam("is_send_sms", 0) == 1) {
                state.sms(mobile, "【家博会】您已成功预约" + Answers.str(shop, "shop_name") + "的活动「"
                        + Answers.str(activity, "activity_name") + "」，展位" + Answers.str(shop, "booth") + "。");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "预约成功");
            return answer;
        });

        // BrandApiService.doJcshopReservation / doJcAddressReservation (form): type_id 2 a store, 0 the shop
        server.route("/hxjb/reserve/v2.0/jc_supplier_reserve", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            JsonObject shop = state.shop(req.str("supplier_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            String target = Answers.str(shop, "id");
            String poi = req.str("supplier_poi_id");
            if (req.intParam("type_id", 0) == 2) {
                if (address(shop, poi) == null) {
                    return Answers.fail("门店不存在");
                }
                target = target + ":" + poi;
            }
            if (reserved(state, userId, KIND_JC, target)) {
                return Answers.fail("您已预约过该商家");
            }
            JsonObject row = reserve(state, userId, KIND_JC, target, req);
            row.addProperty("shop_id", Answers.str(shop, "id"));
            row.addProperty("supplier_poi_id", poi);
            shop.addProperty("reserve_count", Answers.num(shop, "reserve_count") + 1);
            notifyShop(state, userId, shop, "您已成功预约" + Answers.str(shop, "shop_name") + "，商家会尽快与您联系");
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "预约成功");
            return answer;
        });

        // BrandApiService.doZxshopReservation / InspitationApiService.feedReserve: a decoration
        // appointment (zx_reserve_list), reserve_id back in the info map (ReverseWrap)
        server.route("/hxjb/reserve/v2.1/zx_reserve", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop == null) {
                return Answers.fail("店铺不存在");
            }
            for (JsonObject r : state.rowsWhere("reservations", "user_id", userId)) {
                if (KIND_ZX.equals(Answers.str(r, "kind")) && Answers.str(r, "target").equals(Answers.str(shop, "id"))
                        && Answers.num(r, "status") < 4) {
                    return Answers.fail("您已预约过该商家，请等待商家联系");
                }
            }
            JsonObject row = reserve(state, userId, KIND_ZX, Answers.str(shop, "id"), req);
            row.addProperty("shop_id", Answers.str(shop, "id"));
            row.addProperty("status", 1);
            row.addProperty("comment_flag", 0);
            row.addProperty("reserve_type", req.str("reserve_type"));
            row.addProperty("from_sys", req.str("from_sys"));
            row.addProperty("reserve_number", "ZXR" + Answers.str(row, "id"));
            shop.addProperty("reserve_count", Answers.num(shop, "reserve_count") + 1);
            notifyShop(state, userId, shop, "您已成功预约" + Answers.str(shop, "shop_name") + "，预约号" + Answers.str(row, "reserve_number"));
            if (req.intParam("is_send_sms", 0) == 1) {
                state.sms(Answers.str(user, "mobile"), "【家博会】您已成功预约" + Answers.str(shop, "shop_name")
                        + "，预约号" + Answers.str(row, "reserve_number") + "，设计师将尽快与您联系。");
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "预约成功");
            Answers.infoMap(answer).addProperty("reserve_id", Answers.str(row, "id"));
            return answer;
        });

        // SearchApiService.brandSearchTips: shop, brand and goods names containing what was typed
        server.route("/hxjb/brandHall/v3/brandhall_suggest", req -> {
            String keyword = req.str("condition");
            Set<String> tips = new LinkedHashSet<>();
            if (!keyword.isEmpty()) {
                for (JsonObject shop : cityShops(state, req)) {
                    for (String text : new String[]{Answers.str(shop, "shop_name"), brandName(state, shop)}) {
                        if (InspirationRoutes.contains(text, keyword)) {
                            tips.add(text);
                        }
                    }
                    for (JsonObject goods : goodsOf(shop)) {
                        if (InspirationRoutes.contains(Answers.str(goods, "goods_name"), keyword)) {
                            tips.add(Answers.str(goods, "goods_name"));
                        }
                    }
                }
            }
            return InspirationRoutes.strings(req, new ArrayList<>(tips));
        });

        // SearchApiService.searchShop: shops whose name, brand, category or goods match
        server.route("/hxjb/brandHall/v3/shop_search", req -> {
            String keyword = req.str("condition");
            String cityId = ConfigRoutes.cityOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : cityShops(state, req)) {
                if (shopMatches(state, shop, keyword)) {
                    items.add(ContentRoutes.shopFor(state, shop, cityId));
                }
            }
            return Answers.page(req, items);
        });

        // SearchApiService.searchSkuGood: goods of the city's shops whose name matches
        server.route("/hxjb/brandHall/v3/goods_search", req -> {
            String keyword = req.str("condition");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : cityShops(state, req)) {
                for (JsonObject goods : goodsOf(shop)) {
                    if (InspirationRoutes.contains(Answers.str(goods, "goods_name"), keyword)
                            || InspirationRoutes.contains(Answers.str(shop, "shop_name"), keyword)) {
                        items.add(productFor(state, goods, ConfigRoutes.userOf(req)));
                    }
                }
            }
            return Answers.page(req, items);
        });

        // SearchApiService.searchComment: shops of the city (with comments) whose name matches;
        // nothing typed yet finds nothing (the screen then asks "搜一搜找到你想要的内容")
        server.route("/hxjb/comment/v3/search", req -> {
            String keyword = req.str("condition");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject shop : cityShops(state, req)) {
                if (!keyword.trim().isEmpty() && shopMatches(state, shop, keyword)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("shop_id", Answers.num(shop, "id"));
                    s.addProperty("shop_type_id", Answers.num(shop, "shop_type_id"));
                    s.addProperty("shop_name", Answers.str(shop, "shop_name"));
                    s.addProperty("logo_url", Answers.str(shop, "logo_url"));
                    items.add(s);
                }
            }
            return Answers.page(req, items);
        });
    }

    // ------------------------------------------------------------------ shops

    static List<JsonObject> cityShops(BackendState state, Request req) {
        String cityId = ConfigRoutes.cityOf(req);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject shop : state.shops) {
            if (Answers.str(shop, "city_id").equals(cityId)) {
                result.add(shop);
            }
        }
        Collections.sort(result, Comparator.comparingInt(s -> Answers.num(s, "sort")));
        return result;
    }

    private static boolean shopMatches(BackendState state, JsonObject shop, String keyword) {
        if (InspirationRoutes.contains(Answers.str(shop, "shop_name"), keyword)
                || InspirationRoutes.contains(brandName(state, shop), keyword)) {
            return true;
        }
        for (JsonObject c : state.supplierCategories) {
            boolean first = Answers.str(c, "id").equals(Answers.str(shop, "category_first"));
            if (first && InspirationRoutes.contains(Answers.str(c, "category_name"), keyword)) {
                return true;
            }
            JsonArray seconds = c.getAsJsonArray("supplierCategoryConfigVo");
            if (seconds != null) {
                for (JsonElement e : seconds) {
                    JsonObject s = e.getAsJsonObject();
                    if (Answers.str(s, "id").equals(Answers.str(shop, "category_second"))
                            && InspirationRoutes.contains(Answers.str(s, "category_name"), keyword)) {
                        return true;
                    }
                }
            }
        }
        for (JsonObject goods : goodsOf(shop)) {
            if (InspirationRoutes.contains(Answers.str(goods, "goods_name"), keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The platform category (app config "category", 32..37) a shop sells in. */
    static String platformCategory(JsonObject shop) {
        switch (Answers.str(shop, "category_second")) {
            case "11":
            case "12":
                return "37";
            case "21":
                return "33";
            case "22":
                return "36";
            case "23":
            case "41":
                return "32";
            case "31":
            case "32":
                return "34";
            default:
                return "";
        }
    }

    /** The shop's extra details (slogan, brief, promotions, story ...), or an empty object. */
    static JsonObject detailOf(BackendState state, JsonObject shop) {
        JsonObject d = state.row("shop_details", "shop_id", Answers.str(shop, "id"));
        return d == null ? new JsonObject() : d;
    }

    private static String brandName(BackendState state, JsonObject shop) {
        String name = Answers.str(detailOf(state, shop), "brand_name");
        return name.isEmpty() ? Answers.str(shop, "shop_name") : name;
    }

    static JsonObject brandOf(BackendState state, JsonObject shop) {
        JsonObject b = new JsonObject();
        b.addProperty("brand_id", Answers.num(shop, "id"));
        b.addProperty("name", brandName(state, shop));
        b.addProperty("logo_url", Answers.str(shop, "logo_url"));
        return b;
    }

    private static JsonObject city(BackendState state, String cityId) {
        for (JsonObject city : state.cities) {
            if (Answers.str(city, "city_id").equals(cityId)) {
                return city;
            }
        }
        return new JsonObject();
    }

    /** The city's running or next expo session, or null. */
    static JsonObject current(BackendState state, String cityId) {
        long now = BackendState.now();
        for (JsonObject session : state.sessions(cityId)) {
            if (session.get("end_date").getAsLong() >= now) {
                return session;
            }
        }
        return null;
    }

    static List<JsonObject> goodsOf(JsonObject shop) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray goods = shop.getAsJsonArray("goods");
        if (goods != null) {
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if (!g.has("shop_id")) {
                    g.addProperty("shop_id", Answers.num(shop, "id"));
                }
                result.add(g);
            }
        }
        return result;
    }

    private static List<JsonObject> couponsOf(BackendState state, JsonObject shop) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject coupon : state.coupons) {
            if (Answers.str(coupon, "supplier_id").equals(Answers.str(shop, "id"))) {
                result.add(coupon);
            }
        }
        return result;
    }

    private static List<String> promotions(BackendState state, JsonObject shop) {
        List<String> images = new ArrayList<>();
        JsonArray list = detailOf(state, shop).getAsJsonArray("promotions_image_list");
        if (list != null) {
            for (JsonElement e : list) {
                images.add(e.getAsString());
            }
        }
        if (images.isEmpty()) {
            images.add(Answers.str(shop, "image_url"));
        }
        return images;
    }

    /** Scores of a shop: the averages of its comments, or the seed's score when it has none. */
    private static double score(BackendState state, JsonObject shop, String name) {
        List<JsonObject> comments = state.rowsWhere("shop_comments", "shop_id", Answers.str(shop, "id"));
        if (comments.isEmpty()) {
            return Answers.dbl(shop, "shop_avg_score");
        }
        double sum = 0;
        for (JsonObject c : comments) {
            sum += Answers.dbl(c, name);
        }
        return Math.round(sum / comments.size() * 10) / 10.0;
    }

    private static JsonObject shopInfo(BackendState state, JsonObject shop) {
        JsonObject s = new JsonObject();
        s.addProperty("id", Answers.num(shop, "id"));
        s.addProperty("shop_name", Answers.str(shop, "shop_name"));
        s.addProperty("type_id", Answers.num(shop, "shop_type_id"));
        s.addProperty("supplier_id", Answers.num(shop, "id"));
        s.addProperty("is_show", 1);
        for (String name : new String[]{"score_design", "score_quality", "score_service", "score_progress"}) {
            s.addProperty(name, score(state, shop, name));
        }
        s.addProperty("shop_avg_score", Answers.dbl(shop, "shop_avg_score"));
        s.addProperty("comment_count", Answers.num(shop, "comment_count") + state.rowsWhere("shop_comments", "shop_id", Answers.str(shop, "id")).size());
        s.addProperty("booth", Answers.str(shop, "booth"));
        s.addProperty("reserve_count", Answers.num(shop, "reserve_count"));
        s.addProperty("praise_val", Answers.num(shop, "praise_val"));
        return s;
    }

    /** The common part of a shop's home page (ShopHome / CompanyDetails). */
    private static JsonObject shopBase(BackendState state, JsonObject shop, String userId) {
        JsonObject d = detailOf(state, shop);
        JsonObject s = new JsonObject();
        String shopId = Answers.str(shop, "id");
        s.addProperty("id", Answers.num(shop, "id"));
        s.addProperty("type_id", Answers.num(shop, "shop_type_id"));
        s.addProperty("shop_name", Answers.str(shop, "shop_name"));
        s.addProperty("supplier_id", Answers.num(shop, "id"));
        s.addProperty("supplier_name", Answers.str(d, "supplier_name").isEmpty() ? Answers.str(shop, "shop_name") : Answers.str(d, "supplier_name"));
        s.addProperty("brand_name", brandName(state, shop));
        s.addProperty("image_url", Answers.str(shop, "image_url"));
        s.addProperty("booth", Answers.str(shop, "booth"));
        s.addProperty("slogan", Answers.str(d, "slogan"));
        s.addProperty("brief", Answers.str(d, "brief"));
        s.addProperty("reserve_count", Answers.num(shop, "reserve_count"));
        s.addProperty("praise_val", Answers.num(shop, "praise_val"));
        JsonObject info = shopInfo(state, shop);
        s.addProperty("comment_count", Answers.num(info, "comment_count"));
        for (String name : new String[]{"score_design", "score_quality", "score_service", "score_progress"}) {
            s.addProperty(name, Answers.dbl(info, name));
        }
        s.addProperty("score_progress", Math.round(Answers.dbl(info, "score_progress")));
        s.addProperty("shop_avg_score", Answers.dbl(shop, "shop_avg_score"));
        s.addProperty("praise_num", Answers.num(shop, "praise_num"));
        s.addProperty("collected_num", FavoriteRoutes.count(state, FavoriteRoutes.SHOP_COLLECT, shopId));
        s.addProperty("is_collected", FavoriteRoutes.has(state, userId, FavoriteRoutes.SHOP_COLLECT, shopId) ? 1 : 0);
        List<JsonObject> coupons = couponsOf(state, shop);
        s.addProperty("has_coupon", coupons.isEmpty() ? 0 : 1);
        JsonArray couponList = new JsonArray();
        for (JsonObject coupon : coupons) {
            JsonObject c = new JsonObject();
            c.addProperty("coupon_id", Answers.str(coupon, "coupon_id"));
            c.addProperty("coupon_name", Answers.str(coupon, "coupon_name"));
            c.addProperty("coupon_value", Answers.num(coupon, "coupon_value"));
            c.addProperty("consume_amount", Answers.num(coupon, "consume_amount"));
            c.addProperty("image_url", Answers.str(coupon, "brand_logo_url"));
            c.addProperty("begin_date", couponTime(coupon, "use_start_time"));
            c.addProperty("end_date", couponTime(coupon, "use_end_time"));
            c.addProperty("is_need_coupon", Answers.num(ContentRoutes.couponFor(state, coupon, userId), "is_need_coupon"));
            c.addProperty("use_count", state.couponTaken(Answers.str(coupon, "coupon_id")));
            couponList.add(c);
        }
        s.add("coupon_list", couponList);
        s.add("protection_list", shop.has("protection_list") ? shop.get("protection_list").deepCopy() : new JsonArray());
        s.add("shop_activity", ContentRoutes.shopFor(state, shop, Answers.str(shop, "city_id")).get("shop_activity"));
        JsonArray promotions = new JsonArray();
        for (String p : promotions(state, shop)) {
            promotions.add(p);
        }
        s.add("promotions_image_list", promotions);
        JsonArray activities = new JsonArray();
        for (JsonObject activity : state.rowsWhere("supplier_activities", "supplier_id", shopId)) {
            JsonObject a = new JsonObject();
            a.addProperty("supplier_activity_id", Answers.num(activity, "supplier_activity_id"));
            a.addProperty("activity_name", Answers.str(activity, "activity_name"));
            a.addProperty("activity_image_url", Answers.str(activity, "image_url"));
            a.addProperty("activity_content", Answers.str(activity, "activity_content"));
            a.addProperty("reserve_count", Answers.num(activity, "reserve_count"));
            a.addProperty("reserve_status", reserved(state, userId, KIND_ACTIVITY, Answers.str(activity, "supplier_activity_id")) ? 1 : 0);
            activities.add(a);
        }
        s.add("supplierActivityList", activities);
        JsonArray explosive = new JsonArray();
        JsonArray special = new JsonArray();
        for (JsonObject goods : goodsOf(shop)) {
            JsonObject g = new JsonObject();
            g.addProperty("id", Answers.num(goods, "id"));
            g.addProperty("name", Answers.str(goods, "goods_name"));
            g.addProperty("image_url", Answers.str(goods, "image_url"));
            g.addProperty("market_price", Answers.dbl(goods, "price"));
            g.addProperty("special_price", Answers.dbl(goods, "special_price"));
            g.addProperty("reserve_count", Answers.num(goods, "reserve_count"));
            g.addProperty("reserve_status", GoodsRoutes.reserveStatus(state, goods, userId));
            g.addProperty("stock_num", GoodsRoutes.stock(state, goods));
            if (Answers.num(goods, "goods_type") == GoodsRoutes.GOODS_EXPLOSION) {
                explosive.add(g);
            } else {
                special.add(g);
            }
        }
        s.add("explosive_materia", explosive);
        s.add("special_goods", special);
        return s;
    }

    /** ShopHome (jc_shop_info): the base with the shop's stores, the nearest one, hot goods and story. */
    private static JsonObject shopHome(BackendState state, JsonObject shop, Request req) {
        String userId = ConfigRoutes.userOf(req);
        JsonObject s = shopBase(state, shop, userId);
        JsonObject d = detailOf(state, shop);
        double[] from = ContentRoutes.origin(state, req, Answers.str(shop, "city_id"));
        JsonArray stores = new JsonArray();
        JsonObject closest = null;
        double best = Double.MAX_VALUE;
        JsonArray addresses = shop.getAsJsonArray("addresses");
        if (addresses != null) {
            for (JsonElement e : addresses) {
                JsonObject a = e.getAsJsonObject();
                double distance = ContentRoutes.distance(from, a);
                JsonObject store = new JsonObject();
                store.addProperty("id", Answers.num(a, "id"));
                store.addProperty("name", Answers.str(shop, "shop_name"));
                store.addProperty("detail_address", Answers.str(a, "address"));
                store.addProperty("lat", Answers.str(a, "lat"));
                store.addProperty("lon", Answers.str(a, "lon"));
                store.addProperty("distance", Math.round(distance));
                store.addProperty("business_week", Answers.str(d, "business_week").isEmpty() ? "周一至周日" : Answers.str(d, "business_week"));
                store.addProperty("business_time", Answers.str(d, "business_time").isEmpty() ? "09:00-21:00" : Answers.str(d, "business_time"));
                store.add("poi_images", new JsonArray());
                store.add("poi_activity", s.get("shop_activity").deepCopy());
                stores.add(store);
                if (distance < best) {
                    best = distance;
                    closest = store;
                }
            }
        }
        s.add("supplierPOIVo", stores);
        if (closest != null) {
            s.add("closedPOIVo", closest.deepCopy());
        }
        JsonArray hot = new JsonArray();
        for (JsonObject goods : goodsOf(shop)) {
            hot.add(hotGoods(goods));
        }
        s.add("hot_goods", hot);
        s.add("shop_story", d.has("shop_story") ? d.get("shop_story").deepCopy() : new JsonArray());
        return s;
    }

    /** CompanyDetails (zx_home): the base with the company's service, areas, cases and albums. */
    private static JsonObject companyDetails(BackendState state, JsonObject shop, String userId) {
        JsonObject s = shopBase(state, shop, userId);
        JsonObject d = detailOf(state, shop);
        s.addProperty("service_assurance", Answers.str(d, "service_assurance"));
        s.addProperty("description", Answers.str(d, "description").isEmpty() ? Answers.str(d, "brief") : Answers.str(d, "description"));
        s.addProperty("reserve_label", Answers.str(d, "reserve_label"));
        s.add("bussiness_area", d.has("bussiness_area") ? d.get("bussiness_area").deepCopy() : new JsonArray());
        s.add("business_type_list", d.has("business_type_list") ? d.get("business_type_list").deepCopy() : new JsonArray());
        List<JsonObject> cases = shopCases(state, Answers.str(shop, "id"));
        s.addProperty("zxCaseNum", cases.size());
        if (!cases.isEmpty()) {
            s.add("zxCaseVo", cases.get(0));
        }
        s.add("shopPhotoVo", Answers.array(albums(state, Answers.str(shop, "id"))));
        return s;
    }

    private static List<JsonObject> albums(BackendState state, String shopId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject album : state.rowsWhere("albums", "shop_id", shopId)) {
            JsonObject a = Answers.without(album, "shop_id");
            JsonArray images = album.getAsJsonArray("shop_photo_images");
            a.addProperty("image_num", images == null ? 0 : images.size());
            items.add(a);
        }
        return items;
    }

    /** The published cases of a shop as GalleryCase. */
    private static List<JsonObject> shopCases(BackendState state, String shopId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject feed : state.feeds) {
            if (InspirationRoutes.isPublished(feed) && Answers.num(feed, "type") == InspirationRoutes.TYPE_CASE
                    && Answers.str(feed, "shop_id").equals(shopId)) {
                items.add(galleryCase(feed));
            }
        }
        return items;
    }

    private static JsonObject galleryCase(JsonObject feed) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Answers.num(feed, "id"));
        c.addProperty("case_name", Answers.str(feed, "case_name").isEmpty() ? Answers.str(feed, "title") : Answers.str(feed, "case_name"));
        c.addProperty("cover_image_url", Answers.str(feed, "cover_image_url"));
        c.addProperty("design_style_name", Answers.str(feed, "design_style_name"));
        c.addProperty("packet_type_name", Answers.str(feed, "house_type_name"));
        c.addProperty("area", Answers.str(feed, "area"));
        c.addProperty("price", Answers.dbl(feed, "price"));
        return c;
    }

    private static JsonObject designerFor(BackendState state, JsonObject designer) {
        JsonObject d = Answers.without(designer, "case_ids");
        JsonObject shop = state.shop(Answers.str(designer, "shop_id"));
        d.addProperty("shop_name", Answers.str(shop, "shop_name"));
        d.addProperty("city_id", Answers.num(shop, "city_id"));
        JsonArray cases = new JsonArray();
        JsonArray ids = designer.getAsJsonArray("case_ids");
        if (ids != null) {
            for (JsonElement e : ids) {
                JsonObject feed = state.feed(e.getAsString());
                if (feed != null && InspirationRoutes.isPublished(feed)) {
                    cases.add(galleryCase(feed));
                }
            }
        }
        d.add("caseList", cases);
        return d;
    }

    /** ShareComment: the comment with the commenter, the shop and the replies. */
    private static JsonObject shareComment(BackendState state, JsonObject comment, JsonObject shop) {
        JsonObject c = new JsonObject();
        JsonObject user = state.userById(Answers.str(comment, "user_id"));
        c.addProperty("shop_id", Answers.num(shop, "id"));
        c.add("shop", shopInfo(state, shop));
        c.add("brand", brandOf(state, shop));
        c.addProperty("user_nickname", UserRoutes.nameOf(user));
        c.addProperty("user_head_url", user == null ? "" : Answers.str(user, "user_head_url"));
        double sum = 0;
        for (String name : new String[]{"score_design", "score_quality", "score_service", "score_progress"}) {
            c.addProperty(name, Answers.dbl(comment, name));
            sum += Answers.dbl(comment, name);
        }
        c.addProperty("user_avg_Score", Math.round(sum / 4 * 10) / 10.0);
        JsonObject first = new JsonObject();
        first.addProperty("username", UserRoutes.nameOf(user));
        first.addProperty("shop_name", Answers.str(shop, "shop_name"));
        first.addProperty("content", Answers.str(comment, "content"));
        first.addProperty("create_time", comment.get("create_time").getAsLong());
        first.add("image_urls", comment.has("image_urls") ? comment.get("image_urls").deepCopy() : new JsonArray());
        JsonArray replies = new JsonArray();
        JsonArray stored = comment.getAsJsonArray("replies");
        if (stored != null) {
            for (JsonElement e : stored) {
                replies.add(e.getAsJsonObject().deepCopy());
            }
        }
        first.add("commentReplys", replies);
        c.add("first_commentVo", first);
        if (comment.has("additional")) {
            JsonObject add = comment.getAsJsonObject("additional");
            JsonObject re = new JsonObject();
            re.addProperty("username", UserRoutes.nameOf(user));
            re.addProperty("shop_name", Answers.str(shop, "shop_name"));
            re.addProperty("content", Answers.str(add, "content"));
            re.addProperty("create_time", add.get("create_time").getAsLong());
            re.add("image_urls", add.has("image_urls") ? add.get("image_urls").deepCopy() : new JsonArray());
            re.add("commentReplys", new JsonArray());
            c.add("re_commentVo", re);
        }
        c.addProperty("show_nodate", 0);
        return c;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, Comparator.comparingLong(c -> -c.get("create_time").getAsLong()));
        return sorted;
    }

    private static JsonObject address(JsonObject shop, String poiId) {
        JsonArray addresses = shop.getAsJsonArray("addresses");
        if (addresses != null) {
            for (JsonElement e : addresses) {
                JsonObject a = e.getAsJsonObject();
                if (Answers.str(a, "supplier_poi_id").equals(poiId) || Answers.str(a, "id").equals(poiId)) {
                    return a;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ goods

    /** A goods item as the Product bean reads it. */
    static JsonObject productFor(BackendState state, JsonObject goods, String userId) {
        JsonObject p = new JsonObject();
        String id = Answers.str(goods, "id");
        JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
        p.addProperty("id", Answers.num(goods, "id"));
        p.addProperty("goods_id", id);
        p.addProperty("goods_series_id", Answers.num(goods, "id"));
        p.addProperty("goods_name", Answers.str(goods, "goods_name"));
        p.addProperty("goods_title", Answers.str(goods, "goods_name"));
        // 商品搜索结果 (SkuGoodSearchAdapter) 以 name 显示商品名
        p.addProperty("name", Answers.str(goods, "goods_name"));
        p.addProperty("goods_type", Answers.num(goods, "goods_type"));
        p.addProperty("shop_id", Answers.num(goods, "shop_id"));
        p.addProperty("image_url", Answers.str(goods, "image_url"));
        p.addProperty("market_price", Answers.dbl(goods, "price"));
        p.addProperty("special_price", Answers.dbl(goods, "special_price"));
        p.addProperty("config_val", Answers.num(goods, "goods_type"));
        p.addProperty("is_collected", FavoriteRoutes.has(state, userId, FavoriteRoutes.GOODS_COLLECT, id) ? 1 : 0);
        JsonArray window = new JsonArray();
        window.add(Answers.str(goods, "image_url"));
        p.add("window_image", window);
        p.add("goods_detail_image", window.deepCopy());
        p.add("shop_activity", shop == null ? new JsonArray()
                : ContentRoutes.shopFor(state, shop, Answers.str(shop, "city_id")).get("shop_activity"));
        return p;
    }

    private static JsonObject hotGoods(JsonObject goods) {
        JsonObject h = new JsonObject();
        h.addProperty("id", Answers.num(goods, "id"));
        h.addProperty("name", Answers.str(goods, "goods_name"));
        h.addProperty("image_url", Answers.str(goods, "image_url"));
        h.addProperty("market_price", Answers.dbl(goods, "price"));
        h.addProperty("special_price", Answers.dbl(goods, "special_price"));
        h.addProperty("config_val", Answers.num(goods, "goods_type"));
        return h;
    }

    // ------------------------------------------------------------------ activities, reservations

    static long begin(JsonObject activity) {
        return BackendState.startOfToday() + Answers.num(activity, "begin_in_days") * BackendState.DAY_MS;
    }

    static long end(JsonObject activity) {
        return begin(activity) + Math.max(1, Answers.num(activity, "days")) * BackendState.DAY_MS - 1;
    }

    private static long couponTime(JsonObject coupon, String name) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                    .parse(Answers.str(coupon, name)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A supplier activity as the ShopActivityList bean reads it. */
    static JsonObject activityListItem(BackendState state, JsonObject activity, String userId) {
        JsonObject shop = state.shop(Answers.str(activity, "supplier_id"));
        JsonObject a = new JsonObject();
        a.addProperty("supplier_activity_id", Answers.num(activity, "supplier_activity_id"));
        a.addProperty("supplier_id", Answers.num(activity, "supplier_id"));
        a.addProperty("activity_name", Answers.str(activity, "activity_name"));
        a.addProperty("activity_content", Answers.str(activity, "activity_content"));
        a.addProperty("booth", Answers.str(shop, "booth"));
        a.addProperty("logo", Answers.str(shop, "logo_url"));
        a.addProperty("image_url", Answers.str(activity, "image_url"));
        JsonObject session = current(state, Answers.str(shop, "city_id"));
        a.addProperty("venue_name", session == null ? "" : Answers.str(session, "venue_name"));
        a.addProperty("reserve_status", reserved(state, userId, KIND_ACTIVITY, Answers.str(activity, "supplier_activity_id")) ? 1 : 0);
        a.addProperty("has_coupon", Answers.num(activity, "has_coupon"));
        a.addProperty("has_bp", Answers.num(activity, "has_bp"));
        a.addProperty("has_gift", Answers.num(activity, "has_gift"));
        a.addProperty("reserve_count", Answers.num(activity, "reserve_count"));
        a.addProperty("begin_date", begin(activity));
        a.addProperty("end_date", end(activity));
        a.addProperty("valid", end(activity) >= BackendState.now() ? 1 : 0);
        return a;
    }

    /** True when the user has a reservation of the kind for the target. */
    static boolean reserved(BackendState state, String userId, String kind, String target) {
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        for (JsonObject r : state.rowsWhere("reservations", "user_id", userId)) {
            if (kind.equals(Answers.str(r, "kind")) && Answers.str(r, "target").equals(target)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject reserve(BackendState state, String userId, String kind, String target, Request req) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("kind", kind);
        row.addProperty("target", target);
        row.addProperty("city_id", ConfigRoutes.cityOf(req));
        row.addProperty("create_time", BackendState.now());
        return state.insert("reservations", "id", row);
    }

    /** A shop message (user_msg type 4) to the user. */
    static void notifyShop(BackendState state, String userId, JsonObject shop, String text) {
        JsonObject message = UserRoutes.message(state, userId, MSG_SHOP, text);
        JsonObject s = new JsonObject();
        s.addProperty("id", Answers.num(shop, "id"));
        s.addProperty("shop_type_id", Answers.num(shop, "shop_type_id"));
        message.add("shop", s);
        message.addProperty("source_id", Answers.num(shop, "id"));
    }
}
