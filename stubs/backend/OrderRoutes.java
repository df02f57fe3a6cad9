// Stand-in for the app's own servers (see BackendServer): orders (装修 / 建材), privilege orders (订金 and
// 付费券), payment (never completed here), and the lotteries (摇一摇 and 评价抽奖).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Orders of the order centre are the "orders" table (biz_order_type ZX / JC; order_status 0
 * closed, 1 unpaid, 2 deposit paid, 6 paid): listed, looked up by number, cancelled while unpaid.
 * Privilege orders (prerogative_orders; order_status 1 unpaid, 2 paid, 4 closed once unpaid past
 * {@link #PAY_WINDOW_MS}, 5 cancelled) are created by payonline/prerogative/order/v1.0/create, listed
 * and closed. No payment is ever taken by this
 * stand-in: payment.do and the pay-info calls answer that the order still needs paying (payment.do marks
 * orders with nothing left to pay paid in full), WeChat's unified order is refused, and no route makes
 * a privilege order paid (only a test's own call,
 * BackendState.markPrivilegeOrderPaid, which gives the order its use codes; a use code can be refunded).
 */
final class OrderRoutes {

    static final String STATUS_UNPAID = "1";
    static final String STATUS_PAID = "2";
    /** Order centre: 6 paid in full. */
    static final String STATUS_FULLY_PAID = "6";
    /** Use codes of a paid privilege order: "1" to be used, "4" refunded. */
    static final String CODE_UNUSED = "1";
    static final String CODE_REFUNDED = "4";
    /** Order centre: 0 closed. */
    static final String ORDER_CLOSED = "0";
    /** Privilege orders: 4 closed by the backend once unpaid past the pay window (5 is the user's cancel). */
    static final String STATUS_EXPIRED = "4";
    /** The pay window of a privilege order (the app's detail pages count down the same 600 s). */
    static final long PAY_WINDOW_MS = 600 * 1000L;
    /** Message types (user_msg list) of orders: 1. */
    static final int MSG_ORDER = 1;

    private OrderRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // OrderApiService.getMineOrderList: order_type 0 / "" all (or ZX, JC), order_status "" all
        server.route("/order/orders-centre/union/v2.1/list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            String type = req.str("order_type");
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> rows = state.rowsWhere("orders", "user_id", userId);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject order = rows.get(i);
                if (!req.isAll("order_type") && !matchesType(order, type)) {
                    continue;
                }
                if (!req.str("order_status").isEmpty() && !listStatusMatches(req.str("order_status"), Answers.str(order, "order_status"))) {
                    continue;
                }
                items.add(orderFor(state, order));
            }
            return Answers.page(req, items);
        });

        // OrderApiService.getOrderBuildingMaterialDetail / getOrderDecorateDetail
        server.route("/order/orders-centre/jc/v2.1/detail", req -> orderDetail(state, req, "JC"));
        server.route("/order/orders-centre/zx/v2.1/detail", req -> orderDetail(state, req, "ZX"));

        // OrderApiService.cancelOrder: only an unpaid order can be cancelled
        server.route("/order/order/v1.0/cancel", req -> {
            JsonObject order = ownOrder(state, req.str("user_id"), req.str("order_id"));
            if (order == null) {
                return Answers.fail("订单不存在");
            }
            if (!STATUS_UNPAID.equals(Answers.str(order, "order_status"))) {
                return Answers.fail("只有未付款的订单可以取消");
            }
            order.addProperty("order_status", ORDER_CLOSED);
            orderMessage(state, order, "您的订单" + Answers.str(order, "order_num") + "已取消");
            return Answers.ok();
        });

        // OrderApiService.payment / payment_v_2_0: the orders still need paying (is_need_pay 1), or,
        // with nothing left to pay, are paid (is_need_pay 0); a payment itself is never taken by this stand-in
        server.route("/order/v1.0/payment.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<String> numbers = new ArrayList<>();
            for (JsonElement e : PublishRoutes.parseArray(req.str("jbseries_orders"))) {
                numbers.add(e.getAsString());
            }
            if (numbers.isEmpty() && req.has("order_number")) {
                numbers.add(req.str("order_number"));
            }
            if (numbers.isEmpty()) {
                return Answers.fail("请选择要支付的订单");
            }
            double amount = 0;
            List<JsonObject> orders = new ArrayList<>();
            for (String number : numbers) {
                JsonObject order = ownOrder(state, userId, number);
                if (order == null) {
                    return Answers.fail("订单不存在：" + number);
                }
                String status = Answers.str(order, "order_status");
                if (!STATUS_UNPAID.equals(status) && !STATUS_PAID.equals(status)) {
                    return Answers.fail("订单" + number + "当前状态不能支付");
                }
                amount += Answers.dbl(order, "payable_amount");
                orders.add(order);
            }
            if (amount <= 0) {
                // nothing left to pay: the app shows 支付成功, and the orders are paid in full
                for (JsonObject order : orders) {
                    order.addProperty("order_status", STATUS_FULLY_PAID);
                }
            }
            JsonObject answer = Answers.ok();
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("is_need_pay", amount > 0 ? 1 : 0);
            infoMap.addProperty("amount", String.format(Locale.US, "%.2f", amount));
            infoMap.addProperty("notify_url", state.baseUrl() + "order/v1.0/pay_notify");
            infoMap.addProperty("serial_number", "PAY" + state.nextId());
            return answer;
        });

        // UserApiService.createCouponOrder: a privilege order, unpaid, holding its units
        server.route("/payonline/prerogative/order/v1.0/create", req -> {
            String userId = req.str("userId", "user_id");
            JsonObject answer;
            if (state.userById(userId) == null) {
                return payFail("1", "请先登录");
            }
            JsonObject p = state.row("prerogatives", "id", req.str("prerogativeId"));
            if (p == null) {
                return payFail("1", "特权商品不存在或已下架");
            }
            if (!GoodsRoutes.onSale(p)) {
                return payFail("3", "不在售卖时间内");
            }
            int count = Math.max(1, req.intParam("buyCount", 1));
            int limit = Answers.num(p, "limit_buy_count");
            int held = 0;
            closeExpired(state);
            for (JsonObject o : state.rowsWhere("prerogative_orders", "user_id", userId)) {
                if (!Answers.str(o, "prerogative_id").equals(Answers.str(p, "id"))) {
                    continue;
                }
                if (STATUS_UNPAID.equals(Answers.str(o, "order_status"))) {
                    return payFail("2", "您有一笔该商品的订单尚未支付，请先完成支付或取消订单");
                }
                if (STATUS_PAID.equals(Answers.str(o, "order_status"))) {
                    held += unusedCodes(o);
                }
            }
            if (limit > 0 && held + count > limit) {
                return payFail("4", "每人限购" + limit + "件");
            }
            int stock = Answers.num(p, "stock_count") - GoodsRoutes.locked(state, p);
            if (stock < count) {
                return payFail("5", "库存不足");
            }
            JsonObject order = new JsonObject();
            int id = state.nextId();
            order.addProperty("order_id", String.valueOf(id));
            order.addProperty("order_num", "PO" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(BackendState.now())) + id);
            order.addProperty("user_id", userId);
            order.addProperty("prerogative_id", Answers.str(p, "id"));
            order.addProperty("type_id", Answers.num(p, "type_id"));
            order.addProperty("buy_count", count);
            order.addProperty("pay_amount", Answers.dbl(p, "earnest") * count);
            order.addProperty("order_status", STATUS_UNPAID);
            order.addProperty("from_client", req.str("fromClient"));
            order.addProperty("src", req.str("src"));
            order.addProperty("create_time", BackendState.now());
            state.insert("prerogative_orders", null, order);
            answer = Answers.all(Collections.singletonList(payCoupon(state, order)));
            Answers.infoMap(answer).addProperty("orderNum", Answers.str(order, "order_num"));
            return answer;
        });

        // OrderApiService.getDopositOrderList: privilege goods orders; table_type 0 all, 1 unpaid, 2 paid
        server.route("/hxjb/prerogative/v1/my_prerogative_good_orders.do",
                req -> privilegeOrders(state, req, GoodsRoutes.PRIVILEGE_GOODS));

        // OrderApiService.getPayCouponList: privilege coupon orders, same filter
        server.route("/hxjb/prerogative/v1/my_prerogative_coupon_orders.do",
                req -> privilegeOrders(state, req, GoodsRoutes.PRIVILEGE_COUPON));

        // UserApiService.getDopositOrderDetail: one privilege order (order_id), with its payment info
        server.route("/hxjb/prerogative/v1/prerogative_order_detail.do", req -> {
            JsonObject order = privilegeOrder(state, req.str("order_id"));
            if (order == null || (!req.str("user_id").isEmpty() && !Answers.str(order, "user_id").equals(req.str("user_id")))) {
                return Answers.fail("订单不存在");
            }
            JsonObject answer = Answers.all(Collections.singletonList(dopositOrder(state, order)));
            JsonObject pay = new JsonObject();
            pay.addProperty("order_id", Answers.str(order, "order_id"));
            pay.addProperty("pay_amount", String.format(Locale.US, "%.2f", Answers.dbl(order, "pay_amount")));
            if (order.has("pay_type_id")) {
                pay.addProperty("pay_type_id", Answers.str(order, "pay_type_id"));
            }
            pay.addProperty("pay_number", "");
            pay.addProperty("pay_order_number", "");
            Answers.infoMap(answer).add("orderPayInfo", pay);
            return answer;
        });

        // OrderApiService.getMyPayCouponList: the privilege coupons the user holds (paid orders)
        server.route("/hxjb/user/coupon/v1/get_user_prerogative_coupon.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject order : state.rowsWhere("prerogative_orders", "user_id", userId)) {
                JsonObject p = state.row("prerogatives", "id", Answers.str(order, "prerogative_id"));
                if (p == null || !STATUS_PAID.equals(Answers.str(order, "order_status"))
                        || Answers.num(p, "type_id") != GoodsRoutes.PRIVILEGE_COUPON || unusedCodes(order) == 0) {
                    continue;
                }
                if (!req.isAll("category_id") && !Answers.str(p, "category_id").isEmpty()
                        && !req.str("category_id").equals(Answers.str(p, "category_id"))) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("use_code", Answers.str(order, "order_num"));
                c.addProperty("prerogative_id", Answers.num(p, "id"));
                c.addProperty("prerogative_order_id", Answers.num(order, "order_id"));
                c.addProperty("is_platform", Answers.num(p, "is_platform"));
                c.addProperty("limit_buy_count", Answers.num(p, "limit_buy_count"));
                c.addProperty("exclusive_price", Answers.dbl(p, "exclusive_price"));
                c.addProperty("consume_amount", Answers.dbl(p, "consume_amount"));
                c.addProperty("coupon_value", Answers.num(p, "coupon_value"));
                c.addProperty("coupon_id", Answers.num(p, "id"));
                c.addProperty("coupon_name", Answers.str(p, "prerogative_name"));
                c.addProperty("stock_count", unusedCodes(order));
                c.addProperty("begin_date", BrandRoutes.begin(p));
                c.addProperty("end_date", BrandRoutes.end(p));
                items.add(c);
            }
            return Answers.all(items);
        });

        // UserApiService.CanelDopositOrder: an unpaid privilege order is closed (orderStatus 4 / 5)
        server.route("/payonline/prerogative/order/v1.0/close", req -> {
            JsonObject order = privilegeOrder(state, req.str("orderId"));
            if (order == null) {
                return Answers.fail("订单不存在");
            }
            if (!STATUS_UNPAID.equals(Answers.str(order, "order_status"))) {
                return Answers.fail("只有待付款的订单可以取消");
            }
            String status = req.str("orderStatus");
            order.addProperty("order_status", "4".equals(status) ? "4" : "5");
            return Answers.ok();
        });

        // UserApiService.prerogativeRefund (DopositUtil): applyId is the user, useCode a use code of one of
        // their paid orders; a code still to be used is refunded
        server.route("/payonline/prerogative/order/v1.0/applyRefund", req -> {
            for (JsonObject order : state.rowsWhere("prerogative_orders", "user_id", req.str("applyId"))) {
                for (JsonElement e : useCodes(order)) {
                    JsonObject code = e.getAsJsonObject();
                    if (!Answers.str(code, "use_code").equals(req.str("useCode"))) {
                        continue;
                    }
                    if (!CODE_UNUSED.equals(Answers.str(code, "use_status"))) {
                        return Answers.fail("该核销码已使用或已退款");
                    }
                    code.addProperty("use_status", CODE_REFUNDED);
                    return Answers.ok();
                }
            }
            return Answers.fail("核销码不存在");
        });

        // UserApiService.getPayOrderInfo (GET): the order's pay info; it stays unpaid (order_status 1) until closed
        // UserApiService.OrderPaySuccess (POST): the app reports a payment; none was taken, so refused
        server.route("/payonline/prerogative/order/v1.0/getInfoByOrderNum", req -> {
            JsonObject order = privilegeOrderByNum(state, req.str("orderNumber", "orderNum"));
            if (order == null) {
                return payFail("1", "订单不存在");
            }
            if (!req.str("userId").isEmpty() && !Answers.str(order, "user_id").equals(req.str("userId"))) {
                return payFail("1", "订单不存在");
            }
            JsonObject answer = Answers.all(Collections.singletonList(payInfo(order)));
            Answers.infoMap(answer).addProperty("orderNum", Answers.str(order, "order_num"));
            if ("POST".equals(req.method())) {
                JsonObject infoMap = Answers.infoMap(answer);
                infoMap.addProperty("flag", Answers.FLAG_FAIL);
                infoMap.addProperty("reason", "未查询到该订单的支付，订单仍为待付款");
                infoMap.addProperty("errorCode", "6");
            }
            return answer;
        });

        // UserApiService.getPaidwater: WeChat unified order; no payment channel here, so refused
        server.route("/payonline/prerogative/order/v1.0/wx/unifiedorder", req -> {
            JsonObject order = privilegeOrderByNum(state, req.str("orderNumber"));
            if (order == null) {
                return payFail("1", "订单不存在");
            }
            if (!STATUS_UNPAID.equals(Answers.str(order, "order_status"))) {
                return payFail("7", "订单当前状态不能支付");
            }
            JsonObject answer = payFail("8", "微信支付暂不可用，订单仍为待付款");
            answer.add("resultList", Answers.array(Collections.singletonList(payInfo(order))));
            Answers.infoMap(answer).addProperty("orderNum", Answers.str(order, "order_num"));
            return answer;
        });

        // UserApiService.getLuckyDrawList (https://api.homeexpo.example//order/lottery/...): the user's shake orders
        server.route("/order/lottery/v1.0/get_lottery_order_list.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : state.rowsWhere("lottery_orders", "user_id", userId)) {
                items.add(Answers.without(row, "user_id"));
            }
            return Answers.all(items);
        });

        // UserApiService.getLuckyDrawDetail: shake once for an order
        server.route("/order/lottery/v1.0/shake_lottery.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            JsonObject row = null;
            for (JsonObject r : state.rowsWhere("lottery_orders", "user_id", userId)) {
                if (Answers.str(r, "order_num").equals(req.str("order_number"))) {
                    row = r;
                }
            }
            if (row == null) {
                return Answers.fail("该订单没有摇奖机会");
            }
            // status (LuckyDraw): 2 not drawn yet, -1 may draw again; 0 drawn, 1/3 prize taken
            int status = Answers.num(row, "status");
            if (status != 2 && status != -1) {
                return Answers.fail("该订单已经摇过奖了");
            }
            JsonObject award = drawAward(state);
            row.addProperty("status", 0);
            row.addProperty("award_type", Answers.num(award, "award_type"));
            row.addProperty("award_name", Answers.str(award, "award_name"));
            JsonObject answer = Answers.all(new ArrayList<>());
            Answers.infoMap(answer).addProperty("title", Answers.num(award, "award_type") != 0
                    ? "恭喜获得" + Answers.str(award, "award_name") : Answers.str(award, "award_name"));
            Answers.infoMap(answer).addProperty("alert", Answers.str(award, "award_description"));
            return answer;
        });

        // UserApiService.getLotteryCodes: the user's unused draw codes, the rule, uncommented orders
        server.route("/hxjb/drawaward/user/v1.0/draw_codes", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<String> codes = new ArrayList<>();
            for (JsonObject row : state.rowsWhere("draw_codes", "user_id", userId)) {
                if (!row.has("used_time")) {
                    codes.add(Answers.str(row, "draw_code"));
                }
            }
            JsonObject answer = InspirationRoutes.strings(req, codes);
            JsonObject infoMap = Answers.infoMap(answer);
            int uncommented = 0;
            for (JsonObject order : state.rowsWhere("orders", "user_id", userId)) {
                if (!ORDER_CLOSED.equals(Answers.str(order, "order_status")) && !STATUS_UNPAID.equals(Answers.str(order, "order_status"))
                        && commentCount(state, order) == 0) {
                    uncommented++;
                }
            }
            infoMap.addProperty("uncomment_order_count", uncommented);
            infoMap.add("drawaward_rule", lotteryRule(state));
            return answer;
        });

        // UserApiService.startLottery: stage 1 draws and holds the award on the code, stage 2 confirms
        // it and uses the code up
        server.route("/hxjb/drawaward/v1.0/go", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            JsonObject code = null;
            for (JsonObject row : state.rowsWhere("draw_codes", "user_id", userId)) {
                if (Answers.str(row, "draw_code").equals(req.str("draw_code"))) {
                    code = row;
                }
            }
            if (code == null) {
                return Answers.fail("抽奖码无效");
            }
            if (code.has("used_time")) {
                return Answers.fail("该抽奖码已使用");
            }
            JsonObject award = code.has("award_id") ? state.row("awards", "award_id", Answers.str(code, "award_id")) : null;
            if (award == null) {
                award = drawAward(state);
                code.addProperty("award_id", Answers.str(award, "award_id"));
            }
            if (req.intParam("stage", 1) >= 2) {
                code.addProperty("used_time", BackendState.now());
            }
            JsonObject answer = Answers.ok();
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("award_id", Answers.str(award, "award_id"));
            infoMap.addProperty("award_name", Answers.str(award, "award_name"));
            infoMap.addProperty("award_description", Answers.str(award, "award_description"));
            // the draw-code lottery's award_type is 1 for a hit (LotteryResultInfoMap), for a cash or a goods prize alike
            infoMap.addProperty("award_type", Answers.num(award, "award_type") == 0 ? 0 : 1);
            return answer;
        });
    }

    // ------------------------------------------------------------------ order centre

    /**
     * order_status of the order list: "6" is MyOrderActivity's 已付款 tab, every paid order (deposit or in full,
     * shipped, received, done; the ones the 待评价 counter counts); other values match exactly.
     */
    private static boolean listStatusMatches(String asked, String status) {
        if ("6".equals(asked)) {
            return Arrays.asList("2", "6", "10", "14", "17").contains(status);
        }
        return asked.equals(status);
    }

    private static boolean matchesType(JsonObject order, String type) {
        String biz = Answers.str(order, "biz_order_type");
        if ("DECORATE".equalsIgnoreCase(type) || "ZX".equalsIgnoreCase(type)) {
            return "ZX".equals(biz);
        }
        if ("MATERIAL".equalsIgnoreCase(type) || "JC".equalsIgnoreCase(type)) {
            return "JC".equals(biz);
        }
        return type.equals(Answers.str(order, "order_type"));
    }

    /** The user's order by order number or id, or null. */
    static JsonObject ownOrder(BackendState state, String userId, String numOrId) {
        for (JsonObject order : state.rowsWhere("orders", "user_id", userId)) {
            if (Answers.str(order, "order_num").equals(numOrId) || Answers.str(order, "order_id").equals(numOrId)) {
                return order;
            }
        }
        return null;
    }

    /** How many comments were made on the order (comment/v2.1/save with the order's id as source_id). */
    static int commentCount(BackendState state, JsonObject order) {
        int n = 0;
        for (JsonObject c : state.rowsWhere("order_comments", "source_id", Answers.str(order, "order_id"))) {
            n += c.has("additional") ? 2 : 1;
        }
        return n;
    }

    private static JsonObject orderFor(BackendState state, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.addProperty("id", Answers.str(order, "order_id"));
        o.addProperty("order_comment_count", commentCount(state, order));
        o.addProperty("status", Answers.str(order, "order_status"));
        // the detail shows the buyer's phone and the agreed total under these names
        if (!o.has("buyer_tel")) {
            o.addProperty("buyer_tel", Answers.str(order, "receiver_tel"));
        }
        if (!o.has("agreement_price")) {
            o.addProperty("agreement_price", Answers.dbl(order, "total_money"));
        }
        return o;
    }

    private static JsonObject orderDetail(BackendState state, Request req, String biz) {
        JsonObject order = ownOrder(state, req.str("user_id"), req.str("order_num"));
        if (order == null || !biz.equals(Answers.str(order, "biz_order_type"))) {
            return Answers.fail("订单不存在");
        }
        return Answers.all(Collections.singletonList(orderFor(state, order)));
    }

    /** An order-centre message (user_msg type 1) to the order's user. */
    static void orderMessage(BackendState state, JsonObject order, String text) {
        JsonObject message = UserRoutes.message(state, Answers.str(order, "user_id"), MSG_ORDER, text);
        JsonObject info = new JsonObject();
        info.addProperty("order_num", Answers.str(order, "order_num"));
        info.addProperty("type_id", "ZX".equals(Answers.str(order, "biz_order_type")) ? 1 : 2);
        info.addProperty("user_id", Answers.str(order, "user_id"));
        message.add("orderInfo", info);
    }

    /** Unpaid orders of the user (order centre and privilege orders). */
    static int unpaidCount(BackendState state, String userId) {
        int n = 0;
        closeExpired(state);
        for (String table : new String[]{"orders", "prerogative_orders"}) {
            for (JsonObject order : state.rowsWhere(table, "user_id", userId)) {
                if (STATUS_UNPAID.equals(Answers.str(order, "order_status"))) {
                    n++;
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ privilege orders

    private static JsonObject payFail(String errorCode, String reason) {
        JsonObject answer = Answers.fail(reason);
        Answers.infoMap(answer).addProperty("errorCode", errorCode);
        return answer;
    }

    static JsonObject privilegeOrder(BackendState state, String orderId) {
        closeExpired(state);
        JsonObject order = state.row("prerogative_orders", "order_id", orderId);
        return order != null ? order : state.row("prerogative_orders", "order_num", orderId);
    }

    private static JsonObject privilegeOrderByNum(BackendState state, String orderNum) {
        closeExpired(state);
        JsonObject order = state.row("prerogative_orders", "order_num", orderNum);
        return order != null ? order : state.row("prerogative_orders", "order_id", orderNum);
    }

    /** Units of the privilege bought (paid orders). */
    static int bought(BackendState state, JsonObject p) {
        int n = 0;
        for (JsonObject o : state.rowsWhere("prerogative_orders", "prerogative_id", Answers.str(p, "id"))) {
            if (STATUS_PAID.equals(Answers.str(o, "order_status"))) {
                n += Answers.num(o, "buy_count");
            }
        }
        return n;
    }

    private static JsonObject privilegeOrders(BackendState state, Request req, int type) {
        String userId = req.str("user_id");
        if (state.userById(userId) == null) {
            return Answers.fail("用户不存在，请重新登录");
        }
        String tableType = req.str("table_type");
        List<JsonObject> items = new ArrayList<>();
        closeExpired(state);
        List<JsonObject> rows = state.rowsWhere("prerogative_orders", "user_id", userId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject order = rows.get(i);
            if (Answers.num(order, "type_id") != type) {
                continue;
            }
            if (!req.isAll("table_type") && !tableType.equals(Answers.str(order, "order_status"))) {
                continue;
            }
            items.add(type == GoodsRoutes.PRIVILEGE_GOODS ? dopositOrder(state, order) : payCoupon(state, order));
        }
        return Answers.page(req, items);
    }

    /** A privilege order as the DopositOrder bean reads it. */
    private static JsonObject dopositOrder(BackendState state, JsonObject order) {
        JsonObject p = state.row("prerogatives", "id", Answers.str(order, "prerogative_id"));
        JsonObject shop = state.shop(Answers.str(p, "supplier_id"));
        JsonObject session = BrandRoutes.current(state, Answers.str(p, "city_id"));
        JsonObject user = state.userById(Answers.str(order, "user_id"));
        JsonObject d = new JsonObject();
        d.addProperty("order_id", Answers.str(order, "order_id"));
        d.addProperty("order_num", Answers.str(order, "order_num"));
        d.addProperty("prerogative_order_id", Answers.str(order, "order_id"));
        d.addProperty("prerogative_order_num", Answers.str(order, "order_num"));
        d.addProperty("jb_order_num", "");
        d.addProperty("order_status", Answers.str(order, "order_status"));
        d.addProperty("order_use_status", 0);
        d.addProperty("order_create_time", order.get("create_time").getAsLong());
        d.addProperty("sys_time", BackendState.now());
        d.addProperty("pay_amount", String.format(Locale.US, "%.2f", Answers.dbl(order, "pay_amount")));
        if (order.has("pay_type_id")) {
            d.addProperty("pay_type_id", Answers.str(order, "pay_type_id"));
        }
        d.addProperty("buy_count", Answers.str(order, "buy_count"));
        d.addProperty("from_client", Answers.str(order, "from_client"));
        d.addProperty("user_id", Answers.str(order, "user_id"));
        d.addProperty("user_mobile", Answers.str(user, "mobile"));
        d.addProperty("type_id", Answers.num(p, "type_id"));
        d.addProperty("prerogative_id", Answers.num(p, "id"));
        d.addProperty("prerogative_name", Answers.str(p, "prerogative_name"));
        d.addProperty("image_url", Answers.str(p, "image_url"));
        d.addProperty("price_unit", Answers.str(p, "price_unit"));
        d.addProperty("exclusive_price", Answers.str(p, "exclusive_price"));
        d.addProperty("earnest", Answers.str(p, "earnest"));
        d.addProperty("earnest_worth_amount", Answers.str(p, "earnest_worth_amount"));
        d.addProperty("is_earnest_expansion", Answers.num(p, "is_earnest_expansion"));
        d.addProperty("is_platform", Answers.num(p, "is_platform"));
        d.addProperty("supplier_id", Answers.str(p, "supplier_id"));
        d.addProperty("supplier_name", Answers.str(shop, "shop_name"));
        d.addProperty("shop_name", Answers.str(shop, "shop_name"));
        d.addProperty("brand_name", Answers.str(shop, "shop_name"));
        d.addProperty("booth", Answers.str(shop, "booth"));
        d.addProperty("use_begin_date", BrandRoutes.begin(p));
        d.addProperty("use_end_date", BrandRoutes.end(p));
        if (session != null) {
            d.addProperty("venue_name", Answers.str(session, "venue_name"));
            d.addProperty("session", Answers.str(session, "session"));
            d.addProperty("activity_begin_date", session.get("begin_date").getAsLong());
            d.addProperty("activity_end_date", session.get("end_date").getAsLong());
        }
        for (JsonObject city : state.cities) {
            if (Answers.str(city, "city_id").equals(Answers.str(p, "city_id"))) {
                d.addProperty("city_name", Answers.str(city, "city_name"));
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("prerogative_id", Answers.str(p, "id"));
        info.addProperty("prerogative_name", Answers.str(p, "prerogative_name"));
        info.addProperty("image_url", Answers.str(p, "image_url"));
        info.addProperty("buy_count", Answers.str(order, "buy_count"));
        info.addProperty("buy_amount", String.format(Locale.US, "%.2f", Answers.dbl(order, "pay_amount")));
        info.addProperty("exclusive_price", Answers.str(p, "exclusive_price"));
        info.addProperty("price_unit", Answers.str(p, "price_unit"));
        info.addProperty("earnest", Answers.dbl(p, "earnest"));
        info.addProperty("earnest_worth_amount", Answers.str(p, "earnest_worth_amount"));
        info.addProperty("is_earnest_expansion", Answers.str(p, "is_earnest_expansion"));
        info.addProperty("coupon_value", Answers.str(p, "coupon_value").isEmpty() ? Answers.str(p, "earnest_worth_amount") : Answers.str(p, "coupon_value"));
        info.addProperty("consume_amount", Answers.str(p, "consume_amount"));
        info.addProperty("coupon_name", Answers.str(p, "prerogative_name"));
        info.addProperty("stock_count", Math.max(0, Answers.num(p, "stock_count") - GoodsRoutes.locked(state, p)));
        info.addProperty("limit_buy_count", Answers.num(p, "limit_buy_count"));
        info.addProperty("coupon_begin_date", BrandRoutes.begin(p));
        info.addProperty("coupon_end_date", BrandRoutes.end(p));
        JsonArray infos = new JsonArray();
        infos.add(info);
        d.add("prerogativeInfoList", infos);
        JsonArray codes = new JsonArray();
        for (JsonElement e : useCodes(order)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("use_time", 0);
            c.addProperty("refund_amount", String.format(Locale.US, "%.2f", Answers.dbl(order, "pay_amount") / Answers.num(order, "buy_count")));
            c.addProperty("supplier_name", Answers.str(shop, "shop_name"));
            c.addProperty("brand_name", Answers.str(shop, "shop_name"));
            c.addProperty("city_name", Answers.str(d, "city_name"));
            c.addProperty("session", Answers.str(d, "session"));
            c.addProperty("jb_order_num", "");
            codes.add(c);
        }
        d.add("prerogativeOrderUseCodeList", codes);
        return d;
    }

    /** Closes every unpaid privilege order whose pay window has passed (status 4). */
    static void closeExpired(BackendState state) {
        for (JsonObject order : state.rowsWhere("prerogative_orders", "order_status", STATUS_UNPAID)) {
            if (BackendState.now() - order.get("create_time").getAsLong() >= PAY_WINDOW_MS) {
                order.addProperty("order_status", STATUS_EXPIRED);
            }
        }
    }

    /** Units of a paid privilege order still held: its use codes still to be used. */
    private static int unusedCodes(JsonObject order) {
        int n = 0;
        for (JsonElement e : useCodes(order)) {
            if (CODE_UNUSED.equals(Answers.str(e.getAsJsonObject(), "use_status"))) {
                n++;
            }
        }
        return n;
    }

    /** The use codes of a privilege order (none until it is paid). */
    private static JsonArray useCodes(JsonObject order) {
        return order.has("use_codes") ? order.getAsJsonArray("use_codes") : new JsonArray();
    }

    /** A privilege order as the PayCoupon bean reads it. */
    private static JsonObject payCoupon(BackendState state, JsonObject order) {
        JsonObject p = state.row("prerogatives", "id", Answers.str(order, "prerogative_id"));
        JsonObject shop = state.shop(Answers.str(p, "supplier_id"));
        JsonObject session = BrandRoutes.current(state, Answers.str(p, "city_id"));
        JsonObject c = new JsonObject();
        c.addProperty("prerogative_order_id", Answers.str(order, "order_id"));
        c.addProperty("order_num", Answers.str(order, "order_num"));
        c.addProperty("order_status", Answers.str(order, "order_status"));
        c.addProperty("order_use_status", "0");
        c.addProperty("buy_count", Answers.str(order, "buy_count"));
        c.addProperty("buy_amount", String.format(Locale.US, "%.2f", Answers.dbl(order, "pay_amount")));
        c.addProperty("prerogative_id", Answers.str(p, "id"));
        c.addProperty("prerogative_name", Answers.str(p, "prerogative_name"));
        c.addProperty("coupon_id", Answers.str(p, "id"));
        c.addProperty("coupon_name", Answers.str(p, "prerogative_name"));
        c.addProperty("consume_amount", Answers.str(p, "consume_amount"));
        c.addProperty("coupon_value", Answers.str(p, "coupon_value"));
        c.addProperty("exclusive_price", Answers.str(p, "exclusive_price"));
        c.addProperty("is_platform", Answers.num(p, "is_platform"));
        c.addProperty("stock_count", String.valueOf(Math.max(0, Answers.num(p, "stock_count") - GoodsRoutes.locked(state, p))));
        c.addProperty("begin_date", BrandRoutes.begin(p));
        c.addProperty("end_date", BrandRoutes.end(p));
        c.addProperty("booth", Answers.str(shop, "booth"));
        if (session != null) {
            c.addProperty("venue_name", Answers.str(session, "venue_name"));
            c.addProperty("activity_begin_date", session.get("begin_date").getAsLong());
            c.addProperty("activity_end_date", session.get("end_date").getAsLong());
        }
        return c;
    }

    /** PayInfo: what the order costs and that it is still unpaid. */
    private static JsonObject payInfo(JsonObject order) {
        JsonObject info = new JsonObject();
        long created = order.get("create_time").getAsLong();
        info.addProperty("orderId", Answers.num(order, "order_id"));
        info.addProperty("paidMoney", Answers.dbl(order, "pay_amount"));
        info.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(created)));
        info.addProperty("order_status", Answers.num(order, "order_status"));
        info.addProperty("timeAfterOrderCreate", (BackendState.now() - created) / 1000);
        info.addProperty("prerogativeAliPayNotifyUrl", "");
        return info;
    }

    // ------------------------------------------------------------------ lotteries

    /** One of the awards, by weight. */
    private static JsonObject drawAward(BackendState state) {
        List<JsonObject> awards = state.table("awards");
        int total = 0;
        for (JsonObject a : awards) {
            total += Math.max(1, Answers.num(a, "weight"));
        }
        int pick = state.random(Math.max(1, total));
        for (JsonObject a : awards) {
            pick -= Math.max(1, Answers.num(a, "weight"));
            if (pick < 0) {
                return a;
            }
        }
        return awards.get(awards.size() - 1);
    }

    /** The lottery rule: the app config's lotteryConfig (the same the start reads). */
    private static JsonObject lotteryRule(BackendState state) {
        JsonObject rule = new JsonObject();
        for (JsonElement e : state.appConfig.getAsJsonArray("categories")) {
            JsonObject block = e.getAsJsonObject();
            if ("lotteryConfig".equals(Answers.str(block, "item_name")) && block.getAsJsonArray("item_data").size() > 0) {
                rule = block.getAsJsonArray("item_data").get(0).getAsJsonObject().deepCopy();
            }
        }
        if (!rule.has("type_id")) {
            rule.addProperty("type_id", 1);
        }
        return rule;
    }
}
