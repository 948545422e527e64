/*
 * Wraps the myTarget SDK's interstitial and rewarded ads behind a lazily created singleton that
 * the game drives by placement id. Each ad kind keeps a static status code and an ad reference,
 * and the SDK listener callbacks update both. A load-and-play flag lets a show request made before
 * loading finishes play the ad once onLoad arrives. Results go back as TreeMaps through
 * onPreloadCommonCallback and onShowAdCommonCallback, which add sdk, type and funcName keys before
 * passing them to BridgeUtil.onResponse. init must be called with an Activity first, since both
 * load methods return quietly while it is null.
 */
package com.game.plugins;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.game.common.utils.BridgeUtil;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;

import java.util.TreeMap;

public class MyTargetAdPlugin {
    private static final String TAG = MyTargetAdPlugin.class.getSimpleName();

    private static MyTargetAdPlugin mInstance = null;

    /**
     * Checks for null, then checks again under the class lock before creating the instance.
     */
    public static MyTargetAdPlugin getInstance(){
        if(mInstance == null){
            synchronized (MyTargetAdPlugin.class){
                if(mInstance == null){
                    mInstance = new MyTargetAdPlugin();
                }
            }
        }

        return mInstance;
    }

    private Activity mContext;
    private RewardedAd rewardedAd;
    private InterstitialAd generalInterstitialAd;
    /**
     * Set by a show call that found no ad ready, so the matching onLoad shows the ad instead of
     * reporting "loaded"; stopPlay and the dismiss callbacks clear it.
     */
    private boolean loadAndPlayReward = false;
    private boolean loadAndPlayRewardInterstitial = false;
    private boolean loadAndPlayGeneralInterstitial = false;

    /**
     * Codes for the three static status fields below; -1 means nothing has been requested yet, and
     * each isLoaded check is true only at STATUS_LOADED.
     */
    private static final int STATUS_INIT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_LOADED = 2;
    private static final int STATUS_PLAYING = 3;
    private static final int STATUS_OVER = 4;

    private static int interstitialStatus = -1;
    private static int rewardCurStatus = -1;
    private static int rewardInterstitialStatus = -1;

    public static boolean isLoadedGeneralIntersititial(){
        return interstitialStatus == STATUS_LOADED;
    }

    public static boolean isLoadedRewardIntersititial(){
        return rewardInterstitialStatus == STATUS_LOADED;
    }

    public static boolean isLoadedRewardVedio(){
        return rewardCurStatus == STATUS_LOADED;
    }

    public void init(Activity activity){
        mContext = activity;
    }

    public void loadGeneralInterstitialAd(final String adId){
        Log.d(TAG, "loadInterstitialAd  adId =  "+adId);
        if(mContext == null){
            return;
        }

        // A second load while one is pending returns without creating another ad object.
        if(interstitialStatus == STATUS_LOADING)
            return;

        // adId must parse as an int; Integer.parseInt throws NumberFormatException here, outside
        // the try and before the status changes.
        InterstitialAd interstitialAd = new InterstitialAd(Integer.parseInt(adId), mContext);
        interstitialStatus = STATUS_LOADING;
        interstitialAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onLoad(@NonNull InterstitialAd interstitialAd) {
                Log.e(TAG, "onLoad==>");
                interstitialStatus = STATUS_LOADED;
                generalInterstitialAd = interstitialAd;
                if(loadAndPlayGeneralInterstitial){
                    showGeneralInterstitialAd(adId);
                }else{
                    onPreloadCommonCallback("loaded","general_interstitial");
                }
            }

            @Override
            public void onNoAd(@NonNull String reason, @NonNull InterstitialAd interstitialAd) {
                Log.e(TAG, "onNoAd==> reason:"+reason);
                // Back to STATUS_INIT so a later load or show can start a new request.
                interstitialStatus = STATUS_INIT;
                generalInterstitialAd = null;
                onPreloadCommonCallback("loadError","general_interstitial");
            }

            @Override
            public void onDisplay(@NonNull InterstitialAd interstitialAd) {
                Log.e(TAG, "onDisplay==>");
                loadAndPlayGeneralInterstitial = false;
                onShowAdCommonCallback("opened","general_interstitial");
            }

            @Override
            public void onDismiss(@NonNull InterstitialAd interstitialAd) {
                // Reports "rewarded" and then "closed" for the interstitial; with the reference
                // cleared, the next show starts a fresh load.
                Log.e(TAG, "onDismiss==>");
                generalInterstitialAd = null;
                interstitialStatus = STATUS_INIT;
                loadAndPlayGeneralInterstitial = false;
                onShowAdCommonCallback("rewarded","general_interstitial");
                onShowAdCommonCallback("closed","general_interstitial");
            }

            @Override
            public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {
                Log.e(TAG, "onVideoCompleted==>");
            }

            @Override
            public void onClick(@NonNull InterstitialAd interstitialAd) {
                Log.e(TAG, "onClick==>");
            }
        });

        // If load throws, status returns to INIT so the LOADING guard does not block later loads;
        // no loadError callback is sent on this path.
        try {
            interstitialAd.load();
        }catch (Exception e){
            generalInterstitialAd = null;
            interstitialStatus = STATUS_INIT;
            Log.e(TAG,"loadGeneralInterstitialAd loadAd error!"+e.toString());
        }
    }

    public void showGeneralInterstitialAd(String placeId){
        Log.d(TAG, "showInterstitialAd  placeId =  "+placeId);
        // Clears every pending load-and-play flag before setting this one, so only the latest show
        // request plays on load; e.g. a rewarded load still waiting will then report "loaded"
        // instead of showing.
        stopPlay();
        loadAndPlayGeneralInterstitial = true;
        if(generalInterstitialAd == null){
            // With no ad ready, starts a load that plays on onLoad; if a load is already pending,
            // the flag alone makes it play, and the caller gets "loading".
            if(interstitialStatus != STATUS_LOADING){
                loadGeneralInterstitialAd(placeId);
            }else{
                onShowAdCommonCallback("loading","general_interstitial");
            }
        }else{
            generalInterstitialAd.show();
            // Status drops to INIT right after show, so isLoadedGeneralIntersititial is false
            // while the ad is on screen.
            interstitialStatus = STATUS_INIT;
        }
    }


    public void loadInterstitialAd(String placeId) {

    }

    public void showInterstitialAd(String placeId){

    }

    /**
     * Returns with no callback when there is no Activity, a load is pending, or an ad is already
     * held; codeId must parse as an int.
     */
    public void loadAd(final String codeId){
        if(mContext == null)
            return;

        if(rewardCurStatus == STATUS_LOADING)
            return;

        if(rewardedAd != null)
            return;

        // 创建激励视频类对象，参数传入placementId
        // Creating a RewardedAd object, placementId should be passed as a parameter

        RewardedAd ad = new RewardedAd(Integer.parseInt(codeId), mContext);
        rewardCurStatus = STATUS_LOADING;
        // Создаем объект класса рекламы с вознаграждением, в качестве параметра передаем placementId

        ad.setListener(new RewardedAd.RewardedAdListener() {

            // 当加载失败时调用
            @Override
            public void onNoAd(String reason, RewardedAd rewardedAd1) {
                // Clears the reference and status so preloadRewardedAd can start another load.
                Log.e(TAG, "loadAd,onNoAd=====>"+reason);
                rewardedAd = null;
                rewardCurStatus = STATUS_INIT;
                onPreloadCommonCallback("loadError","vedio");

            }

            // 当广告视频成功加载时调用(Вызывается при успешной загрузке рекламного видео.)
            @Override
            public void onLoad(RewardedAd rewardedAd1) {
                Log.e(TAG, "loadAd,onLoad=====>");

                // Trace of a show before load: showRewardedAd sets the flag and calls loadAd; here
                // the flag is still true, so showRewardedAd runs again, finds rewardedAd set and
                // calls show.
                rewardedAd = rewardedAd1;
                rewardCurStatus = STATUS_LOADED;
                if(loadAndPlayReward){
                    showRewardedAd(codeId);
                }else{
                    onPreloadCommonCallback("loaded","vedio");
                }
            }

            // 当广告视频被点击时调用(Вызывается при нажатии на рекламное видео.)
            @Override
            public void onClick(RewardedAd rewardedAd1) {
                Log.e(TAG, "loadAd,onClick=====>");
            }

            // 当广告视频展示时调用 (Вызывается при показе рекламного видео.)
            @Override
            public void onDisplay(RewardedAd rewardedAd1) {
                Log.e(TAG, "loadAd,onDisplay=====>");
                rewardCurStatus = STATUS_PLAYING;
                onShowAdCommonCallback("opened","vedio");
            }

            // 当广告视频消失时调用(Вызывается при исчезновении рекламного видео.)
            @Override
            public void onDismiss(RewardedAd rewardedAd1) {
                Log.e(TAG, "loadAd,onDismiss=====>");
                loadAndPlayReward = false;
                rewardedAd = null;
                // STATUS_OVER is neither LOADING nor LOADED, and with rewardedAd null the next
                // preload or show starts a fresh load.
                rewardCurStatus = STATUS_OVER;
                onShowAdCommonCallback("closed","vedio");

            }

            // 当用户获得广告视频的奖励后调用 (Вызывается после получения пользователем вознаграждения.)
            @Override
            public void onReward(@NonNull Reward reward, @NonNull RewardedAd rewardedAd) {
                Log.e(TAG, "loadAd,onReward=====>");
                // Reward result carries rewardCount 1 and ad "mytarget" on top of the common keys.
                TreeMap<String, Object> params  = new TreeMap<>();
                params.put("status","rewarded");
                params.put("rewardCount",1);
                params.put("ad","mytarget");
                onShowAdCommonCallback("rewarded","vedio",params);
            }
        });

        // A throwing load resets to INIT without a loadError callback.
        try {
            ad.load();
        }catch (Exception e){
            rewardedAd = null;
            rewardCurStatus = STATUS_INIT;
            Log.e(TAG,"loadAd loadAd error!"+e.toString());
        }
    }

    public void loadBanner(String placeId, String position) {

    }

    public void removeAllBanner() {

    }

    /**
     * Reports "loading" while a request is pending, returns silently when an ad is already held,
     * and otherwise calls loadAd.
     */
    public void preloadRewardedAd(String placeId) {
        Log.d(TAG, "preloadRewardedAd curStatus = "+rewardCurStatus+" loadAndShow placeId = "+placeId);
        if(rewardCurStatus == STATUS_LOADING){
            onPreloadCommonCallback("loading","vedio");
            return;
        }

        if(rewardedAd != null) {
            return;
        }

        loadAd(placeId);
    }

    public void showRewardedAd(String placeId){
        Log.d(TAG, "showRewardedAd curStatus = "+rewardCurStatus+" loadAndShow placeId = "+placeId);
        stopPlay();
        loadAndPlayReward = true;
        // No ad held: preloads with the flag set so onLoad shows it; with an ad held it shows at
        // once.
        if(rewardedAd == null) {
            Log.d(TAG, "showRewardVideoAd rewardedVideo is null");
            preloadRewardedAd(placeId);
        }else{
            rewardedAd.show();
        }
    }

    public void stopPlay(){
        loadAndPlayReward = false;
        loadAndPlayRewardInterstitial = false;
        loadAndPlayGeneralInterstitial = false;
    }

    /**
     * Sends status and type with fixed sdk and funcName keys for load results.
     */
    public void onPreloadCommonCallback(final String status,final String type){
        TreeMap<String, Object> params  = new TreeMap<>();
        params.put("status",status);
        params.put("sdk","mytarget");
        params.put("type",type);
        params.put("funcName", "onPreloadCommonCallback");
        BridgeUtil.onResponse(params);
    }

    /**
     * Starts a fresh map; the three-argument form adds to a caller's map, overwriting any status,
     * sdk, type or funcName it already held.
     */
    public void onShowAdCommonCallback(final String status,final String type){
        TreeMap<String, Object> params  = new TreeMap<>();
        params.put("status",status);
        onShowAdCommonCallback(status,type,params);
    }
    public void onShowAdCommonCallback(final String status,final String type,TreeMap<String, Object> params){
        params.put("funcName", "onShowAdCommonCallback");
        params.put("status",status);
        params.put("sdk","mytarget");
        params.put("type",type);
        BridgeUtil.onResponse(params);
    }

    static String getTag() {
        return TAG;
    }
}
