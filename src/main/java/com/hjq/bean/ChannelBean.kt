package com.hjq.bean

import com.hjq.http.bean.ChargeBean
import com.hjq.http.bean.Commoditys
import java.io.Serializable

/**
 * A withdraw channel (payby, pix, ...): its icon and colour, its fee and the amounts it pays out.
 */
class ChannelBean : Serializable {
    var name = ""
    var code = ""
    var icon = ""
    var color = ""
    var charge = ChargeBean()
    var commoditys: List<Commoditys> = ArrayList()
}
