/*
 * Tracks a preference sheet's visibility and PreferenceType, hidden with COUNTRY by default.
 */
package com.lorralin.profile.myAccount.entities.states

import com.lorralin.profile.myAccount.helper.PreferenceType

data class PreferenceSheetState(
    val showSheet: Boolean = false,
    val sheetType: PreferenceType = PreferenceType.COUNTRY,
)
