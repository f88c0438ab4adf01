/*
 * Reads the display's pixel size from the system resources, and resizes a view by rewriting its
 * layout params.
 */
package `in`.redbus.busHire.safetyplus.util

import android.content.res.Resources
import android.view.View

object ScreenUtil {

    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Sets the view's width and height in pixels.
     */
    @JvmStatic
    fun setViewSize(view: View?, width: Double, height: Double) {
        // A null view, or a view with no layout params yet, is left unchanged.
        val params = view?.layoutParams ?: return
        // Truncates toward zero, so 120.9 becomes 120 pixels.
        params.width = width.toInt()
        params.height = height.toInt()
        view.layoutParams = params
    }
}
