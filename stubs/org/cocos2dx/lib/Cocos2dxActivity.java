/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib), whose Java side is not in this
 * project: only the members the game's Java layer calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity
{
    private static Context sContext = null;

    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext()
    {
        return sContext;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sContext = this;
        this.init();
    }

    public void init()
    {
        // Unlike the engine's init, this one sets no renderer on the view.
        mGLSurfaceView = onCreateView();
        setContentView(mGLSurfaceView);
    }

    public Cocos2dxGLSurfaceView onCreateView()
    {
        return new Cocos2dxGLSurfaceView(this);
    }
}
