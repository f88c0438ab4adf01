/*
 * Stores the CTA feedback question response and its subtype in the screen state when that response
 * action arrives; every other action returns the state unchanged.
 */
package `in`.redbus.android.busBooking.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import `in`.redbus.android.base.oneway.Reducer
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

object VelreNiaQuesReducer : Reducer<VelreNiaScreenState> {

    override fun reduce(action: Action, currentState: VelreNiaScreenState): VelreNiaScreenState {
        when (action) {
            is VelreNiaAction.GetQuestionForCTAFeedBackAction.GetCTAFeedBackQuestionResponseAction -> {
                return currentState.copy(
                    questionForCTAFeedback = action.response,
                    questionForCTAFeedbackSubType = action.subType
                )
            }
        }
        // Reached for every action other than the response action, because the when statement has
        // no else branch.
        return currentState
    }
}
