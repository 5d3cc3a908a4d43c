/*
 * Forwards every broadcast it receives, unchanged, first to Kochava's referral receiver and then
 * to Google app measurement's install-referrer receiver, so one registered receiver feeds both
 * libraries.
 */
package com.gallazo.sns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.measurement.AppMeasurementInstallReferrerReceiver;
import com.kochava.base.ReferralReceiver;

public class SNSBroadcastReceiver extends BroadcastReceiver {
    public static String TAG="PlatformSDK-BroadcastReceiver";
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG,"onReceive start");

        // A new receiver is built for each broadcast, so nothing is kept between calls here.
        ReferralReceiver mReferralReceiver = new ReferralReceiver();
        mReferralReceiver.onReceive(context, intent);
        Log.i(TAG,"onReceive 1");
        AppMeasurementInstallReferrerReceiver amr = new AppMeasurementInstallReferrerReceiver();
        amr.onReceive(context,intent);
        Log.i(TAG,"onReceive end");
    }
}
