/*
 * Builds a click callback that sends a How it works navigation action and an analytics event
 * through one handler.
 */
package com.lorralin.streaks.ui.components.home

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.utils.Constants

internal fun onHowItWorksClick(
    collection: Constants.StreakOpIdCollection,
    onClick: (Any) -> Unit
): () -> Unit {
    // isPrimo and the analytics type are computed once, when the callback is built, not on each
    // click.
    val isPrimo = collection == Constants.StreakOpIdCollection.PRIMO
    val collectionSubHead =
        if (isPrimo) Constants.StreakGAType.PRIMO else Constants.StreakGAType.BO
    return {
        // Navigation is sent before analytics, and both go to the same onClick.
        onClick
            .invoke(StreaksNavigateAction.OpenHowItWorksAction(isPrimo))
        onClick
            .invoke(StreaksAnalyticsAction.HowItWorksClicked(null, collectionSubHead))
    }
}
