/*
 * Callback for a sent request that removes its RequestObject from the SNSCacheSession singleton
 * when the request returns a result or reports an error; on a timeout it does nothing, so the
 * object stays cached.
 */
package com.sdk.datasense.datasensesdk;

import com.sdk.datasense.datasensesdk.cache.RequestObject;
import com.sdk.datasense.datasensesdk.cache.SNSCacheSession;
import com.sdk.datasense.datasensesdk.connection.SNSRequestCallback;

final class RequestDropCallback implements SNSRequestCallback {

    final RequestObject requestObject;

    RequestDropCallback(RequestObject requestObject) {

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
