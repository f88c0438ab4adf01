package com.lorralin.feature.payment.domain.communicator

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes the deferred with a Google Pay readiness task's answer: its result on success, else its
 * exception (or "Not available" when it carries none), as GooglePayCommunicatorImpl.isAvailable does.
 * kind: the caller's listener id; 1 (readiness) is the only one any caller passes.
 */
class DeferredCompletionListener(
    private val completableDeferred: CompletableDeferred<Result<Boolean>>,
    private val kind: Int,
) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            task.result?.let { completableDeferred.complete(Result.success(it)) }
        } else {
            completableDeferred.complete(Result.failure(task.exception ?: Exception("Not available")))
        }
    }
}
