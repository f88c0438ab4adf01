/*
 * Sealed set of action messages for changes to the fare break-up: replacing it, resetting it,
 * removing an item, and adding or removing add-on fares. Several also implement CustInfoAction or
 * CustInfoAnalyticsEventAction, so one object can be matched under more than one action type.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.FareData

sealed interface CustInfoFareBreakUpInfoAction : Action {
    data class UpdateFareBreakUpInfoAction(
        val data: FareData
    ): CustInfoFareBreakUpInfoAction, CustInfoAction

    object SetInitialFareBreakUpInfoAction : CustInfoFareBreakUpInfoAction

    data class RemoveItemFromFareBreakUp(
        val id: Any,
        val fare: Double,
    ): CustInfoFareBreakUpInfoAction

    data class UpdateRedBusCareFareBreakUpAction(
        val donationFare: Double,
        val isredBusCareOpted: Boolean,
        val title: String
    ): CustInfoFareBreakUpInfoAction, CustInfoAnalyticsEventAction

    data class UpdateGenericFareData(
        val fare: Double,
        val key: Int,
        val isReducedPrice: Boolean,
        val title: String
    ): CustInfoFareBreakUpInfoAction, CustInfoAnalyticsEventAction

    /**
     * fareStateUpdation is a lambda, and data class equality compares it by reference, so two
     * actions with the same fares but different callbacks are not equal.
     */
    data class UpdateInsuranceFareBreakUpAction(
        val insuranceFare: Double,
        val isInsuranceSelected: Boolean,
        val isInsuranceAvailForReturnTrip: Boolean,
        val isFareUpdated: Boolean,
        val fareStateUpdation: (Boolean)-> Unit
    ): CustInfoFareBreakUpInfoAction

    data class UpdateBoardingPassFareBreakUpAction(
        val fare: Double,
        val isBoardingPassSelected:Boolean,
        val title: String
    ): CustInfoFareBreakUpInfoAction

    /**
     * Nested here but implements only CustInfoAction, not CustInfoFareBreakUpInfoAction, so a when
     * over this sealed interface does not cover it.
     */
    data class UpdateFareBreakUpOnScrollEnable(val isEnable: Boolean) : CustInfoAction
}
