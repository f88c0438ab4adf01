/*
 * Defines a cancellation exception used as a signal that an anchored drag has finished.
 */
package com.lorralin.feature.custinfo.ui.dragItem

import java.util.concurrent.CancellationException

internal class AnchoredDragFinishedSignal : CancellationException() {
    /**
     * An empty stack trace makes each throw cheap.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
