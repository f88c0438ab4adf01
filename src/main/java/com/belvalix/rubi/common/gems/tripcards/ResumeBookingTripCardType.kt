/*
 * Subclasses choose which composable renders a resume-booking trip card, and callers draw one
 * through the shared GetCard contract; CardType1 renders ResumeBookingCard with the trip data,
 * design and optional action.
 */
package com.belvalix.rubi.common.gems.tripcards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.tripcards.ResumeBookingCard
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign

sealed class ResumeBookingTripCardType {
    /**
     * Suppresses the naming lint so this composable can keep its capitalised function name.
     */
    @Suppress("FunctionName")
    @Composable
    abstract fun GetCard(modifier: Modifier, tripData: TripData, tripDesign: TripDesign, action: ActionProvider?)

    object CardType1: ResumeBookingTripCardType() {
        @Composable
        override fun GetCard(modifier: Modifier, tripData: TripData, tripDesign: TripDesign, action: ActionProvider?) {
            ResumeBookingCard(tripData,tripDesign,action)
        }
    }
}
