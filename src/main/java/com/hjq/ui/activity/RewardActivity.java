package com.hjq.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;

/**
 * The reward page the game opens: the user's coins and cash, and a button that closes it.
 */
public class RewardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        // The totals are read once, when the page is created. Coins are shown without a unit; cash
        // gets the money unit and the second format.
        MainFun mainFun = MainFun.getInstance();
        ((TextView) findViewById(R.id.rewardCoinNum)).setText(mainFun.getMoneyByFormat(mainFun.getTotalCoin(), false));
        ((TextView) findViewById(R.id.rewardMoneyNum)).setText(mainFun.getMoneyUnit() + mainFun.getMoneyByFormat2(mainFun.getTotalCash(), false));
        findViewById(R.id.reward_close).setOnClickListener(v -> finish());
    }
}
