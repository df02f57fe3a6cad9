// Stand-in for the app's own servers (see BackendServer): the first page of each tab (home feed,
// inspiration feed, brand hall shops, coupon centre) and the coupons a user takes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists computed from the seed and from what the user did: FeedWrap (home and inspiration
 * recommendations, filtered and sorted by the query), ShopWrap (brand hall, filtered by category,
 * district and city, sorted by the sort type, with each shop's coupons and activities), CouponWrap
 * (the city's coupons, each marked claimable / claimed / gone for the user), get_a_coupon and the
 * user's own coupons.
 */
final class ContentRoutes {

    /** Brand hall sort types (get_sort_type). */
    static final int SORT_SMART = 1;
    static final int SORT_NEAREST = 2;
    static final int SORT_SCORE = 3;
    static final int SORT_POPULAR = 4;
    /** Inspiration sort types (ZxCategoryItem.hotestZxCategoryItem / newestZxCategoryItem): 1 hottest, 2 newest. */
    static final int SORT_HOTTEST = 1;

    private ContentRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // HomeApiService.getHomeRecommendFeedList2: recommended cases, pictures and diaries, essence
        // first then newest; the info map carries the home feed ads (home_all_ad, placed by sort)
        server.route("/hxjb/home/v3/auth_recommend", req -> {
            List<JsonObject> items = feeds(state, ConfigRoutes.userOf(req));
            Collections.sort(items, Comparator.comparingInt((JsonObject f) -> -Answers.num(f, "is_essence"))
                    .thenComparing(Comparator.comparingLong((JsonObject f) -> f.get("create_time").getAsLong()).reversed()));
            JsonObject answer = Answers.page(req, items);
            Answers.infoMap(answer).add("home_all_ad", Answers.array(state.operates("home_all_ad", ConfigRoutes.cityOf(req))));
            return answer;
        });

        // HomeApiService.getRecommendFeedList: the inspiration tab, filtered by space, style, house type
        server.route("/hxjb/inspiration/v3/auth_recommend", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : feeds(state, ConfigRoutes.userOf(req))) {
                if (matches(req, "space_id", feed) && matches(req, "design_style_id", feed)
                        && matches(req, "house_type_id", feed)) {
                    items.add(feed);
                }
            }
            sortFeeds(items, req.intParam("sort_type", 1));
            return Answers.page(req, items);
        });

        // BrandApiService.getBrandTabHome: brand hall shops of the city
        server.route("/hxjb/brandHall/v3/home", req -> Answers.page(req, shops(state, req, true)));

        // BrandApiService.getSimpleBrandTabHome: the same list for cities with simple shops
        server.route("/hxjb/brandHall/v3/listSimpleShop", req -> Answers.page(req, shops(state, req, false)));

        // UserApiService.getBrandCouponList: the coupon centre of the city (cityId)
        server.route("/hxjb/coupon/v3/list", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            String userId = req.str("user_id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject coupon : state.coupons) {
                if (BackendState.forCity(coupon, cityId)) {
                    items.add(couponFor(state, coupon, userId));
                }
            }
            return Answers.page(req, items);
        });

        // UserApiService.getUserCoupon: the coupon becomes the user's
        server.route("/hxjb/coupon/v1.0/get_a_coupon.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            JsonObject coupon = state.coupon(req.str("coupon_id"));
            if (coupon == null) {
                return Answers.fail("优惠券不存在");
            }
            String couponId = Answers.str(coupon, "coupon_id");
            if (state.hasCoupon(userId, couponId)) {
                return Answers.fail("您已领取过该优惠券");
            }
            if (remaining(state, coupon) <= 0) {
                return Answers.fail("优惠券已领完");
            }
            if (endTime(coupon) < BackendState.now()) {
                return Answers.fail("优惠券已过期");
            }
            state.claimCoupon(userId, couponId);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "领取成功");
            return answer;
        });

        // UserApiService.getMyCouponList: the user's coupons, by coupon category (category_id)
        server.route("/hxjb/user/coupon/v2.0/get_user_category_coupon.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (String couponId : state.couponIdsOf(userId)) {
                JsonObject coupon = state.coupon(couponId);
                if (coupon != null && (req.isAll("category_id")
                        || req.str("category_id").equals(Answers.str(coupon, "category_id")))) {
                    items.add(couponFor(state, coupon, userId));
                }
            }
            return Answers.page(req, items);
        });
    }

    // ------------------------------------------------------------------ feeds

    /**
     * Every published case, picture and diary as the user sees it: is_praise / is_collected /
     * favorite for the user and the praise and collect counts with the favorites made since the
     * seed (see InspirationRoutes.feedFor).
     */
    static List<JsonObject> feeds(BackendState state, String userId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject feed : state.feeds) {
            if (InspirationRoutes.isPublished(feed)) {
                items.add(InspirationRoutes.feedFor(state, feed, userId));
            }
        }
        return items;
    }

    static void sortFeeds(List<JsonObject> items, int sortType) {
        if (sortType == SORT_HOTTEST) {
            Collections.sort(items, Comparator.comparingInt((JsonObject f) -> -Answers.num(f, "praise_num")));
        } else {
            Collections.sort(items, Comparator.comparingLong((JsonObject f) -> -f.get("create_time").getAsLong()));
        }
    }

    /** The filter is "all" or the item has the same value. */
    static boolean matches(Request req, String name, JsonObject item) {
        return req.isAll(name) || req.str(name).equals(Answers.str(item, name));
    }

    // ------------------------------------------------------------------ shops

    private static List<JsonObject> shops(BackendState state, Request req, boolean withDistrict) {
        String cityId = ConfigRoutes.cityOf(req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shop : state.shops) {
            if (!Answers.str(shop, "city_id").equals(cityId)) {
                continue;
            }
            if (!matches(req, "category_first", shop) || !matches(req, "category_second", shop)) {
                continue;
            }
            if (withDistrict && !req.isAll("district") && !req.str("district").equals(Answers.str(shop, "district"))) {
                continue;
            }
            items.add(shopFor(state, shop, cityId));
        }
        final int sort = req.intParam("sort_type", SORT_SMART);
        final double[] from = origin(state, req, cityId);
        Comparator<JsonObject> order;
        if (sort == SORT_NEAREST) {
            order = Comparator.comparingDouble(s -> distance(from, s));
        } else if (sort == SORT_SCORE) {
            order = Comparator.comparingDouble(s -> -Answers.dbl(s, "shop_avg_score"));
        } else if (sort == SORT_POPULAR) {
            order = Comparator.comparingInt(s -> -Answers.num(s, "praise_num"));
        } else {
            order = Comparator.comparingInt(s -> Answers.num(s, "sort"));
        }
        Collections.sort(items, order);
        for (JsonObject shop : items) {
            shop.addProperty("distance", Math.round(distance(from, shop)));
        }
        return items;
    }

    /** A shop as the brand hall lists it: its coupons (couponList), activity rows, hot-sale goods. */
    static JsonObject shopFor(BackendState state, JsonObject shop, String cityId) {
        JsonObject copy = Answers.without(shop, "goods", "addresses", "category_first", "category_second", "district");
        JsonArray couponList = new JsonArray();
        JsonArray activities = new JsonArray();
        StringBuilder couponText = new StringBuilder();
        for (JsonObject coupon : state.coupons) {
            if (Answers.str(coupon, "supplier_id").equals(Answers.str(shop, "id")) && BackendState.forCity(coupon, cityId)) {
                JsonObject c = new JsonObject();
                c.addProperty("coupon_id", Answers.str(coupon, "coupon_id"));
                c.addProperty("consume_amount", Answers.dbl(coupon, "consume_amount"));
                c.addProperty("coupon_value", Answers.dbl(coupon, "coupon_value"));
                couponList.add(c);
                couponText.append(couponText.length() == 0 ? "" : " ; ")
                        .append("满").append(Answers.num(coupon, "consume_amount"))
                        .append("减").append(Answers.num(coupon, "coupon_value"));
            }
        }
        if (couponText.length() > 0) {
            activities.add(activity("券", couponText.toString()));
        }
        String activityName = Answers.str(shop, "supplier_activity_name");
        if (!activityName.isEmpty()) {
            activities.add(activity("活动", activityName));
        }
        JsonArray goods = shop.getAsJsonArray("goods");
        if (goods != null && goods.size() > 0) {
            JsonObject first = goods.get(0).getAsJsonObject();
            JsonObject bp = new JsonObject();
            bp.addProperty("id", Answers.str(first, "id"));
            bp.addProperty("goods_series_id", Answers.num(first, "id"));
            bp.addProperty("goods_name", Answers.str(first, "goods_name"));
            bp.addProperty("special_price", Answers.str(first, "special_price"));
            bp.addProperty("price_unit", Answers.str(first, "price_unit"));
            copy.add("bpGoodsInfo", bp);
            activities.add(activity("爆品", "预约价" + Answers.str(first, "special_price") + Answers.str(first, "price_unit")
                    + ", " + Answers.str(first, "goods_name")));
        }
        copy.add("couponList", couponList);
        copy.add("shop_activity", activities);
        copy.addProperty("has_coupon", couponList.size() > 0 ? 1 : 0);
        return copy;
    }

    private static JsonObject activity(String name, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("content", content);
        return a;
    }

    /** Where "nearest" is measured from: the located position the app sent, else the city centre. */
    static double[] origin(BackendState state, Request req, String cityId) {
        try {
            return new double[]{Double.parseDouble(req.str("lat")), Double.parseDouble(req.str("lon"))};
        } catch (NumberFormatException e) {
            for (JsonObject city : state.cities) {
                if (Answers.str(city, "city_id").equals(cityId)) {
                    return new double[]{Answers.dbl(city, "lat"), Answers.dbl(city, "lon")};
                }
            }
            return new double[]{0, 0};
        }
    }

    /** Metres on the sphere between the origin and the shop. */
    static double distance(double[] from, JsonObject shop) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(Answers.dbl(shop, "lat"));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Answers.dbl(shop, "lon") - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ coupons

    /**
     * A coupon as the user sees it: is_need_coupon / logic_counpon_status 0 claimable, 1 claimed,
     * 2 all taken; remain_count left of total.
     */
    static JsonObject couponFor(BackendState state, JsonObject coupon, String userId) {
        JsonObject copy = Answers.without(coupon, "total");
        int status;
        if (!userId.isEmpty() && state.hasCoupon(userId, Answers.str(coupon, "coupon_id"))) {
            status = 1;
        } else if (remaining(state, coupon) <= 0) {
            status = 2;
        } else {
            status = 0;
        }
        copy.addProperty("is_need_coupon", status);
        // 0 平台券（家博会发的，supplier_id 0），1 品牌券：列表据此显示品牌名、点进品牌详情
        copy.addProperty("logic_counpon_type", Answers.num(coupon, "supplier_id") == 0 ? 0 : 1);
        copy.addProperty("logic_counpon_status", status);
        copy.addProperty("remain_count", remaining(state, coupon));
        return copy;
    }

    static int remaining(BackendState state, JsonObject coupon) {
        return Answers.num(coupon, "total") - state.couponTaken(Answers.str(coupon, "coupon_id"));
    }

    /** The user's coupons that are not past their end time. */
    static List<JsonObject> validCouponsOf(BackendState state, String userId) {
        List<JsonObject> result = new ArrayList<>();
        long now = BackendState.now();
        for (String couponId : state.couponIdsOf(userId)) {
            JsonObject coupon = state.coupon(couponId);
            if (coupon != null && endTime(coupon) >= now) {
                result.add(coupon);
            }
        }
        return result;
    }

    static long endTime(JsonObject coupon) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(Answers.str(coupon, "use_end_time")).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
