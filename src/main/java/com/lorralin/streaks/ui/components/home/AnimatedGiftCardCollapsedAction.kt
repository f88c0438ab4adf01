/*
 * Click handler that sends two actions through one callback: navigation to the how-it-works screen
 * first, then an analytics event for the click. Whether the collection is PRIMO sets both the
 * navigation flag and the analytics type.
 */
package com.lorralin.streaks.ui.components.home

import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.actions.StreaksNavigateAction
import com.lorralin.streaks.utils.Constants

private class AnimatedGiftCardCollapsedAction(
    private val collection: Constants.StreakOpIdCollection,
    private val onAction: Function1<Any, Unit>,
) : Function0<Unit> {
        override fun invoke() {
            val isPrimo = this@AnimatedGiftCardCollapsedAction.collection == Constants.StreakOpIdCollection.PRIMO
            // Every collection other than PRIMO is reported as BO.
            val type = if (isPrimo) {
                Constants.StreakGAType.PRIMO
            } else {
                Constants.StreakGAType.BO
            }
            this@AnimatedGiftCardCollapsedAction.onAction.invoke(
                StreaksNavigateAction.OpenHowItWorksAction(isPrimo)
            )
            this@AnimatedGiftCardCollapsedAction.onAction.invoke(
                StreaksAnalyticsAction.HowItWorksClicked(
                    null,
                    type
                )
            )
        }
}
