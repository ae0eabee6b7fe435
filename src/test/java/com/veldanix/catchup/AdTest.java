/*
 * Checks the ad facade through the native calls it records and the views it adds to the game's
 * content view. Full-screen ads must be fetched before they show. The banner is added once, slides
 * away on hide, and is then removed. Mediation opens a test screen, and expensive work can be
 * paused and resumed. The cross promotion shows over the game until it is closed.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.ad.Ad;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AdTest extends GameCase
{
    @Test
    public void fullScreenAdsRunTheirListenersOnceFetched()
    {
        // Showing an interstitial before any fetch reports nothing to the native side.
        Ad.setup("publisher");
        Ad.show(Ad.INTERSTITIAL);
        assertEquals(Collections.emptyList(), natives);

        Ad.fetch(Ad.INTERSTITIAL);
        Ad.fetch(Ad.INCENTIVIZED);
        assertTrue(Ad.available(Ad.INTERSTITIAL));
        assertTrue(Ad.available(Ad.INCENTIVIZED));
        Ad.show(Ad.INTERSTITIAL);
        Ad.show(Ad.INCENTIVIZED);
        // The order is compared exactly, so any change to the order in which Ad reports show,
        // hide, content and reward breaks this assertion.
        assertEquals(Arrays.asList("onShow", "onHide", "hideContent", "onShow", "hideContent", "onHide", "onHide", "onSuccess"), natives);
        // Showing consumes the fetched ad; it has to be fetched again before it is available.
        assertFalse(Ad.available(Ad.INTERSTITIAL));
        assertFalse(Ad.available(Ad.INCENTIVIZED));

        // These kinds count as available without a fetch, while the square cross promotion never
        // does.
        assertTrue(Ad.available(Ad.BANNER) && Ad.available(Ad.MEDIATION) && Ad.available(Ad.CROSS_PROMOTION_FULL));
        assertFalse(Ad.available(Ad.CROSS_PROMOTION_SQUARE));
    }

    @Test
    public void bannerLoadsAtTheBottomAndSlidesAwayOnHide()
    {
        Ad.show(Ad.BANNER);
        // A second show before the banner has loaded adds no second view: the engine view plus one
        // banner makes two children.
        Ad.show(Ad.BANNER);
        assertEquals(2, Application.mContentView.getChildCount());
        // Running the due main-looper tasks completes the banner load.
        idleFor(0);
        assertTrue(Ad.bannerLoaded);
        // Showing an already loaded banner still adds nothing.
        Ad.show(Ad.BANNER);
        assertEquals(2, Application.mContentView.getChildCount());
        final BannerAdView banner = (BannerAdView) Application.mContentView.getChildAt(1);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        Ad.hide(Ad.BANNER);
        // One second covers the whole slide. The banner ends 200 pixels down, is detached, and is
        // marked unloaded.
        idleFor(1000);
        assertEquals(200f, banner.getTranslationY(), 0f);
        assertEquals(1, Application.mContentView.getChildCount());
        assertFalse(Ad.bannerLoaded);
    }

    @Test
    public void mediationOpensTheTestScreenAndExpensiveWorkPauses()
    {
        Ad.show(Ad.MEDIATION);
        assertEquals(HeyzapAds.TEST_ACTIVITY, shadowOf(game).getNextStartedActivity().getAction());

        Ad.pauseExpensiveWork();
        assertTrue(HeyzapAds.expensiveWorkPaused);
        Ad.resumeExpensiveWork();
        assertFalse(HeyzapAds.expensiveWorkPaused);
    }

    @Test
    public void crossPromotionShowsOverTheGameUntilClosed()
    {
        Ad.show(Ad.CROSS_PROMOTION_FULL);
        // Showing the promotion also reports showContent to the native side.
        assertTrue(game.findViewById(R.id.content_view).isShown());
        assertEquals(Arrays.asList("showContent"), natives);

        game.findViewById(R.id.closeBtn).performClick();
        // Right after the click the overlay is still attached, because removal waits for the
        // fade-out.
        assertTrue(game.findViewById(R.id.content_view) != null);
        idleFor(1000);
        assertNull(game.findViewById(R.id.content_view));

        // hideContent is expected by the time ten seconds have passed since the close.
        idleFor(9000);
        assertEquals(Arrays.asList("showContent", "hideContent"), natives);
    }
}
