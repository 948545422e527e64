package com.my.target.ads;

import android.content.Context;

/**
 * Stand-in for the myTarget SDK's interstitial ad; see BaseInterstitialAd.
 */
public class InterstitialAd extends BaseInterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onClick(InterstitialAd ad);
    }

    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context){
        super(slotId, context);
    }

    public void setListener(InterstitialAdListener listener){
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
        // The ad dismisses at once, with no video completion; the real SDK dismisses only when the
        // user closes it.
        listener.onDisplay(this);
        listener.onDismiss(this);
    }
}
