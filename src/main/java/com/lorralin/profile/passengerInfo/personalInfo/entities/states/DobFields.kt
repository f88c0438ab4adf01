/*
 * Names three date fields as constants, in order DOB, ISSUE_DATE, EXPIRY_DATE.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

enum class DobFields {
    DOB,
    ISSUE_DATE,
    EXPIRY_DATE
}
