/*
 * Runs each block through runOnUiThread on a weakly held context; once that context is collected,
 * blocks are dropped silently.
 */
package com.lorralin.core.utils.flywheelUtils

import android.content.Context

import java.lang.ref.WeakReference

class MainThread(private val context: WeakReference<Context>) : ThreadExecutor {
    override fun execute(block: () -> Unit) {
        context.get()?.runOnUiThread {
            block()
        }
    }
}
