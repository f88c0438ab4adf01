/*
 * Enumerates which booking profile is selected, with NONE meaning no selection.
 */
package com.lorralin.profile.myAccount.entities.states

enum class BookingProfileSelectedItem {
    WOMEN_SELECTED, GENERAL_SELECTED, NONE
}
