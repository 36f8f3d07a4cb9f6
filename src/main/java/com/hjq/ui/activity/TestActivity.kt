package com.hjq.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hjq.http.R
import com.hjq.ui.fragment.WithdrawFragment
import com.hjq.ui.widget.immer.ImmersionBar

class TestActivity : AppCompatActivity() {

    var mask: View? = null

    var withdrawFragment:WithdrawFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarView(R.id.withdraw_status_bar)
            .init()
        val showWithdrawResult = intent.getBooleanExtra("withdraw_show_type", false)
        mask = findViewById<View?>(R.id.withdraw_mask)
        // The builder sets the green drawables for commodity selection, tips and card background;
        // showWithdrawResult comes from the "withdraw_show_type" extra and defaults to false.
        withdrawFragment = WithdrawFragment(showWithdrawResult, WithdrawFragment.Builder()
            .setCommoditySelectIcon(R.drawable.bg_commodity_select_tip_green)
            .setCommodityCardTips(R.drawable.bg_commodity_tip_green)
            .setCommodityCardSelectBackground(R.drawable.bg_commodity_gift_select_green)
            .setCardBackgroundRes(R.drawable.bg_card_withdraw_fc),this)
        withdrawFragment?.setOnMaskShowListener(object : WithdrawFragment.OnMaskShowListener {
            override fun showMaskEvent() {
                mask?.visibility = View.VISIBLE
            }
            override fun hideMaskEvent() {
                mask?.visibility = View.GONE
            }

            override fun withdrawMaskShowEvent(isShow: Boolean) {
                // The fragment reports mask visibility here, and onKeyDown reads it to decide
                // whether back closes the mask.
                isShowClickMask = isShow
            }
        })

        // State-loss commit lets the replace go through even if state was already saved, at the
        // cost of it not being restored. Replace drops a copy restored after a recreate.
        supportFragmentManager.beginTransaction()
            .replace(R.id.testBase,withdrawFragment!!)
            .commitAllowingStateLoss()
    }



    private var isShowClickMask = false
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        Log.d("TAG_coin","onKeyDown: ${keyCode == KeyEvent.KEYCODE_BACK} - ${isShowClickMask}")
        // While the withdraw mask is shown, back closes the mask and is consumed instead of
        // leaving the activity.
        return if (keyCode == KeyEvent.KEYCODE_BACK && isShowClickMask){
            withdrawFragment?.hideWithdrawMask()
            true
        }else{
            super.onKeyDown(keyCode, event)
        }
    }

}
