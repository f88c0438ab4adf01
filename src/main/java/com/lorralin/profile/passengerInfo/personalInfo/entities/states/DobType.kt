/*
 * Constant names are matched exactly by valueOf, so SPEACIAL_CATEGORY must keep this spelling.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

enum class DobType {
    NORMAL,
    SPEACIAL_CATEGORY,
}
