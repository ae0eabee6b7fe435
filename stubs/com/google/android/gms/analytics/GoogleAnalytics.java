/*
 * Stand-in for the analytics library, a small working replacement for its server: trackers queue
 * their hits here, and dispatchLocalHits writes each queued hit to the log and empties the queue.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics
{
    public static final String TAG = "GoogleAnalytics";

    private static GoogleAnalytics sInstance;

    private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();

    /**
     * The context is ignored in this stub, unlike the library, which needs it to set up analytics.
     */
    public static synchronized GoogleAnalytics getInstance(final Context context)
    {
        if (sInstance == null)
        {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    public Tracker newTracker(final String trackingId)
    {
        return new Tracker(this, trackingId);
    }

    synchronized void queue(final Map<String, String> hit)
    {
        mHits.add(hit);
    }

    public synchronized void dispatchLocalHits()
    {
        for (final Map<String, String> hit : mHits)
        {
            Log.i(TAG, hit.toString());
        }
        mHits.clear();
    }
}
