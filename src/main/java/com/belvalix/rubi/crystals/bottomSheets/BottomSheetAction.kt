package com.belvalix.rubi.crystals.bottomSheets

import com.belvalix.rubi.crystals.foundation.crystal.Action

/**
 * An action indicator for the BottomSheet. Every action that happens inside bottom sheet will be
 * returned as a BottomSheetAction.
 */
sealed class BottomSheetAction : Action {

    /**
     * Listens to and processes the events triggered by tapping the primary CTA button on the
     * modal.
     */
    class BottomSheetActionTap : BottomSheetAction()

    /**
     * Listens to and processes the events triggered by tapping the close button on the
     * modal.
     */
    class BottomSheetCloseTap : BottomSheetAction()

    /**
     * Listens to and processes a dismiss request on the
     * modal.
     */
    class BottomSheetDismissRequest : BottomSheetAction()

    /**
     * Listens to and processes the events triggered by tapping the leading icon on the
     * modal.
     */
    class BottomSheetLeadingIconTap : BottomSheetAction()

    /**
     * Listens to and processes the events triggered by tapping the Secondary CTA button on the
     * modal.
     */
    object BottomSheetSecondaryActionTab : BottomSheetAction()
}
