package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stands in for the member server media-server.example: app_media/common/login.asp, a POST form of
 * user_id and user_pw (the SHA-1 hex of the password). Status 00 with member_name (the nickname) and one
 * analyst entry per analyst the user paid for, from users.json; 01 unknown id, 02 wrong password.
 */
public class MediaServer implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) {
        if (!ex.getRequestURI().getPath().equals("/app_media/common/login.asp")) {
            StubHttp.send(ex, 404, "text/plain", "not found");
            return;
        }
        Map<String, String> form = StubHttp.form(ex, StandardCharsets.UTF_8);
        JsonObject data = StubHttp.readJson("users.json").getAsJsonObject();
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(String.valueOf(form.get("user_id")));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<login>");
        if (user == null) {
            xml.append("<status>01</status>");
        } else if (!user.get("sha1").getAsString().equalsIgnoreCase(String.valueOf(form.get("user_pw")))) {
            xml.append("<status>02</status>");
        } else {
            // The app wraps member_name in CDATA itself, so the name goes in unescaped.
            xml.append("<status>00</status><member_name>").append(user.get("nickname").getAsString()).append("</member_name><analysts>");
            JsonObject analysts = data.getAsJsonObject("analysts");
            for (JsonElement id : user.getAsJsonArray("paid")) {
                JsonElement nickname = analysts.get(id.getAsString());
                xml.append("<analyst id=\"").append(escape(id.getAsString())).append("\" nickname=\"")
                        .append(escape(nickname == null ? id.getAsString() : nickname.getAsString())).append("\"/>");
            }
            xml.append("</analysts>");
        }
        StubHttp.send(ex, 200, "text/xml; charset=utf-8", xml.append("</login>\n").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
