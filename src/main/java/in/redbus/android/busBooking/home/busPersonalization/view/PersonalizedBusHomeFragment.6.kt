package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.data.PersonalizedBusPreference
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.busBooking.search.SearchBuses
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.searchv3model.SearchResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.MPermission
import `in`.redbus.android.util.Utils
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

@EvdezoInclude
class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener, BusHomeFragmentInterface.BusHomeView,
        PersonalizedBusOffersAdapter.BusOfferClick,
        PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback, OTBCardView.OTBCardListener,
        BookingModel.GetMyBookingsCallback<List<MyBooking>> {
    private val className: String = this::class.java.simpleName
    private var busBookingFlow: BusBookingFlowInterface? = null
    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    private var permission: MPermission? = null
    private lateinit var calendar: Calendar

    private var dayOfMonth: Int = 0
    private var month: Int = 0
    private var year: Int = 0
    private var cardIndex: Int = 0
    private var dateOfJourney: DateOfJourneyData? = null
    private var selectedPreference: PersonalizedBusPreference.Data? = null
    private val params = HashMap<String, String>()
    private val layoutId: Int = R.layout.personalized_bus_home_fragment

    /**
     * Checks the From city, then the To city, then that they differ. Only the first failing check
     * shows an error, and no search starts.
     */
    private fun validateAndSearch(index: Int) {
        if (sourceCity == null) {
            val command = requireView().findViewById<TextView>(R.id.txtSource)
            showFieldError("Please enter your 'From' city name.", command)

        } else if (destCity == null) {

            val command = requireView().findViewById<TextView>(R.id.txtDestination)
            showFieldError("Please enter your 'To' city name.", command)

        } else if (sourceCity?.name.equals(destCity?.name, true)) {

            val command = requireView().findViewById<TextView>(R.id.txtSource)
            showFieldError("Please enter different city names for 'From' and 'To'.", command)

        } else {
            // A missing or past date is moved to now before searching.
            if (dateOfJourney == null || !DateUtils.isNotPastDate(dateOfJourney?.calendar)) {
                resetJourneyDateIfPast()
            }

            // 0 searches for today, 1 for tomorrow, any other index keeps the chosen date
            when (index) {
                0 -> {
                    val c = Calendar.getInstance()
                    updateDateViews(c)
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendTodaySearchEvent()
                }
                1 -> {
                    val tomorrow = DateUtils.getNextDay()
                    updateDateViews(tomorrow)
                    RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendTomorrowSearchEvent()
                }
            }
            // The store gets the final date before the search screen is launched.
            val bookingDataStore = BookingDataStore.getInstance()
            bookingDataStore.dateOfJourneyData = dateOfJourney
            // The checks above ensure both cities are non-null here.
            launchSearchScreen(sourceCity!!, destCity!!, dateOfJourney)
        }
    }

    /**
     * Validating the journey date again in here and if found before current time then setting current date and time to views.
     */
    private fun resetJourneyDateIfPast() {
        val calendarInstance = Calendar.getInstance(Locale.getDefault())
        // calendar is lateinit and must have been assigned before this runs. It is replaced by the
        // current time only when it lies in the past, so a future date is kept.
        this.calendar = if (calendar.before(calendarInstance))
            calendarInstance
        else
            calendar

        updateDateViews(calendar)
    }

    private fun handleDateResult2(requestCode: Int, data: Intent) {
        if (requestCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            // Values missing from the intent default to 0. A month of 0 means January for
            // Calendar.set.
            calendar.set(year, month, dayOfMonth)
            updateDateViews(calendar)
            val dataStore = BookingDataStore.getInstance()
            dataStore.dateOfJourneyData = dateOfJourney
            if (sourceCity != null && destCity != null) {
                val bookingDataStore = BookingDataStore.getInstance()
                bookingDataStore.bookingType = BookingDataStore.BookingType.NORMAL
                // Index 2 keeps the date just picked. Without both cities, only the date views
                // change.
                validateAndSearch(2)
            }

        }


    }

    private fun updateDateViews(tomorrow: Calendar) {
        setDateFromCalendar(tomorrow)
        val dom = requireView().findViewById<TextView>(R.id.txtDayOfMonth)
        dom.text = "${dateOfJourney?.dayOfMonth}"
        var dayOfWeek = dateOfJourney?.localeDayOfWeekString
        if (dayOfWeek != null && dayOfWeek.contains(getString(R.string.text_th_caps) + " ")) {
            dayOfWeek = dayOfWeek.replace(getString(R.string.text_th_caps) + " ", getString(R.string.text_t))
        }
        val dayOfWeekView = requireView().findViewById<TextView>(R.id.txtDayOfWeek)
        dayOfWeekView.text = dayOfWeek

        // month is zero-based as in Calendar.MONTH, and the month names follow the default locale.
        // For example, 0 gives "January", shown as "Jan,".
        var monthString = DateFormatSymbols().months[month]

        if (monthString.contains(getString(R.string.text_month) + " ")) {
            monthString = monthString.replace(getString(R.string.text_month) + " ", getString(R.string.text_th_caps))
        }
        // Names of three characters or fewer are shown whole ("May" becomes "May,"); longer ones
        // are cut to three ("September" becomes "Sep,").
        if (monthString.length <= 3) {
            val textMonth = requireView().findViewById<TextView>(R.id.txtMonth)
            textMonth.text = monthString + ","
        } else {
            val textMonth = requireView().findViewById<TextView>(R.id.txtMonth)
            textMonth.text = "" + monthString.substring(0, 3) + ","
        }
        // The label reads today or tomorrow, and is cleared for any other date.
        if (Utils.isCurrentDay(dateOfJourney)) {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = resources.getString(R.string.today_text)
        } else if (Utils.isTommorrowDay(dateOfJourney)) {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = resources.getString(R.string.tomorrow)
        } else {
            val txtLabelView = requireView().findViewById<TextView>(R.id.txtToday)
            txtLabelView.text = ""
        }
    }

    private fun setDateFromCalendar(tomorrow: Calendar) {
        dayOfMonth = tomorrow[Calendar.DAY_OF_MONTH]
        month = tomorrow[Calendar.MONTH]
        year = tomorrow[Calendar.YEAR]
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
        cardIndex = tomorrow[Calendar.DAY_OF_WEEK]
        // Every date change rebuilds dateOfJourney from these four fields, so the fields and the
        // object always describe the same day.
        dateOfJourney = DateOfJourneyData(dayOfMonth, month, year, cardIndex)

    }

    private fun showFieldError(errorString: String, command: TextView) {
        val fgcspan_editTexts = ForegroundColorSpan(Color.WHITE)
        val sb = StringBuilder()
        sb.append(errorString)
        SpannableStringBuilder(sb).setSpan(fgcspan_editTexts, 0, sb.length, 0)
        command.requestFocus()
        command.error = sb
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendValidationErrorEvent(
            sb.toString()
        )

    }

    override fun launchSearchScreen(source: CityData, destination: CityData, dateOfJourneyData: DateOfJourneyData?) {
        var date = dateOfJourneyData
        if (date == null) date = BookingDataStore.getInstance().dateOfJourneyData
        val dataStore = BookingDataStore.getInstance()
        // The cast gives the null a type for the nearByMeta assignment.
        dataStore.nearByMeta = null as SearchResponse.Meta?
        val intent = Intent(activity, SearchBuses::class.java).apply {
            BookingDataStore.getInstance().setSourceCity(source)
            BookingDataStore.getInstance().setDestCity(destination)
            BookingDataStore.getInstance().dateOfJourneyData = date
            // Throws if both the argument and the stored date are null. Runs inside apply, so the
            // field is set before startActivity.
            calendar = date!!.calendar
        }
        startActivity(intent)
        this.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Runs off the main thread so the search screen opens without waiting. Any exception from
        // the presenter or sendEvent is only printed, so a failure here never reaches the user.
        Thread(Runnable {
            try {
                presenter.restoreSearchInitiated(source, destination, date)
                sendEvent()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).start()
    }

    private fun trackSearchEvent() {
        try {
            BusEvents.sendBusSearchEvent(sourceCity, destCity, dateOfJourney)
            BusEvents.sendBusSearchCityNamesEvent(sourceCity?.name, destCity?.name, dateOfJourney)
            // A null city or date makes these assertions throw. The catch below only prints it, so
            // no analytics event is sent.
            RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendSearchEvent(
                sourceCity!!.name, destCity!!.name, dateOfJourney!!.getDateOfJourney(1),
                dateOfJourney!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun refreshViews() {
        loadSavedCities()
        val bookingDataStore = BookingDataStore.getInstance()
        dateOfJourney = bookingDataStore.dateOfJourneyData
        if (sourceCity != null) {
            val srcTxt: TextView = requireView().findViewById(R.id.txtSource)
            srcTxt.text = sourceCity?.name ?: resources.getString(R.string.city_hint)
        }
        if (destCity != null) {
            val destTxt: TextView = requireView().findViewById(R.id.txtDestination)
            destTxt.text = destCity?.name ?: resources.getString(R.string.city_hint)
        }
        // Date views are drawn from the stored date first. Then calendar takes that date and, if
        // it is in the past, is moved to now and the views are redrawn.
        if (dateOfJourney != null) {
            val tomorrow = dateOfJourney!!.calendar
            updateDateViews(tomorrow)
            this.calendar = dateOfJourney!!.calendar
            resetJourneyDateIfPast()
        }
    }
}
