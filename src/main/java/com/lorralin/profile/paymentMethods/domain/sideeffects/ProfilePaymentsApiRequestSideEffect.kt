/*
 * Listens to dispatched actions, runs the matching payment-instrument repository call in a
 * coroutine, and turns each NetworkResponse into screen actions for the reducer. Fetching saved
 * instruments stores the body on success and an Error state on server or internal failure. On a
 * network failure it sets only the offline error message. Deleting an instrument shows a success
 * snackbar chosen by instrument type and then dispatches a refresh. Any delete failure shows an
 * error snackbar instead. Collection starts in init, so the object listens as soon as it is built.
 */
package com.lorralin.profile.paymentMethods.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.core.network.profile.profilepaymentmethods.ProfilePaymentsRepository
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.profile.R
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsApiRequestActions
import com.lorralin.profile.paymentMethods.entities.actions.ProfilePaymentsScreenAction
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodScreenState
import com.lorralin.profile.paymentMethods.entities.states.PaymentMethodUiState
import com.lorralin.profile.paymentMethods.entities.states.SnackBarUiState

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ProfilePaymentsApiRequestSideEffect(val profilePaymentsRepository: ProfilePaymentsRepository,
                                                   stateReserve: StateReserve<PaymentMethodScreenState>,
                                                   dispatchers: DispatcherProvider) :
    SideEffect<PaymentMethodScreenState>(stateReserve,dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the current thread until its first suspension, so
        // collection of actionStates begins before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED ) {
            actionStates.collect { actionState ->
                handleActions(action = actionState.action)
            }
        }
    }

    /**
     * Actions other than the two request actions are ignored. Each request runs in its own
     * coroutine, so several fetches or deletes can be in flight at once.
     */
    private fun handleActions(action: Action) {
        when (action) {
            is ProfilePaymentsApiRequestActions.GetSavedCards -> {
                scope.launch {
                    processSavedCardResponse()
                }
            }

            is ProfilePaymentsApiRequestActions.DeleteSavedPaymentInstrument -> {
                // The null check runs before launching, so a missing instrument throws
                // IllegalStateException in the collecting coroutine rather than inside the request
                // coroutine.
                val deleteSavedPaymentInstrument = checkNotNull(action.deleteSavedPaymentInstrument)
                scope.launch {
                    processDeleteCardResponse(deleteSavedPaymentInstrument)
                }
            }
        }
    }

    private fun onSuccessfulDeletion(instrument: DeleteSavedPaymentInstrument?) {

        // Any value other than "card", including a null instrument or null type, selects the UPI
        // message.
        val stringId =  if (instrument?.instrumentPgType == "card") {
            R.string.card_removed_successfully_text
        } else {
            R.string.upi_removed_successfully_text
        }
        dispatch(ProfilePaymentsScreenAction.ShowSnackBar(SnackBarUiState( stringId , SnackBarType.SUCCESS)))
        // Dispatched after the snackbar, so the reducer sets the payment list to Loading once the
        // success message is in state.
        dispatch(ProfilePaymentsScreenAction.RefreshAction)
    }


    private suspend fun processDeleteCardResponse(instrument: DeleteSavedPaymentInstrument) {
        val networkAPIResponse =  profilePaymentsRepository.deletePaymentInstrument(instrument)
        when(networkAPIResponse){
            is NetworkResponse.Success -> {
                onSuccessfulDeletion(instrument)
            }
            is NetworkResponse.ServerError -> {
                // Server and internal errors share the generic failure text. No SnackBarType is
                // passed, unlike the success snackbar.
                dispatch(ProfilePaymentsScreenAction.ShowSnackBar(SnackBarUiState(R.string.api_fail_general_error_txt )))
            }
            is NetworkResponse.NetworkError -> {
                dispatch(ProfilePaymentsScreenAction.ShowSnackBar(SnackBarUiState(R.string.your_are_offline_check_your_internet_connection)))
            }
            is NetworkResponse.InternalError -> {
                dispatch(ProfilePaymentsScreenAction.ShowSnackBar(SnackBarUiState(R.string.api_fail_general_error_txt )))
            }
        }

    }

    private suspend fun processSavedCardResponse() {
        val networkAPIResponse =  profilePaymentsRepository.getSavedPaymentInstrumentResponse()

        when(networkAPIResponse){
            is NetworkResponse.Success -> {
                // The error is cleared before the body is stored, so an earlier offline message is
                // removed when the data arrives.
                dispatch(ProfilePaymentsScreenAction.AddErrorStateToUi(null))
                dispatch(ProfilePaymentsScreenAction.UpdateSavedCardResponseAtState(PaymentMethodUiState.PaymentUIState(GenericUIState.Success(networkAPIResponse.body))))
            }
            is NetworkResponse.ServerError -> {
                // Server and internal errors both become GenericUIState.Error with error = true
                // and carry no detail from the response.
                dispatch(ProfilePaymentsScreenAction.UpdateSavedCardResponseAtState(PaymentMethodUiState.PaymentUIState(GenericUIState.Error(error = true))))

            }
            is NetworkResponse.NetworkError -> {
                // Only errorState changes here, so paymentUIState keeps its previous value, for
                // example Loading after a refresh.
                dispatch(ProfilePaymentsScreenAction.AddErrorStateToUi(R.string.your_are_offline_check_your_internet_connection))
            }
            is NetworkResponse.InternalError -> {
                dispatch(ProfilePaymentsScreenAction.UpdateSavedCardResponseAtState(PaymentMethodUiState.PaymentUIState(GenericUIState.Error(error = true))))
            }
        }

    }



}
