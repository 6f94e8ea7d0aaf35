/*
 * Types passcodes on SetPassActivity and CheckPassActivity by clicking digit keys, then checks
 * what each screen stores through Ultis. It also checks how each screen reacts to a mismatch and
 * how the cancel key behaves. A failed entry shows as a 200 ms vibration plus an animation on the
 * R.id.lydi view. Before any write, the stored passcode is "1234" and its state is 0.
 */
package com.ralretra.socialapp;

import android.app.Activity;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.ralretra.socialapp.lockscreen.CheckPassActivity;
import com.ralretra.socialapp.lockscreen.SetPassActivity;
import com.ralretra.socialapp.utils.Ultis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {

    /**
     * Indexed by digit value, so KEYS[5] is the id of the 5 key.
     */
    private static final int[] KEYS = {R.id.n0, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6, R.id.n7, R.id.n8, R.id.n9};

    private static void enter(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its value, e.g. '7' - '0' = 7; a non-digit
            // character would index outside the array.
            activity.findViewById(KEYS[digit - '0']).performClick();
        }
        // Half a second of simulated time passes after the digits, so anything a screen posts with
        // a delay up to that length runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void assertVibratedAndShook(Activity activity) {
        // The shadow records the length of the last vibration.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(shadowOf((View) activity.findViewById(R.id.lydi)).getAnimations().isEmpty());
        // A failed entry keeps the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void setPassCodeSavesItWhenBothEntriesMatch() {
        SetPassActivity activity = Robolectric.buildActivity(SetPassActivity.class).setup().get();
        enter(activity, "5678");
        // After one full entry the title shows R.string.enterthepass, so the screen is waiting for
        // the second entry.
        assertEquals(activity.getString(R.string.enterthepass), ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        enter(activity, "5678");
        assertTrue(activity.isFinishing());
        assertEquals("5678", Ultis.getPassCode(activity));
        assertEquals(1, Ultis.getStatusPassCode(activity));
    }

    @Test
    public void setPassCodeStartsTheSecondEntryOverWhenEntriesDiffer() {
        SetPassActivity activity = Robolectric.buildActivity(SetPassActivity.class).setup().get();
        enter(activity, "5678");
        enter(activity, "5679");
        assertVibratedAndShook(activity);
        // A mismatch saves nothing: the passcode keeps its default "1234" and the state stays 0.
        assertEquals("1234", Ultis.getPassCode(activity));
        assertEquals(0, Ultis.getStatusPassCode(activity));
        // Only the second entry starts over; the first "5678" is kept, so typing "5678" again
        // completes.
        enter(activity, "5678");
        assertTrue(activity.isFinishing());
        assertEquals("5678", Ultis.getPassCode(activity));
    }

    @Test
    public void checkPassCodeTurnsItOffWhenItMatches() {
        CheckPassActivity activity = Robolectric.buildActivity(CheckPassActivity.class).setup().get();
        // The state is set to 1 after setup, so a match has something to turn off.
        Ultis.setStatusPassCode(activity, 1);
        // "1234" is the default stored passcode.
        enter(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(0, Ultis.getStatusPassCode(activity));
    }

    @Test
    public void checkPassCodeStartsOverOnAWrongEntry() {
        CheckPassActivity activity = Robolectric.buildActivity(CheckPassActivity.class).setup().get();
        Ultis.setStatusPassCode(activity, 1);
        enter(activity, "4321");
        assertVibratedAndShook(activity);
        assertEquals(1, Ultis.getStatusPassCode(activity));
        // After a wrong entry the screen takes a fresh four digits.
        enter(activity, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(0, Ultis.getStatusPassCode(activity));
    }

    @Test
    public void cancelDeletesTheLastDigitThenClosesTheScreen() {
        CheckPassActivity activity = Robolectric.buildActivity(CheckPassActivity.class).setup().get();
        TextView txtCancel = (TextView) activity.findViewById(R.id.txtCancel);
        // With digits entered, cancel reads R.string.delete and removes one digit: "129" becomes
        // "12", then "34" makes "1234", which matches.
        enter(activity, "129");
        assertEquals(activity.getString(R.string.delete), txtCancel.getText().toString());
        txtCancel.performClick();
        enter(activity, "34");
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(CheckPassActivity.class).setup().get();
        txtCancel = (TextView) activity.findViewById(R.id.txtCancel);
        enter(activity, "1");
        // One digit: the first cancel removes it and keeps the screen open; with none left, the
        // second cancel closes it.
        txtCancel.performClick();
        assertFalse(activity.isFinishing());
        txtCancel.performClick();
        assertTrue(activity.isFinishing());

        SetPassActivity setPass = Robolectric.buildActivity(SetPassActivity.class).setup().get();
        enter(setPass, "5678");
        enter(setPass, "569");
        // "569" becomes "56", and "78" completes "5678", matching the first entry, so it is saved.
        setPass.findViewById(R.id.txtCancel).performClick();
        enter(setPass, "78");
        assertEquals("5678", Ultis.getPassCode(setPass));
    }
}
