/*
 * Wraps one Google Analytics tracker in static methods. setup builds the tracker from the given
 * key, turns on advertising ID collection and sets init. Until then every other call does nothing.
 * Each send method builds a hit, sends it through the tracker and then asks GoogleAnalytics to
 * dispatch queued local hits at once.
 */
package com.telnotro.android.cocos2d.library.analytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telnotro.android.cocos2d.library.Application;

public class Analytics {
    /**
     * Shared by every method; stays null until setup runs.
     */
    private static Tracker Track;
    private static boolean init = false;

    public static void setup(String key) {
        Track = GoogleAnalytics.getInstance(Application.sharedInstance()).newTracker(key);
        Track.enableAdvertisingIdCollection(true);
        init = true;
    }

    public static void user(final String id) {
        if(init) {
            // "&uid" is the user ID parameter, and setting it on the tracker attaches it to every
            // later hit from this tracker.
            Track.set("&uid", id);
        }
    }

    public static void sendScreen(final String screen) {
        if(init) {
            // The screen name is set on the tracker itself, so it also goes with later hits, not
            // only this screen view.
            Track.setScreenName(screen);
            Track.send(new HitBuilders.ScreenViewBuilder().build());
            GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
        }
    }

    public static void sendEvent(final String category, final String action, final String label, final int value) {
        if(init) {
            Track.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
            GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
        }
    }

    public static void sendSocial(final String network, final String action, final String target) {
        if(init) {
            Track.send(new HitBuilders.SocialBuilder().setNetwork(network).setAction(action).setTarget(target).build());
            GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
        }
    }

    public static void sendTransaction(final String id, final String product, final float price) {
        if(init) {
            // The float price is widened to double revenue, the product name goes into the
            // affiliation field, and tax, shipping and currency are fixed values.
            Track.send(new HitBuilders.TransactionBuilder()
                            .setTransactionId(id)
                            .setAffiliation(product)
                            .setRevenue(price)
                            .setTax(0.0)
                            .setShipping(0.0)
                            .setCurrencyCode("USD").build());

            GoogleAnalytics.getInstance(Application.sharedInstance()).dispatchLocalHits();
        }
    }
}
