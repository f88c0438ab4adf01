/*
 * Suspends for two seconds, then dispatches SaveAnimateRedDealAction with animateRedDeal false;
 * cancelling the calling coroutine during the delay skips the dispatch.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import kotlinx.coroutines.delay

internal suspend fun SearchRoutesSideEffect.animateRedDealAfterDelay() {
    delay(2000)
    dispatch(
        SrpScreenAction
            .SaveAnimateRedDealAction(
                animateRedDeal = false,
            ),
    )
}
