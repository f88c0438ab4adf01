/*
 * On each invocation, passes the action to the handler's processEvent wrapped in a new
 * ClickableSingleAction. The action runs only if processEvent invokes it.
 */
package com.belvalix.rubi.crystals.extensions

import com.belvalix.rubi.crystals.extensions.utils.MultipleClickHandler

private class ClickableSingleProcessor(
    private val handler: MultipleClickHandler,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        handler.processEvent(
            ClickableSingleAction(
                action = action
            )
        )
    }
}

/**
 * The returned function can be used directly as a click callback; every click goes through the
 * given handler.
 */
internal fun singleClickAction(handler: MultipleClickHandler, action: () -> Unit): () -> Unit =
    ClickableSingleProcessor(handler, action)
