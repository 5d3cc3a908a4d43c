/*
 * Stand-in for Google's install-referrer receiver (Play services), which no reachable registry
 * serves: it logs the referrer that it is given.
 */
package com.google.android.gms.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AppMeasurementInstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Measurement-StandIn", "referrer " + intent.getStringExtra("referrer"));
    }
}
