/*
 * Answers connectivity questions from ConnectivityManager's active network. A missing manager and
 * a missing active network are treated alike: not connected, with type "NONE". DataSenseTest
 * relies on this when it clears the active network to init offline.
 */
package com.sdk.datasense.datasensesdk.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SNSNetwork {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network's type name, e.g. "WIFI" or "MOBILE"; "NONE" without one.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "NONE" : info.getTypeName();
    }
}
