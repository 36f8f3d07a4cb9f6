/*
 * Binds a list of OrderBean withdrawal records to item_withdraw_history rows through view binding.
 * Each row shows the order state's status text and colour, the time, a signed amount with its
 * currency, an icon chosen by card type, and the order id. The detail button opens the order
 * through OrderNavigator. Tapping the row passes the bean and its position to the listener set
 * with setOnItemClickListener, if one is set.
 */
package com.hjq.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.util.TransferUtil
import com.hjq.util.Utils
import databinding.ItemWithdrawHistoryBinding
import order.OrderNavigator

class WithdrawHistoryAdapter(
    var context: Context,
    var orderBeans: List<OrderBean>
) : RecyclerView.Adapter<WithdrawHistoryAdapter.ViewHolder>() {
    class ViewHolder(var binding: ItemWithdrawHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: OnItemClickListener? = null


    override fun getItemCount(): Int {
        return orderBeans.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = orderBeans[position]
        val statusText = holder.binding.statusText
        // The order state supplies both the label colour and the string resource id for the status
        // text.
        statusText.setTextColor(bean.orderState.color)
        statusText.text = statusText.context.getString(bean.orderState.strId)

        holder.binding.timeText.text = bean.time
        val monetaryUnit = TransferUtil.getMonetaryUnit()

        // An empty currency code falls back to the app-wide monetary unit. For example, code "USD"
        // shows "+USD" followed by the formatted amount.
        val amountTextStr  =  if (bean.currencyCode != "") bean.currencyCode else monetaryUnit
        holder.binding.amountText.text =
            "+${amountTextStr}${MainFun.getInstance().getMoneyByFormat(bean.moneyNumber, false)}"

        if (Utils.isGiftCard(bean.cardType)) {
            holder.binding.typeIcon.setImageResource(R.mipmap.icon_type_card)
        } else {
            holder.binding.typeIcon.setImageResource(R.mipmap.icon_type_money)
        }
        holder.binding.orderIdText.text = bean.orderId
        holder.binding.detailButton.setOnClickListener {
            OrderNavigator.openOrderDetail(context,bean.orderId)
        }
        holder.binding.root.setOnClickListener {
            // The position passed here is the one captured when the row was bound.
            listener?.onItemClick(bean, position)
        }

        // Mirrors the arrow horizontally for right-to-left layouts.
        if (MainFun.getInstance().isRtl()){
            holder.binding.arrowIcon.scaleX = -1f
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent but not attached, because RecyclerView attaches
        // item views itself.
        val itemBinding = ItemWithdrawHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(itemBinding)
    }

    interface OnItemClickListener {
        fun onItemClick(data: OrderBean?, position: Int)
    }
}
