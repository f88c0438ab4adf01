/*
 * Declares the actions for proceeding to payment: the button click, a validate API success
 * carrying a nullable response list, and a passenger selection error.
 */
package com.lorralin.feature.custinfo.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.custinfo.ValidateApiResponse

sealed interface CustInfoProceedToPaymentScreenAction : Action {

    data class ProceedToPaymentValidateApiSuccessAction(
        val validateApiResponse: List<ValidateApiResponse>?
    ) :
        CustInfoProceedToPaymentScreenAction, CustInfoAction

    object OnProceedBtnClick : CustInfoProceedToPaymentScreenAction, CustInfoAction

    /**
     * Unlike its two siblings, this action is not also a CustInfoAction.
     */
    object ErrorInSelectionOfPassengersAction : CustInfoProceedToPaymentScreenAction

}
