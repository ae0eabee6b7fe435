/*
 * Checks how Game starts and forwards lifecycle events and activity results, and where it gets its
 * identity. At launch the content view holds only the engine's surface view and stays hidden until
 * the engine reports that it has started. Products, names, ids and versions come from the manifest
 * and resources.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.internal.Internal;
import com.telnotro.android.cocos2d.library.purchase.Product;
import com.telnotro.android.cocos2d.library.services.Services;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class GameTest extends GameCase
{
    @Test
    public void launchShowsTheEngineViewOnceTheEngineStarts()
    {
        // The manifest's launcher activity is Game.
        assertEquals(Game.class.getName(), game.getPackageManager().getLaunchIntentForPackage(game.getPackageName()).getComponent().getClassName());
        assertSame(game, Application.sharedInstance());
        // Before the engine starts, the content view holds just the surface view and is invisible.
        assertEquals(1, Application.mContentView.getChildCount());
        final Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) Application.mContentView.getChildAt(0);
        assertSame(Application.mSurfaceView, view);
        assertTrue(view.getCocos2dxRenderer() != null);
        assertEquals(View.INVISIBLE, Application.mContentView.getVisibility());
        // The decor view must carry this exact system UI flag value once launched.
        assertEquals(5894, game.getWindow().getDecorView().getSystemUiVisibility());

        // onStart only posts the reveal; running the due tasks makes the content view shown.
        Internal.onStart();
        idleFor(0);
        assertTrue(Application.mContentView.isShown());
    }

    @Test
    public void lifecycleAndResultsAreForwarded()
    {
        // With START set, resuming reports hideContent after resume, as the expected list shows.
        Internal.START = true;
        controller.pause().resume();
        assertEquals(Arrays.asList("pause", "resume", "hideContent"), natives);

        Services.helper.status = false;
        // This request code leads to a services connection once its posted work runs.
        shadowOf(game).callOnActivityResult(9002, Activity.RESULT_OK, null);
        idleFor(0);
        assertTrue(Services.status());

        natives.clear();
        // Request 9004 reports hideContent, a cancelled request 1001 reports a failed purchase,
        // and an unknown code 1234 reports nothing.
        shadowOf(game).callOnActivityResult(9004, Activity.RESULT_OK, null);
        shadowOf(game).callOnActivityResult(1001, Activity.RESULT_CANCELED, null);
        shadowOf(game).callOnActivityResult(1234, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("hideContent", "purchase failed"), natives);

        controller.stop().destroy();
        assertTrue(game.isDestroyed());
    }

    @Test
    public void identityComesFromTheManifestAndResources() throws Exception
    {
        final List<Product> products = game.getProducts();
        // Twelve products are read, in resource order, from the first id to the last.
        assertEquals(12, products.size());
        assertEquals("com.veldanix.catchup.remove.ad", products.get(0).id);
        assertEquals("com.veldanix.catchup.currency.9000", products.get(11).id);
        assertEquals(game.getString(R.string.name), game.getApplicationName());
        assertEquals(game.getString(R.string.google), game.getGoogleServicesID());
        assertTrue(game.getResources().getDrawable(game.getGoogleServicesIconID(), null) != null);
        assertEquals("com.veldanix.catchup", Internal.getPackageName());
        // The app version and build number are both 1, and the version code string is "1.0".
        assertEquals(1, game.getAppVersion());
        assertEquals(1, Internal.getBuildNumber());
        assertEquals("1.0", Internal.getVersionCode());
    }
}
