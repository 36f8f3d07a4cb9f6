package com.hjq.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The user as the server knows them after login: ids, country, currency and totals.
 */
class UserDetailBean {
    var uid = ""
    var token = ""
    var countryCode = ""
    var currencyCode = ""
    var moneyUnit = ""
    var numberOfDigits = 2
    var language = "en"
    @SerializedName("ibu")
    var isIBU = false
    @SerializedName("ar")
    var isAr = false
    @SerializedName("id")
    var isID = false
    @SerializedName("rtl")
    var isRtl = false
    @SerializedName("pvLimit")
    var isPvLimit = false
    var totalCoin = 0.0
    var totalCash = 0.0
}
