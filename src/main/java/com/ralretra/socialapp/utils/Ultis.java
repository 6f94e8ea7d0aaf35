/*
 * Keeps the app's state in the private "iphonexlauncher" SharedPreferences file. It holds a JSON
 * list of FreeApp visit counts under "number_visit" and a JSON list of MyAccount entries under
 * "myaccount". It also holds single values for the passcode, the passcode and lock screen status
 * flags, the notch flag and the first-run flag. The list methods parse the stored JSON with Gson,
 * change the list in memory and write the whole list back. The getters and setters share only
 * these key names, so each getter returns what its matching setter last wrote, or a fixed default.
 */
package com.ralretra.socialapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralretra.socialapp.models.FreeApp;
import com.ralretra.socialapp.models.MyAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Ultis {
    /**
     * These static fields are reassigned by every method that uses them, so they only ever hold
     * the instances from the most recent call.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Gson gson;

    /**
     * Takes a plain Context rather than an Activity but otherwise performs the same read,
     * increment and write as updateNumberOfVisits.
     */
    public static void updateNumberOfVisitsInService(Context context, FreeApp currentFreeApp) {
        //tang so lan truy cap
        prefs = context.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        editor = context.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds FreeApp
        // objects instead of generic maps.
        Type type = new TypeToken<List<FreeApp>>() {
        }.getType();
        List<FreeApp> free_app_visit = gson.fromJson(prefs.getString("number_visit", ""), type);
        // A null result means no list has been stored yet, so the first visit starts a new list
        // with a count of 1.
        if (free_app_visit == null) {
            free_app_visit = new ArrayList<>();
            free_app_visit.add(new FreeApp(currentFreeApp.getName(), currentFreeApp.getIcon(), 1, currentFreeApp.getLink()));
        } else {
            boolean isTonTai = false;
            // The loop does not stop at the first match, so every stored entry with the same name
            // is incremented. For example, with stored [A:3], a visit to A gives [A:4], and a
            // later visit to B gives [A:4, B:1].
            for (int i = 0; i < free_app_visit.size(); i++) {
                if (free_app_visit.get(i).getName().equals(currentFreeApp.getName())) {
                    free_app_visit.get(i).setNumberOfVisits(free_app_visit.get(i).getNumberOfVisits() + 1);
                    isTonTai = true;
                }
            }
            if (!isTonTai) {
                free_app_visit.add(new FreeApp(currentFreeApp.getName(), currentFreeApp.getIcon(), 1, currentFreeApp.getLink()));
            }
        }
        String jsonObjectStr = gson.toJson(free_app_visit);
        editor.putString("number_visit", jsonObjectStr);
        // commit writes synchronously, so a getAllFreeApp call made right after this already sees
        // the new count.
        editor.commit();
    }
    /**
     * Same logic as updateNumberOfVisitsInService, for callers that hold an Activity.
     */
    public static void updateNumberOfVisits(Activity ctx, FreeApp currentFreeApp) {
        //tang so lan truy cap
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        gson = new Gson();
        Type type = new TypeToken<List<FreeApp>>() {
        }.getType();
        List<FreeApp> free_app_visit = gson.fromJson(prefs.getString("number_visit", ""), type);
        if (free_app_visit == null) {
            free_app_visit = new ArrayList<>();
            free_app_visit.add(new FreeApp(currentFreeApp.getName(), currentFreeApp.getIcon(), 1, currentFreeApp.getLink()));
        } else {
            boolean isTonTai = false;
            for (int i = 0; i < free_app_visit.size(); i++) {
                if (free_app_visit.get(i).getName().equals(currentFreeApp.getName())) {
                    free_app_visit.get(i).setNumberOfVisits(free_app_visit.get(i).getNumberOfVisits() + 1);
                    isTonTai = true;
                }
            }
            if (!isTonTai) {
                free_app_visit.add(new FreeApp(currentFreeApp.getName(), currentFreeApp.getIcon(), 1, currentFreeApp.getLink()));
            }
        }
        String jsonObjectStr = gson.toJson(free_app_visit);
        editor.putString("number_visit", jsonObjectStr);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when no visits have been recorded yet, so callers must
     * check for null.
     */
    public static List<FreeApp> getAllFreeApp(Activity ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        gson = new Gson();
        Type type = new TypeToken<List<FreeApp>>() {
        }.getType();
        List<FreeApp> free_app_visit = gson.fromJson(prefs.getString("number_visit", ""), type);
        return free_app_visit;
    }

    /**
     * Like getAllFreeApp, this returns null when no account list has been stored.
     */
    public static List<MyAccount> getAllMyAccount(Activity ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        gson = new Gson();
        Type type = new TypeToken<List<MyAccount>>() {
        }.getType();
        List<MyAccount> myaccount = gson.fromJson(prefs.getString("myaccount", ""), type);
        return myaccount;
    }

    /**
     * Appends the account without checking for an existing equal entry, so adding the same account
     * twice stores it twice.
     */
    public static void createAccount(Activity ctx, MyAccount newAccount) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        gson = new Gson();
        Type type = new TypeToken<List<MyAccount>>() {
        }.getType();
        List<MyAccount> myaccount = gson.fromJson(prefs.getString("myaccount", ""), type);
        if (myaccount == null) {
            myaccount = new ArrayList<>();
        }
        myaccount.add(newAccount);
        String jsonObjectStr = gson.toJson(myaccount);
        editor.putString("myaccount", jsonObjectStr);
        editor.commit();
    }
    /**
     * Matches entries on service, user name and password together. Entries that differ in any one
     * of these are kept, and all exact matches are dropped. For example, removing (mail, bob, x)
     * from [(mail, bob, x), (mail, bob, y)] leaves [(mail, bob, y)]. When nothing is stored, an
     * empty JSON array is written.
     */
    public static void removeAccount(Activity ctx, MyAccount removeAccount) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        gson = new Gson();
        Type type = new TypeToken<List<MyAccount>>() {
        }.getType();
        List<MyAccount> myaccount = gson.fromJson(prefs.getString("myaccount", ""), type);
        if (myaccount == null) {
            myaccount = new ArrayList<>();
        }
        List<MyAccount> myaccount_new = new ArrayList<>();
        for(int i = 0; i < myaccount.size(); i++){
            // The fields are read from removeAccount, so it must have a non-null service, user
            // name and password.
            if(!(removeAccount.getService().equals(myaccount.get(i).getService()) && removeAccount.getUserName().equals(myaccount.get(i).getUserName())
            && removeAccount.getPassWord().equals(myaccount.get(i).getPassWord()))){
                myaccount_new.add(myaccount.get(i));
            }
        }
        String jsonObjectStr = gson.toJson(myaccount_new);
        editor.putString("myaccount", jsonObjectStr);
        editor.commit();
    }
    /**
     * Returns "1234" until setPassCode has stored a value.
     */
    public static String getPassCode(Context ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        return prefs.getString("passcode", "1234");
    }
    /**
     * apply saves in the background, unlike the list methods above, which use commit.
     */
    public static void setPassCode(Activity ctx, String newpasscode) {
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        editor.putString("passcode", newpasscode);
        editor.apply();
    }
    public static void setStatusPassCode(Activity ctx, int newStatus) {
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        editor.putInt("status_passcode", newStatus);
        editor.apply();
    }
    /**
     * Returns 0 when setStatusLockScreen has never been called.
     */
    public static int getStatusLockScreen(Context ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        return prefs.getInt("status_lockscreen", 0);
    }
    public static void setStatusLockScreen(Activity ctx, int newStatus) {
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        editor.putInt("status_lockscreen", newStatus);
        editor.apply();
    }
    /**
     * Returns 0 when setStatusPassCode has never been called.
     */
    public static int getStatusPassCode(Context ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        return prefs.getInt("status_passcode", 0);
    }
    /**
     * Defaults to 1, whereas the lock screen and passcode status flags default to 0.
     */
    public static int getStatusNotch(Context ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        return prefs.getInt("notch", 1);
    }
    public static void setStatusNotch(Activity ctx, int newStatus) {
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        editor.putInt("notch", newStatus);
        editor.apply();
    }
    /**
     * Returns "ok" until setIsFirst stores a different string.
     */
    public static String getIsFirst(Context ctx) {
        prefs = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE);
        return prefs.getString("isfirst", "ok");
    }
    public static void setIsFirst(Activity ctx, String newIsFirst) {
        editor = ctx.getSharedPreferences("iphonexlauncher", Context.MODE_PRIVATE).edit();
        editor.putString("isfirst", newIsFirst);
        editor.apply();
    }
}
