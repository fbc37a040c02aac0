package sdrw.cich.hxdwchy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: the stubs' API server (and dictionary) on this machine, answering from a given JSON text. */
final class LocalApi implements AutoCloseable {
    private final ApiServer server;

    private LocalApi(ApiServer server) {
        this.server = server;
    }

    static LocalApi answering(String json) throws IOException {
        Path data = Files.createTempFile("api-data", ".json");
        Files.write(data, json.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server pick a free port, so the real base URLs come from the started
        // server.
        LocalApi api = new LocalApi(ApiServer.start(0, data));
        // The app is pointed at the server through these properties, and close() clears them
        // again.
        System.setProperty("api.baseUrl", api.server.baseUrl());
        System.setProperty("dict.baseUrl", api.server.dictBaseUrl());
        return api;
    }

    /** Points the app at a port where nothing listens. */
    static void unreachable() {
        System.setProperty("api.baseUrl", "http://127.0.0.1:9/m/");
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds, 30 s at most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper by 100 ms and sleeps 50 ms of real time, so background
        // threads can progress. 600 rounds are 60 s of looper time and at most 30 s of real time.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // This check runs once more, so a condition that became true in the last round still
        // counts.
        return condition.getAsBoolean();
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("api.baseUrl");
        System.clearProperty("dict.baseUrl");
    }
}
