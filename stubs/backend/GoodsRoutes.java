// Stand-in for the app's own servers (see BackendServer): goods (预约特价 and 爆品) and their
// reservations, the expo page's goods and ticket ticker, and privileges (特权商品 / 特权券).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Goods are the shops' goods items (goods_series_id = the item's id; goods_type 1 special, 2
 * explosion, with category_id of the app config's "category"). A special reservation counts; an
 * explosion reservation also takes one from the stock. Privileges are the "prerogatives" table
 * (type_id 1 goods bought with a deposit, 2 coupons bought outright); their stock shrinks by the
 * units that open orders (OrderRoutes) hold.
 */
final class GoodsRoutes {

    static final int GOODS_SPECIAL = 1;
    static final int GOODS_EXPLOSION = 2;
    /** goodType of the list calls: 9 special (预约), 12 explosion (爆品). */
    static final int LIST_SPECIAL = 9;
    static final int LIST_EXPLOSION = 12;
    /** reserve_status / is_get: 0 can reserve, 1 reserved, 2 sold out. */
    static final int RESERVE_OPEN = 0;
    static final int RESERVE_DONE = 1;
    static final int RESERVE_FULL = 2;
    /** Prerogative type_id. */
    static final int PRIVILEGE_GOODS = 1;
    static final int PRIVILEGE_COUPON = 2;

    private GoodsRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // GoodApiService.getExplosionGoodList (POST, goodType 12) / ExpressApiService.getGoodList (GET, type_id)
        server.route("/hxjb/goods/v3/list", req -> Answers.page(req,
                goodsList(state, req, req.has("goodType") ? req.intParam("goodType", LIST_EXPLOSION)
                        : req.intParam("type_id", LIST_EXPLOSION) == GOODS_SPECIAL ? LIST_SPECIAL : LIST_EXPLOSION)));

        // GoodApiService.getAppointGoodList (goodType 9)
        server.route("/hxjb/product/v2.0/list.do", req -> Answers.page(req,
                goodsList(state, req, req.intParam("goodType", LIST_SPECIAL))));

        // GoodApiService.getAppointGoodDetail: resultList = [AppointGood]
        server.route("/hxjb/product/v2.0/goods_series_detail.do", req -> {
            JsonObject goods = state.goods(req.str("goods_series_id"));
            if (goods == null) {
                return Answers.fail("商品不存在或已下架");
            }
            JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
            JsonObject g = new JsonObject();
            g.addProperty("goods_series_id", Answers.num(goods, "id"));
            g.addProperty("goods_name", Answers.str(goods, "goods_name"));
            g.addProperty("goods_type", Answers.num(goods, "goods_type"));
            g.addProperty("goods_low_price", Answers.dbl(goods, "special_price"));
            g.addProperty("goods_high_price", Answers.dbl(goods, "price"));
            g.addProperty("reserve_status", reserveStatus(state, goods, ConfigRoutes.userOf(req)));
            g.addProperty("stock_num", stock(state, goods));
            g.addProperty("supplier_id", Answers.num(goods, "shop_id"));
            g.addProperty("venue_cityid", Answers.num(shop, "city_id"));
            g.addProperty("big_img_app_url", Answers.str(goods, "image_url"));
            g.addProperty("small_img_app_url", Answers.str(goods, "image_url"));
            g.addProperty("goods_series_descr", Answers.str(shop, "shop_name") + " · " + Answers.str(shop, "booth"));
            g.addProperty("goods_descr", "展会价" + Answers.str(goods, "special_price") + Answers.str(goods, "price_unit")
                    + "，原价" + Answers.str(goods, "price") + Answers.str(goods, "price_unit") + "。");
            JsonArray images = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("image_url", Answers.str(goods, "image_url"));
            images.add(image);
            g.add("detail_img", images);
            return Answers.all(Collections.singletonList(g));
        });

        // GoodApiService.appoint: reserve a special goods item
        server.route("/hxjb/reserve/v2.0/goods_reserve", req -> reserveGoods(state, req, false));

        // GoodApiService.explision: reserve an explosion goods item (takes one from the stock)
        server.route("/hxjb/reserve/v2.0/bp_reserve", req -> reserveGoods(state, req, true));

        // GoodApiService.getJbHomeGoodsList: the expo page's explosion and special goods
        server.route("/hxjb/goods/v3/jb_home_goods_list", req -> {
            JsonArray bp = new JsonArray();
            JsonArray special = new JsonArray();
            String userId = ConfigRoutes.userOf(req);
            for (JsonObject goods : cityGoods(state, ConfigRoutes.cityOf(req))) {
                JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
                JsonObject e = new JsonObject();
                e.addProperty("goods_series_id", Answers.str(goods, "id"));
                e.addProperty("goods_name", Answers.str(goods, "goods_name"));
                e.addProperty("is_get", String.valueOf(reserveStatus(state, goods, userId)));
                e.addProperty("logo_url", Answers.str(goods, "image_url").isEmpty() ? Answers.str(shop, "logo_url") : Answers.str(goods, "image_url"));
                e.addProperty("market_price", Answers.dbl(goods, "price"));
                e.addProperty("special_price", Answers.dbl(goods, "special_price"));
                e.addProperty("reserve_count", reservations(state, goods));
                e.addProperty("sold_num", Answers.num(goods, "stock_num") - stock(state, goods));
                e.addProperty("stock_num", stock(state, goods));
                if (Answers.num(goods, "goods_type") == GOODS_EXPLOSION) {
                    bp.add(e);
                } else {
                    special.add(e);
                }
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("bp_goods", bp);
            Answers.infoMap(answer).add("special_goods", special);
            return answer;
        });

        // ExpressApiService.getNewTicketUser: the mobiles of who took a ticket lately, newest first (the app masks them)
        server.route("/hxjb/v3/get_new_ticket_user", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            List<String> lines = new ArrayList<>();
            List<JsonObject> tickets = state.table("tickets");
            for (int i = tickets.size() - 1; i >= 0 && lines.size() < 20; i--) {
                JsonObject t = tickets.get(i);
                if (Answers.str(t, "city_id").equals(cityId)) {
                    lines.add(Answers.str(t, "mobile"));
                }
            }
            return InspirationRoutes.strings(req, lines);
        });

        // PrivilegeService.getPrivilegeGoods: the city's privilege goods, of one shop or all
        server.route("/hxjb/prerogative/v1/prerogative_goods_list.do", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : state.table("prerogatives")) {
                if (Answers.num(p, "type_id") == PRIVILEGE_GOODS && Answers.str(p, "city_id").equals(cityId)
                        && (req.isAll("supplier_id") || req.str("supplier_id").equals(Answers.str(p, "supplier_id")))) {
                    items.add(privilege(state, p));
                }
            }
            return Answers.page(req, items);
        });

        // PrivilegeService.getPrivilegeCouponList: the city's privilege coupons
        server.route("/hxjb/coupon/v1/get_prerogative_coupon", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : state.table("prerogatives")) {
                if (Answers.num(p, "type_id") == PRIVILEGE_COUPON && Answers.str(p, "city_id").equals(cityId)
                        && (req.isAll("category_id") || Answers.str(p, "category_id").isEmpty()
                        || req.str("category_id").equals(Answers.str(p, "category_id")))) {
                    items.add(privilegeCoupon(state, p));
                }
            }
            return Answers.page(req, items);
        });

        // PrivilegeService.getPrivilegeGoodsDetails
        server.route("/hxjb/prerogative/v1/prerogative_good_detail.do", req -> {
            JsonObject p = state.row("prerogatives", "id", req.str("prerogative_id"));
            if (p == null) {
                return Answers.fail("特权商品不存在或已下架");
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            JsonObject infoMap = Answers.infoMap(answer);
            JsonObject detail = privilege(state, p);
            JsonObject session = sessionAddress(state, p);
            detail.add("sessionAdressInfo", session.deepCopy());
            detail.addProperty("use_type_id", Answers.num(p, "use_type_id"));
            detail.addProperty("buying", String.valueOf(OrderRoutes.bought(state, p)));
            detail.add("highvalus", p.has("highvalus") ? p.get("highvalus").deepCopy() : new JsonArray());
            JsonArray shopCoupons = new JsonArray();
            for (JsonObject coupon : state.coupons) {
                if (Answers.str(coupon, "supplier_id").equals(Answers.str(p, "supplier_id"))) {
                    JsonObject c = ContentRoutes.couponFor(state, coupon, ConfigRoutes.userOf(req));
                    c.addProperty("coupon_type", 1);
                    c.remove("coupon_value");
                    c.remove("category_id");
                    shopCoupons.add(c);
                }
            }
            JsonArray platformCoupons = new JsonArray();
            for (JsonObject other : state.table("prerogatives")) {
                if (Answers.num(other, "type_id") == PRIVILEGE_COUPON && Answers.str(other, "city_id").equals(Answers.str(p, "city_id"))) {
                    JsonObject c = privilege(state, other);
                    c.addProperty("coupon_name", Answers.str(other, "prerogative_name"));
                    c.addProperty("consume_amount", Answers.str(other, "consume_amount"));
                    c.addProperty("coupon_value", Answers.str(other, "coupon_value"));
                    c.addProperty("if_plat_form", 1);
                    c.addProperty("use_begin_date", BrandRoutes.begin(other));
                    c.addProperty("use_end_date", BrandRoutes.end(other));
                    platformCoupons.add(c);
                }
            }
            infoMap.addProperty("buyInstructions", Answers.str(p, "buy_instructions"));
            infoMap.add("prerogativeConfigs", configs(p));
            infoMap.add("sessionAdressInfo", session);
            infoMap.add("prerogativeParameters", parameters(p));
            infoMap.add("prerogative", detail);
            infoMap.add("prerogativeMedias", medias(p));
            infoMap.add("couponList", shopCoupons);
            infoMap.add("prerogativeCouponList", platformCoupons);
            return answer;
        });

        // PrivilegeService.getPrivilegeCouponDetails
        server.route("/hxjb/prerogative/v1/prerogative_coupon_detail.do", req -> {
            JsonObject p = state.row("prerogatives", "id", req.str("prerogative_id"));
            if (p == null) {
                return Answers.fail("特权券不存在或已下架");
            }
            JsonObject c = privilege(state, p);
            c.addProperty("if_plat_form", String.valueOf(Answers.num(p, "is_platform")));
            c.addProperty("consume_amount", Answers.str(p, "consume_amount"));
            c.addProperty("coupon_value", Answers.str(p, "coupon_value"));
            c.addProperty("use_begin_date", BrandRoutes.begin(p));
            c.addProperty("use_end_date", BrandRoutes.end(p));
            c.add("highvalus", p.has("highvalus") ? p.get("highvalus").deepCopy() : new JsonArray());
            c.remove("price_unit");
            c.remove("pay_way");
            c.remove("image_url");
            JsonObject answer = Answers.all(new ArrayList<>());
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.add("prerogative", c);
            infoMap.add("prerogativeConfigs", configs(p));
            infoMap.add("prerogativeMedias", medias(p));
            infoMap.add("prerogativeParameters", parameters(p));
            return answer;
        });

        // PrivilegeService.getPrivilegeMoney: what the privilege saves
        server.route("/hxjb/prerogative/v1/get_save_money_instructions.do", req -> {
            JsonObject p = state.row("prerogatives", "id", req.str("prerogative_id"));
            if (p == null) {
                return Answers.fail("特权商品不存在或已下架");
            }
            double market = Answers.dbl(p, "market_price");
            double exclusive = Answers.dbl(p, "exclusive_price");
            JsonObject answer = Answers.ok();
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("exclusive_price", exclusive);
            infoMap.addProperty("supplier_discount_amount", Math.max(0, market - exclusive));
            infoMap.addProperty("earnest_expansion_amount", Answers.num(p, "is_earnest_expansion") == 1
                    ? Answers.dbl(p, "earnest_worth_amount") - Answers.dbl(p, "earnest") : 0);
            infoMap.addProperty("platform_discount_amount", 0);
            infoMap.addProperty("jb_discount_amount", 0);
            infoMap.addProperty("cash_reward_amount", 0);
            infoMap.addProperty("unify_cash_discount_rate", 0);
            infoMap.addProperty("save_money_instructions", Answers.str(p, "save_money_instructions"));
            return answer;
        });
    }

    // ------------------------------------------------------------------ goods

    private static List<JsonObject> cityGoods(BackendState state, String cityId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject shop : state.shops) {
            if (Answers.str(shop, "city_id").equals(cityId)) {
                result.addAll(BrandRoutes.goodsOf(shop));
            }
        }
        return result;
    }

    /** The city's goods of the list's kind (goodType 9 special, else explosion), by category. */
    private static List<JsonObject> goodsList(BackendState state, Request req, int goodType) {
        int kind = goodType == LIST_SPECIAL ? GOODS_SPECIAL : GOODS_EXPLOSION;
        String userId = ConfigRoutes.userOf(req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject goods : cityGoods(state, ConfigRoutes.cityOf(req))) {
            if (Answers.num(goods, "goods_type") == kind
                    && (req.isAll("category_id") || req.str("category_id").equals(Answers.str(goods, "category_id")))) {
                items.add(appointFor(state, goods, userId));
            }
        }
        return items;
    }

    /** A goods item as the Appoint bean reads it. */
    static JsonObject appointFor(BackendState state, JsonObject goods, String userId) {
        JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
        JsonObject a = new JsonObject();
        a.addProperty("goods_series_id", Answers.num(goods, "id"));
        a.addProperty("goods_name", Answers.str(goods, "goods_name"));
        a.addProperty("goods_type", Answers.num(goods, "goods_type"));
        a.addProperty("market_price", Answers.dbl(goods, "price"));
        a.addProperty("special_price", Answers.dbl(goods, "special_price"));
        a.addProperty("goods_low_price", Answers.dbl(goods, "special_price"));
        a.addProperty("goods_high_price", Answers.dbl(goods, "price"));
        a.addProperty("supplier_id", Answers.num(goods, "shop_id"));
        a.addProperty("reserve_count", reservations(state, goods));
        a.addProperty("stock_num", stock(state, goods));
        a.addProperty("small_img_app_url", Answers.str(goods, "image_url"));
        a.addProperty("big_img_app_url", Answers.str(goods, "image_url"));
        a.addProperty("goods_image_url", Answers.str(goods, "image_url"));
        a.addProperty("venue_cityid", Answers.num(shop, "city_id"));
        a.addProperty("is_get", reserveStatus(state, goods, userId));
        return a;
    }

    private static int reservations(BackendState state, JsonObject goods) {
        int n = 0;
        for (JsonObject r : state.table("reservations")) {
            String kind = Answers.str(r, "kind");
            if ((BrandRoutes.KIND_SPECIAL.equals(kind) || BrandRoutes.KIND_EXPLOSION.equals(kind))
                    && Answers.str(r, "target").equals(Answers.str(goods, "id"))) {
                n++;
            }
        }
        return n;
    }

    /** The units left: the seed's stock less the explosion reservations made. */
    static int stock(BackendState state, JsonObject goods) {
        int taken = 0;
        for (JsonObject r : state.table("reservations")) {
            if (BrandRoutes.KIND_EXPLOSION.equals(Answers.str(r, "kind")) && Answers.str(r, "target").equals(Answers.str(goods, "id"))) {
                taken++;
            }
        }
        return Math.max(0, Answers.num(goods, "stock_num") - taken);
    }

    /** 1 when the user reserved it, 2 when none is left, else 0. */
    static int reserveStatus(BackendState state, JsonObject goods, String userId) {
        String id = Answers.str(goods, "id");
        if (BrandRoutes.reserved(state, userId, BrandRoutes.KIND_SPECIAL, id) || BrandRoutes.reserved(state, userId, BrandRoutes.KIND_EXPLOSION, id)) {
            return RESERVE_DONE;
        }
        return stock(state, goods) <= 0 ? RESERVE_FULL : RESERVE_OPEN;
    }

    private static JsonObject reserveGoods(BackendState state, Request req, boolean explosion) {
        String userId = req.str("user_id");
        JsonObject user = state.userById(userId);
        if (user == null) {
            return Answers.fail("请先登录");
        }
        JsonObject goods = state.goods(req.str("goods_series_id"));
        if (goods == null) {
            return Answers.fail("商品不存在或已下架");
        }
        String id = Answers.str(goods, "id");
        if (BrandRoutes.reserved(state, userId, BrandRoutes.KIND_SPECIAL, id) || BrandRoutes.reserved(state, userId, BrandRoutes.KIND_EXPLOSION, id)) {
            return Answers.fail("您已预约过该商品");
        }
        if (explosion && stock(state, goods) <= 0) {
            return Answers.fail("该商品已约满");
        }
        JsonObject row = BrandRoutes.reserve(state, userId, explosion ? BrandRoutes.KIND_EXPLOSION : BrandRoutes.KIND_SPECIAL, id, req);
        row.addProperty("shop_id", Answers.str(goods, "shop_id"));
        JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
        BrandRoutes.notifyShop(state, userId, shop, "您已成功预约「" + Answers.str(goods, "goods_name") + "」，请在展会期间到"
                + Answers.str(shop, "booth") + "购买");
        JsonObject answer = Answers.ok();
        Answers.infoMap(answer).addProperty("reason", "预约成功");
        return answer;
    }

    // ------------------------------------------------------------------ privileges

    /** The units open orders hold. */
    static int locked(BackendState state, JsonObject p) {
        int n = 0;
        OrderRoutes.closeExpired(state);
        for (JsonObject o : state.rowsWhere("prerogative_orders", "prerogative_id", Answers.str(p, "id"))) {
            if (OrderRoutes.STATUS_UNPAID.equals(Answers.str(o, "order_status"))) {
                n += Answers.num(o, "buy_count");
            }
        }
        return n;
    }

    /** The fields of a prerogative the PrivilegeGoods / PriviegeGoodDetail / PrivilegeCoupon beans share. */
    static JsonObject privilege(BackendState state, JsonObject p) {
        JsonObject g = new JsonObject();
        g.addProperty("id", Answers.num(p, "id"));
        g.addProperty("type_id", Answers.num(p, "type_id"));
        g.addProperty("city_id", Answers.num(p, "city_id"));
        g.addProperty("supplier_id", Answers.num(p, "supplier_id"));
        g.addProperty("prerogative_name", Answers.str(p, "prerogative_name"));
        g.addProperty("description", Answers.str(p, "description"));
        g.addProperty("model_number", Answers.str(p, "model_number"));
        g.addProperty("price_unit", Answers.str(p, "price_unit"));
        g.addProperty("exclusive_price", Answers.dbl(p, "exclusive_price"));
        g.addProperty("market_price", Answers.dbl(p, "market_price"));
        int locked = locked(state, p);
        g.addProperty("stock_count", Math.max(0, Answers.num(p, "stock_count") - locked));
        g.addProperty("lock_stock_count", locked);
        g.addProperty("sold_stock_count", 0);
        g.addProperty("limit_buy_count", Answers.num(p, "limit_buy_count"));
        g.addProperty("share_count", 0);
        g.addProperty("is_earnest_expansion", Answers.num(p, "is_earnest_expansion"));
        g.addProperty("earnest", Answers.dbl(p, "earnest"));
        g.addProperty("earnest_worth_amount", Answers.dbl(p, "earnest_worth_amount"));
        g.addProperty("is_draw_cash_award", 0);
        g.addProperty("is_use_supplier_coupon", Answers.num(p, "is_use_supplier_coupon"));
        g.addProperty("begin_time", BrandRoutes.begin(p));
        g.addProperty("end_time", BrandRoutes.end(p));
        g.addProperty("create_time", BrandRoutes.begin(p));
        g.addProperty("del_flag", 0);
        g.addProperty("sort", Answers.num(p, "id"));
        g.addProperty("image_url", Answers.str(p, "image_url"));
        g.addProperty("pay_way", Answers.num(p, "pay_way"));
        g.addProperty("shelf_status", onSale(p) ? 1 : 0);
        return g;
    }

    static boolean onSale(JsonObject p) {
        long now = BackendState.now();
        return now >= BrandRoutes.begin(p) && now <= BrandRoutes.end(p);
    }

    /** A coupon prerogative as the PrivilegeCouponList bean reads it. */
    private static JsonObject privilegeCoupon(BackendState state, JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("prerogative_id", Answers.num(p, "id"));
        c.addProperty("prerogative_name", Answers.str(p, "prerogative_name"));
        c.addProperty("coupon_id", Answers.num(p, "id"));
        c.addProperty("coupon_name", Answers.str(p, "prerogative_name"));
        c.addProperty("consume_amount", Answers.dbl(p, "consume_amount"));
        c.addProperty("coupon_value", Answers.dbl(p, "coupon_value"));
        c.addProperty("exclusive_price", Answers.dbl(p, "exclusive_price"));
        c.addProperty("is_platform", Answers.num(p, "is_platform"));
        c.addProperty("stock_count", Math.max(0, Answers.num(p, "stock_count") - locked(state, p)));
        c.addProperty("begin_date", BrandRoutes.begin(p));
        c.addProperty("end_date", BrandRoutes.end(p));
        return c;
    }

    /** The expo session (and the shop's booth) where the privilege is used. */
    private static JsonObject sessionAddress(BackendState state, JsonObject p) {
        JsonObject s = new JsonObject();
        JsonObject session = BrandRoutes.current(state, Answers.str(p, "city_id"));
        JsonObject shop = state.shop(Answers.str(p, "supplier_id"));
        s.addProperty("booth", shop == null ? "" : Answers.str(shop, "booth"));
        s.addProperty("city_id", Answers.num(p, "city_id"));
        if (session != null) {
            s.addProperty("venue_name", Answers.str(session, "venue_name"));
            s.addProperty("venue_address", Answers.str(session, "venue_address"));
            s.addProperty("title", Answers.str(session, "title"));
            s.addProperty("session", Answers.num(session, "session"));
            s.addProperty("begin_date", session.get("begin_date").getAsLong());
            s.addProperty("end_date", session.get("end_date").getAsLong());
        }
        return s;
    }

    private static JsonArray configs(JsonObject p) {
        JsonArray list = new JsonArray();
        JsonArray values = p.getAsJsonArray("highvalus");
        if (values != null) {
            for (JsonElement e : values) {
                JsonObject c = new JsonObject();
                c.addProperty("name", e.getAsString());
                list.add(c);
            }
        }
        return list;
    }

    private static JsonArray parameters(JsonObject p) {
        JsonArray list = new JsonArray();
        for (String text : new String[]{Answers.str(p, "model_number").isEmpty() ? "" : "型号：" + Answers.str(p, "model_number"),
                "限购：" + Answers.num(p, "limit_buy_count") + "件"}) {
            if (!text.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("parameter_name", text);
                list.add(o);
            }
        }
        return list;
    }

    /** The privilege's media: type 1 its banner image, type 3 its detail image. */
    private static JsonArray medias(JsonObject p) {
        JsonArray list = new JsonArray();
        int[] types = {1, 3};
        for (int i = 0; i < types.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", Answers.num(p, "id") * 10 + i);
            m.addProperty("type_id", types[i]);
            m.addProperty("image_url", Answers.str(p, "image_url"));
            m.addProperty("video_url", "");
            list.add(m);
        }
        return list;
    }
}
