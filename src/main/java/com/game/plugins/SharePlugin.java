/*
 * Shares a text link from the game through Android intents: to the SMS app, through the system
 * chooser, or to one app named by package. Each method starts the activity from
 * Cocos2dxActivity.getContext() and then sends result 0, or -1 if anything in the try throws,
 * through BridgeUtil.onResponse under a funcName of its own.
 */
package com.game.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.game.common.utils.BridgeUtil;
import com.seclife.card.game.money.free.solitaire.R;

import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SharePlugin {

    private static SharePlugin mInstance = null;

    public static SharePlugin getInstance(){
        if(mInstance == null){
            synchronized (SharePlugin.class){
                if(mInstance == null){
                    mInstance = new SharePlugin();
                }
            }
        }

        return mInstance;
    }

    private Activity mContext;

    public static final String WAPP_PACKAGE_NAME = "com.whatsapp";

    public static final String VIBER_PACKAGE_NAME = "com.viber.voip";

    public static final String MESSENGER_PACKAGE_NAME = "com.facebook.orca";

    public static final String LINE_PACKAGE_NAME = "jp.naver.line.android";

    public void init(Activity activity){
        mContext = activity;
    }

    /**
     * An empty or null url returns with no callback at all.
     */
    public void shareBySms(String shareUrl){
        if(TextUtils.isEmpty(shareUrl)){
            return;
        }

        try {
            // "smsto:" with no number leaves the recipient to the user; the text rides in the
            // sms_body extra.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body",shareUrl);
            Cocos2dxActivity.getContext().startActivity(intent);

            TreeMap<String, Object> params  = new TreeMap<>();
            // 0 means the intent was started, not that the user completed the share.
            params.put("result",0);
            params.put("funcName", "onShareBySms");
            BridgeUtil.onResponse(params);
        }catch (Exception e){
            e.printStackTrace();

            TreeMap<String, Object> params  = new TreeMap<>();
            params.put("result",-1);
            params.put("funcName", "onShareBySms");
            BridgeUtil.onResponse(params);
        }
    }

    public void shareBySystem(String shareUrl){
        if(TextUtils.isEmpty(shareUrl)){
            return;
        }

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareUrl);
            // Wraps the intent in a chooser titled with the invite_link string resource.
            Cocos2dxActivity.getContext().startActivity(Intent.createChooser(shareIntent,Cocos2dxActivity.getContext().getString(R.string.invite_link)));

            TreeMap<String, Object> params  = new TreeMap<>();
            params.put("result",0);
            params.put("funcName", "onShareBySystem");
            BridgeUtil.onResponse(params);
        }catch (Exception e){
            e.printStackTrace();
            TreeMap<String, Object> params  = new TreeMap<>();
            params.put("result",-1);
            params.put("funcName", "onShareBySystem");
            BridgeUtil.onResponse(params);

        }
    }

    /**
     * No empty check here; setPackage limits the intent to that one app, so if none can handle it
     * startActivity throws and the caller gets -1.
     */
    public void shareByThird(String shareUrl, String packageName){
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareUrl);
            shareIntent.setPackage(packageName);
            Cocos2dxActivity.getContext().startActivity(shareIntent);

            TreeMap<String, Object> params  = new TreeMap<>();
            params.put("result",0);
            params.put("funcName", "onShareByThird");
            BridgeUtil.onResponse(params);
        }catch (Exception e){
            e.printStackTrace();
            TreeMap<String, Object> params  = new TreeMap<>();
            params.put("result",-1);
            params.put("funcName", "onShareByThird");
            BridgeUtil.onResponse(params);
        }
    }
}
