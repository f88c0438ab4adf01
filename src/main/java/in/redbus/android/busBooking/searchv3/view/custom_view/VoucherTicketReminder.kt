/*
 * Shows a reminder card for a pending voucher or pay-at-bus payment, driven by fragment lifecycle
 * calls and by session callbacks. onFragmentStart supplies the restore callback and shows the
 * view, onFragmentResume marks it added and asks VoucherReminderSession for the stored session,
 * and the session answers through onSessionFetched. The first answer fills the card behind a blur
 * and requests the session again for the same order id; the second answer shows it without the
 * blur. A tap passes the model's fields to the restore callback, and onFragmentPause cancels any
 * countdown and resets the flags so the next resume fills the card again.
 */
package `in`.redbus.android.busBooking.searchv3.view.custom_view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.home.VoucherTicketReminderHandler
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherTicketReminderState
import `in`.redbus.android.databinding.VoucherTicketReminderBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPreferenceManager
import javax.inject.Inject

class VoucherTicketReminder : RelativeLayout,
    View.OnClickListener,
    VoucherTicketReminderState.Callback,
    VoucherTicketReminderHandler {
    /**
     * Bound in onFinishInflate, so the view must be inflated from XML before onSessionFetched,
     * hideVoucherFields or onClick touch it.
     */
    private lateinit var binding: VoucherTicketReminderBinding
    /**
     * Replaced on every non-null onSessionFetched; click listeners are attached only after it is
     * set, so onClick can read it.
     */
    lateinit var voucherReminderModel : VoucherReminderModel
    /**
     * Assigned only by onFragmentStart(callback) while the feature flag is on; onClick uses it
     * without a check.
     */
    lateinit var voucherReminderRestoreCallback : VoucherReminderRestoreCallback
    /**
     * Runs only in the non-pay-at-bus branch; cancelled on pause, on invalid or expiring sessions
     * and when the feature is off at start.
     */
    var countDownTimer: CountDownTimer? = null
    @Inject
    lateinit var voucherReminderSessionState: VoucherReminderSession
    /**
     * True once the card has been filled and a second fetch requested; decides whether the next
     * onSessionFetched populates the card or only removes the blur.
     */
    var isInitialized = false
    /**
     * True between onFragmentResume and onFragmentPause; the non-pay-at-bus branch stops early
     * when it is false.
     */
    var isAdded = false

    /**
     * timeStamp is the model's timeRemaining as text, and sourceDest joins the two place names
     * with a bare hyphen.
     */
    interface VoucherReminderRestoreCallback {
        fun restoreVoucherPayment(
            sourceDest: String?,
            voucherURL: String?,
            voucherID: String?,
            orderID: String?,
            paymentMethod: String?,
            selectedSeatFare: String?,
            bankCode: String?,
            pgTypeID: String?,
            paymentToken: String?,
            dbtId: String?,
            timeStamp: String,
            isBusPass: Boolean
        )
    }

    init {
        App.appComponent.inject(this)
    }

    override fun onFragmentResume() {
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled()) {
            setOnClickListener(null)
            return
        }
        // Set before fetching, because the callback checks it to decide whether to build the
        // countdown.
        isAdded = true
        voucherReminderSessionState.fetchLocalSession(this)
    }

    override fun onFragmentPause() {
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled())
            return
        isAdded = false
        countDownTimer?.cancel()
        // Reset so that the next resume repopulates the card and starts a fresh timer instead of
        // only clearing the blur.
        isInitialized = false
    }

    override fun onFragmentStart() {}

    override fun onFragmentStart(voucherReminderRestoreCallback : VoucherReminderRestoreCallback) {
        if (!MemCache.getFeatureConfig().isVoucherReminderEnabled()) {
            // With the feature off the card stays hidden and no restore callback is stored.
            visibility = View.GONE
            countDownTimer?.cancel()
            return
        }
        this.voucherReminderRestoreCallback = voucherReminderRestoreCallback
        visibility = View.VISIBLE
    }

    override fun onFragmentStop() {
        // Hides the card whether or not the feature flag is on.
        visibility = View.GONE
    }

    private fun getTimeZone(): String {
        // Gives the zone used to check the departure time; any country not listed falls back to
        // India.
        return when (AppUtils.getAppCountryISO()) {
            "IND" -> DateUtils.TimeZones.INDIA.timeZoneId
            "MYS" -> DateUtils.TimeZones.MALAYSIA.timeZoneId
            "SGP" -> DateUtils.TimeZones.SINGAPORE.timeZoneId
            "IDN" -> DateUtils.TimeZones.INDONESIA.timeZoneId
            "COL" -> DateUtils.TimeZones.COLOMBIA.timeZoneId
            "PER" -> DateUtils.TimeZones.PERU.timeZoneId
            else -> DateUtils.TimeZones.INDIA.timeZoneId
        }
    }

    // Formats the remaining time as "HHh MMm"
    private fun getTimeInHourAndMinutesAndSecond(millisUntilFinished: Long): String {
        // For 5,430,000 ms: 5,430,000 / 1000 = 5430, % 60 = 30, and (5,430,000 - 30) / 1000 / 60 =
        // 90 minutes, giving 1 hour and 30 minutes, shown as "01h 30m".
        val minutes = (millisUntilFinished - (millisUntilFinished / 1000 % 60).toInt()) / 1000 / 60

        val hours = minutes / 60

        val finalMinutes = minutes % 60
        val stringMin = if (finalMinutes < 10) "0$finalMinutes" else "$finalMinutes"

        return (if (hours < 10) "0$hours" else "$hours") + "h " + stringMin + "m"
    }

    fun formatFare(fare: Double): String {
        // 250.5 leaves 0.5 after the integer part, so the true flag is passed; 250.0 leaves 0 and
        // passes false.
        return if (fare - fare.toInt() > 0) {
            ActivityDetailsUtils.getFormattedFare(fare, true, "getInstance().getFormattedFare(fare, true)")
        } else {
            ActivityDetailsUtils.getFormattedFare(fare, false, "getInstance().getFormattedFare(fare, false)")
        }
    }

    /**
     * Used when the payment method is SURTIMAX or the voucher id is empty.
     */
    fun hideVoucherFields() {
        binding.voucherNo.visibility = View.GONE
        binding.voucherIdText.visibility = View.GONE
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    )

    override fun onClick(v: View?) {
        // The listeners are removed before restoring, so a second tap cannot start the restore
        // twice.
        setOnClickListener(null)
        binding.payAtBusLayout.textViewVoucher.setOnClickListener(null)
        voucherReminderRestoreCallback.restoreVoucherPayment(
            voucherReminderModel.sName + "-" + voucherReminderModel.dName,
            voucherReminderModel.voucherURL,
            voucherReminderModel.voucherId,
            voucherReminderModel.orderId,
            voucherReminderModel.paymentMethod,
            voucherReminderModel.seatSelectedFare,
            voucherReminderModel.bankCode,
            voucherReminderModel.pgTypeId,
            voucherReminderModel.paymentToken,
            voucherReminderModel.dbtId,
            voucherReminderModel.timeRemaining.toString(),
            voucherReminderModel.isBusPass
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoucherTicketReminderBinding.bind(this)
    }

    /**
     * A null session hides the card only if it was already filled; before that the visibility set
     * at start stays.
     */
    override fun onSessionFetched(voucherReminderModel: VoucherReminderModel?) {
        if (voucherReminderModel == null) {
            if (isInitialized)
                this.gone()
            return
        }
        this.voucherReminderModel = voucherReminderModel
        if(this.voucherReminderModel.paymentMethod == "PAYATBUS"){
            // Here timeRemaining is treated as an epoch time in seconds, so it is scaled to
            // milliseconds before being compared with the clock; a past deadline clears the
            // session.
            if(System.currentTimeMillis() > voucherReminderModel.timeRemaining * 1000){
                voucherReminderSessionState.clearSession(null)
                binding.payAtBusVoucher.gone()
                return
            }
            binding.payAtBusLayout.imgRightArrow.setColorFilter(ContextCompat.getColor(context, R.color.gray_shade))
            binding.payAtBusVoucher.visible()
            binding.payAtBusLayout.textBlurView.gone()
            binding.payAtBusLayout.textSourceDestination.text =
                voucherReminderModel.sName + " - " + voucherReminderModel.dName
            ActivityDetailsUtils.appendAndSetText(
                StringBuilder().append(App.getAppCurrencyUnicode()).append(' '),
                voucherReminderModel.seatSelectedFare?.let { formatFare(it.toDouble()) },
                binding.payAtBusLayout.textAmountCurrency
            )

            binding.payAtBusLayout.textVoucherCode.text =
                resources.getString(R.string.voucher_code_generated) + ": " + voucherReminderModel.voucherId
            binding.payAtBusLayout.textBpTime.text = DateUtils.getDesiredDateAsString(
                voucherReminderModel.depTime, "MM/dd/yyyy hh:mm:ss a",
                "HH:mm"
            )
            binding.payAtBusLayout.textDpTime.text = DateUtils.getDesiredDateAsString(
                voucherReminderModel.arrTime, "MM/dd/yyyy hh:mm:ss a",
                "HH:mm"
            )
            // The same seconds value is shown as the pay-before deadline.
            var timeRemaining = DateUtils.formatDate(
                (voucherReminderModel.timeRemaining) * 1000,
                "dd/MM/yyyy, HH:mm"
            )
            binding.payAtBusLayout.textDate.text =
                resources.getString(R.string.pay_before) + " " + timeRemaining
            // In this branch only the voucher text is tappable, and the listener is attached on
            // the first, still blurred, pass as well.
            binding.payAtBusLayout.textViewVoucher.setOnClickListener(this)
            // The blur stays until the repeated fetch calls back with isInitialized already true.
            if(!isInitialized) {
                binding.payAtBusLayout.textBlurView.visible()
                voucherReminderSessionState.fetchSession(voucherReminderModel.orderId, this)
                isInitialized = true
            }
        }
        else{
            binding.voucher.visible()
            // When not added, the timer is cancelled and nothing more is drawn; when added but not
            // yet filled, a leftover timer is cancelled before a new one is made.
            if (!isInitialized || !isAdded) {
                countDownTimer?.cancel()
                if (!(isAdded)) {
                    return
                }
            }
            // Bus passes skip the departure-time check; any other voucher whose time fails the
            // check in the country's zone is cleared and hidden.
            if (!DateUtils.isValidTime(voucherReminderModel.depTime, getTimeZone()) &&
                !voucherReminderModel.isBusPass) {
                voucherReminderSessionState.clearSession(null)
                visibility = View.GONE
                if(isInitialized)
                    countDownTimer?.cancel()
                return
            }

            // The second callback only lifts the blur and makes the whole card tappable, keeping
            // the running timer and fields from the first pass.
            if(isInitialized) {
                binding.blurView.visibility = View.GONE
                setOnClickListener(this)
            }
            else {
                binding.paymentTimeout.visibility = GONE
                binding.timerText.text = null
                binding.sourceDestText.text =
                    voucherReminderModel.sName + " - " + voucherReminderModel.dName
                val dojText: String =
                    DateOfJourneyData.parse(voucherReminderModel.dOJ).getDateOfJourney(16)
                binding.dateText.text = dojText
                binding.busOperatorText.text = voucherReminderModel.travelsName
                if (voucherReminderModel.paymentMethod.equals("SURTIMAX", ignoreCase = true)) {
                    hideVoucherFields()
                } else {
                    binding.voucherNo.text = voucherReminderModel.voucherId
                    binding.voucherIdText.text =
                        if (voucherReminderModel.hasCIPCode) resources.getString(R.string.cip_code) else resources.getString(
                            R.string.payment_code
                        )
                }
                // An empty voucher id hides the id fields even when the method is not SURTIMAX.
                if (voucherReminderModel.voucherId == "") {
                    hideVoucherFields()
                }
                // A null, blank or unparsable departure time leaves the time text empty.
                voucherReminderModel.depTime?.takeIf { it.isNotBlank() }?.let {
                    try {
                        val depDate = DateUtils.SDF_MM_DD_YYYY_HH_MM_SS_A.parse(voucherReminderModel.depTime)
                        binding.timeText.text = DateUtils.getFormattedTimeBasedOnConfig(depDate, MemCache.getFeatureConfig().isAMPMTimeFormat)
                    } catch (e: Exception) {
                        binding.timeText.text = ""
                    }
                } ?: run {
                    binding.timeText.text = ""
                }
                binding.noSeats.text = voucherReminderModel.noSeats.toString() + " " + resources.getString(R.string.seats_plural)
                binding.priceText.text = ((voucherReminderModel.currency?.uppercase() ?: App.getAppCurrencyUnicode()) + " "
                        + formatFare(voucherReminderModel.seatSelectedFare!!.toDouble()))
                binding.paymentType.text = voucherReminderModel.displayPiName
                if (voucherReminderModel.paymentMethod.equals("SURTIMAX", ignoreCase = true)) {
                    hideVoucherFields()
                } else {
                    // The voucher id "59" hides the id and timer fields; below, it also skips the
                    // one-minute cutoff and the countdown.
                    if (voucherReminderModel.voucherId.equals("59", ignoreCase = true)) {
                        binding.voucherNo.visibility = View.GONE
                        binding.voucherIdText.visibility = View.GONE
                        binding.paymentTimeout.visibility = View.GONE
                        binding.timerText.visibility = View.GONE
                    } else {
                        binding.voucherNo.text = voucherReminderModel.voucherId
                        binding.voucherIdText.text =
                            if (voucherReminderModel.hasCIPCode) resources.getString(R.string.cip_code) else resources.getString(
                                R.string.payment_code
                            )
                    }
                }

                // Here timeRemaining is a duration in milliseconds measured from lastTime:
                // 1,800,000 remaining with lastTime 300,000 ms ago gives 1,500,000, shown as "00h
                // 25m".
                val timerTimeRemaining =
                    voucherReminderModel.timeRemaining - (System.currentTimeMillis() - voucherReminderModel.lastTime)

                // With a minute or less left, the session is cleared and the card hidden instead
                // of starting a timer.
                if ((timerTimeRemaining <= 60_000) && !(voucherReminderModel.voucherId.equals("59", ignoreCase = true))) {
                    countDownTimer?.cancel()
                    visibility = View.GONE
                    voucherReminderSessionState.clearSession(null)
                    return
                }
                if (!(voucherReminderModel.voucherId.equals("59", ignoreCase = true))) {
                    binding.paymentTimeout.visibility = View.VISIBLE
                    // A 60-second interval redraws the minutes once per minute.
                    countDownTimer = object : CountDownTimer(timerTimeRemaining, 60_000) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Each tick stores the remaining milliseconds together with the app
                            // country and currency name.
                            SharedPreferenceManager.saveVoucherSessionTime(
                                millisUntilFinished,
                                AppUtils.getAppCountry(),
                                AppUtils.getAppCurrencyName()
                            )
                            binding.timerText.text = getTimeInHourAndMinutesAndSecond(millisUntilFinished)
                        }

                        // When the countdown runs out, the card is hidden and the stored session
                        // is cleared.
                        override fun onFinish() {
                            binding.paymentTimeout.visibility = View.GONE
                            visibility = View.GONE
                            voucherReminderSessionState.clearSession(null)
                        }
                    }
                    countDownTimer?.start()
                }
                // Always reached with isInitialized false in this branch, so the blur shows until
                // the repeated fetch answers.
                if(!isInitialized) {
                    binding.blurView.visibility = View.VISIBLE
                    voucherReminderSessionState.fetchSession(voucherReminderModel.orderId, this)
                }
                // Set even when no timer was started, so the next callback takes the blur-removal
                // path.
                isInitialized = true
            }
        }
    }

    override fun onSessionSaved() {}

    override fun onSessionCleared() {}
}
