/*
 * Fills the detail screen from one withdraw order that arrives as a serializable extra. The
 * order's state sets a text, a color and a status image. startActivityByInfo is the way in,
 * because it stores the order under the same key that onCreate reads back.
 */
package com.hjq.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.util.TransferUtil
import com.hjq.util.Utils

/**
 * The detail of one withdraw order: its state, amount, channel, coins, date and number.
 */
class WithDrawInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_draw_info)
        // Reads back the order that startActivityByInfo stored under ORDER.
        val order = intent.getSerializableExtra(ORDER) as OrderBean
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val state = findViewById<TextView>(R.id.orderState)!!
        state.setText(order.orderState.strId)
        state.setTextColor(order.orderState.color)
        // Orders under review and pending orders share the review image. Any state not named here
        // gets the fail image.
        findViewById<ImageView>(R.id.imageStatus)!!.setImageResource(when (order.orderState) {
            OrderBean.State.UNDER_REVIEW, OrderBean.State.PENDING -> R.mipmap.withdraw_status_review
            OrderBean.State.SENT -> R.mipmap.withdraw_status_success
            OrderBean.State.REFUSE -> R.mipmap.withdraw_status_refuse
            else -> R.mipmap.withdraw_status_fail
        })
        // A non-empty currency code is followed by a space, so "USD " comes before the amount. An
        // empty code falls back to the app's monetary unit from TransferUtil.
        val unit = if (order.currencyCode != "") order.currencyCode + " " else TransferUtil.getMonetaryUnit()
        findViewById<TextView>(R.id.orderMoney)!!.text = unit + MainFun.getInstance().getMoneyByFormat(order.moneyNumber, false)
        Utils.setChannelIcon(findViewById(R.id.iv_channelImg), order.channel)
        // The channel name is shown in upper case, whatever case the order holds.
        findViewById<TextView>(R.id.recommend_name)!!.text = order.channel.uppercase()
        findViewById<TextView>(R.id.tv_with_draw_coin)!!.text = MainFun.getInstance().getMoneyByFormat(order.diamonds, false)
        findViewById<TextView>(R.id.orderTime)!!.text = order.time
        findViewById<TextView>(R.id.orderId)!!.text = order.orderId
    }

    companion object {
        private const val ORDER = "order"

        @JvmStatic
        fun startActivityByInfo(context: Context, order: OrderBean) {
            context.startActivity(Intent(context, WithDrawInfoActivity::class.java).putExtra(ORDER, order))
        }
    }
}
