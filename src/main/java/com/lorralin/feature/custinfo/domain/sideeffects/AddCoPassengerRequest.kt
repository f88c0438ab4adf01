/*
 * Sends a list of co-passenger bodies to the repository, then passes the response to
 * handleApiResponse with four callbacks. Each callback reports back through
 * handleAddOrEditPassenger with true or false as its last argument.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.entities.custinfo.CoPassengerRequestBody
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.handleApiResponse

internal suspend fun addCoPassengerRequest(
    effect: GetCustInfoCoPassengerDetailsSideEffect,
    passengerList: List<CoPassengerRequestBody>,
    isProceed: Boolean,
    shouldOpenBottomSheet: Boolean,
    passengerItemState: PassengerItemState?,
    isEdit: Boolean,
    listType: CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE?,
) {
    val response = effect.repository.addCoPassengerDetails(passengerList, isProceed)
    // Only the first and fourth callbacks can pass true, and only when shouldOpenBottomSheet is
    // false; the first also needs a null error. The second and third always pass false. With a
    // null passengerItemState, no callback calls anything.
    handleApiResponse(response, { error ->
        if (error == null && !shouldOpenBottomSheet) {
            passengerItemState?.apply {
                effect.handleAddOrEditPassenger(this, isEdit, listType, true)
            }
        }
    }, {
        passengerItemState?.apply {
            effect.handleAddOrEditPassenger(this, isEdit, listType, false)
        }
    }, {
        passengerItemState?.apply {
            effect.handleAddOrEditPassenger(this, isEdit, listType, false)
        }
    }, {
        if (!shouldOpenBottomSheet) {
            passengerItemState?.apply {
                effect.handleAddOrEditPassenger(this, isEdit, listType, true)
            }
        }
    })
}
