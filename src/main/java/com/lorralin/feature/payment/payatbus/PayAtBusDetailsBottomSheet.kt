/*
 * Renders a scrollable sheet of booking details from one ReviewBookinUIState, always reading the
 * first trip of its order details response. Top to bottom it shows the operator and seat summary,
 * a boarding-to-dropping timeline, the passenger list, contact details and a fare breakup ending
 * in a total. There is no internal state apart from a measured height used to size the timeline
 * connector, and no callbacks: the sheet only displays what the state holds.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.timelineview.RTimelineView
import com.belvalix.rubi.common.gems.timelineview.Timeline
import com.belvalix.rubi.common.gems.timelineview.TimelineData
import com.belvalix.rubi.common.gems.timelineview.TimelineDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.entities.data.TAB
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.feature.payment.entities.states.ReviewBookinUIState
import com.lorralin.feature.payment.ui.components.items.summary.PassengerContactDetails
import com.lorralin.feature.payment.ui.components.items.summary.PassengerDetailsComponent
import com.lorralin.redpay.corev2.ui.components.CustomDivider

/**
 * Although state is nullable, the seat summary and fare sections apply non-null assertions to it,
 * its order details response, trips, passenger list and fare breakup, so each of these must be
 * present and trips non-empty, or composition throws.
 */
@Composable
fun PayAtBusDetailsBottomSheet(
    state: ReviewBookinUIState?,
) {
    // The outer column fills the sheet and scrolls vertically, so a long passenger list or fare
    // breakup stays reachable inside a fixed-height bottom sheet.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.FULLWHITE.color)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // first() on a non-null but empty trips list throws; the safe-call chain only guards
            // against null, not against an empty list.
            RText(
                state?.orderDetailsResponse?.trips?.first()?.travelsname.toString(),
                style = MaterialTheme.localTypography.body_b
            )
            // The count decides the unit: a passenger list of size 3 gives "3", a space, the
            // seats_pab string, a middle dot and the bus type, while size 1, or 0, takes the
            // singular seat string because only sizes above 1 pick the plural.
            RText(
                (state!!.orderDetailsResponse!!.trips!!.first().paxlist!!.size.toString() + " " + if (state?.orderDetailsResponse?.trips?.first()?.paxlist?.size!! > 1) stringResource(
                    com.lorralin.feature.payment.R.string.seats_pab
                ) else stringResource(
                    com.lorralin.feature.payment.R.string.seat
                )) + " · " + state?.orderDetailsResponse?.trips?.first()?.bustype,
                color = MaterialTheme.localColors.secondaryText,
                style = MaterialTheme.localTypography.subhead_r
            )
        }

        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The boarding point uses one source timestamp parsed twice with the same input
            // pattern, once into a time string for the primary leading text and once into a
            // day-month string for the secondary leading text.
            RTimelineView(
                data = TimelineData(
                    leadingPrimaryText = DateUtils.formatDate(
                        state?.orderDetailsResponse?.trips?.first()?.bpdetails?.time,
                        DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                        DateUtils.SDF_HH_MM_A_24
                    ).toString(),
                    leadingSecondaryText = DateUtils.formatDate(
                        state?.orderDetailsResponse?.trips?.first()?.bpdetails?.time,
                        DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                        DateUtils.SDF_DD_MMM
                    ),
                    primaryText = state?.orderDetailsResponse?.trips?.first()?.sourcecity.toString(),
                    secondaryText = state?.orderDetailsResponse?.trips?.first()?.bpdetails?.name.toString(),
                    id = TAB.ONWARD.ordinal, index = 0
                )
            )

            // Measured row height drives the length of the timeline line
            var height by remember { mutableIntStateOf(0) }

            // The row has a fixed 76dp height; onSizeChanged writes its measured pixel height into
            // the remembered state so the connector below matches it, starting from 0 until the
            // first measure.
            Row(
                modifier = Modifier
                    .width(108.dp)
                    .height(76.dp)
                    .onSizeChanged { size -> height = size.height },
                horizontalArrangement = Arrangement.End
            ) {
                // The duration label is emitted only when the response carries a duration;
                // otherwise the row holds just the timeline connector.
                state?.orderDetailsResponse?.duration?.let {
                    RText(
                        text = it,
                        modifier = Modifier.padding(start = 0.dp, top = 12.dp),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }
                // Height is passed as a lambda rather than a value, so the connector reads the
                // latest measured height each time it is evaluated instead of the 0 captured on
                // the first composition.
                Timeline(
                    { height },
                    TimelineDesign().timelineColor,
                    TimelineDesign().timelineColor,
                    1
                )
            }
            // Shifting the dropping point up by 12dp overlaps it with the end of the connector
            // row, so the two timeline entries read as one continuous line.
            Box(modifier = Modifier.offset(y = (-12).dp)) {
                // The dropping point mirrors the boarding entry with dp details and the
                // destination city, tagged with the return tab ordinal and index 1, and uses a
                // transparent timeline design.
                RTimelineView(
                    data = TimelineData(
                        leadingPrimaryText = DateUtils.formatDate(
                            state?.orderDetailsResponse?.trips?.first()?.dpdetails?.time,
                            DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                            DateUtils.SDF_HH_MM_A_24
                        ).toString(),
                        leadingSecondaryText = DateUtils.formatDate(
                            state?.orderDetailsResponse?.trips?.first()?.dpdetails?.time,
                            DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                            DateUtils.SDF_DD_MMM
                        ),
                        primaryText = state?.orderDetailsResponse?.trips?.first()?.destinationcity.toString(),
                        secondaryText = state?.orderDetailsResponse?.trips?.first()?.dpdetails?.name.toString(),
                        id = TAB.RETURN.ordinal, index = 1
                    ), design = TimelineDesign(
                        RColor.TRANSPARENT
                    )
                )
            }
        }


        CustomDivider(Modifier.fillMaxWidth())

        // Each passenger's age string becomes an Int through toIntOrNull, so a blank or
        // non-numeric age is passed as null; a missing passenger list falls back to an empty list.
        PassengerDetailsComponent(
            passenger = state?.orderDetailsResponse?.trips?.first()?.paxlist?.map {
                OrderInfoState.Passenger(
                    it.name,
                    it.gender,
                    it.age.toIntOrNull(),
                    it.seatname
                )
            } ?: ArrayList<OrderInfoState.Passenger>(),
            isStageCarrier = false
        )

        CustomDivider(Modifier.fillMaxWidth())

        // Email and mobile number come from the first trip and may both be null when that trip or
        // its order details are absent.
        PassengerContactDetails(
            contactDetailsData = OrderInfoState.OrderItemDetails.ContactInfo(
                state?.orderDetailsResponse?.trips?.first()?.emailid,
                state?.orderDetailsResponse?.trips?.first()?.mobileno
            )

        )

        CustomDivider(Modifier.fillMaxWidth())

        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // The subtitle repeats the seat count and singular/plural choice from the header,
            // using the same greater-than-one rule.
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = stringResource(
                        com.lorralin.feature.payment.R.string.fare_breakup
                    ),
                    subTitle = (state!!.orderDetailsResponse!!.trips!!.first().paxlist!!.size.toString() + " " + if (state?.orderDetailsResponse?.trips?.first()?.paxlist?.size!! > 1) stringResource(
                        com.lorralin.feature.payment.R.string.seats_pab
                    ) else stringResource(
                        com.lorralin.feature.payment.R.string.seat
                    ))
                )
            )

            // state is used without a safe call here because the assertion in the subtitle above
            // smart-casts the parameter to non-null; the fare breakup itself must be present, and
            // its Onward list is iterated without a null check.
            state.orderDetailsResponse!!.farebreakup!!.Onward.forEach { fareItem ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    RText(text = fareItem.displayname, style = MaterialTheme.localTypography.body_m)
                    RText(
                        text = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                            fareItem.value.amount.toDouble()
                        ),
                        style = MaterialTheme.localTypography.body_b
                    )
                }
            }

            // The subtraction list is optional and skipped when null; its items use displayName,
            // unlike the Onward items, and their amounts are drawn in the success colour to set
            // them apart from charges.
            state.orderDetailsResponse!!.farebreakup!!.SubractionComponent?.forEach { fareItem ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    RText(text = fareItem.displayName, style = MaterialTheme.localTypography.body_m)
                    RText(
                        text = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                            fareItem.value.amount.toDouble()
                        ),
                        color = RColor.SUCCESS.color,
                        style = MaterialTheme.localTypography.body_b
                    )
                }
            }

            CustomDivider(Modifier.fillMaxWidth())

            // The total row reads TotalTripFare directly rather than summing the rows above, so
            // what it shows depends solely on that field.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                RText(
                    text = stringResource(
                        com.lorralin.feature.payment.R.string.total
                    ),
                    style = MaterialTheme.localTypography.title2_m
                )
                // A missing breakup or total amount falls back to 0.0, so the currency formatter
                // always receives a number.
                RText(
                    text = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                        state.orderDetailsResponse?.farebreakup?.TotalTripFare?.amount
                            ?: 0.0
                    ),
                    style = MaterialTheme.localTypography.title2_b
                )
            }
        }
    }
}
