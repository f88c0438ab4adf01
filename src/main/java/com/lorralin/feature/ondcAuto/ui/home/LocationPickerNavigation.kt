package com.lorralin.feature.ondcAuto.ui.home

import android.app.Activity

import com.lorralin.feature.ondcAuto.core.utils.LocationUtils
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoActiveBookingResponse
import com.lorralin.feature.ondcAuto.entities.data.OndcLocationDetails
import com.lorralin.feature.ondcAuto.navigator.OndcAutoNavigator

import kotlinx.coroutines.delay

/* ═══════════════════════════════════════════════════════════════════
   DEDICATED HELPER: Location picker navigation
   ═══════════════════════════════════════════════════════════════════ */

/**
 * Opens the location picker for the active booking in [response], starting
 * from the user's last known location (0.0, 0.0 if it cannot be read).
 * After two seconds the home loader is hidden and the active booking
 * response is cleared.
 */
internal suspend fun locationPickerNavigation(
    response: OndcAutoActiveBookingResponse,
    activity: Activity,
    source: String,
    onAction: (OndcAutoHomeActions) -> Unit
) {
    // Any exception thrown while reading the last location becomes null, so navigation still
    // happens.
    val lastLocation = runCatching { LocationUtils.getUserLastLocation(activity) }.getOrNull()
    // A null result or a null coordinate falls back to 0.0, separately for each axis.
    val lat          = lastLocation?.first?.toDouble()  ?: 0.0
    val lng          = lastLocation?.second?.toDouble() ?: 0.0

    // Null start or end fields are rendered by the string templates as the text "null", e.g.
    // "null, null".
    OndcAutoNavigator.navigateToLocationPicker(
        context                = activity,
        latitude               = lat,
        longitude              = lng,
        sourceLocation         = OndcLocationDetails(
            locationDisplayName = "${response.start?.location}, ${response.start?.address}",
        ),
        destinationLocation    = OndcLocationDetails(
            locationDisplayName = "${response.end?.location}, ${response.end?.address}",
        ),
        isSelectFromMap       = false,
        locationType          = source,
        connectToSocket       = true,
        sessionId             = response.sessionId,
        txnId                 = response.txnId,
        isFromOngoingRide     = true,
    )

    // The suspension runs after navigation is requested; if the caller's scope is cancelled during
    // it, neither action below is dispatched.
    delay(2000L)
    onAction(OndcAutoHomeActions.UpdateHomeScreenLoaderAction(false))
    onAction(OndcAutoHomeActions.GetActiveBookingResponseLoadedAction(null))
}
