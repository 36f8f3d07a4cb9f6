package com.hjq.bean

import com.google.gson.Gson

/**
 * The body of a withdraw request; what is never set stays out of the JSON.
 */
class WithdrawRequestBean {
    var customAmount: Long? = null
    var fullName: String? = null
    var account: String? = null
    var email: String? = null
    var accountId: String? = null
    var commodityCode: String? = null
    var channelCode: String? = null

    fun getJson(): String = Gson().toJson(this)
}
