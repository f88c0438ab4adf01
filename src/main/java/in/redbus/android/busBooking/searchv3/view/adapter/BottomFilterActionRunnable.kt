/*
 * Shows one of three popups for a bottom filter by sending an action to the adapter, anchored on
 * the holder's checkbox. The action is chosen by actionType, and two of the popups also record in
 * shared preferences that they have been shown.
 */
package `in`.redbus.android.busBooking.searchv3.view.adapter

import `in`.redbus.android.busBooking.searchv3.model.SearchScreenAction
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.util.SharedPreferenceManager

class BottomFilterActionRunnable(
    private val adapter: BottomFilterSRPAdapter,
    private val holder: BottomFilterViewHolder,
    private val filter: BottomFilter,
    private val actionType: Int
) : Runnable {
    override fun run() {
        // Only 0 and 1 have their own branches, so any other value, including a negative one,
        // shows the best-price popup.
        when (actionType) {
            0 -> {
                adapter.dispatchAction(
                    SearchScreenAction.ShowSingleSeatPopupForBottomFilterAction(
                        holder.checkBox, filter
                    )
                )
            }
            1 -> {
                adapter.dispatchAction(SearchScreenAction.ShowPayAtBus(holder.checkBox, filter))
                // Only the pay-at-bus and best-price branches record that their popup was shown.
                // The single-seat popup leaves preferences unchanged.
                SharedPreferenceManager.setPayAtBusShown(true)
            }
            else -> {
                adapter.dispatchAction(SearchScreenAction.ShowBestPrice(holder.checkBox, filter))
                SharedPreferenceManager.setBPShown(true)
            }
        }
    }
}
