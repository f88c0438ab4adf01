/*
 * Lists the three sheet modes that MobileVerificationState tracks, with FETCH as its default.
 */
package com.lorralin.profile.mobileVerification.entities.states

enum class SheetType {
    FETCH, VERIFY, IDLE
}
