/*
 * Stand-in for Play games services: each screen is a plain Intent that names it, and submitted
 * scores and unlocked achievements are kept here, where a run can read them.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games
{
    public static final String API = "games";
    public static final String SCOPE_GAMES = "games.scope";
    public static final String SCREEN = "com.google.android.gms.games.SCREEN";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    private static Intent screen(final String name)
    {
        return new Intent(SCREEN).putExtra("screen", name);
    }

    public static final class LeaderboardsApi
    {
        public final Map<String, Long> scores = new HashMap<String, Long>();

        public Intent getAllLeaderboardsIntent(final GoogleApiClient client)
        {
            return screen("leaderboards");
        }

        public Intent getLeaderboardIntent(final GoogleApiClient client, final String leaderboardId)
        {
            return screen("leaderboard").putExtra("id", leaderboardId);
        }

        public void submitScore(final GoogleApiClient client, final String leaderboardId, final long score)
        {
            // Each call overwrites the stored score, even with a lower one, whereas a real
            // leaderboard keeps the player's best.
            scores.put(leaderboardId, score);
        }
    }

    public static final class AchievementsApi
    {
        public final Set<String> unlocked = new HashSet<String>();

        public Intent getAchievementsIntent(final GoogleApiClient client)
        {
            return screen("achievements");
        }

        public void unlock(final GoogleApiClient client, final String id)
        {
            unlocked.add(id);
        }
    }
}
