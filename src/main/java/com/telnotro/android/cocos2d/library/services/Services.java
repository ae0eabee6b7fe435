/*
 * Gives static access to Play Games features through one shared ServicesHelper that owns the
 * GoogleApiClient. The lifecycle methods forward to the helper. The show methods open the
 * leaderboard or achievements screen one second later on the UI thread when connected, and
 * otherwise start a connection instead. Score and achievement updates are sent only while
 * connected and are dropped otherwise. Because the constructor creates helper, sharedInstance and
 * then onCreate must run before any static method reads helper or its client.
 */
package com.telnotro.android.cocos2d.library.services;

import android.os.Handler;

import com.google.android.gms.games.Games;
import com.telnotro.android.cocos2d.library.Application;

public class Services {
	/**
	 * Request codes passed with startActivityForResult; ServicesHelper uses the resolve-error code
	 * when it starts a resolution.
	 */
	public static final int REQUEST_SERVICES = 9001;
	public static final int REQUEST_SERVICES_RESOLVE_ERROR = 9002;
	public static final int REQUEST_ACHIEVEMENTS = 9003;
	public static final int REQUEST_LEADERBOARD = 9004;

	/**
	 * Static and set by the constructor, so each new Services replaces the helper every static
	 * method uses.
	 */
	public static ServicesHelper helper;
	
	public Services() {
		helper = new ServicesHelper();
	}
	
    /**
     * Builds the client; this must happen before connect, or the helper's client is still null.
     */
    public void onCreate() {
    	helper.onCreate();
    }

	public void onDestroy() {
		helper.onDestroy();
	}

	public void onStart() {
		helper.onStart();
	}

	public void onStop() {
		helper.onStop();
	}

	public void onPause() {
		helper.onPause();
	}

	public void onResume() {
		helper.onResume();
	}
    
    public static void showLeaderboards() {
    	if(helper.status) {
    		Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The Handler is created inside the UI-thread runnable, so it binds to the
					// main looper. The screen opens 1000 ms later.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Application.sharedInstance().startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(helper.client), REQUEST_LEADERBOARD);
						}
					}, 1000);
				}
			});
    	} else {
    		// When not connected this only starts a connection and opens nothing, so the caller
    		// has to call again after connecting.
    		connect();
    	}
    }
    
    public static void showLeaderboard(final String id) {
    	if(helper.status) {
    		Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Application.sharedInstance().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(helper.client, id), REQUEST_LEADERBOARD);
						}
					}, 1000);
				}
			});
    	} else {
    		connect();
    	}
    }
    
    public static void showAchievements() {
    	if(helper.status) {
    		Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Application.sharedInstance().startActivityForResult(Games.Achievements.getAchievementsIntent(helper.client), REQUEST_ACHIEVEMENTS);
						}
					}, 1000);
				}
			});
    	} else {
    		connect();
    	}
    }
    
    public static void updateLeaderboard(final String id, final int score) {
    	// Unlike the show methods, this does not try to connect when disconnected, and the score
    	// is not queued.
    	if(helper.status) {
    		Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Games.Leaderboards.submitScore(helper.client, id, score);
				}
			});
    	}
    }
    
    public static void updateAchievement(final String id) {
    	if(helper.status) {
    		Application.sharedInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Games.Achievements.unlock(helper.client, id);
				}
			});
    	}
    }

	public static void clearLeaderboards() {
		if(helper.status) {
		}
	}

	public static void clearAchievements() {
		if(helper.status) {
        }
	}

	public static void connect() {
    	// Skips when already connected or while a resolution is in progress, so a second
    	// resolution is not started on top of one.
    	if(!helper.status && !helper.resolve) {
            Application.sharedInstance().runOnUiThread(new Runnable() {
            	@Override
            	public void run() {
            		helper.connect();
            	}
            });
    	}
	}
	
	public static void disconnect() {
    	if(helper.status) {
            Application.sharedInstance().runOnUiThread(new Runnable() {
            	@Override
            	public void run() {
            		helper.disconnect();
            	}
            });
    	}
	}
	
	public static boolean status() {
		return helper.status;
	}

    private static Services Instance = null;
    /**
     * Creates the single instance on first call, which also sets the static helper.
     */
    public static Services sharedInstance() {
		if(Instance == null) {
			Instance = new Services();
		}

		return Instance;
	}
}
