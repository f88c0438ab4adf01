package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import androidx.compose.foundation.ExperimentalFoundationApi
import java.util.concurrent.CancellationException

/**
 * A lightweight cancellation exception that does not fill in its stack trace.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class AnchoredDragFinishedSignal : CancellationException() {
    /**
     * Skipping stack capture keeps each throw cheap, since this exception only signals that a drag
     * finished.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
