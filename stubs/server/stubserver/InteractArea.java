/*
 * Stub backend, interact (api.interact.platform.example/user): the tabs, the news / things /
 * subjects contents with their detail (news and subjects through the news detail), the specials (a list
 * of news, also the rows of the special tab), comments and likes. Likes
 * and comments change the counts that later calls return. Seed: "interact" with "shareUrl",
 * "tabs", "contents" (detailContent as a JSON array), "specials" (newsIds), "likes" (objId,
 * userId) and "comments".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class InteractArea implements StubServer.Area {

    static final String BASE = "api.interact.platform.example/user";

    private final List<JsonObject> tabs = new ArrayList<>();
    private final List<JsonObject> contents = new ArrayList<>();
    private final List<JsonObject> specials = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** objId -> the users who like it */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private String shareUrl = "";
    private int seq;

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject ia = seed.getAsJsonObject("interact");
        if (ia != null) {
            shareUrl = ia.get("shareUrl").getAsString();
            addAll(tabs, ia.getAsJsonArray("tabs"));
            addAll(contents, ia.getAsJsonArray("contents"));
            addAll(specials, ia.getAsJsonArray("specials"));
            addAll(comments, ia.getAsJsonArray("comments"));
            for (JsonElement e : ia.getAsJsonArray("likes")) {
                JsonObject like = e.getAsJsonObject();
                likers(like.get("objId").getAsString()).add(like.get("userId").getAsString());
            }
        }
        server.route(BASE + "/getTabs", call -> {
            JsonObject out = new JsonObject();
            out.add("tabs", array(tabs));
            return out;
        });
        server.route(BASE + "/getNewContentList", this::contentList);
        server.route(BASE + "/getNewsDetailById", call -> {
            // news and subjects open through the news detail, things through their own
            String tabCode = content(call.param("contentId"), null).get("tabCode").getAsString();
            return detail(content(call.param("contentId"), "subjects".equals(tabCode) ? tabCode : "news"));
        });
        server.route(BASE + "/getThingsDetailById", call -> detail(content(call.param("contentId"), "things")));
        server.route(BASE + "/addThings", this::addThing);
        server.route(BASE + "/deleteThings", this::deleteThing);
        server.route(BASE + "/querySpecialNews", this::special);
        server.route(BASE + "/addLike", call -> like(call, true));
        server.route(BASE + "/cancelLike", call -> like(call, false));
        server.route(BASE + "/getLikeTotal", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("objId", object(call.param("objId")));
            out.addProperty("likeTotal", likers(call.param("objId")).size());
            return out;
        });
        server.route(BASE + "/getLikeCommentCount", this::likeCommentCount);
        server.route(BASE + "/getCommentList", this::commentList);
        server.route(BASE + "/addComment", this::addComment);
        server.route(BASE + "/deleteComment", this::deleteComment);
        server.route(BASE + "/getShareInfo", this::shareInfo);
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    private Set<String> likers(String objId) {
        return likes.computeIfAbsent(String.valueOf(objId), k -> new HashSet<>());
    }

    private static String required(StubServer.Call call, String name) throws StubServer.ApiError {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.ApiError(10002, "参数不正确", new JsonObject());
        }
        return value;
    }

    private static JsonObject find(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) {
            if (o.get(key).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** A content of the given tab (any tab for null). */
    private JsonObject content(String contentId, String tabCode) throws StubServer.ApiError {
        JsonObject c = find(contents, "contentId", contentId);
        if (c == null || (tabCode != null && !tabCode.equals(c.get("tabCode").getAsString()))) {
            throw new StubServer.ApiError(10001, "内容不存在", new JsonObject());
        }
        return c;
    }

    /** The id of a content or a special, checked to exist. */
    private String object(String objId) throws StubServer.ApiError {
        if (find(specials, "specialId", String.valueOf(objId)) == null) {
            content(objId, null);
        }
        return objId;
    }

    /** One page (pageNum from 1, pageSize 10 by default) of the items as list rows. */
    private static JsonObject page(StubServer.Call call, List<JsonObject> items) {
        int pageNum = Math.max(1, number(call.param("pageNum"), 1));
        int pageSize = number(call.param("pageSize"), 10);
        pageSize = pageSize < 1 ? 10 : pageSize;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < items.size() && i < pageNum * pageSize; i++) {
            JsonObject row = items.get(i).deepCopy();
            row.remove("detailContent");
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add("list", list);
        return out;
    }

    private static int number(String text, int missing) {
        try {
            return text == null ? missing : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items, String timeKey) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort((x, y) -> Long.compare(y.get(timeKey).getAsLong(), x.get(timeKey).getAsLong()));
        return sorted;
    }

    private Object contentList(StubServer.Call call) throws StubServer.ApiError {
        String tabCode = required(call, "tabCode");
        List<JsonObject> hits = new ArrayList<>();
        if ("special".equals(tabCode)) {
            // the special tab lists the specials, each row with its specialId as contentId
            for (JsonObject s : specials) {
                JsonObject row = s.deepCopy();
                row.add("contentId", s.get("specialId"));
                row.addProperty("tabCode", tabCode);
                row.remove("newsIds");
                hits.add(row);
            }
            return page(call, hits);
        }
        for (JsonObject c : contents) {
            if (tabCode.equals(c.get("tabCode").getAsString())) {
                hits.add(c);
            }
        }
        return page(call, newestFirst(hits, "publishTime"));
    }

    /** The detail, its detailContent handed over as the text of the JSON array. */
    private static Object detail(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.addProperty("detailContent", c.get("detailContent").toString());
        return out;
    }

    private Object addThing(StubServer.Call call) throws StubServer.ApiError {
        String userId = required(call, "userId");
        String title = required(call, "title");
        JsonArray detail;
        try {
            detail = new JsonParser().parse(required(call, "detailContent")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(10002, "参数不正确", new JsonObject());
        }
        JsonObject c = new JsonObject();
        c.addProperty("contentId", "t" + System.currentTimeMillis() + (++seq));
        c.addProperty("tabCode", "things");
        c.addProperty("title", title);
        c.addProperty("summary", "");
        c.addProperty("imageUrl", "");
        for (JsonElement e : detail) {
            JsonObject part = e.getAsJsonObject();
            String key = "image".equals(part.get("type").getAsString()) ? "imageUrl" : "summary";
            if (c.get(key).getAsString().isEmpty()) {
                c.addProperty(key, part.get("content").getAsString());
            }
        }
        c.addProperty("userId", userId);
        c.addProperty("feedId", call.param("feedId"));
        c.addProperty("publishTime", System.currentTimeMillis());
        c.add("detailContent", detail);
        contents.add(c);
        JsonObject out = new JsonObject();
        out.addProperty("contentId", c.get("contentId").getAsString());
        return out;
    }

    private Object deleteThing(StubServer.Call call) throws StubServer.ApiError {
        JsonObject c = content(call.param("contentId"), "things");
        if (!c.get("userId").getAsString().equals(call.param("userId"))) {
            throw new StubServer.ApiError(10003, "无权删除", new JsonObject());
        }
        String id = c.get("contentId").getAsString();
        contents.remove(c);
        comments.removeIf(m -> id.equals(m.get("objId").getAsString()));
        likes.remove(id);
        JsonObject out = new JsonObject();
        out.addProperty("contentId", id);
        return out;
    }

    private Object special(StubServer.Call call) throws StubServer.ApiError {
        JsonObject s = find(specials, "specialId", String.valueOf(call.param("specialId")));
        if (s == null) {
            throw new StubServer.ApiError(10001, "专题不存在", new JsonObject());
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonElement id : s.getAsJsonArray("newsIds")) {
            JsonObject c = find(contents, "contentId", id.getAsString());
            if (c != null) {
                news.add(c);
            }
        }
        JsonObject out = page(call, newestFirst(news, "publishTime"));
        for (String key : new String[]{"specialId", "title", "summary", "imageUrl"}) {
            out.add(key, s.get(key));
        }
        return out;
    }

    private JsonObject counts(String objId, String userId) {
        int commentCount = 0;
        for (JsonObject m : comments) {
            if (objId.equals(m.get("objId").getAsString())) {
                commentCount++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("objId", objId);
        out.addProperty("likeCount", likers(objId).size());
        out.addProperty("commentCount", commentCount);
        out.addProperty("likeStatus", likers(objId).contains(userId) ? 1 : 0);
        return out;
    }

    private Object like(StubServer.Call call, boolean on) throws StubServer.ApiError {
        String objId = object(call.param("objId"));
        String userId = required(call, "userId");
        if (on) {
            likers(objId).add(userId);
        } else {
            likers(objId).remove(userId);
        }
        return counts(objId, userId);
    }

    private Object likeCommentCount(StubServer.Call call) {
        JsonArray out = new JsonArray();
        JsonElement ids = call.body.get("objIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                if (find(specials, "specialId", id.getAsString()) != null || find(contents, "contentId", id.getAsString()) != null) {
                    out.add(counts(id.getAsString(), call.param("userId")));
                }
            }
        }
        return out;
    }

    private Object commentList(StubServer.Call call) throws StubServer.ApiError {
        String objId = object(call.param("objId"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : comments) {
            if (objId.equals(m.get("objId").getAsString())) {
                hits.add(m);
            }
        }
        return page(call, newestFirst(hits, "createTime"));
    }

    private Object addComment(StubServer.Call call) throws StubServer.ApiError {
        String objId = object(call.param("objId"));
        JsonObject m = new JsonObject();
        m.addProperty("commentId", "cm" + System.currentTimeMillis() + (++seq));
        m.addProperty("objId", objId);
        m.addProperty("userId", required(call, "userId"));
        m.addProperty("userName", call.param("userName"));
        m.addProperty("content", required(call, "content"));
        m.addProperty("createTime", System.currentTimeMillis());
        comments.add(m);
        JsonObject out = new JsonObject();
        out.add("commentId", m.get("commentId"));
        out.add("commentCount", counts(objId, null).get("commentCount"));
        return out;
    }

    private Object deleteComment(StubServer.Call call) throws StubServer.ApiError {
        JsonObject m = find(comments, "commentId", String.valueOf(call.param("commentId")));
        if (m == null) {
            throw new StubServer.ApiError(10001, "评论不存在", new JsonObject());
        }
        if (!m.get("userId").getAsString().equals(call.param("userId"))) {
            throw new StubServer.ApiError(10003, "无权删除", new JsonObject());
        }
        comments.remove(m);
        JsonObject out = new JsonObject();
        out.add("commentId", m.get("commentId"));
        out.add("commentCount", counts(m.get("objId").getAsString(), null).get("commentCount"));
        return out;
    }

    private Object shareInfo(StubServer.Call call) throws StubServer.ApiError {
        String objId = required(call, "objId");
        String tabCode = required(call, "tabCode");
        JsonObject o = "special".equals(tabCode) ? find(specials, "specialId", objId) : content(objId, tabCode);
        if (o == null) {
            throw new StubServer.ApiError(10001, "内容不存在", new JsonObject());
        }
        JsonObject out = new JsonObject();
        out.add("title", o.get("title"));
        out.add("content", o.get("summary"));
        out.add("imageUrl", o.get("imageUrl"));
        out.addProperty("url", shareUrl + "/" + tabCode + "/" + objId);
        return out;
    }
}
