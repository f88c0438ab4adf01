/*
 * Turns GST detail screen actions into follow-up actions. It listens to every dispatched action
 * together with the state at that moment, derives new field values, error lists and validation
 * rules, and dispatches state-update or API actions back into the same store. Editing a field
 * updates the new details and toggles saving. Validation flags empty fields and, only when none
 * are flagged, submits the details and marks the button as loading.
 */
package com.lorralin.profile.gstDetails.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.flywheel.AndroidResourceRepository
import com.lorralin.core.entities.profile.GstDetailRequestBody
import com.lorralin.core.entities.profile.UserGstDetail
import com.lorralin.core.entities.profile.ValidationRule
import com.lorralin.feature.profile.R
import com.lorralin.profile.gstDetails.entities.actions.GstDetailApiActions
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.gstDetails.entities.states.GstDetailFieldType
import com.lorralin.profile.gstDetails.entities.states.GstDetailState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class GstDetailScreenSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    stateReserve: StateReserve<GstDetailState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<GstDetailState>(stateReserve,dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so the
        // collector is subscribed while the constructor is still running rather than at some later
        // dispatch.
        scope.launch (start = CoroutineStart.UNDISPATCHED){
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    /**
     * Reads from the state paired with the action and responds only by dispatching new actions; it
     * never writes state directly.
     */
    private fun handleActions(action: Action, state: GstDetailState) {
        when (action) {
            is GstDetailScreenActions.ProcessApiResponse -> {
                val finalResponse = action.response
                // Copying into a fresh list leaves the response's own list untouched and turns a
                // missing list into an empty one.
                val validationRuleList: MutableList<ValidationRule> =
                    arrayListOf()
                finalResponse.validation?.let { validationRuleList.addAll(it) }
                // 4 is the id of the address validation rule
                val addressErrorState =
                    validationRuleList.find { it.id == 4 }
                // A rule with id 4 sent by the server is kept as it is; only when it is absent is
                // a local one with the resource message appended, so rules with ids 1 and 2 become
                // 1, 2, 4.
                if (null == addressErrorState) {
                    validationRuleList.add(
                        ValidationRule(
                            id = 4,
                            validationError = resourceRepository.getString(R.string.gst_address_error)
                        )
                    )
                }
                // Storing a copy keeps every other field as received and replaces only the
                // validation list.
                dispatch(
                    GstDetailScreenActions.UpdateApiResponseAtState(
                        finalResponse.copy(validation = validationRuleList)
                    )
                )
            }
            is GstDetailScreenActions.UpdateNewGstFieldValue -> {
                val updatedValue = action.value
                val fieldType = action.type
                val oldUserGstDetail = state.initialUserGstDetails
                // The base details come from state() rather than the action's snapshot, so the
                // edit lands on the latest stored details, while the initial details still come
                // from the snapshot.
                val updatedUserGstDetails = state().newUserGstDetails
                val updatedGstDetail = when (fieldType) {
                    GstDetailFieldType.GSTIN -> updatedUserGstDetails.copy(gstin = updatedValue)
                    GstDetailFieldType.NAME -> updatedUserGstDetails.copy(businessName = updatedValue)
                    GstDetailFieldType.EMAIL -> updatedUserGstDetails.copy(businessEmail = updatedValue)
                    GstDetailFieldType.ADDRESS -> updatedUserGstDetails.copy(businessAddress = updatedValue)
                }
                dispatch(GstDetailScreenActions.UpdateNewGstFieldsAtState(updatedGstDetail))
                // Saving is enabled only while the edited details differ from the initial ones, so
                // typing a field back to its original value disables it again.
                dispatch(GstDetailScreenActions.EnableSaveButton(updatedGstDetail!=oldUserGstDetail))
            }
            is GstDetailScreenActions.AddFieldToErrorState -> {
                val oldErrorState = state.errorFields
                val fieldToBeAdded = action.item
                // A field that is already listed is not added twice, and in that case nothing is
                // dispatched.
                if(fieldToBeAdded!in oldErrorState){
                    val updatedErrorFields = oldErrorState.toMutableList()
                    updatedErrorFields.add(fieldToBeAdded)
                    dispatch(GstDetailScreenActions.UpdateErrorFieldsAtState(updatedErrorFields))
                }
            }
            is GstDetailScreenActions.RemoveFieldFromErrorState -> {
                val oldErrorState = state.errorFields
                val fieldToBeRemoved = action.item
                val updatedErrorFields = oldErrorState.toMutableList()
                // remove drops only the first match and does nothing if the field is absent, yet
                // the list is dispatched either way.
                updatedErrorFields.remove(fieldToBeRemoved)
                dispatch(GstDetailScreenActions.UpdateErrorFieldsAtState(updatedErrorFields))
            }
            is GstDetailScreenActions.ValidateFields -> {
                val newUserGstDetail = state.newUserGstDetails
                val oldErrorState = state.errorFields
                // Starting from the current errors, each null or empty field is appended once, and
                // fields flagged earlier stay flagged even if now filled.
                val updatedErrorFields = oldErrorState.toMutableList()
                if(newUserGstDetail.gstin.isNullOrEmpty()){
                    if(GstDetailFieldType.GSTIN !in updatedErrorFields){
                        updatedErrorFields.add(GstDetailFieldType.GSTIN)
                    }
                }
                if(newUserGstDetail.businessName.isNullOrEmpty()){
                    if(GstDetailFieldType.NAME !in updatedErrorFields){
                        updatedErrorFields.add(GstDetailFieldType.NAME)
                    }
                }
                if(newUserGstDetail.businessEmail.isNullOrEmpty()){
                    if(GstDetailFieldType.EMAIL !in updatedErrorFields){
                        updatedErrorFields.add(GstDetailFieldType.EMAIL)
                    }
                }
                if(newUserGstDetail.businessAddress.isNullOrEmpty()){
                    if(GstDetailFieldType.ADDRESS !in updatedErrorFields){
                        updatedErrorFields.add(GstDetailFieldType.ADDRESS)
                    }

                }
                dispatch(GstDetailScreenActions.UpdateErrorFieldsAtState(updatedErrorFields))
                // Submission needs the list to stay empty and the details to differ from a default
                // UserGstDetail(), so with GSTIN empty the list gains GSTIN and nothing is sent.
                if (updatedErrorFields.isEmpty() && oldErrorState.isEmpty() && newUserGstDetail!= UserGstDetail()){
                    dispatch(GstDetailApiActions.SubmitBusinessGstDetails(request = GstDetailRequestBody(newUserGstDetail)))
                    dispatch(GstDetailScreenActions.UpdateButtonLoadingState(true))
                }
            }
            is GstDetailScreenActions.RefreshAction ->{
                dispatch(GstDetailApiActions.GetBusinessGstDetails)
            }
            else -> {}
        }
    }
}
