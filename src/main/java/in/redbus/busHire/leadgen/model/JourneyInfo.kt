/*
 * Selectable journey option: display text plus a drawable resource.
 */
package `in`.redbus.busHire.leadgen.model

import androidx.annotation.DrawableRes

data class JourneyInfo(
    val title: String,
    val description: String,
    @DrawableRes val resId: Int,
) {
    /**
     * Body property, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
