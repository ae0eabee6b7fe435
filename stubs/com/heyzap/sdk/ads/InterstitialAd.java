/*
 * Stand-in for the Heyzap SDK's interstitial ads (see AdUnit).
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd
{
    private static final AdUnit UNIT = new AdUnit();

    public static void setOnStatusListener(final HeyzapAds.OnStatusListener listener)
    {
        UNIT.setListener(listener);
    }

    public static void fetch()
    {
        UNIT.fetch();
    }

    public static void display(final Activity activity)
    {
        // The activity is ignored, and nothing is drawn over it.
        UNIT.display();
    }

    public static boolean isAvailable()
    {
        return UNIT.isAvailable();
    }
}
