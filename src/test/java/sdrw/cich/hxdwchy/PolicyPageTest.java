/*
 * Checks which address PrivacyActivity's web view loads for type 0 and type 1, first with LocalApi
 * answering policy data and then with the API unreachable. Each loadedUrl call opens a new
 * activity and waits for the first recorded load.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import sdrw.cich.hxdwchy.activity.PrivacyActivity;

/** Policy pages: getPolicyInfo's page when it answers 200, else the bundled asset. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPageTest {

    /**
     * Builds a new activity for the type and idles until the shadow web view records a load,
     * because the page is chosen only after an asynchronous lookup; a timeout fails the assertion
     * instead of returning null.
     */
    private static String loadedUrl(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("type", type);
        Activity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertTrue(LocalApi.idleUntil(() -> web.getLastLoadedUrl() != null));
        return web.getLastLoadedUrl();
    }

    @Test
    public void anAnswerWithCode200LoadsTheRemotePageElseTheAsset() throws Exception {
        // The answered data holds only a privacy entry, so type 0 resolves to the remote page and
        // type 1 falls back.
        try (LocalApi api = LocalApi.answering(
                "{\"policies\":{\"sdrw.cich.hxdwchy\":{\"pageUrl\":\"privacy.html\"}}}")) {
            assertEquals("http://advert.appserver.example/m/privacy.html", loadedUrl(0));
            // No user agreement in the data: the server answers 404.
            assertEquals("file:///android_asset/user_agreement.html", loadedUrl(1));
        }
    }

    @Test
    public void anErrorLoadsTheBundledAsset() throws Exception {
        LocalApi.unreachable();
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(0));
        assertEquals("file:///android_asset/user_agreement.html", loadedUrl(1));
        // Clears the base-url property so the unreachable address does not carry into later tests.
        System.clearProperty("api.baseUrl");
    }
}
