/*
 * Drives MyTargetAdPlugin's rewarded-video and general-interstitial calls under Robolectric and
 * checks the status reports that reach the script bridge. Each test calls the plug-in, idles the
 * main looper so that the stub ads' posted load and show callbacks run, and then reads the reports
 * back through BridgeScripts. The launched AppActivity initialises the plug-in before any call.
 * closeHeldAds clears whatever a test left behind.
 */
package com.game.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seclife.card.game.money.free.solitaire.AppActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plug-in's state is static and outlives each test, so every test leaves no ad held. Slot 1
 * fills, slot 0 does not.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTargetAdPluginTest {

    private final MyTargetAdPlugin plugin = MyTargetAdPlugin.getInstance();

    @Before
    public void launch() {
        // Each test gets a fresh AppActivity, whose onCreate initialises the plug-in and becomes
        // the context that Cocos2dxActivity.getContext returns.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void closeHeldAds() {
        // Drop any show still waiting on a load first, as stopPlayDropsPendingShow shows it does,
        // so that it cannot fire later.
        plugin.stopPlay();
        // A held ad is released by showing it; its callbacks run in the idle below.
        if (MyTargetAdPlugin.isLoadedRewardVedio()) {
            plugin.showRewardedAd("1");
        }
        if (MyTargetAdPlugin.isLoadedGeneralIntersititial()) {
            plugin.showGeneralInterstitialAd("1");
        }
        idle();
    }

    private static void idle() {
        // The stub ads post their callbacks to the main looper, and idling runs every queued task
        // before it returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoPreloadsThenShowsAndRewards() {
        // The expected reports hold one loading and one loaded, so the repeated preload starts no
        // second load.
        plugin.preloadRewardedAd("1");
        plugin.preloadRewardedAd("1");
        // Still false here, because the stub's load result waits on the looper.
        assertFalse(MyTargetAdPlugin.isLoadedRewardVedio());
        idle();
        assertTrue(MyTargetAdPlugin.isLoadedRewardVedio());

        plugin.showRewardedAd("1");
        idle();

        assertEquals(List.of("loading", "loaded", "opened", "rewarded", "closed"), BridgeScripts.statuses());
        // Index 3 is the rewarded report. Its keys come out sorted because BridgeUtil builds the
        // JSON from a TreeMap.
        assertEquals("BridgeUtil.onResponse({\"ad\":\"mytarget\",\"funcName\":\"onShowAdCommonCallback\","
                + "\"rewardCount\":1,\"sdk\":\"mytarget\",\"status\":\"rewarded\",\"type\":\"vedio\"})",
                BridgeScripts.all().get(3));
    }

    @Test
    public void showRewardedWithNoAdHeldLoadsThenShows() {
        // With no ad held, the show loads one first but reports only the show's three statuses.
        plugin.showRewardedAd("1");
        idle();

        assertEquals(List.of("opened", "rewarded", "closed"), BridgeScripts.statuses());
    }

    @Test
    public void stopPlayDropsPendingShow() {
        plugin.showRewardedAd("1");
        // stopPlay comes before the idle, so the load still finishes and reports loaded, but the
        // queued show never runs.
        plugin.stopPlay();
        idle();

        assertEquals(List.of("loaded"), BridgeScripts.statuses());
    }

    @Test
    public void generalInterstitialLoadsThenShows() {
        plugin.loadGeneralInterstitialAd("1");
        idle();
        assertTrue(MyTargetAdPlugin.isLoadedGeneralIntersititial());

        plugin.showGeneralInterstitialAd("1");
        // The held interstitial is given up as soon as show is called, before its callbacks run.
        assertFalse(MyTargetAdPlugin.isLoadedGeneralIntersititial());
        idle();

        // The interstitial's load report has no ad or rewardCount key, unlike the rewarded video's
        // reports.
        assertEquals("BridgeUtil.onResponse({\"funcName\":\"onPreloadCommonCallback\",\"sdk\":\"mytarget\","
                + "\"status\":\"loaded\",\"type\":\"general_interstitial\"})", BridgeScripts.all().get(0));
        assertEquals(List.of("loaded", "opened", "rewarded", "closed"), BridgeScripts.statuses());
    }

    @Test
    public void showGeneralInterstitialWhileLoadingReportsLoadingThenShows() {
        plugin.loadGeneralInterstitialAd("1");
        // Show is called before the load has landed, so the plug-in reports loading and then
        // shows, with no loaded report.
        plugin.showGeneralInterstitialAd("1");
        idle();

        assertEquals(List.of("loading", "opened", "rewarded", "closed"), BridgeScripts.statuses());
    }

    @Test
    public void unfilledSlotReportsLoadError() {
        // Slot 0 makes the stub call onNoAd, so each kind reports loadError and holds nothing.
        plugin.preloadRewardedAd("0");
        plugin.loadGeneralInterstitialAd("0");
        idle();

        assertEquals(List.of("loadError", "loadError"), BridgeScripts.statuses());
        assertFalse(MyTargetAdPlugin.isLoadedRewardVedio());
        assertFalse(MyTargetAdPlugin.isLoadedGeneralIntersititial());
    }

    @Test
    public void nonNumericIdLeavesLaterLoadsFree() {
        // A non-numeric id throws NumberFormatException from the call itself, before any load is
        // posted.
        assertThrows(NumberFormatException.class, () -> plugin.preloadRewardedAd(""));
        assertThrows(NumberFormatException.class, () -> plugin.loadGeneralInterstitialAd("abc"));

        // The failed calls must leave no load marked as pending, and both later loads still report
        // loaded.
        plugin.preloadRewardedAd("1");
        plugin.loadGeneralInterstitialAd("1");
        idle();

        assertEquals(List.of("loaded", "loaded"), BridgeScripts.statuses());
    }
}
