package com.game.common.utils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.TreeMap;

/**
 * Hands each plug-in report to the game's script as JSON, on the engine's GL thread.
 */
public class BridgeUtil {

    public static void onResponse(TreeMap<String, Object> params){
        final String json = new JSONObject(params).toString();
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("BridgeUtil.onResponse(" + json + ")");
            }
        });
    }
}
