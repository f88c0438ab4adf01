/*
 * Callback run when a location is picked from search results. It sends a pickup analytics event
 * only for the first location and passes the result to the adapter without animation. It then
 * rebuilds the destination dot indicator with a fresh adapter, copies the destination list into
 * the view model, and shows the add-another-location button only when source and destination
 * differ.
 */
package `in`.redbus.busHire.leadgen.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.adapter.LocationListAdapter
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.srp.adapter.RouteDotIndicatorAdapter

internal class SearchResultCallback(private val fragment: OutStationLeadGenFragment, private val position: Int, private val isFirstLocation:Boolean, private val searchResultCallBackToAdapter: (searchResult: SearchResult, animate: Boolean) -> Unit): (SearchResult) -> Unit{
    override fun invoke(searchResult: SearchResult) {
        if (isFirstLocation)
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendPickupSelectEvent("Outstation_Form", searchResult.locationDetail?.name?: searchResult.description)
        searchResultCallBackToAdapter(searchResult, false)
        val dotListAdapter = RouteDotIndicatorAdapter()
        val destinationDotRecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.add_another_dot_recyclerview)
        val sourceRecyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.dot_recyclerview)
        val context = sourceRecyclerView.context
        destinationDotRecyclerView.layoutManager = LinearLayoutManager(context)
        destinationDotRecyclerView.adapter = dotListAdapter
        // Posting defers the dot count until after layout, when the last fully visible position
        // can be known.
        destinationDotRecyclerView.post(DotIndicatorRunnable(
                fragment.requireView().findViewById(R.id.add_another_dot_recyclerview), dotListAdapter))
        // If the destination list's adapter is not a LocationListAdapter, an empty list is stored
        // instead.
        fragment.viewModel.setDestinations((fragment.requireView().findViewById<RecyclerView>(R.id.destination_list).adapter as? LocationListAdapter)?.locations ?: ArrayList())
        if (!fragment.checkIfSourceAndDestinationAreSame(searchResult))
            fragment.handleAddAnotherLocationButtonVisibility()

    }
}
