/*
 * Immutable value holding an id, type, label text, optional drawable resource and selected flag.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.annotation.DrawableRes

data class SrpRtcInlineFilterState(
    val id: Int,
    val type: String,
    val text: String,
    @DrawableRes val drawableId: Int?,
    val selected: Boolean,
)
