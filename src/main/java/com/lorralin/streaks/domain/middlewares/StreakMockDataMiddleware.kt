/*
 * Rewrites streak data as it passes through the chain. Each item passed on gets status ACTIVE and
 * fixed transaction and trip booking counts, so later handlers see a running streak whatever
 * values arrived. Actions that are not SetStreaksDataAction reach next untouched. A removal by
 * operator is forwarded as is.
 */
package com.lorralin.streaks.domain.middlewares

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.entities.states.StreaksState

// Replaces incoming streak items with active mock items; other streak data actions are dropped
val streakMockDataMiddleware : ((Action) -> Unit, () -> StreaksState) -> ((Action) -> Unit) -> (Action) -> Unit = { dispatch, getState ->
    { next ->
        { action ->
            if (action is StreaksAction.SetStreaksDataAction) {
                when(action){
                    is StreaksAction.SetStreaksDataAction.RemoveStreakDataByOperatorAction -> next(action)
                    is StreaksAction.SetStreaksDataAction.SetStreakItemResponseAction -> {
                        // The single item gets 7 transactions and 5 trip bookings. The map path
                        // uses 5 and 3, and the section path uses 3 and 1, so the counts show
                        // which action carried an item.
                        val mappedItem = action.item.copy(status = StreakItemResponse.Status.ACTIVE, totalTransactionCount = 7, tripBookingCount = 5)
                        next(action.copy(item = mappedItem))
                    }
                    is StreaksAction.SetStreaksDataAction.SetStreakItemsResponseAction -> {
                        // mapValues keeps every key. A null value stays null through the safe call
                        // and is not replaced with a mock.
                        val mappedStreakItems = action.streakItems.mapValues {
                            it.value?.copy(status = StreakItemResponse.Status.ACTIVE, totalTransactionCount = 5, tripBookingCount = 3)
                        }
                        next(action.copy(streakItems = mappedStreakItems))
                    }
                    is StreaksAction.SetStreaksDataAction.SetStreaksSectionDataAction -> {
                        // A null streakItems list stays null. Only the list is swapped, and the
                        // other fields of streaksData are copied unchanged.
                        val mappedStreaksData= action.streaksData.copy(streakItems = action.streaksData.streakItems?.map {
                            it.copy(status = StreakItemResponse.Status.ACTIVE, totalTransactionCount = 3, tripBookingCount = 1)
                        })
                        next(action.copy(streaksData = mappedStreaksData))
                    }
                    else->{

                    }
                }
            }
            else
                next(action)
        }
    }

}
