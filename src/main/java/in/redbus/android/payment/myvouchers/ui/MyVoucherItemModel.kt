/*
 * Shows one voucher as a list row: the payment status, payment method, price, onward and return
 * journeys, an order-status progress bar, an expiry countdown and a pay button. The adapter sets
 * myVoucherItem, updatedMillisUntilFinished and the three callbacks, and only then calls bind,
 * which reads all of them. bind fills the views from the item, starts a fresh CountDownTimer when
 * the expiry row is shown, and wires the row and button clicks to callbacks that receive the item
 * id. unbind clears the listeners and stops the timer so a recycled view gets no stale ticks or
 * clicks.
 */
package `in`.redbus.android.payment.myvouchers.ui

import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.visible

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The constructor is private, so holders are only built through create, which inflates the row
 * layout.
 */
class MyVoucherItemModel private constructor(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Must be assigned before bind or unbind reads it, or the lateinit access throws.
     */
    lateinit var myVoucherItem: MyVoucherItem

    lateinit var itemCallBack: (String) -> Unit

    lateinit var buttonCallBack: (String) -> Unit

    /**
     * Called with the item id when the countdown reaches zero.
     */
    lateinit var countDownFinishedCallBack: (String) -> Unit

    /**
     * Created only in setupCountDownTimer, so every cancel first checks isInitialized.
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Sets the length of the next timer; the adapter sets it to expiry minus now, and each tick
     * overwrites it with the time left.
     */
    var updatedMillisUntilFinished: Long = 0

    private val constraintLayout by bind<ConstraintLayout>(R.id.constrainLayout_my_voucher)

    private val imageOperatorLogo by bind<ImageView>(R.id.image_operator_logo)

    private val textPaymentStatus by bind<TextView>(R.id.text_payment_status)

    private val labelPaymentMethod by bind<TextView>(R.id.label_payment_method)
    private val textPaymentMethod by bind<TextView>(R.id.text_payment_method)

    private val textTotalPrice by bind<TextView>(R.id.text_total_price)

    private val divider0 by bind<View>(R.id.view_divider_0)

    private val labelOnward by bind<TextView>(R.id.label_onward)
    private val textOnwardSrcDest by bind<TextView>(R.id.text_onward_source_destination)
    private val textOnwardDateTime by bind<TextView>(R.id.text_onward_dateTime)
    private val textOnwardOperatorName by bind<TextView>(R.id.text_onward_operator_name)

    private val divider1 by bind<View>(R.id.view_divider_1)

    private val labelReturn by bind<TextView>(R.id.label_return)
    private val textReturnSrcDest by bind<TextView>(R.id.text_return_source_destination)
    private val textReturnDateTime by bind<TextView>(R.id.text_return_dateTime)
    private val textReturnOperatorName by bind<TextView>(R.id.text_return_operator_name)

    private val divider2 by bind<View>(R.id.view_divider_2)

    private val progressBar by bind<View>(R.id.progressBar_item_voucher)

    private val imageVoucherTimer by bind<ImageView>(R.id.icon_voucher_timer)
    private val labelVoucherExpiresIn by bind<TextView>(R.id.label_voucher_expires_in)
    private val textVoucherRemainingTime by bind<TextView>(R.id.text_voucher_remaining_time)

    private val buttonPay by bind<AppCompatButton>(R.id.button_pay)

    override fun bind() {
        imageOperatorLogo.loadUrl(myVoucherItem.operatorLogoUrl)

        // The triple holds the status text, a color resource id and whether the status is shown.
        myVoucherItem.voucherStatusText_color_visibility.third.let { isStatusVisible ->
            if (isStatusVisible) {
                textPaymentStatus.visible()
                textPaymentStatus.text =
                    myVoucherItem.voucherStatusText_color_visibility.first
                textPaymentStatus.setTextColor(
                    ContextCompat.getColor(
                        textPaymentStatus.context,
                        myVoucherItem.voucherStatusText_color_visibility.second
                    )
                )
            } else {
                textPaymentStatus.gone()
            }
        }

        // For example, "net_banking" becomes "NET BANKING".
        textPaymentMethod.text = myVoucherItem.paymentMethodShownToUser
            .uppercase(Locale.getDefault())
            .replace("_", " ")

        textTotalPrice.text =
            myVoucherItem.priceWithCurrencyCode

        labelOnward.isVisible = myVoucherItem.onwardReturnLabelVisibility

        showOnwardJourney()
        showReturnJourney()

        // While the order status is being checked, the progress bar takes the place of the bottom
        // divider.
        if (myVoucherItem.checkingOrderStatus) {
            divider2.gone()
            progressBar.visible()
        } else {
            divider2.visible()
            progressBar.gone()
        }

        if (myVoucherItem.voucherExpiryTimerVisibility) {
            imageVoucherTimer.visible()
            labelVoucherExpiresIn.visible()
            textVoucherRemainingTime.visible()
            // setupCountDownTimer cancels any earlier timer first, so a rebound holder never runs
            // two timers against the same TextView.
            setupCountDownTimer()
            countDownTimer.start()
        } else {
            // Stops a timer left over from an earlier binding before the expiry views are hidden.
            if (::countDownTimer.isInitialized) {
                countDownTimer.cancel()
            }
            imageVoucherTimer.gone()
            labelVoucherExpiresIn.gone()
            textVoucherRemainingTime.gone()
        }

        buttonPay.text = myVoucherItem.payButtonTextWithEnabled.first
        buttonPay.isEnabled = myVoucherItem.payButtonTextWithEnabled.second

        // Only rows that are not expired get the ripple background and a row click; expired rows
        // lose both.
        if (myVoucherItem.voucherStatus != DBTVoucherStatusResponse.VoucherStatus.EXPIRED) {
            // Add ripple effect
            val selectable = TypedValue()
            constraintLayout.context.theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                selectable,
                true
            )
            constraintLayout.setBackgroundResource(selectable.resourceId)

            constraintLayout.setOnClickListener(null)
            constraintLayout.setOnClickListener { itemCallBack(myVoucherItem.id) }
        } else {
            constraintLayout.background = null
            constraintLayout.setOnClickListener(null)
        }

        // The listener is always attached; isEnabled, set above, decides whether a click reaches
        // it.
        buttonPay.setOnClickListener(null)
        buttonPay.setOnClickListener { buttonCallBack(myVoucherItem.id) }
    }

    /**
     * Called from the adapter's onViewRecycled, so the view holds no listeners and no running
     * timer while it waits for reuse.
     */
    override fun unbind() {
        constraintLayout.setOnClickListener(null)
        buttonPay.setOnClickListener(null)
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    private fun showOnwardJourney() {
        if (myVoucherItem.onwardJourney != null) {
            val onwardJourney = myVoucherItem.onwardJourney!!
            textOnwardSrcDest.text = onwardJourney.srcDestText
            textOnwardDateTime.text = onwardJourney.dateTime
            textOnwardOperatorName.text = onwardJourney.operatorName
            textOnwardSrcDest.visible()
            textOnwardDateTime.visible()
            textOnwardOperatorName.visible()
        } else {
            textOnwardSrcDest.gone()
            textOnwardDateTime.gone()
            textOnwardOperatorName.gone()
        }

        // The middle divider and the return label are set here, alongside the onward rows, not in
        // showReturnJourney.
        divider1.isVisible = myVoucherItem.dividerVisibility1
        labelReturn.isVisible = myVoucherItem.onwardReturnLabelVisibility
    }

    private fun showReturnJourney() {
        if (myVoucherItem.returnJourney != null) {
            val returnJourney = myVoucherItem.returnJourney!!
            textReturnSrcDest.text = returnJourney.srcDestText
            textReturnDateTime.text = returnJourney.dateTime
            textReturnOperatorName.text = returnJourney.operatorName
            textReturnSrcDest.visible()
            textReturnDateTime.visible()
            textReturnOperatorName.visible()
        } else {
            textReturnSrcDest.gone()
            textReturnDateTime.gone()
            textReturnOperatorName.gone()
        }
    }

    private fun setupCountDownTimer() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // Ticks every 1000 ms for updatedMillisUntilFinished in total; with zero or less,
        // CountDownTimer calls onFinish at once when started.
        countDownTimer = object : CountDownTimer(
            updatedMillisUntilFinished,
            1000
        ) {

            override fun onTick(millisUntilFinished: Long) {

                updatedMillisUntilFinished = millisUntilFinished

                textVoucherRemainingTime.text =
                    getFormattedRemainingTime(updatedMillisUntilFinished)
            }

            // Passes the id of the item bound when the timer was built; bind and unbind cancel the
            // timer before the item changes.
            override fun onFinish() {
                countDownFinishedCallBack(myVoucherItem.id)
            }
        }
    }

    /**
     * Builds hours:minutes:seconds from milliseconds, e.g. 3,723,000 ms gives "01:02:03"; hours do
     * not wrap at 24, so 90,000,000 ms gives "25:00:00".
     */
    private fun getFormattedRemainingTime(timeLeft: Long): String {
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(timeLeft),
            TimeUnit.MILLISECONDS.toMinutes(timeLeft) % TimeUnit.HOURS.toMinutes(1),
            TimeUnit.MILLISECONDS.toSeconds(timeLeft) % TimeUnit.MINUTES.toSeconds(1)
        )
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false because the RecyclerView attaches the row
         * itself.
         */
        fun create(parent: ViewGroup): MyVoucherItemModel {
            return MyVoucherItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.item_voucher, parent, false)
            )
        }

        // The item and pay-button clicks of bind, for MyVoucherItemModelClickListener.
        @JvmStatic
        fun onItemClick(model: MyVoucherItemModel, v: View?) {
            // The view argument is ignored; the id comes from the item bound to the holder at the
            // time of the click.
            model.itemCallBack(model.myVoucherItem.id)
        }

        @JvmStatic
        fun onButtonClick(model: MyVoucherItemModel, v: View?) {
            model.buttonCallBack(model.myVoucherItem.id)
        }
    }
}
