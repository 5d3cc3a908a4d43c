/*
 * Reads the device properties for the device report, each turned into a String. The sources are
 * Build, Settings.Secure, the context's display metrics and TelephonyManager.
 */
package com.sdk.datasense.datasensesdk.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads the device properties that SNSDeviceInfoItem captures, each as a String.
 */
class SNSDeviceInfoHelper {

    static String getOS() {
        return "Android";
    }

    static String getMachine() {
        return Build.MODEL;
    }

    static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns whatever ANDROID_ID holds, so DataSenseTest can set it through the content resolver
     * and find the same value in the report's DeviceID.
     */
    static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Pixel counts are converted with String.valueOf; for example, a width of 1080 becomes "1080".
     */
    static String getWidth(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().widthPixels);
    }

    static String getHeight(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * The carrier name and the country code both come from the network operator that
     * TelephonyManager reports.
     */
    static String getCarrier(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    static String getCarrierRegion(Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
