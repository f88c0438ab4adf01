/*
 * Asks the repository to delete the co-passengers in the given integer list. All four response
 * callbacks are empty, so nothing is dispatched here.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.feature.custinfo.helper.handleApiResponse

internal suspend fun deleteCoPassengerRequest(
    effect: GetCustInfoCoPassengerDetailsSideEffect,
    passengerList: List<Int>,
) {
    val response = effect.repository.deleteCoPassengerDetails(passengerList)
    handleApiResponse(response, {}, {}, {}, { _ -> })
}
