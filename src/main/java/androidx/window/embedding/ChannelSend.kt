package androidx.window.embedding

import kotlinx.coroutines.channels.SendChannel

/** trySend for Java callers, whose compiler can't name Kotlin's mangled trySend; the result is dropped. */
fun trySendIgnoringResult(channel: SendChannel<Any?>, element: Any?) {
    channel.trySend(element)
}
