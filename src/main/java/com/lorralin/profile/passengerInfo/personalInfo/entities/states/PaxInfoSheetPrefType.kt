/*
 * Enumerates the sheet kinds this feature distinguishes, covering pickers, preferences, contacts
 * permission and ID details.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

enum class PaxInfoSheetPrefType{
    STATE_SELECTION,
    COUNTRY_CODE_SELECTION,
    BERTH_PREF,
    SEAT_PREF,
    FOOD_PREF,
    KHM_COUNTRY,
    CONTACTS_PERMISSION,
    ID_DETAILS,
    COUNTRY_SELECTION,
}
