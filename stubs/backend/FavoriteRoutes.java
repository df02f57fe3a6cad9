// Stand-in for the app's own servers (see BackendServer): favourites (收藏) and stars (点赞).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * StarApiService.star / unStar / batchUnStar and the user's collect lists
 * (UserApiService.getUserCollection*List). A favourite is a row of the "favorites" table:
 * user_id, type_id (StarManager's code: C_* collect, S_* praise) and source_id. Codes that stand
 * for the same kind of thing form a group (a diary is collected as 5, 13 or 2), so a favourite
 * saved under one code of a group is found and cancelled under any other.
 */
final class FavoriteRoutes {

    // StarManager codes, grouped by what they point at
    static final int[] CASE_COLLECT = {1};
    static final int[] CASE_PRAISE = {12};
    static final int[] PICTURE_COLLECT = {4};
    static final int[] PICTURE_PRAISE = {15};
    static final int[] DIARY_COLLECT = {5, 13, 2};
    static final int[] DIARY_PRAISE = {14, 16, 3};
    static final int[] TOPIC_COLLECT = {6};
    static final int[] TOPIC_PRAISE = {17};
    static final int[] SHOP_COLLECT = {7};
    static final int[] GOODS_COLLECT = {8};
    static final int[] ARTICLE_COLLECT = {10};
    static final int[] ARTICLE_PRAISE = {11};
    static final int[] COMMENT_PRAISE = {9};

    private static final int[][] GROUPS = {CASE_COLLECT, CASE_PRAISE, PICTURE_COLLECT, PICTURE_PRAISE, DIARY_COLLECT,
            DIARY_PRAISE, TOPIC_COLLECT, TOPIC_PRAISE, SHOP_COLLECT, GOODS_COLLECT, ARTICLE_COLLECT, ARTICLE_PRAISE,
            COMMENT_PRAISE};

    /** Message types (user_msg list): 6 a star, 7 a favourite of something the user published. */
    static final int MSG_PRAISE = 6;
    static final int MSG_COLLECT = 7;

    private FavoriteRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // StarApiService.star: 收藏或点赞
        server.route("/hxjb/decoration/favorite/v1.0/save.do", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            int code = req.intParam("type_id", 0);
            int[] group = groupOf(code);
            if (group == null) {
                return Answers.fail("不支持的收藏类型");
            }
            String sourceId = req.str("source_id");
            JsonObject source = source(state, group, sourceId);
            if (source == null) {
                return Answers.fail("内容不存在或已删除");
            }
            boolean praise = isPraise(group);
            if (has(state, userId, group, sourceId)) {
                return Answers.fail(praise ? "您已经点过赞了" : "您已经收藏过了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("type_id", code);
            row.addProperty("source_id", sourceId);
            row.addProperty("create_time", BackendState.now());
            state.insert("favorites", "id", row);
            String author = authorOf(source);
            if (!author.isEmpty() && !author.equals(userId)) {
                JsonObject favorite = new JsonObject();
                favorite.addProperty("type_id", code);
                favorite.addProperty("source_id", Answers.num(row, "source_id"));
                JsonObject message = UserRoutes.message(state, author, praise ? MSG_PRAISE : MSG_COLLECT,
                        UserRoutes.nameOf(user) + (praise ? "赞了" : "收藏了") + "你的「" + titleOf(source) + "」");
                message.add("favorite", favorite);
                message.addProperty("source_id", Answers.num(row, "source_id"));
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", praise ? "点赞成功" : "收藏成功");
            return answer;
        });

        // StarApiService.unStar
        server.route("/hxjb/decoration/favorite/v1.0/cancel.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            int[] group = groupOf(req.intParam("type_id", 0));
            if (group == null) {
                return Answers.fail("不支持的收藏类型");
            }
            if (remove(state, userId, group, req.str("source_id")) == 0) {
                return Answers.fail(isPraise(group) ? "您还没有点赞" : "您还没有收藏");
            }
            return Answers.ok();
        });

        // StarApiService.batchUnStar: favoriteMsgs = [{"source_id":..,"type_id":..}, ...]
        server.route("/hxjb/decoration/favorite/v3/cancel_batch.do", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            JsonArray items;
            try {
                JsonElement parsed = new JsonParser().parse(req.str("favoriteMsgs"));
                items = parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
            } catch (RuntimeException e) {
                items = null;
            }
            if (items == null || items.size() == 0) {
                return Answers.fail("请选择要取消收藏的内容");
            }
            int removed = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                int[] group = groupOf(Answers.num(item, "type_id"));
                if (group != null) {
                    removed += remove(state, userId, group, Answers.str(item, "source_id"));
                }
            }
            if (removed == 0) {
                return Answers.fail("所选内容不在收藏中");
            }
            return Answers.ok();
        });

        // UserApiService.getUserCollection*List: the user's favourites of one kind, latest first
        server.route("/hxjb/user/info/v3/collect/list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在，请重新登录");
            }
            int[] group = groupOf(req.intParam("type_id", 0));
            if (group == null || isPraise(group)) {
                return Answers.fail("不支持的收藏类型");
            }
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> rows = new ArrayList<>(state.table("favorites"));
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = rows.get(i);
                if (!Answers.str(row, "user_id").equals(userId) || !contains(group, Answers.num(row, "type_id"))) {
                    continue;
                }
                JsonObject item = collected(state, group, Answers.str(row, "source_id"), userId);
                if (item != null) {
                    items.add(item);
                }
            }
            return Answers.page(req, items);
        });
    }

    // ------------------------------------------------------------------ favourites

    static int[] groupOf(int code) {
        for (int[] group : GROUPS) {
            if (contains(group, code)) {
                return group;
            }
        }
        return null;
    }

    private static boolean isPraise(int[] group) {
        return group == CASE_PRAISE || group == PICTURE_PRAISE || group == DIARY_PRAISE || group == TOPIC_PRAISE
                || group == ARTICLE_PRAISE || group == COMMENT_PRAISE;
    }

    static boolean contains(int[] codes, int code) {
        for (int c : codes) {
            if (c == code) {
                return true;
            }
        }
        return false;
    }

    /** True when the user has a favourite of the group for the source. */
    static boolean has(BackendState state, String userId, int[] codes, String sourceId) {
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        for (JsonObject row : state.table("favorites")) {
            if (Answers.str(row, "user_id").equals(userId) && Answers.str(row, "source_id").equals(sourceId)
                    && contains(codes, Answers.num(row, "type_id"))) {
                return true;
            }
        }
        return false;
    }

    /** How many favourites of the group the source has (all users). */
    static int count(BackendState state, int[] codes, String sourceId) {
        int n = 0;
        for (JsonObject row : state.table("favorites")) {
            if (Answers.str(row, "source_id").equals(sourceId) && contains(codes, Answers.num(row, "type_id"))) {
                n++;
            }
        }
        return n;
    }

    private static int remove(BackendState state, String userId, int[] codes, String sourceId) {
        List<JsonObject> rows = state.table("favorites");
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if (Answers.str(row, "user_id").equals(userId) && Answers.str(row, "source_id").equals(sourceId)
                    && contains(codes, Answers.num(row, "type_id"))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** Favourites of a source: sets is_xxx to 0/1 and adds the count to the seed's number. */
    static void mark(BackendState state, JsonObject item, String userId, String sourceId, int[] praise, int[] collect) {
        if (praise != null) {
            item.addProperty("is_praise", has(state, userId, praise, sourceId) ? 1 : 0);
            item.addProperty("praise_num", Answers.num(item, "praise_num") + count(state, praise, sourceId));
        }
        if (collect != null) {
            item.addProperty("is_collected", has(state, userId, collect, sourceId) ? 1 : 0);
            item.addProperty("collected_num", Answers.num(item, "collected_num") + count(state, collect, sourceId));
        }
    }

    /** What a favourite of the group points at, or null when it does not exist. */
    private static JsonObject source(BackendState state, int[] group, String sourceId) {
        if (group == CASE_COLLECT || group == CASE_PRAISE || group == PICTURE_COLLECT || group == PICTURE_PRAISE
                || group == DIARY_COLLECT || group == DIARY_PRAISE) {
            JsonObject feed = state.feed(sourceId);
            if (feed != null && InspirationRoutes.isPublished(feed)) {
                return feed;
            }
            // pictures of a published house (ShowPictureDetail of a diary image)
            JsonObject image = state.row("house_images", "id", sourceId);
            if (image != null) {
                JsonObject house = state.feed(Answers.str(image, "case_id"));
                return house == null ? image : house;
            }
            return null;
        }
        if (group == TOPIC_COLLECT || group == TOPIC_PRAISE) {
            return state.topic(sourceId);
        }
        if (group == SHOP_COLLECT) {
            return state.shop(sourceId);
        }
        if (group == GOODS_COLLECT) {
            return state.goods(sourceId);
        }
        if (group == ARTICLE_COLLECT || group == ARTICLE_PRAISE) {
            return state.row("articles", "id", sourceId);
        }
        if (group == COMMENT_PRAISE) {
            return state.row("comments", "id", sourceId);
        }
        return null;
    }

    /** One entry of a collect list in the shape the list's bean reads. */
    private static JsonObject collected(BackendState state, int[] group, String sourceId, String userId) {
        if (group == TOPIC_COLLECT) {
            JsonObject topic = state.topic(sourceId);
            return topic == null ? null : InspirationRoutes.topicFor(state, topic, userId);
        }
        if (group == SHOP_COLLECT) {
            JsonObject shop = state.shop(sourceId);
            return shop == null ? null : ContentRoutes.shopFor(state, shop, Answers.str(shop, "city_id"));
        }
        if (group == GOODS_COLLECT) {
            JsonObject goods = state.goods(sourceId);
            return goods == null ? null : BrandRoutes.productFor(state, goods, userId);
        }
        if (group == ARTICLE_COLLECT) {
            JsonObject article = state.row("articles", "id", sourceId);
            return article == null ? null : InspirationRoutes.articleFor(state, article, userId);
        }
        JsonObject feed = state.feed(sourceId);
        if (feed == null || !InspirationRoutes.isPublished(feed)) {
            return null;
        }
        return InspirationRoutes.feedFor(state, feed, userId);
    }

    private static String authorOf(JsonObject source) {
        return Answers.str(source, "user_id");
    }

    private static String titleOf(JsonObject source) {
        for (String name : new String[]{"title", "case_name", "shop_name", "goods_name", "content"}) {
            String v = Answers.str(source, name);
            if (!v.isEmpty()) {
                return v.length() > 20 ? v.substring(0, 20) + "…" : v;
            }
        }
        return "内容";
    }
}
