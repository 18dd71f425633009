package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the Twice API twice-api.example (paths under /api/v1/) that the Twice SDK's
 * TwiceRetrofitServiceUnited and TwiceLogin call, answered from twice/partners.json,
 * schedules.json, accounts.json and oldvods.json. An access token names its account:
 * "at-" + base64url(username); the other tokens are made the same way.
 */
public class TwiceApi implements HttpHandler {

    private static final Pattern PARTNER = Pattern.compile("/api/v1/partners/([^/]+)");
    private static final Pattern BAN_WORDS = Pattern.compile("/api/v1/partners/(\\d+)/ban-words");
    private static final Pattern SUMMARY = Pattern.compile("/api/v1/schedules/(\\d+)/summary");
    private static final Pattern OF_SCHEDULE =
            Pattern.compile("/api/v1/partners/(\\d+)/schedules/(\\d+)/(live-ban-users|chat-ban-users|vods)");
    private static final Pattern VIEWERS = Pattern.compile("/api/v1/schedules/(\\d+)/viewers/status");
    private static final Pattern OLD_VOD = Pattern.compile("/api/v1/old-vods/([^/]+)");

    @Override
    public void handle(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        boolean post = ex.getRequestMethod().equals("POST");
        Matcher m;
        if (post && path.equals("/api/v1/accounts/check")) {
            check(ex, StubHttp.form(ex, StandardCharsets.UTF_8));
        } else if (post && path.equals("/api/v1/accounts/login")) {
            login(ex, StubHttp.form(ex, StandardCharsets.UTF_8));
        } else if (post) {
            fail(ex, 404, "no such resource");
        } else if (path.equals("/api/v1/accounts/me")) {
            me(ex);
        } else if (path.equals("/api/v1/old-vods")) {
            oldVodsOfRoom(ex, StubHttp.query(ex));
        } else if ((m = OLD_VOD.matcher(path)).matches()) {
            oldVod(ex, m.group(1), StubHttp.query(ex).get("companyCode"));
        } else if ((m = BAN_WORDS.matcher(path)).matches()) {
            banWords(ex, m.group(1));
        } else if ((m = OF_SCHEDULE.matcher(path)).matches()) {
            ofSchedule(ex, m.group(1), m.group(2), m.group(3));
        } else if ((m = PARTNER.matcher(path)).matches()) {
            partner(ex, m.group(1));
        } else if ((m = SUMMARY.matcher(path)).matches()) {
            summary(ex, m.group(1));
        } else if ((m = VIEWERS.matcher(path)).matches()) {
            viewers(ex, m.group(1));
        } else {
            fail(ex, 404, "no such resource");
        }
    }

    /** GET partners/{uniqueId}: the partner's id. */
    private void partner(HttpExchange ex, String uniqueId) {
        JsonObject partner = file("partners.json").getAsJsonObject(uniqueId);
        if (partner == null) {
            fail(ex, 404, "partner not found");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("id", partner.get("id").getAsLong());
        answer.addProperty("uniqueId", uniqueId);
        json(ex, answer);
    }

    /** GET partners/{id}/ban-words: the partner's ban words, enabled or not. */
    private void banWords(HttpExchange ex, String partnerId) {
        JsonObject partner = partnerById(partnerId);
        if (partner == null) {
            fail(ex, 404, "partner not found");
            return;
        }
        json(ex, page(partner.get("banWords")));
    }

    /** GET schedules/{id}/summary: the schedule without its lists. */
    private void summary(HttpExchange ex, String scheduleId) {
        JsonObject schedule = file("schedules.json").getAsJsonObject(scheduleId);
        if (schedule == null) {
            fail(ex, 404, "schedule not found");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Long.parseLong(scheduleId));
        for (String name : new String[] {"key", "title", "nickname", "scheduleStatus", "mobileStreamingUrl"}) {
            data.add(name, schedule.get(name));
        }
        JsonObject wrap = new JsonObject();
        wrap.add("schedule", data);
        JsonObject answer = new JsonObject();
        answer.add("data", wrap);
        json(ex, answer);
    }

    /**
     * GET partners/{id}/schedules/{id}/live-ban-users, chat-ban-users (open) and vods (access
     * token): 404 unless the schedule is that partner's.
     */
    private void ofSchedule(HttpExchange ex, String partnerId, String scheduleId, String list) {
        if (list.equals("vods") && account(ex) == null) {
            fail(ex, 401, "invalid access token");
            return;
        }
        JsonObject schedule = file("schedules.json").getAsJsonObject(scheduleId);
        if (schedule == null || schedule.get("partnerId").getAsLong() != Long.parseLong(partnerId)) {
            fail(ex, 404, "schedule not found for partner");
            return;
        }
        json(ex, page(schedule.get(list.equals("vods") ? "vods" : list.equals("live-ban-users") ? "liveBanUsers" : "chatBanUsers")));
    }

    /** GET schedules/{id}/viewers/status (access token): what the viewer blocked and reported, and the role. */
    private void viewers(HttpExchange ex, String scheduleId) {
        JsonObject account = account(ex);
        if (account == null) {
            fail(ex, 401, "invalid access token");
            return;
        }
        JsonObject schedule = file("schedules.json").getAsJsonObject(scheduleId);
        if (schedule == null) {
            fail(ex, 404, "schedule not found");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("blockViewers", schedule.get("blockViewers"));
        answer.add("reportViewers", schedule.get("reportViewers"));
        answer.addProperty("role", account.has("role") ? account.get("role").getAsString() : "VIEWER");
        json(ex, answer);
    }

    /** POST accounts/check: 404 unknown partner or schedule, 401 unless the user holds that ticket. */
    private void check(HttpExchange ex, Map<String, String> form) {
        JsonObject partner = file("partners.json").getAsJsonObject(String.valueOf(form.get("partnerUniqueId")));
        String scheduleId = String.valueOf(form.get("scheduleId"));
        if (partner == null || file("schedules.json").getAsJsonObject(scheduleId) == null) {
            fail(ex, 404, "partner or schedule not found");
            return;
        }
        String username = String.valueOf(form.get("username"));
        JsonObject account = file("accounts.json").getAsJsonObject(username);
        JsonElement ticket = account == null ? null : account.getAsJsonObject("tickets").get(scheduleId);
        if (ticket == null || !ticket.getAsString().equals(form.get("ticket"))) {
            fail(ex, 401, "invalid ticket");
            return;
        }
        json(ex, auth(partner, username, account));
    }

    /** POST accounts/login: 404 unknown partner, 401 wrong id or password. */
    private void login(HttpExchange ex, Map<String, String> form) {
        JsonObject partner = file("partners.json").getAsJsonObject(String.valueOf(form.get("partnerUniqueId")));
        if (partner == null) {
            fail(ex, 404, "partner not found");
            return;
        }
        String username = String.valueOf(form.get("username"));
        JsonObject account = file("accounts.json").getAsJsonObject(username);
        if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
            fail(ex, 401, "wrong username or password");
            return;
        }
        json(ex, auth(partner, username, account));
    }

    /** GET accounts/me (access token): the token's account. */
    private void me(HttpExchange ex) {
        JsonObject account = account(ex);
        if (account == null) {
            fail(ex, 401, "invalid access token");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("id", account.get("id"));
        answer.addProperty("username", username(ex));
        answer.add("nickname", account.get("nickname"));
        json(ex, answer);
    }

    /** GET old-vods/{vodId}?companyCode=: the old VOD as XML, 404 unless it is that company's. */
    private void oldVod(HttpExchange ex, String vodId, String companyCode) {
        JsonObject vod = file("oldvods.json").getAsJsonObject(vodId);
        if (vod == null || !vod.get("companyCode").getAsString().equals(companyCode)) {
            fail(ex, 404, "vod not found");
            return;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<vod>"
                + "<vodTitle>" + xml(vod, "title") + "</vodTitle>"
                + "<AnalNick>" + xml(vod, "analnick") + "</AnalNick>"
                + "<Url>" + xml(vod, "url") + "</Url></vod>\n";
        StubHttp.send(ex, 200, "text/xml; charset=utf-8", xml);
    }

    /** GET old-vods?bRoom=&companyCode=: that company's old VODs of the room, in id order. */
    private void oldVodsOfRoom(HttpExchange ex, Map<String, String> query) {
        JsonArray list = new JsonArray();
        file("oldvods.json").entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
            JsonObject vod = entry.getValue().getAsJsonObject();
            if (vod.get("bRoom").getAsString().equals(query.get("bRoom"))
                    && vod.get("companyCode").getAsString().equals(query.get("companyCode"))) {
                list.add(vod);
            }
        });
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        json(ex, answer);
    }

    private static JsonObject auth(JsonObject partner, String username, JsonObject account) {
        JsonObject token = new JsonObject();
        token.addProperty("accessToken", token("at-", username));
        token.addProperty("refreshToken2", token("rt-", username));
        token.addProperty("chattingToken", token("ct-", username));
        token.add("vodWmsAuthToken", account.get("vodWmsAuthToken"));
        JsonObject answer = new JsonObject();
        answer.add("partnerId", partner.get("id"));
        answer.add("token", token);
        return answer;
    }

    private static String token(String kind, String username) {
        return kind + Base64.getUrlEncoder().withoutPadding().encodeToString(username.getBytes(StandardCharsets.UTF_8));
    }

    /** The username that the request's access token names, or null. */
    private static String username(HttpExchange ex) {
        String header = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        if (!header.startsWith("at-")) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(header.substring(3)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The account of the request's access token, or null. */
    private static JsonObject account(HttpExchange ex) {
        String username = username(ex);
        return username == null ? null : file("accounts.json").getAsJsonObject(username);
    }

    private static JsonObject partnerById(String id) {
        for (Map.Entry<String, JsonElement> entry : file("partners.json").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("id").getAsString().equals(id)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject file(String name) {
        return StubHttp.readJson("twice/" + name).getAsJsonObject();
    }

    private static JsonObject page(JsonElement content) {
        JsonObject page = new JsonObject();
        page.add("content", content == null ? new JsonArray() : content);
        return page;
    }

    private static String xml(JsonObject vod, String name) {
        return vod.get(name).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void json(HttpExchange ex, JsonElement body) {
        StubHttp.send(ex, 200, "application/json; charset=utf-8", body.toString());
    }

    private static void fail(HttpExchange ex, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        StubHttp.send(ex, code, "application/json; charset=utf-8", body.toString());
    }
}
