/*
 * Gradient drawable that remembers the last ARGB color passed to setColor, readable as
 * currentColor.
 */
package `in`.redbus.android.addonsVariantB.ui.pageindicator

import android.graphics.drawable.GradientDrawable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DotsGradientDrawable : GradientDrawable() {
    /**
     * Stays 0 until setColor is first called.
     */
    var currentColor = 0
        private set
    override fun setColor(argb: Int) {
        super.setColor(argb)
        currentColor = argb
    }
}
