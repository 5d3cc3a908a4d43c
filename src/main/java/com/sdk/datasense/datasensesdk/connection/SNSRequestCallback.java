package com.sdk.datasense.datasensesdk.connection;

/**
 * Outcome of one request sent by SNSAsyncTaskSample; exactly one method is called per request.
 */
public interface SNSRequestCallback {

    void callbackError();

    void convertStringToJsonObject(String result);

    void timeOutError();
}
