package com.hjq.bean

import com.hjq.http.R
import java.io.Serializable

/**
 * A withdraw order. state is the server's number for the order; orderState says how it shows.
 */
class OrderBean : Serializable {
    var time = ""
    var moneyNumber = 0.0
    var orderState = State.UNDER_REVIEW
    var state = 0
    var channel = ""
    var orderId = ""
    var cardType = 0
    var cardValidity = ""
    var cardLink = ""
    var diamonds = 0.0
    var currencyCode = ""
    var localChargeAmount = 0.0
    var chargeDiamond = 0.0
    var chargeSwitch = 0

    /**
     * Each state's text colour (ARGB) and text.
     */
    enum class State(val color: Int, val strId: Int) {
        UNDER_REVIEW(0xFFF06D23.toInt(), R.string.with_draw_state_review),
        PENDING(0xFFF06D23.toInt(), R.string.with_draw_state_pending),
        SENT(0xFF07B14B.toInt(), R.string.with_draw_state_sent),
        FAILURE(0xFFFC2012.toInt(), R.string.with_draw_state_failure),
        REFUSE(0xFFFC2012.toInt(), R.string.with_draw_state_refuse),
        RETURN(0xFFFC2012.toInt(), R.string.with_draw_state_return),
        DEDUCT(0xFFFC2012.toInt(), R.string.with_draw_state_deduct),
        CHEATING(0xFFFC2012.toInt(), R.string.with_draw_state_cheating)
    }
}
