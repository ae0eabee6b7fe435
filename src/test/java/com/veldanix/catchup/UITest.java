/*
 * Checks that a popup shows its title, message and an OK button, and that user touches can be
 * disabled and re-enabled through the window's not-touchable flag.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.telnotro.android.cocos2d.library.ui.UI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UITest extends GameCase
{
    @Test
    public void popupShowsTitleMessageAndOk()
    {
        UI.popup("Level 3", "You caught up!");
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Level 3", shadowOf(dialog).getTitle());
        assertEquals("You caught up!", shadowOf(dialog).getMessage());
        // The positive button is labelled OK.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void touchesAreDisabledAndEnabled()
    {
        UI.disableUserIteractions();
        // Masking isolates the not-touchable flag, so other window flags do not affect the
        // comparison.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        UI.enableUserIteractions();
        assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
