/*
 * Renders the trip header of the payment screen by overriding two hooks of CommonHeaderSection.
 * TripDetailHeaderSection walks the order summary list and, for each entry, picks either the
 * private stage-carriage layout or the shared JourneySummaryHeaderComponent, then may add a
 * reschedule block. Taps in both layouts send the same OpenOrderDetailsScreenAction through the
 * dispatch callback passed in. The only state held is the remembered seat text inside
 * SCJourneySummary.
 */
package com.lorralin.feature.payment.countryscreen.india

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.countryscreen.PaymentSummaryHeaderSection
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.ui.components.ReschedulePaymentComponent
import com.lorralin.feature.payment.ui.components.items.summary.SCJourneySummaryHeaderComponent

class HeaderComponentIND : CommonHeaderSection() {

    /**
     * Draws one stage-carriage entry from top to bottom: a seat line with a details link, an
     * optional band with the operator name, and then the journey details.
     */
    @Composable
    private fun SCJourneySummary(
        summary: OrderInfoState.OrderSummaryNew.BusOrderSummary,
        dispatch: (Action) -> Unit,
    ) {
        // stageCarriage may be null, so every read below uses a safe call and falls back to null
        // or default values.
        val stageCarriage = summary.stageCarriage

        // The remember is keyed on the seat list, so this text is rebuilt when seatList changes.
        // A null list gives "", but an empty list still gives " ()".
        val seatList = remember(stageCarriage?.seatList) {
            mutableStateOf(
                stageCarriage?.seatList?.joinToString(
                    separator = ", ",
                    prefix = " (",
                    postfix = ")"
                ).orEmpty()
            )
        }
        val stringResource = seatList.value
        // The seat text is added to the count text only when it is not empty. For example, a count
        // text "2 Seats" with seats A1 and A2 gives "2 Seats (A1, A2)", and with a null list it
        // stays "2 Seats".
        val seats = summary.selectedSeatsCount + if (stringResource.isEmpty()) "" else stringResource
        // The edit wording is used only when isCustInfoEditEnabled is exactly true, so a null
        // stageCarriage or a null flag falls back to the plain view-details text.
        val infoText =
            if (stageCarriage?.isCustInfoEditEnabled == true)
                AppUtils.getStringResource(R.string.view_or_edit_details)
            else
                AppUtils.getStringResource(R.string.view_details_)
        val onwardJourneySummary = summary.onwardJourneySummary
        val travelsName = onwardJourneySummary?.travelsName

        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
        ) {
            PaymentSummaryHeaderSection(
                subHeading = seats,
                trailingText = infoText,
            ) {
                // Tapping the trailing text opens the same order details screen that the standard
                // branch opens through onViewAllClicked.
                dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)
            }
            // The operator band is drawn only when a travels name exists, and no empty row is left
            // behind when it is missing.
            if (travelsName != null) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both dividers have weight 1f, so they share the leftover width equally and
                    // the name sits centred between two lines.
                    Divider(
                        modifier = Modifier.weight(1f)
                    )
                    RText(
                        text = travelsName,
                        modifier = Modifier
                            .padding(horizontal = 8.dp),
                        color = RColor.PRIMARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r
                    )
                    Divider(
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            Spacer(modifier = Modifier.size(12.dp))
            // The residency, phone and message values become null when stageCarriage is null, and
            // that null is passed straight through to the component.
            SCJourneySummaryHeaderComponent(
                addonsCount = summary.addonsCount,
                onwardJourneySummary = onwardJourneySummary,
                paxState = stageCarriage?.stateResidency,
                phoneNum = stageCarriage?.phoneNumber,
                genericMessage = stageCarriage?.genericMessage
            )
        }
    }

    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderInfoState.OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderInfoState.OrderDetails?,
        dispatch: (Action) -> Unit,
    ) {
        // A null summary or a null list draws nothing, and each list entry adds its own header
        // block in list order.
        orderSummary?.orderSummaryList?.let { osl ->
            osl.forEach { osn ->
                osn as OrderInfoState.OrderSummaryNew.BusOrderSummary
                val stageCarriage = osn.stageCarriage
                // Only an explicit true picks the stage-carriage layout, so a missing
                // stageCarriage takes the standard journey header below.
                if (stageCarriage?.isStageCarriage == true) {
                    SCJourneySummary(
                        summary = osn,
                        dispatch = dispatch
                    )
                } else {
                    val productCount = osn.addonsCount
                    val source = osn.onwardJourneySummary?.sourceCityName!!
                    // After the non-null assertion on the line above, onwardJourneySummary is
                    // smart-cast, so these reads need no safe calls.
                    val dest = osn.onwardJourneySummary.destinationCityName
                    val departureDate = osn.onwardJourneySummary.boardingDate
                    val departureTime = osn.onwardJourneySummary.boardingTime
                    val seats = osn.selectedSeatsCount
                    // The return date, time and carrier come from a nullable returnJourneySummary,
                    // so they are null for a booking with no return leg.
                    val returnDepartureDate = osn.returnJourneySummary?.boardingDate
                    val returnDepartureTime = osn.returnJourneySummary?.boardingTime
                    val isReturn = osn.isRoundTripBooking
                    val onwardCarrierName = osn.onwardJourneySummary.travelsName
                    val returnCarrierName = osn.returnJourneySummary?.travelsName
                    val hasLayOverData = osn.onwardJourneySummary.hasLayOverData

                    JourneySummaryHeaderComponent(
                        addonsCount = productCount,
                        sourceCityName = source,
                        destinationCityName = dest,
                        onwardDateOfJourney = departureDate,
                        onwardBoardingPointTime = departureTime,
                        returnDateOfJourney = returnDepartureDate,
                        returnBoardingPointTime = returnDepartureTime,
                        headerSubString = seats,
                        isRoundTripBooking = isReturn,
                        onwardTravelsName = onwardCarrierName,
                        returnTravelsName = returnCarrierName,
                        hasLayover = hasLayOverData,
                        onViewAllClicked = {
                            dispatch(PaymentNavigateAction.OpenOrderDetailsScreenAction)
                        }
                    )
                }
                // This check runs after either layout, so the reschedule block can follow a
                // stage-carriage header or a standard header.
                if (osn.isRescheduleableWithZeroPayable) {
                    ReschedulePaymentComponent(dispatch)
                }
            }
        }
    }

    /**
     * The body is empty, so this override adds no offers header content for this screen.
     */
    @Composable
    override fun OffersDetailHeaderSection() {

    }
}
