/*
 * Stub backend, home page (fullcard.city.example): the app catalogue, each city's home groups,
 * headlines, weather, header image and search hint, the "all services" categories, every user's
 * own menu ("my apps", at most 7) and the service search. Seed: "home".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HomeArea implements StubServer.Area {

    static final String BASE = "fullcard.city.example/user";
    static final int MAX_MY_APPS = 7;

    private final Map<Long, JsonObject> apps = new LinkedHashMap<>();
    private final Map<String, JsonObject> cities = new HashMap<>();
    private String defaultCity;
    private JsonArray categories = new JsonArray();
    private final List<Long> defaultMenu = new ArrayList<>();
    private final Map<String, List<Long>> menus = new HashMap<>();

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject home = seed.getAsJsonObject("home");
        if (home != null) {
            for (JsonElement e : home.getAsJsonArray("apps")) {
                apps.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> c : home.getAsJsonObject("cities").entrySet()) {
                cities.put(c.getKey(), c.getValue().getAsJsonObject());
                if (defaultCity == null) {
                    defaultCity = c.getKey();
                }
            }
            categories = home.getAsJsonArray("categories");
            for (JsonElement id : home.getAsJsonArray("defaultMenu")) {
                defaultMenu.add(id.getAsLong());
            }
        }
        server.route(BASE + "/getNavSearchContent", call -> city(call).get("searchHint").getAsString());
        server.route(BASE + "/getLifeInfo", call -> city(call).get("weather"));
        server.route(BASE + "/getBackgroundImg", call -> city(call).get("background"));
        server.route(BASE + "/getHomePageData", this::homePage);
        server.route(BASE + "/getMoreServiceData", this::moreServices);
        server.route(BASE + "/uploadSelfMenu", this::uploadMenu);
        server.route(BASE + "/search", this::search);
    }

    private JsonObject city(StubServer.Call call) throws StubServer.ApiError {
        String name = call.param("city");
        JsonObject city = cities.get(name == null || name.isEmpty() ? defaultCity : name);
        if (city == null) {
            throw new StubServer.ApiError(110001, "该城市暂未开通", new JsonObject());
        }
        return city;
    }

    private String user(StubServer.Call call) throws StubServer.ApiError {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            throw new StubServer.ApiError(110002, "请先登录", new JsonObject());
        }
        return userId;
    }

    /** The user's own menu; a user who saved none (or no user) has the default one. */
    private List<Long> menu(String userId) {
        List<Long> menu = userId == null ? null : menus.get(userId);
        return menu != null ? menu : defaultMenu;
    }

    private JsonArray appList(Iterable<JsonElement> ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject app = apps.get(id.getAsLong());
            if (app != null) {
                out.add(app);
            }
        }
        return out;
    }

    private JsonArray appList(List<Long> ids) {
        JsonArray array = new JsonArray();
        for (Long id : ids) {
            array.add(id);
        }
        return appList(array);
    }

    /** A seeded group with its apps resolved; style "1001" carries the user's own menu. */
    private JsonObject group(JsonObject seeded, List<Long> menu) {
        JsonObject g = seeded.deepCopy();
        g.remove("appIds");
        g.add("appInfoList", "1001".equals(seeded.get("style").getAsString()) ? appList(menu)
                : appList(seeded.has("appIds") ? seeded.getAsJsonArray("appIds") : new JsonArray()));
        return g;
    }

    private Object homePage(StubServer.Call call) throws StubServer.ApiError {
        JsonObject city = city(call);
        List<Long> menu = menu(call.param("userId"));
        JsonObject out = new JsonObject();
        JsonArray groups = new JsonArray();
        for (JsonElement g : city.getAsJsonArray("groups")) {
            groups.add(group(g.getAsJsonObject(), menu));
        }
        JsonArray special = new JsonArray();
        for (JsonElement g : city.getAsJsonArray("specialGroups")) {
            special.add(group(g.getAsJsonObject(), menu));
        }
        out.add("appGroups", groups);
        out.add("specialGroups", special);
        out.add("toplinelist", city.get("toplines"));
        return out;
    }

    /** All categories, led by the user's "my apps" group (style B9999). */
    private Object moreServices(StubServer.Call call) throws StubServer.ApiError {
        List<Long> menu = menu(call.param("userId"));
        JsonArray groups = new JsonArray();
        JsonObject mine = new JsonObject();
        mine.addProperty("title", "我的应用");
        mine.addProperty("style", "B9999");
        mine.add("appInfoList", appList(menu));
        groups.add(mine);
        for (JsonElement c : categories) {
            groups.add(group(c.getAsJsonObject(), menu));
        }
        JsonObject out = new JsonObject();
        out.add("appGroups", groups);
        return out;
    }

    private Object uploadMenu(StubServer.Call call) throws StubServer.ApiError {
        String userId = user(call);
        JsonArray ids = call.body.has("appIds") && call.body.get("appIds").isJsonArray()
                ? call.body.getAsJsonArray("appIds") : new JsonArray();
        if (ids.size() > MAX_MY_APPS) {
            throw new StubServer.ApiError(110004, "我的应用最多添加" + MAX_MY_APPS + "个", new JsonObject());
        }
        List<Long> menu = new ArrayList<>();
        for (JsonElement id : ids) {
            long appId = id.getAsLong();
            if (!apps.containsKey(appId)) {
                throw new StubServer.ApiError(110005, "应用不存在", new JsonObject());
            }
            if (!menu.contains(appId)) {
                menu.add(appId);
            }
        }
        menus.put(userId, menu);
        return appList(menu);
    }

    /** Apps whose title or keywords contain the keyword (case-insensitive), one page of them. */
    private Object search(StubServer.Call call) throws StubServer.ApiError {
        String keyword = call.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new StubServer.ApiError(110003, "请输入搜索内容", new JsonObject());
        }
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(call.param("offset") == null ? "0" : call.param("offset"));
            limit = Integer.parseInt(call.param("limit") == null ? "10" : call.param("limit"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(110006, "参数不正确", new JsonObject());
        }
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject app : apps.values()) {
            String text = (app.get("appTitle").getAsString() + " "
                    + (app.has("keywords") ? app.get("keywords").getAsString() : "")).toLowerCase(Locale.ROOT);
            if (text.contains(key)) {
                hits.add(app);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < hits.size() && i < offset + limit; i++) {
            page.add(hits.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", hits.size());
        out.add("appList", page);
        return out;
    }
}
