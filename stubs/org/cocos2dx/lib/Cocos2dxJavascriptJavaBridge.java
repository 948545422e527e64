package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x script bridge: there is no script runtime, so each script handed to
 * the game is written to android.util.Log under this class's name.
 */
public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = Cocos2dxJavascriptJavaBridge.class.getSimpleName();

    public static void evalString(String value){
        Log.i(TAG, value);
    }
}
