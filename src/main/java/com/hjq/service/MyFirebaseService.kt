/*
 * Handles incoming Firebase Cloud Messaging pushes. Each received message is first reported
 * through MainFun with its message id. If the message also has a JSON "data" entry, that entry
 * becomes a NotificationBean and is posted as a local notification.
 */
package com.hjq.service

import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.hjq.bean.NotificationBean
import com.hjq.http.mainfun.MainFun
import com.hjq.notification.NotificationManager

class MyFirebaseService : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCM", "From: ${remoteMessage.from}")
        // This report is sent for every message, before the data payload is checked and whether or
        // not a payload exists.
        MainFun.getInstance().fcmNotify(
            ProcessLifecycleOwner.get(), remoteMessage.messageId,
            FcmNotifyCallback())
        if (remoteMessage.data.isNotEmpty() && remoteMessage.data.containsKey("data")) {
            val data = remoteMessage.data["data"] as String
            val bean = Gson().fromJson(data, NotificationBean::class.java)
            // The bean takes the push's message id, or a fixed fallback id when the message has
            // none.
            bean.notificationId = remoteMessage.messageId ?: "666"
            // An image URL from the notification payload, when present, replaces the bean's image
            // URI.
            if (remoteMessage.notification != null && remoteMessage.notification?.imageUrl != null){
                bean.imageUri = remoteMessage.notification?.imageUrl.toString()
            }
            NotificationManager.sendNotification(baseContext,bean)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
