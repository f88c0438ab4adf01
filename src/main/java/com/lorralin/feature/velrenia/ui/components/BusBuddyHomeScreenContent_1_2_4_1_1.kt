/*
 * Forwards a Boolean to onAction as a CrossSellBottomBannerShouldAnimateAction, for callers
 * expecting a (Boolean) -> Unit.
 */
package com.lorralin.feature.velrenia.ui.components

import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction

internal class BusBuddyHomeScreenContent_1_2_4_1_1(
    private val onAction: (VelreNiaAction) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        onAction.invoke(VelreNiaAction.CrossSellBottomBannerShouldAnimateAction(shouldAnimate = it))
    }
}
