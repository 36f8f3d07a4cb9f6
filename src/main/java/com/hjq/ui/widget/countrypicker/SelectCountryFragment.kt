/*
 * A dialog that lists the countries in Country.countries under a search box. Each edit filters the
 * shared list into shown and refreshes the whole RecyclerView, whose adapter always reads shown. A
 * tap passes that row's Country to the callback from newInstance and then dismisses the dialog.
 */
package com.hjq.ui.widget.countrypicker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.http.R

/**
 * Lists the countries Country.load read, narrowed by the search text (part of the name, or the
 * start of the calling code); a tap hands the country to the callback and closes the list.
 */
class SelectCountryFragment : DialogFragment() {
    /**
     * Set only by newInstance; when it is null, a tap just closes the dialog.
     */
    private var callback: SelectCountryCallback? = null
    /**
     * Starts as the shared list itself, so before any search it shows what Country.load read last.
     */
    private var shown: List<Country> = Country.countries

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.select_contry_dialog, container, false)
        val list = view.findViewById<RecyclerView>(R.id.rcy_select)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = Adapter()
        view.findViewById<EditText>(R.id.et_search)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Surrounding spaces and one leading "+" are dropped, so " +44" searches for 44.
                val text = s.toString().trim().removePrefix("+")
                // Names match anywhere, ignoring case; calling codes match only at the start, so
                // "9" finds 91 and 971 but not 49.
                shown = Country.countries.filter { it.name.contains(text, true) || "${it.code}".startsWith(text) }
                list.adapter?.notifyDataSetChanged()
            }
        })
        return view
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_country, parent, false)) {}

        /**
         * Each bind sets a fresh click listener that holds this row's Country.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val country = shown[position]
            holder.itemView.findViewById<TextView>(R.id.tv_country)!!.text = country.name
            holder.itemView.findViewById<TextView>(R.id.tv_country_code)!!.text = "+${country.code}"
            holder.itemView.setOnClickListener {
                callback?.onCountrySelect(country)
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: SelectCountryCallback) = SelectCountryFragment().apply { this.callback = callback }
    }
}
