/*
 * Pairs each constant with an Android string resource id and a fixed value string that does not
 * change with the resource text.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.lorralin.feature.profile.R

enum class GenderInfo(
    val resId: Int,
    val value: String,
) {
    MALE(R.string.male, "Male"),
    FEMALE(R.string.female, "Female")
}
