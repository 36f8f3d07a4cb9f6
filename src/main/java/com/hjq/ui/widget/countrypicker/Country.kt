package com.hjq.ui.widget.countrypicker

import android.content.Context
import com.hjq.http.R

/**
 * A country of R.array.CountryCodes ("ISO,code,name"): its ISO code, calling code and name.
 */
class Country(@JvmField val iso: String, @JvmField val code: Int, @JvmField val name: String) {
    companion object {
        /**
         * The countries the last load read, which SelectCountryFragment lists.
         */
        @JvmField
        val countries = ArrayList<Country>()

        @JvmStatic
        fun load(context: Context, language: Language) {
            countries.clear()
            context.resources.getStringArray(R.array.CountryCodes).mapTo(countries) {
                // An entry with fewer than three parts or a non-numeric code makes the load throw.
                val parts = it.split(",")
                Country(parts[0], parts[1].toInt(), parts[2])
            }
        }
    }
}
