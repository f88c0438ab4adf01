/*
 * Compose pieces for an auto-ride booking sheet: a shimmer placeholder shown while estimates load,
 * the panel for an ongoing ride, and helpers that turn screen state into status and title text.
 * OnGoingComponent reads the ride status update in state.pubsubResponse together with the
 * tracking, offer and address fields of OndcAutoBookingFlowScreenState, passes pieces to child
 * components, and sends user intents back only through dispatch as Actions. getRideStatusText and
 * getTitle are annotated @Composable because they resolve string resources with stringResource, so
 * they can only be called during composition.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.ondcAuto.R
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse

/**
 * Draws a fixed skeleton with no parameters: three placeholder cards, each with a header row, a
 * dashed divider and a footer bar, all built from LoadingShimmerView blocks.
 */
@Composable
fun GetEstimatesLoader() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The 12dp spacing separates the cards, and the 48dp bottom padding leaves room below the
        // last card.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The number of cards is fixed at three and does not depend on how many estimates
            // later arrive.
            repeat(3) {
                // The shadow is applied before the background and both use a 20dp
                // RoundedCornerShape, so the shadow follows the same rounded outline as the card
                // fill.
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 12.dp,
                            shape = RoundedCornerShape(20.dp),
                            spotColor = Color(0x1A1D1D1D)
                        )
                        .background(
                            color = RColor.COMPONENT.color,
                            shape = RoundedCornerShape(20.dp)
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // SpaceBetween pushes the 36dp icon placeholder and its two text bars to the
                    // left edge and the single 65dp bar to the right edge.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            LoadingShimmerView(
                                modifier = Modifier.size(36.dp),
                                backgroundColor = RColor.PRIMARYSURFACE,
                                shape = MaterialTheme.localShapes.shape_4dp,
                            )
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                LoadingShimmerView(
                                    modifier = Modifier.width(65.dp).height(16.dp),
                                    backgroundColor = RColor.BACKGROUND,
                                    shape = MaterialTheme.localShapes.shape_4dp,
                                )
                                LoadingShimmerView(
                                    modifier = Modifier.width(123.dp).height(16.dp),
                                    backgroundColor = RColor.BACKGROUND,
                                    shape = MaterialTheme.localShapes.shape_4dp,
                                )
                            }
                        }
                        LoadingShimmerView(
                            modifier = Modifier.width(65.dp).height(16.dp),
                            backgroundColor = RColor.BACKGROUND,
                            shape = MaterialTheme.localShapes.shape_4dp,
                        )
                    }
                    DashedDivider(modifier = Modifier.fillMaxWidth())
                    Box(
                        modifier = Modifier.padding(vertical = 16.dp)
                    ) {
                        LoadingShimmerView(
                            modifier = Modifier.width(106.dp).height(16.dp),
                            backgroundColor = RColor.BACKGROUND,
                            shape = MaterialTheme.localShapes.shape_4dp,
                        )
                    }
                }
            }
        }
    }
}

// Ongoing-booking sheet: ride status, OTP digits, driver, price, offer and cancel action.
@Composable
fun OnGoingComponent(
    context: Context,
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit
) {
    // The whole panel is emitted only when a ride status update exists; with a null pubsubResponse
    // this composable draws nothing.
    state.pubsubResponse?.let { pubsubResponse ->
        val configuration = LocalConfiguration.current
        // Screen height in dp caps the panel at 90% of the screen, so an 800dp screen allows at
        // most 720dp, and taller content scrolls.
        val screenHeight = configuration.screenHeightDp

        Column(
            modifier = Modifier
                .heightIn(min = 0.dp, max = (screenHeight * 0.9f).dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {

            if (state.pubsubResponse.rideStatus == "RIDE_ASSIGNED" || state.pubsubResponse.rideStatus == "RIDE_ARRIVED_PICKUP" || state.pubsubResponse.rideStatus == "RIDE_ENROUTE_PICKUP") {
                // The token string is drawn one character per box, so a token such as "4821"
                // becomes four boxes, and an empty token leaves the OTP label with no boxes.
                state.pubsubResponse.authorization?.token?.let {
                    Box(
                        modifier = withRoundedBackground(cornerRadius = 12,
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 0.dp),
                            RColor.ALERTSURFACE.getColor()),

                        contentAlignment = Alignment.Center
                    ) {
                        // vehicleTrackingResponse may be null, in which case getRideStatusText
                        // falls back to the generic on-the-way text.
                        RText(
                            text = getRideStatusText(state.pubsubResponse,state.vehicleTrackingResponse),
                            modifier = Modifier.padding(vertical = 8.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.localTypography.body_r
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        RText(
                            stringResource(R.string.otp_msg),
                            style = MaterialTheme.localTypography.body_r,
                            color = RColor.PRIMARYTEXT.getColor()
                        )

                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            // One box per OTP digit
                            it.forEach { item ->
                                RText(
                                    item.toString(),
                                    modifier = Modifier
                                        .background(RColor.PRIMARYTEXT.getColor(), MaterialTheme.localShapes.shape_6dp)
                                        .padding(horizontal= 8.dp, vertical = 2.dp),
                                    textAlign = TextAlign.Center,
                                    color = RColor.INVERSETEXT.getColor(),
                                    style = MaterialTheme.localTypography.body_m
                                )
                            }
                        }
                    }
                }
            }

            // A null logoPath is replaced with "Auto", while a null registration or provider name
            // is passed on unchanged.
            AutoNumberPlateComponent(
                plateNumber = pubsubResponse.vehicle?.registration,
                operatorName = pubsubResponse.serviceProviderName,
                logoPath = pubsubResponse.logoPath ?: "Auto"
            )

            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The driver name and phone both come from driverInfo and may be null, and null is
                // passed for the first and fourth parameters.
                DriverInformationComponent(
                    null,
                    state.pubsubResponse.driverInfo?.name,
                    state.pubsubResponse.driverInfo?.phone,
                    null,
                    context,
                    dispatch,
                )
                // The price row is skipped entirely when totalPrice is null.
                state.pubsubResponse.totalPrice?.let {
                    PriceEstimationComponent( price= it,context = context,)
                }

                state.offerStatusResponse?.let {
                    // The offer banner is drawn only when an offer status response exists, with
                    // 0dp passed for all four padding arguments.
                    OfferTextComponent(it.offerMessage, 0.dp, 0.dp, 0.dp, 0.dp)
                }

                // An address already held in the state's source and destination text takes
                // precedence over the tracking response's strings, and if neither exists null is
                // passed to the bordered component.
                val source = state.sourceText.address ?: state.vehicleTrackingResponse?.srcStr
                val destination = state.destinationText.address ?: state.vehicleTrackingResponse?.destStr

                BorderedSourceDestinationComponent(source,destination)

                // The cancel action uses the same three statuses as the OTP block but does not
                // need a token, so it stays visible even when no OTP is shown.
                if (state.pubsubResponse.rideStatus == "RIDE_ASSIGNED" || state.pubsubResponse.rideStatus == "RIDE_ARRIVED_PICKUP" || state.pubsubResponse.rideStatus == "RIDE_ENROUTE_PICKUP") {
                    // On click the analytics action is dispatched first and then a SOFT_CANCEL
                    // request carrying the current sessionId and txnId, which are read when the
                    // click happens.
                    RTextButton(
                        buttonText = stringResource(R.string.cancel_ride),
                        style = MaterialTheme.localTypography.subhead_b.copy(
                            textDecoration = TextDecoration.Underline,
                            fontSize = 20.sp
                        ),
                        color = RColor.DESTRUCTIVE,
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {

                            dispatch(OndcAutoBookingFlowActions.OnCancelRideClickedAnalyticAction)
                            dispatch(
                                OndcAutoBookingFlowActions.getSoftCancellationDataAction(
                                    cancellationRequest = OndcAutoCancellationRequest(
                                        cancellationType = "SOFT_CANCEL",
                                        name = "Ride Cancellation",
                                        sessionId = state.sessionId,
                                        txnId = state.txnId
                                    )
                                )
                            )
                        },
                    )
                }

                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Shifts a position by one only when size is above one: pos 0 with size 3 gives 1, while pos 0
 * with size 1 stays 0.
 */
fun getItemPos(pos: Int, size: Int): Int {
    return if (size > 1) pos + 1 else pos
}

@Composable
fun getRideStatusText(
    pubsubResponse: RideStatusUpdateResponse,
    response: RideLocationUpdateResponse?,
): AnnotatedString {
    // Only RIDE_ASSIGNED and RIDE_ENROUTE_PICKUP produce the arriving text; every other status,
    // including RIDE_ARRIVED_PICKUP, gets the arrived text.
    return when (pubsubResponse.rideStatus) {
        "RIDE_ASSIGNED", "RIDE_ENROUTE_PICKUP" -> buildAnnotatedString {
            // With tracking data the arriving string is followed by the time in bold alert colour,
            // and the leading space in " $time" keeps the two parts apart.
            response?.run {
                append(stringResource(R.string.driver_arriving))
                withStyle(
                    SpanStyle(
                        RColor.ALERT.getColor(),
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    append(" $time")
                }
            }
            // Runs only when no tracking data exists, so exactly one of the two branches fills the
            // string.
            if (response == null) {
                append(stringResource(R.string.driver_on_way))
            }
        }

        else -> buildAnnotatedString { append(stringResource(R.string.driver_arrived)) }
    }
}

@Composable
fun getTitle(state: OndcAutoBookingFlowScreenState, loaderState: LoaderState, isInitialBook: Boolean): String{
    // The ETA comes from the tracking response's time first, then from the duration text of the
    // first leg of the first polyline route, and is null when neither is present.
    val time = state.vehicleTrackingResponse?.time ?: state.polylineResponse?.routes?.firstOrNull()
        ?.legs?.firstOrNull()?.duration?.text
    // Each loader stage maps to its own title; CONFIRMINGRIDE uses isInitialBook to choose between
    // the fetching and confirm texts, and any other stage shows reach_mins filled with the ETA, or
    // reaching_soon when no ETA exists.
    return when(loaderState){
        LoaderState.PRICEESTIMATION -> stringResource(R.string.get_estimates)
        LoaderState.AUTO_SRP -> stringResource(R.string.choose_ride)
        LoaderState.CONFIRMINGRIDE -> {
            if(isInitialBook)stringResource(R.string.fetching_ride)
            else stringResource(R.string.confirm_ride)
        }
        else -> time?.run { stringResource(R.string.reach_mins, this) }
            ?: stringResource(R.string.reaching_soon)
    }
}
