/*
 * Shows a list of nearby alternative routes taken from a search response meta passed in the
 * fragment arguments. Choosing a route saves the current source and destination in the shared
 * BookingDataStore as the actual cities, swaps in the alternate cities, and replaces this fragment
 * with SrpListFragment, adding the change to the back stack. When the view is created again after
 * a route has been selected, the saved actual cities are restored and the host toolbar title is
 * refreshed. onCreate must run before onViewCreated because it sets the store and arguments that
 * the view setup reads.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.searchV3.NearByData
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.busBooking.searchv3.view.adapter.NearByResultsAdapter
import `in`.redbus.android.busBooking.searchv3.view.viewholder.NearByViewHolder
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.FragmentNearbySearchBinding

class NearbySearchFragment : BaseFragmentVB<FragmentNearbySearchBinding>(FragmentNearbySearchBinding::inflate),
    NearByViewHolder.RouteSelectionListener {
    /**
     * Built in onViewCreated from the meta argument, with this fragment as its route selection
     * listener.
     */
    private lateinit var nearByAdapter: NearByResultsAdapter
    private lateinit var argsBundle: Bundle
    private lateinit var bookingDataStore: BookingDataStore

    companion object {
        const val KEY_META = "meta"
        const val KEY_NEARBY_HINT = "hint"
        const val KEY_DIRECT_ROUTE = "directRoute"
        const val KEY_NEARBY_ROUTE = "nearbyRoute"
        const val KEY_IS_NEARBY_SEARCH = "nearbySearch"
        const val FRAGMENT_NAME = "NearbySearchFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookingDataStore = BookingDataStore.getInstance()
        // The fragment must be created with arguments, because the not-null assertion throws if
        // they are absent.
        argsBundle = arguments!!
        setHasOptionsMenu(true)
    }

    override fun onNearByRouteSelected(nearByData: NearByData, position: Int, directRoute: String, nearbyRoute: String) {
        bookingDataStore.setSelectedNearByData(nearByData)
        // The originals are saved before being overwritten, so onViewCreated can put them back
        // when the user returns here.
        bookingDataStore.actualSource = bookingDataStore.sourceCity
        bookingDataStore.actualDestination = bookingDataStore.destCity
        // The alternate source and destination ids and names come from the selected nearby entry.
        bookingDataStore.sourceCity = CityData().apply { cityId = nearByData.altSrcId; name = nearByData.altSrcName }
        bookingDataStore.destCity = CityData().apply { cityId = nearByData.altDstId; name = nearByData.altDstName }
        val productFragment: SrpListFragment = SrpListFragment()
        val fragmentBundle = Bundle()
        fragmentBundle.run {
            // Flags the next list as a nearby search and passes both route labels under this
            // fragment's keys.
            putBoolean(KEY_IS_NEARBY_SEARCH, true)
            putString(KEY_DIRECT_ROUTE, directRoute)
            putString(KEY_NEARBY_ROUTE, nearbyRoute)
        }
        productFragment.arguments = fragmentBundle
        // The replace goes onto the back stack, so Back recreates this view and onViewCreated then
        // restores the actual cities.
        fragmentManager!!.beginTransaction()
            .replace(R.id.search_bus_fragment, productFragment, SrpListFragment.FRAGMENT_NAME)
            .addToBackStack(SrpListFragment.FRAGMENT_NAME)
            .commit()
        // The label joins the alternate names with a dash; for example, source "A" and destination
        // "B" give "A-B".
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendNearByRouteSelected(position, nearByData.altSrcName + "-" + nearByData.altDstName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::argsBundle.isInitialized) {
            val args = argsBundle
            val meta: SearchResponse.Meta? = args.getParcelable(KEY_META)
            binding.nearByHint.text = args.getString(KEY_NEARBY_HINT) ?: ""
            // Meta must be present under KEY_META, because the not-null assertion throws if it is
            // missing.
            nearByAdapter = NearByResultsAdapter(this, meta!!)
            binding.rvNearBy.layoutManager = LinearLayoutManager(activity)
            binding.rvNearBy.adapter = nearByAdapter
            nearByAdapter.addAndNotify(meta.nearByData)
            binding.rvNearBy.addItemDecoration(DividerItemDecoration(binding.rvNearBy.context, DividerItemDecoration.VERTICAL))

            // Selected nearby data stays in the store once set, so the restore runs on each later
            // view creation. The host activity must be SearchBuses for the cast to succeed.
            if ((bookingDataStore.getNearByData() != null) && activity != null) {
                bookingDataStore.setSourceCity(bookingDataStore.getActualSource())
                bookingDataStore.setDestCity(bookingDataStore.getActualDestination())
                (activity as SearchBuses).setToolbarTitle()
            }
        }
    }

}
