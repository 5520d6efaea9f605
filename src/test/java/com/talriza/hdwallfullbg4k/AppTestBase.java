package com.talriza.hdwallfullbg4k;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import com.talriza.hdwallfullbg4k.database.RoomDb;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.WallpaperServer;

/**
 * Runs each test against the stand-in server, reached as Const.BASE_URL through the JVM's proxy
 * settings, with a fresh favourites database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static HttpServer server;
    private final List<String> failingPaths = new ArrayList<>();

    @Before
    public void startServerAndFreshDatabase() throws Exception {
        if (server == null) {
            server = WallpaperServer.startForThisJvm(0);
        }
        Field database = RoomDb.class.getDeclaredField("database");
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((RoomDb) database.get(null)).close();
            database.set(null, null);
        }
    }

    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    @After
    public void restoreServer() {
        failingPaths.forEach(server::removeContext);
    }

    /**
     * Until the test ends, the server answers requests under path with this status; with 200, the
     * connection drops after the first bytes of the body.
     */
    protected void serverFails(String path, int status) {
        server.createContext(path, ex -> {
            ex.sendResponseHeaders(status, status == 200 ? 0 : -1);
            if (status == 200) {
                ex.getResponseBody().write(new byte[10]);
                ex.getResponseBody().flush();
                throw new IOException("connection dropped");
            }
            ex.close();
        });
        failingPaths.add(path);
    }

    /** Runs the main looper until the condition holds, while other threads do their work. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
