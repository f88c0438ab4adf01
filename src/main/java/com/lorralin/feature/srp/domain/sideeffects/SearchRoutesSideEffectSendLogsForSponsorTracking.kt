/*
 * Passes the logs string to srpRepository.sendLogsToSponsorTracking as its url.
 */
package com.lorralin.feature.srp.domain.sideeffects

internal suspend fun SearchRoutesSideEffect.sendLogsForSponsorTracking(logs: String) {
    srpRepository.sendLogsToSponsorTracking(url = logs)
}
