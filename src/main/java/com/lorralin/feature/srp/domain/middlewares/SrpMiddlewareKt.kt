package com.lorralin.feature.srp.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.feature.srp.entities.states.SrpScreenState

// Passes every action on to the next middleware unchanged.
val srpResponseMiddleware: ((Action) -> Unit, () -> SrpScreenState) -> ((Action) -> Unit) -> (Action) -> Unit = { dispatch, getState ->
    { next ->
        { action ->
            next(action)
        }
    }
}
