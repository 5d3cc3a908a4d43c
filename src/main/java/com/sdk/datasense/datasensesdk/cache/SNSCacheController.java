/*
 * Static shortcut that has the cache session singleton persist its pending requests.
 */
package com.sdk.datasense.datasensesdk.cache;

public class SNSCacheController {
    public static void saveToCache(){
        SNSCacheSession.getInstance().writeToCache();
    }
}
