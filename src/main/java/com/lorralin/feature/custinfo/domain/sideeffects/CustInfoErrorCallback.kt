/*
 * Acts as a (String?) -> Unit callback that ignores its message and always dispatches the
 * co-traveler data error action.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction

internal class CustInfoErrorCallback(private val effect: GetCustInfoCoPassengerDetailsSideEffect) : (String?) -> Unit {
    override operator fun invoke(message: String?) {
        effect.dispatch(CustInfoCoTravelersAction.ErrorGettingCustInfoCoTravelerDataAction)
    }
}
