/*
 * Returns what work returns, or, if work throws any Throwable, whatever errorHandler returns for
 * it.
 */
package com.github.kittinunf.result

public inline fun <R> doTry(work: () -> R, errorHandler: (Throwable) -> R): R =
        run { try { work() } catch (t: Throwable) { errorHandler(t) } }
