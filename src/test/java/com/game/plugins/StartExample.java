package com.game.plugins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Android launches the app's launcher activity, the game's script asks for a share and
 * a rewarded ad, and this prints what reached the script bridge. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup();

        SharePlugin.getInstance().shareBySms("https://example.com/invite/7");
        MyTargetAdPlugin.getInstance().showRewardedAd("1");
        shadowOf(Looper.getMainLooper()).idle();

        for (String script : BridgeScripts.all()) {
            System.out.println(script);
        }
    }
}
