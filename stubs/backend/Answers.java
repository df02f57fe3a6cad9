// Stand-in for the app's own servers (see BackendServer): the answer shapes the app's beans read.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every answer is a BaseBeanWrap: an "infoMap" whose "flag" is "1" on success (anything else is a
 * failure, "-1" an expired token) with the "reason" why not. List answers (BaseBeanListWrap) add a
 * "resultList" and, in the info map, totalRecords / hasNextPage / nextPage (BaseListInfoMap).
 */
public final class Answers {

    public static final String FLAG_OK = "1";
    public static final String FLAG_FAIL = "0";
    public static final String FLAG_TOKEN_EXPIRED = "-1";

    private Answers() {
    }

    public static JsonObject ok() {
        return wrap(FLAG_OK, "");
    }

    public static JsonObject fail(String reason) {
        return wrap(FLAG_FAIL, reason);
    }

    public static JsonObject wrap(String flag, String reason) {
        JsonObject infoMap = new JsonObject();
        infoMap.addProperty("flag", flag);
        infoMap.addProperty("reason", reason);
        JsonObject answer = new JsonObject();
        answer.add("infoMap", infoMap);
        return answer;
    }

    public static JsonObject infoMap(JsonObject answer) {
        return answer.getAsJsonObject("infoMap");
    }

    /** A successful answer whose resultList holds all the items (no paging). */
    public static JsonObject all(Collection<JsonObject> items) {
        JsonObject answer = ok();
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        answer.add("resultList", list);
        JsonObject infoMap = infoMap(answer);
        infoMap.addProperty("totalRecords", items.size());
        infoMap.addProperty("hasNextPage", false);
        infoMap.addProperty("nextPage", 0);
        return answer;
    }

    /**
     * A successful answer with the page of items the call asked for (page size 10 when only the page
     * was sent); when the call sent no page parameters, all items.
     */
    public static JsonObject page(Request req, List<JsonObject> items) {
        if (!req.isPaged()) {
            return all(items);
        }
        int page = req.page();
        int size = req.pageSize(10);
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        List<JsonObject> slice = new ArrayList<>(items.subList(from, to));
        JsonObject answer = all(slice);
        boolean hasNext = to < items.size();
        JsonObject infoMap = infoMap(answer);
        infoMap.addProperty("totalRecords", items.size());
        infoMap.addProperty("hasNextPage", hasNext);
        infoMap.addProperty("nextPage", hasNext ? page + 1 : 0);
        infoMap.addProperty("toPage", page);
        infoMap.addProperty("pageSize", size);
        return answer;
    }

    /** A copy of the object without the named members (fields the beans don't have, or secrets). */
    public static JsonObject without(JsonObject o, String... names) {
        JsonObject copy = o.deepCopy();
        for (String name : names) {
            copy.remove(name);
        }
        return copy;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String name) {
        try {
            return (int) Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double dbl(JsonObject o, String name) {
        try {
            return Double.parseDouble(str(o, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonArray array(Collection<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        return list;
    }
}
