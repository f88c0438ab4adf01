/*
 * Declares the contract through which the app reaches the ferry feature. FerryHelper loads an
 * implementation at runtime by class name and casts it to this interface. Callers get ferry text,
 * launch Intents, list rows, order-summary components and a home Fragment from it. They also push
 * events into it when ticket details or payment load. The interface holds no state, so all
 * behaviour comes from whichever implementation is loaded.
 */
package `in`.redbus.android.ferry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsAllAmenitiesBottomSheet
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.myBookings.adapter.NewBookingHistoryAdapter
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.paymentv3.data.OrderItem

interface CoreFerryCommunicator {

    val autoCompleteFerryHintText: String

    fun getFerryOnwardString(): String
    fun getFerryReturnString(): String
    fun getFerryDetailString(context: Context): String
    fun getNoFerryDetailsString(context: Context): String
    fun getFerryOnwardTripString(): String
    fun getFerryRoundTripString(): String
    fun getFerrySRPIntent(activity: Activity): Intent
    fun getFerryHolder(inflater: LayoutInflater, viewGroup: ViewGroup): RecyclerView.ViewHolder
    fun getFerryTicketDetailsIntent(activity: Activity): Intent
    /**
     * Unlike the other message getters, this one returns an Int rather than a String.
     */
    fun getFerryTimeOutMessage(): Int
    fun getFerryBackPressMessage(context: Context): String
    fun getFerryHomeIntent(activity: Activity): Intent
    fun getFerryOnwardTimeListingActivityIntent(activity: Activity): Intent

    /**
     * Fills an existing holder with one MyBooking. The holder is typed as the plain
     * RecyclerView.ViewHolder, the same type getFerryHolder returns.
     */
    fun configureFerry(context: Context, viewHolder: RecyclerView.ViewHolder, myBooking: MyBooking)
    fun showFerryAmenities(activity: Activity, bottomSheet: BusDetailsAllAmenitiesBottomSheet)
    fun showMoreFerryImages(activity: Activity)
    /**
     * Both selectedBus and instrumentType are nullable, so implementations must cope with ticket
     * details arriving without them.
     */
    fun onTicketDetailsLoad(ticketDetail: TicketDetailPoko, selectedBus: BusData?, instrumentType: String?)
    /**
     * Returns a View, not an adapter, built from the given booking-history holder and inflater.
     */
    fun getFerryBookingHistoryAdapter(
        holder: NewBookingHistoryAdapter.ViewHolder,
        inflater: LayoutInflater
    ): View

    /**
     * Two overloads build the same FerrySummary component. This one also takes an id of type Any,
     * while the other needs only the parent ViewGroup.
     */
    fun getFerryOrderSummaryViewComponent(
        id: Any,
        parent: ViewGroup
    ): BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.FerrySummary>

    fun getFerryOrderSummaryViewComponent(
        parent: ViewGroup
    ): BaseViewComponent<OrderItem.OrderItemDetail.OrderSummary.FerrySummary>

    fun displayOfferSliderFragment(
            sliderFragment: OffersSliderFragment,
            context: Context
    )

    fun displayMaxCountToast(maxCount: Int)

    /**
     * Both the Context and the result may be null, so callers must handle a missing Fragment.
     */
    fun getFerryHomeFragment(context: Context?): Fragment?

    fun onCLMPaymentLoad(
            source: CityData?,
            destination: CityData?,
            adultCount: Int,
            childCount: Int,
            isRoundTrip: Boolean,
            onwardDOJ: DateOfJourneyData?,
            returnDOJ: DateOfJourneyData?,
            onwardTime: String?,
            returnTime: String?,
            operatorName: String?,
            ferryTransactionId: String,
            ferryRouteId: String,
            ferryClass: String,
            totalFare: String,
            travellerName: String?,
            travellerGenderId: String,
            travellerMobile: String?,
            travellerMail: String?,
            primarySeatCount: Int?,
            travellerNationality: String?,
            duration: String?
    )

}
