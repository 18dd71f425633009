package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Stands in for the sign-up API api.example: app/idchk.asp, app/nickchk.asp, app/jc.asp (courses.json
 * joined with "|") and app/join.asp (a POST form), which checks the fields by the join screen's rules
 * and adds the user to users.json. Answers "SUCC", else a reason. Name, nickname and course texts arrive
 * URL-encoded in EUC-KR, the other fields in UTF-8.
 */
public class ApiServer implements HttpHandler {

    private static final Charset EUC_KR = Charset.forName("EUC-KR");

    @Override
    public void handle(HttpExchange ex) {
        // join.asp takes its fields as a POST form body, the other calls in the query.
        String raw = ex.getRequestURI().getPath().equals("/app/join.asp") ? StubHttp.rawBody(ex) : ex.getRequestURI().getRawQuery();
        Map<String, String> query = StubHttp.params(raw, StandardCharsets.UTF_8);
        Map<String, String> korean = StubHttp.params(raw, EUC_KR);
        JsonObject data = StubHttp.readJson("users.json").getAsJsonObject();
        JsonObject users = data.getAsJsonObject("users");
        String answer;
        switch (ex.getRequestURI().getPath()) {
            case "/app/idchk.asp":
                String id = query.getOrDefault("id", "");
                answer = id.isEmpty() ? "empty id" : users.has(id) ? "id in use" : "SUCC";
                break;
            case "/app/nickchk.asp":
                String nickname = korean.getOrDefault("nickname", "");
                answer = nickname.isEmpty() ? "empty nickname" : nicknameUsed(users, nickname) ? "nickname in use" : "SUCC";
                break;
            case "/app/jc.asp":
                StringBuilder courses = new StringBuilder();
                for (JsonElement course : StubHttp.readJson("courses.json").getAsJsonArray()) {
                    courses.append(courses.length() == 0 ? "" : "|").append(course.getAsString());
                }
                answer = courses.toString();
                break;
            case "/app/join.asp":
                answer = join(data, query, korean);
                break;
            default:
                StubHttp.send(ex, 404, "text/plain", "not found");
                return;
        }
        StubHttp.send(ex, 200, "text/plain; charset=utf-8", answer);
    }

    private static String join(JsonObject data, Map<String, String> query, Map<String, String> korean) {
        JsonObject users = data.getAsJsonObject("users");
        String id = query.getOrDefault("id", "");
        String name = korean.getOrDefault("name", "");
        String nickname = korean.getOrDefault("nickname", "");
        String password = query.getOrDefault("password", "");
        String hp2 = query.getOrDefault("hp2", "");
        String hp3 = query.getOrDefault("hp3", "");
        String reason = !name.matches("[a-zA-Z\u3131-\uD7A3]+") ? "name: Korean or English letters"
                : !id.matches("[a-z0-9]{5,8}") ? "id: 5-8 lowercase letters or digits"
                : users.has(id) ? "id in use"
                : nickname.length() < 2 || nickname.length() > 10 || nickname.isBlank() ? "nickname: 2-10 characters"
                : nicknameUsed(users, nickname) ? "nickname in use"
                : password.length() < 8 || password.length() > 16 || !password.matches(".*[a-zA-Z].*")
                        || !password.matches(".*[0-9].*") || !password.matches(".*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?~`].*")
                        ? "password: 8-16 with a letter, a digit and a sign"
                : !password.equals(query.get("repassword")) ? "passwords differ"
                : hp2.length() < 3 || hp2.length() > 4 || hp3.length() < 3 || hp3.length() > 4 ? "phone: 3-4 characters a part"
                : null;
        if (reason != null) {
            return reason;
        }
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("nickname", nickname);
        user.addProperty("sha1", sha1(password));
        user.addProperty("phone", query.getOrDefault("hp1", "") + "-" + hp2 + "-" + hp3);
        user.addProperty("sms", query.getOrDefault("sms", ""));
        user.addProperty("course", korean.getOrDefault("jointxt", ""));
        user.addProperty("courseEtc", korean.getOrDefault("etc", ""));
        user.add("paid", new JsonArray());
        users.add(id, user);
        StubHttp.writeJson("users.json", data);
        return "SUCC";
    }

    private static boolean nicknameUsed(JsonObject users, String nickname) {
        for (Map.Entry<String, JsonElement> user : users.entrySet()) {
            if (user.getValue().getAsJsonObject().get("nickname").getAsString().equals(nickname)) {
                return true;
            }
        }
        return false;
    }

    /** Lower-case hex, as the app's login sends it. */
    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
