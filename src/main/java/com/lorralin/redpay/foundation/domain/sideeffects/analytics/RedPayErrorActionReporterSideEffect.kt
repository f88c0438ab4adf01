/*
 * Reports each ErrorAction from the action stream to an optional callback with its exception, its
 * name and the trail of earlier non-error action names, and logs it when debugMode is set. Two
 * coroutines on the side effect's scope split the stream: one records the trail, the other handles
 * errors.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.analytics

import android.util.Log
import com.alrovex.flywheel.ErrorAction
import com.alrovex.flywheel.utilities.name
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import java.util.ArrayDeque
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map

class RedPayErrorActionReporterSideEffect(
  val debugMode: Boolean,
  private val errorReporter: ((throwable: Throwable, actionName: String, errorTrace: String) -> Unit)?,
  redPayServices: RedPayServices,
) : RedPaySideEffect(redPayServices) {

  override val TAG: String = "RED_PAY_SE_ERROR_REPORT"

  // Names of the non-error actions seen so far, most recent first; sent along with each reported error.
  private val errorNames = ArrayDeque<String>()

  init {
    // push puts each name at the head of the deque.
    scope.launch {
      actions
        .filterNot { it is ErrorAction }
        .map { it.name() }
        .collect { errorNames.push(it) }
    }

    // UNDISPATCHED runs this collector at once inside init, up to its first suspension, instead of
    // waiting for the dispatcher.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      actions.filterIsInstance<ErrorAction>().collect {
        handle(it)
      }
    }
  }

  private fun handle(action: ErrorAction) {

    // With no reporter, only the debug log below can run.
    errorReporter?.invoke(
      action.exception,
      action.name(),
      errorNames.joinToString()
    )
    if (debugMode)
      Log.e(TAG, action.name(), action.exception)
  }
}
