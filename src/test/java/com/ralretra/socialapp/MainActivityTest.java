/*
 * Clicks MainActivity's two switches and checks the stored states and the service or screen each
 * click starts. controller.pause().resume() replays onResume so the switches are re-read from
 * storage.
 */
package com.ralretra.socialapp;

import android.content.Intent;
import android.widget.Switch;

import com.ralretra.socialapp.activities.MainActivity;
import com.ralretra.socialapp.lockscreen.CheckPassActivity;
import com.ralretra.socialapp.lockscreen.LockScreenService;
import com.ralretra.socialapp.lockscreen.SetPassActivity;
import com.ralretra.socialapp.utils.Ultis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void lockScreenSwitchTurnsTheServiceOnAndOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch swLockScreen = (Switch) activity.findViewById(R.id.swLockScreen);
        // performClick toggles the switch before the listener runs, so the listener sees it
        // checked and stores 1.
        swLockScreen.performClick();
        assertEquals(1, Ultis.getStatusLockScreen(activity));
        // Robolectric records the start intent only; the service itself is not created here.
        assertEquals(LockScreenService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        swLockScreen.performClick();
        assertEquals(0, Ultis.getStatusLockScreen(activity));
        assertEquals(LockScreenService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void passCodeSwitchOpensItsScreenAndShowsTheStoredState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Switch swPassCode = (Switch) activity.findViewById(R.id.swPassCode);
        swPassCode.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPassActivity.class.getName(), started.getComponent().getClassName());
        // SetPassActivity was only recorded, never run, so the passcode state is still 0 and
        // onResume unchecks the switch.
        controller.pause().resume();
        assertFalse(swPassCode.isChecked());

        // With 1 stored, onResume checks the switch, so the next click unchecks it and routes to
        // CheckPassActivity.
        Ultis.setStatusPassCode(activity, 1);
        controller.pause().resume();
        swPassCode.performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPassActivity.class.getName(), started.getComponent().getClassName());
    }
}
