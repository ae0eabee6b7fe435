package com.telnotro.android.cocos2d.library;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telnotro.android.cocos2d.library.internal.Internal;
import com.telnotro.android.cocos2d.library.purchase.Product;
import com.telnotro.android.cocos2d.library.purchase.Purchase;
import com.telnotro.android.cocos2d.library.services.Services;
import com.telnotro.android.cocos2d.library.ui.UI;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Base activity for the game. Subclasses must override getApplicationName, getGoogleServicesID,
 * getGoogleServicesIconID and getProducts, because the versions here only throw.
 */
public class Application extends Cocos2dxActivity
{
    /**
     * Application singleton instance.
     */
    public static Application mInstance = null;
    /**
     * Relative layout. UI interface.
     */
    public static RelativeLayout mContentView;
    /**
     * Engine surface view.
     */
    public static Cocos2dxGLSurfaceView mSurfaceView;

    /**
     * Constructor.
     */
    public Application()
    {
        // Every construction overwrites the shared instance, so sharedInstance returns the most
        // recently constructed activity and null before any exists.
        mInstance = this;
    }

    /**
     * Get current instance of the application.
     *
     * @return application instance.
     */
    public static Application sharedInstance()
    {
        return mInstance;
    }

    /**
     * Call when the object was created for the first time.
     * Here is the initialization of all data occurs.
     */
    @Override
    public void init()
    {
        // onCreateView is overridable, so a subclass may supply its own view; whatever it returns
        // becomes both mGLSurfaceView and the public mSurfaceView.
        mGLSurfaceView = onCreateView();

        mContentView = new RelativeLayout(this);
        mSurfaceView = mGLSurfaceView;

        // The renderer is attached before the view joins the layout.
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        mContentView.addView(mGLSurfaceView);

        this.setContentView(mContentView);
        // The whole layout starts invisible and stays so until other code changes its visibility.
        mContentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Create a view for all data drawing.
     *
     * @return OpenGL render view.
     */
    @Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Arguments are red, green, blue, alpha, depth and stencil bits: 16-bit color with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    /**
     * Called by the system when the device configuration changes while your activity is running.
     *
     * @param newConfig new configuration of the changed phone parameters.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * This method is called when an activity you launched exits,
     * giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     *
     * @param requestCode The integer request code originally supplied to startActivityForResult(),
     *                    allowing you to identify who this result came from.
     * @param resultCode  The integer result code returned by the child activity through its setResult().
     * @param data        An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are routed by request code only; unknown codes are ignored after the base class
        // has seen them.
        switch (requestCode)
        {
            case Services.REQUEST_SERVICES_RESOLVE_ERROR:
            {
                Services.helper.connect();
                break;
            }

            case Purchase.REQUEST_PURCHASE:
            {
                // Result code and data are forwarded unchanged, including a null intent.
                Purchase.onComplete(resultCode, data);
                break;
            }

            case Services.REQUEST_SERVICES:
            case Services.REQUEST_ACHIEVEMENTS:
            case Services.REQUEST_LEADERBOARD:
            {
                UI.hideContent();
                break;
            }

            default:
            {
                break;
            }
        }
    }

    /**
     * Notifies the activity that the current window focus has changed.
     *
     * @param windowState indicator whether the window of this activity has focus.
     */
    @Override
    public void onWindowFocusChanged(final boolean windowState)
    {
        super.onWindowFocusChanged(windowState);

        // Flags are reapplied only when focus is gained. API 19 and above get a different flag set
        // from older versions; keep these values in step with onCreate.
        if (windowState)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            else
            {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    /**
     * Use onCreate() to perform your basic application startup logic,
     * such as defining your user interface, instantiating some objects necessary.
     *
     * @param icicle saved instance state.
     */
    @Override
    protected void onCreate(final Bundle icicle)
    {
        super.onCreate(icicle);

        Services.sharedInstance().onCreate();
        Purchase.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        else
        {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Perform any final cleanup before an activity is destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        Services.sharedInstance().onDestroy();
    }

    /**
     * Called when the activity is becoming visible to the user.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        Services.sharedInstance().onStart();
    }

    /**
     * Called when the activity is no longer visible to the user.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        Services.sharedInstance().onStop();
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        // The native engine is paused before Services, and on resume it is resumed before anything
        // else runs.
        onApplicationPause();

        Services.sharedInstance().onPause();
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        onApplicationResume();

        // When Internal.START is set, any UI content overlay is hidden on every resume.
        if (Internal.START)
        {
            UI.hideContent();
        }

        Services.sharedInstance().onResume();
    }

    /**
     * This is called for activities that set launchMode to "singleTop".
     *
     * @param intent new intent has been initiated.
     */
    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
    }

    /**
     * Notifies the activity about pause event.
     */
    private static native void onApplicationPause();

    /**
     * Notifies the activity about resume event.
     */
    private static native void onApplicationResume();

    /**
     * Returns the application version code from the package manager.
     *
     * @return application version code.
     */
    public int getAppVersion()
    {
        try
        {
            // Returns versionCode from the manifest. Looking up our own package should not fail,
            // so the checked exception is rethrown unchecked.
            final PackageInfo packageInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);

            return packageInfo.versionCode;
        }
        catch (final PackageManager.NameNotFoundException exception)
        {
            throw new RuntimeException("Could not get package name: " + exception);
        }
    }

    /**
     * Returns an application name.
     *
     * This method must be overrided by the origin class.
     *
     * @return application name.
     *
     * @throws Exception
     */
    public String getApplicationName() throws Exception
    {
        throw new Exception("getApplicationName method must be overrided by the origin class.");
    }

    /**
     * Returns an application message backend URL.
     *
     * @return application backend url.
     */
    public String getMessagingBackendURL()
    {
        return "http://www.backend.example";
    }

    /**
     * Returns Google Services identifier.
     *
     * This method must be overrided by the origin class.
     *
     * @return Google Services identifier.
     *
     * @throws Exception
     */
    public String getGoogleServicesID() throws Exception
    {
        throw new Exception("getGoogleServicesID method must be overrided by the origin class.");
    }

    /**
     * Returns Google Services icon identifier.
     *
     * This method must be overrided by the origin class.
     *
     * @return Google Services icon identifier.
     *
     * @throws Exception
     */
    public int getGoogleServicesIconID() throws Exception
    {
        throw new Exception("getGoogleServicesIconID method must be overrided by the origin class.");
    }

    /**
     * Returns a list of the game available products.
     *
     * @return available in game products list.
     *
     * @throws Exception
     */
    public ArrayList<Product> getProducts() throws Exception
    {
        throw new Exception("getProducts method must be overrided by the origin class.");
    }

    /**
     * Checks that Google Play services is available.
     *
     * @return {@code true} if Google Play services is available, {@code false} otherwise.
     */
    public static boolean checkPlayServices()
    {
        // Uses the shared instance as context, so it needs an activity to exist. Any status other
        // than SUCCESS, including one that can be resolved by an update, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(Application.sharedInstance()) == ConnectionResult.SUCCESS;
    }
}
