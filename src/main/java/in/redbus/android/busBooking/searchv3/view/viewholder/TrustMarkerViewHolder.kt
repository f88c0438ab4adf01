/*
 * Binds one search-results row that shows trust-marker content by passing the item's
 * trustMarkerData to the TrustMarkerView used as the row's root view.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.busBooking.home.busPersonalization.customviews.TrustMarkerView
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem

class TrustMarkerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(item: SearchResultUiItem) {
        val trustMarkerData = item.trustMarkerData
        // The row's root view must be a TrustMarkerView, or this cast throws when the row is
        // bound.
        with(rootView as TrustMarkerView) {
            displayData(trustMarkerData, 1, true)
            setTitleInHorizontalCenter()
        }
    }
}
