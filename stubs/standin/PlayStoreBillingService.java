/*
 * Stand-in for the Play Store's billing service behind the bind intent
 * com.android.vending.billing.InAppBillingService.BIND. It answers unpaid: it holds no purchase
 * and its buy flow ends without one (RESPONSE_CODE 1). Only a test's own call to addPurchase
 * gives it one.
 */
package standin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class PlayStoreBillingService extends IInAppBillingService.Stub {

    private static final String TAG = "PlayStore-StandIn";
    private final Context context;
    private final ArrayList<String> skus = new ArrayList<>();
    private final ArrayList<String> purchases = new ArrayList<>();
    private final ArrayList<String> signatures = new ArrayList<>();
    private final ArrayList<String> tokens = new ArrayList<>();

    public PlayStoreBillingService(Context context) {
        this.context = context;
    }

    /** For tests only: a purchase that the store holds until it is consumed. */
    public synchronized void addPurchase(String productId, String purchaseJson, String signature) throws JSONException {
        tokens.add(new JSONObject(purchaseJson).getString("purchaseToken"));
        skus.add(productId);
        purchases.add(purchaseJson);
        signatures.add(signature);
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Log.i(TAG, "getPurchases " + packageName + " " + type + ": " + skus);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(skus));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(purchases));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(signatures));
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Log.i(TAG, "getBuyIntent " + packageName + " " + sku + " " + type + " " + developerPayload);
        Intent buyFlow = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buyFlow, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** The result that the buy flow started by getBuyIntent's intent ends with: no purchase. */
    public Intent buyFlowResult(Intent buyFlow) {
        Log.i(TAG, "buy flow for " + buyFlow.getStringExtra("sku") + " ends unpaid");
        return new Intent().putExtra("RESPONSE_CODE", 1);
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        int index = tokens.indexOf(purchaseToken);
        Log.i(TAG, "consumePurchase " + packageName + " " + purchaseToken + (index < 0 ? ": not held" : ""));
        if (index < 0) {
            return 8;
        }
        tokens.remove(index);
        skus.remove(index);
        purchases.remove(index);
        signatures.remove(index);
        return 0;
    }
}
