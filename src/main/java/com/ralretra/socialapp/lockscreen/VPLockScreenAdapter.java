/*
 * Supplies a two-page pager for a lock screen. Page 0 is a passcode layout inflated with no
 * bindings here; page 1 shows a live clock and date, a native ad and shortcut icons. For page 1,
 * instantiateItem binds views into adapter fields and then attaches listeners, so those fields
 * refer to the most recently created page-1 view. Every shortcut starts another activity in a new
 * task and then finishes the host Activity given to the constructor. A Runnable on the adapter's
 * Handler keeps the clock current by reposting itself every minute.
 */
package com.ralretra.socialapp.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralretra.socialapp.R;
import com.ralretra.socialapp.activities.VisitFreeAppActivity;
import com.ralretra.socialapp.models.FreeApp;
import com.ralretra.socialapp.utils.Ultis;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VPLockScreenAdapter extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Activity context;
    TextView txtTime, txtDate;
    ImageView imgFb, imgMess, imgTw, imgCall, imgCam;
    Runnable runnableCode;
    /**
     * Bound to the looper of the thread that builds the adapter; the clock runnable updates views,
     * so that must be the main thread.
     */
    Handler handler = new Handler();
    /**
     * Both formats use the default locale; the time format is 24-hour, with zero-padded hours and
     * minutes.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    RelativeLayout lock;
    private AlertDialog builder;
    private static String LOG_TAG = "Social app";
    NativeExpressAdView mAdView;
    VideoController mVideoController;
    /**
     * Kept as an Activity, not a plain Context, so each shortcut handler can finish it after
     * launching its target.
     */
    public VPLockScreenAdapter(Activity context) {
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case 0:
                view = layoutInflater.inflate(R.layout.fragment_pass_code, container, false);
                break;
            case 1:
                view = layoutInflater.inflate(R.layout.fragment_notification, container, false);
                // Controls are bound before events because addEventsLock sets listeners on the
                // image fields that addControlsLock fills.
                addControlsLock(view);
                addEventsLock();
                break;
        }
        container.addView(view);
        return view;
    }

    private void addControlsLock(View view) {
        txtTime = (TextView) view.findViewById(R.id.txtTime);
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        imgFb = (ImageView) view.findViewById(R.id.imgFb);
        imgMess = (ImageView) view.findViewById(R.id.imgMess);
        imgTw = (ImageView) view.findViewById(R.id.imgTw);
        imgCall = (ImageView) view.findViewById(R.id.imgCall);
        imgCam = (ImageView) view.findViewById(R.id.imgCam);
        lock = (RelativeLayout) view.findViewById(R.id.lock);
        mAdView = (NativeExpressAdView) view.findViewById(R.id.adView);
        // Video creatives in the native ad start with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        mAdView.setVideoOptions(videoOptions);

        mVideoController = mAdView.getVideoController();

        // Video callback and ad listener only log; they do not change what is shown.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(LOG_TAG, "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mVideoController.hasVideoContent()) {
                    Log.d(LOG_TAG, "Received an ad that contains a video asset.");
                } else {
                    Log.d(LOG_TAG, "Received an ad that does not contain a video asset.");
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Refresh the clock every minute
        runnableCode = new Runnable() {
            @Override
            public void run() {
                txtTime.setText(timeFormat.format(new Date(System.currentTimeMillis())));
                txtDate.setText(dateFormat.format(new Date(System.currentTimeMillis())));
                // Reposting from inside run keeps the minute cycle going. handler.post below makes
                // the first run happen at once, so the labels are filled as soon as the page is
                // built.
                handler.postDelayed(runnableCode, 60000);
            }
        };
        handler.post(runnableCode);
    }

    private void addEventsLock() {
        imgCall.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"MissingPermission", "WrongConstant"})
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer without placing a call. The lock screen activity is
                // then finished so the dialer is left in front.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(callIntent);
                context.finish();
            }
        });

        imgCam.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Opens a camera app to capture a photo, passing no output location, then finishes
                // the lock screen.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                context.startActivity(intent);
                context.finish();
            }
        });
        imgFb.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Each site shortcut records a visit through Ultis, using a FreeApp built from the
                // same name and link. It then opens VisitFreeAppActivity with "link" and "name"
                // extras and finishes the host.
                Intent intent = new Intent(context, VisitFreeAppActivity.class);
                intent.putExtra("link","https://facebook.com");
                intent.putExtra("name","Facebook");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Ultis.updateNumberOfVisitsInService(context,new FreeApp("Facebook",R.drawable.facebook_icon,1,"https://facebook.com"));
                context.startActivity(intent);
                context.finish();
            }
        });
        imgMess.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Ultis.updateNumberOfVisitsInService(context,new FreeApp("Messenger",R.drawable.messenger_icon,1,"https://messenger.com"));
                Intent intent = new Intent(context, VisitFreeAppActivity.class);
                intent.putExtra("link","https://messenger.com");
                intent.putExtra("name","Messenger");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                context.finish();
            }
        });
        imgTw.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                Ultis.updateNumberOfVisitsInService(context,new FreeApp("Twitter",R.drawable.twitter_icon,1,"https://twitter.com/"));
                Intent intent = new Intent(context, VisitFreeAppActivity.class);
                intent.putExtra("link","https://twitter.com/");
                intent.putExtra("name","Twitter");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                context.finish();
            }
        });
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
