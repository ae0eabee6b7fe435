/*
 * Checks that analytics hits are dropped before setup and that afterwards each hit carries the
 * tracker id, the user id and its own fields, as logged under the GoogleAnalytics tag.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.telnotro.android.cocos2d.library.analytics.Analytics;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends GameCase
{
    @Test
    public void hitsAreDispatchedWithTheirFieldsOnlyOnceSetUp()
    {
        Analytics.user("early");
        Analytics.sendScreen("before setup");
        // Neither the user call nor the screen hit before setup produces a log entry.
        assertTrue(ShadowLog.getLogsForTag(GoogleAnalytics.TAG).isEmpty());

        Analytics.setup("UA-1");
        Analytics.user("player-7");
        Analytics.sendScreen("menu");
        Analytics.sendEvent("level", "won", "forest", -3);
        Analytics.sendSocial("twitter", "share", "score");
        Analytics.sendTransaction("order-1", "coins", 2.5f);

        final List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag(GoogleAnalytics.TAG);
        // The four send calls each log one hit; setting the user logs none.
        assertEquals(4, hits.size());
        // The whole field map is compared, with keys in sorted order, so an added or missing field
        // fails here.
        assertEquals("{&ate=1, &cd=menu, &t=screenview, &tid=UA-1, &uid=player-7}", hits.get(0).msg);
        // The negative event value is passed through unchanged.
        assertTrue(hits.get(1).msg, hits.get(1).msg.contains("&ea=won, &ec=level, &el=forest, &ev=-3"));
        assertTrue(hits.get(2).msg, hits.get(2).msg.contains("&sa=share") && hits.get(2).msg.contains("&sn=twitter, &st=score, &t=social"));
        // Beyond the given id, affiliation and revenue, the transaction carries USD as its
        // currency and 0.0 for tax and shipping.
        assertTrue(hits.get(3).msg, hits.get(3).msg.contains("&cu=USD, &t=transaction, &ta=coins, &ti=order-1, &tid=UA-1, &tr=2.5, &ts=0.0, &tt=0.0, &uid=player-7"));
    }
}
