/*
 * Checks the main screen's tab pager and the settings jobs it leads to: the personalised-ad switch
 * stored in AdPreferences, the feedback form, and the about and ICP pages. main() builds
 * MainActivity and idles the main looper once, so posted setup work has run before any view is
 * touched.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import sdrw.cich.hxdwchy.activity.AboutActivity;
import sdrw.cich.hxdwchy.activity.FeedbackActivity;
import sdrw.cich.hxdwchy.activity.IcpActivity;
import sdrw.cich.hxdwchy.ad.AdPreferences;

/** The main screen's tabs and the settings tab's jobs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work, such as the pager's fragment setup, before the tests look up views.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void mainShowsItsTabsAndSwitchesBetweenThem() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Every pager page has a tab.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        // Walks from the last tab down to the first, so each selection moves the pager away from
        // the current page; each selected page's fragment must then be resumed.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).isResumed());
        }
        // The last tab is the settings tab.
        assertEquals("设置", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
    }

    @Test
    public void personalisedAdSwitchFlipsFlagIconAndToasts() {
        MainActivity main = main();
        ImageView toggle = main.findViewById(R.id.qib_personalized_ad);
        // Personalised ads start enabled, so the first click turns them off.
        assertTrue(AdPreferences.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // One click flips the stored flag, the icon and the toast together.
        toggle.performClick();
        assertFalse(AdPreferences.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());

        // Lets work posted by the first click run before the second click.
        ShadowLooper.idleMainLooper();
        toggle.performClick();
        assertTrue(AdPreferences.isPersonalizedAdEnabled());
        assertEquals(R.mipmap.icon_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsOneFieldThenCloses() {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With both fields empty the form refuses to submit and stays open.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("未输入评价及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ShadowLooper.idleMainLooper();
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13800000000");
        // One filled field, here the contact number, is enough to submit.
        feedback.findViewById(R.id.btn_submit).performClick();
        // Idles so the toast and finish that the submit posts have taken effect.
        ShadowLooper.idleMainLooper();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutOpensTheIcpPageWhoseBackWalksTheHistory() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about page shows the version label.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        // The id view opens the ICP page.
        about.findViewById(R.id.id).performClick();
        assertEquals(IcpActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        Activity icp = Robolectric.buildActivity(IcpActivity.class).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) icp.findViewById(R.id.webView));
        // The ICP page loads the address held in the icp string resource.
        assertEquals(icp.getString(R.string.icp), web.getLastLoadedUrl());
        // With history, back steps the web view back once and leaves the screen open; without
        // history, back finishes it.
        web.setCanGoBack(true);
        icp.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(icp.isFinishing());
        web.setCanGoBack(false);
        icp.onBackPressed();
        assertTrue(icp.isFinishing());
    }
}
