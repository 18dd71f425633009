package stubserver;

import javax.net.ssl.SSLContext;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Runs the stub server for the whole test run. SunJSSE is initialised first, outside Robolectric:
 * once Robolectric has put Conscrypt first, an in-JVM JDK HTTPS server would fail its handshakes.
 */
public class StubListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(null, null, null);
        context.createSSLEngine();
        StubServer.start();
    }

    @Override
    public void testRunFinished(Result result) {
        StubServer.stop();
    }
}
