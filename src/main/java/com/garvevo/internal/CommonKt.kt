/*
 * Shared helpers: a three-thread background pool, dp-to-pixel conversion from the system display
 * metrics, a closure that runs only when no argument is null, and posting work to the main thread.
 */
package com.garvevo.internal

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fixed pool of three threads shared by doAsync; further tasks wait in the pool's queue until a
 * thread frees up.
 */
val executor: ExecutorService = Executors.newFixedThreadPool(3)

internal fun doAsync(task: () -> Unit) {
    executor.execute(task)
}

/**
 * Uses the system display metrics rather than an app context, so at density 2.0 a value of 16f
 * gives 32f.
 */
internal fun Float.dpToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

internal fun Float.dpToPxI() = dpToPx().toInt()

internal fun Int.dpToPx() = toFloat().dpToPx()

internal fun dpToPxI(dp: Number) = dp.toFloat().dpToPxI()

// Invokes the closure only when none of the elements is null
internal fun <T : Any> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    if (elements.all { it != null }) {
        closure(elements.filterNotNull())
    }
}

internal fun onMainThread(f: () -> Unit) = Handler(Looper.getMainLooper()).post(f)
