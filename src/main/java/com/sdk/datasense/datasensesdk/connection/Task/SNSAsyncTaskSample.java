/*
 * Runs one HTTP request on a background thread through SNSConnetion and hands the outcome to an
 * SNSRequestCallback on the UI thread. The constructors only store the URL, method, optional JSON
 * params, callback and optional Context. start() passes the URL and the method name to execute.
 * doInBackground reads them back as args[0] and args[1]. onPostExecute wraps the raw string in an
 * SNSResponse and picks the success, timeout or error branch. When no callback was supplied, each
 * branch just logs the raw result.
 */
package com.sdk.datasense.datasensesdk.connection.Task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sdk.datasense.datasensesdk.connection.SNSConnetion;
import com.sdk.datasense.datasensesdk.connection.SNSRequestCallback;
import com.sdk.datasense.datasensesdk.connection.SNSResponse;
import com.sdk.datasense.datasensesdk.tools.LogManager;

import org.json.JSONObject;


public class SNSAsyncTaskSample extends AsyncTask<String, Void, String> {
    private Context context = null;
    private String url = "";
    private SNSConnetion.RequestMethodType method = SNSConnetion.RequestMethodType.GET;
    private JSONObject params = null;
    private SNSRequestCallback callback = null;

    public SNSAsyncTaskSample(String url, SNSConnetion.RequestMethodType m,
                              SNSRequestCallback c) {
        this.url = url;
        method = m;
        callback = c;
    }

    public SNSAsyncTaskSample(String url, SNSConnetion.RequestMethodType m,
                              SNSRequestCallback c, Context con) {
        this.url = url;
        method = m;
        callback = c;
        context = con;
    }


    public SNSAsyncTaskSample(String url, SNSConnetion.RequestMethodType m,
                              JSONObject param, SNSRequestCallback c) {
        this.url = url;
        params = param;
        method = m;
        callback = c;
    }

    public SNSAsyncTaskSample(String url, SNSConnetion.RequestMethodType m,
                              JSONObject param, SNSRequestCallback c,
                              Context con) {
        this.url = url;
        params = param;
        method = m;
        callback = c;
        context = con;
    }

    @Override
    protected String doInBackground(String... args) {
        // Argument order must match start(): the URL comes first and the method name second.
        String str_url = args[0];
        String str_method = args[1];
        String result = null;

        // The SNSConnetion constructor that takes a Context is used only when one was passed in;
        // otherwise the no-argument form is used.
        if (context != null) {
            result = new SNSConnetion(context).urlConnection(str_url,
                    str_method, params, false).toString();
        } else {
            result = new SNSConnetion().urlConnection(str_url, str_method,
                    params, false).toString();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        // The response message, not the raw string, is what gets logged and handed to a callback
        // on success.
        SNSResponse responseStatus = new SNSResponse(result);
        super.onPostExecute(responseStatus.getMessage());
        Log.e("result:", responseStatus.getMessage());
        // The success code is tested before timeout, so a response that reports success never
        // reaches timeOutError.
        if (responseStatus.isCode()) {
            if (callback == null) {
                Log.d(LogManager.TAG, result);
            } else {
                callback.convertStringToJsonObject(responseStatus.getMessage());
            }
        } else if (responseStatus.isTimeOut()) {
            if (callback == null) {
                Log.d(LogManager.TAG, result);
            } else {
                callback.timeOutError();
            }
        } else {
            if (callback == null) {
                Log.d(LogManager.TAG, result);
            } else {
                callback.callbackError();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void start() {
        // An AsyncTask instance can execute only once, so a second start() on the same object
        // throws IllegalStateException.
        this.execute(url, method.toString());
    }
}
