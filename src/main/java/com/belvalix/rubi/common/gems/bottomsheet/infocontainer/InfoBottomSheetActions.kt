/*
 * Two click events the info bottom sheet can report, one per button.
 */
package com.belvalix.rubi.common.gems.bottomsheet.infocontainer

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class InfoBottomSheetActions : Action {
    object PrimaryCTAClicked: InfoBottomSheetActions()
    object SecondaryCTAClicked: InfoBottomSheetActions()
}
