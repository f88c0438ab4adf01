/*
 * Calls the validate API and hides the proceed loader on any of the three failure paths. On
 * success it parses the response's toString() output into ValidateApiResponse items, copies
 * passenger names onto them by card number, then dispatches the UI update and the
 * proceed-to-payment success action.
 */
package com.lorralin.feature.custinfo.domain.sideeffects

import com.lorralin.core.entities.custinfo.ValidateApiRequest
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoProceedToPaymentScreenAction
import com.lorralin.feature.custinfo.helper.handleApiResponse

suspend fun CustInfoMpaxDetailsSideEffect.getValidateAPIStatus(validateApiRequest: ValidateApiRequest) {

    val response = repository.getValidateApiStatus(validateApiRequest)
    handleApiResponse(
        response,
        {
            dispatch(CustInfoMpaxAttributesAction.ShowProceedLoader(false))
        },
        {
            dispatch(CustInfoMpaxAttributesAction.ShowProceedLoader(false))
        },{
            dispatch(CustInfoMpaxAttributesAction.ShowProceedLoader(false))
        },
        {
            val validateApiResponse = jsonToList(it.toString())
            // Add name which will be retrieved from paxInfoRequestState
            for (paxInfoRequestState in validateApiRequest.paxInfo) {
                // Every passenger is compared with every item, so 2 passengers and 3 items make 6
                // comparisons. If passengers share a card number, the last one's name remains.
                validateApiResponse?.listIterator()?.forEach { validateApiRO ->
                    if (validateApiRO.cardNumber == paxInfoRequestState.cardNumber) {
                        validateApiRO.name = paxInfoRequestState.name
                    }
                }
            }
            // The UI update is skipped when parsing produced null.
            validateApiResponse?.let { CustInfoMpaxAttributesAction.UpdateValidateStatusApiUiAction(it) }?.let { dispatch(it) }
            // Always dispatched, even with a null list.
            dispatch(CustInfoProceedToPaymentScreenAction.ProceedToPaymentValidateApiSuccessAction(validateApiResponse))
        }
    )
}
