/*
 * Shows a full-screen promotion layout over whatever the activity already displays, fading it in.
 * Tapping its close button fades it out and detaches it from its parent, leaving the activity as
 * it was.
 */
package com.veldanix.promotion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telnotro.android.cocos2d.library.R;

/**
 * Cross promotion overlay, shown over the game by Ad.show(Ad.CROSS_PROMOTION_FULL).
 */
public class Promotion
{
    /**
     * Loads the promotion layout over the activity and fades it in. Its close button fades it out
     * and removes it.
     *
     * @param activity activity to show the promotion over.
     */
    public static void loadAndShow(final Activity activity)
    {
        // Inflated with no parent, so its layout params come from the addContentView call below.
        final View promotion = activity.getLayoutInflater().inflate(R.layout.promotion, null);

        promotion.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // One fade out: a second tap has nothing left to remove.
                view.setOnClickListener(null);

                // A fresh fade-out is loaded on every close. The listener is only needed for its
                // end callback, which removes the view.
                final Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out);
                fadeOut.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(final Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(final Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(final Animation animation)
                    {
                        // Removed after this frame, as a view may not leave its parent while it draws.
                        promotion.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                ((ViewGroup) promotion.getParent()).removeView(promotion);
                            }
                        });
                    }
                });
                // The animation runs on the whole overlay, not on the button that was tapped.
                promotion.startAnimation(fadeOut);
            }
        });

        // addContentView stacks the overlay above the existing content at full size, so it covers
        // the game without replacing its views.
        activity.addContentView(promotion, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The close button already responds during the fade-in.
        promotion.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
    }
}
