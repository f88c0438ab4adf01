package com.lorralin.profile.myAccount.ui

import androidx.compose.runtime.State
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState

// Passes the height, clamped to 0..300, to onValue while the user is logged in.
internal fun profileDetailsScreenEffect(
    onValue: ((Int) -> Unit)?,
    heightState: State<Number>,
    userState: State<ProfileScreenState>,
) {
    if (userState.value.isUserLoggedIn) {
        // toInt drops the fraction before clamping, so 120.9 becomes 120, -5 becomes 0, and 450
        // becomes 300.
        val clampedHeight = heightState.value.toInt().coerceIn(0, 300)
        onValue?.invoke(clampedHeight)
    }
}
