/*
 * Static wrapper that lets native game code drive an ad SDK, a cross-promotion screen and a bottom
 * banner. setup starts the SDK and registers listeners that pass show, hide, reward success and
 * reward failure on to the native callbacks. fetch, show and hide post their work to the UI thread
 * through the Application singleton, while available answers on the caller's thread. The only
 * state kept here is the banner: staticBanner holds the current view, and bannerLoaded decides
 * whether show builds a new view and whether hide acts. The banner listener sets bannerLoaded, and
 * the end of the hide animation clears it.
 */
package com.telnotro.android.cocos2d.library.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.veldanix.promotion.Promotion;
import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.ui.UI;

public class Ad
{
    /**
     * Ad types.
     */
    public static final int CROSS_PROMOTION_FULL = 1;
    /**
     * No case in fetch, show or hide handles this type, and available returns false for it.
     */
    public static final int CROSS_PROMOTION_SQUARE = 2;
    public static final int BANNER = 3;
    public static final int INTERSTITIAL = 4;
    public static final int INCENTIVIZED = 5;
    /**
     * For this type, show opens the SDK's test activity and available always reports true.
     */
    public static final int MEDIATION = 6;
    /**
     * Ad singleton instance.
     */
    public static Ad mInstance;

    /**
     * Current banner ad.
     */
    private static BannerAdView staticBanner ;

    /**
     * Whether the banner ad has been loaded and is shown.
     */
    public static boolean bannerLoaded = false;

    /**
     * Setup and start heyzap ads.
     *
     * @param id heyzap identifier.
     */
    public static void setup(final String id)
    {
        // Posting to the UI thread makes setup return at once, before the SDK has started.
        // Application.sharedInstance() must already be set, which happens when the activity is
        // constructed.
        Application.sharedInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Starts the SDK with the given identifier against the activity; the three
                // listeners below are registered right after, in the same UI-thread run.
                HeyzapAds.start(id, Application.sharedInstance(), 1);

                // Of the interstitial events, only show and hide are passed on; the others are
                // left empty.
                InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener()
                {
                    @Override
                    public void onShow(String tag)
                    {
                        Ad.onShow();
                    }

                    @Override
                    public void onClick(String tag)
                    {
                    }

                    @Override
                    public void onHide(String tag)
                    {
                        // Native code hears about the hide before UI.hideContent runs; the
                        // incentivized listener below does these two steps in the opposite order.
                        Ad.onHide();
                        UI.hideContent();
                    }

                    @Override
                    public void onFailedToShow(String tag)
                    {
                    }

                    @Override
                    public void onAvailable(String tag)
                    {
                    }

                    @Override
                    public void onFailedToFetch(String tag)
                    {
                    }

                    @Override
                    public void onAudioStarted()
                    {
                    }

                    @Override
                    public void onAudioFinished()
                    {
                    }
                });

                // Same forwarding as for interstitials, registered for the rewarded ad type.
                IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener()
                {
                    @Override
                    public void onShow(String tag)
                    {
                        Ad.onShow();
                    }

                    @Override
                    public void onClick(String tag)
                    {
                    }

                    @Override
                    public void onHide(String tag)
                    {
                        UI.hideContent();
                        Ad.onHide();
                    }

                    @Override
                    public void onFailedToShow(String tag)
                    {
                    }

                    @Override
                    public void onAvailable(String tag)
                    {
                    }

                    @Override
                    public void onFailedToFetch(String tag)
                    {
                    }

                    @Override
                    public void onAudioStarted()
                    {
                    }

                    @Override
                    public void onAudioFinished()
                    {
                    }
                });

                // Reward outcome: each result first reports a hide and then either success or
                // failure. Both this listener and the status listener above call the native
                // onHide.
                IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener()
                {
                    @Override
                    public void onComplete(String tag)
                    {
                        onHide();
                        onSuccess();
                    }

                    @Override
                    public void onIncomplete(String tag)
                    {
                        onHide();
                        onFail();
                    }
                });
            }
        });
    }

    /**
     * Fetch a specific type of ad.
     *
     * @param type type of the ad from boundaries.
     */
    public static void fetch(final int type)
    {
        // Only interstitial and incentivized ads are fetched, and every other type does nothing;
        // the fetch itself runs later on the UI thread.
        Application.sharedInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (type)
                {
                    case INTERSTITIAL:
                    {
                        InterstitialAd.fetch();
                        break;
                    }

                    case INCENTIVIZED:
                    {
                        IncentivizedAd.fetch();
                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Show a specific type of ad.
     *
     * @param type type of the ad from boundaries.
     */
    public static void show(final int type)
    {
        // Runs on the UI thread; types without a case, such as CROSS_PROMOTION_SQUARE, do nothing.
        Application.sharedInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (type)
                {
                    case MEDIATION:
                    {
                        HeyzapAds.startTestActivity(Application.sharedInstance());
                        break;
                    }

                    case CROSS_PROMOTION_FULL:
                    {
                        // The promotion is loaded and shown, then UI.showContent is called. A
                        // Handler on the UI thread's looper calls UI.hideContent 10000 ms later,
                        // with no check of whether the promotion is still on screen.
                        Promotion.loadAndShow(Application.sharedInstance());

                        UI.showContent();
                        new Handler().postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                UI.hideContent();
                            }
                        }, 10000);
                        break;
                    }

                    case INTERSTITIAL:
                    {
                        // Display is requested without checking readiness here; callers can check
                        // with available first.
                        InterstitialAd.display(Application.sharedInstance());
                        break;
                    }

                    case INCENTIVIZED:
                    {
                        IncentivizedAd.display(Application.sharedInstance());
                        break;
                    }

                    case BANNER:
                    {
                        // bannerLoaded becomes true only in onAdLoaded. Until a banner has loaded,
                        // each show call removes and destroys the earlier banner view and adds a
                        // new one.
                        if (!bannerLoaded)
                        {
                            if (staticBanner != null)
                            {
                                Application.mContentView.removeView(staticBanner);
                                staticBanner.destroy();
                            }
                            System.out.println("1111111111111");
                            System.out.println("admob");
                            // A new view is made on each call that reaches this point, with the
                            // smart banner size set for both networks it configures.
                            staticBanner = new BannerAdView(Application.sharedInstance());
                            HeyzapAds.BannerOptions bannerOptions = staticBanner.getBannerOptions();
                            bannerOptions.setFacebookBannerSize(HeyzapAds.CreativeSize.SMART_BANNER);
                            bannerOptions.setAdmobBannerSize(HeyzapAds.CreativeSize.SMART_BANNER);
                            staticBanner.setBannerListener(new HeyzapAds.BannerListener() {
                                @Override
                                public void onAdClicked(BannerAdView b) {
                                    System.out.println("onAdClicked");
                                }
                                @Override
                                public void onAdLoaded(BannerAdView b) {
                                    System.out.println("onAdLoaded");
                                    // Only a successful load sets the flag. After an error it
                                    // stays false, so the next show call replaces the view and
                                    // loads again.
                                    bannerLoaded = true;
                                }

                                @Override
                                public void onAdError(BannerAdView b, HeyzapAds.BannerError error) {
                                    System.out.println("ONADERROR");
                                }
                            });
                            // Full width, content height, pinned to the bottom of the shared
                            // content layout and added after the surface view that init placed
                            // there.
                            RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            Application.mContentView.addView(staticBanner, footerParams);
                            // The view is already in the layout when loading starts.
                            staticBanner.load("", "admob");
                        }
                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Hide a specific type of ad.
     *
     * @param type type of the ad from boundaries.
     */
    public static void hide(final int type)
    {
        // Runs on the UI thread; only the banner type can be hidden.
        Application.sharedInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (type)
                {
                    case BANNER:
                    {
                        // Only a loaded banner is hidden. It slides down 200 pixels and is removed
                        // and destroyed when the animation ends; bannerLoaded stays true during the
                        // slide, so a show call then does nothing.
                        if (bannerLoaded)
                        {
                            staticBanner.animate().translationY(200).setListener(new AnimatorListenerAdapter()
                            {
                                @Override
                                public void onAnimationEnd(final Animator animation)
                                {
                                    super.onAnimationEnd(animation);

                                    Application.mContentView.removeView(staticBanner);
                                    staticBanner.destroy();
                                    bannerLoaded = false;
                                }
                            });
                        }
                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Is there an advertising of the specific type in memory.
     *
     * @param type type to check availability.
     *
     * @return Value indicating whether there is an advertising in memory or not.
     */
    public static boolean available(final int type)
    {
        // Answered on the caller's thread. Banner, mediation and full cross-promotion always
        // report true without any check, and the two SDK ad types ask the SDK. Any other value,
        // CROSS_PROMOTION_SQUARE included, gives false.
        switch (type)
        {
            case BANNER:

            case MEDIATION:

            case CROSS_PROMOTION_FULL:
            {
                return true;
            }

            case INTERSTITIAL:
            {
                return InterstitialAd.isAvailable();
            }

            case INCENTIVIZED:
            {
                return IncentivizedAd.isAvailable();
            }

            default:
            {
                return false;
            }
        }
    }

    /**
     * Notifies on fail event.
     */
    private static native void onFail();

    /**
     * Notifies on hide event.
     */
    private static native void onHide();

    /**
     * Notifies on success event.
     */
    private static native void onSuccess();

    /**
     * Notifies on show event.
     */
    private static native void onShow();

    /**
     * Pause expensive work.
     */
    public static void pauseExpensiveWork()
    {
        // Called directly on the caller's thread, unlike fetch, show and hide.
        HeyzapAds.pauseExpensiveWork();
    }

    /**
     * Resume expensive work.
     */
    public static void resumeExpensiveWork()
    {
        // Like pauseExpensiveWork, this goes straight to the SDK without posting to the UI thread.
        HeyzapAds.resumeExpensiveWork();
    }
}
