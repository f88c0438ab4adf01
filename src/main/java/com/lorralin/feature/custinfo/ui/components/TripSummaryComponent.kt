/*
 * Renders a booking summary card. It shows an optional countdown when a feature flag is on, then
 * the details for the onward leg and, if there is one, the return leg. Below these is a row with a
 * seat or passenger count tag and a button that sends an analytics action and opens a booking
 * details bottom sheet. The sheet's visibility lives in one saveable boolean: the button sets it
 * and the sheet's dismiss callback clears it.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.ui.R as CoreR
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.ui.CheaperThanCounter
import com.lorralin.feature.custinfo.ui.bottomSheets.BookingDetailsBottomSheet
import com.lorralin.feature.custinfo.ui.details.TripDetails

@Composable
fun ShowTripSummaryDetails(data: CustInfoScreenState.BookingSummaryItemState) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A non-null return leg means a round trip, so each leg's title gets its trip label, a " ·
        // " separator and the operator name. A one-way trip shows only the name. A null optName
        // becomes an empty string, so a round-trip title then ends right after the separator.
        if (data.returnBookingInfo != null) {
            TripDetails(
                title = AppUtils.getStringResource(R.string.custinfo_onward_trip) + " · " + (data.onwardBookingInfo.optName ?: ""),
                data.onwardBookingInfo
            )
            TripDetails(
                title = AppUtils.getStringResource(R.string.custinfo_return_trip) + " · " + (data.returnBookingInfo.optName ?: ""),
                data.returnBookingInfo
            )
        } else {
            TripDetails(
                title = data.onwardBookingInfo.optName ?: "",
                data.onwardBookingInfo
            )
        }
    }
}

@Composable
fun TripSummaryComponent(
    sourceName:String?,
    destinationName:String?,
    data: CustInfoScreenState.BookingSummaryItemState,
    dispatch:(Action) -> Unit
) {
    // rememberSaveable keeps the sheet's open state when the activity is recreated, so a sheet
    // that was open is shown again afterwards.
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    val modifier =
        Modifier.addTestTag("trip_details").background(RColor.COMPONENT.getColor())
            .padding(bottom = 8.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The feature config is read on each recomposition. The countdown always uses the onward
        // leg's cut-off time, even for round trips.
        if (MemCache.getFeatureConfig().isShowRdAsPromo)
            CheaperThanCounter(expiryTime = data.onwardBookingInfo.boCutOffTime)
        ShowTripSummaryDetails(data)

        val modifierRow =  Modifier.padding(start = 16.dp).fillMaxWidth()
        Row(
            modifier = modifierRow,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The passenger plural is used only when the onward leg's connecting services list is
            // non-null; otherwise the if gives null and the elvis falls back to the seat plural.
            // seatsCount is passed both as the plural quantity and as the format argument. For
            // example, a count of 3 with connecting services gives the passenger form for 3.
            val seatLabel =
                (if (data.onwardBookingInfo.connectingServicesData?.services != null) AppUtils.getPluralStringResource(
                    stringRec = CoreR.plurals.text_passenger,
                    count = data.onwardBookingInfo.seatsCount,
                    data.onwardBookingInfo.seatsCount
                ) else null)
                    ?: AppUtils.getPluralStringResource(
                        R.plurals.seat_count,
                        data.onwardBookingInfo.seatsCount,
                        data.onwardBookingInfo.seatsCount
                    )

                RTag(
                    dataProperties = RTagDataProperties(
                        tag = seatLabel,
                        leadingIcon = R.drawable.seat_recline_normal,
                        tagTextStyle = RTextDesignProperties(textType = RLocalTypography.footnote_b)
                    ),
                    rTagColors = RTagDefaults.tagColors(RColor.INFOSURFACE)
                )

                // The click lambda is remembered with dispatch and the state holder as keys, so a
                // new lambda is made only when one of them changes.
                RTextButton(
                    modifier = Modifier.wrapContentWidth(),
                    buttonText = AppUtils.getStringResource(R.string.view_details_),
                    color = RColor.LINK,
                    style = MaterialTheme.getLocalTypography().subhead_b,
                    onClick = remember(dispatch, showBottomSheet) { {
                        // The analytics event is sent before the state changes, so each tap is
                        // recorded even if the sheet is already open.
                        dispatch(CustInfoAnalyticsEventAction.OnViewJourneyTapped)
                        showBottomSheet.value = true
                    }},

                )
        }

        // The sheet is in the composition only while the flag is true. Its trailing lambda resets
        // the flag, which removes the sheet on the next recomposition.
        if (showBottomSheet.value) {
            BookingDetailsBottomSheet(
                primaryText = sourceName,
                secondaryText = destinationName,
                data = data,
            ){ showBottomSheet.value = false}
        }
    }
}
