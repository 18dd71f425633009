package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's remote servers: HTTPS on 127.0.0.1:441 and :443 (key store from the
 * system property stub.keystore, password changeit) and HTTP on :80, one handler per Host header.
 * Each start copies the seed data (stub.seed, default stubs/data) into a fresh stub.data directory.
 */
public final class StubServer {

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static final Map<String, HttpHandler> handlers = new HashMap<>();

    private StubServer() {
    }

    public static synchronized void start() {
        if (!servers.isEmpty()) {
            return;
        }
        try {
            seed();
            handlers.put("update-host.example", new UpdateHost());
            handlers.put("media-server.example", new MediaServer());
            handlers.put("api.example", new ApiServer());
            handlers.put("player-api.example", new PlayerApi());
            handlers.put("slack.com", new SlackApi());
            handlers.put("twice-api.example", new TwiceApi());

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("stub.keystore")))) {
                keyStore.load(in, PASSWORD);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, PASSWORD);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(keys.getKeyManagers(), null, null);

            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            for (int port : new int[] {441, 443}) {
                HttpsServer server = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                servers.add(server);
            }
            servers.add(HttpServer.create(new InetSocketAddress(loopback, 80), 0));
            for (HttpServer server : servers) {
                server.createContext("/", StubServer::dispatch);
                server.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    /** Replaces the data directory, subdirectories included, with a copy of the seed. */
    private static void seed() throws IOException {
        Path data = StubHttp.dataDir().toAbsolutePath().normalize();
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/data")).toAbsolutePath().normalize();
        if (seed.startsWith(data)) {
            throw new IllegalArgumentException("stub.data " + data + " holds the seed " + seed);
        }
        if (Files.exists(data)) {
            try (Stream<Path> old = Files.walk(data)) {
                for (Path path : (Iterable<Path>) old.sorted(Comparator.reverseOrder())::iterator) {
                    Files.delete(path);
                }
            }
        }
        Files.createDirectories(data.getParent());
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path path : (Iterable<Path>) files::iterator) {
                Files.copy(path, data.resolve(seed.relativize(path).toString()));
            }
        }
    }

    /** One request at a time, so the handlers' read-change-write of data files cannot interleave. */
    private static void dispatch(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
        synchronized (handlers) {
            HttpHandler handler = handlers.get(host);
            try {
                if (handler == null) {
                    StubHttp.send(ex, 404, "text/plain", "unknown host " + host);
                } else {
                    handler.handle(ex);
                }
            } catch (RuntimeException e) {
                StubHttp.send(ex, 500, "text/plain", String.valueOf(e));
            }
        }
    }
}
