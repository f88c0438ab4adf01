/*
 * A card that summarises one pending booking and, when tapped, looks up that order's current
 * status and opens the screen that fits it. loadPendingBookingNotificationData either hides the
 * card or fills its text fields, stores orderID and sets a click listener. That listener builds a
 * PendingBookingStatusRemainderImpl with this view as its callback target, so the network result
 * comes back into showOrderStatus, showNetworkError or showNoInternetError. showOrderStatus picks
 * a screen from the first trip's status, the amount still receivable and two feature flags, and
 * reads orderID for every failure intent. Its transitions cast the view's context to Activity, so
 * the card has to be hosted directly in an Activity.
 */
package `in`.redbus.android.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.payments.PendingBookingStatusData
import `in`.redbus.android.databinding.LayoutPendingBookingStatusRemainderBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.util.NoInternetActivity
import `in`.redbus.android.util.PriceFormatter
import androidx.cardview.widget.CardView

class PendingBookingStatusRemainder : CardView,
    PendingBookingInterface.ViewCallBacks {

    /**
     * Set on each non-null load and read later by the click listener and the failure intents;
     * reading it before the first load throws UninitializedPropertyAccessException.
     */
    lateinit var orderID: String
    /**
     * Inflated with attachToRoot set to true, so the layout becomes this card's child and the
     * binding's views live inside it.
     */
    private lateinit var pendingBookingStatusRemainderBinding: LayoutPendingBookingStatusRemainderBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        pendingBookingStatusRemainderBinding =
            LayoutPendingBookingStatusRemainderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null argument sets the card to GONE, so it takes no layout space; any other value makes it
     * visible and refreshes every field.
     */
    fun loadPendingBookingNotificationData(pendingBookingStatusData: PendingBookingStatusData?) {
        if (pendingBookingStatusData == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        orderID = pendingBookingStatusData.orderID
        // A null operator name shows as blank text rather than the word null.
        pendingBookingStatusRemainderBinding.tvOperatorName.text = pendingBookingStatusData.operatorName ?: ""
        pendingBookingStatusRemainderBinding.tvSrcDst.text =
            ("${pendingBookingStatusData.sourceName} - ${pendingBookingStatusData.destinationName}")
        // When boardingDate is null the date part becomes "NA", so with a bpTime of 21:15 the
        // field reads "NA 21:15".
        pendingBookingStatusRemainderBinding.tvDateTime.text =
            "${pendingBookingStatusData.boardingDate?.getDateOfJourney(4) ?: "NA"} ${pendingBookingStatusData.bpTime}"
        // The stored total is converted to Double for PriceFormatter and shown after the currency
        // name, separated by a space.
        pendingBookingStatusRemainderBinding.tvTotalPrice.text =
            "${pendingBookingStatusData.currencyName} ${PriceFormatter.getInstance().getFormattedFare(pendingBookingStatusData.totalPrice.toDouble(),false)}"

        // Tapping the card checks the current status of the pending order
        setOnClickListener { PendingBookingStatusRemainderImpl(this).checkOrderStatus(orderID) }
    }

    /**
     * Uses the application context, so the toast does not depend on this view's context.
     */
    override fun showNetworkError() {
        Toast.makeText(App.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Opens the no-internet screen from this view's context instead of showing a toast.
     */
    override fun showNoInternetError() {
        val intent = Intent(context, NoInternetActivity::class.java)
        context.startActivity(intent)
    }

    override fun showOrderStatus(orderDetails: OrderDetails) {
        // Only the first trip's status decides the screen; any status other than the three below
        // does nothing.
        when (orderDetails.trips[0].status) {
            "CONFIRMED" -> {
                // Opens the ticket screen with the first trip's TIN and uuid, tagged with the
                // "payments" source string.
                Navigator.navigateToVelreNiaScreen(
                    context, VelreNiaV3LaunchInfo(
                        orderDetails.trips[0].tin,
                        true,
                        false,
                        AppUtils.getAppCountryISO(),
                        false,
                        false,
                        null,
                        false,
                        "payments",
                        null,
                        orderDetails.trips[0].uuid,
                        null
                    )
                )
                (context as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
            "TENTATIVE_SUCCESSFUL" -> {
                // The safe calls make a missing payment session or amount compare unequal to 0f,
                // so an order with no receivable data goes to the WFT screen in the else branch
                // rather than the GFT path.
                if (orderDetails.paymentsession?.amountreceivable?.amount == 0f) {
                    // Both flags must be on for the GFT v3 screen; if either is off, the older
                    // failure screen opens with type "GFT".
                    if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled) {
                        val intent = Intent(context, PaymentGFTActivity::class.java)
                        intent.putExtra("payment_failure_reference", orderID)
                        intent.putExtra(
                            "paymentStatus",
                            "GFT_REBOOK"
                        )
                        // Polling values go as empty strings and the passenger list as null; the
                        // CONFIRMATION_FAILURE branch below sends the same GFT extras without
                        // these three polling keys.
                        intent.putExtra("is_poll", "")
                        intent.putExtra("total_interval", "")
                        intent.putExtra("partial_interval", "")
                        intent.putParcelableArrayListExtra("passgengerData", null)
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else {
                        val intent = Intent(context, BusPaymentFailureActivity::class.java)
                        intent.putExtra("payment_failure_reference", orderID)
                        intent.putExtra(
                            "payment_failure_type",
                            "GFT"
                        )
                        context.startActivity(intent)
                        (context as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                    }
                } else {
                    // The older failure screen and this WFT screen each open with the slide-left
                    // transition, while GFT v3 keeps its slide-right.
                    val intent = Intent(context, BusPaymentFailureWFTActivity::class.java)
                    intent.putExtra("payment_failure_reference", orderID)
                    intent.putExtra(
                        "payment_failure_type",
                        "WFT"
                    )
                    // Marks this as a bus payment opened from the home page with an empty error
                    // string.
                    intent.putExtra("bus_pass_payment", false)
                    intent.putExtra("isFromHomePage", true)
                    intent.putExtra("EncError", "")
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
            "CONFIRMATION_FAILURE" -> {
                // A confirmation failure ignores the receivable amount and uses only the two
                // feature flags to choose between the GFT v3 and older failure screens.
                if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled) {
                    val intent = Intent(context, PaymentGFTActivity::class.java)
                    intent.putExtra("payment_failure_reference", orderID)
                    intent.putExtra(
                        "paymentStatus",
                        "GFT_REBOOK"
                    )
                    intent.putParcelableArrayListExtra("passgengerData", null)
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    val intent = Intent(context, BusPaymentFailureActivity::class.java)
                    intent.putExtra("payment_failure_reference", orderID)
                    intent.putExtra(
                        "payment_failure_type",
                        "GFT"
                    )
                    context.startActivity(intent)
                    (context as Activity).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                }
            }
        }
    }
}
