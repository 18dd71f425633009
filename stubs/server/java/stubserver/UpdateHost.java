/*
 * Any request method is answered alike, and a path of another shape or an absent service or
 * package entry gets a plain-text 404.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stands in for the update server update-host.example that wings' update check asks:
 * GET mobile/{service}/{package}/version_check.json, answered from updates.json[service][package].
 */
public class UpdateHost implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) {
        String[] path = ex.getRequestURI().getPath().split("/");
        JsonElement check = null;
        if (path.length == 5 && path[1].equals("mobile") && path[4].equals("version_check.json")) {
            JsonObject service = StubHttp.readJson("updates.json").getAsJsonObject().getAsJsonObject(path[2]);
            check = service == null ? null : service.get(path[3]);
        }
        if (check == null) {
            StubHttp.send(ex, 404, "text/plain", "no version check for " + ex.getRequestURI().getPath());
        } else {
            StubHttp.send(ex, 200, "application/json; charset=utf-8", check.toString());
        }
    }
}
