/*
 * Enumerates nineteen field identifiers; DOB, ISSUE_DATE and EXPIRY_DATE share names with
 * DobFields constants, but the two enums are distinct types.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

enum class PassengerInfoFields {
    NAME,
    DOB,
    FIRST_NAME,
    LAST_NAME,
    MIDDLE_LAST_NAME,
    COUNTRY_CODE,
    GENDER,
    EMAIL,
    MOBILE,
    BERTH,
    SEAT,
    MEAL,
    STATE,
    PASSPORT,
    ISSUE_DATE,
    EXPIRY_DATE,
    SPECIAL_CATEGORY,
    ID,
    PLACE_OF_ISSUE,
}
