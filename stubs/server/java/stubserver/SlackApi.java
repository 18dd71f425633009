package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stands in for Slack's web API (slack.com) as the shake report sender calls it: POST
 * api/files.upload, multipart parts token, channels, title, initial_comment and file. The token
 * must be one of slack.json's "tokens"; each accepted post is appended to slack_posts.json.
 */
public class SlackApi implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) {
        if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().equals("/api/files.upload")) {
            StubHttp.send(ex, 404, "application/json", "{\"ok\":false,\"error\":\"unknown_method\"}");
            return;
        }
        Map<String, byte[]> parts = StubHttp.multipart(ex);
        JsonArray tokens = StubHttp.readJson("slack.json").getAsJsonObject().getAsJsonArray("tokens");
        // Unlike Slack, which also accepts the token in an Authorization header and text in a
        // content field, this reads only the token part and requires a file part.
        String error = !tokens.contains(new JsonPrimitive(text(parts, "token"))) ? "invalid_auth"
                : !parts.containsKey("file") ? "no_file_data"
                : null;
        if (error == null) {
            JsonObject post = new JsonObject();
            post.addProperty("channels", text(parts, "channels"));
            post.addProperty("title", text(parts, "title"));
            post.addProperty("text", text(parts, "initial_comment"));
            post.addProperty("fileSize", parts.get("file").length);
            JsonElement posts = StubHttp.readJson("slack_posts.json");
            JsonArray all = posts == null ? new JsonArray() : posts.getAsJsonArray();
            all.add(post);
            StubHttp.writeJson("slack_posts.json", all);
        }
        // Slack also returns a file object.
        StubHttp.send(ex, 200, "application/json; charset=utf-8",
                error == null ? "{\"ok\":true}" : "{\"ok\":false,\"error\":\"" + error + "\"}");
    }

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] part = parts.get(name);
        return part == null ? "" : new String(part, StandardCharsets.UTF_8);
    }
}
