/*
 * Stand-in for the Heyzap SDK's banner: a plain placeholder bar that shows; load reports
 * onAdLoaded.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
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

    public void load(final String tag, final String network)
    {
        if (mListener != null)
        {
            mListener.onAdLoaded(this);
        }
    }

    public void destroy()
    {
        mListener = null;
    }
}
