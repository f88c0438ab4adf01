package com.lorralin.shared.metro.redux.middleware

import com.lorralin.shared.metro.network.Request
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tw.geothings.rekotlin.Action
import tw.geothings.rekotlin.DispatchFunction
import tw.geothings.rekotlin.StateType

private val mainScope = MainScope()

// Requests are executed on the main scope; every action is still passed on to the next dispatcher.
val appMiddleware = { _: DispatchFunction, _: () -> StateType ->
    { next: DispatchFunction ->
        { action: Action ->
            when (action) {
                is Request -> {
                    // Not awaited: next(action) runs before execute() finishes, so reducers see
                    // the request before any result it dispatches.
                    mainScope.launch {
                        action.execute()
                    }
                }
                else -> {}
            }
            next(action)
        }
    }
}
