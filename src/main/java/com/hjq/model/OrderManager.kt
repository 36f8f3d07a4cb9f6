package com.hjq.model

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.hjq.bean.OrderBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.ui.dialog.GiftCardDialog
import java.lang.ref.WeakReference

/**
 * The user's withdraw orders, and which of them the user has already been shown.
 */
object OrderManager {
    private const val SHOWN_KEY = "order_shown"
    private var host: WeakReference<Activity>? = null
    var orders: List<OrderBean> = ArrayList()
        private set

    /**
     * The activity that order notices are shown over.
     */
    fun initActivityLifecycle(activity: Activity) {
        host = WeakReference(activity)
    }

    /**
     * Fetches the orders; the callback gets them, or the last ones known when the fetch fails.
     * With notify, each gift card not shown yet is shown over the host activity, once.
     */
    fun getCacheOrderList(owner: LifecycleOwner, notify: Boolean, callback: (List<OrderBean>) -> Unit) {
        MainFun.getInstance().getOrderList(owner, object : OnHttpListener<HttpData<List<OrderBean>>> {
            override fun onSucceed(data: HttpData<List<OrderBean>>) {
                orders = data.data
                val activity = host?.get()
                if (notify && ActivityUtils.isActivityAlive(activity)) {
                    orders.filter { it.cardLink.isNotEmpty() && !isCacheOrderShow(it.orderId) }.forEach {
                        GiftCardDialog(activity, it).show()
                        addCacheOrderShow(it.orderId)
                    }
                }
                callback(orders)
            }

            override fun onFail(e: Exception) {
                callback(orders)
            }
        })
    }

    fun addCacheOrderShow(orderId: String) {
        SPUtils.getInstance().put(SHOWN_KEY, SPUtils.getInstance().getStringSet(SHOWN_KEY) + orderId)
    }

    fun isCacheOrderShow(orderId: String): Boolean = SPUtils.getInstance().getStringSet(SHOWN_KEY).contains(orderId)
}
