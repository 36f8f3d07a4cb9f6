/*
 * Collects options through chained setters that return the same builder; init then applies them
 * all to the activity's window. init makes the status bar transparent and lays content out behind
 * it, optionally asks for dark status icons, sets fitsSystemWindows on the content root, and gives
 * the placeholder view the status bar's height.
 */
package com.hjq.ui.widget.immer

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.IdRes

/**
 * Draws the activity under a transparent status bar: the view given to statusBarView takes the
 * bar's height, so the content below it starts under the bar.
 */
class ImmersionBar private constructor(private val activity: Activity) {
    private var fits = false
    private var darkFont = false
    private var barViewId = 0

    fun fitsSystemWindows(fits: Boolean) = apply { this.fits = fits }

    fun statusBarDarkFont(darkFont: Boolean) = apply { this.darkFont = darkFont }

    fun statusBarView(@IdRes id: Int) = apply { barViewId = id }

    fun init() {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar; LAYOUT_STABLE keeps the
        // insets fixed when bars show or hide.
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkFont) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
        // Applied to the first child of the content frame, and skipped if there is none.
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)?.fitsSystemWindows = fits
        if (barViewId != 0) {
            val bar = activity.findViewById<View>(barViewId)!!
            val res = activity.resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            // The height comes from the platform dimen status_bar_height, or is 0 when the system
            // lacks it.
            bar.layoutParams.height = if (id > 0) res.getDimensionPixelSize(id) else 0
            bar.requestLayout()
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImmersionBar(activity)
    }
}
