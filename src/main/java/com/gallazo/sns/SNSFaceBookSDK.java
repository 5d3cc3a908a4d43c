/*
 * Wraps the Facebook app-events logger in static methods the game calls to report registration,
 * tutorial completion and purchases. Init must run first: it stores the activity and builds the
 * shared logger, and each reporting method calls that logger without a null check, so calling one
 * before Init throws a NullPointerException.
 */
package com.gallazo.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class SNSFaceBookSDK {
    private static Activity curAc = null;

    private static AppEventsLogger logger;
    public static String TAG = "PlatformSDK-FB";

    private static CallbackManager callbackManager;
    public static void Init(Activity ac){
        Log.i(TAG,"Init method start");
        curAc=ac;
        callbackManager = CallbackManager.Factory.create();
        logger= AppEventsLogger.newLogger(curAc);
        Log.i(TAG,"Init method end");
    }
    /**
     * Only logs; no result is passed on to the callback manager.
     */
    public static void onActivityResult(int requestCode,int resultCode,Intent data){
        try {
            Log.i(TAG,"onActivityResult method start");
            Log.i(TAG,"onActivityResult method End");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void CompletedRegistration(){
        Log.i(TAG,"CompletedRegistration method start");
        Bundle params = new Bundle();
        // The registration method is always reported as PLATFORM.
        params.putString("fb_registration_method", "PLATFORM");
        logger.logEvent("fb_mobile_complete_registration", params);
        Log.i(TAG,"CompletedRegistration method end");
    }

    public static void CompletedTutorial(){
        Log.i(TAG,"CompletedTutorial method start");
        Bundle params = new Bundle();
        params.putString("fb_success", "YES");
        logger.logEvent("fb_mobile_tutorial_completion", params);
        Log.i(TAG,"CompletedTutorial method end");
    }
    /**
     * The amount is sent as a BigDecimal in New Taiwan dollars; SnsPayThread passes the server's
     * cost divided by 100, so 3000 arrives here as 30.0.
     */
    public static void CompletedPurchased(double money){
        Log.i(TAG,"CompletedPurchased method start,money"+money);
        logger.logPurchase(BigDecimal.valueOf(money), Currency.getInstance("TWD"));
        Log.i(TAG,"CompletedPurchased method end");
    }
}
