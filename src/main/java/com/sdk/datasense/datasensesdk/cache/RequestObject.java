/*
 * Serializable record of one pending request (URL, body map, HTTP method, id) that the cache
 * session keeps in memory, writes to its file with Java serialization and reads back for
 * resending.
 */
package com.sdk.datasense.datasensesdk.cache;

import com.sdk.datasense.datasensesdk.connection.SNSConnetion;

import java.io.Serializable;
import java.util.HashMap;

public class RequestObject implements Serializable {


    private static final long serialVersionUID = 1L;
    private String id;
    private String url;
    private SNSConnetion.RequestMethodType type;
    private HashMap body;

    public RequestObject(String url, HashMap body) {
        this.url = url;
        this.body = body;
        // The id is whole seconds since the epoch, e.g. 1700000000123 ms gives "1700000000", so
        // two objects made in the same second share an id.
        this.id = getCurrentTimeStamp();
        this.type = SNSConnetion.RequestMethodType.POST;
    }

    public HashMap getBody() {
        return this.body;
    }

    public String getCurrentTimeStamp(){
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public String getId() {
        return this.id;
    }

    public SNSConnetion.RequestMethodType getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBody(HashMap body) {
        this.body = body;
    }

    public void setType(SNSConnetion.RequestMethodType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
