/*
 * Groups a passenger's passport fields; all default to null, so a partly filled passport can be
 * held.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PassportDetails(
    val passportNo: PaxInfoField? = null,
    val issueDate: PaxInfoField? = null,
    val expiryDate: PaxInfoField? = null,
    val nationality: String? = null,
    val placeOfIssue: PaxInfoField? = null,
)
