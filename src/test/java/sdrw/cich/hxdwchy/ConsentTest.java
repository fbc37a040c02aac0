/*
 * Drives StartActivity through its first-start consent dialog. Agreeing must start
 * LauncherActivity, finish the start screen and be remembered, so a second start skips the dialog.
 * Declining must close the dialog and finish without starting anything.
 */
package sdrw.cich.hxdwchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sdrw.cich.hxdwchy.activity.LauncherActivity;
import sdrw.cich.hxdwchy.activity.StartActivity;

/** Consent at the first start: agree goes on and is remembered, decline closes. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Returns the latest dialog and passes the built activity back through the one-element array,
     * giving the caller both.
     */
    private static Dialog startAndGetDialog(Activity[] started) {
        started[0] = Robolectric.buildActivity(StartActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeStartsTheLauncherAndIsNotAskedAgain() {
        Activity[] start = new Activity[1];
        Dialog dialog = startAndGetDialog(start);
        assertTrue(dialog.isShowing());
        // Nothing starts while the dialog waits for an answer.
        assertNull(shadowOf(start[0]).getNextStartedActivity());

        dialog.findViewById(R.id.btn_agree).performClick();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(start[0]).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start[0].isFinishing());

        // reset forgets earlier dialogs, so a null latest dialog here means the second start
        // showed none. The stored agreement is what lets it go straight to LauncherActivity.
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesWithoutGoingOn() {
        Activity[] start = new Activity[1];
        Dialog dialog = startAndGetDialog(start);
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(start[0].isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(start[0]).getNextStartedActivity());
    }
}
