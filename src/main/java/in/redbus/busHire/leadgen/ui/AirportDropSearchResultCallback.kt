/*
 * Wraps the caller's search-result callback for a pickup selection on the airport form. It
 * forwards the result, refreshes the add-another-pickup button, then syncs the view model's pickup
 * list from the list adapter.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult

internal class AirportDropSearchResultCallback(
    private val fragment: AirportLeadGenFragment,
    private val position: Int,
    private val searchResultCallBack: (SearchResult, isAirportDrope: Boolean) -> Unit
) : (SearchResult) -> Unit {

    override fun invoke(searchResult: SearchResult) {
        searchResultCallBack(searchResult, false)
        fragment.showAddAnotherPickupButton()
        fragment.handleAddAnotherPickUpLocationButtonVisibility()
        // Falls back to an empty list when the adapter is missing or is not a LocationListAdapter.
        fragment.viewModel.pickUpLocations =
            (fragment.requireView().findViewById<RecyclerView>(R.id.pickup_list).adapter as? LocationListAdapter)?.locations
                ?: ArrayList()
    }
}
