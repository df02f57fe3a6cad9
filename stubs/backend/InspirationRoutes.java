// Stand-in for the app's own servers (see BackendServer): inspiration (cases, pictures, diaries), topics,
// articles and collections, comments and author replies, share counts, and the inspiration searches.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Details looked up by id (FeedUseCaseDetailWrap, ShowPictureDetailWrap, ArticleDetailWrap,
 * TopiceDetailsWrap, SpecialTopicWrap; an unknown id answers flag "0"), lists filtered and sorted by
 * what the call sent (FeedWrap, HouseDiaryWrap, TopicWrap, HmActivityWrap), comments stored by
 * saveComment and listed by article_mito_house_comment with the author's replies, share counts,
 * and the searches of the inspiration tab (by keyword in titles, descriptions, tags and styles).
 * Every feed is shown with the caller's stars and favourites (see FavoriteRoutes).
 */
final class InspirationRoutes {

    /** Feed.type: 1 case, 4 picture, 5 diary. */
    static final int TYPE_CASE = 1;
    static final int TYPE_PICTURE = 4;
    static final int TYPE_DIARY = 5;
    /** Sort types: 1 hottest, else newest. */
    static final int SORT_HOTTEST = 1;
    /** Comment type_id (table type) of an article. */
    static final int COMMENT_ARTICLE = 9;
    /** Message types (user_msg list): 3 a comment on the user's content, 5 the author's reply. */
    static final int MSG_COMMENT = 3;
    static final int MSG_REPLY = 5;
    /** get_banners_by_position.do positions and the operate slot each shows. */
    private static final Map<String, String> POSITION_SLOTS = new LinkedHashMap<>();

    static {
        POSITION_SLOTS.put("1", "home_banners");
        POSITION_SLOTS.put("16", "payfinish_long");
    }

    private InspirationRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // HomeApiService.getCaseList: cases only, filtered like the inspiration tab
        server.route("/hxjb/collection/v3/case/list", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : ContentRoutes.feeds(state, ConfigRoutes.userOf(req))) {
                if (Answers.num(feed, "type") == TYPE_CASE && ContentRoutes.matches(req, "space_id", feed)
                        && ContentRoutes.matches(req, "design_style_id", feed) && ContentRoutes.matches(req, "house_type_id", feed)) {
                    items.add(feed);
                }
            }
            ContentRoutes.sortFeeds(items, req.intParam("sort_type", SORT_HOTTEST));
            return Answers.page(req, items);
        });

        // InspitationApiService.getHouseDiary: diaries filtered by style / house type, hottest or newest
        server.route("/hxjb/inspiration/v3/house_filter", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : ContentRoutes.feeds(state, "")) {
                if (Answers.num(feed, "type") == TYPE_DIARY && ContentRoutes.matches(req, "design_style_id", feed)
                        && ContentRoutes.matches(req, "house_type_id", feed)) {
                    items.add(feed);
                }
            }
            if (req.intParam("sort_type", SORT_HOTTEST) == SORT_HOTTEST) {
                Collections.sort(items, Comparator.comparingInt((JsonObject f) -> -Answers.num(f, "clicks")));
            } else {
                ContentRoutes.sortFeeds(items, 2);
            }
            return Answers.page(req, houseDiaries(items));
        });

        // InspitationApiService.caseDetail: a case or diary with its rooms and pictures; a draft only
        // for its author (or when opened for editing)
        server.route("/hxjb/inspiration/v3/case_detail", req -> {
            JsonObject feed = state.feed(req.str("id"));
            String userId = ConfigRoutes.userOf(req);
            if (feed == null || (Answers.num(feed, "type") != TYPE_CASE && Answers.num(feed, "type") != TYPE_DIARY)) {
                return Answers.fail("案例不存在或已删除");
            }
            if (!isPublished(feed) && !Answers.str(feed, "user_id").equals(userId) && req.intParam("is_edit", 0) != 1) {
                return Answers.fail("案例尚未发布");
            }
            if (req.intParam("is_edit", 0) != 1) {
                feed.addProperty("clicks", Answers.num(feed, "clicks") + 1);
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            Answers.infoMap(answer).add("case_detail", caseDetail(state, feed, userId));
            Answers.infoMap(answer).addProperty("is_show", 1);
            return answer;
        });

        // InspitationApiService.getSingleHouseDetail: one picture (a picture feed, a house image, or the
        // cover of a case / diary with all its pictures)
        server.route("/hxjb/inspiration/v3/singlehouse_mito_detail", req -> {
            JsonObject detail = pictureDetail(state, req.str("id"), req.str("case_id"), ConfigRoutes.userOf(req));
            if (detail == null) {
                return Answers.fail("图片不存在或已删除");
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            Answers.infoMap(answer).add("detail", detail);
            Answers.infoMap(answer).addProperty("is_show", 1);
            return answer;
        });

        // HomeApiService.getArticleDetail: every view counts
        server.route("/hxjb/collection/v3/article/detail", req -> {
            JsonObject article = state.row("articles", "id", req.str("id"));
            if (article == null) {
                return Answers.fail("文章不存在或已删除");
            }
            article.addProperty("page_views", Answers.num(article, "page_views") + 1);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("article", articleFor(state, article, ConfigRoutes.userOf(req)));
            return answer;
        });

        // HomeApiService.getSpecialTopicCollection: a collection of cases, topics and articles; the
        // screen builds its rows from infoMap.collection (SpecialTopic has no default constructor, so
        // resultList stays empty)
        server.route("/hxjb/collection/v3/detail", req -> {
            JsonObject collection = state.row("collections", "id", req.str("id"));
            if (collection == null) {
                return Answers.fail("专题不存在或已下线");
            }
            String userId = ConfigRoutes.userOf(req);
            JsonArray cases = new JsonArray();
            JsonArray themes = new JsonArray();
            JsonArray articles = new JsonArray();
            for (JsonElement e : collection.getAsJsonArray("items")) {
                JsonObject ref = e.getAsJsonObject();
                int type = Answers.num(ref, "type");
                String id = Answers.str(ref, "id");
                if (type == 1) {
                    JsonObject feed = state.feed(id);
                    if (feed != null && isPublished(feed)) {
                        cases.add(feedFor(state, feed, userId));
                    }
                } else if (type == 2) {
                    JsonObject topic = state.topic(id);
                    if (topic != null) {
                        themes.add(topicFor(state, topic, userId));
                    }
                } else {
                    JsonObject article = state.row("articles", "id", id);
                    if (article != null) {
                        articles.add(articleFor(state, article, userId));
                    }
                }
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            JsonObject c = new JsonObject();
            c.addProperty("title", Answers.str(collection, "title"));
            c.addProperty("description", Answers.str(collection, "description"));
            c.addProperty("cover_image_url", Answers.str(collection, "cover_image_url"));
            c.add("zxCaseList", cases);
            c.add("themeList", themes);
            c.add("articleList", articles);
            Answers.infoMap(answer).add("collection", c);
            Answers.infoMap(answer).addProperty("totalRecords", cases.size() + themes.size() + articles.size());
            return answer;
        });

        // HomeApiService.getActivityList: the city's activity operate items
        server.route("/hxjb/collection/v3/activity/list",
                req -> Answers.page(req, state.operates("activity_ads", ConfigRoutes.cityOf(req))));

        // HomeApiService.getHomeBanners / getBanner: the operate items of a banner position
        server.route("/hxjb/advertisement/v1.0/get_banners_by_position.do", req -> {
            String slot = POSITION_SLOTS.get(req.str("position"));
            List<JsonObject> items = new ArrayList<>();
            if (slot != null) {
                for (JsonObject o : state.operates(slot, ConfigRoutes.cityOf(req))) {
                    o.addProperty("city_id", ConfigRoutes.cityOf(req));
                    items.add(o);
                }
            }
            return Answers.all(items);
        });

        // share counts: HomeApiService.articleShareCount / shareCount / topicShareCount
        server.route("/hxjb/collection/v3/article/repost", req -> share(state.row("articles", "id", req.str("id"))));
        server.route("/hxjb/inspiration/v3/case/share_count/update", req -> share(state.feed(req.str("id"))));
        server.route("/hxjb/inspiration/v3/theme/share_count/update", req -> share(state.topic(req.str("id"))));

        // topics: the running ones (theme, themeing_list), the past ones (themed), one topic, its feeds
        server.route("/hxjb/inspiration/v3/theme", req -> {
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("theme_activiting", Answers.array(topics(state, true, ConfigRoutes.userOf(req))));
            // 热门话题 (the tag header): every topic, most joined first
            List<JsonObject> hot = topics(state, true, ConfigRoutes.userOf(req));
            hot.addAll(topics(state, false, ConfigRoutes.userOf(req)));
            Collections.sort(hot, Comparator.comparingInt((JsonObject t) -> -Answers.num(t, "user_show_count")));
            Answers.infoMap(answer).add("theme_header", Answers.array(hot));
            return answer;
        });
        server.route("/hxjb/inspiration/v3/themeing_list", req -> Answers.all(topics(state, true, ConfigRoutes.userOf(req))));
        server.route("/hxjb/inspiration/v3/themed", req -> Answers.page(req, topics(state, false, ConfigRoutes.userOf(req))));
        server.route("/hxjb/inspiration/v3/theme_detail", req -> {
            JsonObject topic = state.topic(req.str("id"));
            if (topic == null) {
                return Answers.fail("话题不存在或已结束");
            }
            String userId = ConfigRoutes.userOf(req);
            JsonObject theme = topicFor(state, topic, userId);
            theme.addProperty("partake_ways", "发布美图或日记时选择话题「" + Answers.str(topic, "title") + "」即可参与。");
            theme.addProperty("is_collected", FavoriteRoutes.has(state, userId, FavoriteRoutes.TOPIC_COLLECT, Answers.str(topic, "id")) ? 1 : 0);
            theme.addProperty("is_processing", Answers.num(topic, "status") == 1 ? 1 : 0);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).add("theme", theme);
            return answer;
        });
        server.route("/hxjb/inspiration/v3/theme_mito_house", req -> {
            JsonObject topic = state.topic(req.str("theme_id"));
            if (topic == null) {
                return Answers.fail("话题不存在或已结束");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : topicFeeds(state, topic)) {
                items.add(feedFor(state, feed, ConfigRoutes.userOf(req)));
            }
            ContentRoutes.sortFeeds(items, req.intParam("sort_type", SORT_HOTTEST));
            return Answers.page(req, items);
        });

        // comments: listed with the replies of the author, saved, replied to by the author
        server.route("/hxjb/comment/v3/article_mito_house_comment", req -> {
            String sourceId = req.str("source_id");
            int typeId = req.intParam("type_id", 0);
            if (commentSource(state, typeId, sourceId) == null) {
                return Answers.fail("内容不存在或已删除");
            }
            List<JsonObject> items = new ArrayList<>();
            List<JsonObject> rows = state.table("comments");
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject c = rows.get(i);
                if (Answers.str(c, "source_id").equals(sourceId) && Answers.num(c, "type_id") == typeId) {
                    items.add(commentFor(state, c, ConfigRoutes.userOf(req)));
                }
            }
            return Answers.page(req, items);
        });
        server.route("/hxjb/comment/v3/save", req -> {
            String userId = req.str("user_id");
            JsonObject user = state.userById(userId);
            if (user == null) {
                return Answers.fail("请先登录");
            }
            String content = req.str("content");
            if (content.isEmpty()) {
                return Answers.fail("请输入评论内容");
            }
            if (content.length() > 500) {
                return Answers.fail("评论不能超过500字");
            }
            int typeId = req.intParam("type_id", 0);
            String sourceId = req.str("source_id");
            JsonObject source = commentSource(state, typeId, sourceId);
            if (source == null) {
                return Answers.fail("内容不存在或已删除");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("type_id", typeId);
            comment.addProperty("source_id", sourceId);
            comment.addProperty("user_id", userId);
            comment.addProperty("city_id", ConfigRoutes.cityOf(req));
            comment.addProperty("content", content);
            comment.addProperty("create_time", BackendState.now());
            comment.addProperty("is_show", 1);
            comment.add("replies", new JsonArray());
            state.insert("comments", "id", comment);
            String author = Answers.str(source, "user_id");
            if (!author.isEmpty() && !author.equals(userId)) {
                JsonObject message = UserRoutes.message(state, author, MSG_COMMENT,
                        UserRoutes.nameOf(user) + "评论了你：" + content);
                message.add("comment", messageComment(typeId, sourceId, author));
                message.addProperty("source_id", Answers.num(comment, "source_id"));
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "评论成功");
            Answers.infoMap(answer).addProperty("comment_id", Answers.num(comment, "id"));
            return answer;
        });
        server.route("/hxjb/comment/v3/landloard_reply", req -> {
            JsonObject comment = state.row("comments", "id", req.str("comment_id"));
            if (comment == null) {
                return Answers.fail("评论不存在或已删除");
            }
            String content = req.str("content");
            if (content.isEmpty()) {
                return Answers.fail("请输入回复内容");
            }
            String userId = req.str("user_id");
            JsonObject source = commentSource(state, Answers.num(comment, "type_id"), Answers.str(comment, "source_id"));
            String author = source == null ? "" : Answers.str(source, "user_id");
            if (state.userById(userId) == null || !author.equals(userId)) {
                return Answers.fail("只有楼主可以回复评论");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("user_id", userId);
            reply.addProperty("content", content);
            reply.addProperty("create_time", BackendState.now());
            comment.getAsJsonArray("replies").add(reply);
            String commenter = Answers.str(comment, "user_id");
            if (!commenter.equals(userId)) {
                JsonObject message = UserRoutes.message(state, commenter, MSG_REPLY,
                        UserRoutes.nameOf(state.userById(userId)) + "回复了你：" + content);
                message.add("comment", messageComment(Answers.num(comment, "type_id"), Answers.str(comment, "source_id"), author));
                message.addProperty("source_id", Answers.num(comment, "source_id"));
            }
            return Answers.ok();
        });

        // searches of the inspiration tab
        server.route("/hxjb/inspiration/v3/mito_search", req -> {
            String keyword = req.str("condition");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : ContentRoutes.feeds(state, ConfigRoutes.userOf(req))) {
                int type = Answers.num(feed, "type");
                if ((type == TYPE_CASE || type == TYPE_PICTURE) && feedMatches(feed, keyword)) {
                    items.add(feed);
                }
            }
            ContentRoutes.sortFeeds(items, SORT_HOTTEST);
            return Answers.page(req, items);
        });
        server.route("/hxjb/inspiration/v3/house_search", req -> {
            String keyword = req.str("condition");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : ContentRoutes.feeds(state, "")) {
                if (Answers.num(feed, "type") == TYPE_DIARY && feedMatches(feed, keyword)) {
                    items.add(feed);
                }
            }
            return Answers.page(req, houseDiaries(items));
        });
        server.route("/hxjb/inspiration/v3/topic_search", req -> {
            String keyword = req.str("condition");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject topic : state.topics) {
                if (contains(Answers.str(topic, "title"), keyword) || contains(Answers.str(topic, "description"), keyword)) {
                    items.add(topicFor(state, topic, ConfigRoutes.userOf(req)));
                }
            }
            return Answers.page(req, items);
        });
        // search tips: titles, tags and style names that contain what was typed
        server.route("/hxjb/inspiration/v3/suggestion", req -> {
            String keyword = req.str("param", "condition");
            Set<String> tips = new LinkedHashSet<>();
            if (!keyword.isEmpty()) {
                for (JsonObject feed : ContentRoutes.feeds(state, "")) {
                    addTip(tips, Answers.str(feed, "design_style_name"), keyword);
                    JsonArray tags = feed.getAsJsonArray("tagList");
                    if (tags != null) {
                        for (JsonElement t : tags) {
                            addTip(tips, t.getAsString(), keyword);
                        }
                    }
                    addTip(tips, Answers.str(feed, "title"), keyword);
                }
                for (JsonObject topic : state.topics) {
                    addTip(tips, Answers.str(topic, "title"), keyword);
                }
            }
            List<String> list = new ArrayList<>(tips);
            return strings(req, list);
        });

        // InspitationApiService.checkWord: whether the text holds a word that may not be published
        server.route("/youzan/sensitive/checkWord", req -> {
            String content = req.str("content");
            String found = "";
            for (String word : SENSITIVE_WORDS) {
                if (content.contains(word)) {
                    found = word;
                    break;
                }
            }
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("isExist", found.isEmpty() ? 0 : 1);
            Answers.infoMap(answer).addProperty("content", found);
            return answer;
        });
    }

    /** Words checkWord refuses (a short list: ads and contact details). */
    static final String[] SENSITIVE_WORDS = {"加微信", "代开发票", "刷单", "赌博"};

    // ------------------------------------------------------------------ feeds

    /** A feed is shown in lists once published (seed feeds are). */
    static boolean isPublished(JsonObject feed) {
        return !feed.has("published") || feed.get("published").getAsBoolean();
    }

    static int[] praiseCodes(JsonObject feed) {
        int type = Answers.num(feed, "type");
        return type == TYPE_CASE ? FavoriteRoutes.CASE_PRAISE
                : type == TYPE_PICTURE ? FavoriteRoutes.PICTURE_PRAISE : FavoriteRoutes.DIARY_PRAISE;
    }

    static int[] collectCodes(JsonObject feed) {
        int type = Answers.num(feed, "type");
        return type == TYPE_CASE ? FavoriteRoutes.CASE_COLLECT
                : type == TYPE_PICTURE ? FavoriteRoutes.PICTURE_COLLECT : FavoriteRoutes.DIARY_COLLECT;
    }

    /** A feed as the Feed bean reads it, with the user's stars and favourites. */
    static JsonObject feedFor(BackendState state, JsonObject feed, String userId) {
        JsonObject copy = Answers.without(feed, "published", "images", "share_count", "city_id");
        String id = Answers.str(feed, "id");
        FavoriteRoutes.mark(state, copy, userId, id, praiseCodes(feed), collectCodes(feed));
        copy.addProperty("favorite", Answers.num(copy, "is_collected"));
        return copy;
    }

    /** Diaries as the HouseDiary bean reads them. */
    static List<JsonObject> houseDiaries(List<JsonObject> feeds) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject feed : feeds) {
            JsonObject d = new JsonObject();
            d.addProperty("id", Answers.num(feed, "id"));
            d.addProperty("title", Answers.str(feed, "title"));
            d.addProperty("house_title", Answers.str(feed, "title"));
            d.addProperty("case_name", Answers.str(feed, "case_name"));
            d.addProperty("content", Answers.str(feed, "description"));
            d.addProperty("auth_name", Answers.str(feed, "auth_name"));
            d.addProperty("user_id", Answers.str(feed, "user_id"));
            d.addProperty("head_image", Answers.str(feed, "head_image"));
            d.addProperty("image_url", Answers.str(feed, "cover_image_url"));
            d.addProperty("cover_image_url", Answers.str(feed, "cover_image_url"));
            d.addProperty("create_time", feed.has("create_time") ? feed.get("create_time").getAsLong() : 0);
            d.addProperty("clicks", Answers.num(feed, "clicks"));
            d.addProperty("is_essence", Answers.num(feed, "is_essence"));
            d.addProperty("area", Answers.str(feed, "area"));
            d.addProperty("house_type_id", Answers.str(feed, "house_type_id"));
            d.addProperty("design_style_id", Answers.str(feed, "design_style_id"));
            d.addProperty("price", Answers.str(feed, "price"));
            d.addProperty("shop_name", Answers.str(feed, "shop_name"));
            result.add(d);
        }
        return result;
    }

    /** The pictures of a case or diary: its picture feeds and the house images saved for it. */
    static List<JsonObject> caseImages(BackendState state, JsonObject caseFeed) {
        String caseId = Answers.str(caseFeed, "id");
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject feed : state.feeds) {
            if (Answers.num(feed, "type") == TYPE_PICTURE && isPublished(feed) && Answers.str(feed, "case_id").equals(caseId)
                    && !Answers.str(feed, "id").equals(caseId)) {
                JsonObject image = new JsonObject();
                image.addProperty("id", Answers.num(feed, "id"));
                image.addProperty("function_room_id", Answers.num(feed, "space_id"));
                image.addProperty("image_url", Answers.str(feed, "image_url"));
                image.addProperty("width", Answers.num(feed, "width"));
                image.addProperty("height", Answers.num(feed, "height"));
                image.addProperty("description", Answers.str(feed, "description").isEmpty()
                        ? Answers.str(feed, "title") : Answers.str(feed, "description"));
                image.add("tagList", feed.has("tagList") ? feed.get("tagList").deepCopy() : new JsonArray());
                images.add(image);
            }
        }
        List<JsonObject> saved = new ArrayList<>(state.rowsWhere("house_images", "case_id", caseId));
        Collections.sort(saved, Comparator.comparingInt(i -> Answers.num(i, "sort")));
        for (JsonObject row : saved) {
            images.add(row.deepCopy());
        }
        return images;
    }

    /** The name of a room (space) of the decoration constants; "其他" when unknown. */
    static String roomName(BackendState state, int spaceId) {
        for (JsonObject item : state.zxConstants) {
            if ("space".equals(Answers.str(item, "item_name"))) {
                for (JsonElement e : item.getAsJsonArray("item_data")) {
                    if (Answers.num(e.getAsJsonObject(), "category_id") == spaceId) {
                        return Answers.str(e.getAsJsonObject(), "category_name");
                    }
                }
            }
        }
        return "其他";
    }

    /** FeedUsecaseDetail: the case with its pictures grouped by room (functionRoomList). */
    private static JsonObject caseDetail(BackendState state, JsonObject feed, String userId) {
        String id = Answers.str(feed, "id");
        JsonObject d = new JsonObject();
        d.addProperty("id", Answers.num(feed, "id"));
        d.addProperty("author_id", Answers.str(feed, "user_id"));
        d.addProperty("user_id", Answers.str(feed, "user_id"));
        d.addProperty("auth_name", Answers.str(feed, "auth_name"));
        d.addProperty("head_image", Answers.str(feed, "head_image"));
        d.addProperty("area", Answers.str(feed, "area"));
        d.addProperty("design_style_id", Answers.num(feed, "design_style_id"));
        d.addProperty("design_style_name", Answers.str(feed, "design_style_name"));
        d.addProperty("house_type_id", Answers.num(feed, "house_type_id"));
        d.addProperty("house_type_name", Answers.str(feed, "house_type_name"));
        d.addProperty("is_shop_create", Answers.num(feed, "shop_id") > 0 ? 1 : 0);
        d.addProperty("create_time", feed.has("create_time") ? feed.get("create_time").getAsLong() : 0);
        d.addProperty("shop_name", Answers.str(feed, "shop_name"));
        d.addProperty("shop_id", Answers.num(feed, "shop_id"));
        d.addProperty("case_name", Answers.str(feed, "case_name").isEmpty() ? Answers.str(feed, "title") : Answers.str(feed, "case_name"));
        d.addProperty("cover_image_url", Answers.str(feed, "cover_image_url"));
        d.addProperty("price", Answers.dbl(feed, "price"));
        d.addProperty("description", Answers.str(feed, "description"));
        d.addProperty("content", Answers.str(feed, "description"));
        d.addProperty("praise_num", Answers.num(feed, "praise_num"));
        d.addProperty("collected_num", Answers.num(feed, "collected_num"));
        FavoriteRoutes.mark(state, d, userId, id, praiseCodes(feed), collectCodes(feed));
        d.addProperty("is_show", 1);
        Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
        List<JsonObject> images = caseImages(state, feed);
        if (images.isEmpty()) {
            JsonObject cover = new JsonObject();
            cover.addProperty("id", Answers.num(feed, "id"));
            cover.addProperty("function_room_id", 0);
            cover.addProperty("image_url", Answers.str(feed, "cover_image_url"));
            cover.addProperty("width", Answers.num(feed, "cover_image_width"));
            cover.addProperty("height", Answers.num(feed, "cover_image_height"));
            cover.addProperty("description", Answers.str(feed, "description"));
            images.add(cover);
        }
        for (JsonObject image : images) {
            int roomId = Answers.num(image, "function_room_id");
            JsonObject room = rooms.get(roomId);
            if (room == null) {
                room = new JsonObject();
                room.addProperty("id", roomId);
                room.addProperty("name", roomName(state, roomId));
                room.add("zxCaseImageList", new JsonArray());
                rooms.put(roomId, room);
            }
            JsonObject fi = new JsonObject();
            fi.addProperty("id", Answers.num(image, "id"));
            fi.addProperty("image_url", Answers.str(image, "image_url"));
            fi.addProperty("width", Answers.num(image, "width"));
            fi.addProperty("height", Answers.num(image, "height"));
            fi.addProperty("description", Answers.str(image, "description"));
            fi.add("tagList", image.has("tagList") && image.get("tagList").isJsonArray() ? image.get("tagList").deepCopy() : new JsonArray());
            fi.addProperty("parent_id", Answers.num(feed, "id"));
            fi.addProperty("parent_name", Answers.str(d, "case_name"));
            fi.addProperty("is_show", 1);
            room.getAsJsonArray("zxCaseImageList").add(fi);
        }
        d.add("functionRoomList", Answers.array(new ArrayList<>(rooms.values())));
        return d;
    }

    /**
     * ShowPictureDetail: a picture feed (its images), a house image (that one), or a case / diary
     * (its cover and pictures); null when none has the id.
     */
    private static JsonObject pictureDetail(BackendState state, String id, String caseId, String userId) {
        JsonObject owner;
        List<JsonObject> images = new ArrayList<>();
        String content;
        JsonArray tags = new JsonArray();
        String sourceId = id;
        int[] praise;
        int[] collect;
        JsonObject feed = state.feed(id);
        JsonObject houseImage = state.row("house_images", "id", id);
        if (feed != null && isPublished(feed) && Answers.num(feed, "type") == TYPE_PICTURE) {
            owner = feed;
            content = Answers.str(feed, "description").isEmpty() ? Answers.str(feed, "title") : Answers.str(feed, "description");
            JsonArray own = feed.getAsJsonArray("images");
            if (own != null && own.size() > 0) {
                for (JsonElement e : own) {
                    images.add(e.getAsJsonObject());
                }
            } else {
                images.add(imageOf(feed, "image_url", "width", "height"));
            }
            if (feed.has("tagList")) {
                tags = feed.getAsJsonArray("tagList").deepCopy();
            }
            praise = FavoriteRoutes.PICTURE_PRAISE;
            collect = FavoriteRoutes.PICTURE_COLLECT;
        } else if (houseImage != null) {
            owner = state.feed(Answers.str(houseImage, "case_id"));
            if (owner == null) {
                return null;
            }
            content = Answers.str(houseImage, "description");
            images.add(imageOf(houseImage, "image_url", "width", "height"));
            if (houseImage.has("tagList") && houseImage.get("tagList").isJsonArray()) {
                tags = houseImage.getAsJsonArray("tagList").deepCopy();
            }
            praise = FavoriteRoutes.DIARY_PRAISE;
            collect = FavoriteRoutes.DIARY_COLLECT;
        } else if (feed != null && isPublished(feed)) {
            owner = feed;
            content = Answers.str(feed, "description");
            images.add(imageOf(feed, "cover_image_url", "cover_image_width", "cover_image_height"));
            for (JsonObject image : caseImages(state, feed)) {
                images.add(image);
            }
            if (feed.has("tagList")) {
                tags = feed.getAsJsonArray("tagList").deepCopy();
            }
            praise = praiseCodes(feed);
            collect = collectCodes(feed);
        } else {
            return null;
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", sourceId);
        d.addProperty("case_id", caseId.isEmpty() ? Answers.num(owner, "case_id") : parseInt(caseId));
        d.addProperty("content", content);
        d.addProperty("creator", parseInt(Answers.str(owner, "user_id")));
        d.addProperty("author_id", Answers.str(owner, "user_id"));
        d.addProperty("username", Answers.str(owner, "auth_name"));
        d.addProperty("auth_name", Answers.str(owner, "auth_name"));
        d.addProperty("head_image", Answers.str(owner, "head_image"));
        JsonArray urls = new JsonArray();
        JsonArray sizes = new JsonArray();
        for (JsonObject image : images) {
            urls.add(Answers.str(image, "image_url"));
            JsonObject size = new JsonObject();
            size.addProperty("width", Answers.num(image, "width"));
            size.addProperty("height", Answers.num(image, "height"));
            sizes.add(size);
        }
        d.add("image_list", urls);
        d.add("imageAndSizelist", sizes);
        d.add("tagList", tags);
        JsonObject shop = state.shop(Answers.str(owner, "shop_id"));
        if (shop == null && state.feed(Answers.str(owner, "case_id")) != null) {
            // a picture shows the shop of the case it belongs to
            shop = state.shop(Answers.str(state.feed(Answers.str(owner, "case_id")), "shop_id"));
        }
        d.addProperty("shop_id", shop == null ? "" : Answers.str(shop, "id"));
        d.addProperty("shop_type_id", shop == null ? 0 : Answers.num(shop, "shop_type_id"));
        d.addProperty("praise_num", Answers.num(owner, "praise_num"));
        d.addProperty("collected_num", Answers.num(owner, "collected_num"));
        if (houseImage != null) {
            d.addProperty("praise_num", 0);
            d.addProperty("collected_num", 0);
        }
        FavoriteRoutes.mark(state, d, userId, sourceId, praise, collect);
        d.addProperty("is_show", 1);
        return d;
    }

    private static JsonObject imageOf(JsonObject o, String url, String width, String height) {
        JsonObject image = new JsonObject();
        image.addProperty("image_url", Answers.str(o, url));
        image.addProperty("width", Answers.num(o, width));
        image.addProperty("height", Answers.num(o, height));
        return image;
    }

    private static boolean feedMatches(JsonObject feed, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String name : new String[]{"title", "case_name", "description", "design_style_name", "house_type_name", "auth_name", "shop_name"}) {
            if (contains(Answers.str(feed, name), keyword)) {
                return true;
            }
        }
        JsonArray tags = feed.getAsJsonArray("tagList");
        if (tags != null) {
            for (JsonElement t : tags) {
                if (contains(t.getAsString(), keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ topics, articles

    /** Running (status 1) or past topics, newest first. */
    private static List<JsonObject> topics(BackendState state, boolean running, String userId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject topic : state.topics) {
            if ((Answers.num(topic, "status") == 1) == running) {
                items.add(topic);
            }
        }
        Collections.sort(items, Comparator.comparingLong((JsonObject t) -> -t.get("create_time").getAsLong()));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject topic : items) {
            result.add(topicFor(state, topic, userId));
        }
        return result;
    }

    /** The feeds of a topic: the seed's feed_ids and published feeds tagged with the topic's title. */
    static List<JsonObject> topicFeeds(BackendState state, JsonObject topic) {
        Set<String> ids = new LinkedHashSet<>();
        JsonArray seedIds = topic.getAsJsonArray("feed_ids");
        if (seedIds != null) {
            for (JsonElement e : seedIds) {
                ids.add(e.getAsString());
            }
        }
        String title = Answers.str(topic, "title");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject feed : state.feeds) {
            if (!isPublished(feed)) {
                continue;
            }
            boolean tagged = false;
            JsonArray tags = feed.getAsJsonArray("tagList");
            if (tags != null) {
                for (JsonElement t : tags) {
                    if (t.getAsString().equals(title)) {
                        tagged = true;
                    }
                }
            }
            if (tagged || ids.contains(Answers.str(feed, "id"))) {
                result.add(feed);
            }
        }
        return result;
    }

    /** A topic as the Topic bean reads it. */
    static JsonObject topicFor(BackendState state, JsonObject topic, String userId) {
        JsonObject t = new JsonObject();
        String id = Answers.str(topic, "id");
        t.addProperty("id", Answers.num(topic, "id"));
        t.addProperty("type_id", 1);
        t.addProperty("title", Answers.str(topic, "title"));
        t.addProperty("brief", Answers.str(topic, "description"));
        t.addProperty("cover_image_url", Answers.str(topic, "image_url"));
        t.addProperty("create_time", topic.get("create_time").getAsLong());
        List<JsonObject> feeds = topicFeeds(state, topic);
        t.addProperty("init_count", Answers.num(topic, "join_num"));
        t.addProperty("user_show_count", Answers.num(topic, "join_num") + feeds.size());
        Set<String> heads = new LinkedHashSet<>();
        for (JsonObject feed : feeds) {
            if (!Answers.str(feed, "head_image").isEmpty()) {
                heads.add(Answers.str(feed, "head_image"));
            }
        }
        JsonArray headList = new JsonArray();
        for (String head : heads) {
            headList.add(head);
        }
        t.add("user_head_images", headList);
        t.addProperty("praise_num", 0);
        t.addProperty("collected_num", 0);
        FavoriteRoutes.mark(state, t, userId, id, FavoriteRoutes.TOPIC_PRAISE, FavoriteRoutes.TOPIC_COLLECT);
        t.remove("is_praise");
        t.remove("is_collected");
        return t;
    }

    /** An article as the Artical bean reads it. */
    static JsonObject articleFor(BackendState state, JsonObject article, String userId) {
        JsonObject a = Answers.without(article, "share_count", "create_time");
        FavoriteRoutes.mark(state, a, userId, Answers.str(article, "id"), FavoriteRoutes.ARTICLE_PRAISE, FavoriteRoutes.ARTICLE_COLLECT);
        return a;
    }

    private static JsonObject share(JsonObject item) {
        if (item == null) {
            return Answers.fail("内容不存在或已删除");
        }
        item.addProperty("share_count", Answers.num(item, "share_count") + 1);
        return Answers.all(new ArrayList<>());
    }

    // ------------------------------------------------------------------ comments

    /**
     * What a comment of the type is about: 5 case, 6 / 7 picture or house image, 8 diary (any feed
     * for 5 to 8), 9 article; null when it does not exist.
     */
    static JsonObject commentSource(BackendState state, int typeId, String sourceId) {
        if (typeId == COMMENT_ARTICLE) {
            return state.row("articles", "id", sourceId);
        }
        if (typeId < 5 || typeId > 8) {
            return null;
        }
        JsonObject feed = state.feed(sourceId);
        if (feed != null && isPublished(feed)) {
            return feed;
        }
        JsonObject image = state.row("house_images", "id", sourceId);
        return image == null ? null : state.feed(Answers.str(image, "case_id"));
    }

    /** UserComment: the comment with its author's name and head, stars, and the author's replies. */
    private static JsonObject commentFor(BackendState state, JsonObject comment, String userId) {
        JsonObject c = new JsonObject();
        String id = Answers.str(comment, "id");
        JsonObject user = state.userById(Answers.str(comment, "user_id"));
        c.addProperty("id", Answers.num(comment, "id"));
        c.addProperty("user_id", Answers.str(comment, "user_id"));
        c.addProperty("username", UserRoutes.nameOf(user));
        c.addProperty("head_image", user == null ? "" : Answers.str(user, "user_head_url"));
        c.addProperty("content", Answers.str(comment, "content"));
        c.addProperty("create_time", comment.get("create_time").getAsLong());
        c.addProperty("is_show", Answers.num(comment, "is_show"));
        c.addProperty("praise_num", 0);
        FavoriteRoutes.mark(state, c, userId, id, FavoriteRoutes.COMMENT_PRAISE, null);
        JsonArray replies = new JsonArray();
        JsonArray stored = comment.getAsJsonArray("replies");
        if (stored != null) {
            for (JsonElement e : stored) {
                JsonObject r = new JsonObject();
                r.addProperty("content", Answers.str(e.getAsJsonObject(), "content"));
                r.addProperty("is_show", 1);
                replies.add(r);
            }
        }
        c.add("reply_content", replies);
        return c;
    }

    private static JsonObject messageComment(int typeId, String sourceId, String landlord) {
        JsonObject comment = new JsonObject();
        comment.addProperty("type_id", typeId);
        comment.addProperty("source_id", parseInt(sourceId));
        comment.addProperty("landlord_id", landlord);
        return comment;
    }

    // ------------------------------------------------------------------ helpers

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static void addTip(Set<String> tips, String text, String keyword) {
        if (!text.isEmpty() && contains(text, keyword)) {
            tips.add(text);
        }
    }

    /** A list of strings (SearchTipWrap, BaseStringWrap), paged when the call asked for a page. */
    static JsonObject strings(Request req, List<String> list) {
        List<JsonObject> boxed = new ArrayList<>();
        for (String s : list) {
            JsonObject o = new JsonObject();
            o.addProperty("v", s);
            boxed.add(o);
        }
        JsonObject answer = Answers.page(req, boxed);
        JsonArray values = new JsonArray();
        for (JsonElement e : answer.getAsJsonArray("resultList")) {
            values.add(e.getAsJsonObject().get("v").getAsString());
        }
        answer.add("resultList", values);
        return answer;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
