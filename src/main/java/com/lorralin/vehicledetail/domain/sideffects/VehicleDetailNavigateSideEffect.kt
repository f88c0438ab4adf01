/*
 * Turns navigation actions from the action stream into Android screen changes: closing the screen,
 * or opening the login screen and waiting for its result. The class is also a lifecycle observer,
 * and its onCreate registers the result launcher that the login branch needs. When login returns
 * RESULT_OK, it can request the offer, depending on state, and it always dispatches a
 * login-success event. The activity is held weakly, so actions that arrive after the activity is
 * gone are dropped.
 */
package com.lorralin.vehicledetail.domain.sideffects

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.data.MemCache
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction.NavigateToLoginAction
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction.RequestTryAndApplyOfferAction
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction.SendNitroEventsAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.common.CloseScreenAction
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VehicleDetailNavigateSideEffect(
    private val activityRef: WeakReference<ComponentActivity>,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers), DefaultLifecycleObserver {

    private val logTag = "VD_SE_NAV"

    init {
        // UNDISPATCHED runs the coroutine on the current thread until its first suspension, so the
        // collector subscribes to actions before the constructor returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actions.filterIsInstance<NavigateAction>().collect {
                // If the activity has been collected, the action is ignored with no error.
                val activity = activityRef.get() ?: return@collect
                // Back presses and activity launches are done on the main dispatcher.
                withContext(dispatchers.main) {
                    when (it) {
                        is CloseScreenAction -> {
                            activity.onBackPressed()
                        }

                        is NavigateToLoginAction -> {
                            // The featureId extra is added only when the login bottom sheet flag
                            // in the feature config is on.
                            val intent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(activity).also { intent ->
                                if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled) {
                                    intent.putExtra("featureId", 14)
                                }
                            }
                            // The launcher stays null until onCreate registers it. While it is
                            // null, no screen opens, but the tap event on the next line is still
                            // dispatched.
                            activityLauncher?.launch(intent)
                            dispatch(SendNitroEventsAction("SL offer login tapped", "NA"))
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The result is registered against the lifecycle owner under the key "vd". If the activity
        // is already gone here, the launcher stays null.
        activityLauncher =
            activityRef.get()?.activityResultRegistry?.register("vd", owner, ActivityResultContracts.StartActivityForResult()) { activityResult ->
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    scope.launch { // to make sure reserve has state when login succeeded, updated and we access the state
                        val state = awaitState()
                        // The == true check treats a null input, a null vehicle or a false flag
                        // all as not nitro.
                        if (state.vehicleDetailInput?.vehicle?.isNitroFlow == true) {
                            dispatch(RequestTryAndApplyOfferAction)
                        }
                        dispatch(SendNitroEventsAction("SL offer login success", "NA"))
                    }
                }
            }
    }
}
