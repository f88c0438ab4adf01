/*
 * Pairs a phone number with whether the wake-up call is enabled.
 */
package com.lorralin.feature.velrenia.entities.states

data class WakeUpItemData(
    val phoneNumber: String,
    val isWakeUpCallEnabled: Boolean
)
