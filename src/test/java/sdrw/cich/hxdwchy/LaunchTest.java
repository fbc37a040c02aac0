/*
 * Tests how LauncherActivity fetches its remote config and sets static fields in AdConfig and
 * AdActivity before starting MainActivity. Each test resets those fields, then answers the request
 * through LocalApi or makes it unreachable, and checks the outcome.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdrw.cich.hxdwchy.activity.LauncherActivity;
import sdrw.cich.hxdwchy.ad.AdActivity;
import sdrw.cich.hxdwchy.ad.AdConfig;

/** Launch: the config request, its retries, and the move on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * These fields are static and keep their values across tests unless they are reset here.
     */
    @Before
    public void resetConfig() {
        AdConfig.adClosed = false;
        AdConfig.adMode = 1;
        AdActivity.adDelayMillis = 0;
    }

    @After
    public void clearSetting() {
        System.clearProperty("api.baseUrl");
    }

    /**
     * Waits until the activity finishes, then checks that the intent it started targets
     * MainActivity.
     */
    private static Activity launch() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertTrue("MainActivity started", LocalApi.idleUntil(() -> activity.isFinishing()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return activity;
    }

    private static void launchWithConfig(String config) throws Exception {
        // The config sits under the package name inside configs, and try-with-resources ends the
        // local answer after the launch.
        try (LocalApi api = LocalApi.answering("{\"configs\":{\"sdrw.cich.hxdwchy\":" + config + "}}")) {
            launch();
        }
    }

    @Test
    public void setsTheConfigFromTheServerThenStartsMain() throws Exception {
        launchWithConfig("{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"adMode\":\"2\",\"adDelay\":\"3\"}}");
        assertEquals(2, AdConfig.adMode);
        // An adDelay of 3 becomes 180000 ms, that is 3 × 60 × 1000.
        assertEquals(180000, AdActivity.adDelayMillis);
        // No splash ad unit is issued to this build, so ads end up closed.
        assertTrue(AdConfig.adClosed);
    }

    @Test
    public void withoutAServerStartsMainAfterTheRetries() throws Exception {
        // With no server, launch still reaches MainActivity after the retries and leaves adMode at
        // its reset value of 1.
        LocalApi.unreachable();
        launch();
        assertEquals(1, AdConfig.adMode);
    }

    @Test
    public void vacationIsTheModeUnlessObjNamesOneFromOneToFive() throws Exception {
        // adMode 7 lies outside 1 to 5, so vacation 4 is used. The non-numeric delay keeps the
        // reset value of 0.
        launchWithConfig("{\"closeAd\":0,\"vacation\":4,\"obj\":{\"adMode\":\"7\",\"adDelay\":\"x\"}}");
        assertEquals(4, AdConfig.adMode);
        assertEquals("a delay that is no number keeps the old one", 0, AdActivity.adDelayMillis);
    }

    @Test
    public void anotherCodeOnlyReadsCloseAd() throws Exception {
        // A code other than 200 leaves adMode at 1 even though vacation and obj name other modes.
        launchWithConfig("{\"code\":500,\"closeAd\":0,\"vacation\":3,\"obj\":{\"adMode\":\"2\"}}");
        assertEquals(1, AdConfig.adMode);
    }
}
