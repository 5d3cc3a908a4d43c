/*
 * Callback that drops the held RequestObject from SNSCacheSession after a result string arrives or
 * after callbackError; timeOutError is empty, so a timed-out request is left in the cache by this
 * callback.
 */
package com.sdk.datasense.datasensesdk;

import com.sdk.datasense.datasensesdk.cache.RequestObject;
import com.sdk.datasense.datasensesdk.cache.SNSCacheSession;
import com.sdk.datasense.datasensesdk.connection.SNSRequestCallback;

final class RequestRemoveCallback implements SNSRequestCallback {

    final RequestObject requestObject;

    RequestRemoveCallback(RequestObject requestObject) {

        this.requestObject = requestObject;
    }

    @Override
    public void callbackError() {

        SNSCacheSession.getInstance().remove(this.requestObject);
    }

    @Override
    public void convertStringToJsonObject(String result) {

        SNSCacheSession.getInstance().remove(this.requestObject);

    }

    @Override
    public void timeOutError() {

    }


}
