/*
 * Stand-in for Firebase's instance id, which no reachable registry serves: the token is made here,
 * once per process, and no server sees it.
 */
package com.google.firebase.iid;

import android.util.Log;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        Log.i("Firebase-StandIn", "getToken " + token);
        return token;
    }
}
