/*
 * Action that reports the user's sign-in status as a single true or false flag.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.Action

data class SetUserSignInStatusAction(val isUserSignedIn: Boolean) : Action
