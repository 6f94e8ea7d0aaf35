/*
 * Starts LockScreenService when this receiver gets a broadcast, but only if the "start_locked"
 * preference (default true) is set and Ultis reports lock-screen status 1.
 */
package com.ralretra.socialapp.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralretra.socialapp.utils.Ultis;

public class BootCompleteReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // start service
        SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean startLocked = appPrefs.getBoolean("start_locked", true);
        Intent lockServiceIntent = new Intent(context, LockScreenService.class);
        // The extra is always true here; the stored preference only decides, below, whether the
        // service starts at all.
        lockServiceIntent.putExtra("start_locked", true);
        if (startLocked && Ultis.getStatusLockScreen(context) == 1)
        {
            try
            {
                // Any exception from startService is caught and ignored, so a failed start leaves
                // no trace and the broadcast still completes.
                context.startService(lockServiceIntent);
            }
            catch (Exception ex)
            {

            }
        }
    }
}
