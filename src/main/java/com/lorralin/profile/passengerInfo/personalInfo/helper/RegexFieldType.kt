/*
 * Labels a text field with a validation category; UiUtils passes one into each UITextInfo.
 */
package com.lorralin.profile.passengerInfo.personalInfo.helper

enum class RegexFieldType {
    NAME, MAIL, MOBILE, PASSPORT, MIDDLE_LAST, PLACE, VNM_NAME, PER_LAST_NAME, LATAM_NAME, MYS
}
