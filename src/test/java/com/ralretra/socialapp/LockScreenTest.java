/*
 * Runs the lock-screen flow under Robolectric. It covers the service opening LockActivity on
 * screen off, boot starting the service only when the stored lock-screen state is on, and
 * LockActivity's clock, back key, swipe unlock and shortcuts. It also checks
 * VisitFreeAppActivity's web view. Broadcasts go through the real application and are delivered by
 * idling the main looper. Started activities and services are read back from shadow queues, and
 * each read removes one entry.
 */
package com.ralretra.socialapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralretra.socialapp.activities.MainActivity;
import com.ralretra.socialapp.activities.VisitFreeAppActivity;
import com.ralretra.socialapp.lockscreen.LockActivity;
import com.ralretra.socialapp.lockscreen.LockScreenService;
import com.ralretra.socialapp.models.FreeApp;
import com.ralretra.socialapp.utils.Ultis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    private void sendAndIdle(String action) {
        app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery; idling the main looper runs the receivers before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLockActivityStartedInNewTask() {
        // The returned intent is removed from the queue, so two calls check two separate starts;
        // with none started this is null and the next line throws.
        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screenOffOpensTheLockScreenWhileTheServiceRuns() {
        // The default start intent has no "start_locked" extra, so nothing opens until the screen
        // turns off.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        assertNull(shadowApp.getNextStartedActivity());
        sendAndIdle(Intent.ACTION_SCREEN_OFF);
        assertLockActivityStartedInNewTask();
        service.destroy();
        // The receiver was unregistered in onDestroy, so this second screen-off opens nothing.
        sendAndIdle(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void bootStartsTheServiceLockedWhenTheLockScreenIsOn() {
        // The activity is only built, not set up, and serves as the Context that Ultis stores the
        // lock-screen state through.
        Ultis.setStatusLockScreen(Robolectric.buildActivity(MainActivity.class).get(), 1);
        sendAndIdle(Intent.ACTION_BOOT_COMPLETED);
        Intent serviceIntent = shadowApp.getNextStartedService();
        assertEquals(LockScreenService.class.getName(), serviceIntent.getComponent().getClassName());
        // onStartCommand is called directly with the intent that boot sent, so its return value
        // can be checked; that intent must carry the extra that opens LockActivity at once.
        LockScreenService service = Robolectric.buildService(LockScreenService.class, serviceIntent).create().get();
        assertEquals(LockScreenService.START_STICKY, service.onStartCommand(serviceIntent, 0, 1));
        assertLockActivityStartedInNewTask();
    }

    @Test
    public void bootLeavesTheServiceAloneWhenTheLockScreenIsOff() {
        // Nothing was stored in this test, so the lock-screen state reads as off and boot starts
        // no service.
        sendAndIdle(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void lockScreenShowsTheTimeAndUnlocksBySwipingToTheFirstPage() {
        SimpleDateFormat clock = new SimpleDateFormat("EEE, d MMM yyyy HH:mm");
        // The time is formatted before and after setup, so the check still passes if the minute
        // changes while the activity starts.
        String before = clock.format(new Date());
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        LockActivity activity = controller.get();
        // The date and time views are joined with one space to match the single pattern above.
        String shown = ((TextView) activity.findViewById(R.id.txtDate)).getText() + " " + ((TextView) activity.findViewById(R.id.txtTime)).getText();
        assertTrue(shown.equals(before) || shown.equals(clock.format(new Date())));
        // The back key must leave the lock screen open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((ViewPager) activity.findViewById(R.id.vpLockScreen)).setCurrentItem(0);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // A zero next-task time means nothing is left queued a minute after destroy, so
        // LockActivity must stop its clock updates when it is destroyed.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private Intent tapShortcut(int id) {
        // Each tap gets a freshly built LockActivity because a tapped shortcut finishes the one it
        // is on.
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        activity.findViewById(id).performClick();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shortcutsOpenTheirAppAndCountVisits() {
        // The call and camera shortcuts start system actions rather than VisitFreeAppActivity.
        assertEquals(Intent.ACTION_DIAL, tapShortcut(R.id.imgCall).getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, tapShortcut(R.id.imgCam).getAction());
        int[] ids = {R.id.imgFb, R.id.imgMess, R.id.imgTw};
        String[] names = {"Facebook", "Messenger", "Twitter"};
        String[] links = {"https://facebook.com", "https://messenger.com", "https://twitter.com/"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = tapShortcut(ids[i]);
            assertEquals(VisitFreeAppActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("name"));
            assertEquals(links[i], intent.getStringExtra("link"));
        }
        // Taps so far: Facebook, Messenger and Twitter once each, then Facebook again. That gives
        // 3 entries with Facebook at 2, because the list keeps one entry per app, not one per tap.
        tapShortcut(R.id.imgFb);
        List<FreeApp> visits = Ultis.getAllFreeApp(Robolectric.buildActivity(MainActivity.class).get());
        assertEquals(3, visits.size());
        assertEquals("Facebook", visits.get(0).getName());
        assertEquals(2, visits.get(0).getNumberOfVisits());
    }

    @Test
    public void visitFreeAppLoadsTheLinkInsideTheApp() {
        Intent intent = new Intent(app, VisitFreeAppActivity.class).putExtra("name", "Twitter").putExtra("link", "https://twitter.com/");
        Activity activity = Robolectric.buildActivity(VisitFreeAppActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.wvFreeApp);
        assertEquals("Twitter", activity.getTitle().toString());
        assertEquals("https://twitter.com/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // false means the WebView loads the link itself instead of handing it to another app.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://twitter.com/home"));
    }
}
