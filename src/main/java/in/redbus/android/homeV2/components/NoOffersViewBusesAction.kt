/*
 * Adapts the no-offers info sheet's action callback so that only a primary button click runs the
 * view-buses handler.
 */
package `in`.redbus.android.homeV2.components

import com.belvalix.rubi.common.gems.bottomsheet.infocontainer.InfoBottomSheetActions

private class NoOffersViewBusesAction(
    private val onViewBusesClicked: () -> Unit
) : (InfoBottomSheetActions) -> Unit {
    override fun invoke(action: InfoBottomSheetActions) {
        // Every other action type is ignored.
        if (action is InfoBottomSheetActions.PrimaryCTAClicked) {
            onViewBusesClicked()
        }
    }
}
