/*
 * Sealed pair of actions: confirming a cancellation carries the list of question responses, while
 * aborting carries no data.
 */
package com.lorralin.core.uiaction

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.QuesResponse

sealed class CancellationActions : Action {

    data class ConfirmCancellationAction(val questionResponse : List<QuesResponse>) : CancellationActions()

    object AbortCancellationAction : CancellationActions()
}
