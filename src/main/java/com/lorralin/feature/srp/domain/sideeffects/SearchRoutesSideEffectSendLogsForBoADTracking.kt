/*
 * Passes the logs string to srpRepository.sendLogsForBoTracking as its url.
 */
package com.lorralin.feature.srp.domain.sideeffects

internal suspend fun SearchRoutesSideEffect.sendLogsForBoADTracking(logs: String) {
    srpRepository.sendLogsForBoTracking(url = logs)
}
