/*
 * Stand-in for Facebook's CallbackManager, whose Android support libraries no reachable registry
 * serves. The project only creates one.
 */
package com.facebook;

import android.util.Log;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            Log.i("Facebook-StandIn", "CallbackManager created");
            return new CallbackManager() {
            };
        }
    }
}
