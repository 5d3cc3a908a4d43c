/*
 * Holds the shared log tag and flattens a map into text for logging, each pair written as
 * key:value followed by a comma and space, so {A=1} becomes "A:1, ".
 */
package com.sdk.datasense.datasensesdk.tools;

import java.util.HashMap;

public class LogManager {

    public static String TAG = "DataSenseSDK";

    public static String map2String(HashMap<String, Object> dict) {
        StringBuilder stringBuilder = new StringBuilder();
        for(Object key : dict.keySet()) {
            stringBuilder.append(key.toString()).append(":").append(dict.get(key)).append(", ");
        }

        return stringBuilder.toString();
    }
}
