/*
 * Shows a wallet card on the personalized bus home screen for the first wallet entry, in one of
 * two modes: an expiry warning when the wallet runs out within the configured number of hours, or
 * a notice when it was credited within the configured creation window. bindWalletInfo turns the
 * entry's second-based timestamps into two Calendar fields, and every time check and label below
 * reads them, so it must run first. The expiry mode shows a day count or a same-day hour, and with
 * one minute left it starts a CountDownTimer that hides the card at expiry. Each shown mode also
 * sends an analytics event.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.DateUtils

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

import java.text.DateFormatSymbols
import java.util.Calendar
import android.widget.TextView

@EvdezoInclude
class WalletExpirationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.personalized_wallet, this, true)
    }

    /**
     * Set only by bindWalletInfo with a non-empty list; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creationDate: Calendar
    private lateinit var expiryDate: Calendar

    /**
     * Public so the owner can stop it through cancelTimer; only startTimer assigns it.
     */
    var timer: CountDownTimer? = null

    override fun onClick(v: View?) {

    }

    fun bindWalletInfo(item: PersonalizedBusPreference.Data, score: String) {
        // With an empty list nothing is touched, so the card keeps whatever visibility it had
        // before.
        if(item.WalletInfo.isNotEmpty()) {
            val wallet = item.WalletInfo.get(0)

            creationDate = Calendar.getInstance().apply {
                // The timestamps are in seconds, so multiplying by 1000 gives the milliseconds
                // Calendar expects.
                timeInMillis = wallet.creationDate * 1000
            }

            expiryDate = Calendar.getInstance().apply {
                timeInMillis = wallet.expirationDate * 1000
            }
            // The expiry check runs first, so a wallet that is both new and about to expire shows
            // as expiring.
            if (isExpiringSoon()) {
                walletLayout.visibility = View.VISIBLE
                txtWalletHeaderLabel.text = context.getString(R.string.wallet_expiry_day)
                updateExpiryLabel()
                walletTitle.text = context.getString(R.string.wallet_hurry)
                WalletExpiryLayout.visibility = View.VISIBLE
                walletAmountLabel.visibility = View.VISIBLE
                txtWalletHeaderLabel.visibility = View.VISIBLE
                walletAmountLabel.text = "Amount Expiring :"
                walletAmount.text = context.getString(R.string.rupee_with_value_string, getAmountText(wallet))
                // The score passed in and a mode label go into the event, so the two modes can be
                // told apart in analytics.
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.getPersonalizedBusHomeScreenEvents()
                        .sendWalletAppearEvent(score, "Expiry_Wallet", "Wallet")
            } else if (isCreatedRecently()) {
                txtWalletHeaderLabel.visibility = View.VISIBLE
                walletLayout.visibility = View.VISIBLE

                txtWalletHeaderLabel.text = context.getString(R.string.wallet_create_heading)

                WalletExpiryLayout.visibility = View.GONE

                walletTitle.text = context.getString(R.string.wallet_amount_added, getAmountText(wallet))

                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.getPersonalizedBusHomeScreenEvents()
                        .sendWalletAppearEvent(score, "Creation_Wallet", "Wallet")
            } else {
                hideWalletLayout()
            }
        }
    }

    private fun getAmountText(wallet: PersonalizedBusPreference.WalletInfo): CharSequence = wallet.amount.toString()

    private fun hideWalletLayout() {
        walletLayout.visibility = View.GONE
    }

    private fun updateExpiryLabel() {
        // Negative day counts are clamped to 0, so the days branch is taken only when whole days
        // remain.
        val days = walletAmountExpiryDay
        if (days > 0) {
            txtWalletHeaderExpiryTime.visibility = View.VISIBLE
            if (days == 1L)
                txtWalletHeaderExpiryTime.text = "$days DAY!"
            else
                txtWalletHeaderExpiryTime.text = "$days DAYS!"
            walletExpiry.text = "Expires on : " + getWalletAmountExpiryDate()
        } else if (isExpiringToday) {
            if(isExpiringInOneMinute)
                // The expiry is passed as an absolute epoch time, and onTick compares it with the
                // current clock, so the card is hidden at that moment.
                startTimer(expiryDate.timeInMillis)
            txtWalletHeaderExpiryTime.text = "TODAY"
            txtWalletHeaderExpiryTime.visibility = View.VISIBLE
            walletExpiry.text = "Redeem Before : " + walletAmountExpiryHourOfDay
        }
    }

    private fun getWalletAmountExpiryDate(): CharSequence {
        val symbols = DateFormatSymbols()
        // Calendar.MONTH is zero-based, which matches the index of the months array, and the name
        // is cut to three letters in the default locale.
        var monthName = symbols.months[expiryDate.get(Calendar.MONTH)]
        if (monthName.length > 3) {
            monthName = monthName.substring(0, 3)
        }
        val day = expiryDate.get(Calendar.DAY_OF_MONTH)
        val year = expiryDate.get(Calendar.YEAR)
        // Gives the day, the short month and the year, separated by single spaces.
        return "$day $monthName $year"
    }

    private val walletAmountExpiryHourOfDay: String
        get() {
            // For example, an expiry at 21:45 gives "09 PM".
            var ampm = if (expiryDate.get(Calendar.AM_PM) == Calendar.PM)
                App.getContext().getString(R.string.text_upper_pm)
            else
                App.getContext().getString(R.string.text_upper_am)
            return "${formatHour12(expiryDate)} $ampm"
        }

    private fun formatHour12(calendar: Calendar): String {
        // HOUR runs from 0 to 11, so 0 is shown as 12 for noon and midnight, and 13:30 reads "01".
        // Minutes are dropped.
        val hour = calendar.get(Calendar.HOUR).let { if (it == 0) 12 else it }
        return if (hour < 10)
            "0$hour"
        else
            "$hour"
    }

    private fun isCreatedRecently(): Boolean {
        val currentTime = Calendar.getInstance()
        val difference = DateUtils.hoursBetween(currentTime, creationDate)
        // The creation time counts as recent when the hour difference is from 0 up to, but not
        // including, walletCreationHour from the feature config.
        return if (difference >= 0 && difference < MemCache.getFeatureConfig().walletCreationHour) true else false
    }

    private fun isExpiringSoon(): Boolean {
        val currentTime = Calendar.getInstance()
        val difference = DateUtils.hoursBetween(currentTime, expiryDate)
        return when {
            // A difference of zero whole hours is settled at minute precision, so only expiries
            // less than an hour away count.
            difference == 0L -> {
                isExpiringWithinHour
            }
            difference > 0 -> {
                // For example, with walletExpiryHour of 48, 47 hours counts as soon and 48 does
                // not.
                if (difference < MemCache.getFeatureConfig().walletExpiryHour) true else false
            }
            else -> false
        }
    }

    private val walletAmountExpiryDay: Long
        get() {
            val givenDate = Calendar.getInstance()
            val days = DateUtils.daysBetween(givenDate, expiryDate)
            return if (days > 0) days else 0
        }


    private val isExpiringToday: Boolean
        get() {
            val currentTime = Calendar.getInstance()
            val difference = DateUtils.hoursBetween(currentTime, expiryDate)
            // Both ends are inclusive, so exactly 24 hours still counts as today.
            return difference in 0..24
        }

    private val isExpiringWithinHour: Boolean
        get() {
            // The integer division truncates, so 90 seconds left counts as 1 minute.
            val difference = (expiryDate.timeInMillis - System.currentTimeMillis()) / 60000
            return difference in 0..59
        }

    private val isExpiringInOneMinute: Boolean
        get() {
            val difference = (expiryDate.timeInMillis - System.currentTimeMillis()) / 60000
            // True only when the truncated minute count is 1, meaning from 60 to 119 seconds
            // remain.
            return difference in 1..1
        }


    // Hides the wallet card once the given expiry time has been reached.
    fun startTimer(millisInFuture: Long) {
        timer = object : CountDownTimer(millisInFuture, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Minutes left until the absolute expiry time; the card is hidden once this drops
                // to zero or below.
                val difference = (millisInFuture - System.currentTimeMillis()) / 60000
                if (difference <= 0) {
                    cancelTimer()
                    hideWalletLayout()
                }
            }

            // Also hides the card if the countdown itself runs out.
            override fun onFinish() {
                cancelTimer()
                hideWalletLayout()
            }
        }
        timer?.start()
    }

    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
        }
    }
}

// Views of personalized_wallet, looked up by id in place of the synthetic view properties.
private val View.txtWalletHeaderExpiryTime get() = findViewById<TextView>(R.id.txtWalletHeaderExpiryTime)
private val View.txtWalletHeaderLabel get() = findViewById<TextView>(R.id.txtWalletHeaderLabel)
private val View.walletAmount get() = findViewById<TextView>(R.id.walletAmount)
private val View.walletAmountLabel get() = findViewById<TextView>(R.id.walletAmountLabel)
private val View.WalletExpiryLayout get() = findViewById<View>(R.id.WalletExpiryLayout)
private val View.walletExpiry get() = findViewById<TextView>(R.id.walletExpiry)
/**
 * The outer card that hideWalletLayout hides; each of these getters calls findViewById again
 * instead of caching the view.
 */
private val View.walletLayout get() = findViewById<View>(R.id.walletLayout)
private val View.walletTitle get() = findViewById<TextView>(R.id.walletTitle)
