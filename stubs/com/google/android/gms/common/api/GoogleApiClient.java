/*
 * Stand-in for Play services' API client: no sign-in server is reached; connect reports
 * onConnected on the main thread, and disconnect has nothing to close.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder
    {
        private final ConnectionCallbacks mCallbacks;

        /**
         * The failure listener is dropped here, so onConnectionFailed is never called, unlike the
         * library, which calls it when a connection fails.
         */
        public Builder(final Context context, final ConnectionCallbacks callbacks, final OnConnectionFailedListener listener)
        {
            mCallbacks = callbacks;
        }

        public Builder addApi(final String api)
        {
            return this;
        }

        public Builder addScope(final String scope)
        {
            return this;
        }

        public GoogleApiClient build()
        {
            return new GoogleApiClient(mCallbacks);
        }
    }

    private final ConnectionCallbacks mCallbacks;

    private GoogleApiClient(final ConnectionCallbacks callbacks)
    {
        mCallbacks = callbacks;
    }

    public void connect()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                mCallbacks.onConnected(null);
            }
        });
    }

    public void disconnect()
    {
        // No connection is held open.
    }
}
