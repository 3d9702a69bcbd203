/*
 * Stub backend, neighbourhood ("LJ", service.example/portal/lj) and the app platform's cypher
 * text (api.app.example/user/generateCypherText): villages, members and their current village,
 * banners, apps, activities, groups with their forums, talents and posts. A cypher text stands for
 * the plain text it was made from; it is exchanged once for a token that names the member (without
 * one, a guest sees the first village). Items with a "village" belong to that village only. Seed: "lj".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class LJArea implements StubServer.Area {

    static final String BASE = "service.example/portal/lj";

    private final List<JsonObject> villages = new ArrayList<>();
    /** userId to {feedId, village}. */
    private final Map<String, JsonObject> members = new HashMap<>();
    private final Map<String, JsonObject> cyphers = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private JsonObject lj = new JsonObject();
    private int feedSeq;

    @Override
    public void register(StubServer server, JsonObject seed) {
        if (seed.has("lj")) {
            lj = seed.getAsJsonObject("lj");
            for (JsonElement v : lj.getAsJsonArray("villages")) {
                villages.add(v.getAsJsonObject());
            }
            for (JsonElement m : lj.getAsJsonArray("members")) {
                members.put(m.getAsJsonObject().get("userId").getAsString(), m.getAsJsonObject());
            }
        }
        server.route("api.app.example/user/generateCypherText", this::cypher);
        server.route(BASE + "/getToken", this::token);
        server.route(BASE + "/getHomeData", this::home);
        server.route(BASE + "/getAllActivities", call -> page(call, "activities"));
        server.route(BASE + "/getMoreApp", call -> page(call, "apps"));
        server.route(BASE + "/getAllGroup", call -> page(call, "groups"));
        server.route(BASE + "/getAllTalent", call -> page(call, "talents"));
        server.route(BASE + "/getVillages", this::villages);
        server.route(BASE + "/getForumInfos", this::forumInfos);
    }

    private Object cypher(StubServer.Call call) throws StubServer.ApiError {
        String appId = call.param("appId");
        String plain = call.param("plainText");
        if (appId == null || plain == null) {
            throw new StubServer.ApiError(100001, "参数错误", "");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("appId", appId);
        entry.add("plain", new JsonParser().parse(plain));
        String text = UUID.randomUUID().toString().replace("-", "");
        cyphers.put(text, entry);
        return text;
    }

    /** The visitor of a cypher text made for the same app gets a token; a new user joins the first village. */
    private Object token(StubServer.Call call) throws StubServer.ApiError {
        JsonObject entry = cyphers.remove(String.valueOf(call.param("cypherText")));
        if (entry == null || !entry.get("appId").getAsString().equals(call.header("appId"))) {
            throw new StubServer.ApiError(300001, "授权失败", new JsonObject());
        }
        JsonObject visitor = entry.getAsJsonObject("plain").getAsJsonObject("visitor");
        String userId = visitor.get("user_id").isJsonNull() ? "" : visitor.get("user_id").getAsString();
        JsonObject member = members.get(userId);
        if (member == null) {
            member = new JsonObject();
            String feedId = visitor.get("feed_id").isJsonNull() ? "" : visitor.get("feed_id").getAsString();
            member.addProperty("feedId", feedId.isEmpty() ? "lj_f_" + (++feedSeq) : feedId);
            member.addProperty("village", villages.get(0).get("groupFeedId").getAsString());
            members.put(userId, member);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("feedId", member.get("feedId").getAsString());
        return out;
    }

    /** The token's member; without a token, a guest seeing the first village. */
    private JsonObject member(StubServer.Call call, Object errorData) throws StubServer.ApiError {
        String token = call.header("token");
        if (token == null || token.isEmpty()) {
            JsonObject guest = new JsonObject();
            guest.addProperty("feedId", "");
            guest.addProperty("village", villages.get(0).get("groupFeedId").getAsString());
            return guest;
        }
        JsonObject member = tokens.get(token);
        if (member == null) {
            throw new StubServer.ApiError(300002, "token失效", errorData);
        }
        return member;
    }

    private JsonObject village(String groupFeedId) {
        for (JsonObject v : villages) {
            if (v.get("groupFeedId").getAsString().equals(groupFeedId)) {
                return v;
            }
        }
        return null;
    }

    /** The seed list's items that belong to the member's village. */
    private List<JsonObject> items(JsonObject member, String list) {
        List<JsonObject> out = new ArrayList<>();
        String village = member.get("village").getAsString();
        for (JsonElement e : lj.has(list) ? lj.getAsJsonArray(list) : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("village") || o.get("village").getAsString().equals(village)) {
                out.add(o);
            }
        }
        return out;
    }

    private Object page(StubServer.Call call, String list) throws StubServer.ApiError {
        List<JsonObject> all = items(member(call, new JsonArray()), list);
        int page;
        int size;
        try {
            page = Integer.parseInt(call.param("page"));
            size = Integer.parseInt(call.param("pageSize"));
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(100001, "参数错误", new JsonArray());
        }
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() || size <= 0 ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private JsonObject section(String name, List<JsonObject> all, int count) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("num", all.size());
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(count, all.size()); i++) {
            data.add(all.get(i));
        }
        s.add("data", data);
        return s;
    }

    /** The village asked for (kept as the member's current one), or the current one; its first 8 apps and 3-4 of each list. */
    private Object home(StubServer.Call call) throws StubServer.ApiError {
        JsonObject member = member(call, new JsonObject());
        String groupId = call.param("groupId");
        if (groupId != null && !groupId.isEmpty()) {
            if (village(groupId) == null) {
                throw new StubServer.ApiError(300003, "小区不存在", new JsonObject());
            }
            member.addProperty("village", groupId);
        }
        JsonObject village = village(member.get("village").getAsString()).deepCopy();
        List<JsonObject> groups = items(member, "groups");
        village.addProperty("groupNum", groups.size());
        JsonObject out = new JsonObject();
        out.addProperty("groupid", village.get("groupFeedId").getAsString());
        out.addProperty("groupname", village.get("name").getAsString());
        out.addProperty("groupNum", groups.size());
        out.add("village", village);
        out.add("banner", new Gson().toJsonTree(items(member, "banners")));
        List<JsonObject> apps = items(member, "apps");
        out.add("appList", new Gson().toJsonTree(apps.subList(0, Math.min(8, apps.size()))));
        out.add("activityJoin", section("邻里活动", items(member, "activities"), 3));
        groups.sort((a, b) -> b.get("memberNum").getAsInt() - a.get("memberNum").getAsInt());
        out.add("hotGroup", section("热门群组", groups, 4));
        List<JsonObject> talents = new ArrayList<>();
        for (JsonObject t : items(member, "talents")) {
            JsonObject talent = new JsonObject();
            talent.add("tagName", t.get("tagName"));
            talent.add("feed_id", t.get("feed_id"));
            JsonObject user = new JsonObject();
            user.add("title", t.get("title"));
            user.add("subtitle", t.get("subtitle"));
            user.add("feedId", t.get("feed_id"));
            talent.add("userInfo", user);
            talents.add(talent);
        }
        out.add("talent", section("社区达人", talents, 3));
        out.add("cardModel", lj.has("cards") ? lj.get("cards") : new JsonArray());
        return out;
    }

    /** All villages, nearest first when lng/lat are given (distance in metres, else -1). */
    private Object villages(StubServer.Call call) {
        List<JsonObject> out = new ArrayList<>();
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(call.param("lng"));
            lat = Double.parseDouble(call.param("lat"));
        } catch (RuntimeException e) {
            lng = Double.NaN;
            lat = Double.NaN;
        }
        for (JsonObject v : villages) {
            JsonObject o = new JsonObject();
            o.add("name", v.get("name"));
            o.add("groupFeedId", v.get("groupFeedId"));
            o.add("area", v.get("area"));
            o.addProperty("distance", Double.isNaN(lat) ? -1 : (int) Math.round(distance(lat, lng,
                    v.get("lat").getAsDouble(), v.get("lng").getAsDouble())));
            out.add(o);
        }
        if (!Double.isNaN(lat)) {
            out.sort((a, b) -> a.get("distance").getAsInt() - b.get("distance").getAsInt());
        }
        return out;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Members and posts of the groups asked for, and the member's level in those it joined. */
    private Object forumInfos(StubServer.Call call) throws StubServer.ApiError {
        JsonObject member = member(call, new JsonObject());
        JsonArray ids = call.body.has("groupIds") ? call.body.getAsJsonArray("groupIds") : new JsonArray();
        JsonArray data = new JsonArray();
        JsonObject levels = new JsonObject();
        for (JsonObject g : items(member, "groups")) {
            if (!ids.contains(g.get("group_id"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("group_id", g.get("group_id"));
            info.add("memberNum", g.get("memberNum"));
            info.add("contentNum", g.get("contentNum"));
            data.add(info);
            if (g.has("members") && g.getAsJsonArray("members").contains(member.get("feedId"))) {
                levels.addProperty(g.get("group_id").getAsString(), "已加入");
            }
        }
        JsonObject out = new JsonObject();
        JsonObject mainInfo = new JsonObject();
        mainInfo.add("data", data);
        out.add("mainInfo", mainInfo);
        JsonObject lever = new JsonObject();
        lever.add("levels", levels);
        out.add("lever", lever);
        return out;
    }
}
