package com.telnotro.android.cocos2d.library.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager.LayoutParams;

import com.telnotro.android.cocos2d.library.Application;

/**
 * User Interface (or just UI) is a class that works with UI layer of the game.
 */
public class UI
{
	/**
	 * Enable touch support.
	 */
	public static void enableUserIteractions()
	{
		Application.sharedInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Not counted: one enable undoes any number of disables.
				Application.sharedInstance().getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
			}
		});
	}
	
	/**
	 * Disable touch support. Applications can not know about any touch event if disabled.
	 */
	public static void disableUserIteractions()
	{
		// Window flags must change on the UI thread; this returns at once, so touches may still
		// arrive until the posted change runs.
		Application.sharedInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The mask equals the value, so only the not-touchable bit changes and other
				// window flags are kept.
				Application.sharedInstance().getWindow().setFlags(LayoutParams.FLAG_NOT_TOUCHABLE, LayoutParams.FLAG_NOT_TOUCHABLE);
			}
		});
	}
	
	/**
	 * Show the Android-popup (or just dialog) window.
	 * 
	 * @param title Of the dialog window.
	 * @param message Of the dialog window.
	 */
	public static void popup(final String title, final String message)
	{
		Application.sharedInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				new AlertDialog.Builder(Application.getContext())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					// The button dismisses the dialog by itself, so nothing else is needed.
					public void onClick(DialogInterface dialog, int which)
					{
					}
				})
				.show();
			}
		});
	}
	
	public static native void showContent();
	public static native void hideContent();
}
