package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.app.Activity
import android.content.Intent
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.HomeScreenReqCode
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.busBooking.searchv3.view.fragment.OTGBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.RecentJourney
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.referral.ReferNEarnActivity
import `in`.redbus.android.root.BottomNavigationFragments.HomeScreenFragment
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.UserLocUpdates
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(),
                                    AppBarLayout.OnOffsetChangedListener,
                                    View.OnClickListener,
                                    BusHomeFragmentInterface.BusHomeView,
                                    PersonalizedBusOffersAdapter.BusOfferClick,
                                    PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback,
                                    OTBCardView.OTBCardListener,
                                    BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    companion object

    private val className = PersonalizedBusHomeFragment::class.java.simpleName
    private val params = HashMap<String, String>()

    private var bookingFlowInterface: BusBookingFlowInterface? = null
    private var presenter: BusHomeFragmentInterface.Presenter? = null
    private var dayOfMonth = 0
    private var month = 0
    private var year = 0
    private var dayOfWeek = 0
    lateinit var calendar: Calendar
    private var dateOfJourney: DateOfJourneyData? = null
    private var sourceCity: CityData? = null
    private var destCity: CityData? = null

    private var userCityData: UserCityData? = null
    private var restoreSession: RestoreSessionView? = null

    private lateinit var bookReturnObj: PersonalizedBusPreference.Data

    /**
     * id is 1-based, while the analytics index sent is id - 1. Ids outside 1..3 do nothing, and
     * nothing runs at all once the fragment is detached from its activity.
     */
    private fun trackPromotionClick(id: Int) {
        if (activity != null) {
            when (id) {
                1 -> {
                    // The navigation action runs before the event is sent. A missing
                    // "FEATURE_PROMOTION" entry is sent as the text "null", because toString on a
                    // null value gives that string.
                    notifyParentHome()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionClickEvent(id - 1, params["FEATURE_PROMOTION"].toString(),
                                    "MobileRecharge")
                }
                2 -> {
                    openReferNEarn()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionClickEvent(id - 1, params["FEATURE_PROMOTION"].toString(), "ReferNEarn")
                }
                3 -> {
                    showOtgBottomSheet()
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                            .sendFeaturePromotionClickEvent(id - 1, params["FEATURE_PROMOTION"].toString(), "OTG")
                }
            }
        }
    }

    private fun notifyParentHome() {
        // This only acts when the fragment is hosted inside HomeScreenFragment. Under any other
        // parent the click does nothing.
        if (parentFragment is HomeScreenFragment) {
            (parentFragment as HomeScreenFragment).openMobileRecharge()
        }
    }

    private fun openReferNEarn() {
        activity?.let {
            val intent = Intent(it, ReferNEarnActivity::class.java)
            it.startActivity(intent)
        }
    }

    /**
     * This is only called from trackPromotionClick, after that method has checked that activity is
     * non-null.
     */
    private fun showOtgBottomSheet() {
        val sheet = OTGBottomSheet()
        sheet.show(activity!!.supportFragmentManager, sheet.tag)
    }

    private fun setupSnapList(view: RecyclerView, snappable: Boolean = true) {
        view.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false

            ViewCompat.setNestedScrollingEnabled(this, false)
            if (snappable) {
                val snapHelper = LinearSnapHelper()
                // Any existing fling listener is cleared first, because
                // LinearSnapHelper.attachToRecyclerView throws IllegalStateException if the
                // RecyclerView already has an OnFlingListener.
                onFlingListener = null
                snapHelper.attachToRecyclerView(view)
            }
        }

    }

    override fun onRecentSearchItemClick(recentJourney: RecentJourney, position: Int) {
        val source = CityData(recentJourney.departureIdLong,
                recentJourney.departureName,
                CityData.LocationType.valueOf(recentJourney.depLocationType.toUpperCase(Locale.ENGLISH)),
                recentJourney.depParentName)


        // Coordinates are copied only when the city is in MemCache. Otherwise they stay as
        // CityData was built.
        val sourceCity = MemCache.getCityById(source.cityId.toInt())
        if (sourceCity != null) {
            source.latitude = sourceCity.latitude
            source.longitude = sourceCity.longitude
        }

        val dest = CityData(recentJourney.destinationIdLong,
                recentJourney.destinationName,
                CityData.LocationType.valueOf(recentJourney.destLocationType.toUpperCase(Locale.ENGLISH)),
                recentJourney.destParentName)

        val destCity = MemCache.getCityById(dest.cityId.toInt())
        if (destCity != null) {
            dest.latitude = destCity.latitude
            dest.longitude = destCity.longitude
        }

        // The stored date is epoch milliseconds.
        val date = recentJourney.date
        // The destination comes first here, matching the parameter order of setJourneyDetails.
        setJourneyDetails(dest, source, Date(date))
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                .sendRecentSearchClickEvent(position, params["RECENT_SEARCH"].toString())
    }

    private fun setJourneyDetails(dest: CityData, source: CityData, date: Date) {
        // Both cities are stored before the date check, so they are kept when a past date sends
        // the user to the calendar instead.
        sourceCity = source
        destCity = dest

        val dojCal = Calendar.getInstance()
        dojCal.time = date

        if (DateUtils.isNotPastDate(dojCal)) {
            val cal = Calendar.getInstance(Locale.getDefault())
            cal.timeInMillis = date.time
            // Values come straight from Calendar. MONTH is 0-based (January is 0) and DAY_OF_WEEK
            // runs from 1 (Sunday) to 7 (Saturday).
            dateOfJourney = DateOfJourneyData(cal[Calendar.DAY_OF_MONTH],
                    cal[Calendar.MONTH],
                    cal[Calendar.YEAR],
                    cal[Calendar.DAY_OF_WEEK])

            // The shared store, the calendar field and the views are all updated before
            // validateAndSearch, so the search reads the new date.
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
            this.calendar = cal
            requireView().findViewById<TextView>(R.id.txtSource).text = source.name
            requireView().findViewById<TextView>(R.id.txtDestination).text = dest.name
            updateDateViews(calendar = this.calendar)
            validateAndSearch(2)
        } else {
            // A past date never triggers a search. It reopens the date picker under the
            // recent-search request code.
            launchCalendar(HomeScreenReqCode.RECENT_SEARCH_DATE_REQUEST_CODE)
        }
    }

    private var permission: MPermission? = null
    private fun checkUserLocation() {
        permission = MPermission(activity)
        val userLocUpdates = UserLocUpdates.getInstance(context as Activity)
        // The cached user city is read and applied only when location permission is already
        // granted. Nothing is requested here.
        if (permission!!.hasPermission(MPermission.Permission.LOCATION)) {
            userCityData = userLocUpdates.userCityData
            if (userCityData != null) {
                applyUserCity(userCityData!!)
            }
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.dateLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sourceLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.destinationLayout).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnSearch).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.btnSwap).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.sourceLayout -> {
                handleSeatSelectionError(0, HomeScreenReqCode.SOURCE_REQUEST_CODE)
            }
            R.id.destinationLayout -> {
                handleSeatSelectionError(1, HomeScreenReqCode.DESTINATION_REQUEST_CODE)
            }
            R.id.dateLayout -> {
                launchCalendar(HomeScreenReqCode.DATE_REQUEST_CODE)
            }
            R.id.btnTomorrow -> {
                startNormalBooking(1)
            }
            R.id.btnBookReturn -> {
                applyBookReturn()
            }
            R.id.btnToday -> {
                // The argument is a day offset matching the button: 0 for today, 1 for tomorrow
                // and 2 for the day after.
                startNormalBooking(0)
            }
            R.id.btnDayAfter -> {
                startNormalBooking(2)
            }
            R.id.btnSwap -> {
                swapCities()
            }
            R.id.btnSeeAll -> {
                openOffersList()
            }
        }
    }

    /**
     * bookReturnObj must be assigned before this runs, because reading an unset lateinit property
     * throws.
     */
    private fun applyBookReturn() {
        sourceCity = CityData(bookReturnObj.sourceId.toLong(), bookReturnObj.source)
        destCity = CityData(bookReturnObj.destinationId.toLong(),
                bookReturnObj.destination)
        // The cities go to BookingDataStore as well as to the fragment fields, so that
        // startNormalBooking sees them.
        BookingDataStore.getInstance().sourceCity = sourceCity
        BookingDataStore.getInstance().destCity = destCity
        requireView().findViewById<TextView>(R.id.txtSource).text = sourceCity?.name
        requireView().findViewById<TextView>(R.id.txtDestination).text = destCity?.name
        // A return booking always starts from today's date.
        updateDateViews(calendar = Calendar.getInstance())
        startNormalBooking(0)
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents
                .sendBookReturnClickEvent(params["RECENT_SEARCH"].toString())
    }

}
