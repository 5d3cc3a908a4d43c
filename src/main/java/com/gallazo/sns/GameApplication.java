/*
 * Configures the Kochava tracker when the application process starts, before any activity runs, so
 * the tracker is ready when SNSKochavaSDK sends events.
 */
package com.gallazo.sns;

import android.app.Application;
import android.util.Log;

import com.kochava.base.Tracker;

public class GameApplication extends Application {

    public static String TAG="PlatformSDK-GameApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG,"Init start");
        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setLogLevel(3)
        );
        Log.i(TAG,"Init end");
    }
}
