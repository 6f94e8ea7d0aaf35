/*
 * Gives the user two switches, one for the lock screen and one for the passcode. The lock-screen
 * switch stores its new state through Ultis and starts or stops LockScreenService. The passcode
 * switch stores nothing itself: turning it on opens SetPassActivity and turning it off opens
 * CheckPassActivity. onResume re-reads both stored states, so after those screens return each
 * switch shows what was saved, not what was tapped.
 */
package com.ralretra.socialapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;

import com.ralretra.socialapp.R;
import com.ralretra.socialapp.lockscreen.CheckPassActivity;
import com.ralretra.socialapp.lockscreen.LockScreenService;
import com.ralretra.socialapp.lockscreen.SetPassActivity;
import com.ralretra.socialapp.utils.Ultis;

public class MainActivity extends AppCompatActivity {
    Switch swLockScreen, swPassCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // addControls must run before addEvents, because the listeners are attached to the switch
        // fields it fills; reversed, addEvents would dereference null fields.
        addControls();
        addEvents();
    }

    private void addEvents() {
        swLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent lockServiceIntent = new Intent(MainActivity.this, LockScreenService.class);
                // The click has already toggled the switch, so isChecked gives the new state;
                // checked stores 1 and starts the service.
                if (swLockScreen.isChecked()) {
                    Ultis.setStatusLockScreen(MainActivity.this, 1);
                    startService(lockServiceIntent);
                } else {
                    Ultis.setStatusLockScreen(MainActivity.this, 0);
                    stopService(lockServiceIntent);
                }
            }
        });
        swPassCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch only routes here; whichever screen opens decides what gets stored,
                // and onResume then corrects the switch.
                if (swPassCode.isChecked()) {
                    startActivity(new Intent(MainActivity.this, SetPassActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, CheckPassActivity.class));
                }
            }
        });
    }

    private void addControls() {
        swLockScreen = (Switch) findViewById(R.id.swLockScreen);
        swPassCode = (Switch) findViewById(R.id.swPassCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a stored 1 counts as on; any other value leaves the switch unchecked.
        swLockScreen.setChecked(Ultis.getStatusLockScreen(this) == 1);
        swPassCode.setChecked(Ultis.getStatusPassCode(this) == 1);
    }
}
