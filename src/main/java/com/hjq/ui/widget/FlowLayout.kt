/*
 * Wraps its children into left-to-right rows that fit the width inside the padding. onMeasure
 * measures every child with its margins, then runs place without laying anything out to learn the
 * content's width and height. onLayout runs the same place pass with layout on, so both passes
 * break rows at the same children when the width is the same. Children must carry
 * MarginLayoutParams, which the generateLayoutParams and checkLayoutParams overrides supply.
 */
package com.hjq.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out in rows, from the start, beginning a new row when the next child does not
 * fit the width.
 */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Places the children within maxWidth (laying them out when asked) and answers the width and
     * height they take.
     */
    private fun place(maxWidth: Int, layout: Boolean): IntArray {
        // x and y are offsets inside the padding; rowHeight is the tallest margin box of the
        // current row, and widest is the furthest any row has reached.
        var x = 0
        var y = 0
        var rowHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // x > 0 keeps at least one child on each row, so a child wider than maxWidth sits
            // alone on its row. Example: with maxWidth 100 and boxes 60 and 50, 110 > 100, so the
            // second starts a new row at x 0 with y equal to the first row's height.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            if (layout) {
                val left = paddingLeft + x + lp.leftMargin
                val top = paddingTop + y + lp.topMargin
                child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            }
            x += w
            rowHeight = max(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
            widest = max(widest, x)
        }
        return intArrayOf(widest, y + rowHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        // Padding is removed before placing and added back before resolveSize clamps the result to
        // the spec.
        val size = place(MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight, false)
        setMeasuredDimension(resolveSize(size[0] + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size[1] + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        place(r - l - paddingLeft - paddingRight, true)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun checkLayoutParams(p: LayoutParams): Boolean = p is MarginLayoutParams
}
