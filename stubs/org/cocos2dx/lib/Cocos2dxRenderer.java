/*
 * Stand-in for the cocos2d-x engine's renderer: the engine draws nothing here.
 */
package org.cocos2dx.lib;

/**
 * Unlike the engine's class, this one does not implement GLSurfaceView.Renderer.
 */
public class Cocos2dxRenderer
{
}
