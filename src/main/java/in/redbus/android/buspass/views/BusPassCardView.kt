/*
 * Renders a bus pass card from either a bookings-list entry or an order-details record into a
 * data-bound layout that is inflated into this FrameLayout. Both updatePassData overloads choose
 * an active or an expired look, which sets the rides-left text, validity text, background and
 * purchase-again strip, and then fill in the operator name and route. The list-entry path goes by
 * the passStatus string, while the order-details path works out activeness from the expiry date
 * and remaining rides. Taps are forwarded to the optional eventListener, which is read at click
 * time. The display* methods restyle the card, and displayOrderDetailsCard replaces the
 * background, so they belong after updatePassData.
 */
package `in`.redbus.android.buspass.views

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.R
import `in`.redbus.android.buspass.utils.toGone
import `in`.redbus.android.buspass.utils.toVisible
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBookingsResponse
import `in`.redbus.android.databinding.BusPassCardViewBinding
import `in`.redbus.android.util.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class BusPassCardView : FrameLayout {
    /**
     * Every constructor assigns this: the one- and two-argument ones delegate to the
     * three-argument one, and the four-argument one inflates on its own.
     */
    lateinit var binding: BusPassCardViewBinding
    var eventListener: EventListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bus_pass_card_view,
            this,
            true
        )
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, and since it cannot
     * delegate to the three-argument one it repeats the inflation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        val inflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bus_pass_card_view,
            this,
            true
        )
    }

    fun updatePassData(passData: MyBookingsResponse) {
        // A null passStatus skips both state setters, leaving rides-left, validity and background
        // as previously bound, while operator and route are still refreshed.
        if (passData.passStatus != null) {
            if (passData.passStatus.equals("ACTIVE", ignoreCase = true)) {
                setActivePassState(passData)
            } else {
                setExpiredPassState(passData)
            }
        }
        binding.operatorName.text = passData.extraData?.serviceProviderName ?: ""
        // The source plus " - " and the destination are handed to appendAndSetText, which writes
        // the joined route into spdpText.
        ActivityDetailsUtils.appendAndSetText(
            StringBuilder().append(passData.extraData?.sourceLocation).append(" - "),
            passData.extraData?.destinationLocation,
            binding.spdpText
        )
        // The click decision is made again from passStatus at tap time by chooseListener.
        binding.passContainer.setOnClickListener { chooseListener(passData) }
    }

    /**
     * ParseException comes from isPassActive when expiryDate does not match "MM/dd/yyyy hh:mm:ss
     * a"; the flag swaps the gradient backgrounds for the order-details screen ones, and a null
     * orderDetails leaves the card unchanged.
     */
    @Throws(ParseException::class)
    fun updatePassData(
        orderDetails: OrderDetails?,
        isFromPassOrderDetailsScreen: Boolean = false
    ) {
        if (orderDetails != null) {
            val isPassActive = isPassActive(orderDetails)

            if (isPassActive) {
                // ridesLeft is both the plural selector and the number shown, with 0 used when
                // passDetails is null.
                binding.rideLeft.text =
                    binding.root.resources.getQuantityString(
                        R.plurals.no_rides_left,
                        orderDetails.passDetails?.ridesLeft ?: 0,
                        orderDetails.passDetails?.ridesLeft ?: 0
                    )
                binding.purchaseAgainView.toGone()
                binding.passContainer.setBackgroundResource(if (isFromPassOrderDetailsScreen) R.drawable.background_active_bus_pass else R.drawable.bus_pass_active_card_gradient)
                // Reparses the 12-hour month-first expiry string and rewrites it as day, full
                // month name and year, then wraps it in the pass_valid_till text.
                val validUpto = DateUtils.formatDate(
                    orderDetails.passDetails!!.expiryDate,
                    SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH),
                    SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                )
                binding.validity.text = context.getString(R.string.pass_valid_till, validUpto)
            } else {
                // Unlike setExpiredPassState, this branch uses a literal label, shows the bare
                // date without the valid-till wording and sets no purchase-again click handler.
                binding.rideLeft.text = "EXPIRED"
                binding.purchaseAgainView.toVisible()
                binding.purchaseAgainView.setBackgroundResource(R.drawable.pass_expired_background)
                binding.purchaseAgainTv.setTextColor(ContextCompat.getColor(context, R.color.black_3e))
                binding.purchaseAgainTv.setTypeface(binding.purchaseAgainTv.typeface, Typeface.NORMAL)
                binding.passContainer.setBackgroundResource(if (isFromPassOrderDetailsScreen) R.drawable.background_expired_bus_pass else R.drawable.bus_pass_expired_card_gradient)
                binding.validity.text = DateUtils.formatDate(
                    orderDetails.passDetails!!.expiryDate,
                    SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH),
                    SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
                )

            }
            // Only the first trip supplies operator, source and destination; a null trips list
            // gives empty strings.
            binding.operatorName.text = orderDetails.trips?.get(0)?.travelsname ?: ""

            ActivityDetailsUtils.appendAndSetText(
                StringBuilder().append(orderDetails.trips?.get(0)?.sourcecity ?: "")
                    .append(" - "),
                orderDetails.trips?.get(0)?.destinationcity ?: "",
                binding.spdpText
            )
        }
    }

    /**
     * The validity date here comes from dateOfService through DateUtils.getDateTimeFromTimeStamp
     * rather than from an expiry string.
     */
    private fun setActivePassState(passData: MyBookingsResponse) {
        binding.purchaseAgainView.toGone()
        binding.passContainer.setBackgroundResource(R.drawable.bus_pass_active_card_gradient)
        binding.rideLeft.text =
            binding.root.resources.getQuantityString(
                R.plurals.no_rides_left,
                passData.ridesLeft,
                passData.ridesLeft
            )
        binding.validity.text = context.getString(
            R.string.pass_valid_till,
            DateUtils.getDateTimeFromTimeStamp(passData.dateOfService, "dd MMMM yyyy")
        )
    }

    /**
     * This is the only place the purchase-again strip gets a click handler, and it reports
     * onPassButtonClicked.
     */
    private fun setExpiredPassState(passData: MyBookingsResponse) {
        binding.rideLeft.text = context.getString(R.string.expired_caps)
        binding.purchaseAgainView.toVisible()
        binding.purchaseAgainView.setBackgroundResource(R.drawable.pass_expired_background)
        binding.purchaseAgainTv.setTextColor(ContextCompat.getColor(context, R.color.black_3e))
        binding.purchaseAgainTv.setTypeface(binding.purchaseAgainTv.typeface, Typeface.NORMAL)
        binding.passContainer.setBackgroundResource(R.drawable.bus_pass_expired_card_gradient)
        binding.validity.text =
            DateUtils.getDateTimeFromTimeStamp(passData.dateOfService, "dd MMMM yyyy")
        binding.purchaseAgainView.setOnClickListener { eventListener?.onPassButtonClicked(passData) }
    }

    /**
     * Converts 12dp to pixels for the screen density, for example 36px at density 3.0; nothing
     * changes if the params are not MarginLayoutParams.
     */
    fun displayMediumCard() {
        (binding.validity.layoutParams as? MarginLayoutParams)?.run {
            bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                resources.displayMetrics
            ).toInt()
        }
    }

    /**
     * Zero dp is 0px at any density, so this just clears the top margin; a null isActivePass falls
     * into the disabled pattern.
     */
    fun displayOrderDetailsCard(isActivePass: Boolean? = true) {
        (binding.passContainer.layoutParams as? MarginLayoutParams)?.run {
            topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        }
        if (isActivePass == true) {
            binding.passContainer.setBackgroundResource(R.drawable.active_pass_pattern)

        } else {
            binding.passContainer.setBackgroundResource(R.drawable.disable_pass_pattern)
        }
        binding.purchaseAgainView.toGone()
    }

    /**
     * Calendar.MONTH is zero-based (January is 0) and DAY_OF_WEEK runs from 1 for Sunday to 7, and
     * both are passed on unchanged.
     */
    fun getCurrentDate(): DateOfJourneyData {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val day = calendar.get(Calendar.DATE)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
        return DateOfJourneyData(day, month, year, weekDay)
    }

    /**
     * Returns true only when DateUtils.isNotPastDate accepts the parsed expiry and ridesLeft is
     * above zero, so a future expiry with 0 rides is inactive. Locale.ENGLISH keeps the AM/PM
     * marker parseable on any device language, and the !! throws NullPointerException when
     * passDetails is null.
     */
    @Throws(ParseException::class)
    fun isPassActive(orderDetails: OrderDetails): Boolean {
        val ridesCount = orderDetails.passDetails!!.ridesLeft

        val serviceTime = orderDetails.passDetails?.expiryDate
        val sdf: SimpleDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
        val date: Date = sdf.parse(serviceTime)
        val expiryDate: Calendar = Calendar.getInstance()
        expiryDate.setTime(date)
        val isNotPastDate = DateUtils.isNotPastDate(expiryDate)
        if (isNotPastDate && ridesCount > 0) {
            return true
        } else {
            return false
        }

    }

    /**
     * onItemClicked and onPurchaseAgainClicked come from card taps, and onPassButtonClicked from
     * the strip on expired list entries.
     */
    interface EventListener {
        fun onPurchaseAgainClicked(passData: MyBookingsResponse)
        fun onItemClicked(passData: MyBookingsResponse)
        fun onPassButtonClicked(passData: MyBookingsResponse)
    }

    /**
     * A null passStatus also counts as not ACTIVE, because the nullable equals returns false, so
     * it leads to onPurchaseAgainClicked.
     */
    private fun chooseListener(passData: MyBookingsResponse) {
        if (passData.passStatus.equals("ACTIVE", ignoreCase = true)) {
            eventListener?.onItemClicked(passData)
        } else {
            eventListener?.onPurchaseAgainClicked(passData)
        }
    }

    /**
     * Only shows the strip and sets its text without touching its click handler; the active state
     * hides the strip, so this has to come after updatePassData.
     */
    fun setActivePassBookNowVisibility() {
        binding.purchaseAgainView.visibility = View.VISIBLE
        binding.purchaseAgainTv.text = context.getString(R.string.pass_book_now)
    }
}
