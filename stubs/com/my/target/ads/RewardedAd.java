package com.my.target.ads;

import android.content.Context;

/**
 * Stand-in for the myTarget SDK's rewarded ad; see BaseInterstitialAd. A shown ad grants its
 * reward before it closes.
 */
public class RewardedAd extends BaseInterstitialAd {

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);
    }

    private RewardedAdListener listener;

    public RewardedAd(int slotId, Context context){
        super(slotId, context);
    }

    public void setListener(RewardedAdListener listener){
        this.listener = listener;
    }

    @Override
    void onLoad(){
        listener.onLoad(this);
    }

    @Override
    void onNoAd(String reason){
        listener.onNoAd(reason, this);
    }

    @Override
    void onShow(){
        // The stub rewards and dismisses at once; the real SDK waits for the user to watch and
        // close the ad.
        listener.onDisplay(this);
        listener.onReward(new Reward(), this);
        listener.onDismiss(this);
    }
}
