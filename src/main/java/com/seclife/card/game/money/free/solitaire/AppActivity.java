package com.seclife.card.game.money.free.solitaire;

import android.os.Bundle;

import com.game.plugins.MyTargetAdPlugin;
import com.game.plugins.SharePlugin;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android launches. It initialises both plug-ins for the game's scripts.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharePlugin.getInstance().init(this);
        MyTargetAdPlugin.getInstance().init(this);
    }
}
