/*
 * Stub backend, cards (fullcard.city.example/user): each user's cards and each card's score
 * history; the level comes from the total score against the seeded level thresholds. Seed: "card"
 * with "levels" (the score each level starts at, level 1 first), "cards" (feedId, userId, title,
 * avatarId, comId) and "scores" (feedId, title, score, createTime). updateCard changes a stored
 * card's avatar or background, so the next getMyCards returns it. createCard adds a personal card
 * ("c_" feedId) for the user with its first score record, as the seeded cards have. A seed without
 * "card" has no card backend: its calls answer 404.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CardArea implements StubServer.Area {

    static final String BASE = "fullcard.city.example/user";

    private final List<Integer> levels = new ArrayList<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> scores = new ArrayList<>();

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject card = seed.getAsJsonObject("card");
        if (card != null) {
            for (JsonElement e : card.getAsJsonArray("levels")) {
                levels.add(e.getAsInt());
            }
            for (JsonElement e : card.getAsJsonArray("cards")) {
                cards.add(e.getAsJsonObject());
            }
            for (JsonElement e : card.getAsJsonArray("scores")) {
                scores.add(e.getAsJsonObject());
            }
            server.route(BASE + "/getMyCards", this::myCards);
            server.route(BASE + "/getCardScoreInfo", this::scoreInfo);
            server.route(BASE + "/updateCard", this::updateCard);
            server.route(BASE + "/createCard", this::createCard);
        }
    }

    /** The score a new card starts with, as the seeded histories' first record "创建名片". */
    private static final int CREATE_SCORE = 10;

    private Object createCard(StubServer.Call call) throws StubServer.ApiError {
        String userId = required(call, "userId");
        String title = required(call, "title").trim();
        if (title.isEmpty()) {
            throw new StubServer.ApiError(1100000, "缺少参数 title", new JsonObject());
        }
        int last = 0;
        for (JsonObject c : cards) {
            last = Math.max(last, Integer.parseInt(c.get("feedId").getAsString().replaceAll("\\D", "")));
        }
        JsonObject card = new JsonObject();
        card.addProperty("feedId", "c_" + (last + 1));
        card.addProperty("userId", userId);
        card.addProperty("title", title);
        card.addProperty("subtitle", call.param("subtitle") == null ? "" : call.param("subtitle"));
        card.addProperty("avatarId", "");
        cards.add(card);
        JsonObject score = new JsonObject();
        score.addProperty("feedId", "c_" + (last + 1));
        score.addProperty("title", "创建名片");
        score.addProperty("score", CREATE_SCORE);
        score.addProperty("createTime", java.time.LocalDate.now().toString());
        scores.add(score);
        JsonObject feed = card.deepCopy();
        feed.remove("userId");
        return feed;
    }

    private Object updateCard(StubServer.Call call) throws StubServer.ApiError {
        String feedId = required(call, "feedId");
        for (JsonObject c : cards) {
            if (feedId.equals(c.get("feedId").getAsString())) {
                for (String field : new String[]{"avatarId", "backgroundId"}) {
                    if (call.param(field) != null) {
                        c.addProperty(field, call.param(field));
                    }
                }
                return new JsonObject();
            }
        }
        throw new StubServer.ApiError(1100001, "名片不存在", new JsonObject());
    }

    private Object myCards(StubServer.Call call) throws StubServer.ApiError {
        String userId = required(call, "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : cards) {
            if (userId.equals(c.get("userId").getAsString())) {
                JsonObject feed = c.deepCopy();
                feed.remove("userId");
                mine.add(feed);
            }
        }
        return mine;
    }

    private Object scoreInfo(StubServer.Call call) throws StubServer.ApiError {
        String feedId = required(call, "feedId");
        String userId = required(call, "userId");
        JsonObject card = null;
        for (JsonObject c : cards) {
            if (feedId.equals(c.get("feedId").getAsString())) {
                card = c;
            }
        }
        if (card == null) {
            throw new StubServer.ApiError(1100001, "名片不存在", new JsonObject());
        }
        if (!userId.equals(card.get("userId").getAsString())) {
            throw new StubServer.ApiError(1100002, "不是你的名片", new JsonObject());
        }
        int total = 0;
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject s : scores) {
            if (feedId.equals(s.get("feedId").getAsString())) {
                total += s.get("score").getAsInt();
                JsonObject r = s.deepCopy();
                r.remove("feedId");
                r.addProperty("score", String.valueOf(s.get("score").getAsInt()));
                records.add(0, r);
            }
        }
        int level = 0;
        while (level + 1 < levels.size() && total >= levels.get(level + 1)) {
            level++;
        }
        // the top level has no next one: its next score is its own start
        int next = level + 1 < levels.size() ? levels.get(level + 1) : levels.get(level);
        JsonObject o = new JsonObject();
        o.addProperty("level", String.valueOf(level + 1));
        o.addProperty("cardTotalScore", String.valueOf(total));
        o.addProperty("levelScore", String.valueOf(levels.get(level)));
        o.addProperty("nextLevelScore", String.valueOf(next));
        o.add("integralList", new com.google.gson.Gson().toJsonTree(records));
        return o;
    }

    private static String required(StubServer.Call call, String name) throws StubServer.ApiError {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new StubServer.ApiError(1100000, "缺少参数 " + name, new JsonObject());
        }
        return value;
    }
}
