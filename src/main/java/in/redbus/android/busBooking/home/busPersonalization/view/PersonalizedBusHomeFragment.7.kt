package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlowInterface
import `in`.redbus.android.busBooking.home.BusHomeFragmentInterface
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.otbBooking.view.OTBCardView
import `in`.redbus.android.data.objects.Banner
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.DateOfJourneyData
import `in`.redbus.android.data.objects.RecentJourney
import `in`.redbus.android.data.objects.bpdSearch.CityData
import `in`.redbus.android.data.objects.mytrips.ticketDetails.BusBooking
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.SeatData
import `in`.redbus.android.data.objects.seat.SeatLayoutData
import `in`.redbus.android.feedback.BusOperatorRatingActivity
import `in`.redbus.android.myBookings.model.BookingModel
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.bus.BusPaymentActivity
import `in`.redbus.android.persistance.SnappyDbHelper
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.view.RbSnackbar
import kotlinx.android.synthetic.main.personalized_bus_home_fragment.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class PersonalizedBusHomeFragment : RedbusFragment(), AppBarLayout.OnOffsetChangedListener,
    View.OnClickListener, BusHomeFragmentInterface.BusHomeView, PersonalizedBusOffersAdapter.BusOfferClick,
    PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback,
    OTBCardView.OTBCardListener, BookingModel.GetMyBookingsCallback<List<MyBooking>?> {

    private val className: String = javaClass.simpleName

    /// Call back interface
    private var busBookingFlow: BusBookingFlowInterface? = null

    /// params for analytics
    private val params: HashMap<String, String> = getAnalyticsParams()

    var calendar: Calendar? = null
    private var month = 0

    private var sourceCity: CityData? = null
    private var destCity: CityData? = null
    private var dateOfJourney: DateOfJourneyData? = null

    private fun loadRecentJourney() {
        val currentJourney: RecentJourney? =
            SnappyDbHelper.getInstance().getRecentJourney(context)
        if (currentJourney != null) {
            val dateLong: Long = currentJourney.getDate()
            val date = Date(dateLong)
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTime(date)
            // The recent journey is used only when the departure id is present and not negative,
            // the destination id is positive, and the date is not in the past; otherwise both
            // cities and the date stay as they were.
            if (currentJourney.getDepartureId() != null && currentJourney.getDepartureIdLong() >= 0 && currentJourney.getDestinationIdLong() > 0 && DateUtils.isNotPastDate(
                    calendar
                )
            ) {
                sourceCity =
                    CityData(
                        currentJourney.getDepartureIdLong(),
                        currentJourney.getDepartureName(),
                        CityData.LocationType.valueOf(
                            currentJourney.getDepLocationType()
                                .toUpperCase(Locale.ENGLISH)
                        ),
                        currentJourney.getDepParentName()
                    )
                destCity =
                    CityData(
                        currentJourney.getDestinationIdLong(),
                        currentJourney.getDestinationName(),
                        CityData.LocationType.valueOf(
                            currentJourney.getDestLocationType()
                                .toUpperCase(Locale.ENGLISH)
                        ),
                        currentJourney.getDestParentName()
                    )
                dateOfJourney =
                    DateOfJourneyData(
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.DAY_OF_WEEK)
                    )
                // The date is also written to the shared BookingDataStore, so other screens see
                // the restored journey date.
                dateOfJourney?.let { BookingDataStore.getInstance().setDateOfJourneyData(it) }
            }
        }
    }

    private fun loadSavedCities() {
        val bookingDataStore: BookingDataStore = BookingDataStore.getInstance()
        val sourceCity: CityData? = bookingDataStore.getSourceCity()
        if (sourceCity != null) {
            this.sourceCity = sourceCity
        }
        val destCity: CityData? = bookingDataStore.getDestCity()
        if (destCity != null) {
            this.destCity = destCity
        }
        // Saved cities take priority. When either one is missing, a valid recent journey replaces
        // both, including a saved one.
        if (this.sourceCity == null || this.destCity == null) {
            loadRecentJourney()
        }
    }

    override fun onMyBookingsRetrieved(list: List<MyBooking>?, ticketCount: BookingModel.TICKET_COUNT?) {
        var ticket: MyBooking? = null
        // The first booking in list order that meets every condition is picked, and at most one
        // rating screen opens.
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                val curTime = Date()
                val ticketTime = Date()
                ticketTime.time = list[i].dateOfJourney

                val difference: Long = curTime.time - ticketTime.time
                // 1000 * 60 * 60 * 24 = 86,400,000 ms per day, which fits in Int. Integer division
                // drops the remainder, so 14 days 23 hours counts as 14 and qualifies, while 15
                // full days does not. The absolute value lets trips up to 14 days in the future
                // qualify as well.
                val daysDiff: Long = Math.abs(difference / (1000 * 60 * 60 * 24))

                if (!list[i].isRatingSkipped && list[i].bookingType == MyBooking.BOOKING_TYPE.BUS && daysDiff < 15 && list[i].country == App.getAppCountryISO() && App.getCountryFeatures().isFeedbackEnabled) {
                    ticket = list[i]
                    break
                }
            }
        }
        if (ticket != null) {
            openRatingScreen(ticket)
        }
    }

    private fun openRatingScreen(mybooking: MyBooking) {
        // Nothing opens while the fragment is not attached to an activity.
        if (activity != null) {
            val orderId = mybooking.getId()
            val intent = Intent(activity, BusOperatorRatingActivity::class.java)
            intent.putExtra("launchfrom", "rating")
            intent.putExtra("isRated", false)
            intent.putExtra("ticket_id", orderId)
            // The cast expects a BUS booking to be a BusBooking; the caller only passes bookings
            // of type BUS.
            intent.putExtra("travels_name", (mybooking as BusBooking).travelsName)
            intent.putExtra("SOURCE_CITY",(mybooking).source)
            intent.putExtra("DESTINATION_CITY",(mybooking).destination)
            intent.putExtra("BOARDING_DATE" ,DateUtils.getCustomDateStringForRating(mybooking.dateOfJourney))
            startActivity(intent)
        }
    }

    override fun onUserNotAuthenticated(list: List<MyBooking>?) {
    }

    override fun onNetworkNotAvailable(list: List<MyBooking>?) {
    }

    override fun onError(code: Int, message: String?) {

    }

    override fun onError() {
    }

    override fun showProgressBar() {
    }

    override fun hideProgressBar() {
    }

    override fun showSnackMessage(message: String?) {
        if (!TextUtils.isEmpty(message)) RbSnackbar.showSnackbar(
            txtSource, message
        )
    }

    override fun showSnackMessage(resId: Int) {
        RbSnackbar.showSnackbarWithDuration(txtSource, getString(resId), 0)
    }

    override fun hideSnackMessage() {
        TODO("not implemented")
    }

    override fun stopInteraction(stop: Boolean) {
        TODO("not implemented")
    }

    override fun showBanner(banner: Banner?) {
        TODO("not implemented")
    }

    fun showNormalSearch() {
        TODO("not implemented")
    }

    //--------------------------------------OFFERS-----------------------------------------------------
    override fun onBusOfferItemClick(position: Int) {
        showDetailOffer(position)
        val events = RBAnalyticsEventDispatcher.getInstance().getBusHomeScreenEvents()
        // toString() on a missing "OFFERS" entry sends the text "null" rather than failing.
        events.getPersonalizedBusHomeScreenEvents().sendOfferClickedEvent(
            position,
            params["OFFERS"].toString()
        )
    }

    private fun showDetailOffer(position: Int) {
        try {
            val gson = Gson()
            // The TypeToken keeps the generic list type for Gson, and the list travels to the
            // dialog as one JSON string in the arguments.
            val json = gson.toJson(
                getOfferList(),
                object : TypeToken<ArrayList<Offer>>() {

                }.type
            )
            val offersSliderFragment = OffersSliderFragment()
            val args = Bundle()
            args.putString("offersList", json)
            args.putInt("position", position)
            offersSliderFragment.arguments = args
            offersSliderFragment.show(activity.supportFragmentManager, "Dialog Fragment")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun onRestoreSessionBusSelected(busData: BusData?) {
        // With no booking-flow callback set, restoring a session at this step does nothing.
        busBookingFlow?.onBusSelected(activity as Activity?, busData)
    }

    override fun onRestoreSessionSeatSelected(
        seatLayoutData: SeatLayoutData?,
        seatDataList: ArrayList<SeatData?>?,
        busData: BusData?
    ) {
        busBookingFlow?.onSeatSelected(activity as Activity?, seatLayoutData, seatDataList, busData)
    }

    override fun onRestoreSessionBpDpSelected() {
        busBookingFlow?.onBpDpSelected(activity as Activity?)
    }

    override fun onRestoreSessionLaunchPaymentScreen(orderID: String?) {
        val intent = Intent(activity, BusPaymentActivity::class.java)
        intent.putExtra("orderId", orderID)
        startActivity(intent)
    }
}
