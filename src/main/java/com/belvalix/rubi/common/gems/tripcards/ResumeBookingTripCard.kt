/*
 * Shows a resume-booking trip card by delegating to the card type's own GetCard. The type value
 * alone decides the layout, so adding a variant needs no change here.
 */
package com.belvalix.rubi.common.gems.tripcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign

@Composable
fun ResumeBookingTripCard(
    cardType: ResumeBookingTripCardType,
    modifier: Modifier = Modifier,
    tripData: TripData,
    tripDesign: TripDesign = TripDesign(),
    action: ActionProvider? = null,
) {
    cardType.GetCard(modifier, tripData, tripDesign, action)
}
