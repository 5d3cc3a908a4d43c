package com.sdk.datasense.datasensesdk;

import com.sdk.datasense.datasensesdk.cache.RequestObject;
import com.sdk.datasense.datasensesdk.cache.SNSCacheSession;
import com.sdk.datasense.datasensesdk.connection.SNSRequestCallback;
import com.sdk.datasense.datasensesdk.connection.Task.SNSAsyncTaskSample;
import com.sdk.datasense.datasensesdk.tools.SNSJSONTool;

import java.util.HashMap;

/**
 * Sends report requests. A new request is queued in SNSCacheSession until it is answered, so that
 * saveCache can keep it; a replayed request is already in the queue.
 */
public class SNSConnection {

    public static void connect(String url, HashMap body){
        RequestObject requestObject = new RequestObject(url, body);
        SNSCacheSession.getInstance().add(requestObject);
        send(requestObject, new RequestRemoveCallback(requestObject));
    }

    public static void connect(RequestObject requestObject){
        send(requestObject, new RequestDropCallback(requestObject));
    }

    private static void send(RequestObject requestObject, SNSRequestCallback callback){
        new SNSAsyncTaskSample(requestObject.getUrl(), requestObject.getType(),
                SNSJSONTool.jsonPackage(requestObject.getBody()), callback).start();
    }
}
