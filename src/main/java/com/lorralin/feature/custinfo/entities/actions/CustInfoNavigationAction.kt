/*
 * Declares the navigation actions for the customer info flow. Each is both a NavigateAction and a
 * CustInfoAction, so handlers of either type can receive it.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.feature.custinfo.entities.general.ValidUserInputData
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants

sealed interface CustInfoNavigationAction: NavigateAction, CustInfoAction {
    /**
     * Only the validate API status is required; the input data defaults to null and the streak
     * flag to false.
     */
    data class ProceedToPaymentScreenClickedAction(
        val validateApiStatus: CustInfoV2Constants.VALIDATE_API_STATUS,
        val validateUserInputData: ValidUserInputData? = null,
        val isFromStreakAb: Boolean = false
    ) : CustInfoNavigationAction

    object OpenLoginScreenAction : CustInfoNavigationAction
    object OpenBusSearchScreen : CustInfoNavigationAction
    data class OpenWebViewAction(val title: String, val url: String) : CustInfoNavigationAction
    /**
     * forcedSeat may be null, and genderType is a raw Int.
     */
    data class ChangeSeatAfterGenderTentativeError(val forcedSeat:List<String>?, val genderType: Int) : CustInfoNavigationAction
}
