/*
 * Data action carrying one flag for whether the user is signed in.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.Action

data class SetUserSignInStatusAction(val isUserSignedIn: Boolean) : Action
