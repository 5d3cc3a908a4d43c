/*
 * Sends Kochava tracker events for tutorial completion and in-app purchases, using the tracker
 * that GameApplication configures at startup; Init only stores the activity.
 */
package com.gallazo.sns;

import android.app.Activity;
import android.util.Log;

import com.kochava.base.Tracker;

public class SNSKochavaSDK {
    public static String TAG = "PlatformSDK-Kochava";
    private static Activity curAc = null;

    public static void Init(Activity ac) {
        Log.i(TAG,"Init start");
        curAc=ac;
        Log.i(TAG,"Init end");
    }
    public static void CompletedTutorial() {
        Log.i(TAG,"CompletedTutorial method start");
        Tracker.sendEvent(
                new Tracker.Event(10)
                        .setName("TUTORIAL_COMPLETE")
        );
        Log.i(TAG,"CompletedTutorial method end");
    }

    /**
     * receipt is the raw purchase JSON from SnsPayThread, and price is the amount already divided
     * by 100; both are sent with the currency TWD.
     */
    public static void CompletedPurchase(String receipt,double price) {
        Log.i(TAG,"CompletedPurchase method start");
        Tracker.sendEvent(
                    new Tracker.Event(6)
                        .setGooglePlayReceipt("receipt json",receipt)
                        .setName("in app purchase")
                        .setCurrency("TWD")
                        .setPrice(price)
        );
        Log.i(TAG,"CompletedPurchase method end");
    }
}
