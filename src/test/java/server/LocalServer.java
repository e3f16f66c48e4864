/*
 * JUnit rule that starts a StubServer on a port the system picks before each test and publishes
 * its base URL in the app.server system property. It also clears cached clients so the app's
 * requests reach this run's server. After the test it stops the server and removes the property.
 * installTheme copies a theme package from the server's data into the app's theme directory, and
 * await drains the main looper until a condition holds.
 */
package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.keyboard.theme.ThemeLoadTaskRunner;
import com.bralerix.request.RequestManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/** Runs the server stand-in on a free port for one test and points the app's server setting at it. */
public final class LocalServer extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the operating system choose a free port; baseUrl carries the chosen one.
        server = new StubServer(0);
        server.start();
        // Set before the request client is cleared, so the rebuilt client reads this run's base
        // URL.
        System.setProperty("app.server", server.baseUrl());
        // RequestManager keeps the base URL of its first use, so each test starts a fresh one.
        Field instance = RequestManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the private static instance through reflection so the next use builds a new
        // client.
        instance.set(null, null);
        // So does the theme detail's service (ApiResponseHandler).
        net.melsatia.ApiResponseHandler.ApiHolder.INSTANCE.enabled = false;
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so a later test without the rule does not pick up a stopped server's address.
        System.clearProperty("app.server");
    }

    /** Unpacks a theme package of the server stand-in's data onto the device the way its download leaves it. */
    public static void installTheme(Context context, String packageName) throws IOException {
        // The path is relative to the working directory, so tests must run from the project root.
        Path from = Paths.get("stubs/server/data/themes", packageName);
        Path to = new File(new File(context.getFilesDir(), ThemeLoadTaskRunner.PACK_THEME_DIR), packageName).toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so parent directories exist
            // before each copy. Files.copy throws if a file is already there, so installing the
            // same package twice fails.
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Relativizing against the source root and resolving the result by string keeps
                // the package's inner layout under the destination.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
    }

    /** Runs the main looper until done holds (the server's answers arrive on other threads), for about ten seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 1000 rounds of a 10 ms real sleep plus idling; the final assertion fails the
        // test if done still does not hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
