/*
 * Reacts to form actions on the refund-account state by building a new NEFT form list and
 * dispatching it back, so the store, not this class, holds the form. Each collected action arrives
 * paired with the state at that moment. Edits replace one field, and resets blank every value. A
 * save validates all fields and then either dispatches the flagged list or builds a request map
 * for the save API action. No branch mutates in place: each copies items and wraps the result in a
 * new ArrayList before dispatching.
 */
package com.lorralin.profile.bankNeft.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.dropdownv2.DropDownItem
import com.lorralin.core.entities.profile.SaveReqBody
import com.lorralin.core.network.profile.refundAccounts.RefundAccountsRepo
import com.lorralin.profile.bankNeft.entities.actions.RefundAccAPIActions
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIAction
import com.lorralin.profile.bankNeft.entities.actions.RefundAccUIDataAction
import com.lorralin.profile.bankNeft.entities.states.DropDownInfo
import com.lorralin.profile.bankNeft.entities.states.InputFields
import com.lorralin.profile.bankNeft.entities.states.NeftFormDetails
import com.lorralin.profile.bankNeft.entities.states.RefundAccountsState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class NeftFormUpdateSideEffect(
    private val repository: RefundAccountsRepo,
    stateReserve: StateReserve<RefundAccountsState>,
    dispatchers: DispatcherProvider
) : SideEffect<RefundAccountsState>(stateReserve, dispatchers){

    init {
        // UNDISPATCHED runs the coroutine in the constructor's thread until its first suspension,
        // so the collector subscribes during construction rather than after a dispatcher hop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                when (action) {
                    is RefundAccUIDataAction.UpdateFormInputValues -> {
                        // An index outside 0 until size matches no item, so the list is dispatched
                        // unchanged.
                        val index = action.index
                        val newValue = action.data
                        val currentList = state.neftForm
                        val type = action.type
                        val selectedItem = action.selectedItem

                        // Create a new list with the updated value at the specified index
                        val updatedList = currentList.mapIndexed { i, item ->
                            if (i == index) {
                                // Dropdown edits store the shown text, the chosen item and its
                                // itemId as idValue under the field's existing id; selectedItem
                                // must be non-null here or the !! throws inside the collector.
                                if (type.equals("dropdown")){
                                    item.copy(
                                        fieldValue = newValue,
                                        dropDownData = DropDownInfo(id = item.dropDownData.id, idValue = selectedItem!!.itemId),
                                        dropDownSelectedItem = selectedItem
                                    )
                                } else{
                                    item.copy(
                                        fieldValue = newValue
                                    )
                                }
                            } else {
                                item // Keep the other items unchanged
                            }
                        }
                        // Update the state with the new list
                        dispatch(RefundAccUIDataAction.UpdateFormData(ArrayList(updatedList)))
                    }
                    is RefundAccUIDataAction.SaveNeft -> {
                        // accountNumberVal is only filled as the loop passes ACCOUNT_NUMBER, so
                        // that field must come before CONFIRM_ACCOUNT_NUMBER in the list or the
                        // confirm value is compared against the initial value.
                        var accountNumberVal = ""
                        var isAnyError = false
                        val currentList = state.neftForm
                        // Flag empty or invalid fields and a confirm account number that does not match
                        val updatedList = currentList.mapIndexed { i, item ->
                            if (item.fieldName.equals("ACCOUNT_NUMBER")) {
                                accountNumberVal = item.fieldValue.fieldValue
                            }
                            // isAnyError only ever turns on; once set it stays set for the rest of
                            // the list.
                            if (!isAnyError && (item.fieldValue.isError || item.fieldValue.fieldValue.isEmpty()))
                                isAnyError = true

                            // The match check runs only while no earlier field failed, and the
                            // check above already counts an empty or flagged confirm field; e.g.
                            // account "12345" and confirm "12346" with all else filled sets
                            // isAnyError and marks only the confirm field.
                            if (item.fieldName.equals("CONFIRM_ACCOUNT_NUMBER") && !isAnyError) {
                                isAnyError = if (accountNumberVal != item.fieldValue.fieldValue)
                                    true else false
                                item.copy(
                                    fieldValue = item.fieldValue.copy(
                                        isError = isAnyError
                                    )
                                )
                            } else if (item.fieldValue.isError || item.fieldValue.fieldValue.isEmpty()) {
                                // Empty or already flagged fields are marked whatever isAnyError
                                // is, so every empty field is highlighted, not just the first.
                                item.copy(
                                    fieldValue = item.fieldValue.copy(
                                        isError = true
                                    )
                                )
                            } else
                                item
                        }
                        // On failure the button stops loading and the flagged list replaces the
                        // form, and no request is built.
                        if (isAnyError){
                            dispatch(RefundAccUIAction.UpdateBtnLoadingState(false))
                            dispatch(RefundAccUIDataAction.UpdateFormData(ArrayList(updatedList)))
                        }

                        if(!isAnyError){
                            val saveReqBody: MutableMap<String, String> = HashMap()
                            // Keys are field names, so a repeated name keeps the later value; with
                            // no error, validation changed no value in this list.
                            state.neftForm.forEachIndexed { index, item ->
                                if (item.fieldType.equals("dropdown")) {
                                    saveReqBody[item.fieldName] = item.fieldValue.fieldValue
                                    // A dropdown also sends its id key mapped to the selected
                                    // idValue, or an empty string when idValue is null.
                                    if (item.dropDownData.id != null) {
                                        saveReqBody[item.dropDownData.id] = item.dropDownData.idValue ?: ""
                                    }
                                }
                                // Text fields are sent except the confirmation, which serves only
                                // the match check; fields of any other type are left out.
                                if (item.fieldType.equals("text") && !item.fieldName.equals("CONFIRM_ACCOUNT_NUMBER")) {
                                    saveReqBody[item.fieldName] = item.fieldValue.fieldValue
                                }
                            }
                            dispatch(RefundAccAPIActions.SaveNEFTDetails(SaveReqBody(true, HashMap(saveReqBody))))
                        }else{
                            dispatch(RefundAccUIAction.UpdateBtnLoadingState(false))
                        }
                    }
                    is RefundAccUIDataAction.ResetFormData -> {
                        // Reset clears every value and error flag and sets a blank selected
                        // dropdown item, while dropDownData keeps its id and idValue.
                        val currentList = state.neftForm
                        val updatedList = currentList.mapIndexed { i, item ->
                            item.copy(
                                fieldValue = InputFields(
                                    fieldValue = "",
                                    isError = false
                                ),
                                dropDownSelectedItem = DropDownItem("","","","", true)
                            )
                        }
                        dispatch(RefundAccUIDataAction.UpdateFormData(ArrayList(updatedList)))
                    }
                }
            }
        }
    }
}
