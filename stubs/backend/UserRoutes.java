// Stand-in for the app's own servers (see BackendServer): the Me tab: messages, order comments, the
// coupon centre by category, feedback, addresses, appointments, expo tickets, app version, and the
// partner (QQ / WeChat) sign-in binding.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Messages are rows of "messages" (to one user; type_id 1 / 2 orders, 3 comments, 5 replies, 6
 * stars, 7 favourites, 4 shops) made by what other routes do, plus the system (push) messages of
 * the seed, which each user reads and deletes for themselves. Order comments (comment/v2.1) are
 * stored per order and become the shop's comments; a first comment earns a draw code. Tickets,
 * addresses, feedback and partner bindings are stored per user.
 */
final class UserRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /** Message types of the three message lists. */
    static final Set<Integer> ORDER_TYPES = new HashSet<>(Arrays.asList(1, 2));
    static final Set<Integer> COMMENT_TYPES = new HashSet<>(Arrays.asList(3, 5, 6, 7));
    static final Set<Integer> SHOP_TYPES = new HashSet<>(Collections.singletonList(4));
    /** opera_type of the verification code a partner binding uses. */
    static final int OPERA_BIND_MOBILE = 7;

    private UserRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // ------------------------------------------------------------ messages

        // UserApiService.getHomeMessageList: the system messages, with the unread counts of the lists
        server.route("/hxjb/user_msg/v3/center", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> pushes = state.table("push_messages");
            for (int i = pushes.size() - 1; i >= 0; i--) {
                JsonObject push = pushes.get(i);
                if (!pushMark(state, userId, push, "deleted")) {
                    items.add(pushFor(state, userId, push));
                }
            }
            JsonObject answer = Answers.page(req, items);
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("order_msg_count", unread(state, userId, ORDER_TYPES));
            infoMap.addProperty("comment_msg_count", unread(state, userId, COMMENT_TYPES));
            infoMap.addProperty("shop_msg_count", unread(state, userId, SHOP_TYPES));
            return answer;
        });

        // UserApiService.getUserMessageList: the user's messages of the types (type_ids "1,2")
        server.route("/hxjb/user_msg/v3/list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            Set<Integer> types = types(req.str("type_ids"));
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> rows = state.rowsWhere("messages", "user_id", userId);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                if (types.isEmpty() || types.contains(Answers.num(m, "type_id"))) {
                    items.add(m.deepCopy());
                }
            }
            JsonObject answer = Answers.page(req, items);
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("order_msg_count", unread(state, userId, ORDER_TYPES));
            infoMap.addProperty("comment_msg_count", unread(state, userId, COMMENT_TYPES));
            infoMap.addProperty("shop_msg_count", unread(state, userId, SHOP_TYPES));
            return answer;
        });

        // UserApiService.getMessageContent: a system message's text
        server.route("/hxjb/user_msg/v3/content", req -> {
            JsonObject push = state.row("push_messages", "content_id", req.str("content_id"));
            if (push == null) {
                push = state.row("push_messages", "message_id", req.str("content_id"));
            }
            if (push == null) {
                return Answers.fail("消息不存在或已删除");
            }
            JsonObject m = new JsonObject();
            m.addProperty("message_id", Answers.str(push, "message_id"));
            m.addProperty("content", Answers.str(push, "content"));
            m.addProperty("send_time", push.get("send_time").getAsLong());
            return Answers.all(Collections.singletonList(m));
        });

        // UserApiService.markMessageRead: ids (messages or system messages), or every message of type_ids
        server.route("/hxjb/user_msg/v3/mark_as_read", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            Set<String> ids = ids(req.str("ids"));
            Set<Integer> types = types(req.str("type_ids"));
            if (ids.isEmpty() && types.isEmpty()) {
                return Answers.fail("请选择要标记的消息");
            }
            int marked = 0;
            for (JsonObject m : state.rowsWhere("messages", "user_id", userId)) {
                if (ids.isEmpty() ? types.contains(Answers.num(m, "type_id")) : ids.contains(Answers.str(m, "id"))) {
                    m.addProperty("is_read", 1);
                    marked++;
                }
            }
            for (String id : ids) {
                JsonObject push = state.row("push_messages", "message_id", id);
                if (push != null) {
                    markPush(state, userId, push, "read");
                    marked++;
                }
            }
            if (!ids.isEmpty() && marked == 0) {
                return Answers.fail("消息不存在或已删除");
            }
            return Answers.ok();
        });

        // UserApiService.markAllMessageRead
        server.route("/hxjb/user_msg/v3/mark_as_read/all_msg", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            for (JsonObject m : state.rowsWhere("messages", "user_id", userId)) {
                m.addProperty("is_read", 1);
            }
            for (JsonObject push : state.table("push_messages")) {
                markPush(state, userId, push, "read");
            }
            return Answers.ok();
        });

        // UserApiService.markSystemMessageRead / deleteSystemMessage: one system message, for the user
        server.route("/hxjb/user_msg/v3/mark_as_read/push_msg", req -> pushAction(state, req, "read"));
        server.route("/hxjb/user_msg/v3/del/push_msg", req -> pushAction(state, req, "deleted"));

        // UserApiService.deleteMessage: ids, or every message of the user when ids is empty
        server.route("/hxjb/user_msg/v3/del", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            Set<String> ids = ids(req.str("ids"));
            List<JsonObject> rows = state.table("messages");
            int removed = 0;
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject m = rows.get(i);
                if (Answers.str(m, "user_id").equals(userId) && (ids.isEmpty() || ids.contains(Answers.str(m, "id")))) {
                    rows.remove(i);
                    removed++;
                }
            }
            for (String id : ids) {
                JsonObject push = state.row("push_messages", "message_id", id);
                if (push != null) {
                    markPush(state, userId, push, "deleted");
                    removed++;
                }
            }
            if (!ids.isEmpty() && removed == 0) {
                return Answers.fail("消息不存在或已删除");
            }
            return Answers.ok();
        });

        // ------------------------------------------------------------ order comments

        // UserApiService.saveComments: rank 1 the comment, rank 2 the additional comment
        server.route("/hxjb/comment/v2.1/save", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            String content = req.str("content");
            if (content.isEmpty()) {
                return Answers.fail("请输入评价内容");
            }
            String sourceId = req.str("source_id");
            if (sourceId.isEmpty()) {
                return Answers.fail("缺少评价的订单");
            }
            JsonObject existing = null;
            for (JsonObject c : state.rowsWhere("order_comments", "source_id", sourceId)) {
                if (Answers.str(c, "type_id").equals(req.str("type_id"))) {
                    existing = c;
                }
            }
            JsonArray images = new JsonArray();
            for (String url : req.str("image_urls").split(",")) {
                if (!url.trim().isEmpty() && !"null".equals(url.trim())) {
                    images.add(url.trim());
                }
            }
            if (req.intParam("rank", 1) >= 2) {
                if (existing == null) {
                    return Answers.fail("请先发表评价");
                }
                if (existing.has("additional")) {
                    return Answers.fail("您已追加过评价");
                }
                JsonObject additional = new JsonObject();
                additional.addProperty("id", state.nextId());
                additional.addProperty("content", content);
                additional.add("image_urls", images);
                additional.addProperty("create_time", BackendState.now());
                existing.add("additional", additional);
                JsonObject shopComment = state.row("shop_comments", "order_comment_id", Answers.str(existing, "id"));
                if (shopComment != null) {
                    shopComment.add("additional", additional.deepCopy());
                }
                return Answers.ok();
            }
            if (existing != null) {
                return Answers.fail("您已评价过");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("user_id", userId);
            comment.addProperty("shop_id", req.str("shop_id"));
            comment.addProperty("type_id", req.str("type_id"));
            comment.addProperty("source_id", sourceId);
            comment.addProperty("city_id", ConfigRoutes.cityOf(req));
            comment.addProperty("content", content);
            for (String name : new String[]{"score_design", "score_progress", "score_quality", "score_service"}) {
                comment.addProperty(name, req.intParam(name, 0));
            }
            comment.add("image_urls", images);
            comment.addProperty("create_time", BackendState.now());
            state.insert("order_comments", "id", comment);
            JsonObject shop = state.shop(req.str("shop_id"));
            if (shop != null) {
                JsonObject sc = new JsonObject();
                sc.addProperty("shop_id", Answers.num(shop, "id"));
                sc.addProperty("user_id", userId);
                sc.addProperty("order_comment_id", Answers.str(comment, "id"));
                for (String name : new String[]{"score_design", "score_progress", "score_quality", "score_service"}) {
                    sc.addProperty(name, req.intParam(name, 0));
                }
                sc.addProperty("content", content);
                sc.add("image_urls", images.deepCopy());
                sc.addProperty("create_time", BackendState.now());
                sc.add("replies", new JsonArray());
                state.insert("shop_comments", "id", sc);
            }
            // 点评的是预约（AppointDecorateComAdapter 以预约 id 作 source_id）时，该预约标为已评
            for (JsonObject r : state.table("reservations")) {
                if (Answers.str(r, "id").equals(sourceId) || Answers.str(r, "reserve_number").equals(sourceId)) {
                    r.addProperty("comment_flag", 1);
                }
            }
            // 首次评价获得一次抽奖机会
            JsonObject code = new JsonObject();
            code.addProperty("user_id", userId);
            code.addProperty("draw_code", "DC" + state.nextId());
            code.addProperty("source_id", sourceId);
            state.insert("draw_codes", null, code);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "评价成功");
            Answers.infoMap(answer).addProperty("draw_code", Answers.str(code, "draw_code"));
            return answer;
        });

        // UserApiService.getOrderComments: the comment (and additional comment) of an order
        server.route("/hxjb/comment/v2.1/detail", req -> {
            JsonObject comment = null;
            for (JsonObject c : state.rowsWhere("order_comments", "source_id", req.str("source_id"))) {
                if (req.isAll("type_id") || Answers.str(c, "type_id").equals(req.str("type_id"))) {
                    comment = c;
                }
            }
            if (comment == null) {
                return Answers.fail("暂无评价");
            }
            JsonObject answer = Answers.ok();
            JsonObject infoMap = Answers.infoMap(answer);
            JsonObject first = userComments(comment, comment);
            infoMap.add("userComment", first);
            int count = 1;
            if (comment.has("additional")) {
                infoMap.add("additionalUserComment", userComments(comment, comment.getAsJsonObject("additional")));
                count++;
            }
            // 1: 已追加；-1: 尚未追加（MyCommentsFragment 据此显示“追加点评”）
            infoMap.addProperty("additionalUCFlag", comment.has("additional") ? 1 : -1);
            infoMap.addProperty("commentCount", count);
            return answer;
        });

        // ------------------------------------------------------------ coupons, feedback, addresses

        // UserApiService.getCouponList: the city's coupons of a category
        server.route("/hxjb/coupon/v2.0/get_category_coupon.do", req -> {
            String cityId = ConfigRoutes.cityOf(req);
            String userId = req.str("user_id");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject coupon : state.coupons) {
                if (BackendState.forCity(coupon, cityId)
                        && (req.isAll("category_id") || req.str("category_id").equals(Answers.str(coupon, "category_id")))) {
                    items.add(ContentRoutes.couponFor(state, coupon, userId));
                }
            }
            return Answers.page(req, items);
        });

        // UserApiService.feedback
        server.route("/hxjb/feedback/v1.0/user_feedback.do", req -> {
            String content = req.str("content");
            if (content.isEmpty()) {
                return Answers.fail("请输入反馈内容");
            }
            if (content.length() > 500) {
                return Answers.fail("反馈内容不能超过500字");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", req.str("user_id"));
            row.addProperty("content", content);
            row.addProperty("create_time", BackendState.now());
            state.insert("feedback", "id", row);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "感谢您的反馈");
            return answer;
        });

        // UserApiService.getMyAddressList
        server.route("/hxjb/user/address/v1.0/query_delivery_address.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : state.rowsWhere("addresses", "user_id", userId)) {
                items.add(a.deepCopy());
            }
            return Answers.page(req, items);
        });

        // UserApiService.addEditAddress: opera_type 1 add, 2 edit, 0 delete
        server.route("/hxjb/user/address/v1.0/update_delivery_address.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            int opera = req.intParam("opera_type", 1);
            JsonObject address = null;
            if (opera != 1) {
                address = state.row("addresses", "address_id", req.str("address_id"));
                if (address == null || !Answers.str(address, "user_id").equals(userId)) {
                    return Answers.fail("地址不存在");
                }
            }
            if (opera == 0) {
                state.table("addresses").remove(address);
                return Answers.ok();
            }
            if (req.str("recipients").isEmpty()) {
                return Answers.fail("请填写收货人");
            }
            if (!MOBILE.matcher(req.str("mobile")).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            if (req.str("address").isEmpty()) {
                return Answers.fail("请填写详细地址");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("address_id", String.valueOf(state.nextId()));
                address.addProperty("user_id", userId);
                address.addProperty("status", state.rowsWhere("addresses", "user_id", userId).isEmpty() ? "1" : "0");
                state.insert("addresses", null, address);
            }
            for (String name : new String[]{"recipients", "mobile", "province", "city", "district", "address"}) {
                address.addProperty(name, req.str(name));
            }
            address.addProperty("addressStr", req.str("address"));
            return Answers.ok();
        });

        // ------------------------------------------------------------ appointments

        // UserApiService.getMyShopActivitys: the activities the user reserved
        server.route("/hxjb/user/info/v3/reserve/activity_list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : reservations(state, userId, BrandRoutes.KIND_ACTIVITY)) {
                JsonObject activity = state.row("supplier_activities", "supplier_activity_id", Answers.str(r, "target"));
                if (activity != null) {
                    items.add(BrandRoutes.activityListItem(state, activity, userId));
                }
            }
            return Answers.page(req, items);
        });

        // UserApiService.getUserGoodsList: reserved goods (type_id "1" special, "3" explosion)
        server.route("/hxjb/user/info/v3/reserve/goods_list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> rows = state.rowsWhere("reservations", "user_id", userId);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i);
                String kind = Answers.str(r, "kind");
                if (!BrandRoutes.KIND_SPECIAL.equals(kind) && !BrandRoutes.KIND_EXPLOSION.equals(kind)) {
                    continue;
                }
                JsonObject goods = state.goods(Answers.str(r, "target"));
                if (goods == null) {
                    continue;
                }
                JsonObject shop = state.shop(Answers.str(goods, "shop_id"));
                JsonObject a = appointBase(r, shop);
                a.addProperty("goods_series_id", Answers.str(goods, "id"));
                a.addProperty("goods_name", Answers.str(goods, "goods_name"));
                a.addProperty("type_id", BrandRoutes.KIND_EXPLOSION.equals(kind) ? "3" : "1");
                a.addProperty("big_img_app_url", Answers.str(goods, "image_url"));
                a.addProperty("small_img_app_url", Answers.str(goods, "image_url"));
                JsonObject vo = new JsonObject();
                vo.addProperty("image_url", Answers.str(goods, "image_url"));
                vo.addProperty("special_price", Answers.str(goods, "special_price"));
                vo.addProperty("market_price", Answers.str(goods, "price"));
                a.add("goodsVo", vo);
                items.add(a);
            }
            return Answers.page(req, items);
        });

        // UserApiService.getUserJCList: reserved materials shops
        server.route("/hxjb/user/info/v3/reserve/jc_list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : reservations(state, userId, BrandRoutes.KIND_JC)) {
                JsonObject shop = state.shop(Answers.str(r, "shop_id"));
                if (shop != null) {
                    items.add(appointBase(r, shop));
                }
            }
            return Answers.page(req, items);
        });

        // UserApiService.getUserAppointDecorateList: decoration appointments with their status
        server.route("/hxjb/user/reserve/v2.1/zx_reserve_list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : reservations(state, userId, BrandRoutes.KIND_ZX)) {
                JsonObject shop = state.shop(Answers.str(r, "shop_id"));
                JsonObject d = new JsonObject();
                d.addProperty("id", Answers.num(r, "id"));
                d.addProperty("shop_id", Answers.num(shop, "id"));
                d.addProperty("shop_name", Answers.str(shop, "shop_name"));
                d.addProperty("shop_logo", Answers.str(shop, "logo_url"));
                d.addProperty("city_id", Answers.num(r, "city_id"));
                d.addProperty("reserve_number", Answers.str(r, "reserve_number"));
                d.addProperty("status", Answers.num(r, "status"));
                d.addProperty("comment_flag", Answers.num(r, "comment_flag"));
                d.addProperty("create_time", r.get("create_time").getAsLong());
                items.add(d);
            }
            return Answers.page(req, items);
        });

        // UserApiService.confirmMeasure: 1 appointed -> 2 measured
        server.route("/hxjb/reserve/v2.1/zx_confirm_measure", req -> {
            JsonObject r = zxReservation(state, req);
            if (r == null) {
                return Answers.fail("预约不存在");
            }
            if (Answers.num(r, "status") != 1) {
                return Answers.fail("当前状态不能确认量房");
            }
            r.addProperty("status", 2);
            return Answers.ok();
        });

        // UserApiService.confirmContract: 2 measured -> 3 verifying, with the contract amount
        server.route("/hxjb/reserve/v2.1/zx_confirm_contract", req -> {
            JsonObject r = zxReservation(state, req);
            if (r == null) {
                return Answers.fail("预约不存在");
            }
            if (Answers.num(r, "status") != 2) {
                return Answers.fail("请先确认量房");
            }
            double amount;
            try {
                amount = Double.parseDouble(req.str("amount"));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return Answers.fail("请输入合同金额");
            }
            r.addProperty("status", 3);
            r.addProperty("amount", amount);
            return Answers.ok();
        });

        // ------------------------------------------------------------ tickets

        // UserApiService.CheckUserGetTicket: 1 can take one, 0 already has one, -1 no session to take
        server.route("/hxjb/user/ticket/v2.0/check_user_get_ticket.do", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null && !req.str("mobile").isEmpty()) {
                user = state.userByMobile(req.str("mobile"));
            }
            String cityId = ticketCity(req, user);
            JsonObject session = BrandRoutes.current(state, cityId);
            JsonObject result = new JsonObject();
            if (session == null) {
                result.addProperty("can_get_tick", -1);
                result.addProperty("is_next_session", 0);
            } else {
                boolean had = user != null && ticket(state, Answers.str(user, "user_id"), session) != null;
                result.addProperty("can_get_tick", had ? 0 : 1);
                result.add("nextActivity", session);
                result.addProperty("is_next_session", session.get("begin_date").getAsLong() > BackendState.now() ? 1 : 0);
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("result", result);
            return answer;
        });

        // UserApiService.getUserTicket: checks the SMS code (opera_type 3), issues the ticket, texts it
        server.route("/hxjb/user/ticket/v2.0/get_ticket.do", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            if (req.str("real_name").isEmpty()) {
                return Answers.fail("请填写姓名");
            }
            String why = state.checkCode(mobile, req.str("verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                user = state.userByMobile(mobile);
            }
            if (user == null) {
                String password = state.digits(6);
                user = state.createUser(mobile, ConfigRoutes.cityOf(req), password);
                state.sms(mobile, "【家博会】已为您自动注册，初始登录密码为" + password + "，请登录后及时修改。");
            }
            String cityId = ticketCity(req, user);
            JsonObject session = BrandRoutes.current(state, cityId);
            if (session == null) {
                return Answers.fail("本城市暂无可索票的展会");
            }
            String userId = Answers.str(user, "user_id");
            if (ticket(state, userId, session) != null) {
                return Answers.fail("您已领取过本届展会门票");
            }
            state.useCode(mobile);
            JsonObject t = new JsonObject();
            t.addProperty("user_id", userId);
            t.addProperty("mobile", mobile);
            t.addProperty("real_name", req.str("real_name"));
            t.addProperty("sex", req.intParam("sex", 0));
            t.addProperty("address", req.str("address"));
            t.addProperty("city_id", cityId);
            t.addProperty("session_id", Answers.str(session, "id"));
            t.addProperty("activity_title", Answers.str(session, "title"));
            t.addProperty("ticket_num", "T" + Answers.str(session, "id") + state.digits(9));
            t.addProperty("source", req.str("source"));
            t.addProperty("create_time", BackendState.now());
            state.insert("tickets", "id", t);
            state.sms(mobile, "【家博会】您已成功索取" + Answers.str(session, "title") + "门票，票号" + Answers.str(t, "ticket_num")
                    + "，凭此短信到" + Answers.str(session, "venue_name") + "入场。");
            return Answers.all(Collections.singletonList(ticketFor(t)));
        });

        // UserApiService.getUserHavingTicket: the user's ticket of the city's session
        server.route("/hxjb/user/ticket/v2.0/get_user_tickets.do", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            JsonObject session = BrandRoutes.current(state, ticketCity(req, user));
            List<JsonObject> items = new ArrayList<>();
            JsonObject t = session == null ? null : ticket(state, Answers.str(user, "user_id"), session);
            if (t != null) {
                items.add(ticketFor(t));
            }
            return Answers.all(items);
        });

        // ------------------------------------------------------------ version, partner sign-in, counters

        // UserApiService.checkVersion: has_update "y" when the server knows a newer version (AppCheckUpdateUtil)
        server.route("/hxjb/version/v1.0/check_appversion.do", req -> {
            String latest = Answers.str(state.appVersion, "latest");
            boolean newer = compareVersions(latest, req.str("app_version")) > 0;
            JsonObject answer = Answers.all(new ArrayList<>());
            JsonObject infoMap = Answers.infoMap(answer);
            infoMap.addProperty("has_update", newer ? "y" : "n");
            infoMap.addProperty("update_explain", newer ? Answers.str(state.appVersion, "update_explain") : "");
            infoMap.addProperty("rsapp_link", newer ? Answers.str(state.appVersion, "rsapp_link") : "");
            infoMap.addProperty("version", latest);
            return answer;
        });

        // UserApiService.partnerLogin: a bound QQ / WeChat account signs in; an unbound one must bind a mobile
        server.route("/hxjb/user/account/v3/partner_login", req -> {
            JsonObject binding = binding(state, req.str("type_id"), req.str("partner_id"));
            if (req.str("partner_id").isEmpty()) {
                return Answers.fail("缺少第三方账号");
            }
            JsonObject user = binding == null ? null : state.userById(Answers.str(binding, "user_id"));
            if (user == null) {
                // no user in the list: the app opens the binding screen
                JsonObject answer = Answers.all(new ArrayList<>());
                Answers.infoMap(answer).addProperty("is_bind", 0);
                return answer;
            }
            JsonObject answer = AccountRoutes.userAnswer(state, user);
            Answers.infoMap(answer).addProperty("is_bind", 1);
            return answer;
        });

        // UserApiService.bindingMobile: binds the partner account to the mobile (registering it when new)
        server.route("/hxjb/user/account/v3/partner_login/bind_mobile", req -> {
            String mobile = req.str("mobile");
            if (!MOBILE.matcher(mobile).matches()) {
                return Answers.fail("请输入正确的手机号码");
            }
            if (req.str("partner_id").isEmpty()) {
                return Answers.fail("缺少第三方账号");
            }
            String why = state.checkCode(mobile, req.str("verification_code"));
            if (why != null) {
                return Answers.fail(why);
            }
            state.useCode(mobile);
            JsonObject user = state.userByMobile(mobile);
            if (user == null) {
                String password = state.digits(6);
                user = state.createUser(mobile, ConfigRoutes.cityOf(req), password);
                if (req.has("partner_nickname")) {
                    user.addProperty("user_nickname", req.str("partner_nickname"));
                }
                if (req.has("partner_head_image_url")) {
                    user.addProperty("user_head_url", req.str("partner_head_image_url"));
                }
                if ("1".equals(req.str("is_send_sms"))) {
                    state.sms(mobile, "【家博会】绑定成功，您的初始登录密码为" + password + "，请登录后及时修改。");
                }
            }
            JsonObject binding = binding(state, req.str("type_id"), req.str("partner_id"));
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("type_id", req.str("type_id"));
                binding.addProperty("partner_id", req.str("partner_id"));
                state.insert("partner_bindings", "id", binding);
            }
            binding.addProperty("user_id", Answers.str(user, "user_id"));
            return AccountRoutes.userAnswer(state, user);
        });

        // UserApiService.getUserMessage: the same counters as refresh_user_message.do
        server.route("/hxjb/user/info/v3/msg/list", req -> AccountRoutes.userMessage(state, req));
    }

    // ------------------------------------------------------------------ messages

    /** Adds a message for the user (unread) and returns it, so the caller can add its details. */
    static JsonObject message(BackendState state, String userId, int typeId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.addProperty("type_id", typeId);
        m.addProperty("content", content);
        m.addProperty("alert_body", content);
        m.addProperty("create_time", BackendState.now());
        m.addProperty("is_read", 0);
        state.insert("messages", "id", m);
        m.addProperty("message_id", Answers.str(m, "id"));
        return m;
    }

    /** The user's unread messages of the types. */
    static int unread(BackendState state, String userId, Set<Integer> types) {
        int n = 0;
        for (JsonObject m : state.rowsWhere("messages", "user_id", userId)) {
            if (types.contains(Answers.num(m, "type_id")) && Answers.num(m, "is_read") == 0) {
                n++;
            }
        }
        return n;
    }

    /** True when the user has any unread message or system message. */
    static boolean hasUnread(BackendState state, String userId) {
        for (JsonObject m : state.rowsWhere("messages", "user_id", userId)) {
            if (Answers.num(m, "is_read") == 0) {
                return true;
            }
        }
        for (JsonObject push : state.table("push_messages")) {
            if (!pushMark(state, userId, push, "deleted") && !pushMark(state, userId, push, "read")) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pushFor(BackendState state, String userId, JsonObject push) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Answers.num(push, "message_id"));
        m.addProperty("message_id", Answers.str(push, "message_id"));
        m.addProperty("message_detail_id", Answers.str(push, "content_id"));
        m.addProperty("alert_body", Answers.str(push, "alert_body"));
        m.addProperty("message_body", Answers.str(push, "message_body"));
        m.addProperty("content", Answers.str(push, "alert_body"));
        m.addProperty("create_time", push.get("send_time").getAsLong());
        m.addProperty("is_read", pushMark(state, userId, push, "read") ? 1 : 0);
        m.addProperty("user_id", userId);
        m.addProperty("client_type", "ANDROID");
        return m;
    }

    /** Whether the user marked the system message (read / deleted). */
    private static boolean pushMark(BackendState state, String userId, JsonObject push, String mark) {
        for (JsonObject row : state.rowsWhere("push_marks", "user_id", userId)) {
            if (Answers.str(row, "message_id").equals(Answers.str(push, "message_id")) && Answers.str(row, "mark").equals(mark)) {
                return true;
            }
        }
        return false;
    }

    private static void markPush(BackendState state, String userId, JsonObject push, String mark) {
        if (!pushMark(state, userId, push, mark)) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("message_id", Answers.str(push, "message_id"));
            row.addProperty("mark", mark);
            state.insert("push_marks", null, row);
        }
    }

    private static JsonObject pushAction(BackendState state, Request req, String mark) {
        String userId = req.str("user_id");
        if (state.userById(userId) == null) {
            return Answers.fail("请先登录");
        }
        JsonObject push = state.row("push_messages", "message_id", req.str("message_id"));
        if (push == null || pushMark(state, userId, push, "deleted")) {
            return Answers.fail("消息不存在或已删除");
        }
        markPush(state, userId, push, mark);
        return Answers.ok();
    }

    private static Set<Integer> types(String text) {
        Set<Integer> types = new HashSet<>();
        for (String t : text.split(",")) {
            try {
                types.add(Integer.parseInt(t.trim()));
            } catch (NumberFormatException e) {
                // 忽略非数字
            }
        }
        return types;
    }

    private static Set<String> ids(String text) {
        Set<String> ids = new HashSet<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ helpers

    /** A user's name as others see it: nickname, else name, else the masked mobile. */
    static String nameOf(JsonObject user) {
        if (user == null) {
            return "";
        }
        for (String name : new String[]{"user_nickname", "user_name"}) {
            if (!Answers.str(user, name).isEmpty()) {
                return Answers.str(user, name);
            }
        }
        return maskMobile(Answers.str(user, "mobile"));
    }

    static String maskMobile(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** UserComments / AdditionalUserComment of an order comment. */
    private static JsonObject userComments(JsonObject comment, JsonObject part) {
        JsonObject c = new JsonObject();
        c.addProperty("id", Answers.str(part, "id"));
        for (String name : new String[]{"user_id", "shop_id", "type_id", "source_id", "city_id"}) {
            c.addProperty(name, Answers.str(comment, name));
        }
        for (String name : new String[]{"score_quality", "score_service", "score_progress", "score_design"}) {
            c.addProperty(name, part == comment ? Answers.num(comment, name) : 0);
        }
        c.addProperty("content", Answers.str(part, "content"));
        c.addProperty("create_time", part.get("create_time").getAsLong());
        c.addProperty("is_top", 0);
        c.addProperty("is_show", 1);
        c.addProperty("del_flag", "0");
        JsonArray images = new JsonArray();
        JsonArray urls = part.getAsJsonArray("image_urls");
        if (urls != null) {
            int i = 0;
            for (com.google.gson.JsonElement e : urls) {
                JsonObject img = new JsonObject();
                img.addProperty("id", Answers.str(part, "id") + "-" + (i++));
                img.addProperty("comment_id", Answers.str(part, "id"));
                img.addProperty("image_url", e.getAsString());
                img.addProperty("is_show", 1);
                img.addProperty("del_flag", 0);
                img.addProperty("create_time", part.get("create_time").getAsLong());
                images.add(img);
            }
        }
        c.add("imageList", images);
        return c;
    }

    private static List<JsonObject> reservations(BackendState state, String userId, String kind) {
        List<JsonObject> result = new ArrayList<>();
        List<JsonObject> rows = state.rowsWhere("reservations", "user_id", userId);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (kind.equals(Answers.str(rows.get(i), "kind"))) {
                result.add(rows.get(i));
            }
        }
        return result;
    }

    /** AppointBase: a reservation with its shop (shopVo, brandAllVo). */
    private static JsonObject appointBase(JsonObject r, JsonObject shop) {
        JsonObject a = new JsonObject();
        a.addProperty("id", Answers.str(r, "id"));
        a.addProperty("create_time", r.get("create_time").getAsLong());
        a.addProperty("valid", 1);
        a.addProperty("type_id", "2");
        JsonObject vo = new JsonObject();
        vo.addProperty("id", Answers.str(shop, "id"));
        vo.addProperty("shop_name", Answers.str(shop, "shop_name"));
        vo.addProperty("type_id", Answers.str(shop, "shop_type_id"));
        vo.addProperty("supplier_id", Answers.str(shop, "id"));
        vo.addProperty("collected_num", "0");
        vo.addProperty("config_val", 0);
        vo.addProperty("is_show", 1);
        a.add("shopVo", vo);
        JsonObject brand = new JsonObject();
        brand.addProperty("logo_url", Answers.str(shop, "logo_url"));
        a.add("brandAllVo", brand);
        return a;
    }

    private static JsonObject zxReservation(BackendState state, Request req) {
        for (JsonObject r : state.rowsWhere("reservations", "user_id", req.str("user_id"))) {
            if (BrandRoutes.KIND_ZX.equals(Answers.str(r, "kind")) && Answers.str(r, "reserve_number").equals(req.str("reserve_number"))) {
                return r;
            }
        }
        return null;
    }

    /** The city a ticket call is for: city_id, the "mid" header, the user's city, default 1. */
    private static String ticketCity(Request req, JsonObject user) {
        String city = req.str("city_id");
        if (city.isEmpty()) {
            city = req.header("mid");
        }
        if (city.isEmpty() && user != null) {
            city = Answers.str(user, "city_id");
        }
        return city.isEmpty() ? "1" : city;
    }

    private static JsonObject ticket(BackendState state, String userId, JsonObject session) {
        for (JsonObject t : state.rowsWhere("tickets", "user_id", userId)) {
            if (Answers.str(t, "session_id").equals(Answers.str(session, "id"))) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject ticketFor(JsonObject t) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket_num", Answers.str(t, "ticket_num"));
        ticket.addProperty("activity_title", Answers.str(t, "activity_title"));
        return ticket;
    }

    private static JsonObject binding(BackendState state, String typeId, String partnerId) {
        for (JsonObject b : state.rowsWhere("partner_bindings", "partner_id", partnerId)) {
            if (Answers.str(b, "type_id").equals(typeId)) {
                return b;
            }
        }
        return null;
    }

    /** Compares dotted versions ("3.1.0" vs "3.0.12"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? InspirationRoutes.parseInt(pa[i].replaceAll("\\D", "")) : 0;
            int y = i < pb.length ? InspirationRoutes.parseInt(pb[i].replaceAll("\\D", "")) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
