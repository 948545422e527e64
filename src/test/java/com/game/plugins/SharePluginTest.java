/*
 * Checks each SharePlugin path under Robolectric: the intent it starts on the launched activity,
 * and the single result report sent to the script bridge, 0 when the start succeeds and -1 when it
 * throws. No looper idling is needed, because the stub's runOnGLThread uses runOnUiThread, which
 * runs the report at once when called from the main thread.
 */
package com.game.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seclife.card.game.money.free.solitaire.AppActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharePluginTest {

    private static final String URL = "https://example.com/invite/7";

    private AppActivity activity;

    @Before
    public void launch() {
        // A fresh activity per test, since getNextStartedActivity reads the intents started on
        // this instance.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void shareBySmsOpensComposerWithUrl() {
        SharePlugin.getInstance().shareBySms(URL);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // smsto: with no number leaves the recipient to the user, and the link travels in the
        // sms_body extra.
        assertEquals("smsto:", intent.getDataString());
        assertEquals(URL, intent.getStringExtra("sms_body"));
        assertEquals(List.of("BridgeUtil.onResponse({\"funcName\":\"onShareBySms\",\"result\":0})"),
                BridgeScripts.all());
    }

    @Test
    public void shareBySystemOpensChooserTitledByInviteLink() {
        SharePlugin.getInstance().shareBySystem(URL);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your invite link", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals("text/plain", send.getType());
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of("BridgeUtil.onResponse({\"funcName\":\"onShareBySystem\",\"result\":0})"),
                BridgeScripts.all());
    }

    @Test
    public void shareByThirdSendsToThatAppOnly() {
        SharePlugin.getInstance().shareByThird(URL, SharePlugin.VIBER_PACKAGE_NAME);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        // Setting the package sends the share only to that app, with no chooser.
        assertEquals(SharePlugin.VIBER_PACKAGE_NAME, intent.getPackage());
        assertEquals(URL, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of("BridgeUtil.onResponse({\"funcName\":\"onShareByThird\",\"result\":0})"),
                BridgeScripts.all());
    }

    @Test
    public void emptyUrlStartsNothingAndReportsNothing() {
        // An empty URL and a null URL are both rejected before any intent is built, and neither
        // sends a report.
        SharePlugin.getInstance().shareBySms("");
        SharePlugin.getInstance().shareBySystem(null);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of(), BridgeScripts.all());
    }

    @Test
    public void launchThatThrowsReportsMinusOne() {
        // No app is installed here, so each launch throws ActivityNotFoundException.
        shadowOf(activity.getApplication()).checkActivities(true);

        // Both failures must come back as -1 reports rather than escape the call, or the test
        // would throw here.
        SharePlugin.getInstance().shareBySms(URL);
        SharePlugin.getInstance().shareByThird(URL, SharePlugin.WAPP_PACKAGE_NAME);

        assertEquals(List.of("BridgeUtil.onResponse({\"funcName\":\"onShareBySms\",\"result\":-1})",
                "BridgeUtil.onResponse({\"funcName\":\"onShareByThird\",\"result\":-1})"), BridgeScripts.all());
    }
}
