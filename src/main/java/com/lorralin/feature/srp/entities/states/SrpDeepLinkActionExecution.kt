package com.lorralin.feature.srp.entities.states

/**
 * Data class to track the execution state of various SRP deep link actions.
 *
 * @property isRTCDeepLinkHandled Flag indicating if RTC deep link action has been handled
 * @property isDeepLinkHandled Flag indicating if general deep link action has been handled
 */
data class SrpDeepLinkActionExecution(
    val isRTCDeepLinkHandled: Boolean = false,
    val isDeepLinkHandled: Boolean = false
)
