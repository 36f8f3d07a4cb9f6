package com.unity3d.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nx.tools.shell.UnityRequest;

/**
 * The launcher: shows the game and starts the native side for it.
 */
public class UnityPlayerActivity extends AppCompatActivity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player becomes the whole content view.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Two UnityRequest classes are used here. The shell one gets the activity; the coin one
        // gets the launch intent and init.
        UnityRequest.setActivity(this);
        // Stored before init runs.
        com.ixdazo.app.coin.manager.UnityRequest.localIntent = getIntent();
        com.ixdazo.app.coin.manager.UnityRequest.init(this, this);
    }

    /**
     * A login that could not reach the server is tried again when the game comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.ixdazo.app.coin.manager.UnityRequest.netSuccess();
    }

    /**
     * A notification opened while the game runs is handled at the game's next balance request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent as well, not only localIntent.
        setIntent(intent);
        com.ixdazo.app.coin.manager.UnityRequest.localIntent = intent;
    }
}
