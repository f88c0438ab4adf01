package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.cityBpDpSearch.CitySelectScreen
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.busBooking.home.HomeScreenReqCode
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.data.objects.Offer
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.rbnow.UserCityData
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.myBookings.model.UnRatedBookingsModel
import `in`.redbus.android.persistance.MemCache
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.MPermission
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_personalized_bus_home.*

class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener, View.OnClickListener, BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick, PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener, BookingModel.GetMyBookingsCallback<List<MyBooking>> {

    companion object

    private var busBookingFlow: BusBookingFlowInterface? = null
    private var permission: MPermission? = null
    private lateinit var calendar: Calendar
    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    private var dateOfJourney: DateOfJourneyData? = null
    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private lateinit var presenter: BusHomeFragmentInterface.Presenter
    private var offers: ArrayList<Offer?>? = null
    private var appBarCollapsed = false
    private val className = this::class.java.simpleName
    private val layoutId: Int = 0
    private var cardOrder: String? = null
    private val stringParams: HashMap<String, String> = HashMap()


    /**
     * Sets the source city from the user's current city data
     */
    private fun setUserCity(userCity: UserCityData?) {
        // Fills the source only when none is chosen yet, so the user's own pick is never
        // overwritten.
        if (null != userCity?.cityData && sourceCity == null) {
            val name = userCity.cityData.name
            if (name != null) {
                sourceCity = MemCache.getCityByName(name)
                if (sourceCity != null) {
                    // The coordinates come from the user's location data, not from the cached city
                    // entry.
                    sourceCity?.latitude = userCity.lat.toString()
                    sourceCity?.longitude = userCity.lng.toString()
                    txtSource.text = sourceCity?.name

                }
            }
        }
    }

    /**
     * Set the booking cities from saved it from intent extras, if book return
     */
    private fun restoreReturnBookingCities() {
        if (activity != null) {
            // Only a return booking arrives with these extras. Its two cities are restored and the
            // return-date calendar opens at once.
            if (activity.intent.getBooleanExtra("book_return", false)) {
                sourceCity = activity.intent.getParcelableExtra("SOURCE_CITY")
                destCity = activity.intent.getParcelableExtra("DESTINATION_CITY")

                //reset calendar
                calendar = Calendar.getInstance()

                //sync with booking datastore
                BookingDataStore.getInstance().sourceCity = sourceCity
                // The store is synced before the calendar opens, so the date result can search
                // with these cities.
                BookingDataStore.getInstance().destCity = destCity

                launchCalendar(HomeScreenReqCode.returnDateRequestCode())
            }
        }
    }


    /**
     * Launch calendar with requestcode and extra details
     * @param requestCode request code to launch calendar
     */
    private fun launchCalendar(requestCode: Int) {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendCalendarLaunchEvent()
        ET.trackCalendarLaunchEvent()

        // The date is reset only when none is chosen yet, so an existing choice reaches the
        // calendar unchanged.
        if (dateOfJourney == null) {
            resetJourneyDateIfPast()
        }

        val calendarIntent = Intent(activity, CalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BOARDING_DATE", dateOfJourney)
        calendarIntent.putExtras(bundle)
        calendarIntent.putExtra("req_code", requestCode)
        // layoutId is a val set to 0, so this extra is always 0.
        calendarIntent.putExtra("BusinessUnit", layoutId)
        // Started on the host activity, so Android delivers the result to the activity's
        // onActivityResult. This fragment's onActivityResult sees it only when the activity passes
        // it on.
        activity.startActivityForResult(calendarIntent, requestCode)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Launch ratings dialog
     */
    private fun checkForTripsRating() {
        if (AuthUtils.isUserSignedIn()) {
            // Prompts two seconds later, and only for signed-in users. Handler() binds to the
            // looper of the calling thread.
            Handler().postDelayed({ promptRating() }, 2000L)
        }
    }

    /**
     * Fetches all the unrated bookings if any
     */
    private fun fetchUnRatedBookings() {
        if (activity != null) {
            UnRatedBookingsModel(activity).getMyBookings(this)
        }
    }


    private fun showCalendar(requestCode: Int) {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendCalendarLaunchEvent()
        ET.trackCalendarLaunchEvent()

        if (dateOfJourney == null) {
            resetJourneyDateIfPast()
        }


        val calendarIntent = Intent(activity, CalendarActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("BOARDING_DATE", dateOfJourney)
        calendarIntent.putExtras(bundle)
        calendarIntent.putExtra("req_code", requestCode)
        calendarIntent.putExtra("BusinessUnit", layoutId)
        activity.startActivityForResult(calendarIntent, requestCode)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }


    private fun openCitySelection(cityType: Int, requestCode: Int) {
        val cityIntent = Intent(activity, CitySelectScreen::class.java)
        cityIntent.putExtra("cityType", cityType)
        activity.startActivityForResult(cityIntent, requestCode)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }


    // A null Intent is ignored for every request code, including a cancelled city or date pick.
    // When the fragment's view is gone, results are only stored, since the text views cannot be
    // touched.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                HomeScreenReqCode.sourceCityRequestCode() -> if (view != null) {
                    txtSource.error = null
                    handleCityResult(resultCode, data, 0)
                } else {
                    storeCityResult(resultCode, data, 0)
                }
                // cityType 0 means source and 1 means destination. The old error on the field is
                // cleared before the new city is shown.
                HomeScreenReqCode.destinationCityRequestCode() -> if (view != null) {
                    txtDestination.error = null
                    handleCityResult(resultCode, data, 1)
                } else {
                    storeCityResult(resultCode, data, 1)
                }
                // All three date request codes take the same path.
                HomeScreenReqCode.dateRequestCode() -> if (view != null) {
                    showDateResult(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                HomeScreenReqCode.searchDateRequestCode() -> if (view != null) {
                    showDateResult(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                HomeScreenReqCode.returnDateRequestCode() -> if (view != null) {
                    showDateResult(resultCode, data)
                } else {
                    handleDateResult(resultCode, data)
                }
                // Handled the same way whether or not the view exists.
                HomeScreenReqCode.seatSelectionRequestCode() -> handleSeatSelectionError(resultCode, data)

            }

        }
    }

    private fun handleSeatSelectionError(resultCode: Int, data: Intent) {
        // Any result other than RESULT_CANCELED counts as a failure. The Intent must carry an
        // ErrorObject under "ERROR", or the cast throws.
        if (resultCode != Activity.RESULT_CANCELED) {
            val mError = data.getSerializableExtra("ERROR") as ErrorObject
            val cardName = data.getStringExtra("CARD_NAME")
            presenter.onSeatSelectionFailure(cardName, mError)
            // A null detailedMessage shows an empty snackbar message.
            showSnackMessage(mError.detailedMessage ?: "")

        }
    }

    private fun handleDateResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {

            // The month goes straight into Calendar.set, so it is zero-based: 0 means January, 11
            // means December.
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)

            // The lateinit calendar may never have been set when the result arrives without a
            // view, so it is created here before use.
            if (!this::calendar.isInitialized) {
                calendar = Calendar.getInstance()
            }

            calendar.set(year, month, dayOfMonth)
            setDateFromCalendar(calendar)

            BookingDataStore.getInstance().dateOfJourneyData = dateOfJourney


            // The search starts only once both cities are known. Otherwise the date is just stored
            // until the user picks the cities.
            if (sourceCity != null && destCity != null) {
                //reset the booking type
                BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
                //initiate search
                validateAndSearch(2)

            }

        }
    }

    /**
     * Method to handle and proceed a normal booking
     */
    private fun proceedNormalBooking(dataCode: Int) {
        BookingDataStore.getInstance().bookingType = BookingDataStore.BookingType.NORMAL
        validateAndSearch(dataCode)
    }

    // 0 selects the source. Any other value selects the destination.
    private fun handleCityResult(resultCode: Int, data: Intent, cityType: Int) {
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                sourceCity = data.getParcelableExtra("city")
                txtSource.text = sourceCity?.name
                BookingDataStore.getInstance().sourceCity = sourceCity
            } else {
                destCity = data.getParcelableExtra("city")
                txtDestination.text = destCity?.name
                BookingDataStore.getInstance().destCity = destCity
            }
        }
    }


    /**
     * Stores the selected city in BookingDataStore
     */
    private fun storeCityResult(resultCode: Int, data: Intent, cityType: Int) {
        // Same as handleCityResult, but no views are touched, for when the fragment has no view.
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                sourceCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().sourceCity = sourceCity
            } else {
                destCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().destCity = destCity
            }
        }
    }
}
