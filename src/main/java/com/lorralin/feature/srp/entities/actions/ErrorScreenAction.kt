/*
 * Closed set of error actions: the three data classes carry the caught exception and also
 * implement ErrorAction, while the two objects carry no payload.
 */
package com.lorralin.feature.srp.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ErrorAction
import com.lorralin.feature.srp.entities.states.Group

sealed interface ErrorScreenAction : Action {

    object RemoveErrorStates : ErrorScreenAction

    object RemoveGroupsErrorStates : ErrorScreenAction

    /**
     * Pairs the exception with the Group it concerns, so the error stays scoped to that group.
     */
    data class GroupErrorSearchAction(override val exception: Exception, val groupType: Group) : ErrorScreenAction,
        ErrorAction

    data class ErrorSearchAction(override val exception: Exception) : ErrorScreenAction, ErrorAction

    data class ServerInternalError(override val exception: Exception) : ErrorScreenAction, ErrorAction
}
