/*
 * Stand-in for the Unity engine's player (not served; the game itself is not here). It keeps every
 * message the native side sends to the game, in order, and logs it; as a view it shows a plain
 * field where the game would draw.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /**
     * Each message as gameObject.method(text).
     */
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String entry = gameObject + "." + method + "(" + message + ")";
        messages.add(entry);
        Log.i("Unity", entry);
    }

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF2E7D32);
        TextView game = new TextView(context);
        game.setText("Game");
        game.setTextColor(Color.WHITE);
        game.setTextSize(32);
        addView(game, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
