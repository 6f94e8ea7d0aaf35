/*
 * Resolves the activity that answers MAIN with the LAUNCHER category in this package and builds it
 * through Robolectric with that same intent. It then walks the window's view tree depth first,
 * printing one line per text view or checkable button.
 */
package com.ralretra.socialapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as a phone's launcher does and prints its first screen: mvn -q test -Dtest=LaunchApp
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // get(0) takes the first match; a package with no launcher activity makes it throw
        // IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Naming the class makes the intent explicit while keeping its action and category, so the
        // activity gets what a launcher would send.
        launcher.setClassName(context, info.activityInfo.name);
        Class<? extends Activity> activityClass = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and makes the activity visible, so values set
        // in onResume are what gets printed.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // CompoundButton is checked first because it extends TextView; swapped, switches would
        // print their label without on or off.
        if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) view;
            System.out.println(button.getText() + ": " + (button.isChecked() ? "on" : "off"));
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
