/*
 * Stand-in for Play services' connection result: a status code and, when the failure can be
 * resolved by the user, the intent that resolves it.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ConnectionResult
{
    public static final int SUCCESS = 0;

    private final int mStatusCode;
    private final PendingIntent mResolution;

    public ConnectionResult(final int statusCode, final PendingIntent resolution)
    {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public boolean hasResolution()
    {
        return mStatusCode != SUCCESS && mResolution != null;
    }

    public void startResolutionForResult(final Activity activity, final int requestCode) throws IntentSender.SendIntentException
    {
        if (hasResolution())
        {
            activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
