package com.hjq.http.bean

/**
 * The coins a commodity still needs beyond the user's balance; 0 when the balance covers it.
 */
class GapBean {
    var loadingBalance = 0.0
}
