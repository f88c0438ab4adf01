/*
 * Adapts an info bottom sheet action callback so that only a primary CTA click calls
 * onViewBusesClicked; every other action is ignored.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions

private class NoOffersViewBusesAction(
    private val onViewBusesClicked: () -> Unit,
) : Function1<InfoBottomSheetActions, Unit> {
  public override operator fun invoke(action: InfoBottomSheetActions) {
    when (action) {
        is InfoBottomSheetActions.PrimaryCTAClicked -> onViewBusesClicked();
        else -> Unit
    }
  }
}
