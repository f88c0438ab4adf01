/*
 * Tracks an app-preference sheet's visibility and ProfilePref kind, hidden with APP_RATING by
 * default.
 */
package com.lorralin.profile.myAccount.entities.states

import com.lorralin.profile.myAccount.helper.ProfilePref

data class AppPreferenceSheetState(
    val showSheet: Boolean = false,
    val sheetType: ProfilePref = ProfilePref.APP_RATING,
)
