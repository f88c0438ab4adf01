package `in`.redbus.android.vehicletracking.ui.tracking

import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.common.CloseScreenAction

/**
 * Routes the vehicle tracking screens' NavigateActions. An action type not listed here does nothing.
 */
object VehicleTrackingCoordinator {

    fun processNavigateAction(action: NavigateAction, activity: AppCompatActivity, dispatchAction: (Action) -> Unit) {
        when (action) {
            is CloseScreenAction -> activity.finish()
        }
    }
}
