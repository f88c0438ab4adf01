package `in`.redbus.android.common

/**
 * A screen's loading/error state: status 1 shows progress, 2 hides it, 3 is a network error and 4
 * no internet, each with the message to show.
 */
data class UiHelper(var status: Int, val message: String?)
