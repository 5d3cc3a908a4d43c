/*
 * Converts between maps, JSON objects and JSON text with org.json, logging failures and returning
 * a partial object or null instead of throwing.
 */
package com.sdk.datasense.datasensesdk.tools;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SNSJSONTool {

    public static JSONObject jsonPackage(HashMap<String, Object> dict) {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // A JSONException, such as one for a NaN or infinite number, ends the loop, so keys
            // not yet reached in HashMap order are missing from the result.
            for(Object key :dict.keySet()) {
                jsonObject.put(key.toString(), dict.get(key));
            }
        }
        catch (JSONException e)
        {
            Log.e("sdktest", "解析失敗: " + e);
        }

        return jsonObject;
    }

    /**
     * Same conversion as jsonPackage but returned as compact JSON text; after an error the text
     * holds only the keys added before it.
     */
    public static String jsonPackageWithString(HashMap<String, Object> dict) {
        JSONObject jsonObject = new JSONObject();

        try
        {
            for(Object key :dict.keySet()) {
                jsonObject.put(key.toString(), dict.get(key));
            }
        }
        catch (JSONException e)
        {
            Log.e("sdktest", "解析失敗: " + e);
        }

        return jsonObject.toString();
    }

    /**
     * Returns null for malformed text, so callers must check the result before reading fields.
     */
    public static JSONObject parseJSON(String jsonString) {
        JSONObject jsonObject = null;

        try
        { jsonObject = new JSONObject(jsonString); }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("sdktest", "解析失敗: " + e);
        }

        return jsonObject;
    }

    /**
     * Unlike the other helpers this is an instance method and needs an SNSJSONTool object;
     * malformed input also gives null.
     */
    public JSONArray parseJSONArray(String jsonString) {
        JSONArray jsonArray = null;

        try
        { jsonArray = new JSONArray(jsonString); }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("sdktest", "解析失敗: " + e);
        }

        return jsonArray;
    }
}
