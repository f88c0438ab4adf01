package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.ondcAuto.entities.data.RideLocationUpdateResponse
import com.lorralin.feature.ondcAuto.entities.data.RideStatusUpdateResponse
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.ondcAuto.R

/**
 * Shifts by one only when size exceeds one: pos 0 with size 3 gives 1, with size 1 stays 0.
 */
fun getItemPos(pos: Int, size: Int): Int {
    return if (size > 1) pos + 1 else pos
}

@Composable
fun getRideStatusText(
    pubsubResponse: RideStatusUpdateResponse,
    response: RideLocationUpdateResponse?,
): AnnotatedString {
    // Any other status, including an unrecognised one, shows the arrived text.
    return when (pubsubResponse.rideStatus) {
        "RIDE_ASSIGNED", "RIDE_ENROUTE_PICKUP" -> buildAnnotatedString {
            response?.run {
                append(stringResource(R.string.driver_arriving))
                withStyle(
                    SpanStyle(
                        RColor.ALERT.getColor(),
                        fontWeight = FontWeight.Bold,
                    ),
                ) {
                    // The leading space separates the time from the label.
                    append(" $time")
                }
            }
            // Exactly one text is appended: a null location response shows driver_on_way instead
            // of the timed message.
            if (response == null) {
                append(stringResource(R.string.driver_on_way))
            }
        }

        else -> buildAnnotatedString { append(stringResource(R.string.driver_arrived)) }
    }
}

@Composable
fun getTitle(state: OndcAutoBookingFlowScreenState, loaderState: LoaderState, isInitialBook: Boolean): String{
    // Live tracking time wins over the first route leg's duration; if both are null, the title
    // falls back to reaching_soon.
    val time = state.vehicleTrackingResponse?.time ?: state.polylineResponse?.routes?.firstOrNull()
        ?.legs?.firstOrNull()?.duration?.text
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
