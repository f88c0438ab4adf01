/*
 * Shows the rest stops of one bus route inside a tab. getInstance puts the bus data, search date
 * and rest-stop type into arguments. onCreate reads them, onCreateView builds the DI component and
 * the binding, and onViewCreated injects the presenter and acts on the type. The presenter calls
 * back through the RestStopView methods, which all use binding!!. They must therefore run between
 * onCreateView and onDestroyView, and checkIfFragmentIsAvailable lets callers test for that.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.reststop.RestStopTab
import `in`.redbus.android.data.objects.reststops.RestStopDisplayResponseMapper
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.RestStopsDislpayBinding
import `in`.redbus.android.di.RestStop.RestStopComponent
import `in`.redbus.android.di.RestStop.RestStopModule
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.mvp.interfaces.RestStopContract

import javax.inject.Inject

class RestStopsFragment : Fragment(),RestStopContract.RestStopView,RestStopTab{
    companion object {
        const val BUS_DATA = "busData"
        const val DATE_OF_SEARCH = "dateOfSearch"
        const val REST_STOP_TYPE = "restStopType"

        /**
         * restStopType 1 asks the presenter to load stops, 2 shows the no-rest-stop text, and any
         * other value does neither.
         */
        fun getInstance(busData: BusData, dateOfSearch: String, restStopType: Int): RestStopsFragment {
            return RestStopsFragment().apply {
                arguments = bundleOf(
                        BUS_DATA to busData,
                        DATE_OF_SEARCH to dateOfSearch,
                        REST_STOP_TYPE to restStopType
                )
            }
        }
    }

    /**
     * Filled only by restStopComponent.inject in onViewCreated, so any use of presenter before
     * that throws.
     */
    @field:Inject
    lateinit var presenter:RestStopContract.RestStopPresenter
    lateinit var busData: BusData
    lateinit var dateOfSearch: String
    /**
     * Assigned only in displayRestStops, so restoreRestStops before a first display throws.
     */
    private lateinit var restStopDetailsAdapter: RestStopAdapter
    private var restStopType = 0
    private lateinit var restStopComponent: RestStopComponent
    private var routeId=0
    private var binding: RestStopsDislpayBinding?=null


    /**
     * Reports whether the fragment is still added with its view, so callers can skip UI work
     * once it is detached or its view is gone.
     */
    override fun checkIfFragmentIsAvailable(): Boolean {
          return isAdded && binding != null

    }

    override fun displayRestStops(restStopDetails: RestStopDisplayResponseMapper) {
        // A new adapter is built on every display and kept, so that restoreRestStops can put it
        // back later.
        restStopDetailsAdapter = RestStopAdapter(restStopDetails.rsDisplayDataMapper)
        binding!!.rvRestStopList.adapter = restStopDetailsAdapter
        binding!!.rvRestStopList.layoutManager= LinearLayoutManager(context)
        binding!!.rvRestStopList.visible()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first, then saved state. If both lack the value, the fragment throws
        // at creation.
        busData = arguments?.getParcelable(BUS_DATA) ?: savedInstanceState?.getParcelable(BUS_DATA) ?: throw NullPointerException("busData is null")
        dateOfSearch = arguments?.getString(DATE_OF_SEARCH) ?: savedInstanceState?.getString(DATE_OF_SEARCH) ?: throw NullPointerException("dateOfSearch is null")
        // The type comes only from arguments, with a default of 0. It is not written to saved
        // state.
        restStopType = arguments?.getInt(REST_STOP_TYPE,0)  ?:0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The component must exist before onViewCreated, which injects the presenter from it.
        restStopComponent= App.getAppComponent().plus(RestStopModule(this, context))
        binding = RestStopsDislpayBinding.inflate(inflater,container,false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, which may go while the fragment stays alive.
        // Every view callback uses `binding!!`, so a call after onDestroyView throws.
        binding=null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only busData and dateOfSearch are saved, matching the two fallbacks in onCreate.
        outState.putParcelable(BUS_DATA, busData)
        outState.putString(DATE_OF_SEARCH,dateOfSearch)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restStopComponent.inject(this)
        routeId=busData.routeId.toInt()
        // 1: load the rest stops of the route, 2: show the no-rest-stop text
        when(restStopType){
            // Type 0, the default when arguments lack the key, matches neither branch, so neither
            // list nor text is shown.
            1 -> {
                presenter.getRestStopDetails(routeId,dateOfSearch)
            }
            2 -> {
                binding!!.tvNoRestStop.visible()
            }
        }
        // The white background is set only when the feature config enables bus details.
        if (MemCache.getFeatureConfig().isBusDetailsEnabled)
            binding!!.constrainLayoutReststop.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));

        // The event is sent on every view creation, including when the view is created again.
        RBAnalyticsEventDispatcher.getInstance().getRestStopScreenEvents().sendNewRestStopDisplayInflated()
    }

    override fun restoreRestStops() {
       // Reattaches the adapter from the latest displayRestStops without fetching again.
       binding!!.rvRestStopList.adapter=restStopDetailsAdapter
    }

    override fun restoreTab() {
      presenter.backToRestStops()
    }
    /**
     * Replaces both progress and list with the no_rest_stops error text.
     */
    override fun showNoRestStops() {
        binding!!.progressBar.visibility= View.GONE
        binding!!.rvRestStopList.visibility= View.GONE
        binding!!.tvErrorText.visibility= View.VISIBLE
        binding!!.tvErrorText.text = getString(R.string.no_rest_stops)
    }

    override fun showProgress() {
        // The list is hidden while loading. hideProgress shows it again even if no adapter has
        // been set.
        binding!!.progressBar.visibility= View.VISIBLE
        binding!!.rvRestStopList.visibility= View.GONE
    }

    override fun hideProgress() {
        binding!!.progressBar.visibility= View.GONE
        binding!!.rvRestStopList.visibility= View.VISIBLE
    }



}
