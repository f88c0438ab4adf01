/*
 * Adapts the profile action callback into a no-argument handler that requests the login screen.
 */
package com.lorralin.profile.myAccount.ui

import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions

internal class NavigateToLoginLambda(
    private val onAction: (ProfileNavigationActions) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Builds a new action instance on every invocation.
        onAction(ProfileNavigationActions.NavigateToLoginActivity())
    }
}
