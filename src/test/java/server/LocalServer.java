package server;

import com.bralerix.request.RequestManager;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/** Runs the server stand-in on a free port for one test and points the app's server setting at it. */
public final class LocalServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty("app.server", server.baseUrl());
        // RequestManager keeps the base URL of its first use, so each test starts a fresh one.
        Field instance = RequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("app.server");
    }
}
