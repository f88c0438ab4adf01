/*
 * Routes a failed task to one of two handlers picked by kind, casting target and payload to that
 * handler's types, so each kind needs matching objects.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.content.Context
import com.alrovex.flywheel.Action
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnFailureListener
import com.lorralin.tracking.listener.CheckGpsEnabledListener
import com.lorralin.tracking.utility.FuseRequestProvider

class FailureDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnFailureListener
{
    override fun onFailure(e: Exception) {
        when (kind)
        {
            0 -> {
                // Kind 0 ignores the exception; a target other than an AppCompatActivity throws
                // ClassCastException.
                val activity = target as AppCompatActivity
                val listener = payload as (Action) -> Unit
                showRatingPromptIfEligible(activity, listener)
            }
            else -> {
                // Any kind but 0 forwards the exception.
                FuseRequestProvider.onGpsCheckFailed(
                    target as CheckGpsEnabledListener,
                    payload as Context,
                    e
                )
            }
        }
    }
}
