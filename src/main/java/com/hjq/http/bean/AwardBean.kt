package com.hjq.http.bean

/**
 * One ad's award and the user's totals that already hold it.
 */
class AwardBean {
    var currencyReward = 0.0
    var goldCoinAward = 0.0
    var totalCoin = 0.0
    var totalCash = 0.0
}
