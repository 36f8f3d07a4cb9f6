/*
 * Receives the country the user tapped in the country list.
 */
package com.hjq.ui.widget.countrypicker

fun interface SelectCountryCallback {
    fun onCountrySelect(country: Country)
}
