/*
 * Handles the two API actions of the tax details screen: loading the stored tax entries and saving
 * the user's edited entries. On init it collects each action paired with a state snapshot. A load
 * turns every validation rule in the response into a TaxDetailsData row, fills it from the userGst
 * map, then dispatches the rows, a changes flag and a success UI state. A save first marks empty
 * rows as errors and dispatches them. Only when every row is filled and error-free does it send a
 * key-to-value map to the repository and turn the result into a snackbar.
 */
package com.lorralin.profile.taxDetails.domain.sideffects

import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.profile.TaxDetailsResp
import com.lorralin.core.network.profile.taxDetails.TaxDetailsRepoImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.profile.R
import com.lorralin.profile.gstDetails.entities.actions.GstDetailScreenActions
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsAction
import com.lorralin.profile.taxDetails.entities.actions.TaxDetailsApiAction
import com.lorralin.profile.taxDetails.entities.states.SnackBarUiState
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsData
import com.lorralin.profile.taxDetails.entities.states.TaxDetailsState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The repository is the only data source. The state reserve and dispatchers are handed to the
 * SideEffect base; scope, actionStates and dispatch used below are not declared here and come from
 * that base.
 */
class TaxDetailsApiRequestSideEffect(
    private val repository: TaxDetailsRepoImpl,
    stateReserve: StateReserve<TaxDetailsState>,
    dispatchers: DispatcherProviderImpl

) : SideEffect<TaxDetailsState>(
    stateReserve,
    dispatchers
) {
    init {
        // UNDISPATCHED runs the coroutine at once in the caller until its first suspension, so
        // collection has begun by the time init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission is destructured into the action and the state paired with it. Actions
            // other than the two API ones fall into the empty else branch.
            actionStates.collect { (action, state) ->
                when (action) {
                    is TaxDetailsApiAction.GetRuc -> scope.launch {
                        val response = repository.getRuc()
                        when (response) {

                            is NetworkResponse.Success<*> -> {
                                // Success carries an untyped body, so it is cast to TaxDetailsResp
                                // here.
                                val taxDetailsResp = response.body as TaxDetailsResp
                                val taxDetailsData: MutableList<TaxDetailsData> = mutableListOf()
                                // Starts false and latches true at the first rule whose id has no
                                // non-empty value in userGst; later rules do not reset it.
                                // Example: rules 1 and 2 with userGst {"1":"ABC"} give null for
                                // "2", so hasError becomes true.
                                var hasError = false
                                // A null validation list yields no rows, and the empty list is
                                // still dispatched below.
                                taxDetailsResp.validation?.forEach {
                                    if (!hasError) {
                                        val errorState =
                                            taxDetailsResp.userGst?.get(it.id.toString())
                                        if (errorState.isNullOrEmpty()) {
                                            hasError = true
                                        }
                                    }
                                    // The row key is the rule id as a string. The stored value
                                    // fills both the third and fifth arguments. isError starts
                                    // false, the input type is fixed to "EDITTEXT", and any null
                                    // label, rule, message, name or missing value becomes "".
                                    taxDetailsData.add(
                                        TaxDetailsData(
                                            it.id.toString(),
                                            it.idLabel ?: "",
                                            taxDetailsResp.userGst?.get(it.id.toString())
                                                ?: "",
                                            false,
                                            taxDetailsResp.userGst?.get(it.id.toString())
                                                ?: "",
                                            it.idfieldrule ?: "",
                                            "EDITTEXT",
                                            it.validationError ?: "",
                                            it.name ?: ""

                                        )
                                    )
                                }
                                // The rows are copied into a new ArrayList before dispatch.
                                dispatch(TaxDetailsAction.UpdateTaxData(ArrayList(taxDetailsData)))
                                // ChangesDetected receives the latched hasError flag, so one
                                // missing value is enough to make it true.
                                dispatch(TaxDetailsAction.ChangesDetected(hasError))
                                dispatch(TaxDetailsAction.UpdateUiState(GenericUIState.Success(true)))
                                // The save button is enabled only when the validation list is
                                // null, not when it is empty. A screen action from the GST details
                                // package is used for this.
                                if(taxDetailsResp.validation==null) dispatch(GstDetailScreenActions.EnableSaveButton(true))
                            }

                            is NetworkResponse.ServerError -> {
                                dispatch(TaxDetailsAction.UpdateUiState(GenericUIState.Error(true)))

                            }

                            is NetworkResponse.NetworkError -> {
                                // On a network error only the offline message is dispatched, and
                                // the UI state is left as it was.
                                dispatch(TaxDetailsAction.AddErrorStateToUi(R.string.your_are_offline_check_your_internet_connection))
                            }

                            is NetworkResponse.InternalError -> {
                                dispatch(TaxDetailsAction.UpdateUiState(GenericUIState.Error(true)))
                            }
                        }
                    }

                    is TaxDetailsApiAction.SaveRuc -> {
                       // When taxInfo is null the save does nothing, and no loading state is
                       // dispatched.
                       state.taxInfo?.let { taxInfo->
                           // proceed only when no field is currently flagged as an error
                           if(taxInfo.none { it.isError }){
                               val updatedtaxInfo : MutableList<TaxDetailsData> = mutableListOf()
                               // The guard above already ensures no row has isError set, so in
                               // practice only an empty fieldValue clears this flag.
                               var containsAllNonError = true

                               // Example: rows A="x" and B="" give B a copy with isError true,
                               // containsAllNonError false, and no request is sent.
                               taxInfo.forEach {taxData->
                                   if (taxData.isError == true || taxData.fieldValue.isEmpty()) containsAllNonError = false
                                   updatedtaxInfo.add(taxData.copy(isError = (taxData.fieldValue.isEmpty()) || taxData.isError == true))
                               }
                               // The re-flagged list is dispatched even when nothing changed, so
                               // empty fields show their error before any request is made.
                               dispatch(TaxDetailsAction.UpdateTaxDataValues(ArrayList(updatedtaxInfo)))

                               if(containsAllNonError) {
                                   // Each entry is keyed by the row key's string form. If two rows
                                   // share a key, the later row's value wins.
                                   val taxDetailsMap: HashMap<String, String> = hashMapOf()
                                   taxInfo.forEach {taxData->
                                       taxDetailsMap[taxData.key.toString()] = taxData.fieldValue

                                   }
                                   // Only userGst is filled in the request body.
                                   val taxDetailsResp=TaxDetailsResp(userGst = taxDetailsMap)
                                   scope.launch {
                                       val fetchResponse = repository.saveRuc(taxDetailsResp)
                                       // The button loading state is cleared once the response
                                       // arrives, before branching on its outcome, so every result
                                       // type resets it.
                                       dispatch(TaxDetailsAction.UpdateButtonLoadingState(false))
                                       when (fetchResponse) {

                                           is NetworkResponse.Success<*> -> {
                                               // A success shows a check icon, uses a 2000 duration
                                               // and sits 48dp from the bottom. The error snackbars
                                               // below use 92dp and leave the other fields at their
                                               // defaults.
                                               dispatch(
                                                   TaxDetailsAction.ShowSnackBar(
                                                       SnackBarUiState(
                                                           resourceId = R.string.changes_saved_text,
                                                           snackbarType = SnackBarType.SUCCESS,
                                                           leadingIcon = R.drawable.ic_check_circle,
                                                           bottomPadding = 48.dp,
                                                           duration = 2000,
                                                       )
                                                   )
                                               )
                                           }

                                           is NetworkResponse.ServerError -> {
                                               // Server and internal errors share the same general
                                               // failure message.
                                               dispatch(
                                                   TaxDetailsAction.ShowSnackBar(
                                                       SnackBarUiState(
                                                           resourceId = R.string.api_fail_general_error_txt,
                                                           bottomPadding = 92.dp
                                                       )
                                                   )
                                               )
                                           }

                                           is NetworkResponse.NetworkError -> {
                                               // A network error while saving shows the offline
                                               // message as a snackbar, whereas during loading it
                                               // goes through AddErrorStateToUi.
                                               dispatch(
                                                   TaxDetailsAction.ShowSnackBar(
                                                       SnackBarUiState(
                                                           resourceId = R.string.your_are_offline_check_your_internet_connection,
                                                           bottomPadding = 92.dp
                                                       )
                                                   )
                                               )
                                           }

                                           is NetworkResponse.InternalError -> {
                                               dispatch(
                                                   TaxDetailsAction.ShowSnackBar(
                                                       SnackBarUiState(
                                                           resourceId = R.string.api_fail_general_error_txt,
                                                           bottomPadding = 92.dp
                                                       )
                                                   )
                                               )
                                           }
                                       }
                                   }
                               }
                           }

                       }
                    }

                    else -> {}
                }
            }

        }
    }
}
