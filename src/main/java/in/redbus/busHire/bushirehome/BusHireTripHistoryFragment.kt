/*
 * Shows a signed-in user's bus hire trips in a list, with radio-button tabs for upcoming and
 * completed trips. Once the view exists, it observes the view model's screen state, then requests
 * upcoming trips. Each tab click records the tab and requests the matching list, and every state
 * emission switches between the progress bar, the empty-state views and the list. Separately, it
 * subscribes to DataObserver from onCreate until onDestroy. A LAUNCH_CONFIRMATION_SCREEN
 * notification clears the activity's back stack and opens GPS tracking with IDs from the bundle.
 */
package `in`.redbus.busHire.bushirehome

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import `in`.redbus.android.scratchcard.factory.BaseViewModelFactory
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko

class BusHireTripHistoryFragment : BusBaseFragment() , View.OnClickListener,
    DataObserver.Observer{
    private lateinit var bushireMyTripsAdapter: BushireMytripsAdapter
    private lateinit var recylerView: RecyclerView
    private var mytripsdata: MyTripsHomePagePoko?= null
    /**
     * Given to the adapter, which supplies the string; GPS tracking opens with an empty first
     * argument and that string second.
     */
    private val callback: (String) -> Unit = {
        navigationController?.launchGPSTrackingPage("", it)
    }
    /**
     * Set before each fetch and passed to setData with the result, so the adapter renders rows for
     * the tab most recently clicked; the initial value matches the first fetch in onViewCreated.
     */
    private var selectedTab = "upcoming_trips"
    private val TAG = "BushireMyTrips"
    /**
     * Built lazily on first access, scoped to this fragment, through a factory that delegates to
     * ViewModelProvider.provideBusHireViewModel().
     */
    private val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideBusHireViewModel()  })
            .get(BusHireViewModel::class.java)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onClick(p0: View?) {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onCreateView, so notifications still arrive while the
        // view is torn down; the matching removal is in onDestroy.
        DataObserver.getInstance().addObserver(ObserverDataType.LAUNCH_CONFIRMATION_SCREEN, this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireMyBookingScreenView()
        val view = inflater.inflate(R.layout.bus_hire_my_trips, container, false)
        userVisibleHint = false
        recylerView = view.findViewById(`in`.redbus.android.busHire.R.id.recyler_view_my_trips)
        recylerView.layoutManager = LinearLayoutManager(activity)
        // A new adapter is made on each view creation, so data from an earlier view is not kept.
        bushireMyTripsAdapter = BushireMytripsAdapter(callback)
        recylerView.adapter = bushireMyTripsAdapter
        return view
    }

    override fun  onDestroy() {
        super.onDestroy()
        DataObserver.getInstance().removeObserver(ObserverDataType.LAUNCH_CONFIRMATION_SCREEN, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userVisibleHint = true
        // When the user is not signed in, nothing is observed or fetched and the tabs get no
        // listeners, so the layout stays in its inflated state.
        if(AuthUtils.isUserSignedIn()){
            // Observing with viewLifecycleOwner drops the observer when the view is destroyed;
            // subscribing before the fetch lets the loading state reach the screen.
            bushireViewModel.state.observe( viewLifecycleOwner , Observer { setupUpcomingTripsViews(it!!) })
            bushireViewModel.getUpcomingTripDetails()
            requireView().findViewById<AppCompatRadioButton>(R.id.upcomingTrips).setOnClickListener{
                selectedTab = "upcoming_trips"
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireClickOfUpcomingTabEvent()
                bushireViewModel.getUpcomingTripDetails()
            }
            requireView().findViewById<AppCompatRadioButton>(R.id.completedTrips).setOnClickListener{
                selectedTab = "completed_trips"
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireClickOfCompletedEvent()
                bushireViewModel.getCompletedTripDetails()
            }
        }
    }
    /**
     * Branches are checked in order, so a state with loading true shows only the progress bar even
     * if it also carries an exception. A state that is not loading, has no exception and has null
     * quoteData matches no branch and leaves every view as it was.
     */
    private fun setupUpcomingTripsViews(it: BusHireScreenState) {
        L.d(TAG, "setupUpcomingTripsViews -> $it")
        // Loading only shows the progress bar. The error and data branches hide it again.
        if(it.loading){
            requireView().findViewById<ProgressBar>(R.id.progress_bushire_mytrips).setVisibility(View.VISIBLE)
        }else if (it.exception!=null){
            Log.e(TAG, "exception is there "+ it.exception?.message)
            requireView().findViewById<ProgressBar>(R.id.progress_bushire_mytrips).setVisibility(View.GONE)

        }else if (it.quoteDetailsPoko?.response?.quoteData != null && it.quoteDetailsPoko?.response?.quoteData?.isNotEmpty()!!){
            requireView().findViewById<TextView>(R.id.no_upcoming_trips).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.grayed_no_trips_image).setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.recyler_view_my_trips).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.no_upcoming_trips).setVisibility(View.GONE)
            requireView().findViewById<ProgressBar>(R.id.progress_bushire_mytrips).setVisibility(View.GONE)

            bushireMyTripsAdapter.setData(it.quoteDetailsPoko?.response?.quoteData!!, selectedTab)

        }else if(it.quoteDetailsPoko?.response?.quoteData != null && it.quoteDetailsPoko?.response?.quoteData?.isEmpty()!!){
            requireView().findViewById<TextView>(R.id.no_upcoming_trips).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.grayed_no_trips_image).setVisibility(View.VISIBLE)
            requireView().findViewById<RecyclerView>(R.id.recyler_view_my_trips).setVisibility(View.GONE)
            requireView().findViewById<ProgressBar>(R.id.progress_bushire_mytrips).setVisibility(View.GONE)
        }
    }

    /**
     * A null type or any type other than LAUNCH_CONFIRMATION_SCREEN is ignored.
     */
    override fun update(observerDataTypeName: ObserverDataType?, data: Bundle?) {
        observerDataTypeName?.let {
            when (it) {
                ObserverDataType.LAUNCH_CONFIRMATION_SCREEN -> {
                    // has to clean back stack before starting the GPS fragment
                    activity?.supportFragmentManager?.let { fmanager ->
                        for (i in 0 until fmanager.backStackEntryCount) {
                            fmanager.popBackStack()
                        }
                    }
                    // Missing bundle keys or a null bundle fall back to empty strings; orderId
                    // goes first and QuoteCode second, unlike the adapter callback, which leaves
                    // the first argument empty.
                    navigationController?.launchGPSTrackingPage(data?.getString("orderId") ?: "" , data?.getString("QuoteCode")?:"")
                }
                else -> {}
            }
        }

    }


}
