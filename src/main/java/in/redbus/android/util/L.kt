/*
 * Each public function passes its arguments to the private log with a fixed priority. The d, c,
 * debug and log pairs, logWithTag, logTagged and logMessage log at DEBUG; trace, v and verbose at
 * VERBOSE; i, info and infoWithTag at INFO; w and warn at WARN; e, error, logError, logException
 * and print at ERROR. Forms without a tag, and a null tag, use TAG.
 */
package `in`.redbus.android.util

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The app's log calls. One argument is the message (a throwable is logged with its stack trace);
 * two arguments are tag and message. The toast helpers show their text in every build.
 */
object L {

    private const val TAG = "L"

    /**
     * Kotlin's nullable toString, so a null message is logged as the text null.
     */
    private fun text(message: Any?): String = message.toString()

    /**
     * This private overload is chosen by its leading Int priority; the public log functions take
     * one or two arguments, so the calls never clash.
     */
    private fun log(priority: Int, tag: String?, message: Any?) {
        val logTag = tag ?: TAG
        if (message is Throwable) {
            // A throwable without a message is logged as null followed by its stack trace.
            Log.println(priority, logTag, message.message + "\n" + Log.getStackTraceString(message))
        } else {
            Log.println(priority, logTag, text(message))
        }
    }

    @JvmStatic
    fun d(message: Any?) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun d(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun c(message: Any?) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun c(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun debug(message: Any?) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun debug(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun log(message: Any?) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun log(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun logWithTag(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun logTagged(tag: String?, message: Any?) = log(Log.DEBUG, tag, message)

    @JvmStatic
    fun logMessage(message: Any?) = log(Log.DEBUG, TAG, message)

    @JvmStatic
    fun trace(message: Any?) = log(Log.VERBOSE, TAG, message)

    @JvmStatic
    fun v(message: Any?) = log(Log.VERBOSE, TAG, message)

    @JvmStatic
    fun verbose(message: Any?) = log(Log.VERBOSE, TAG, message)

    @JvmStatic
    fun i(message: Any?) = log(Log.INFO, TAG, message)

    @JvmStatic
    fun info(message: Any?) = log(Log.INFO, TAG, message)

    @JvmStatic
    fun info(tag: String?, message: Any?) = log(Log.INFO, tag, message)

    @JvmStatic
    fun infoWithTag(tag: String?, message: Any?) = log(Log.INFO, tag, message)

    @JvmStatic
    fun w(message: Any?) = log(Log.WARN, TAG, message)

    @JvmStatic
    fun warn(message: Any?) = log(Log.WARN, TAG, message)

    @JvmStatic
    fun e(message: Any?) = log(Log.ERROR, TAG, message)

    @JvmStatic
    fun e(tag: String?, message: Any?) = log(Log.ERROR, tag, message)

    @JvmStatic
    fun error(message: Any?) = log(Log.ERROR, TAG, message)

    @JvmStatic
    fun logError(tag: String?, message: Any?) = log(Log.ERROR, tag, message)

    /**
     * A null throwable goes to the text branch and logs null.
     */
    @JvmStatic
    fun logException(throwable: Throwable?) = log(Log.ERROR, TAG, throwable)

    @JvmStatic
    fun print(throwable: Throwable?) = log(Log.ERROR, TAG, throwable)

    @JvmStatic
    fun showToastAlways(context: Context?, message: String?) {
        // A null context shows nothing.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showShortToastAlways(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the short toast, while showMessage shows the long one.
     */
    @JvmStatic
    fun showToast(context: Context?, message: String?) = showShortToastAlways(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: String?) = showToastAlways(context, message)
}
