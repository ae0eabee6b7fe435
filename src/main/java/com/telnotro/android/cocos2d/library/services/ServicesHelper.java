/*
 * Builds a Play Games GoogleApiClient on the UI thread in onCreate and serves as both of its
 * connection callbacks. connect and disconnect act only when Application.checkPlayServices passes.
 * A successful connection sets status and calls the native onServices. A failure that has a
 * resolution starts that resolution activity once and then ignores later failures until a
 * connection succeeds. The lifecycle hooks are empty.
 */
package com.telnotro.android.cocos2d.library.services;

import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.telnotro.android.cocos2d.library.Application;

/**
 * status is true only between onConnected and a failure, suspension or disconnect. resolve marks a
 * resolution activity started by onConnectionFailed, until a connection succeeds.
 */
public class ServicesHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	public static final int CLIENTS = 1;
	
	/**
	 * Null until the runnable posted by onCreate has run; calling connect before then throws.
	 */
	public GoogleApiClient client;
	public boolean status = false;
	public boolean resolve = false;

	public ServicesHelper() {
		
	}

	public void onCreate() {
        Application.sharedInstance().runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		GoogleApiClient.Builder _Builder = new GoogleApiClient.Builder(Application.sharedInstance(), ServicesHelper.this, ServicesHelper.this);
                
        		_Builder.addApi(Games.API);
        		_Builder.addScope(Games.SCOPE_GAMES);
        		
        		client = _Builder.build();
        	}
        });
	}

	public void onDestroy() {

	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void onPause() {

	}

	public void onResume() {

	}

	@Override
	public void onConnected(Bundle bundle) {
		status = true;
		resolve = false;
		// Passes an empty string to the native side.
		onServices("");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		status = false;

		// While a resolution is pending, later failures are ignored. A failure with no resolution
		// just leaves the client disconnected, with no retry.
		if (!resolve) {
			if (result.hasResolution()) {
				try {
					resolve = true;
					
					result.startResolutionForResult(Application.sharedInstance(), Services.REQUEST_SERVICES_RESOLVE_ERROR);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution cannot be sent, it reconnects right away. resolve stays
					// true, so a second failure is ignored instead of starting another resolution.
					connect();
				}
			} else {
				resolve = false;
			}
		}
	}

	@Override
	public void onConnectionSuspended(int result) {
		// Only clears status; nothing here reconnects.
		status = false;
	}

	private static native void onServices(String json);

	public void connect() {
		if (Application.checkPlayServices()) {
			client.connect();
		}
	}

	public void disconnect() {
		if (Application.checkPlayServices()) {
			client.disconnect();
			// status is cleared only when the Play Services check passes and the client is
			// actually disconnected.
			status = false;
		}
	}
}
