/*
 * A curried middleware: given dispatch and a state getter, then the next handler, it returns the
 * per-action handler. Actions outside SetStreaksDataAction and its other subtypes always reach
 * next. Each of the two filtered subtypes is dropped without notice when a current activity name
 * is set and differs from its own screen.
 */
package com.lorralin.streaks.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreaksState

// Passes streak data actions on only while no screen is set or the screen that shows them is active
val setStreaksDataActionMiddleware: ((Action) -> Unit, () -> StreaksState) -> ((Action) -> Unit) -> (Action) -> Unit = { dispatch, getState ->
    { next ->
        { action ->
            if (action is StreaksAction.SetStreaksDataAction) {
                when(action){
                    is StreaksAction.SetStreaksDataAction.SetStreakItemsResponseAction -> {
                        // getState() is read fresh for each action, so a null name lets the items
                        // response through, while "HomeV2Activity" would drop it.
                        if(getState().currentActivityClassName==null || getState().currentActivityClassName=="SrpActivity") {
                            next(action)
                        }
                    }
                    is StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction -> {
                        // Mirrors the check above: a null name or "HomeV2Activity" passes, and
                        // "SrpActivity" drops the section data.
                        if(getState().currentActivityClassName==null || getState().currentActivityClassName=="HomeV2Activity") {
                        next(action)
                        }
                    }
                    else -> next(action)
                }
            }
            else
                next(action)
        }
    }

}
