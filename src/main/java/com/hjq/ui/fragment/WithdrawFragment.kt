/*
 * Builds the withdraw screen from four sources: MainFun's balance and currency, OrderManager's
 * orders, WithdrawModel's channels and the server's country list. The screen reloads whenever the
 * country changes or a withdraw ends. load fills the screen and asks for channels, and
 * showChannels draws them and may open the click guide. next passes the chosen channel and
 * commodity to WithdrawInformArActivity, whose callback calls load again. Whether the guide has
 * been closed is kept in SPUtils under MASK_SHOWN.
 */
package com.hjq.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.reward.box.FragmentWithdrawBinding
import com.blankj.utilcode.util.SPUtils
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.http.bean.CountryListBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.listener.OnWithdrawItemListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.model.OrderManager
import com.hjq.model.WithdrawModel
import com.hjq.ui.activity.WebviewActivity
import com.hjq.ui.activity.WithdrawHistoryActivity
import com.hjq.ui.activity.WithdrawInformArActivity
import com.hjq.ui.dialog.CountryDialog
import com.ixdazo.app.coin.manager.CoinManager
import com.ixdazo.app.coin.manager.Remote
import com.ixdazo.app.coin.manager.UnityRequest
import com.squareup.picasso.Picasso

/**
 * The withdraw screen: the balance and the cash under review, the country with its currency, the
 * channels and their commodities, and Next to the form of the chosen one. The first visit shows a
 * click guide over the screen, reported to the host through OnMaskShowListener.
 */
class WithdrawFragment() : Fragment() {
    /**
     * When true, onCreateView opens the history right after the first load starts.
     */
    private var showWithdrawResult = false
    /**
     * A default Builder holds zeros, so setBackgroundResource(0) clears the channel card's
     * background.
     */
    private var builder = Builder()
    private var maskListener: OnMaskShowListener? = null
    /**
     * Set by the country dialog's callback. The next successful channel load clears it, so
     * UnityRequest.ChangIbu runs once per change.
     */
    private var countryChanged = false
    /**
     * Assigned in onCreateView. Every other method here uses it, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: FragmentWithdrawBinding

    /**
     * showWithdrawResult opens the withdraw history over the screen at once.
     */
    constructor(showWithdrawResult: Boolean, builder: Builder, context: Context) : this() {
        // When the system recreates a fragment it uses the no-argument constructor, so these two
        // fields then keep their defaults.
        this.showWithdrawResult = showWithdrawResult
        this.builder = builder
    }

    /**
     * The drawables of the commodity cards (selected mark, tip, selected card) and of the card
     * that holds the channels.
     */
    class Builder {
        var selectIcon = 0
        var cardTips = 0
        var selectBackground = 0
        var cardBackground = 0

        fun setCommoditySelectIcon(res: Int) = apply { selectIcon = res }

        fun setCommodityCardTips(res: Int) = apply { cardTips = res }

        fun setCommodityCardSelectBackground(res: Int) = apply { selectBackground = res }

        fun setCardBackgroundRes(res: Int) = apply { cardBackground = res }
    }

    interface OnMaskShowListener {
        fun showMaskEvent()

        fun hideMaskEvent()

        fun withdrawMaskShowEvent(isShow: Boolean)
    }

    fun setOnMaskShowListener(listener: OnMaskShowListener) {
        maskListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWithdrawBinding.inflate(inflater, container, false)
        binding.cardBase.setBackgroundResource(builder.cardBackground)
        binding.channelView.setCommodityStyle(builder.selectIcon, builder.cardTips, builder.selectBackground)
        // Fires with the current channel and commodity. Next is enabled only while a commodity is
        // picked. The how-to view shows only for a channel named payby, in any letter case. A null
        // channel gives a null name, which does not match.
        binding.channelView.setOnSelectListener { channel, commodity ->
            binding.btnNext.isEnabled = commodity != null
            binding.howtow.visibility = if (channel?.name.equals("payby", true)) View.VISIBLE else View.GONE
        }
        binding.back.setOnClickListener { requireActivity().finish() }
        binding.countryView.setOnClickListener { showCountries() }
        binding.faqBtn.setOnClickListener { showWithdrawMask() }
        // Retry asks for the channels again instead of reusing known ones.
        binding.retry.setOnClickListener { load(true) }
        binding.historyViewBg.setOnClickListener { openHistory() }
        binding.tvUseLink.setOnClickListener {
            // Passes the "title" and "url" extras that WebviewActivity reads.
            startActivity(Intent(requireContext(), WebviewActivity::class.java)
                .putExtra("title", getString(R.string.how_use))
                .putExtra("url", Remote.getInstance().uaeGuide))
        }
        binding.btnNext.setOnClickListener { next() }
        binding.maskBtn.setOnClickListener { hideWithdrawMask() }
        binding.maskCountryView.setOnClickListener {
            hideWithdrawMask()
            showCountries()
        }
        binding.btnNextMask.setOnClickListener {
            hideWithdrawMask()
            next()
        }
        load(false)
        if (showWithdrawResult) {
            openHistory()
        }
        return binding.root
    }

    /**
     * Shows the balance, then what the server tells of the orders, the channels and the country;
     * refresh asks the channels again even when they are known.
     */
    private fun load(refresh: Boolean) {
        val main = MainFun.getInstance()
        binding.coinNum.text = main.getMoneyByFormat(main.totalCoin, false)
        binding.moneyNumber.text = money(main.totalCash)
        binding.availableNum.text = money(main.totalCash)
        binding.currencyName.text = main.currencyCode
        binding.maskCurrencyName.text = main.currencyCode
        // Pending cash adds up only orders under review; pending orders are not counted. For
        // example, two orders under review of 1.5 and 2.0 show as 3.5 after the unit.
        OrderManager.getCacheOrderList(this, false) { orders ->
            binding.pendingNum.text = money(orders.filter { it.orderState == OrderBean.State.UNDER_REVIEW }.sumOf { it.moneyNumber })
        }
        WithdrawModel.getBaseWithdrawItem(this, refresh, object : OnWithdrawItemListener {
            override fun withdrawSuccess() {
                showChannels()
                // The game hears of the new currency once the new country's channels are known.
                if (countryChanged) {
                    countryChanged = false
                    UnityRequest.ChangIbu()
                }
            }

            // A failed load still redraws from whatever channels the model holds. If it holds
            // none, the empty state with its retry button appears.
            override fun withdrawFail() = showChannels()
        })
        main.getCountries(this, object : OnHttpListener<HttpData<CountryListBean>> {
            override fun onSucceed(data: HttpData<CountryListBean>) {
                // Picks the entry whose code matches the user's, ignoring case. With no match, the
                // old name and flag stay on screen.
                val country = data.data.countries.firstOrNull { it.countryCode.equals(main.countryCode, true) } ?: return
                binding.countryName.text = country.countryName
                binding.maskCountryName.text = country.countryName
                Picasso.get().load(country.nationalFlagUrl).placeholder(R.mipmap.country_img_default).into(binding.countryImg)
                Picasso.get().load(country.nationalFlagUrl).placeholder(R.mipmap.country_img_default).into(binding.maskCountryImg)
            }

            // A failed country list leaves the screen as it is.
            override fun onFail(e: Exception) {}
        })
    }

    /**
     * Formats an amount after MainFun's money unit; the balance, available and pending lines all
     * use it.
     */
    private fun money(value: Double) = MainFun.getInstance().moneyUnit + MainFun.getInstance().getMoneyByFormat(value, false)

    /**
     * The channels the model holds, or the empty state with its retry when there are none.
     */
    private fun showChannels() {
        val channels = WithdrawModel.channels
        binding.llEmpty.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
        binding.cardBase.visibility = if (channels.isEmpty()) View.GONE else View.VISIBLE
        binding.channelView.setChannels(channels)
        // The guide opens by itself only when all three hold: the host enables the click guide,
        // there are channels to point at, and it has not been closed before. A missing MASK_SHOWN
        // reads as false.
        if (CoinManager.getInstance().isClickGuide() && channels.isNotEmpty() && !SPUtils.getInstance().getBoolean(MASK_SHOWN)) {
            showWithdrawMask()
        }
    }

    private fun showWithdrawMask() {
        // Also reached from the FAQ button, which shows the guide again whatever MASK_SHOWN holds.
        binding.maskView.visibility = View.VISIBLE
        maskListener?.showMaskEvent()
        maskListener?.withdrawMaskShowEvent(true)
    }

    /**
     * Closes the click guide; it does not come back by itself.
     */
    fun hideWithdrawMask() {
        // Stored before hiding, so a later showChannels will not reopen the guide.
        SPUtils.getInstance().put(MASK_SHOWN, true)
        binding.maskView.visibility = View.GONE
        maskListener?.hideMaskEvent()
        maskListener?.withdrawMaskShowEvent(false)
    }

    /**
     * A new country brings its currency and channels, so the whole screen loads again.
     */
    private fun showCountries() {
        CountryDialog(requireContext(), this) {
            // Set before load, so this load's channel result is what tells the game of the change.
            countryChanged = true
            load(true)
        }.show()
    }

    private fun openHistory() {
        startActivity(Intent(requireContext(), WithdrawHistoryActivity::class.java))
    }

    private fun next() {
        // Next does nothing until both a channel and a commodity are selected.
        val channel = binding.channelView.channel ?: return
        val commodity = binding.channelView.commodity ?: return
        WithdrawInformArActivity.startTheActivity(requireContext(), commodity, channel.charge, channel, false,
            object : WithdrawInformArActivity.WithdrawCallback {
                override fun withdrawSuccess() {
                    // After a successful withdraw, the game is told and the channels are fetched
                    // again.
                    UnityRequest.HaveCompletedTX(true)
                    load(true)
                }

                // A failed withdraw or a gap update reloads using the known channels.
                override fun withdrawFail() = load(false)

                override fun gapUpdate() = load(false)
            })
    }

    companion object {
        private const val MASK_SHOWN = "withdraw_mask_shown"
    }
}
