/*
 * Click events for an error bottom sheet's primary and secondary buttons.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

sealed class WftErrorBottomSheetActions {
    object OnPrimaryClick : WftErrorBottomSheetActions()
    object OnSecondaryClick : WftErrorBottomSheetActions()
}
