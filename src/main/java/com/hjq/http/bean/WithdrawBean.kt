package com.hjq.http.bean

/**
 * The server's answer to a withdraw: the order it made, and the gift card when one was issued at
 * once (cardLink "" otherwise).
 */
class WithdrawBean {
    var cash = 0.0
    var orderId = ""
    var cardType = 0
    var cardValidity = ""
    var cardLink = ""
    var goldCoin = 0.0
    var currencyCode = ""
    var localChargeAmount = 0.0
    var chargeGoldCoin = 0.0
    var chargeSwitch = 0
}
