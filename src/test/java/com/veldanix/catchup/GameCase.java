/*
 * Base for the game's Robolectric tests. It launches Game through its full start-up before each
 * test. The game's native static methods in Application, Ad, Purchase and UI are replaced by
 * shadows that append a name to one shared list, so tests can assert which calls reached the
 * native side and in what order. It also offers a helper that advances the main looper's clock.
 */
package com.veldanix.catchup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.ad.Ad;
import com.telnotro.android.cocos2d.library.purchase.Purchase;
import com.telnotro.android.cocos2d.library.ui.UI;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Launches Game as the manifest does, and records what the Java layer tells the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameCase.NativeApplication.class, GameCase.NativeAd.class, GameCase.NativePurchase.class, GameCase.NativeUI.class})
public abstract class GameCase
{
    /** Calls to the native side, in order. */
    static final List<String> natives = new ArrayList<String>();

    // Kept so tests can drive later lifecycle steps such as pause, stop and destroy.
    ActivityController<Game> controller;
    Game game;

    @Before
    public void launch()
    {
        // setup runs create, start, post-create, resume and visible. Window focus is then given,
        // as it would be once the window is shown.
        controller = Robolectric.buildActivity(Game.class).setup().windowFocusChanged(true);
        game = controller.get();
        // The list is static and shared by every test, so it is cleared after launch. Each test
        // then sees only its own calls, without the ones made during start-up.
        natives.clear();
    }

    static void idleFor(final long millis)
    {
        // Advances the main looper's clock by the given time and runs every task due within it.
        // With 0, only tasks already due are run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Implements(Application.class)
    public static class NativeApplication extends ShadowActivity
    {
        @Implementation
        protected static void onApplicationPause()
        {
            natives.add("pause");
        }

        @Implementation
        protected static void onApplicationResume()
        {
            natives.add("resume");
        }
    }

    // Each @Implementation replaces a native static method, so no native library has to be loaded.
    @Implements(Ad.class)
    public static class NativeAd
    {
        @Implementation
        protected static void onShow()
        {
            natives.add("onShow");
        }

        @Implementation
        protected static void onHide()
        {
            natives.add("onHide");
        }

        @Implementation
        protected static void onSuccess()
        {
            natives.add("onSuccess");
        }

        @Implementation
        protected static void onFail()
        {
            natives.add("onFail");
        }
    }

    @Implements(Purchase.class)
    public static class NativePurchase
    {
        /**
         * The product id is recorded as well, so tests can check which purchase succeeded.
         */
        @Implementation
        protected static void onSuccess(final String id)
        {
            natives.add("bought " + id);
        }

        @Implementation
        protected static void onFail()
        {
            natives.add("purchase failed");
        }
    }

    @Implements(UI.class)
    public static class NativeUI
    {
        @Implementation
        protected static void showContent()
        {
            natives.add("showContent");
        }

        @Implementation
        protected static void hideContent()
        {
            natives.add("hideContent");
        }
    }
}
