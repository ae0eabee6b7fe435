/*
 * Stand-in for one of the Heyzap SDK's full screen formats: fetch makes an ad available, display
 * shows and hides the available one, or fails to show with none.
 */
package com.heyzap.sdk.ads;

final class AdUnit
{
    static final String TAG = "default";

    private HeyzapAds.OnStatusListener mListener;
    private boolean mAvailable = false;

    void setListener(final HeyzapAds.OnStatusListener listener)
    {
        mListener = listener;
    }

    boolean isAvailable()
    {
        return mAvailable;
    }

    void fetch()
    {
        mAvailable = true;
        if (mListener != null)
        {
            mListener.onAvailable(TAG);
        }
    }

    /**
     * @return whether an ad was shown.
     */
    boolean display()
    {
        final boolean shown = mAvailable;
        mAvailable = false;
        if (mListener != null)
        {
            if (shown)
            {
                // No ad screen opens and onHide follows onShow at once, whereas the SDK waits for
                // the user to close the ad.
                mListener.onShow(TAG);
                mListener.onHide(TAG);
            }
            else
            {
                mListener.onFailedToShow(TAG);
            }
        }
        return shown;
    }
}
