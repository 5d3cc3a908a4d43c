/*
 * Sets up Firebase Analytics from an activity and reports tutorial completion through it. Init
 * must run before CompletedTutorial, which uses the stored analytics instance; Init also logs the
 * current instance-ID token, which can be null if none has been issued yet.
 */
package com.gallazo.sns;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;

public class SNSFirebaseSDK {
    public static String TAG="PlatformSDK-Firebase";

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static Activity curAc = null;

    public static void Init(Activity ac) {
        Log.i(TAG,"Init start");
        curAc=ac;
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG,"Init token:"+refreshedToken);
         // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(curAc);
        Log.i(TAG,"Init end");
    }

    public static void CompletedTutorial(){
        Log.i(TAG,"CompletedTutorial method start");
        // The bundle is empty, so the event carries no parameters.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.TUTORIAL_COMPLETE, bundle);
        Log.i(TAG,"CompletedTutorial method end");
    }

}
