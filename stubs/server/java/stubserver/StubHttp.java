package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the stub server's handlers: reading requests, sending answers and the data
 * files in the directory named by the system property stub.data. I/O errors come out unchecked.
 */
public final class StubHttp {

    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private StubHttp() {
    }

    public static Map<String, String> query(HttpExchange ex) {
        return params(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
    }

    public static Map<String, String> form(HttpExchange ex, Charset cs) {
        return params(rawBody(ex), cs);
    }

    /** The body as sent, one char a byte, for params() in any charset. */
    static String rawBody(HttpExchange ex) {
        return new String(body(ex), StandardCharsets.ISO_8859_1);
    }

    /** Parts of a multipart/form-data body by name; their bytes are kept as sent. */
    public static Map<String, byte[]> multipart(HttpExchange ex) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        Map<String, byte[]> parts = new HashMap<>();
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        for (String part : rawBody(ex).split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    public static void send(HttpExchange ex, int code, String contentType, String body) {
        send(ex, code, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange ex, int code, String contentType, byte[] body) {
        try (HttpExchange exchange = ex) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The parsed file, or null when there is no such file. */
    public static JsonElement readJson(String name) {
        Path file = dataDir().resolve(name);
        if (!Files.exists(file)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonElement.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void writeJson(String name, JsonElement value) {
        try (Writer writer = Files.newBufferedWriter(dataDir().resolve(name), StandardCharsets.UTF_8)) {
            new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(value, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Path dataDir() {
        return Paths.get(System.getProperty("stub.data", "target/stub-data"));
    }

    /** Decodes a raw query or form string whose escapes stand for bytes in the given charset. */
    static Map<String, String> params(String raw, Charset cs) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), cs),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), cs));
                }
            }
        }
        return map;
    }

    private static byte[] body(HttpExchange ex) {
        try {
            return ex.getRequestBody().readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
