/*
 * Draws the payment screen header for bus bookings: a row of trust badges and, for each order
 * summary, a journey header with cities, dates, times and operator names, plus an optional
 * reschedule block. The class supplies composables that CommonHeaderSection declares as
 * overridable. Trip data comes in through the order summary list. Taps on the header and the
 * reschedule component send actions back out through the dispatch callback.
 */
package com.lorralin.feature.payment.countryscreen.latam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.countryscreen.CommonHeaderSection
import com.lorralin.feature.payment.countryscreen.JourneySummaryHeaderComponent
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderItemDetails
import com.lorralin.feature.payment.entities.states.OrderInfoState.OrderSummaryNew
import com.lorralin.feature.payment.entities.states.TrustMarkersState
import com.lorralin.feature.payment.ui.components.ReschedulePaymentComponent
import com.lorralin.feature.payment.ui.components.items.TrustMarkerItemComponent

/**
 * Holds no fields. The only state is the header text remembered inside TripDetailHeaderSection for
 * each summary entry.
 */
class HeaderComponentBusLATAM : CommonHeaderSection() {
    @Composable
    override fun TrustMarkersUiItem(trustMarkersState: TrustMarkersState) {
        // These four badge drawables are drawn after the labelled first marker, in this order. The
        // list is built again on each recomposition.
        val iconList = arrayListOf(
            R.drawable.ic_master_card_logo,
            R.drawable.ic_visa_secure,
            R.drawable.ic_veri_sign_secured,
            R.drawable.ic_dss_compliant
        )

        // SpaceBetween spreads the five items across the full padded width, with the labelled
        // marker at the start edge and the last badge at the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the only marker with text. Both its icon and its label come from local
            // resources.
            TrustMarkerItemComponent(id = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_trust_marker_0), text = stringResource(id = R.string.trust_marker_1))
            iconList.forEach {
                // Each badge is an image with no text, loaded by local resource id.
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = it
                    ),
                )
            }
        }
    }

    @Composable
    override fun TripDetailHeaderSection(
        orderSummary: OrderItemDetails.OrderSummaryDetail?,
        orderDetails: OrderDetails?,
        dispatch: (Action) -> Unit
    ) {
        // A null summary or a null list draws nothing. Each entry is cast to the bus summary type,
        // so an entry of any other type throws ClassCastException. One journey header, and
        // possibly one reschedule block, is drawn per entry.
        orderSummary?.orderSummaryList?.forEach { orderSummaryNew ->
            val orderSummaryget = orderSummaryNew as OrderSummaryNew.BusOrderSummary
            // The remember is keyed on the seat count and operator names, so the text is rebuilt
            // when they change. For 2 seats with onward operator "A", the text is "2 · A" when the
            // return is null or "A", and "2" when the return is "B".
            val headerSubString =
                remember(
                    orderSummaryget.selectedSeatsCount,
                    orderSummaryget.onwardJourneySummary?.travelsName,
                    orderSummaryget.returnJourneySummary?.travelsName
                ) {
                    getHeaderSubString(
                        orderSummaryget.selectedSeatsCount,
                        orderSummaryget.onwardJourneySummary?.travelsName,
                        orderSummaryget.returnJourneySummary?.travelsName
                    )
                    // The operator name is shown only when the return trip has no different operator
                    mutableStateOf(
                        "${orderSummaryget.selectedSeatsCount}${
                            if (orderSummaryget.returnJourneySummary?.travelsName != orderSummaryget.onwardJourneySummary?.travelsName
                                && orderSummaryget.returnJourneySummary?.travelsName != null
                            ) "" else " · ${orderSummaryget.onwardJourneySummary?.travelsName.orEmpty()}"
                        }"
                    )
                }
            // The non-null assertion throws NullPointerException when the onward summary or its
            // source city is null. After that check, a smart cast lets the later onward fields be
            // read without safe calls. The return date, time and operator are passed as nullable
            // values.
            JourneySummaryHeaderComponent(
                addonsCount = orderSummaryget.addonsCount,
                sourceCityName = orderSummaryget.onwardJourneySummary?.sourceCityName!!,
                destinationCityName = orderSummaryget.onwardJourneySummary.destinationCityName,
                onwardDateOfJourney = orderSummaryget.onwardJourneySummary.boardingDate,
                onwardBoardingPointTime = orderSummaryget.onwardJourneySummary.boardingTime,
                returnDateOfJourney = orderSummaryget.returnJourneySummary?.boardingDate,
                returnBoardingPointTime = orderSummaryget.returnJourneySummary?.boardingTime,
                headerSubString = headerSubString.value ?: "",
                isRoundTripBooking = orderSummaryget.isRoundTripBooking,
                onwardTravelsName = orderSummaryget.onwardJourneySummary.travelsName,
                returnTravelsName = orderSummaryget.returnJourneySummary?.travelsName,
                hasLayover = orderSummaryget.onwardJourneySummary.hasLayOverData
            ) {
                // Tapping the header opens the order details screen by sending the navigate action
                // through dispatch.
                dispatch.invoke(PaymentNavigateAction.OpenOrderDetailsScreenAction)
            }

            // Shown below the header only when the booking can be rescheduled with nothing to pay.
            // It receives the same dispatch, so its actions travel the same path.
            if (orderSummaryget.isRescheduleableWithZeroPayable) {
                ReschedulePaymentComponent(dispatch)
            }
        }
    }


    /**
     * Draws nothing for this variant.
     */
    @Composable
    override fun OffersDetailHeaderSection() {
    }

    /**
     * Preview of the trust-marker row on the component background colour. It uses an empty item
     * list at the top position.
     */
    @Preview
    @Composable
    private fun TrustMarkersUiItemPreview() {
        Box(modifier = Modifier.background(color = RColor.COMPONENT.getColor())) {
            TrustMarkersUiItem(
                trustMarkersState = TrustMarkersState(
                    items = arrayListOf(),
                    position = TrustMarkersState.Position.TOP
                )
            )
        }
    }
}
