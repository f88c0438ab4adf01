/*
 * Handles a destination picked on the location search screen for one row of the airport-pickup
 * destination list. It passes the result to the list adapter, refreshes the fragment's
 * add-another-destination button and then copies the adapter's whole location list into the view
 * model. It is a plain function object, so it can be given directly as the search screen's result
 * callback.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult

internal class AirportDestinationSelectHandler(private val fragment: AirportLeadGenFragment,
        private val position: Int,
        private val isFirstLocation: Boolean,
        private val searchResultCallBackToAdapter: (SearchResult, Boolean) -> Unit): (SearchResult) -> Unit {
    override fun invoke(it: SearchResult) {
        if (isFirstLocation) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendDestinationSelectEvent("Airport_Form", it.locationDetail?.name)
        }
        searchResultCallBackToAdapter.invoke(it, false)
        fragment.handleAddAnotherDestinationLocationButtonVisibility()
        fragment.viewModel.setDestinations((fragment.view!!.findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.locations
                ?: ArrayList<SearchResult>())
    }
}
