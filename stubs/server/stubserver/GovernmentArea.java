/*
 * Stub backend, government contacts (contact.city.example/user): the primary government units and
 * who has joined each; a user's query answers the units that user is a member of. Seed:
 * "government" with "units" (unitId, unitName, members: the userIds of the auth area's users).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GovernmentArea implements StubServer.Area {

    static final String BASE = "contact.city.example/user";

    private final List<JsonObject> units = new ArrayList<>();

    @Override
    public void register(StubServer server, JsonObject seed) {
        JsonObject government = seed.getAsJsonObject("government");
        if (government != null) {
            for (JsonElement e : government.getAsJsonArray("units")) {
                units.add(e.getAsJsonObject());
            }
        }
        server.route(BASE + "/queryAddedPrimaryUnits", this::addedUnits);
    }

    private Object addedUnits(StubServer.Call call) throws StubServer.ApiError {
        String userId = call.param("userId");
        if (userId == null || userId.isEmpty()) {
            throw new StubServer.ApiError(1200000, "缺少参数 userId", new JsonObject());
        }
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject unit : units) {
            for (JsonElement member : unit.getAsJsonArray("members")) {
                if (userId.equals(member.getAsString())) {
                    JsonObject o = new JsonObject();
                    o.add("unitId", unit.get("unitId"));
                    o.add("unitName", unit.get("unitName"));
                    joined.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("units", new com.google.gson.Gson().toJsonTree(joined));
        return data;
    }
}
