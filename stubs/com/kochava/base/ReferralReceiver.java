/*
 * Stand-in for Kochava's install-referrer receiver, which no reachable registry serves: it logs
 * the referrer that it is given.
 */
package com.kochava.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Kochava-StandIn", "referrer " + intent.getStringExtra("referrer"));
    }
}
