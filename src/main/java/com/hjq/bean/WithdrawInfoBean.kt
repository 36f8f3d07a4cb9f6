package com.hjq.bean

import java.io.Serializable

/**
 * The details a user gave for a channel; phoneCode without "+".
 */
class WithdrawInfoBean : Serializable {
    var name = ""
    var phone = ""
    var email = ""
    var phoneCode = ""
    var accountID = ""
}
