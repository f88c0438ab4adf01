/*
 * Enumerates group kinds: RTC, CAMPAIGN, or NONE.
 */
package com.lorralin.feature.srp.entities.states

enum class Group {
    RTC,
    CAMPAIGN,
    NONE
}
