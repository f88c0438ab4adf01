/*
 * Builds an order's fare breakdown inside a lazily created root group: a section title and
 * divider, rows for each trip's fare items, optional offer and wallet discount rows, a second
 * divider, and a total payable row. The first item of each trip is its headline row and may carry
 * a checkbox; toggling it sends a fare item change through dispatchAction. render appends to
 * whatever the root already holds and never clears it. removeComponent climbs from the root to the
 * view directly under the container and removes that one.
 */
package `in`.redbus.android.payment.paymentv3.ui.bus

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FareBreakUpModifiedData
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import java.util.Locale
import kotlin.random.Random

/**
 * id defaults to a random Int and is handed, with the container, to getRootViewGroup the first
 * time the root is read.
 */
open class OrderFareBreakUpViewComponent(private val id: Any = Random.nextInt(),
                                         private val container: ViewGroup,
                                         internal val dispatchAction: (Action) -> Unit) :
    BaseViewComponent<OrderItem.FareBreakUp>() {

    /**
     * Nothing is built until root is first read; root and viewId both go through this lazy value.
     */
    private val rootView = lazyAndroid { getRootViewGroup(container, id) }

    override val root: View get() = rootView.value

    override fun render(state: OrderItem.FareBreakUp) {
        L.d("render")
        val root = root as ViewGroup
        root.addView(OrderSummaryScreenViewProvider.getSectionTitle(
                root.context,
                state.title
        ))
        root.addView(PaymentScreenViewProvider.getDivider(
                root.context,
                topMargin = 4.toPx()
        ))
        // Every trip is walked item by item; item index 0 becomes the trip's headline row and
        // every later index becomes an add or deduct line beneath it.
        state.tripFareBreakUp.forEachIndexed { tripFareIndex, tripFareBreakUp ->
            tripFareBreakUp.itemFB.forEachIndexed { fareItemIndex, fareBreakUp ->
                when(fareItemIndex) {
                    0 -> {
                        // A checkbox triple is built only when itemOption is above zero, carrying
                        // the option, the current selection and a callback that receives the new
                        // checked state; with itemOption 0 null is passed instead.
                        val isChecked: Triple<Int, Boolean, (Boolean) -> Unit>? = if (tripFareBreakUp.itemOption > 0)
                            Triple(tripFareBreakUp.itemOption, tripFareBreakUp.isSelected) {
                                // fareItemIndex is always 0 inside this branch.
                                L.d("fareItemIndex", fareItemIndex.toString())
                                dispatchAction.invoke(PaymentScreenAction.FareBreakUpItemChangedAction(
                                        tripFareBreakUp, FareBreakUpModifiedData(it, tripFareBreakUp.journeyType)))

                            } else null
                        // COUPON trips use the item's displayName or "Other", RAILS trips the
                        // item's displayName or an empty string, and other types prefer the trip
                        // name, then the item's displayName, then "Other"; a trip with null name
                        // and item displayName "Seat" shows "Seat".
                        val name = when(tripFareBreakUp.itemType) {
                            "COUPON" -> {
                                fareBreakUp.displayName ?: "Other"
                            }
                            "RAILS" ->{
                                fareBreakUp.displayName ?: ""
                            }
                            else -> {
                                tripFareBreakUp.name ?: fareBreakUp.displayName ?: "Other"
                            }
                        }
                        // The first trip's headline gets a 16dp top margin and later trips'
                        // headlines 8dp.
                        val textView = OrderSummaryScreenViewProvider.getFareBreakupText(
                                root.context,
                                name,
                                CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakUp.amount),
                                isSubtitle = false,
                                checkBoxProvider = isChecked,
                                topMargin = if (tripFareIndex == 0)  16.toPx() else 8.toPx()
                        )
                        textView.contentDescription = "fareBreakUpComponent"
                        // INSURANCE rows replace the generic content description so they can be
                        // told apart from other fare rows.
                        if (tripFareBreakUp.itemType == "INSURANCE") {
                            textView.contentDescription = "Insurance"
                        }
                        root.addView(textView)
                    }
                    else -> {
                        // Only componentType "ADD" shows the plain amount in dusky blue; any other
                        // type, including null, is prefixed with "- " and shown in greenish teal,
                        // so an amount of 50 marked "DISCOUNT" reads as "- " followed by the
                        // formatted 50.
                        val subtitle = if (fareBreakUp.componentType == "ADD") CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakUp.amount) else "- "+CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakUp.amount)
                        val textColor = if (fareBreakUp.componentType == "ADD") R.color.dusky_blue else R.color.greenish_teal
                        // Sub-items are rendered as subtitles except under COUPON trips.
                        val textView = OrderSummaryScreenViewProvider.getFareBreakupText(
                                root.context,
                                fareBreakUp.displayName  ?: "Other",
                                subtitle,
                                isSubtitle = tripFareBreakUp.itemType != "COUPON",
                                fareBreakUpTextColor = textColor,
                                subTitleTextColor = textColor
                        )
                        textView.contentDescription = "fareBreakUpComponent"
                        if (tripFareBreakUp.itemType == "INSURANCE") {
                            textView.contentDescription = "Insurance"
                        }
                        root.addView(textView)
                    }
                }

            }
        }
        // The offer row appears only when the total fare yields a name and formatted discount
        // pair; a null pair skips it.
        state.totalFare.itemNameWithFormattedDiscountWithCurrencySymbol?.let { (name, amount) ->
            val offerCodeView = OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    name,
                    amount,
                    isSubtitle = false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal
            )
            offerCodeView.contentDescription = "offerCodeComponent"
            root.addView(offerCodeView)
        }
        // The wallet row follows the same rule, using the wallet amount's name and formatted
        // discount pair.
        state.walletAmountUsed.itemNameWithFormattedDiscountWithCurrencySymbol?.let { (name, amount) ->
            val walletTextView = OrderSummaryScreenViewProvider.getFareBreakupText(
                    root.context,
                    name,
                    amount,
                    isSubtitle = false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal
            )
            walletTextView.contentDescription = "walletComponent"
            root.addView(walletTextView)
        }
        root.addView(PaymentScreenViewProvider.getDivider(root.context,
                topMargin = 8.toPx(),
                startMargin = 16.toPx(),
                endMargin = 16.toPx()))
        // The total label depends on the first trip's journey type, or on null when there are no
        // trips.
        val totalPayableView = OrderSummaryScreenViewProvider.getTotalPayableText(
                root.context,
                getDisplayNameBasedOnJourneyType(state.tripFareBreakUp.firstOrNull()?.journeyType, state.isRoundTripBooking),
                state.totalFare.formattedTotalPayableFareWithCurrencySymbol
        )
        totalPayableView.contentDescription = "totalPayable"
        root.addView(totalPayableView)
    }

    /**
     * Only a round-trip booking whose journey type is ONWARD or RETURN gets a journey-specific
     * label; every other case, including null, falls back to the total payable string.
     */
    private fun getDisplayNameBasedOnJourneyType(journeyType: String?, isRoundTripBooking: Boolean): String {
        @StringRes val resId = when{
            isRoundTripBooking && journeyType == "ONWARD" -> R.string.onward_fare
            isRoundTripBooking && journeyType == "RETURN" -> R.string.return_fare
            else -> R.string.totalPayable
        }
        // Uppercasing with Locale.ROOT keeps the label independent of the device locale's casing
        // rules.
        return root.context.getString(resId).uppercase(Locale.ROOT)
    }

    /**
     * Every instance of the same class reports the same tag.
     */
    override val tag: Any get() = this.javaClass.name

    override val viewId: Int get() = root.id

    override fun removeComponent() {
        var view: View = root
        // Climbs until the current view's parent is the container or it has no parent, stopping
        // early if a parent is not a View.
        while (view.parent != null && view.parent !== container) {
            view = view.parent as? View ?: break
        }
        container.removeView(view)
    }
}
