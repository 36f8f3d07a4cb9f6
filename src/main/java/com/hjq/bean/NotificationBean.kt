package com.hjq.bean

/**
 * A push's "data" JSON: what the notification shows, and its type (6 opens the reward dialog).
 * imageUri is transient, so only the notification payload can set it.
 */
class NotificationBean {
    var notificationId = ""
    var title = ""
    var content = ""
    var type = 0
    @Transient
    var imageUri = ""
}
