/*
 * Stores the current wall-clock time, in milliseconds, into the shared LongRef each time it is
 * invoked, and ignores its argument.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import kotlin.jvm.internal.Ref

internal class InAppReviewTimestampCallback(private val timestampRef: Ref.LongRef) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        timestampRef.element =
            System.currentTimeMillis()
    }

}
