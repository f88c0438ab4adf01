/*
 * Wraps a loaded loyalty pass response in a LoyaltyPassLoaded action and dispatches it through the
 * side effect unchanged, with no filtering.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

internal class LoyaltyPassResponseHandler(
    private val sideEffect: CustInfoMpaxDetailsSideEffect,
) : (LoyaltyPassResponse) -> Unit {
    override fun invoke(response: LoyaltyPassResponse) {
        sideEffect.dispatch(CustInfoAction.LoyaltyPassLoaded(response))
    }
}
