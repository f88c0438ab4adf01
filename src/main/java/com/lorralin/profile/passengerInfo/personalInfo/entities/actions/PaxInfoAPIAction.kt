/*
 * Declares API actions: verifying a passenger mobile with phone code, number and OTP, and
 * requesting rail preferences.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.actions

import com.alrovex.flywheel.Action

interface PaxInfoAPIAction : Action {
    data class PaxMobileVerification(val phoneCode : String, val mobileNo : String, val otp : String) : PaxInfoAPIAction
    object GetRailsPref : PaxInfoAPIAction
}
