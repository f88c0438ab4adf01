package `in`.redbus.android.common.kotlinesque

import io.reactivex.functions.Function

/**
 * onErrorReturn mapper: turns the stream's error into a failed kotlin.Result, so the subscriber gets
 * the same Result shape on success and on error. owner is the view model that subscribes; kind tells
 * the callers apart (NotifyMeViewModel's registration passes 2).
 */
class ErrorReturnFunction(
    private val owner: Any,
    private val kind: Int
) : Function<Throwable, Any> {

    override fun apply(throwable: Throwable): Any = Result.failure<Any>(throwable)
}
