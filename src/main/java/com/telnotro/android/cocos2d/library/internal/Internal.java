/*
 * Holds app-wide lifecycle hooks and package lookups. onStart sets the public START flag, and both
 * onStart and onResume make the shared content view visible. The other hooks are empty. The two
 * lookups read this app's PackageInfo and fall back to a default when the lookup fails.
 */
package com.telnotro.android.cocos2d.library.internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.telnotro.android.cocos2d.library.Application;

public class Internal {
    /**
     * Set to true by onStart; nothing here sets it back to false.
     */
    public static boolean START = false;

    public static void onStart() {
        START = true;

        // setVisibility has to run on the UI thread, so it is posted there from whichever thread
        // calls onStart.
        Application.sharedInstance().runOnUiThread(new Runnable() {
            public void run() {
                Application.mContentView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void onStop() {

    }

    public static void onPause() {

    }

    public static void onReady() {

    }

    public static void onResume() {
        Application.sharedInstance().runOnUiThread(new Runnable() {
            public void run() {
                Application.mContentView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static final String getPackageName() {
        return Application.sharedInstance().getPackageName();
    }

    /**
     * Returns the versionName string, such as "1.2", not the integer code, or an empty string if
     * the package lookup throws.
     */
    public static String getVersionCode() {
        String _Result = "";
        try {
            PackageInfo _PackageInfo = Application.sharedInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
            _Result = _PackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return _Result;
    }

    /**
     * Returns the integer versionCode, or 0 if the package lookup throws.
     */
    public static int getBuildNumber() {
        int _Result = 0;
        try {
            PackageInfo _PackageInfo = Application.sharedInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
            _Result = _PackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return _Result;
    }
}
