/*
 * Fetches the NEFT refund form from the repository whenever a GetNEFTForm action passes through
 * the store. The result is turned into actions that the refund-account reducers apply to
 * RefundAccountsState. On success, saved accounts and form fields are mapped into state models
 * before the UI is marked successful. Server and internal errors mark the UI as failed, and a
 * network error only sets an offline message.
 */
package com.lorralin.profile.bankNeft.domain.sideeffects

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.lorralin.core.entities.profile.ShowNeftFormResponse
import com.lorralin.core.network.profile.refundAccounts.RefundAccountsRepo
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.profile.R
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.AccountDetails
import com.lorralin.profile.bankNeft.entities.states.DropDownInfo
import com.lorralin.profile.bankNeft.entities.states.NeftFormDetails
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class GetNEFTAPISideEffect constructor(
    private val repository: RefundAccountsRepo,
    stateReserve: StateReserve<RefundAccountsState>,
    dispatchers: DispatcherProviderImpl
):
    SideEffect<RefundAccountsState>(
        stateReserve, dispatchers
    ){

    init {
        // UNDISPATCHED runs the coroutine in the calling thread up to its first suspension, so
        // collection of actionStates begins during construction rather than on a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                if (actionState.action is RefundAccAPIActions.GetNEFTForm) {
                    // The fetch runs inside the collector, so the next emitted action is not
                    // handled until this fetch returns.
                    fetchNeftForm()
                }
            }
        }
    }

    private suspend fun fetchNeftForm() {
        val response = repository.getNeftForm()
        when (response) {
            is NetworkResponse.InternalError -> {
                dispatch(RefundAccUIAction.UpdateUIState(GenericUIState.Error(error = true)))
            }

            is NetworkResponse.NetworkError -> {
                // A network error leaves uiState as it is and only sets errorUiState with the
                // offline message through the UI reducer.
                dispatch(
                    RefundAccUIAction.AddErrorStateToUi(
                    R.string.your_are_offline_check_your_internet_connection
                ))
            }

            is NetworkResponse.ServerError -> {
                dispatch(RefundAccUIAction.UpdateUIState(GenericUIState.Error(error = true)))
            }

            is NetworkResponse.Success -> {
                handleFormResponse(response.body)
            }
        }
    }

    private fun handleFormResponse(response: ShowNeftFormResponse) {
        val detailsMap = arrayListOf<AccountDetails>()
        // If accountDetails or accountList is null, the list stays empty but is still dispatched,
        // which replaces any saved details with an empty list. A missing logo becomes an empty
        // string.
        response.accountDetails?.accountList?.forEach {
            detailsMap.add(
                AccountDetails(
                    accountHolderName = it.accHolderName,
                    accountNumber = it.accNo,
                    bankName = it.bankName,
                    type = it.type,
                    logo = it.logo ?: "",
                    bankCode =  it.bankCode
                )
            )
        }
        // Saved details and form data are dispatched before the Success state, and they are
        // dispatched in that order.
        dispatch(RefundAccUIDataAction.UpdateSavedBankDetails(detailsMap))

        dispatch(RefundAccUIDataAction.UpdateFormData(response.getFormData()))

        dispatch(RefundAccUIAction.UpdateUIState(GenericUIState.Success(successData = true)))
    }

    private fun ShowNeftFormResponse.getFormData(): ArrayList<NeftFormDetails>{
        val details =  arrayListOf<NeftFormDetails>()

        // Produces one NeftFormDetails per field, in the order the response lists them.
        this.formDetails.fieldDetails.forEach {
            val placeholder = it.displayName ?: ""
            val errorText = it.errormsg
            val inputType = it.fieldType
            val keyType = it.fieldName
            val regex = it.regex
            val options = it.options
            val dropdownList = arrayListOf<DropDownItem>()

            // Options become dropdown items only when fieldType is exactly "dropdown". A field of
            // any other type, such as "text", gets an empty list even if it has options.
            if(inputType == "dropdown" && options != null){
                options.forEach { data ->
                    dropdownList.add(
                        DropDownItem(
                            itemId = data.id,
                            title = data.displayName,
                            isEnabled = true
                        )
                    )
                }
            }

            // dropDownData takes its key from the idKey of the last option. It falls back to an
            // empty string when options is null or empty, and it is set for every field type.
            details.add(
                NeftFormDetails(
                    fieldName = keyType,
                    displayName = placeholder,
                    errMsg = errorText,
                    fieldType = inputType,
                    options = dropdownList,
                    dropDownData = DropDownInfo(options?.lastOrNull()?.idKey ?: "", null),
                    regex = regex
                )
            )
        }

        return details
    }
}
