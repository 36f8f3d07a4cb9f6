package com.hjq.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.hjq.ui.adapter.TagAdapter

/**
 * A FlowLayout whose children are the views of a TagAdapter; each setAdapter builds them anew.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    fun <T> setAdapter(adapter: TagAdapter<T>) {
        // Old tags are dropped first, so another call replaces them and never appends.
        removeAllViews()
        for (i in 0 until adapter.count) {
            addView(adapter.getView(this, i, adapter.getItem(i)))
        }
    }
}
