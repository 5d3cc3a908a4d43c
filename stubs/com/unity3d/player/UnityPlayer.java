/*
 * Stand-in for Unity's player, the engine that loads this plug-in: the engine sets the activity
 * that the game runs in; here the example or a test does.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;
}
