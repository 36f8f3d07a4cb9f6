package com.hjq.http.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One amount a channel pays out, for its cost in coins. cardType 1 is a gift card; with
 * supportCustomAmount 1 the user types the amount, kept in cents in userEditAmount.
 */
class Commoditys : Serializable {
    var code = ""
    var cardType = 0
    var currencyCode = ""
    var goldCoin = 0.0
    var cash = 0.0
    var supportCustomAmount = 0
    var userEditAmount = 0L
    var channelName = ""
    var mark: List<Int> = ArrayList()
    @SerializedName("newbie")
    var isNewbie = false
}
