/*
 * Gathers the profile bottom-sheet states into one value, with every sheet hidden by default.
 */
package com.lorralin.profile.myAccount.entities.states

data class ProfileBottomSheetState(
    val preferenceSheet: PreferenceSheetState = PreferenceSheetState(),
    val appRating: AppPreferenceSheetState = AppPreferenceSheetState(),
    val help: PreferenceSheetState = PreferenceSheetState(),
    val showMobileVerifySheet: Boolean = false,
    val showBookingProfileSheet: Boolean = false
)
