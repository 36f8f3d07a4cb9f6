package com.hjq.http.bean

import java.io.Serializable

/**
 * The fee of a withdraw channel; shown when chargeSwitch is not 0.
 */
class ChargeBean : Serializable {
    var chargeSwitch = 0
    var chargeAmount = 0.0
}
