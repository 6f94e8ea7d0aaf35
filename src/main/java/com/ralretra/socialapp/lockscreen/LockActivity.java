package com.ralretra.socialapp.lockscreen;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.ralretra.socialapp.R;

/**
 * Full-screen lock page shown over the keyguard. It opens on page 1, and swiping to page 0 closes
 * it.
 */
public class LockActivity extends AppCompatActivity {
    ViewPager vpLockScreen;
    VPLockScreenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window flags are set before super.onCreate and setContentView so they apply when
        // the window is first shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // used the getWindow() to get the window of the current screen
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen);
        hideSystemUI();
        addControls();
        addEvents();
    }

    private void addEvents() {
        vpLockScreen.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching page 0 is the only way this activity closes itself; Back does nothing.
                if (position == 0) {
                    finish();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addControls() {
        vpLockScreen = (ViewPager) findViewById(R.id.vpLockScreen);
        adapter = new VPLockScreenAdapter(this);
        vpLockScreen.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side alive, so neighbouring pages are not
        // rebuilt while swiping.
        vpLockScreen.setOffscreenPageLimit(2);
        // Starting on page 1 leaves page 0 to the left as the unlock swipe target.
        vpLockScreen.setCurrentItem(1);
    }

    private void hideSystemUI() {
        // IMMERSIVE_STICKY exists only from KitKat. Older devices get the same flags without it,
        // so a touch brings the bars back and they stay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Back is swallowed so the lock cannot be left without the swipe.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending posts of the adapter's runnable so it does not run after this activity
        // is gone.
        adapter.handler.removeCallbacks(adapter.runnableCode);
    }
}
