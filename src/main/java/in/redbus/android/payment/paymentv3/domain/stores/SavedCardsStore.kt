/*
 * Reduces saved-card actions into a new SavedCardsScreenState, on the thread executor handed to
 * the Store base. Load actions set the loading flag, install the card map and record or clear the
 * error. Delete and Visa no-OTP actions change a single card's flag as soon as the request action
 * arrives, and the matching error actions set it back. Every card map placed in the state is
 * wrapped as unmodifiable, so the map cannot be changed through the state.
 */
package `in`.redbus.android.payment.paymentv3.domain.stores

import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.StoreThreadService
import com.lorralin.core.utils.flywheelUtils.ThreadExecutor
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import java.util.Collections

class SavedCardsStore(
    initialState: SavedCardsScreenState = SavedCardsScreenState(),
    storeThread: ThreadExecutor? = StoreThreadService(),
) : Store<SavedCardsScreenState>(initialState = initialState, storeThread = storeThread) {

    override fun reduce(action: Action, currentState: SavedCardsScreenState): SavedCardsScreenState {
        // Unhandled actions leave the state unchanged
        var newState: SavedCardsScreenState = currentState

        // The when is a statement, not an expression, so actions not listed here compile and
        // simply return the unchanged state.
        when (action) {
            is SavedCardAction.GetSavedCardsAction -> newState = currentState.copy(loading = true)

            is SavedCardAction.SavedCardsItemStatesLoadedAction -> {
                // A successful load ends loading and clears any earlier error, so the screen does
                // not keep showing a stale failure.
                newState = currentState.copy(
                    loading = false,
                    savedCardItemStates = Collections.unmodifiableMap(action.savedCardItemStates),
                    error = null
                )
            }

            is SavedCardAction.UpdateSavedCardsItemStatesAction -> {
                // Replaces the card map but leaves loading and error untouched.
                newState = currentState.copy(
                    savedCardItemStates = Collections.unmodifiableMap(action.savedCardItemStates)
                )
            }

            is SavedCardAction.ErrorLoadingSavedCardsItemStatesAction -> {
                // The earlier card map is kept, so cards already shown survive a failed reload.
                newState = currentState.copy(
                    loading = false,
                    error = action.exception
                )
            }

            is SavedCardAction.DeleteSavedCardAction -> {
                // The card map must be non-null and must contain the token, or the !! operators
                // throw. The map is copied and only that entry is replaced. For example, with
                // cards A and B visible, deleting A gives A hidden and B still visible.
                newState = currentState.copy(savedCardItemStates = Collections.unmodifiableMap(
                    currentState.savedCardItemStates!!.toMutableMap().also { map ->
                        map[action.cardToken] = map[action.cardToken]!!.copy(
                            isVisible = false
                        )
                    }
                ))
            }

            is SavedCardAction.ErrorDeletingSavedCardAction -> {
                // Undoes the hide done by DeleteSavedCardAction, so a failed delete shows the card
                // again.
                newState = currentState.copy(savedCardItemStates = Collections.unmodifiableMap(
                    currentState.savedCardItemStates!!.toMutableMap().also { map ->
                        map[action.cardToken] = map[action.cardToken]!!.copy(
                            isVisible = true
                        )
                    }
                ))
            }

            is SavedCardAction.GetVisaNoOtpDisEnrollTokenAction -> {
                // Clears the card's enrolment flag while the dis-enrol token is being fetched.
                newState = currentState.copy(savedCardItemStates = Collections.unmodifiableMap(
                    currentState.savedCardItemStates!!.toMutableMap().also { map ->
                        map[action.cardToken] = map[action.cardToken]!!.copy(
                            isEnrolledForVisaNoOtp = false
                        )
                    }
                ))
            }

            is SavedCardAction.VisaNoOtpDisEnrollTokenLoadedAction -> {
                // Only stores the session token. Card flags stay as DeleteSavedCardAction or the
                // token request left them.
                newState = currentState.copy(disEnrollToken = action.sessionToken)
            }

            is SavedCardAction.ErrorGettingVisaNoOtpDisEnrollmentTokenAction -> {
                // Restores the enrolment flag cleared when the token request started.
                newState = currentState.copy(savedCardItemStates = Collections.unmodifiableMap(
                    currentState.savedCardItemStates!!.toMutableMap().also { map ->
                        map[action.cardToken] = map[action.cardToken]!!.copy(
                            isEnrolledForVisaNoOtp = true
                        )
                    }
                ))
            }

            is SavedCardAction.ErrorDisEnrollingVisaNoOtpAction -> {
                // A failed dis-enrolment also leaves the card marked as enrolled.
                newState = currentState.copy(savedCardItemStates = Collections.unmodifiableMap(
                    currentState.savedCardItemStates!!.toMutableMap().also { map ->
                        map[action.cardToken] = map[action.cardToken]!!.copy(
                            isEnrolledForVisaNoOtp = true
                        )
                    }
                ))
            }
        }
        return newState
    }
}
