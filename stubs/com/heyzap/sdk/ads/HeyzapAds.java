/*
 * Stand-in for the Heyzap ad SDK: no ad network is reached. It holds the SDK's listener
 * interfaces and banner options, and opens an intent for the SDK's test screen.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;

public class HeyzapAds
{
    public static final String TEST_ACTIVITY = "com.heyzap.sdk.ads.TEST";

    public static boolean expensiveWorkPaused = false;

    public interface OnStatusListener
    {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public interface OnIncentiveResultListener
    {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public interface BannerListener
    {
        void onAdClicked(BannerAdView banner);

        void onAdLoaded(BannerAdView banner);

        void onAdError(BannerAdView banner, BannerError error);
    }

    public enum CreativeSize
    {
        SMART_BANNER
    }

    public static class BannerError
    {
    }

    public static class BannerOptions
    {
        CreativeSize facebookSize;
        CreativeSize admobSize;

        public void setFacebookBannerSize(final CreativeSize size)
        {
            facebookSize = size;
        }

        public void setAdmobBannerSize(final CreativeSize size)
        {
            admobSize = size;
        }
    }

    /**
     * Does nothing in this stub, whereas the SDK needs this call with the publisher ID before it
     * can fetch or show any ad.
     */
    public static void start(final String publisherId, final Activity activity, final int flags)
    {
    }

    public static void startTestActivity(final Activity activity)
    {
        activity.startActivity(new Intent(TEST_ACTIVITY));
    }

    public static void pauseExpensiveWork()
    {
        expensiveWorkPaused = true;
    }

    public static void resumeExpensiveWork()
    {
        expensiveWorkPaused = false;
    }
}
