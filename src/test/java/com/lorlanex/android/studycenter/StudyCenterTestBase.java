/*
 * Gives Robolectric tests of the study-center app a shared setup. Once per test class it starts a
 * loopback stub server and sets the studycenter.server_url system property to its root URL. It
 * also reads the server's audio lesson list to learn each lesson's length. Before each test it
 * hands those lengths to the shadowed media player. Subclasses open screens with openRoute and
 * then call waitUntil to drive the main looper while background work finishes.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lorlanex.android.studycenter.stubserver.StudyCenterStubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub study-center server for a test class and points the app's server setting at it,
 * so that the Application created for each test talks to it. The host's media player (Robolectric's
 * ShadowMediaPlayer) is told each lesson's audio length as the server lists it (300 s for others).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StudyCenterTestBase {
    protected static StudyCenterStubServer server;
    /**
     * Maps each lesson's download URL, as a Robolectric DataSource, to its length in milliseconds;
     * filled once in startServer and read by every test's provider.
     */
    private static final Map<DataSource, Integer> AUDIO_MS = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StudyCenterStubServer.start();
        System.setProperty("studycenter.server_url", server.baseUrl());
        // Only the lessons of the product named in this query get their listed length; every other
        // source falls back to 300 s.
        URL list = new URL(server.baseUrl() + "sc/audio/lesson_list?token=demo-token-10001&goodsId=2001&orderId=0&productId=3001");
        try (InputStreamReader in = new InputStreamReader(list.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement lesson : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject bean = lesson.getAsJsonObject();
                // The list gives durations in seconds, so 95 becomes 95000 ms; a player given this
                // exact URL string finds the entry.
                AUDIO_MS.put(DataSource.toDataSource(bean.get("downloadUrl").getAsString()), bean.get("duration").getAsInt() * 1000);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops the next test class from reaching this stopped server.
        System.clearProperty("studycenter.server_url");
    }

    @Before
    public void tellMediaPlayerDurations() {
        // The second MediaInfo argument, 0, is the preparation delay, so prepare completes without
        // waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(AUDIO_MS.getOrDefault(source, 300_000), 0));
    }

    protected static StudyCenterApplication app() {
        return (StudyCenterApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens a route through the app's router and builds the activity it started. */
    protected static <T extends Activity> ActivityController<T> openRoute(String path, Bundle extras, Class<T> type) {
        // A false result means the router could not start the path, and the test fails here.
        assertTrue(app().getUriHandler().startUri(app(), path, extras));
        // Robolectric records started activities instead of launching them; null here means
        // nothing was started.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertNotNull(started);
        // setup() runs create, start, postCreate, resume and visible, so the activity is already
        // shown.
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Runs the main looper until the condition holds (work on rx io threads posts back to it). */
    protected static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs everything posted to the main looper so far, including results the io
            // threads posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                // The short pause lets background threads progress before the next idle; the whole
                // wait is capped at ten seconds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
