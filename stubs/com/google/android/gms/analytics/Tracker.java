/*
 * Stand-in for the analytics tracker: it keeps its own fields and adds them to every hit it sends.
 */
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mFields = new TreeMap<String, String>();

    Tracker(final GoogleAnalytics analytics, final String trackingId)
    {
        mAnalytics = analytics;
        set("&tid", trackingId);
    }

    public void set(final String key, final String value)
    {
        mFields.put(key, value);
    }

    public void setScreenName(final String screenName)
    {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(final boolean enabled)
    {
        set("&ate", enabled ? "1" : "0");
    }

    /**
     * Hits wait in GoogleAnalytics until dispatchLocalHits runs, whereas the library also
     * dispatches on a timer.
     */
    public void send(final Map<String, String> hit)
    {
        final Map<String, String> fields = new TreeMap<String, String>(mFields);
        fields.putAll(hit);
        mAnalytics.queue(fields);
    }
}
