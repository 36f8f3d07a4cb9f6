package com.hjq.bean

/**
 * An app the recommend dialog offers: its name, icon and store link.
 */
class RecommendBean {
    var name = ""
    var icon = ""
    var url = ""
}
