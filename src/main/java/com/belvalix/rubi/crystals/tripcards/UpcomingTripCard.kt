/*
 * Builds an upcoming-trip card: the base trip card receives the trip's position, the design and an
 * optional action provider, and hosts a header built from the same trip data and design. A preview
 * renders one sample trip on a full-size coloured background.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun UpcomingTripCard(
    tripData: TripData,
    design:TripDesign? = TripDesign(),
    provider: ActionProvider? = null
) {
    // The modifier is fixed, so callers cannot size or pad this card. A null design gives both
    // base card and header the default design.
    RTripBaseCard(
        modifier = Modifier,
        position = tripData.position,
        design = design ?: TripDesign(),
        actionProvider = provider
    ){
        // This fallback is evaluated separately, so a null design gives the header a second
        // default TripDesign instance, not the one passed to the base card.
        TripCardHeader(
            tripData = tripData,
            design = design ?: TripDesign(),
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun UpcomingTripCardPreview(){
    Box(
        Modifier
            .fillMaxSize()
            .background(RColor.COMPONENT3.getColor()),
        contentAlignment = Alignment.TopStart
    ){
        // Only passengerIcon is set on the design, so every other field keeps its default, and no
        // provider is passed.
        UpcomingTripCard(
            TripData(
                numberOfPassenger = 1,
                source = "Bangalore",
                destination = "Mangalore",
                date = "Mon 16 Jan",
                time = "23 March 2024",
                tripDetail = "12378 | Vikramshila",
                statusText = "Complete Payment",
                position = 1
            ),
            TripDesign(
                    passengerIcon = R.drawable.rubi_ic_passenger
            )
        )
    }
}
