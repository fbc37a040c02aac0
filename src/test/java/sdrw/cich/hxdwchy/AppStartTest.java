/*
 * Runs the app's start under Robolectric against a local stub API server. The launch intent's
 * activity is set up, its consent dialog is agreed to, and each started intent is followed until
 * MainActivity appears. System properties point the app at the server.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the manifest's launcher, with the stubs' API server on this machine, agreed
 * to and followed to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Loads the intent's target class by name, builds it with that intent and runs it to resumed.
     * The cast holds only when the target is an Activity.
     */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getSimpleName());
        return activity;
    }

    @Test
    public void startsFromTheLauncherToMain() throws Exception {
        // Port 0 lets the server choose a free port, and its base URLs are read back next.
        ApiServer server = ApiServer.start(0, Paths.get("stubs/api-data.json"));
        System.setProperty("api.baseUrl", server.baseUrl());
        System.setProperty("dict.baseUrl", server.dictBaseUrl());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage("sdrw.cich.hxdwchy");
            Activity start = follow(launch);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
            Activity launcher = follow(shadowOf(start).getNextStartedActivity());
            // The next intent exists only once this activity has finished, so the test waits for
            // that before following it.
            assertTrue(LocalApi.idleUntil(launcher::isFinishing));
            Activity main = follow(shadowOf(launcher).getNextStartedActivity());
            assertEquals(MainActivity.class, main.getClass());
        } finally {
            // Stops the server and clears both properties even when an assertion fails, so later
            // tests see no stale URLs.
            server.stop();
            System.clearProperty("api.baseUrl");
            System.clearProperty("dict.baseUrl");
        }
    }
}
