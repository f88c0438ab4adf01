package com.lorralin.core.base.flywheel

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.State

/**
 * An action carrying a reducer that transforms the state of type [S].
 */
internal data class SetStateAction<S : State>(val reducer: S.() -> S) : Action
