/*
 * Builds a bus-hire home screen with an image slider, a ratings slider, a quote list, upcoming
 * trip cards and a safety section, all filled from one view model. onViewCreated subscribes to
 * four LiveData streams and then calls fetchBusHireData; every emission of the main state is
 * passed in turn to four setup methods, each of which reads its own slice and toggles visibility.
 * The upcoming-trip list is built in two steps: trip details first give the quote codes, then one
 * request per code fills myTripsState, which is drawn once its size matches the quote count.
 * onResume registers DataObserver events, the split-install listener and the slider timers, and
 * onPause and onDestroy release them. When a feature flag is on, the bus-hire module is installed
 * if needed and its fragment is added to a child container.
 */
package `in`.redbus.busHire

import android.app.Activity
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.events.BusEvents
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utility
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.bushirehome.BusHireBookingHistoryAdapter
import `in`.redbus.busHire.bushirehome.BusHireScreenState
import `in`.redbus.busHire.bushirehome.BusHireTripHistoryFragment
import `in`.redbus.busHire.bushirehome.BusHireViewModel
import `in`.redbus.busHire.bushirehome.MyTripsHomePageDialog
import `in`.redbus.busHire.bushirehome.RatingSliderAdapter
import `in`.redbus.busHire.bushirehome.SliderAdapter
import `in`.redbus.busHire.bushirehome.activity.QuotesAcitivity
import `in`.redbus.busHire.bushirehome.adapter.SafetyPlusCardAdapter
import `in`.redbus.busHire.bushirehome.adapter.TripListener
import `in`.redbus.busHire.bushirehome.adapter.TripsAdapter
import `in`.redbus.busHire.bushirehome.model.SafetyPlusInfo
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.TripDetailsPoko
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.Data
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko
import `in`.redbus.busHire.bushirehome.poko.ratingsdata.RatingsDataPoko
import `in`.redbus.busHire.srp.ui.TripQuotesFragment
import `in`.redbus.busHire.utils.FragmentUtil

import java.util.Timer
import java.util.TimerTask

/**
 * Serves as click listener only for the quotes view-all button, and as a DataObserver observer for
 * the three event types registered in onResume.
 */
class BusHireBaseFragment : BusBaseFragment(), View.OnClickListener, DataObserver.Observer {

    private lateinit var hirebtn: Button
    private lateinit var easeofpayment: Button
    private lateinit var exactbus: Button
    private lateinit var transparency: Button
    private lateinit var row1: TextView
    private lateinit var row2: TextView
    private lateinit var dialog: MyTripsHomePageDialog
    private lateinit var viewpagerForRating: ViewPager
    private lateinit var indicatorForrationg: TabLayout
    /**
     * Starts as an empty list and is replaced only when a state arrives with a non-empty ratings
     * list.
     */
    private var ratingsData = RatingsDataPoko(emptyList())
    /**
     * Holds the code of the first quote from the last non-empty quote list drawn by
     * setupQuoteViews.
     */
    private var quoteCode: String? = null
    private lateinit var my_trips_view_all_btn: TextView
    /**
     * Assigned only in setupQuoteViews when the quote list is non-empty. quotesIntent reads it, so
     * that branch must have run before the view-all click.
     */
    private lateinit var quotedata : ArrayList<QuoteDetailsPoko.Response.QuoteData>
    private lateinit var tripStatustext: TextView
    private lateinit var tripStatusSubtext: TextView
    private lateinit var mytripsSrcCity: TextView
    private lateinit var mytripsDestCity: TextView
    private lateinit var nextText: TextView
    private lateinit var dialogview: View
    /**
     * Code of the first trip-details quote. It is assigned in the same step as tripDetails, so a
     * non-null value here means tripDetails is initialised, which the trip card click depends on.
     */
    private var quoteCodeForUpComingTrip: String? = null
    private lateinit var splitInstallManager: SplitInstallManager
    /**
     * Last non-empty trip details. Both launchTripDetail and the trip card click read its first
     * quote for the plain trip id.
     */
    private lateinit var tripDetails: TripDetailsPoko
    /**
     * Assigned only when its trip list is non-empty, so index 0 exists whenever the card click
     * finds it initialised.
     */
    private lateinit var mytripsdata: MyTripsHomePagePoko
    private lateinit var mytrips_block_homepage: LinearLayout
    /**
     * Most recent main state from the view model. setUpUpComingTrips reads its trip details to
     * pair quotes with trips, so the state observer must have fired first.
     */
    private lateinit var busHireScreenState: BusHireScreenState
    /**
     * Size of the trip-details quote list. setUpUpComingTrips waits until the per-quote results
     * reach this count: with 3 quotes, emissions holding 1 or 2 trips are ignored, and the one
     * with 3 builds the list.
     */
    private var numberOfQuotes = 0
    /**
     * Set true once the per-quote trip requests have been sent for the current quote list.
     */
    private var upcomingTripDetailsFetchStatus = false

    private val TAG = "BusHireBaseFragment"
    /**
     * Lazy because getString needs the fragment to be attached. The first use comes from onResume.
     */
    private val moduleBusHire by lazy { getString(R.string.module_bus_hire_bh) }
    private var packageNameModule = ""
    /**
     * Fully qualified name, used both to check that the class is present and to create the
     * fragment by reflection.
     */
    private val dynamicModuleClassName = "in.redbus.busHire.BusHireFragment"

    /**
     * Ratings and safety status are requested for everyone, while quotes and trips are requested
     * only for a signed-in user. The signed-out branch hides those sections only when a view
     * exists, because the hide helpers call requireView, which throws without one. Called from
     * onViewCreated and from every update event.
     */
    private fun fetchBusHireData() {
        bushireViewModel.getRatingDataForHomePage()
        bushireViewModel.fetchSafetyPlusStatus()
        if (AuthUtils.isUserSignedIn()) {
            bushireViewModel.getQuoteDetails()
            bushireViewModel.getUpcomingTripDetailsForHomePage()
        } else if (view != null) {
            hideQuotesSection()
            hideTripsSection()
        }
    }

    /**
     * Hides the quotes block together with its divider so no stray separator is left.
     */
    private fun hideQuotesSection() {
        requireView().findViewById<RelativeLayout>(R.id.quotes_received_block).visibility = View.GONE
        requireView().findViewById<View>(R.id.quotes_divider).visibility = View.GONE
    }

    /**
     * Hides the trips block together with its divider.
     */
    private fun hideTripsSection() {
        requireView().findViewById<RelativeLayout>(R.id.bushire_my_trips).visibility = View.GONE
        requireView().findViewById<View>(R.id.bushire_my_trips_divider).visibility = View.GONE
    }

    /**
     * Both events are sent before the screen is created, so they are recorded even when creation
     * fails.
     */
    private fun launchSafetyPlusScreen() {
        try {
            RBAnalyticsEventDispatcher.getInstance()
                .busHireScreenEvents.sendSafetyPlusKnowMoreClick()
            BusEvents.gaOpenScreen(Constants.BUS_HIRE_SAFETY_PLUS_SCREEN)
            // The screen class is found by name and created through its no-argument constructor.
            // Any failure is logged, and the click then does nothing except send the events
            // above.
            val myClass = Class.forName(Constants.BUS_HIRE_SAFETY_PLUS_SCREEN)
            // Null when the fragment is not attached to an activity. In that case nothing is
            // added.
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                val safetyPlusFragment = myClass.newInstance() as Fragment
                // Adds the screen over the activity's content root and puts it on the back stack,
                // tagged with the class's simple name.
                FragmentUtil.addToBackStack(
                    fragmentManager, android.R.id.content, safetyPlusFragment, myClass.simpleName
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "Unable to open Safety Plus screen", e)
        }
    }

    /**
     * Called by a trip card in the list. The event is sent on every tap, but navigation needs the
     * quote's code, the trip data and the trip's own code.
     */
    private fun launchTripDetail(quoteData: TripDetailsPoko.Response.QuoteData, myTripData: Data?) {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireClickOfTripCardEvent()
        if (quoteData.quoteCode != null && myTripData != null && myTripData.quoteCode != null) {
            dialogview = layoutInflater.inflate(R.layout.dialog_bushire_trip_status, null)
            // The plain trip id comes from the first quote in tripDetails, whichever card was
            // tapped. busType and the cipher come from the tapped quote.
            dialog = MyTripsHomePageDialog.newInstance(
                myTripData.quoteCode,
                quoteData.busType,
                quoteData.cipherForInTrip, tripDetails.response?.quoteData?.firstOrNull()?.plainTripId ?: ""
            )
            val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            // Opens GPS tracking with an empty order id and the tapped trip's quote code.
            navigationController?.launchGPSTrackingPage("", myTripData.quoteCode)
        }
    }

    /**
     * The container is shown before the check, so when Utility reports the class as absent, the
     * container stays visible and the loader is not hidden.
     */
    private fun loadBusHireFragment() {
        val hireFragment = requireView().findViewById<FrameLayout>(R.id.container_for_bus_hire)
        hireFragment.visibility = View.VISIBLE
        if (Utility.isClassAvailableInProject(dynamicModuleClassName)) {
            val fragment = this.childFragmentManager.beginTransaction()
            var myFragment = Fragment()
            // Fragment.instantiate creates the fragment through its public no-argument
            // constructor.
            myFragment = Fragment.instantiate(requireContext(), dynamicModuleClassName)
            // Goes into the child fragment manager, so the module fragment lives and dies with
            // this fragment.
            fragment.add(`in`.redbus.android.busHire.R.id.container_for_bus_hire, myFragment)
            // The entry is named "BusHire" in the child back stack.
            fragment.addToBackStack("BusHire")
            fragment.commit()
            // The loader is hidden only on the success path. The install failure listener is the
            // other place that hides it.
            val progress = requireView().findViewById<LinearLayout>(R.id.ll_dynamic_module_loader)
            progress.visibility = View.GONE
        } else {
            return
        }
    }

    private fun loadDynamicModules() {
        // An installed module is loaded at once unless it is already in the container. Otherwise
        // the listener loads it when the session reports INSTALLED.
        if (splitInstallManager.installedModules.contains(moduleBusHire)) {
            // onResume can run many times. This check stops a second copy from being stacked into
            // the container.
            if (childFragmentManager.findFragmentById(`in`.redbus.android.busHire.R.id.container_for_bus_hire) == null) {
                loadBusHireFragment()
            }
        } else {
            val request = SplitInstallRequest.newBuilder()
                .addModule(moduleBusHire)
                .build()
            // A successful install is handled by the listener registered in onResume. Only
            // failures are handled here.
            splitInstallManager.startInstall(request)
                .addOnFailureListener { exception ->
                    val errorCode = (exception as? SplitInstallException)?.errorCode
                    L.e(TAG, "Error: $errorCode for module $moduleBusHire")
                    view?.findViewById<LinearLayout>(R.id.ll_dynamic_module_loader)?.visibility = View.GONE
                }
        }
    }

    /**
     * Adds OldBusHireFragment directly under the "OldBusHire" back stack name, but only when the
     * dynamic module class name is reported present. The rest follows loadBusHireFragment.
     */
    private fun loadOldBusHireFragment() {
        val hireFragment = requireView().findViewById<FrameLayout>(R.id.container_for_bus_hire)
        hireFragment.visibility = View.VISIBLE
        if (Utility.isClassAvailableInProject(dynamicModuleClassName)) {
            val fragment = this.childFragmentManager.beginTransaction()
            val myFragment = OldBusHireFragment()
            fragment.add(`in`.redbus.android.busHire.R.id.container_for_bus_hire, myFragment)
            fragment.addToBackStack("OldBusHire")
            fragment.commit()
            val progress = requireView().findViewById<LinearLayout>(R.id.ll_dynamic_module_loader)
            progress.visibility = View.GONE
        } else {
            return
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so any existing timer is cancelled and a
     * fresh one is made on each call. That is why onPause can cancel and onResume can reschedule.
     */
    private fun scheduleTimerTask(viewPager: ViewPager) {
        if (timer == null) {
            timer = Timer()
        } else {
            timer?.purge()
            timer?.cancel()
            timer = Timer()
        }
        // The first page change comes after 4 seconds, then every 4 seconds at a fixed rate.
        timer?.scheduleAtFixedRate(TimerTaskImageChanger(viewPager), 4000L, 4000L)
    }

    /**
     * Same replace-and-schedule pattern as the image slider, using its own timer and the ratings
     * task.
     */
    private fun scheduleTimerTaskForRating(viewPager: ViewPager) {
        if (timerForRating == null) {
            timerForRating = Timer()
        } else {
            timerForRating?.purge()
            timerForRating?.cancel()
            timerForRating = Timer()
        }
        timerForRating?.scheduleAtFixedRate(TimerTaskRatingChanger(viewPager), 4000L, 4000L)
    }

    /**
     * A null list is treated as empty. Every card and the know-more text open the same safety
     * screen.
     */
    private fun setUpSafetyPlusInfo(safetyMeasures: ArrayList<SafetyPlusInfo>?) {
        val safetyPlusAdapter = SafetyPlusCardAdapter(safetyMeasures ?: ArrayList()) { launchSafetyPlusScreen() }
        val safetyRecyclerView = requireView().findViewById<RecyclerView>(R.id.safety_measures_recyclerview)
        safetyRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        safetyRecyclerView.adapter = safetyPlusAdapter
        requireView().findViewById<TextView>(R.id.know_more_tv).setOnClickListener { launchSafetyPlusScreen() }
    }

    /**
     * Runs on every myTripsState emission but draws only when the count matches. When there are no
     * quotes and the list is empty, 0 equals 0, so the loader and card are hidden and an empty
     * list is shown.
     */
    private fun setUpUpComingTrips(myTripsList: ArrayList<MyTripsHomePagePoko>) {
        if (myTripsList.size == numberOfQuotes) {
            requireView().findViewById<ProgressBar>(R.id.loading_trips).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.trip_card).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.trips_recyclerview).visibility = View.VISIBLE
            val quoteDataList = ArrayList<TripDetailsPoko.Response.QuoteData>()
            // Reads the trip details from the last main state rather than from tripDetails, so the
            // pairing follows whatever that state currently holds.
            busHireScreenState.tripDetailsPoko?.response?.quoteData?.let { quoteDataList.addAll(it) }
            // keep, for each quote, the trip that alone carries its quote code
            val matchedTrips = ArrayList<MyTripsHomePagePoko>()
            for (quote in quoteDataList) {
                // singleOrNull gives null for zero matches and also for two or more, so a quote
                // code shared by two trips adds no trip for that quote.
                myTripsList.singleOrNull { it.response.myTripsData.firstOrNull()?.quoteCode == quote.quoteCode }
                    ?.let { matchedTrips.add(it) }
            }
            // The adapter receives the matched trips and the full quote list. A tap hands back
            // both objects to launchTripDetail.
            val tripsAdapter = TripsAdapter(matchedTrips, quoteDataList, object : TripListener {
                override fun onTripClick(myTripData: Data?, quoteData: TripDetailsPoko.Response.QuoteData) {
                    launchTripDetail(quoteData, myTripData)
                }
            })
            val tripsRecyclerView = requireView().findViewById<RecyclerView>(R.id.trips_recyclerview)
            tripsRecyclerView.layoutManager = LinearLayoutManager(context)
            tripsRecyclerView.adapter = tripsAdapter
        }
    }

    /**
     * Ignores loading states. A trip API error hides the section, and a general exception is only
     * logged. A null quote list changes nothing, while an empty one hides the trips block, its
     * divider and the quotes progress bar.
     */
    private fun setupMyTripsForHomePageViews(state: BusHireScreenState) {
        L.d(TAG, "setupViews -> $state")
        if (!state.loading) {
            if (state.tripDetailAPIException != null) {
                hideTripsSection()
            } else if (state.exception != null) {
                Log.e(TAG, "exception is there ${state.exception.message}")
            } else {
                val tripDetailsPoko = state.tripDetailsPoko
                val quoteDataList = tripDetailsPoko?.response?.quoteData
                if (tripDetailsPoko != null && !quoteDataList.isNullOrEmpty()) {
                    tripDetails = tripDetailsPoko
                    // Kept for the trip card click, which navigates only when this is non-null.
                    quoteCodeForUpComingTrip = quoteDataList[0].quoteCode
                    // Sets the target that setUpUpComingTrips waits for. With 2 quotes, two
                    // requests go out and the list is drawn when 2 results have arrived.
                    numberOfQuotes = quoteDataList.size
                    // The state observer fires on every state change, and this flag makes the
                    // per-quote requests go out once. update() resets it before a refetch, so a
                    // refresh sends them again.
                    if (!upcomingTripDetailsFetchStatus) {
                        for (data in quoteDataList) {
                            // One view model request per quote. The results reach the fragment
                            // through myTripsState.
                            bushireViewModel.getMyUpcomingTripDetailForQuoteCode(data.quoteCode)
                        }
                        upcomingTripDetailsFetchStatus = true
                    }
                } else if (quoteDataList != null && quoteDataList.isEmpty()) {
                    requireView().findViewById<RelativeLayout>(R.id.bushire_my_trips).visibility = View.GONE
                    requireView().findViewById<View>(R.id.bushire_my_trips_divider).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.GONE
                }
            }
        }
    }

    /**
     * While loading, the ongoing-trip container and the home data card are hidden. After loading,
     * the checks go trip API error first, then general exception, then data, so only one branch
     * runs per state.
     */
    private fun setupMytrips(state: BusHireScreenState) {
        L.d(TAG, "setupMytrips -> $state")
        if (state.loading) {
            requireView().findViewById<ConstraintLayout>(R.id.ongoing_trip_container).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.my_trips_home_data_card).visibility = View.GONE
        } else if (state.tripDetailAPIException != null) {
            hideTripsSection()
        } else if (state.exception != null) {
            Log.e(TAG, "exception is there ${state.exception.message}")
        } else {
            val myTripsHomePagePoko = state.myTripsHomePagePoko
            val myTripsData = myTripsHomePagePoko?.response?.myTripsData
            // Only a non-empty trip list shows the card and section. A null or empty list leaves
            // the views as they were.
            if (myTripsHomePagePoko != null && !myTripsData.isNullOrEmpty()) {
                requireView().findViewById<ProgressBar>(R.id.loading_trips).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.ongoing_trip_container).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.my_trips_home_data_card).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.bushire_my_trips).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.bushire_my_trips_divider).visibility = View.VISIBLE
                mytripsdata = myTripsHomePagePoko
                if (myTripsData.isNotEmpty()) {
                    requireView().findViewById<CardView>(R.id.trip_card).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.trips_recyclerview).visibility = View.VISIBLE
                    val firstQuote = state.tripDetailsPoko?.response?.quoteData?.firstOrNull()
                    val quoteDataList = state.tripDetailsPoko?.response?.quoteData
                    // Precondition: trip details must already hold at least one quote here,
                    // because `!!` and index 0 throw otherwise.
                    requireView().findViewById<TextView>(R.id.mytrips_src_city).text = quoteDataList!![0].srcCity
                    requireView().findViewById<TextView>(R.id.mytrips_dest_city).text = quoteDataList[0].destCityName
                    // These texts are defaults for a booked bus. Each block below writes over the
                    // same views.
                    requireView().findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                        getString(R.string.bus_booked_bh)
                    requireView().findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                        getString(R.string.your_bus_is_booked_bh)
                    requireView().findViewById<TextView>(R.id.next_text).text = getString(R.string.next_info_1_bh)
                    val firstTrip = myTripsData[0]
                    // With driver data present, the texts switch to the driver-and-vehicle wording
                    // plus the driver's name.
                    if (firstTrip.busAndDriverData != null) {
                        requireView().findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                            getString(R.string.driver_and_vehicle_bh)
                        requireView().findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                            "${firstTrip.busAndDriverData.driverName} ${getString(R.string.driver_name_bh)}"
                        requireView().findViewById<TextView>(R.id.next_text).text = getString(R.string.next_info_2_bh)
                    }
                    // With OTP data present, all three "next" rows are hidden. These visibility
                    // changes stay in effect, since the block below changes only the texts.
                    if (firstTrip.otpData != null) {
                        requireView().findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text =
                            getString(R.string.check_otp_bh)
                        requireView().findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                            getString(R.string.trip_details_bh)
                        requireView().findViewById<TextView>(R.id.next_text).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.next_text_header).visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.next_layout).visibility = View.GONE
                    }
                    val data = myTripsData.firstOrNull()
                    // This block always runs last, so the progress text and subtext always end on
                    // the trip-ongoing values, whatever the branches above wrote.
                    requireView().findViewById<TextView>(R.id.mytrips_trip_progress_text).text =
                        getString(R.string.trip_ongoing_bh)
                    requireView().findViewById<TextView>(R.id.mytrips_trip_progress_subtext).text = String.format(
                        "%s %s",
                        data?.busAndDriverData?.driverName ?: context?.getString(R.string.driver_bh),
                        context?.getString(R.string.has_started_the_trip_rate_your_experience_bh)
                    )
                }
            }
        }
    }

    /**
     * Loading shows the frame and the spinner. A quote error hides the frame, the spinner and the
     * quotes section. A general exception is only logged, and a null quote list leaves the views
     * unchanged.
     */
    private fun setupQuoteViews(state: BusHireScreenState) {
        L.d(TAG, "setupViews -> $state")
        if (state.loading) {
            requireView().findViewById<FrameLayout>(R.id.frame_layout_bus_hire).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.VISIBLE
        } else if (state.quoteDetailException != null) {
            requireView().findViewById<FrameLayout>(R.id.frame_layout_bus_hire).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.GONE
            hideQuotesSection()
        } else if (state.exception != null) {
            Log.e(TAG, "exception is there ${state.exception.message}")
        } else {
            val quoteDataList = state.quoteDetailsPoko?.response?.quoteData
            if (!quoteDataList.isNullOrEmpty()) {
                requireView().findViewById<FrameLayout>(R.id.frame_layout_bus_hire).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.main_block_bushirehome).visibility = View.VISIBLE
                quoteCode = quoteDataList[0].quoteCode
                requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.GONE
                // An unchecked cast. It throws ClassCastException if the state's list is not an
                // ArrayList at runtime.
                quotedata = quoteDataList as ArrayList<QuoteDetailsPoko.Response.QuoteData>
                if (quoteDataList.isNotEmpty()) {
                    noTripsLayout.visibility = View.GONE
                    viewAllBtn.visibility = View.VISIBLE
                    // Fills the booking history list. Its row callback opens the SRP quotes screen
                    // for the row's trip id.
                    bushireBookingHistoryAdapter.setData(quoteDataList)
                } else {
                    noTripsLayout.visibility = View.VISIBLE
                    viewAllBtn.visibility = View.GONE
                }
                val data = quoteDataList.firstOrNull()
                if (data != null) {
                    L.d(TAG, data.toString())
                    requireView().findViewById<RelativeLayout>(R.id.quotes_received_block).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.quotes_divider).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.main_block_bushirehome).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.GONE
                }
            } else if (quoteDataList != null && quoteDataList.isEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.quotes_received_block).visibility = View.GONE
                requireView().findViewById<View>(R.id.quotes_divider).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.main_block_bushirehome).visibility = View.GONE
                requireView().findViewById<ProgressBar>(R.id.progressbar_bushire).visibility = View.GONE
            }
        }
    }

    /**
     * Runs on every main-state emission. Each emission that still carries ratings builds a new
     * adapter and restarts the ratings timer.
     */
    private fun setupRatingsForHomePage(state: BusHireScreenState) {
        L.d(TAG, "setupViews -> $state")
        if (!state.loading) {
            if (state.exception != null) {
                Log.e(TAG, "exception is there ${state.exception.message}")
            } else {
                val ratingsDataPoko = state.ratingsDataPoko
                if (ratingsDataPoko != null && !ratingsDataPoko.data.isNullOrEmpty()) {
                    ratingsData = ratingsDataPoko
                    if (ratingsData.data.isNotEmpty()) {
                        viewpagerForRating.adapter = RatingSliderAdapter(requireContext(), ratingsData)
                        // With autoRefresh set to true, the dots follow later changes to the
                        // adapter's page count.
                        indicatorForrationg.setupWithViewPager(viewpagerForRating, true)
                        // Starts the ratings auto-scroll only once a ratings adapter exists.
                        // onResume checks the same condition.
                        scheduleTimerTaskForRating(viewpagerForRating)
                    }
                } else {
                    state.ratingsDataPoko?.data?.isEmpty()
                }
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment. The timer
     * tasks post through it so page changes run there and not on the Timer thread.
     */
    private var handlerForRating = Handler()
    private var handler = Handler()
    internal lateinit var viewPager: ViewPager
    private lateinit var noTripsLayout: LinearLayout
    private lateinit var viewAllBtn: TextView
    private lateinit var recylerView: RecyclerView
    private lateinit var bushireBookingHistoryAdapter: BusHireBookingHistoryAdapter
    /**
     * Null until the first ratings setup. Replaced by a new Timer each time it is scheduled.
     */
    private var timerForRating: Timer? = null
    private var timer: Timer? = null
    /**
     * Obtained in onCreateView and recycled in onDestroyView, so it is valid only while the view
     * exists.
     */
    private lateinit var img: TypedArray
    /**
     * Four captions, handed to the slider adapter along with the image array.
     */
    private lateinit var textForSlider: ArrayList<String>
    private lateinit var indicator: TabLayout


    /**
     * Lazy, so the view model is first made when fetchBusHireData or an observer needs it. It is
     * scoped to this fragment through ViewModelProviders.
     */
    private  val bushireViewModel: BusHireViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { ViewModelProvider.provideBusHireViewModel() })
            .get(BusHireViewModel::class.java)
    }


    /**
     * Checks the session status once for each module name in the update. Statuses other than the
     * four listed are ignored.
     */
    private val listener = SplitInstallStateUpdatedListener { state ->
        for (module in state.moduleNames()) {
            when (state.status()) {
                SplitInstallSessionStatus.DOWNLOADING, SplitInstallSessionStatus.INSTALLING -> {
                    L.d(TAG, "Downloading $module")
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // On Android O and later, the app info is refreshed before the new
                        // module's fragment class is loaded.
                        SplitInstallHelper.updateAppInfo(requireContext())
                    }
                    // Called straight away, without the already-loaded check that
                    // loadDynamicModules makes.
                    loadBusHireFragment()
                }
                SplitInstallSessionStatus.FAILED -> {
                    L.e(TAG, "Error: ${state.errorCode()} for module ${state.moduleNames().toString()}")
                }
            }
        }
    }
    /**
     * The adapter is created in onCreateView, which runs before this callback, so the property is
     * initialised here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bushireBookingHistoryAdapter.itemCount

    }

    override fun onClick(viewbtn: View?) {

        // Only the quotes view-all button is routed here. Every other button has its own lambda.
        if (viewbtn?.id == R.id.viewallbtn) {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireQuoteReceivedViewALlClickEvent()
            quotesIntent()
        }
    }

    /**
     * Binds the views, wires the click handlers and starts the image slider. The data-driven parts
     * wait for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireHomePageScreenView()
        val view = inflater.inflate(R.layout.fragment_bus_hire_old, container, false)
        setUserVisibleHint(false)
        recylerView = view.findViewById(R.id.recycler_poko)
        viewAllBtn = view.findViewById(R.id.viewallbtn)
        noTripsLayout = view.findViewById(R.id.no_trips_block)
        viewAllBtn.setOnClickListener(this)
        recylerView.layoutManager = LinearLayoutManager(activity)
        // callback is declared further down, but property initialisers run when the fragment is
        // constructed, long before this, so it is already set.
        bushireBookingHistoryAdapter = BusHireBookingHistoryAdapter(callback)
        recylerView.adapter = bushireBookingHistoryAdapter
        hirebtn = view.findViewById(R.id.hire_vechile)
        hirebtn.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireHireABtnClickEvent()
            BusEvents.gaOpenScreen(OldBusHireFragment::class.java.simpleName)
            navigationController?.launchLeadGenScreen()
        }
        easeofpayment = view.findViewById(R.id.ease_of_payment)
        exactbus = view.findViewById(R.id.exact_bus)
        transparency = view.findViewById(R.id.transparency)
        row1 = view.findViewById(R.id.row1)
        row2 = view.findViewById(R.id.row2)
        mytrips_block_homepage = view.findViewById(R.id.mytrips_block_homepage)
        // These ids come from the bus-hire library R class, while the others come from this
        // package's R.
        tripStatusSubtext = view.findViewById(`in`.redbus.android.busHire.R.id.mytrips_trip_progress_subtext)
        tripStatustext = view.findViewById(`in`.redbus.android.busHire.R.id.mytrips_trip_progress_text)
        mytripsDestCity = view.findViewById(`in`.redbus.android.busHire.R.id.mytrips_dest_city)
        mytripsSrcCity = view.findViewById(`in`.redbus.android.busHire.R.id.mytrips_src_city)
        nextText = view.findViewById(`in`.redbus.android.busHire.R.id.next_text)
        my_trips_view_all_btn = view.findViewById(R.id.my_trips_view_all_btn)

// The three benefit buttons act as tabs. Each one sets both row texts, turns itself dark with
// white text, and turns the other two white with black text, so exactly one looks selected.
easeofpayment.setOnClickListener {
    row1.text = getString(R.string.pay_full_amount_bh)
    row2.text = getString(R.string.pay_method_bh)
    easeofpayment.setBackgroundResource(R.drawable.capsule_btn_dark_bh)
    easeofpayment.setTextColor(Color.WHITE)
    exactbus.setBackgroundResource(R.drawable.capsule_button_white_bh)
    exactbus.setTextColor(Color.BLACK)
    transparency.setBackgroundResource(R.drawable.capsule_button_white_bh)
    transparency.setTextColor(Color.BLACK)
}
// Same tab pattern, selecting exactbus.
exactbus.setOnClickListener {
    row1.text = getString(R.string.hassle_free_bh)
    row2.text = getString(R.string.service_24_7_bh)
    exactbus.setBackgroundResource(R.drawable.capsule_btn_dark_bh)
    exactbus.setTextColor(Color.WHITE)
    transparency.setBackgroundResource(R.drawable.capsule_button_white_bh)
    transparency.setTextColor(Color.BLACK)
    easeofpayment.setBackgroundResource(R.drawable.capsule_button_white_bh)
    easeofpayment.setTextColor(Color.BLACK)
}
// Same tab pattern, selecting transparency.
transparency.setOnClickListener {
    row1.text = getString(R.string.get_gst_bh)
    row2.text = getString(R.string.no_hidden_charges_bh)
    transparency.setBackgroundResource(R.drawable.capsule_btn_dark_bh)
    transparency.setTextColor(Color.WHITE)
    easeofpayment.setBackgroundResource(R.drawable.capsule_button_white_bh)
    easeofpayment.setTextColor(Color.BLACK)
    exactbus.setBackgroundResource(R.drawable.capsule_button_white_bh)
    exactbus.setTextColor(Color.BLACK)
}
mytrips_block_homepage.setOnClickListener {
    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBushireClickOfTripCardEvent()
    // Short-circuit order matters. A non-null quoteCodeForUpComingTrip ensures tripDetails was
    // set, and an initialised mytripsdata ensures index 0 exists, before the `!!` and index reads
    // below.
    if (quoteCodeForUpComingTrip != null && ::mytripsdata.isInitialized && mytripsdata.response.myTripsData[0].quoteCode != null) {
        dialogview = layoutInflater.inflate(R.layout.dialog_bushire_trip_status, null)
        dialog = MyTripsHomePageDialog.newInstance(
            mytripsdata.response.myTripsData[0].quoteCode,
            tripDetails.response!!.quoteData!![0].busType,
            tripDetails.response!!.quoteData!![0].cipherForInTrip, tripDetails.response?.quoteData?.firstOrNull()?.plainTripId ?: "")
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        // Opens GPS tracking with an empty order id and the first trip's quote code.
        navigationController?.launchGPSTrackingPage("", mytripsdata.response.myTripsData[0].quoteCode)
    }
}
// Swaps the activity's main container for the trip history and adds a back stack entry, so Back
// returns here. It requires the host to be an AppCompatActivity.
my_trips_view_all_btn.setOnClickListener {
    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireTripStatusViewAllClickEvent()
    val client = BusHireTripHistoryFragment()
    val manager = (context as AppCompatActivity).supportFragmentManager
    val transaction = manager.beginTransaction()
    transaction.replace(R.id.frame_layout_bus_hire_main, client)
    transaction.addToBackStack(null)
    transaction.commit()
}
viewPager = view.findViewById(R.id.bushire_viewPager)
indicator = view.findViewById(R.id.bushire_indicator)

viewpagerForRating = view.findViewById(R.id.viewpager_rating)
indicatorForrationg = view.findViewById(R.id.indicator_rating)

// A TypedArray must be recycled. onDestroyView does that after clearing pending slide steps.
img = resources.obtainTypedArray(R.array.slider_images)
textForSlider = ArrayList()
textForSlider.add(getString(R.string.your_gang_bh))
textForSlider.add(getString(R.string.honest_pricing_bh))
textForSlider.add(getString(R.string.bus_choice_bh))
textForSlider.add(getString(R.string.verified_buses_text_bh))
viewPager.adapter = SliderAdapter(requireContext(), img, textForSlider)
indicator.setupWithViewPager(viewPager, true)
// onResume calls this again, and that call replaces the timer started here.
scheduleTimerTask(viewPager)

return view
}

/**
 * Removes the three registrations that onResume adds.
 */
override fun onDestroy() {
    super.onDestroy()
    DataObserver.getInstance().removeObserver(ObserverDataType.REFRESH_BUS_HIRE_HOME_SCREEN, this)
    DataObserver.getInstance().removeObserver(ObserverDataType.LAUNCH_CONFIRMATION_SCREEN, this)
    DataObserver.getInstance().removeObserver(ObserverDataType.ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL, this)
}

/**
 * The listener is unregistered and both slide timers are stopped, so nothing ticks or loads
 * modules while paused. onResume recreates them.
 */
override fun onPause() {
    splitInstallManager.unregisterListener(listener)
    timer?.cancel()
    timerForRating?.cancel()
    super.onPause()
}

override fun onDestroyView() {
    // A slide step still queued would read the recycled array through the adapter's count.
    handler.removeCallbacksAndMessages(null)
    img.recycle()
    super.onDestroyView()
}

/**
 * Public helper that stops only the image slider timer. The ratings timer keeps running.
 */
fun onPaused() {
    timer?.purge()
    timer?.cancel()
}

/**
 * Order: event observers, then the install listener, then the timers. The dynamic module is loaded
 * last, only when the window is actually shown, the fragment is resumed and the feature flag is
 * on.
 */
override fun onResume() {
    super.onResume()
    DataObserver.getInstance().addObserver(ObserverDataType.REFRESH_BUS_HIRE_HOME_SCREEN, this)
    DataObserver.getInstance().addObserver(ObserverDataType.LAUNCH_CONFIRMATION_SCREEN, this)
    DataObserver.getInstance().addObserver(ObserverDataType.ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL, this)
    splitInstallManager.registerListener(listener)
    scheduleTimerTask(viewPager)
    // The ratings timer restarts only after ratings have given the pager an adapter.
    if (viewpagerForRating.adapter != null) scheduleTimerTaskForRating(viewpagerForRating)
    // Requires the host context to be an Activity, since the cast throws otherwise.
    val isShown = (context as Activity).window.decorView.isShown && isResumed()
    if (isShown) {
        if(MemCache.getFeatureConfig().isBusHireDynamicFeatureEnabled){
            loadDynamicModules()
        }
    }
}

/**
 * The observers use viewLifecycleOwner, so they stop when the view is destroyed and requireView
 * inside them stays valid. splitInstallManager is created here, before the first onResume and
 * onPause use it.
 */
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUserVisibleHint(true)

    bushireViewModel.state.observe(viewLifecycleOwner, Observer {state ->
        busHireScreenState = state
        setupQuoteViews(state)
        setupMytrips(state)
        setupMyTripsForHomePageViews(state)
        setupRatingsForHomePage(state)
    })

    bushireViewModel.myTripsState.observe(viewLifecycleOwner, Observer {
        setUpUpComingTrips(it)
    })

    // Delivers the safety cards requested when the feature status below is true.
    bushireViewModel.safetyPlusMeasuresLDState.observe(viewLifecycleOwner, Observer {
        setUpSafetyPlusInfo(it)
    })

    bushireViewModel.safetyPlusFeatureStatusLDState.observe(viewLifecycleOwner, Observer {
        if (it) {
            requireView().findViewById<View>(R.id.safety_plus_container).visibility = View.VISIBLE
            // The info request needs a context and is skipped if the fragment is detached.
            context?.let {context ->  bushireViewModel.getSafetyPlusInfo(context) }
        } else {
            requireView().findViewById<View>(R.id.safety_plus_container).visibility = View.GONE
        }
    })

// Sent after all observers are in place so that no result is missed.
fetchBusHireData()
splitInstallManager = SplitInstallManagerFactory.create(requireActivity())
packageNameModule = activity?.packageName.toString()
}

/**
 * run() executes on the Timer's thread and only posts the page change to the handler. It moves one
 * page forward and wraps at the end: with 4 pages it goes 0, 1, 2, 3, 0. With no adapter, the
 * count is 0 and the page is set to 0.
 */
inner class TimerTaskImageChanger(internal val viewPager: ViewPager) : TimerTask() {
    override fun run() {
        handler.post {
            val count = viewPager.adapter?.count ?: 0
            viewPager.currentItem = if (viewPager.currentItem < count - 1) viewPager.currentItem + 1 else 0
        }
    }
}

/**
 * Same wrap-around stepping for the ratings pager, posted through its own handler.
 */
inner class TimerTaskRatingChanger(internal val viewPager: ViewPager) : TimerTask() {
    override fun run() {
        handlerForRating.post {
            val count = viewPager.adapter?.count ?: 0
            viewPager.currentItem = if (viewPager.currentItem < count - 1) viewPager.currentItem + 1 else 0
        }
    }
}

/**
 * The booking history adapter calls this with a URL and trip id. Navigation goes through
 * the fragment's own controller.
 */
private val callback: (String, String) -> Unit = { url: String, tripId: String ->
    val browserintent = Intent(activity, WebviewActivity::class.java)
    browserintent.putExtra("url_title", "BUS HIRE")
    browserintent.putExtra("bushire_quotes", url)

    val navigationController = this@BusHireBaseFragment.navigationController
    TripQuotesFragment.newInstance(tripId)
    if (activity != null) {
        // Opens the SRP quotes screen for the tapped trip id, but only while attached to an
        // activity.
        if (activity!!.supportFragmentManager != null)
            navigationController?.launchSRPQuotesScreen(tripId)
    }
}

/**
 * Opens the quotes activity with the last non-empty quote list as a parcelable extra named
 * "quotesdata". quotedata must already be set.
 */
fun quotesIntent(){
    // here we are going to add intent to quotesAcitvity.
    val intent = Intent(activity, QuotesAcitivity::class.java)
    intent.putParcelableArrayListExtra("quotesdata",quotedata)
    startActivity(intent)
}

/**
 * All three events clear the view model state, reset the per-quote request flag and fetch again.
 * Two of them also empty the activity's back stack and then navigate. Other event types are
 * ignored.
 */
override fun update(observerDataTypeName: ObserverDataType?, data: Bundle?) {
    when (observerDataTypeName) {

        ObserverDataType.LAUNCH_CONFIRMATION_SCREEN -> {
            val fragmentManager: FragmentManager? = activity?.getSupportFragmentManager()
            if (fragmentManager != null) {
                val count: Int = fragmentManager.backStackEntryCount
                // Each popBackStack call queues one pop, so a count of 3 queues three. A count of
                // 0 gives an empty range and no pops.
                for (i in 0..count - 1) {
                    fragmentManager.popBackStack()
                }
            }
            // Missing keys become empty strings before navigation.
            val orderId = data?.getString("orderId")?:""
            val quoteCode = data?.getString("QuoteCode")?:""
            // In this branch, navigation happens before the refresh below.
            navigationController?.launchGPSTrackingPage(orderId, quoteCode)
            bushireViewModel.clearBusHireScreenState()
            upcomingTripDetailsFetchStatus = false
            fetchBusHireData()
        }

        ObserverDataType.REFRESH_BUS_HIRE_HOME_SCREEN -> {
            bushireViewModel.clearBusHireScreenState()
            upcomingTripDetailsFetchStatus = false
            fetchBusHireData()
        }

        // In this branch, the refresh is started first, then the back stack is emptied, and then
        // the SRP quotes screen is opened for the trip id from the bundle.
        ObserverDataType.ON_LEAD_GEN_TRIP_REQUEST_SUCCESSFUL -> {
            bushireViewModel.clearBusHireScreenState()
            upcomingTripDetailsFetchStatus = false
            fetchBusHireData()
            val fragmentManager: FragmentManager? = activity?.getSupportFragmentManager()
            if (fragmentManager != null) {
                val count: Int = fragmentManager.backStackEntryCount
                for (i in 0..count - 1) {
                    fragmentManager.popBackStack()
                }
            }
            val tripId = data?.getString("tripId") ?: ""
            // the fragment's own controller: the home hosting it is no BusHireBaseActivity
            navigationController?.launchSRPQuotesScreen(tripId, false)
        }
        else -> {}
    }
}
}
