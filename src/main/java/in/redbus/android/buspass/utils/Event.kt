package `in`.redbus.android.buspass.utils

/**
 * A LiveData value meant to be acted on once (a toast, a navigation): the first
 * getContentIfNotHandled returns it, later calls return null.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
