/*
 * Stand-in for the Heyzap SDK's banner: a plain placeholder bar that shows; load reports
 * onAdLoaded on the main thread's next turn, unless the banner is destroyed first.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout
{
    private final HeyzapAds.BannerOptions mOptions = new HeyzapAds.BannerOptions();
    private HeyzapAds.BannerListener mListener;

    public BannerAdView(final Activity activity)
    {
        super(activity);
        setBackgroundColor(Color.rgb(40, 110, 200));
        setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
    }

    public HeyzapAds.BannerOptions getBannerOptions()
    {
        return mOptions;
    }

    public void setBannerListener(final HeyzapAds.BannerListener listener)
    {
        mListener = listener;
    }

    /**
     * The tag and network are ignored and onAdError is never called, whereas the SDK reports it
     * when a load fails.
     */
    public void load(final String tag, final String network)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mListener != null)
                {
                    mListener.onAdLoaded(BannerAdView.this);
                }
            }
        });
    }

    public void destroy()
    {
        mListener = null;
    }
}
