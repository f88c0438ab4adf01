/*
 * Folds addon-related actions into the screen state, returning a new copy each time and leaving
 * the state unchanged for any other action. The two loaded actions each replace one sub-state
 * (existing or post-funnel) inside addonState, creating an empty AddonState first when none
 * exists, so the other sub-state is kept. The error action keeps any existing addon data and only
 * sets its error field.
 */
package `in`.redbus.android.busBooking.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import `in`.redbus.android.base.oneway.Reducer
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

object VelreNiaAddonsReducer : Reducer<VelreNiaScreenState> {

    override fun reduce(action: Action, currentState: VelreNiaScreenState): VelreNiaScreenState {
        return when (action) {
            is VelreNiaAction.AddonAction.ExistingFunnelAddonsLoadedAction -> {
                currentState.copy(
                    addonState = (currentState.addonState ?: VelreNiaScreenState.AddonState()).copy(
                        existingAddonState = action.addonsState
                    )
                )
            }

            is VelreNiaAction.AddonAction.ErrorLoadingExistingFunnelAddonsAction -> {
                // Defaults are built at both levels so an error arriving before any load still
                // records the exception instead of being dropped.
                val addonState = currentState.addonState ?: VelreNiaScreenState.AddonState()
                val existingAddonState = addonState.existingAddonState
                    ?: VelreNiaScreenState.AddonState.ExistingAddonState()
                currentState.copy(
                    addonState = addonState.copy(
                        existingAddonState = existingAddonState.copy(
                            error = action.exception
                        )
                    )
                )
            }

            is VelreNiaAction.AddonAction.PostFunnelAddonsLoadedAction -> {
                currentState.copy(
                    addonState = (currentState.addonState ?: VelreNiaScreenState.AddonState()).copy(
                        postFunnelAddonState = action.addonsState
                    )
                )
            }

            is VelreNiaAction.AddonAction.UpdateAddonsStateAction -> {
                // Unlike the loaded actions, this replaces the whole addonState, discarding both
                // existing and post-funnel sub-states in favour of the action's value.
                currentState.copy(
                    addonState = action.addonsState
                )
            }

            else -> currentState
        }
    }
}
