/*
 * Describes a bottom sheet: its title, optional primary and secondary action labels, whether it
 * shows, and its type.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

/**
 * By default the sheet is hidden, has an empty title and no actions, and uses STATE_SELECTION.
 */
data class PreferenceSheetState(
    val bottomSheetTitle: String = "",
    val bottomSheetPrimaryAction: String? = null,
    val bottomSheetSecondaryAction: String? = null,
    val showSheet: Boolean = false,
    val sheetType : PaxInfoSheetPrefType =  PaxInfoSheetPrefType.STATE_SELECTION
)
