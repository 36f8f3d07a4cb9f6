package com.hjq.model

import com.blankj.utilcode.util.Utils
import com.hjq.bean.WithdrawInfoBean
import commonsdk.util.ObjectStore

/**
 * The details the user gave for each withdraw channel, kept on the device. Each read answers a
 * fresh copy, so changing it changes nothing saved.
 */
object AssetsManager {
    private const val KEY = "withdraw_info_"

    fun getChannelUserInfo(channel: String): WithdrawInfoBean =
        ObjectStore.getObject(Utils.getApp(), KEY + channel, WithdrawInfoBean()) as WithdrawInfoBean

    fun saveChannelUserInfo(info: WithdrawInfoBean, channel: String) {
        ObjectStore.putObject(Utils.getApp(), KEY + channel, info)
    }
}
