/*
 * Stand-in for the cocos2d-x engine's GL view: it keeps the renderer and starts no GL thread, as no
 * renderer is rebuilt here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
    private Cocos2dxRenderer mRenderer;

    public Cocos2dxGLSurfaceView(final Context context)
    {
        super(context);
    }

    public void setCocos2dxRenderer(final Cocos2dxRenderer renderer)
    {
        // The engine's version also passes it to setRenderer.
        mRenderer = renderer;
    }

    public Cocos2dxRenderer getCocos2dxRenderer()
    {
        return mRenderer;
    }
}
