/*
 * Runs Game through a whole life by hand, outside the assertion tests, and prints what the content
 * view holds after launch and after the engine starts. The last line shows whether the activity
 * ended destroyed.
 */
package com.veldanix.catchup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.internal.Internal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the phone's part for Game under Robolectric, and prints what its screen holds.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
    @Test
    public void start()
    {
        // Each lifecycle step is called explicitly instead of through setup, ending with window
        // focus as on a device.
        final ActivityController<Game> controller = Robolectric.buildActivity(Game.class).create().start().resume().visible().windowFocusChanged(true);
        final Game game = controller.get();
        print("launched", game);

        // The native side calls this once the engine runs.
        Internal.onStart();
        // idle runs every queued main-looper task, including the reveal posted by onStart.
        shadowOf(Looper.getMainLooper()).idle();
        print("engine started", game);

        // Pause comes before stop and destroy, in the order a device uses.
        controller.pause().stop().destroy();
        System.out.println("paused, stopped, destroyed: " + game.isDestroyed());
    }

    private static void print(final String when, final Game game)
    {
        final ViewGroup content = Application.mContentView;
        final StringBuilder children = new StringBuilder();
        // Lists the simple class name of each child of the content view, each after a space, for
        // example " Cocos2dxGLSurfaceView".
        for (int i = 0; i < content.getChildCount(); i++)
        {
            children.append(' ').append(content.getChildAt(i).getClass().getSimpleName());
        }
        System.out.println(when + ": " + game.getTitle() + ", content view " + (content.isShown() ? "shown" : "not shown")
                + ", children:" + children + ", system UI flags " + game.getWindow().getDecorView().getSystemUiVisibility());
    }
}
