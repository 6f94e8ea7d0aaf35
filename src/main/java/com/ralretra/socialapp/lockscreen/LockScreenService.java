/*
 * Opens LockActivity in a new task each time the screen turns off, for as long as the service
 * lives. The screen-off receiver is registered in onCreate and unregistered in onDestroy, so
 * stopping the service ends the locking. A start intent carrying "start_locked" set to true also
 * opens LockActivity at once.
 */
package com.ralretra.socialapp.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service {
    BroadcastReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                startLockActivity();
            }
        };
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent, which this check
        // handles; without the extra, a start only keeps the receiver armed.
        if (intent != null && intent.getBooleanExtra("start_locked", false)) {
            startLockActivity();
        }
        return START_STICKY;
    }

    private void startLockActivity() {
        Intent lockIntent = new Intent(this, LockActivity.class);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK; without the flag, startActivity throws.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(lockIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }
}
