/*
 * Shows a full-width banner naming the leg of a round trip, chosen from the booking type. The
 * string is picked first, and for NONE the function returns before anything is drawn.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.BookingType

/**
 * Tells a round-trip search which leg the list is for: the onward or the return trip. NONE shows nothing.
 */
@Composable
fun JourneyStatusComponent(bookingType: BookingType) {
    val text = when (bookingType) {
        BookingType.ONWARD -> stringResource(id = R.string.onward_trip_txt)
        BookingType.RETURN -> stringResource(id = R.string.return_trip)
        // Returning here emits nothing. Because the when covers every value, a new BookingType
        // will not compile until it gets a branch.
        BookingType.NONE -> return
    }
    // The testTag lets UI tests find the banner. Background and padding are applied in that order,
    // so the padding sits inside the coloured area.
    RText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.PRIMARYCONTAINER.getColor())
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("SrpJourneyStatusUiId"),
        color = RColor.PRIMARYDARKTEXT.color,
        style = MaterialTheme.getLocalTypography().subhead_b
    )
}
