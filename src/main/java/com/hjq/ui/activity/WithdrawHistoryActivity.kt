/*
 * Lists the user's withdraw orders from OrderManager in a vertical list, with an empty view when
 * there are none. Tapping a row passes that order's number to OrderNavigator for its detail.
 */
package com.hjq.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.model.OrderManager
import com.hjq.ui.adapter.WithdrawHistoryAdapter
import order.OrderNavigator

/**
 * The user's withdraw orders, newest first as the server lists them; a row opens its detail.
 */
class WithdrawHistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_history)
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.historyRecyclerView)!!
        list.layoutManager = LinearLayoutManager(this)
        // Whenever this callback delivers orders, the empty view and a new adapter are both set
        // from that list, so the screen always matches the latest delivery.
        OrderManager.getCacheOrderList(this, false) { orders ->
            findViewById<View>(R.id.listEmpty)!!.visibility = if (orders.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = WithdrawHistoryAdapter(this, orders).apply {
                setOnItemClickListener(object : WithdrawHistoryAdapter.OnItemClickListener {
                    override fun onItemClick(data: OrderBean?, position: Int) {
                        // Only the order number is passed on, not the order itself.
                        OrderNavigator.openOrderDetail(this@WithdrawHistoryActivity, data!!.orderId)
                    }
                })
            }
        }
    }
}
