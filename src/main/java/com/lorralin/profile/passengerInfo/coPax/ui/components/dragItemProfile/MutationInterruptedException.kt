package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import java.util.concurrent.CancellationException

/**
 * [CancellationException] signalling an interrupted mutation; it skips collecting a stack trace.
 */
internal class MutationInterruptedException : CancellationException("Mutation interrupted") {
    /**
     * An empty trace makes throwing cheap. Returning this still gives callers the exception
     * itself.
     */
    override fun fillInStackTrace(): Throwable = run {
        @Suppress("PlatformExtensionReceiverOfInline")
        stackTrace = emptyArray()
        this
    }
}
