package com.game.plugins;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** Reads the scripts that reached the game's script bridge in the current test. */
final class BridgeScripts {

    static List<String> all() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    /** The "status" field of each report, in order. */
    static List<String> statuses() {
        return all().stream().map(script -> script.replaceAll(".*\"status\":\"(\\w+)\".*", "$1"))
                .collect(Collectors.toList());
    }
}
