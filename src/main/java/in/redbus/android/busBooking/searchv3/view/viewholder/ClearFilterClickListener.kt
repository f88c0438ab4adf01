/*
 * Handles a tap on a clear-filter control in the search results list, choosing what happens by the
 * type number fixed when the listener is built.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.BookingDataStore

class ClearFilterClickListener(private val clickListener: SrpAdapter.RecyclerItemClickListener, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0: clear all filters; any other type: clear inline filter and report it
        when(type) {
            0 -> {
                // Type 0 first resets the deeplink flag on the shared BookingDataStore singleton,
                // so any later reader of isSrpFromDeeplink sees false before the listener reacts.
                BookingDataStore.getInstance().isSrpFromDeeplink = false
                clickListener.onClearInlineFilterClick()
            }

            else -> {
                clickListener.onClearInlineFilterClick()
                // The cleared-filter analytics event is sent only for non-zero types, after the
                // listener has handled the click.
                RBAnalyticsEventDispatcher.getInstance().inlineFilterEvents.inlineFilterCleared()
            }
        }
    }
}
