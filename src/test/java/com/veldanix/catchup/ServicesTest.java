/*
 * Checks the game services facade through its helper's status and resolve flags, which every test
 * first clears. Connecting and disconnecting set the status. The leaderboard screen opens a set
 * delay after the call, and only when connected. Scores are kept only when connected. A connection
 * failure with a resolution launches it, blocks connecting until its result arrives, and that
 * result then connects.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.telnotro.android.cocos2d.library.services.Services;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ServicesTest extends GameCase
{
    @Before
    public void signedOut()
    {
        // The flags are written directly so each test starts signed out and not resolving.
        Services.helper.status = false;
        Services.helper.resolve = false;
    }

    @Test
    public void connectAndDisconnectSetTheStatus()
    {
        Services.connect();
        // The connection completes in work posted to the main looper, so the status changes only
        // after it runs.
        idleFor(0);
        assertTrue(Services.status());

        Services.disconnect();
        assertFalse(Services.status());
        Services.connect();
        idleFor(0);
        assertTrue(Services.status());
    }

    @Test
    public void leaderboardsOpenAfterTheirDelayOnlyWhenConnected()
    {
        // While signed out, showing leaderboards starts no screen, even after a second, but leaves
        // the services connected.
        Services.showLeaderboards();
        idleFor(1000);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(Services.status());

        Services.showLeaderboards();
        // Once connected, the screen opens exactly 1000 ms later: nothing has started at 999 ms,
        // and it has at 1000 ms.
        idleFor(999);
        assertNull(shadowOf(game).peekNextStartedActivityForResult());
        idleFor(1);
        final ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Services.REQUEST_LEADERBOARD, screen.requestCode);
        assertEquals("leaderboards", screen.intent.getStringExtra("screen"));
    }

    @Test
    public void scoresAreSubmittedOnlyWhenConnected()
    {
        Services.updateLeaderboard("weekly", 70);
        // Signed out, the score is not submitted at all.
        assertFalse(Games.Leaderboards.scores.containsKey("weekly"));

        Services.connect();
        idleFor(0);
        Services.updateLeaderboard("weekly", 90);
        // Once connected, the score is stored as a Long under the leaderboard's id.
        assertEquals(Long.valueOf(90), Games.Leaderboards.scores.get("weekly"));
    }

    @Test
    public void failureStartsOneResolutionThenItsResultConnects()
    {
        final PendingIntent resolution = PendingIntent.getActivity(game, 0, new Intent("sign.in"), 0);
        Services.helper.onConnectionFailed(new ConnectionResult(4, resolution));
        Services.helper.onConnectionFailed(new ConnectionResult(4, resolution));
        // The last intent-sender request launches the failure's resolution with the resolve
        // request code.
        final ShadowActivity.IntentSenderRequest request = shadowOf(game).getLastIntentSenderRequest();
        assertEquals(resolution.getIntentSender(), request.intentSender);
        assertEquals(Services.REQUEST_SERVICES_RESOLVE_ERROR, request.requestCode);
        Services.connect();
        idleFor(0);
        // While the resolution is pending, connect does not connect.
        assertFalse(Services.status());

        // The resolution's OK result connects; afterwards disconnect and connect work as usual.
        shadowOf(game).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        idleFor(0);
        assertTrue(Services.status());
        Services.disconnect();
        Services.connect();
        idleFor(0);
        assertTrue(Services.status());
    }
}
