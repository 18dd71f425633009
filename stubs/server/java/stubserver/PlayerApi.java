package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stands in for the live player's API player-api.example: GET api/v1/schedules/{id}, the schedule
 * kept under that id in schedules.json, in the shape the app's LiveStreamData reads.
 */
public class PlayerApi implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String id = path.startsWith("/api/v1/schedules/") ? path.substring(18) : "";
        JsonObject schedule = id.matches("\\d{1,9}")
                ? StubHttp.readJson("schedules.json").getAsJsonObject().getAsJsonObject(id)
                : null;
        if (schedule == null) {
            StubHttp.send(ex, 404, "application/json", "{\"message\":\"schedule not found\"}");
            return;
        }
        schedule.addProperty("id", Integer.parseInt(id));
        StubHttp.send(ex, 200, "application/json; charset=utf-8", schedule.toString());
    }
}
