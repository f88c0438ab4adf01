package com.lorralin.kmp_activity.redux.middleware

import com.lorralin.kmp_activity.Request
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tw.geothings.rekotlin.Middleware
import tw.geothings.rekotlin.StateType

internal val scope = MainScope()

// Runs every Request action on the main scope before passing it on
val appMiddleware: Middleware<StateType> = { _,_ -> { nextDispatch ->
    { action ->
         if(action is Request) {
            // Not awaited: the action reaches the reducer before execute finishes.
            scope.launch {
                action.execute()
            }
        }

        // Every action is forwarded, Request or not.
        nextDispatch(action)
    }
}
}
