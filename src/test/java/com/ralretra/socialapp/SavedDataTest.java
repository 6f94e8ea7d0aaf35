/*
 * Checks what Ultis stores, using an unstarted MainActivity only as a Context. It covers the
 * per-app visit list, the account list, and the passcode and switch settings with their defaults.
 * It also checks that the three Constains catalogue arrays line up by index.
 */
package com.ralretra.socialapp;

import android.app.Activity;

import com.ralretra.socialapp.activities.MainActivity;
import com.ralretra.socialapp.models.FreeApp;
import com.ralretra.socialapp.models.MyAccount;
import com.ralretra.socialapp.utils.Constains;
import com.ralretra.socialapp.utils.Ultis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SavedDataTest {
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).get();

    @Test
    public void visitsAreCountedPerApp() {
        // Before any visit the list is null rather than empty.
        assertNull(Ultis.getAllFreeApp(activity));
        FreeApp facebook = new FreeApp("Facebook", R.drawable.facebook_icon, 1, "https://facebook.com");
        // Facebook is counted once here and once more below through updateNumberOfVisits, giving
        // 2; both methods write the same list.
        Ultis.updateNumberOfVisitsInService(activity, facebook);
        Ultis.updateNumberOfVisits(activity, new FreeApp("Twitter", R.drawable.twitter_icon, 1, "https://twitter.com/"));
        Ultis.updateNumberOfVisits(activity, facebook);
        List<FreeApp> visits = Ultis.getAllFreeApp(activity);
        assertEquals(2, visits.size());
        assertEquals("Facebook", visits.get(0).getName());
        assertEquals(2, visits.get(0).getNumberOfVisits());
        assertEquals("https://facebook.com", visits.get(0).getLink());
        assertEquals(R.drawable.facebook_icon, visits.get(0).getIcon());
        assertEquals("Twitter", visits.get(1).getName());
        assertEquals(1, visits.get(1).getNumberOfVisits());
    }

    @Test
    public void accountsAreCreatedAndRemovedFirstThingInAProcess() {
        // Ultis.prefs is static, so it is set back to null before a first call to cover creating
        // and removing when nothing has set it yet.
        Ultis.prefs = null;
        Ultis.createAccount(activity, new MyAccount("Facebook", "an", "secret"));
        Ultis.createAccount(activity, new MyAccount("Facebook", "binh", "secret"));
        Ultis.prefs = null;
        // Both accounts share service and password, yet only "an" goes, so entries are told apart
        // by user name as well.
        Ultis.removeAccount(activity, new MyAccount("Facebook", "an", "secret"));
        List<MyAccount> accounts = Ultis.getAllMyAccount(activity);
        assertEquals(1, accounts.size());
        assertEquals("binh", accounts.get(0).getUserName());
    }

    @Test
    public void settingsReturnWhatWasStored() {
        // Defaults before any write: passcode "1234", notch state 1, first-run flag "ok".
        assertEquals("1234", Ultis.getPassCode(activity));
        assertEquals(1, Ultis.getStatusNotch(activity));
        assertEquals("ok", Ultis.getIsFirst(activity));
        Ultis.setPassCode(activity, "2580");
        Ultis.setStatusPassCode(activity, 1);
        Ultis.setStatusLockScreen(activity, 1);
        Ultis.setStatusNotch(activity, 0);
        Ultis.setIsFirst(activity, "no");
        assertEquals("2580", Ultis.getPassCode(activity));
        assertEquals(1, Ultis.getStatusPassCode(activity));
        assertEquals(1, Ultis.getStatusLockScreen(activity));
        assertEquals(0, Ultis.getStatusNotch(activity));
        assertEquals("no", Ultis.getIsFirst(activity));
    }

    @Test
    public void catalogueHasANameLinkAndIconForEachApp() {
        assertEquals(Constains.list_free_app_name.length, Constains.list_free_app_link.length);
        assertEquals(Constains.list_free_app_name.length, Constains.list_free_app_icon.length);
        // Index 2 picks Twitter's name, link and icon alike, since one index must refer to the
        // same app in every array.
        int twitter = 2;
        assertEquals("Twitter", Constains.list_free_app_name[twitter]);
        assertEquals("https://twitter.com/", Constains.list_free_app_link[twitter]);
        assertEquals(R.drawable.twitter_icon, (int) Constains.list_free_app_icon[twitter]);
    }
}
