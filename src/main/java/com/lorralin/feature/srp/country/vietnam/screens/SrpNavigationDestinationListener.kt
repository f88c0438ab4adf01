package com.lorralin.feature.srp.country.vietnam.screens

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.states.Destination
import kotlinx.coroutines.CoroutineScope

internal class SrpNavigationDestinationListener(
    private val scope: CoroutineScope, private val dispatch: (Action) -> Unit
) : NavController.OnDestinationChangedListener {

    /**
     * The route part before any query pattern must equal a Destination constant name; valueOf
     * throws otherwise, and runCatching turns that into null.
     */
    override fun onDestinationChanged(
        controller: NavController, des: NavDestination, bundle: Bundle?
    ) {
        // Routes that are not a known Destination are ignored
        val destination = des.route?.runCatching { Destination.valueOf(substringBefore('?')) }?.getOrNull()
        if (destination != null) dispatch(
            SrpNavigateAction.SetDestinationAction(destination)
        )
    }
}
