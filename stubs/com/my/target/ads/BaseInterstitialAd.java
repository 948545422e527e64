package com.my.target.ads;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the myTarget ad SDK; no ad service is reached. It answers on the main looper, as
 * the SDK answers on the UI thread: load() fills a positive slot id and reports no ad for any
 * other, and show() plays the ad through to its close, as if it was watched.
 */
public abstract class BaseInterstitialAd {

    private final int slotId;
    private final Handler handler;

    protected BaseInterstitialAd(int slotId, Context context){
        this.slotId = slotId;
        this.handler = new Handler(context.getMainLooper());
    }

    public void load(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(slotId > 0){
                    onLoad();
                }else{
                    onNoAd("no ad for slot " + slotId);
                }
            }
        });
    }

    public void show(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                onShow();
            }
        });
    }

    abstract void onLoad();

    abstract void onNoAd(String reason);

    abstract void onShow();
}
