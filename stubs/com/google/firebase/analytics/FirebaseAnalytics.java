/*
 * Stand-in for Firebase Analytics, which no reachable registry serves: it sends nothing and logs
 * each event that it is given.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("Firebase-StandIn", "logEvent " + name + " " + params);
    }

    public static class Event {
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    }
}
