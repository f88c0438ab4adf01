/*
 * Runs a block inside try/catch, returning its value as Result.success and any Throwable it throws
 * as Result.failure; the first form runs the block with the receiver as this.
 */
package com.github.kittinunf.result

public inline fun <T, V> T.runCatching(block: T.() -> V): Result<V, Throwable> =
        try {
            Result.success(block())
        } catch (t: Throwable) {
            Result.failure(t)
        }

public inline fun <V> runCatching(block: () -> V): Result<V, Throwable> =
        try {
            Result.success(block())
        } catch (t: Throwable) {
            Result.failure(t)
        }
