/*
 * Checks purchases against a store object that the test binds in place of the Play Store service.
 * With nothing bound, a buy fails at once. With the store bound, its details fill the product's
 * title and price, a buy launches the store's intent with request code 1001, and only a RESULT_OK
 * result with response code 0 and purchase data reports the bought product.
 */
package com.veldanix.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.telnotro.android.cocos2d.library.purchase.Product;
import com.telnotro.android.cocos2d.library.purchase.Purchase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PurchaseTest extends GameCase
{
    /**
     * This id sits tenth in the game's product list, index 9.
     */
    private static final String COINS = "com.veldanix.catchup.currency.2000";

    /** A store of the test's own, that knows one product and pays for it. */
    private class Store extends IInAppBillingService.Stub
    {
        /**
         * Kept so the test can compare it with the intent sender the activity was asked to launch.
         */
        PendingIntent buyIntent;

        @Override
        public Bundle getSkuDetails(final int apiVersion, final String packageName, final String type, final Bundle skus)
        {
            final Bundle answer = new Bundle();
            // Answers 0 only when the query contains the coins id, and 5 otherwise; the details
            // list always holds that one product.
            answer.putInt("RESPONSE_CODE", skus.getStringArrayList("ITEM_ID_LIST").contains(COINS) ? 0 : 5);
            answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>(Arrays.asList("{\"productId\":\"" + COINS + "\",\"title\":\"2000 coins\",\"price\":\"$0.99\"}")));
            return answer;
        }

        @Override
        public Bundle getBuyIntent(final int apiVersion, final String packageName, final String sku, final String type, final String developerPayload)
        {
            final Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            // The requested product id travels in an extra, so the test can see which product buy
            // asked for.
            buyIntent = PendingIntent.getActivity(game, 0, new Intent("store.buy").putExtra("sku", sku), 0);
            answer.putParcelable("BUY_INTENT", buyIntent);
            return answer;
        }
    }

    @Test
    public void withNoStoreBuyingFails()
    {
        // runOnUiThread runs at once on the main thread, so the failure is already recorded when
        // buy returns.
        Purchase.buy(COINS);
        assertNull(shadowOf(game).getLastIntentSenderRequest());
        assertEquals(Arrays.asList("purchase failed"), natives);
    }

    @Test
    public void storeFillsProductsAndItsAnswerReportsTheProduct()
    {
        final Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        final Store store = new Store();
        // Makes a bind with this intent connect to the test's store.
        shadowOf(game.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), store);
        Purchase.onCreate();
        // Running the due tasks delivers the connection, which runs the details query and fills
        // the product.
        idleFor(0);
        final Product coins = Purchase.products.get(9);
        assertEquals(COINS, coins.id);
        assertEquals("2000 coins", coins.title);
        assertEquals("$0.99", coins.price);

        Purchase.buy(COINS);
        final ShadowActivity.IntentSenderRequest request = shadowOf(game).getLastIntentSenderRequest();
        assertEquals(Purchase.REQUEST_PURCHASE, request.requestCode);
        // The launched sender is the one from the store's buy intent.
        assertEquals(store.buyIntent.getIntentSender(), request.intentSender);
        assertEquals(COINS, shadowOf(store.buyIntent).getSavedIntent().getStringExtra("sku"));

        final Intent paid = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + COINS + "\"}");
        // Only the first result succeeds. A cancelled result, null data, and response code 1 each
        // report a failed purchase.
        shadowOf(game).callOnActivityResult(request.requestCode, Activity.RESULT_OK, paid);
        shadowOf(game).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, paid);
        shadowOf(game).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        shadowOf(game).callOnActivityResult(request.requestCode, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 1));
        assertEquals(Arrays.asList("bought " + COINS, "purchase failed", "purchase failed", "purchase failed"), natives);
    }
}
