package com.hjq.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view used as a button: the screens enable it and give it the background of its state.
 */
class CustomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // Clickable from the start, so it takes touches and shows pressed states even without a
        // click listener.
        isClickable = true
    }
}
