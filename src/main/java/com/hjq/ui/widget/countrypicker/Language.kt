package com.hjq.ui.widget.countrypicker

/**
 * The language of the country names; R.array.CountryCodes holds them in English.
 */
enum class Language {
    /**
     * The only value; Country.load takes it, but names stay as stored.
     */
    ENGLISH
}
