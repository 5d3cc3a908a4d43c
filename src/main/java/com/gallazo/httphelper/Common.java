package com.gallazo.httphelper;

import android.util.Log;

import com.sdk.datasense.datasensesdk.connection.SNSConnetion;
import com.sdk.datasense.datasensesdk.connection.SNSResponse;

import org.json.JSONObject;

public class Common {

    public static String TAG = "PlatformSDK-Common";

    /**
     * POSTs the JSON text through SNSConnetion and returns the answer's body, or "fail" when the
     * request fails or the answer is an error status.
     */
    public static String postGetJson(String url, String json) {
        try {
            SNSResponse response = new SNSConnetion().urlConnection(url, "POST", new JSONObject(json), false);
            if (response.isCode()) {
                return response.getMessage();
            }
            Log.e(TAG, "postGetJson failed: " + response);
        } catch (Exception ex) {
            Log.e(TAG, "postGetJson failed: " + ex);
        }
        return "fail";
    }
}
