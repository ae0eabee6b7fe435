/*
 * Wraps the Play Store's in-app billing service, version 3, in static calls made from the game's
 * native side. onCreate takes the product list from the Application and binds the service. When
 * the connection arrives, details asks the store for every product's title and price and writes
 * them into the shared products list. buy asks the service for a purchase intent on the UI thread
 * and launches it. The store's reply comes back through onComplete. Every outcome reaches the
 * native side as exactly one onSuccess or onFail per buy, either at once or from onComplete.
 */
package com.telnotro.android.cocos2d.library.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.telnotro.android.cocos2d.library.Application;
import com.telnotro.android.cocos2d.library.internal.Internal;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Static purchase facade over the Play Store's in-app billing service, version 3. The service is
 * bound in onCreate; while none is bound, every purchase fails.
 */
public class Purchase
{
    /**
     * Passed as the request code to startIntentSenderForResult so the store's activity result can
     * be routed to onComplete. It is public so callers that route results can match it.
     */
    public static final int REQUEST_PURCHASE = 1001;

    /**
     * Sent with every service call, together with the "inapp" type below, so only managed in-app
     * products are queried and bought.
     */
    private static final int API_VERSION = 3;
    private static final String TYPE = "inapp";

    /**
     * The game's products, read by the native side. Title and price are filled once the store
     * has answered.
     */
    public static ArrayList<Product> products = new ArrayList<Product>();

    /**
     * Set on connection and cleared on disconnection. buy reads it on the UI thread, so a buy
     * before the binding completes, or after the store goes away, fails at once.
     */
    private static IInAppBillingService service = null;

    private static final ServiceConnection connection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder)
        {
            // asInterface returns null for a null binder, which the check below guards against.
            service = IInAppBillingService.Stub.asInterface(binder);

            if (service != null)
            {
                // Prices are requested once per connection, on the thread that delivers the
                // callback, so a reconnect refreshes them.
                details();
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name)
        {
            service = null;
        }
    };

    /**
     * Keeps the game's products and binds the store's billing service.
     */
    public static void onCreate()
    {
        try
        {
            // If the Application throws, products keeps its previous value (empty at first), so
            // details then queries an empty id list.
            products = Application.sharedInstance().getProducts();
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }

        final Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Naming the package makes the intent explicit, which bindService requires for service
        // intents on newer Android versions.
        intent.setPackage("com.android.vending");
        // The binding completes later; until onServiceConnected runs, service stays null.
        Application.sharedInstance().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Asks the store for the details of the products and fills their title and price.
     */
    private static void details()
    {
        // Ids are collected in product order; the store's answer is matched by id below, not by
        // position.
        final ArrayList<String> ids = new ArrayList<String>();
        for (final Product product : products)
        {
            ids.add(product.id);
        }

        final Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", ids);

        try
        {
            // A remote or JSON failure anywhere in this block is printed and swallowed. Products
            // already filled keep their values, and the rest keep the title and price they had.
            final Bundle answer = service.getSkuDetails(API_VERSION, Internal.getPackageName(), TYPE, query);
            final ArrayList<String> details = answer.getStringArrayList("DETAILS_LIST");

            // Any non-zero response code or a missing list leaves every product untouched.
            if (answer.getInt("RESPONSE_CODE") == 0 && details != null)
            {
                for (final String detail : details)
                {
                    final JSONObject json = new JSONObject(detail);

                    // Every detail is compared with every product, so duplicate ids are all
                    // filled. For example, one detail against 12 products makes 12 comparisons.
                    for (final Product product : products)
                    {
                        if (product.id.equals(json.getString("productId")))
                        {
                            product.title = json.getString("title");
                            product.price = json.getString("price");
                        }
                    }
                }
            }
        }
        catch (final Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Buys a product. The store's answer comes back to Application.onActivityResult as request
     * 1001; with no store, or a refusal, the native side is told at once that the purchase failed.
     *
     * @param id product identifier.
     */
    public static void buy(final String id)
    {
        // The exchange and any onFail run on the UI thread, so a call from the native thread
        // returns before the outcome is reported.
        Application.sharedInstance().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (service != null)
                {
                    try
                    {
                        final Bundle answer = service.getBuyIntent(API_VERSION, Internal.getPackageName(), id, TYPE, "");
                        final PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");

                        // Both a zero response and a non-null intent are required; either alone
                        // falls through to onFail.
                        if (answer.getInt("RESPONSE_CODE") == 0 && buyIntent != null)
                        {
                            Application.sharedInstance().startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
                            // Returning skips onFail; the outcome now arrives only through
                            // onComplete.
                            return;
                        }
                    }
                    catch (final Exception exception)
                    {
                        exception.printStackTrace();
                    }
                }

                // Reached with no bound service, a refusal, a missing intent, or an exception from
                // the service or the launch.
                onFail();
            }
        });
    }

    /**
     * Called with the store's answer to request 1001.
     *
     * @param resultCode result code of the store's activity.
     * @param data       the store's answer, may be null.
     */
    public static void onComplete(final int resultCode, final Intent data)
    {
        // A missing RESPONSE_CODE extra defaults to -1 and fails. For example, RESULT_OK with
        // RESPONSE_CODE 1 goes to onFail.
        if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", -1) == 0)
        {
            try
            {
                // Malformed purchase data, or data without a productId, throws and is reported as
                // a failure below.
                onSuccess(new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("productId"));
                return;
            }
            catch (final Exception exception)
            {
                exception.printStackTrace();
            }
        }

        onFail();
    }

    /**
     * Notifies that a product was bought.
     */
    private static native void onSuccess(String id);

    /**
     * Notifies that a purchase failed.
     */
    private static native void onFail();
}
