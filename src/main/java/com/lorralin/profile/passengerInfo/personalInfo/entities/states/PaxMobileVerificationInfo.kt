/*
 * Holds mobile OTP verification as three independent booleans, all false by default, and
 * implements State.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.State

@StabilityInferred(parameters = 0)
data class PaxMobileVerificationInfo(
    val verificationSuccess: Boolean = false,
    val isOtpInvalid: Boolean = false,
    val isVerificationInProgress: Boolean = false
) : State
