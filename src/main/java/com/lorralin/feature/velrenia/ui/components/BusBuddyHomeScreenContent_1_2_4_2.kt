/*
 * Click handler for the cross-sell bottom banner: when invoked it sends onAction a
 * DeeplinkRedirection built from the banner's deepLink, lob, locationIdentifier and city, without
 * asking for a result.
 */
package com.lorralin.feature.velrenia.ui.components

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState

internal class BusBuddyHomeScreenContent_1_2_4_2(
    private val onAction: (VelreNiaAction) -> Unit,
    private val banner: VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner,
) : Function0<Unit> {
    override fun invoke() {
        // feature is the lob followed by a fixed suffix, e.g. lob "bus" gives "bus awareness
        // banner".
        onAction.invoke(
            VelreNiaAction.DeeplinkRedirection(
                deepLink = banner.deepLink,
                feature = banner.lob + " awareness banner",
                shouldStartForResult = false,
                lob = banner.lob,
                locationIdentifier = banner.locationIdentifier,
                city = banner.city
            )
        )
    }
}
