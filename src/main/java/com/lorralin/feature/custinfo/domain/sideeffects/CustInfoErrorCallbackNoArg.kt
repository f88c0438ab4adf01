/*
 * A no-argument twin of the string callback: each call dispatches the same co-traveler data error
 * action through the side effect.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction

internal class CustInfoErrorCallbackNoArg(private val effect: GetCustInfoCoPassengerDetailsSideEffect) : () -> Unit {
    override operator fun invoke() {
        effect.dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
    }
}
