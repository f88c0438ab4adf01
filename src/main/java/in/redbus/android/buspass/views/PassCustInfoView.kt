/*
 * Shows the details of a bus-pass booking, all read from the shared booking data store. These are
 * the pass route, journey date, rides left and end of validity, the chosen seat, and the boarding
 * and dropping points. The binding and the store are both reached through lazyAndroid rather than
 * at construction. setupPassCustInfo fills the three sections in order. A tap on the seat or point
 * change link sends an analytics event and is then forwarded to the PassCustInfoEventListener, if
 * one is set.
 */
package `in`.redbus.android.buspass.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.PassCustInfoBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.util.DateUtils

import java.util.Calendar

class PassCustInfoView : FrameLayout {
    private val bookingDataLazy = lazyAndroid { BookingDataStore.getInstance() }
    /**
     * The binding getter reads its value from here, so inflating the layout goes through
     * lazyAndroid instead of running in the constructor.
     */
    private val bindingLazy = lazyAndroid { PassCustInfoBinding.inflate(LayoutInflater.from(context), this, true) }
    private val binding: PassCustInfoBinding
        get() = bindingLazy.value
    val bookingData: BookingDataStore
        get() = bookingDataLazy.value
    internal var eventListener: PassCustInfoEventListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun setPassCustInfoListener(passCustInfoListener: PassCustInfoEventListener) {
        eventListener = passCustInfoListener
    }

    fun setupPassCustInfo() {
        setupPassDetails()
        setupSeatDetails()
        setupBpdpDetails()
    }

    /**
     * The route comes from the first trip of the pass order. Rides left both picks the plural form
     * and fills in the number, and it falls back to 0 when missing.
     */
    fun setupPassDetails() {
        val passOrderDetails = bookingData.getPassOrderDetails()
        binding.passDetails.sdTv.text = context.getString(R.string.pass_source_to_destination, passOrderDetails?.trips?.get(0)?.sourcecity, passOrderDetails?.trips?.get(0)?.destinationcity)
        binding.passDetails.journeyDateTv.text = bookingData.getDateOfJourneyData().getDateOfJourney(7)
        binding.passDetails.rideLeftTv.text = context.resources.getQuantityString(R.plurals.no_rides_left, passOrderDetails?.passDetails?.ridesLeft ?: 0, passOrderDetails?.passDetails?.ridesLeft ?: 0)
        // The purchase day counts as the first day of validity
        val expiryDays = (passOrderDetails?.passDetails?.expiryDays ?: 0).let {
            if(it > 0) it - 1 else 0
        }
        // Validity ends at the order creation time plus the adjusted day count. For example,
        // expiryDays 30 moves the date 29 days forward, and 0 or less keeps the creation day.
        val calendar = Calendar.getInstance()
        calendar.time = DateUtils.SDF_YYYY_MM_DD___HH_MM_SS.parse(passOrderDetails.orderdetails.ordercreationtime)
        calendar.add(Calendar.DATE, expiryDays)
        val endDate = calendar.time
        binding.passDetails.validityTv.text = context.getString(R.string.pass_valid_till, DateUtils.formatDate(endDate, "dd MMMM yyyy"))
    }

    /**
     * Only the first selected seat is shown. With no seats, the text keeps its layout value and
     * the change link gets no click handler.
     */
    fun setupSeatDetails() {
        val seats = bookingData.getSelectedSeats()
        if (seats.isNotEmpty()) {
            // An auto-selected seat is sent to analytics each time this runs, and its id is shown
            // inside the auto-selection message.
            if (bookingData.isAutoSeatSelection == true) {
                RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendBusPassRedemptionSeatChangeView()
                binding.seatInfo.selectedSeatTv.text = context.getString(R.string.seat_auto_selection, seats[0].id)
            } else {
                binding.seatInfo.selectedSeatTv.text = seats[0].id
            }

            binding.seatInfo.changeSeatTv.setOnClickListener {
                RBAnalyticsEventDispatcher.getInstance()?.getBusPassGaEvents()?.sendBusPassRedemptionSeatChangeClicked()
                eventListener?.changeSeatListener()
            }
        }

    }


    fun setupBpdpDetails() {
        val boardingPoint = bookingData.getBoardingPoint()
        val droppingPoint = bookingData.getDroppingPoint()
        binding.bpdpInfo.spdpDetailsTv.text = context.getString(R.string.pass_from_source_to_destination, boardingPoint.getName(), droppingPoint.getName())
        // The change link is hidden when there is only one boarding point and one dropping point,
        // though its click handler is still set.
        if (!multipleBpDpApplicable()) binding.bpdpInfo.changeSpdpTv.gone()
        binding.bpdpInfo.changeSpdpTv.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance()?.getBusPassGaEvents()?.sendBusPassRedemptionChangeBpDpClick()
            eventListener?.changeBpDpListener()
        }
    }

    /**
     * True when the seat layout data is missing or has more than one boarding or dropping point,
     * so missing data keeps the change link visible.
     */
    fun multipleBpDpApplicable() : Boolean {
        val whsData = bookingData.getSeatLayoutData()
        return (whsData == null || whsData.boardingPoints.size > 1 || whsData.droppingPoints.size > 1)
    }

    /**
     * Implemented by the host so it can respond when the seat change link or the boarding and
     * dropping point change link is tapped.
     */
    interface PassCustInfoEventListener {
        fun changeSeatListener()
        fun changeBpDpListener()

    }
}
