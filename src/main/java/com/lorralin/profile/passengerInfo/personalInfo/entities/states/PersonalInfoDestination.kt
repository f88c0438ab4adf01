/*
 * Lists the three targets the personal-info flow can be sent to: the main screen, a bottom sheet
 * and mobile verification.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

enum class PersonalInfoDestination {
    PAX_MAIN_SCREEN,
    PAX_BOTTOM_SHEET,
    PAX_MOBILE_VERIFICATION
}
