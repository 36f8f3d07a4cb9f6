package com.hjq.ui.widget.autotext

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.hjq.http.R

/**
 * A one-line text view that shrinks its text until it fits its width: from the size the layout
 * gives down to minTextSize, in steps of precision pixels (R.styleable.AutofitTextView; sizeToFit
 * false turns it off).
 */
class AutofitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Read after the superclass constructor applied the attributes, so this is the layout's size
     * and the upper bound of every fit.
     */
    private val maxSize = textSize
    private val minSize: Float
    private val precision: Float
    // False while the superclass constructor sets the first text, before the attributes are read.
    private var sizeToFit = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView)
        // Without minTextSize, the text may shrink to half its starting size.
        minSize = a.getDimension(R.styleable.AutofitTextView_minTextSize, maxSize / 2)
        precision = a.getFloat(R.styleable.AutofitTextView_precision, 1f)
        sizeToFit = a.getBoolean(R.styleable.AutofitTextView_sizeToFit, true)
        a.recycle()
        maxLines = 1
    }

    private fun refit(width: Int) {
        val available = width - compoundPaddingLeft - compoundPaddingRight
        // The width is 0 before the first layout; onSizeChanged refits once it is known.
        if (!sizeToFit || available <= 0) {
            return
        }
        // A copy, so trying sizes leaves the paint this view draws with untouched.
        val measure = TextPaint(paint)
        var size = maxSize
        measure.textSize = size
        // Stops before passing minSize, so text can still overflow at the smallest size; e.g. max
        // 20, precision 1, min 10 tries 20, 19 … 10.
        while (size - precision >= minSize && measure.measureText(text.toString()) > available) {
            size -= precision
            measure.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        refit(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) {
            refit(w)
        }
    }
}
