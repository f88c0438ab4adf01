/*
 * Follows the app's activity lifecycle to keep streak state in step with the screen in front. The
 * simple class names of created activities are kept in a set and removed when those activities are
 * destroyed. On each resume, the resumed name is dispatched with an analytics event, and then the
 * selected operator or insurance ids are cleared, depending on which screen came forward. None of
 * this runs unless the object is registered as the application's lifecycle callbacks.
 */
package com.lorralin.streaks.domain.sideeffects

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreaksState

class StreaksActivityLifecycleCallbacksSideEffect(
    stateReserve: StateReserve<StreaksState>,
    dispatchers: DispatcherProvider
) : SideEffect<StreaksState>(stateReserve, dispatchers), Application.ActivityLifecycleCallbacks {
    init { collectsNoActions() }

    /**
     * These values are compared with Activity.javaClass.simpleName, so they must match class names
     * exactly.
     */
    companion object {
        const val ACTIVITY_HOME = "HomeV2Activity"
        const val ACTIVITY_SRP = "SrpActivity"
        const val ACTIVITY_PAY = "RPaymentV3Activity"
        const val ACTIVITY_DC = "DateChangeActivity"
        const val ACTIVITY_CI = "CustInfoActivity"
        const val ACTIVITY_LOCATION = "LocationPickerActivity"
        const val ACTIVITY_SEAT = "SeatLayoutActivity"
        const val ACTIVITY_BB = "VelreNiaActivity"
        const val ACTIVITY_TR = "ViewAllStreaksActivity"
    }


    /**
     * The set holds one entry per class name, so two live instances of the same activity share a
     * single entry.
     */
    private val activityNames = mutableSetOf<String>()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityNames.add(activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // These two dispatches happen on every resume, before the screen-specific clearing below.
        dispatch(StreaksAction.UpdateCurrentActivityClassNameAction(activity.javaClass.simpleName))
        dispatch(
            StreaksAnalyticsAction.SrpOfferEvent(
                "Offer_screenname",
                null,
                true,
                null
            )
        )

        // Screens not named here get only the two dispatches above.
        when (activity.javaClass.simpleName) {
            // Returning to home resets both the operator and the insurance selections.
            ACTIVITY_HOME -> {
                // Clear all the selected values
                dispatch(StreaksAction.ClearSelectedOperatorIdAction)
                dispatch(StreaksAction.ClearRapInsuranceSelectedIdAction)
            }
            ACTIVITY_SRP -> {
                // The literal equals ACTIVITY_DC. An SRP resumed while a date change screen is
                // still alive keeps the chosen operator; otherwise the operator is cleared.
                if (!activityNames.contains("DateChangeActivity")) {
                    dispatch(StreaksAction.ClearSelectedOperatorIdAction)
                }
            }
            // Seat and customer info screens reset only the insurance selection and keep the
            // operator.
            ACTIVITY_SEAT,ACTIVITY_CI -> {
                dispatch(StreaksAction.ClearRapInsuranceSelectedIdAction)
            }
        }
    }

    /**
     * These empty overrides satisfy ActivityLifecycleCallbacks, since pause, stop and save-state
     * need no action here.
     */
    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }
}
