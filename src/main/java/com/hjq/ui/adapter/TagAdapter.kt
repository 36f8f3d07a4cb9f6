package com.hjq.ui.adapter

import android.view.View
import com.hjq.ui.widget.FlowLayout

/**
 * The tags a TagFlowLayout shows: one view per item of the list.
 */
abstract class TagAdapter<T>(private val data: List<T>) {
    val count: Int
        get() = data.size

    /**
     * position must lie in 0 until count; any other value throws.
     */
    fun getItem(position: Int): T = data[position]

    abstract fun getView(parent: FlowLayout, position: Int, t: T): View
}
