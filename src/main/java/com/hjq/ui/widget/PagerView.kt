/*
 * Shows a scrolling row of channel tabs above a FlowLayout of the current channel's commodity
 * cards. The only state is the channel list and two indices. select rebuilds every tab and card
 * from scratch, then reports the current channel and commodity to the listener, and each tab or
 * card click calls select again. The style drawables are read only while cards are built, so
 * setCommodityStyle has to come before setChannels to take effect at once.
 */
package com.hjq.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.bean.ChannelBean
import com.hjq.http.R
import com.hjq.http.bean.Commoditys
import com.hjq.http.mainfun.MainFun
import com.hjq.util.Utils

/**
 * The withdraw channels as a row of tabs over the page of the chosen channel's commodities. One
 * channel and one of its commodities are selected at a time; the listener hears each selection.
 */
class PagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * The tabs row sits inside a HorizontalScrollView so that a long list of channels scrolls
     * sideways.
     */
    private val tabs = LinearLayout(context)
    private val page = FlowLayout(context)
    private var channels: List<ChannelBean> = ArrayList()
    /**
     * The indices are never range-checked; channel and commodity answer null when they fall
     * outside the lists, as with an empty channel list.
     */
    private var channelIndex = 0
    private var commodityIndex = 0
    /**
     * Drawable resource ids, 0 until setCommodityStyle is called.
     */
    private var selectIcon = 0
    private var tipsBackground = 0
    private var selectBackground = 0
    private var listener: ((ChannelBean?, Commoditys?) -> Unit)? = null

    val channel: ChannelBean?
        get() = channels.getOrNull(channelIndex)

    val commodity: Commoditys?
        get() = channel?.commoditys?.getOrNull(commodityIndex)

    init {
        orientation = VERTICAL
        addView(HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(tabs)
        })
        addView(page)
    }

    /**
     * The drawables of a selected commodity: its mark, its tip's background and its card.
     */
    fun setCommodityStyle(selectIcon: Int, tipsBackground: Int, selectBackground: Int) {
        this.selectIcon = selectIcon
        this.tipsBackground = tipsBackground
        this.selectBackground = selectBackground
    }

    fun setOnSelectListener(listener: (ChannelBean?, Commoditys?) -> Unit) {
        this.listener = listener
    }

    /**
     * Shows the channels with the first commodity of the first channel selected.
     */
    fun setChannels(channels: List<ChannelBean>) {
        this.channels = channels
        select(0, 0)
    }

    /**
     * The listener fires on every call, even when the same tab or card is tapped again.
     */
    fun select(channelAt: Int, commodityAt: Int) {
        channelIndex = channelAt
        commodityIndex = commodityAt
        val inflater = LayoutInflater.from(context)
        tabs.removeAllViews()
        channels.forEachIndexed { i, bean ->
            val tab = inflater.inflate(R.layout.item_channel, tabs, false)
            tab.setBackgroundResource(if (i == channelIndex) R.drawable.bg_channel_select else R.drawable.bg_channel_select_not)
            tab.findViewById<TextView>(R.id.channelTips)!!.text = bean.name.uppercase()
            Utils.setChannelIcon(tab.findViewById(R.id.iv_channelImg), bean.name)
            // A tab click always selects the first commodity of that channel.
            tab.setOnClickListener { select(i, 0) }
            tabs.addView(tab)
        }
        page.removeAllViews()
        // No cards are built when the channel is null or has no commoditys list.
        channel?.commoditys?.forEachIndexed { i, bean ->
            val item = inflater.inflate(R.layout.item_commodity, page, false)
            val selected = i == commodityIndex
            // A non-empty currencyCode is shown with a trailing space before the formatted cash,
            // for example "USD 10"; otherwise MainFun's money unit is used.
            val money = if (bean.currencyCode != "") bean.currencyCode + " " else MainFun.getInstance().moneyUnit
            item.findViewById<TextView>(R.id.normalMoneyNum)!!.text = money + MainFun.getInstance().getMoneyByFormat(bean.cash, false)
            item.findViewById<TextView>(R.id.normalCoinNum)!!.text = MainFun.getInstance().getMoneyByFormat(bean.goldCoin, false)
            item.findViewById<View>(R.id.commodityCard)!!
                .setBackgroundResource(if (selected) selectBackground else R.drawable.bg_commodity)
            val mark = item.findViewById<ImageView>(R.id.commoditySelectBg)!!
            mark.setImageResource(selectIcon)
            mark.visibility = if (selected) VISIBLE else GONE
            val tips = item.findViewById<TextView>(R.id.commodityTips)!!
            tips.setBackgroundResource(tipsBackground)
            // The tip shows for newbie or gift-card commodities; when both hold, the newbie text
            // wins.
            tips.visibility = if (bean.isNewbie || Utils.isGiftCard(bean.cardType)) VISIBLE else GONE
            tips.setText(if (bean.isNewbie) R.string.newbie else R.string.giftCardTitle)
            item.setOnClickListener { select(channelIndex, i) }
            page.addView(item)
        }
        listener?.invoke(channel, commodity)
    }
}
