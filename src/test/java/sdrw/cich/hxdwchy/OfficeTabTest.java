/*
 * Checks that each button on the "办公" tab of the main screen starts its screen once the main
 * looper has run. The button ids and the expected screens are parallel arrays, one screen for each
 * button in order.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import sdrw.cich.hxdwchy.activity.CalenderActivity;
import sdrw.cich.hxdwchy.activity.ModifyExcelActivity;
import sdrw.cich.hxdwchy.activity.NoteWriteActivity;
import sdrw.cich.hxdwchy.activity.RecordActivity;
import sdrw.cich.hxdwchy.activity.ShowMeetActivity;
import sdrw.cich.hxdwchy.activity.WdbgActivity;

/** The office tab: each button opens its screen after the ad step. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTabTest {

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Tab texts are CharSequences, so contentEquals compares them by content.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("办公".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        // Runs the posted work of the tab switch so the buttons exist before they are looked up.
        ShadowLooper.idleMainLooper();
        int[] buttons = {R.id.gw, R.id.gx, R.id.gy, R.id.gz, R.id.lq, R.id.ly};
        Class<?>[] screens = {ShowMeetActivity.class, NoteWriteActivity.class, CalenderActivity.class,
                ModifyExcelActivity.class, WdbgActivity.class, RecordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity takes each started intent off the queue, so each pass checks
            // only the screen its own click started.
            assertEquals(screens[i].getName(),
                    shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
