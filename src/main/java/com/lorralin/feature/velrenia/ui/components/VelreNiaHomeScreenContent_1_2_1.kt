/*
 * Suspending block that, when run, reports through onAction a VelreNiaAwarenessBannerDisplayed
 * analytics action carrying the banner's lob, locationIdentifier and city. Its onAction takes the
 * general Action type rather than VelreNiaAction, and the coroutineScope argument is not used.
 */
package com.lorralin.feature.velrenia.ui.components

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import kotlinx.coroutines.CoroutineScope

internal class VelreNiaHomeScreenContent_1_2_1(
    private val onAction: (com.alrovex.flywheel.Action) -> Unit,
    private val banner: VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        onAction.invoke(
            VelreNiaAnalyticsActions.VelreNiaAwarenessBannerDisplayed(
                lob = banner.lob,
                locationIdentifier = banner.locationIdentifier,
                city = banner.city
            )
        )
    }
}
