/*
 * Collects a four-digit passcode twice from an on-screen ten-key pad and, when the two entries
 * match, stores it through Ultis and closes. Each key tap in onClick appends one digit to pass
 * until pass holds four digits, then appends to pass1. It then redraws the progress dots p1–p4
 * from whichever entry is being typed. The cancel label also acts as a delete key that trims the
 * entry being typed. Runnables posted 500 ms after a fourth digit either switch to the confirm
 * prompt or compare the two entries, so they read pass and pass1 as they are when they run, not
 * when they were posted.
 */
package com.ralretra.socialapp.lockscreen;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralretra.socialapp.R;
import com.ralretra.socialapp.utils.AssistantApp;
import com.ralretra.socialapp.utils.Ultis;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SetPassActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtCancel,txtTitle;
    /**
     * pass holds the first entry and pass1 the confirming one, and both start empty; digit is the
     * key most recently tapped, set by onClick just before it is appended.
     */
    String pass="",pass1="",digit;
    public SharedPreferences prefs;
    private AdView mAdView;
    /**
     * p1–p4 are the progress dots, filled left to right; n0–n9 are the keys, each handled by
     * onClick through addControls.
     */
    RelativeLayout p1, p2, p3, p4, n1, n2, n3, n4, n5, n6, n7, n8, n9, n0,lyLock;

    /**
     * Row shaken when the two entries differ.
     */
    LinearLayout lydi;
    /**
     * Fetched only when the entries differ, just before vibrating.
     */
    Vibrator vi ;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        addControls();
        addEvents();
    }

    /**
     * Wires only the cancel/delete label; the digit keys get their listener in addControls.
     */
    private void addEvents() {
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the passcode is entered again, delete edits that second entry
                String code = pass1.length() > 0 ? pass1 : pass;
                // Nothing typed in either entry, so the label still reads cancel: leave the screen
                // without saving anything.
                if (code.length()==0){
                    finish();
                }else if (code.length()==1){
                    txtCancel.setText(getResources().getString(R.string.cancel));
                    p1.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);

                    code= "";
                }else if (code.length()==2){
                    p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    code = code.substring(0, 1);
                }else if (code.length()==3) {
                    p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p2.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    code = code.substring(0, 2);
                }else if (code.length()==4) {
                    p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p2.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p3.setBackgroundResource(R.drawable.border_cycle_lock_number);
                    p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    code = code.substring(0, 3);
                }
                // Writes the trimmed value back to the entry it came from, picked by the same test
                // that chose code.
                if (pass1.length() > 0) {
                    pass1 = code;
                } else {
                    pass = code;
                }

            }
        });
    }

    /**
     * Binds the views and wires each key to onClick. Then shows the app-wide interstitial, but
     * only if it has already loaded, and requests a banner ad.
     */
    private void addControls() {
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        p1 = (RelativeLayout) findViewById(R.id.p1);
        p2 = (RelativeLayout) findViewById(R.id.p2);
        p3 = (RelativeLayout) findViewById(R.id.p3);
        p4 = (RelativeLayout) findViewById(R.id.p4);
        n1 = (RelativeLayout) findViewById(R.id.n1);
        n2 = (RelativeLayout) findViewById(R.id.n2);
        n3 = (RelativeLayout) findViewById(R.id.n3);
        n4 = (RelativeLayout) findViewById(R.id.n4);
        n5 = (RelativeLayout) findViewById(R.id.n5);
        n6 = (RelativeLayout) findViewById(R.id.n6);
        n7 = (RelativeLayout) findViewById(R.id.n7);
        n8 = (RelativeLayout) findViewById(R.id.n8);
        n9 = (RelativeLayout) findViewById(R.id.n9);
        n0 = (RelativeLayout) findViewById(R.id.n0);
        lydi =  (LinearLayout) findViewById(R.id.lydi);

        n1.setOnClickListener(this);
        n2.setOnClickListener(this);
        n3.setOnClickListener(this);
        n4.setOnClickListener(this);
        n5.setOnClickListener(this);
        n6.setOnClickListener(this);
        n7.setOnClickListener(this);
        n8.setOnClickListener(this);
        n9.setOnClickListener(this);
        n0.setOnClickListener(this);
        // Ads
        if (AssistantApp.getInterstitialAd().isLoaded()) {
            AssistantApp.getInterstitialAd().show();
        }
        // Banner is paused, resumed and destroyed with the activity in the lifecycle methods
        // below.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


    @Override
    public void onClick(View v) {
        // Each case records its digit and lights its key, then posts a 200 ms delayed reset to the
        // empty drawable, giving a brief flash per tap.
        switch (v.getId()) {
            case R.id.n1:
                digit = "1";
                n1.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n1.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n2:
                digit = "2";
                n2.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n3:
                digit = "3";
                n3.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n4:
                digit = "4";
                n4.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n5:
                digit = "5";
                n5.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n5.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n6:
                digit = "6";
                n6.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n6.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n7:
                digit = "7";
                n7.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n7.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n8:
                digit = "8";
                n8.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n8.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n9:
                digit = "9";
                n9.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n9.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
            case R.id.n0:
                digit = "0";
                n0.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        n0.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                    }
                }, 200);
                break;
        }
        // First four digits go to pass and any later ones to pass1, so pass never exceeds four.
        // pass1 can grow past four if keys are tapped before the 500 ms comparison runs; the
        // comparison trims it back.
        if (pass.length()<4){
            pass = pass + digit;
        }else {
            pass1 = pass1 + digit;
        }
        // Any typed digit turns the cancel label into delete; it returns to cancel only where an
        // entry is emptied.
        if (pass.length()>0 || pass1.length()>0){
            txtCancel.setText(getResources().getString(R.string.delete));
        }
        // Both branches fill p4 at once, so the fourth dot is visible for the 500 ms before the
        // delayed step runs.
        if (pass.length()>=4 || pass1.length()>=4){
            // First entry just completed and no confirming digit yet: after 500 ms, show the
            // re-enter prompt.
            if (pass.length()>=4 && pass1.length()==0) {
                p4.setBackgroundResource(R.drawable.border_cycle_lock_number);
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void run() {
                        txtTitle.setText(getResources().getString(R.string.enterthepass));
                        if (pass1.length() > 0) {
                            // the second entry has begun: keep its digits
                            return;
                        }
                        // No confirming digit was typed during the delay, so the dots clear and
                        // the confirming entry starts from empty.
                        p1.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                        p2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                        p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                        p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                        pass1= "";
                        txtCancel.setText(getResources().getString(R.string.cancel));
                    }
                }, 500);
            } else if (pass.length() >= 4 && pass1.length() >= 4) {
                p4.setBackgroundResource(R.drawable.border_cycle_lock_number);

                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void run() {
                        // Cuts off extra digits typed during the delay, e.g. pass1 "12345" becomes
                        // "1234" before the comparison.
                        if (pass.length()>4){
                            pass = pass.substring(0,4);
                        }
                        if (pass1.length()>4){
                            pass1 = pass1.substring(0,4);
                        }
                        if (pass.equals(pass1)) {
                            // On a match, a status of 1 and the four-digit code are saved through
                            // Ultis, then the screen closes.
                            Ultis.setStatusPassCode(SetPassActivity.this,1);
                            Ultis.setPassCode(SetPassActivity.this, pass);
                            finish();
                        }else{
                            // On a mismatch, buzz, shake the dot row and clear only pass1. pass
                            // keeps the first entry, so the user retypes just the confirming code.
                            vi = (Vibrator) getSystemService(VIBRATOR_SERVICE);

                            //Vibrate for 200 milliseconds
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // VibrationEffect needs API 26; older releases take the
                                // vibrate(long) overload with the same 200 ms.
                                vi.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vi.vibrate(200);
                            }
                            // Plays the shake animation resource on lydi as the visible mismatch
                            // signal.
                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                            lydi.startAnimation(animation);
                            p1.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                            p2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                            p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                            p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
                            pass1= "";
                            txtCancel.setText(getResources().getString(R.string.cancel));
                        }
                    }
                }, 500);

            }
        }
        // Redraws the dots for a partial entry of one to three digits. While pass1 holds one to
        // three digits, pass is four and fails these tests, so at most one test matches. A
        // complete four-digit entry matches none of them and keeps the dots set above.
        if (pass.length()==1 || pass1.length()==1){
            p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p2.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
            p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
            p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
        }
        if (pass.length()==2 || pass1.length()==2){
            p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p2.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p3.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
            p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
        }
        if (pass.length()==3 || pass1.length()==3){
            p1.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p2.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p3.setBackgroundResource(R.drawable.border_cycle_lock_number);
            p4.setBackgroundResource(R.drawable.border_cycle_lock_number_empty);
        }
    }

    /**
     * Back leaves without saving; nothing typed is stored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Resumes the banner with the activity; the null check covers a banner that was never bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView!=null) {
            mAdView.resume();
        }
    }

    /**
     * Pauses banner activity while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView!=null) {
            mAdView.pause();
        }
    }

    /**
     * Releases the banner when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView!=null) {
            mAdView.destroy();
        }
    }
}
