// Stand-in for the app's own servers (see BackendServer): image upload, publishing pictures (美图) and
// houses (装修日记: draft, room pictures, publish, edit), the user's publish list and deleting it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Uploads (UpLoadUtil posts the file as multipart part "file"; the answer's resultList[0] has
 * access_url, width, height) are kept and served under /upload/. A picture (publish/v3/mito) and a
 * house (publish/v3/house/create, then house_image/save per room, then house/publish) become feeds
 * of the user: type 4 and type 5. A house is a draft (latest_house_draft) until published; the
 * user's publish list (user/info/v3/publish/list) and the public lists show published ones only.
 */
final class PublishRoutes {

    private PublishRoutes() {
    }

    static void register(BackendServer server, final BackendState state) {

        // UpLoadUtil.uploadFile (UploadImageTask: http://api.homefair.example/file/v2.0/uploadImage)
        server.route("/file/v2.0/uploadImage", req -> {
            for (Request.Part part : req.parts()) {
                if (part.bytes.length == 0 || part.filename.isEmpty()) {
                    continue;
                }
                BufferedImage image;
                try {
                    image = ImageIO.read(new ByteArrayInputStream(part.bytes));
                } catch (java.io.IOException e) {
                    image = null;
                }
                if (image == null) {
                    return Answers.fail("只能上传图片文件");
                }
                String ext = part.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                String name = "u" + state.nextId() + ext;
                state.upload(name, part.bytes);
                JsonObject file = new JsonObject();
                // 文件服务器给出 https 地址（app 以 "https://" 的个数判断图片是否都已上传）；app 再发回时按 http 存（见 Request）
                file.addProperty("access_url", state.baseUrl().replaceFirst("^http://", "https://") + "upload/" + name);
                file.addProperty("width", image.getWidth());
                file.addProperty("height", image.getHeight());
                file.addProperty("size", part.bytes.length);
                return Answers.all(Collections.singletonList(file));
            }
            return Answers.fail("没有收到上传的文件");
        });

        // UserApiService.releaseBeautifulPic: images = [{"image_url":..,"width":..,"height":..}], tagList = ["..", ..]
        server.route("/hxjb/publish/v3/mito", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                return Answers.fail("请先登录");
            }
            JsonArray images = parseArray(req.str("images"));
            if (images.size() == 0) {
                return Answers.fail("请至少选择一张图片");
            }
            if (images.size() > 9) {
                return Answers.fail("最多发布9张图片");
            }
            JsonObject first = images.get(0).getAsJsonObject();
            JsonObject feed = newFeed(state, user, InspirationRoutes.TYPE_PICTURE);
            String content = req.str("content");
            feed.addProperty("title", content.length() > 20 ? content.substring(0, 20) : content);
            feed.addProperty("description", content);
            feed.addProperty("image_url", Answers.str(first, "image_url"));
            feed.addProperty("cover_image_url", Answers.str(first, "image_url"));
            feed.addProperty("width", Answers.num(first, "width"));
            feed.addProperty("height", Answers.num(first, "height"));
            feed.addProperty("cover_image_width", Answers.num(first, "width"));
            feed.addProperty("cover_image_height", Answers.num(first, "height"));
            feed.addProperty("num_count", images.size());
            feed.addProperty("image_count", images.size());
            feed.addProperty("city_id", ConfigRoutes.cityOf(req));
            feed.add("images", images);
            feed.add("tagList", strings(parseArray(req.str("tagList")), req.str("tagList")));
            feed.addProperty("published", true);
            state.feeds.add(feed);
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "发布成功");
            Answers.infoMap(answer).addProperty("id", Answers.str(feed, "id"));
            return answer;
        });

        // UserApiService.create_house_diary: a draft house; its id comes back as case_id
        server.route("/hxjb/publish/v3/house/create", req -> {
            JsonObject user = state.userById(req.str("user_id"));
            if (user == null) {
                return Answers.fail("请先登录");
            }
            if (req.str("case_name").isEmpty()) {
                return Answers.fail("请填写房屋名称");
            }
            JsonObject feed = newFeed(state, user, InspirationRoutes.TYPE_DIARY);
            feed.addProperty("city_id", ConfigRoutes.cityOf(req));
            feed.addProperty("published", false);
            applyHouse(state, feed, req);
            state.feeds.add(feed);
            JsonObject answer = Answers.all(new ArrayList<>());
            Answers.infoMap(answer).addProperty("case_id", Answers.str(feed, "id"));
            return answer;
        });

        // UserApiService.update_house_diary: the fields that were sent change
        server.route("/hxjb/publish/v3/house/update", req -> {
            JsonObject feed = house(state, req.str("case_id"));
            if (feed == null) {
                return Answers.fail("房屋不存在或已删除");
            }
            applyHouse(state, feed, req);
            return Answers.ok();
        });

        // UserApiService.release_House_Info: the draft becomes public
        server.route("/hxjb/publish/v3/house/publish", req -> {
            JsonObject feed = house(state, req.str("case_id"));
            if (feed == null) {
                return Answers.fail("房屋不存在或已删除");
            }
            if (InspirationRoutes.isPublished(feed)) {
                return Answers.fail("该房屋已发布");
            }
            List<JsonObject> images = InspirationRoutes.caseImages(state, feed);
            if (Answers.str(feed, "cover_image_url").isEmpty() && !images.isEmpty()) {
                feed.addProperty("cover_image_url", Answers.str(images.get(0), "image_url"));
                feed.addProperty("image_url", Answers.str(images.get(0), "image_url"));
            }
            feed.addProperty("num_count", images.size());
            feed.addProperty("image_count", images.size());
            feed.addProperty("published", true);
            feed.addProperty("create_time", BackendState.now());
            JsonObject answer = Answers.ok();
            Answers.infoMap(answer).addProperty("reason", "发布成功");
            return answer;
        });

        // UserApiService.get_house_image_list: the pictures saved for the house, by room (SpecePic)
        server.route("/hxjb/publish/v3/house_image_list", req -> {
            JsonObject feed = house(state, req.str("case_id"));
            if (feed == null) {
                return Answers.fail("房屋不存在或已删除");
            }
            JsonArray list = new JsonArray();
            for (JsonObject image : state.rowsWhere("house_images", "case_id", Answers.str(feed, "id"))) {
                list.add(Answers.without(image, "case_id", "type_id"));
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            Answers.infoMap(answer).add("houseImageList", list);
            return answer;
        });

        // HttpUrlConnectionHelper from EditPhotoSpeceFragment (https://api.homedecor.example//app/publish/v3/house_image/save)
        // and UserApiService.saveZxCaseImages: the pictures of one room; items with a known id change
        Route saveImages = req -> {
            JsonObject feed = house(state, req.str("case_id"));
            if (feed == null) {
                return Answers.fail("房屋不存在或已删除");
            }
            JsonArray items = zxCaseImages(req);
            if (items == null) {
                return Answers.fail("图片信息格式错误");
            }
            String caseId = Answers.str(feed, "id");
            int sort = state.rowsWhere("house_images", "case_id", caseId).size();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (Answers.str(item, "image_url").isEmpty()) {
                    return Answers.fail("图片地址不能为空");
                }
                JsonObject image = state.row("house_images", "id", Answers.str(item, "id"));
                if (image == null || !Answers.str(image, "case_id").equals(caseId)) {
                    image = new JsonObject();
                    image.addProperty("case_id", caseId);
                    image.addProperty("sort", sort++);
                    state.insert("house_images", "id", image);
                }
                image.addProperty("function_room_id", Answers.num(item, "function_room_id"));
                image.addProperty("image_url", Answers.str(item, "image_url"));
                image.addProperty("width", Answers.num(item, "width"));
                image.addProperty("height", Answers.num(item, "height"));
                image.addProperty("description", Answers.str(item, "description"));
                image.add("tagList", item.has("tagList") && item.get("tagList").isJsonArray()
                        ? item.get("tagList").deepCopy() : new JsonArray());
            }
            if (Answers.str(feed, "cover_image_url").isEmpty() && items.size() > 0) {
                JsonObject first = items.get(0).getAsJsonObject();
                feed.addProperty("cover_image_url", Answers.str(first, "image_url"));
                feed.addProperty("image_url", Answers.str(first, "image_url"));
                feed.addProperty("cover_image_width", Answers.num(first, "width"));
                feed.addProperty("cover_image_height", Answers.num(first, "height"));
            }
            return Answers.ok();
        };
        server.route("/app/publish/v3/house_image/save", saveImages);
        server.route("/hxjb/publish/v3/house_image/save", saveImages);

        // UserApiService.delete_house_image: case_image_ids = "1,2,3"
        server.route("/hxjb/publish/v3/house_image/del", req -> {
            List<JsonObject> rows = state.table("house_images");
            int removed = 0;
            for (String id : req.str("case_image_ids").split(",")) {
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (Answers.str(rows.get(i), "id").equals(id.trim())) {
                        rows.remove(i);
                        removed++;
                    }
                }
            }
            if (removed == 0) {
                return Answers.fail("图片不存在或已删除");
            }
            return Answers.ok();
        });

        // UserApiService.getLatest_House_Draft: the user's latest house not yet published
        server.route("/hxjb/publish/v3/latest_house_draft", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            JsonObject draft = null;
            for (JsonObject feed : state.feeds) {
                if (Answers.num(feed, "type") == InspirationRoutes.TYPE_DIARY && !InspirationRoutes.isPublished(feed)
                        && Answers.str(feed, "user_id").equals(userId)) {
                    draft = feed;
                }
            }
            JsonObject answer = Answers.all(new ArrayList<>());
            if (draft != null) {
                Answers.infoMap(answer).add("latestHouseDraft",
                        InspirationRoutes.houseDiaries(Collections.singletonList(draft)).get(0));
            }
            return answer;
        });

        // UserApiService.getUserHouseDiary (type_id 5, HouseDiary) / getUserTopicDiary (type_id 4, Feed)
        server.route("/hxjb/user/info/v3/publish/list", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("用户不存在");
            }
            int type = req.intParam("type_id", InspirationRoutes.TYPE_PICTURE);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject feed : ContentRoutes.feeds(state, ConfigRoutes.userOf(req))) {
                if (Answers.str(feed, "user_id").equals(userId) && Answers.num(feed, "type") == type) {
                    // 个人主页的美图卡片显示 mito_title（美图的文字）
                    feed.addProperty("mito_title", Answers.str(feed, "title"));
                    items.add(feed);
                }
            }
            ContentRoutes.sortFeeds(items, 2);
            return Answers.page(req, type == InspirationRoutes.TYPE_DIARY ? InspirationRoutes.houseDiaries(items) : items);
        });

        // UserApiService.saveDelSelect: the user deletes some of what they published
        server.route("/hxjb/user/info/v3/case/del", req -> {
            String userId = req.str("user_id");
            if (state.userById(userId) == null) {
                return Answers.fail("请先登录");
            }
            List<String> ids = new ArrayList<>();
            for (String list : new String[]{req.str("case_ids"), req.str("image_ids")}) {
                for (String id : list.split(",")) {
                    if (!id.trim().isEmpty()) {
                        ids.add(id.trim());
                    }
                }
            }
            if (ids.isEmpty()) {
                return Answers.fail("请选择要删除的内容");
            }
            for (String id : ids) {
                JsonObject feed = state.feed(id);
                if (feed == null || !Answers.str(feed, "user_id").equals(userId)) {
                    return Answers.fail("只能删除自己发布的内容");
                }
            }
            for (String id : ids) {
                state.feeds.remove(state.feed(id));
                List<JsonObject> images = state.table("house_images");
                for (int i = images.size() - 1; i >= 0; i--) {
                    if (Answers.str(images.get(i), "case_id").equals(id)) {
                        images.remove(i);
                    }
                }
            }
            return Answers.ok();
        });
    }

    /** A new feed of the user (picture or house), not yet in the list. */
    private static JsonObject newFeed(BackendState state, JsonObject user, int type) {
        JsonObject feed = new JsonObject();
        String id = String.valueOf(state.nextId());
        feed.addProperty("id", id);
        feed.addProperty("type", type);
        feed.addProperty("type_id", type);
        feed.addProperty("case_id", id);
        feed.addProperty("user_id", Answers.str(user, "user_id"));
        feed.addProperty("auth_name", UserRoutes.nameOf(user));
        feed.addProperty("head_image", Answers.str(user, "user_head_url"));
        feed.addProperty("praise_num", 0);
        feed.addProperty("collected_num", 0);
        feed.addProperty("clicks", 0);
        feed.addProperty("is_essence", 0);
        feed.add("tagList", new JsonArray());
        feed.addProperty("create_time", BackendState.now());
        return feed;
    }

    /** The house fields the call sent (create / update), with the style and house type names. */
    private static void applyHouse(BackendState state, JsonObject feed, Request req) {
        if (req.has("case_name")) {
            feed.addProperty("case_name", req.str("case_name"));
            feed.addProperty("title", req.str("case_name"));
        }
        if (req.has("content")) {
            feed.addProperty("description", req.str("content"));
        }
        for (String name : new String[]{"area", "price", "shop_name"}) {
            if (req.has(name)) {
                feed.addProperty(name, req.str(name));
            }
        }
        if (req.has("cover_image_url")) {
            feed.addProperty("cover_image_url", req.str("cover_image_url"));
            feed.addProperty("image_url", req.str("cover_image_url"));
        }
        if (req.has("cover_image_width")) {
            feed.addProperty("cover_image_width", req.intParam("cover_image_width", 0));
            feed.addProperty("width", req.intParam("cover_image_width", 0));
        }
        if (req.has("cover_image_height")) {
            feed.addProperty("cover_image_height", req.intParam("cover_image_height", 0));
            feed.addProperty("height", req.intParam("cover_image_height", 0));
        }
        if (req.has("design_style_id")) {
            feed.addProperty("design_style_id", req.intParam("design_style_id", 0));
            feed.addProperty("design_style_name", constantName(state, "design_style", req.intParam("design_style_id", 0)));
        }
        if (req.has("house_type_id")) {
            feed.addProperty("house_type_id", req.intParam("house_type_id", 0));
            feed.addProperty("house_type_name", constantName(state, "house_type", req.intParam("house_type_id", 0)));
        }
    }

    private static String constantName(BackendState state, String itemName, int id) {
        for (JsonObject item : state.zxConstants) {
            if (itemName.equals(Answers.str(item, "item_name"))) {
                for (JsonElement e : item.getAsJsonArray("item_data")) {
                    if (Answers.num(e.getAsJsonObject(), "category_id") == id) {
                        return Answers.str(e.getAsJsonObject(), "category_name");
                    }
                }
            }
        }
        return "";
    }

    /** A house (diary feed) by id, published or not. */
    private static JsonObject house(BackendState state, String id) {
        JsonObject feed = state.feed(id);
        return feed != null && Answers.num(feed, "type") == InspirationRoutes.TYPE_DIARY ? feed : null;
    }

    /**
     * The zxCaseImages JSON array. HttpUrlConnectionHelper sends the form without url-encoding, so
     * the raw body is read first (the array runs to its closing bracket), then the parameter.
     */
    private static JsonArray zxCaseImages(Request req) {
        String body = req.bodyText();
        int at = body.indexOf("zxCaseImages=");
        if (at >= 0 && body.indexOf('[', at) == at + "zxCaseImages=".length()) {
            int start = at + "zxCaseImages=".length();
            int depth = 0;
            boolean inString = false;
            for (int i = start; i < body.length(); i++) {
                char c = body.charAt(i);
                if (inString) {
                    if (c == '\\') {
                        i++;
                    } else if (c == '"') {
                        inString = false;
                    }
                } else if (c == '"') {
                    inString = true;
                } else if (c == '[') {
                    depth++;
                } else if (c == ']' && --depth == 0) {
                    JsonArray raw = parseArray(body.substring(start, i + 1));
                    if (raw.size() > 0 || body.substring(start, i + 1).trim().equals("[]")) {
                        return raw;
                    }
                    break;
                }
            }
        }
        String param = req.str("zxCaseImages");
        if (param.isEmpty()) {
            return new JsonArray();
        }
        JsonArray parsed = parseArray(param);
        return parsed.size() == 0 && !param.trim().equals("[]") ? null : parsed;
    }

    /** A JSON array, or an empty one when the text is not one. */
    static JsonArray parseArray(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** Tags as strings: the JSON array, or the text split at commas when it is not one. */
    private static JsonArray strings(JsonArray parsed, String text) {
        JsonArray result = new JsonArray();
        if (parsed.size() > 0) {
            for (JsonElement e : parsed) {
                if (e.isJsonPrimitive()) {
                    result.add(tag(e.getAsString()));
                } else if (e.isJsonObject()) {
                    String name = Answers.str(e.getAsJsonObject(), "name");
                    result.add(tag(name.isEmpty() ? Answers.str(e.getAsJsonObject(), "title") : name));
                }
            }
            return result;
        }
        for (String tag : text.split(",")) {
            if (!tag(tag).isEmpty()) {
                result.add(tag(tag));
            }
        }
        return result;
    }

    /** A tag as shown in the text ("#话题#") without its marks. */
    private static String tag(String text) {
        return text.replace("#", "").trim();
    }
}
