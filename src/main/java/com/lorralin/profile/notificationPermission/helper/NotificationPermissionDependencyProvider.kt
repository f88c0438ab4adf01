/*
 * Wires up the notification permission screen from a network-backed preference repository, a state
 * reserve seeded with an empty screen state, and the API, screen and analytics side effects, all
 * sharing that one reserve. Construction order matters: every side effect takes the reserve, and
 * the API side effect also takes the repository, so both must be built first. The returned view
 * model gets the same initial state object and the same reserve.
 */
package com.lorralin.profile.notificationPermission.helper

import android.content.Context
import com.alrovex.flywheel.InitialState
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.combineReducers
import com.alrovex.flywheel.utilities.getDefaultStateReserveConfig
import com.alrovex.flywheel.utilities.skipMiddleware
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.network.notificationPermission.NotificationPreferenceDataStore
import com.lorralin.core.network.notificationPermission.NotificationPreferenceRepositoryImpl
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.profile.notificationPermission.NotificationPermissionActivity
import com.lorralin.profile.notificationPermission.domain.reducers.notificationPermissionScreenReducer
import com.lorralin.profile.notificationPermission.domain.sideeffects.NotificationPermissionAnalyticsSideEffect
import com.lorralin.profile.notificationPermission.domain.sideeffects.NotificationPermissionApiRequestSideEffect
import com.lorralin.profile.notificationPermission.domain.sideeffects.NotificationPermissionScreenSideEffect
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState
import kotlinx.coroutines.Dispatchers

object NotificationPermissionDependencyProvider {

    fun getNotificationPermissionDependencyProvider(activity: NotificationPermissionActivity): BaseFlywheelViewModel<NotificationPermissionScreenState> {
        /*Initial State*/
        val initState = NotificationPermissionScreenState()

        /*Data Source*/
        val notificationPermissionDataSource = NotificationPreferenceRepositoryImpl(
            NotificationPreferenceDataStore(
                NetworkAssistant(BusinessUnit.BUS, activity.applicationContext)
            ),
            dispatcher = Dispatchers.IO
        )

        /*State Reserve*/
        val notificationPermissionStateReserve = StateReserve(
            initialState = InitialState.set(initState),
            config = getDefaultStateReserveConfig(),
            reducer = combineReducers(notificationPermissionScreenReducer),
            middlewares = listOf(skipMiddleware)
        )

        /*Side Effects*/
        val apiRequestSideEffect = NotificationPermissionApiRequestSideEffect(
                notificationPermissionDataSource,
                notificationPermissionStateReserve,
                DispatcherProviderImpl
        )
        // The screen side effect gets the application context, not the activity itself.
        val screenSideEffect = NotificationPermissionScreenSideEffect(
                activity.applicationContext,
                notificationPermissionStateReserve,
                DispatcherProviderImpl
        )
        val analyticsSideEffect = NotificationPermissionAnalyticsSideEffect(
                notificationPermissionStateReserve,
                DispatcherProviderImpl
        )
        // initState is the same instance passed to InitialState.set above, so the view model and
        // the reserve start from one object.
        return BaseFlywheelViewModel(
            initState,
            notificationPermissionStateReserve

        )
    }
}
