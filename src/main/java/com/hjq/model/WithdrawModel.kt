package com.hjq.model

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils
import com.hjq.bean.ChannelBean
import com.hjq.http.bean.Commoditys
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.ui.listener.OnDownListener
import java.io.File

/**
 * The withdraw channels and their commodities as the server last gave them.
 */
object WithdrawModel {
    var channels: List<ChannelBean> = ArrayList()
        private set

    /**
     * The amounts typed for custom-amount commodities, in cents, per channel.
     */
    val noThrMoneyCacheMap = HashMap<String, Long>()

    /**
     * Loads the channels, from the server when refresh is set or none are known yet.
     */
    fun getBaseWithdrawItem(owner: LifecycleOwner, refresh: Boolean, listener: OnWithdrawItemListener?) {
        if (!refresh && channels.isNotEmpty()) {
            listener?.withdrawSuccess()
            return
        }
        MainFun.getInstance().getWithdrawItems(owner, object : OnHttpListener<HttpData<List<ChannelBean>>> {
            override fun onSucceed(data: HttpData<List<ChannelBean>>) {
                channels = data.data
                listener?.withdrawSuccess()
            }

            override fun onFail(e: Exception) {
                listener?.withdrawFail()
            }
        })
    }

    /**
     * The newbie commodity, else the first one.
     */
    fun getFirstWithdrawCommodity(): Commoditys? {
        val commodities = channels.flatMap { it.commoditys }
        return commodities.firstOrNull { it.isNewbie } ?: commodities.firstOrNull()
    }

    fun getChannel(name: String): ChannelBean? = channels.firstOrNull { it.name.equals(name, true) }

    /**
     * The channel's colour as hex without "#".
     */
    fun getChannelColor(channel: String): String = getChannel(channel)?.color ?: ""

    /**
     * Downloads the channel's icon once, then tells its url and file.
     */
    fun downChannelIcon(channel: String, listener: OnDownListener) {
        val url = getChannel(channel)?.icon ?: return
        val file = File(Utils.getApp().cacheDir, "channel_icon_$channel.png")
        if (file.exists()) {
            listener.complete(url, file.path)
            return
        }
        MainFun.getInstance().download(url, file, object : OnHttpListener<File> {
            override fun onSucceed(data: File) {
                listener.complete(url, data.path)
            }

            override fun onFail(e: Exception) {
            }
        })
    }
}
