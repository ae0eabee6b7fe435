/*
 * Stand-in for the Heyzap SDK's incentivized ads (see AdUnit): an ad that was shown to its end
 * reports onComplete.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd
{
    private static final AdUnit UNIT = new AdUnit();
    private static HeyzapAds.OnIncentiveResultListener sResultListener;

    public static void setOnStatusListener(final HeyzapAds.OnStatusListener listener)
    {
        UNIT.setListener(listener);
    }

    public static void setOnIncentiveResultListener(final HeyzapAds.OnIncentiveResultListener listener)
    {
        sResultListener = listener;
    }

    public static void fetch()
    {
        UNIT.fetch();
    }

    public static void display(final Activity activity)
    {
        // onIncomplete is never called here, and every shown ad counts as watched to the end.
        if (UNIT.display() && sResultListener != null)
        {
            sResultListener.onComplete(AdUnit.TAG);
        }
    }

    public static boolean isAvailable()
    {
        return UNIT.isAvailable();
    }
}
