/*
 * Stand-in for Kochava's tracker, which no reachable registry serves. It keeps nothing and sends
 * nothing: it logs each configuration and event that it is given.
 */
package com.kochava.base;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration and Event only collect their setters' values, in call order, into a map that
 * configure and sendEvent print, whereas in Kochava's SDK they set up the tracker and build the
 * event that it reports.
 */
public final class Tracker {

    private static final String TAG = "Kochava-StandIn";

    public static void configure(Configuration configuration) {
        Log.i(TAG, "configure " + configuration.values);
    }

    public static void sendEvent(Event event) {
        Log.i(TAG, "sendEvent " + event.values);
    }

    public static final class Configuration {
        final Map<String, Object> values = new LinkedHashMap<>();

        public Configuration(Context context) {
            values.put("package", context.getPackageName());
        }

        public Configuration setAppGuid(String appGuid) {
            values.put("appGuid", appGuid);
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            values.put("logLevel", logLevel);
            return this;
        }
    }

    public static final class Event {
        final Map<String, Object> values = new LinkedHashMap<>();

        public Event(int eventType) {
            values.put("type", eventType);
        }

        public Event setName(String name) {
            values.put("name", name);
            return this;
        }

        public Event setGooglePlayReceipt(String receiptData, String receiptSignature) {
            values.put("receiptData", receiptData);
            values.put("receiptSignature", receiptSignature);
            return this;
        }

        public Event setCurrency(String currency) {
            values.put("currency", currency);
            return this;
        }

        public Event setPrice(double price) {
            values.put("price", price);
            return this;
        }
    }
}
