/*
 * Builds an order's fare breakdown by appending views to a root group that is created lazily. The
 * views are a section header, rows for each trip's seat, item and adjustment fares, optional
 * offer-code and wallet discount rows, and a total line whose label depends on whether the booking
 * is a round trip. Only the first item row of a trip with a positive item option gets a checkbox,
 * and toggling it dispatches a fare item change for that trip. render only ever calls addView, so
 * rendering twice into the same root lists every row twice.
 */
package com.lorralin.payment.ui.components.legacy

import android.view.View
import android.view.ViewGroup
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.L
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.flywheelUtils.BaseViewComponent
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.reqres.FareBreakUpModifiedData
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import kotlin.random.Random

open class OrderFareBreakUpLegacyViewComponent(
    private val id: Any = Random.nextInt(),
    private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit
) : BaseViewComponent<OrderInfoState.OrderItem.FareBreakUp>() {

    /**
     * The root is resolved on first access to root from container and id. When the caller passes
     * no id, it defaults to a random Int.
     */
    private val rootLazy = lazyAndroid { getRootViewGroup(container, id) }
    override val root: View by rootLazy
    /**
     * This is the runtime class name, so a subclass reports its own name and every instance of one
     * class shares the same tag.
     */
    override val tag: Any get() = this.javaClass.name
    /**
     * Reading root.id creates the root if it does not exist yet.
     */
    override val viewId: Int get() = root.id
    override fun removeComponent() {
        // If render never ran, touching root here still creates the root first and then removes it
        // from container.
        container.removeView(root)
    }

    override fun render(state: OrderInfoState.OrderItem.FareBreakUp) {
        L.d("render")
        root.run {
            // The root must be a ViewGroup, or this cast throws before any row is added.
            this as ViewGroup
            addView(PaymentScreenViewProvider.getSpacer(context, height = 12))
            addView(OrderSummaryScreenViewProvider.getSectionTitle(context, state.title))
            addView(PaymentScreenViewProvider.getDivider(context, height = 4.toPx()))
            state.tripFareBreakUp.forEach { tripFare ->
                // Set once a seat-level row of the current trip has been added
                var isInsuranceAdded = false
                // A null seat list adds no seat rows and leaves the flag false. Each seat row
                // reads "<seatLabel> <seatName>", and a null seatName throws. For example, a trip
                // with two seats gets two seat rows, and the flag is then true for the rest of
                // that trip.
                tripFare.seatLvlBreakUp?.forEach {
                    OrderSummaryScreenViewProvider.getFareBreakupText(
                        context,
                        "${context.getString(R.string.seatLabel)} ${it.seatName!!}",
                        CurrencyUtils.getFormattedFareWithCurrencySymbol(it.amount),
                        false,
                        null,
                    ).apply {
                        contentDescription = "fareBreakUpComponent"
                        // Rows of INSURANCE trips carry the "Insurance" description in place of
                        // the generic one, and each row kind below repeats this rule.
                        if (tripFare?.itemType == "INSURANCE")
                            contentDescription = "Insurance"
                    }.run { addView(this) }
                    // This is cleared for each trip, so seat rows only hide the BUS basic fare
                    // row of their own trip.
                    isInsuranceAdded = true
                }
                // Index 0 is the trip's headline row and later indices are adjustment rows. The
                // hide flag is true only for a BUS trip that listed seats, and it suppresses only
                // BASIC_FARE rows, whatever their index.
                tripFare.itemFareBreakUp.forEachIndexed { index, fareBreakup ->
                    val hideBasicFareOfBusOperator =
                        isInsuranceAdded && tripFare?.itemType == "BUS" && fareBreakup.type == "BASIC_FARE"
                    if (index == 0) {
                        var fareItemMetaData: Triple<Int, Boolean, ((Boolean) -> Unit)>? = null
                        // When itemOption is zero or negative, the row gets no checkbox. When it
                        // is positive, the triple carries the option, the current selection and a
                        // callback.
                        if (tripFare.itemOption > 0) {
                            fareItemMetaData = Triple(tripFare.itemOption, tripFare.isSelected)
                                { isChecked: Boolean ->
                                    L.d("fareItemIndex", "$index")
                                    // The callback captures this trip and reports the new checked
                                    // state together with the trip's journey type.
                                    dispatchAction(
                                        PaymentAction.OrderInfoAction.ModifyAction.FareBreakUpItemChangedAction(
                                            tripFare,
                                            FareBreakUpModifiedData(
                                                isChecked,
                                                journeyType = tripFare.journeyType,
                                            )
                                        )
                                    )
                                }
                        }
                        // A missing, zero or negative per-seat amount becomes null. For example,
                        // 0.0 gives null and 250.0 stays 250.0.
                        var amountPerSeat = fareBreakup.amountPerSeat?.takeIf { it > 0.0 }

                        // COUPON rows fall back to "Other" and RAILS rows to an empty string. Any
                        // other type prefers the trip name over the row's displayName, so a BUS
                        // trip with a null name and displayName "Base fare" shows "Base fare".
                        val fareHeadingText: String = when (tripFare?.itemType) {
                            "COUPON" -> {
                                fareBreakup.displayName ?: "Other"
                            }

                            "RAILS" -> {
                                fareBreakup.displayName ?: ""
                            }

                            else -> {
                                ((tripFare?.name) ?: (fareBreakup.displayName)) ?: "Other"
                            }
                        }
                        // When this headline row is hidden, its checkbox is dropped with it.
                        if (!hideBasicFareOfBusOperator) {
                            OrderSummaryScreenViewProvider.getFareBreakupText(
                                context, fareHeadingText,
                                CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakup.amount),
                                false,
                                checkBoxProvider = fareItemMetaData,
                                amountPerSeat = amountPerSeat
                            ).apply {
                                contentDescription = "fareBreakUpComponent"
                                if (tripFare?.itemType == "INSURANCE")
                                    contentDescription = "Insurance"
                            }.run { addView(this) }
                        }

                    } else {
                        val value: String
                        // Only a componentType of exactly "ADD" shows the plain amount. Any other
                        // value, null included, is shown as a deduction with a "- " prefix.
                        value = if (fareBreakup.componentType == "ADD") {
                            CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakup.amount)
                        } else {
                            "- ${CurrencyUtils.getFormattedFareWithCurrencySymbol(fareBreakup.amount)}"
                        }
                        // The same test sets the colour, giving dusky blue for additions and
                        // greenish teal for deductions.
                        val colorId: Int = if (fareBreakup.componentType == "ADD") {
                            R.color.dusky_blue
                        } else {
                            R.color.greenish_teal
                        }
                        var amountPerSeat = fareBreakup.amountPerSeat?.takeIf { it > 0.0 }
                        if (!hideBasicFareOfBusOperator) {
                            OrderSummaryScreenViewProvider.getFareBreakupText(
                                context,
                                fareBreakup.displayName ?: "Other",
                                value,
                                false,
                                amountPerSeat = amountPerSeat,
                                fareBreakUpTextColor = colorId,
                                subTitleTextColor = colorId
                            ).apply {
                                contentDescription = "fareBreakUpComponent"
                                if (tripFare?.itemType == "INSURANCE")
                                    contentDescription = "Insurance"
                            }.run { addView(this) }
                        }
                    }
                }
            }

            // The offer-code row is added only when this pair exists. The first value is the label
            // and the second is the already formatted amount.
            state.totalFare.itemNameWithFormattedDiscountWithCurrencySymbol?.let {
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    context,
                    it.first,
                    it.second,
                    false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal
                ).apply {
                    contentDescription = "offerCodeComponent"
                }.run { addView(this) }
            }

            // Like the offer-code row, the wallet row appears only when its pair is present.
            state.walletAmountUsed.itemNameWithFormattedDiscountWithCurrencySymbol?.let {
                OrderSummaryScreenViewProvider.getFareBreakupText(
                    context,
                    it.first,
                    it.second,
                    false,
                    fareBreakUpTextColor = R.color.greenish_teal,
                    subTitleTextColor = R.color.greenish_teal
                ).apply {
                    contentDescription = "walletComponent"
                }.run { addView(this) }
            }

            addView(
                PaymentScreenViewProvider.getDivider(
                    context,
                    startMargin = 16.toPx(),
                    endMargin = 16.toPx(),
                    height = 8.toPx()
                )
            )

            // Only the first trip's journey type is checked, so any later trips do not affect the
            // label.
            val journeyType = state.tripFareBreakUp.firstOrNull()?.journeyType
            // A booking that is not a round trip always shows the total payable label. A round
            // trip shows the onward or return fare label for "ONWARD" or "RETURN", and falls back
            // to total payable for any other or null journey type.
            val amountText = when {
                state.isRoundTripBooking.not() -> context.getString(R.string.totalPayable).uppercase()
                journeyType == "ONWARD" -> context.getString(R.string.onward_fare).uppercase()
                journeyType == "RETURN" -> context.getString(R.string.return_fare).uppercase()

                else -> context.getString(R.string.totalPayable).uppercase()
            }
            // The amount shown here comes straight from the already formatted total payable fare,
            // next to the uppercased label.
            OrderSummaryScreenViewProvider.getTotalPayableText(
                context,
                amountText, state.totalFare.formattedTotalPayableFareWithCurrencySymbol
            ).apply {
                contentDescription = "totalPayable"
            }.run { addView(this) }
        }
    }
}
