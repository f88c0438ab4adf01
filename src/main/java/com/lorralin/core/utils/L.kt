package com.lorralin.core.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * The app's log calls. One argument is the message (a throwable is logged with its stack trace);
 * two arguments are tag and message. The toast helpers show their text whatever the build.
 */
object L {

    private const val TAG = "L"

    @JvmStatic
    fun d(message: Any?) {
        if (message is Throwable) Log.d(TAG, message.message, message) else Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: Any?) {
        Log.d(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun e(message: Any?) {
        if (message is Throwable) Log.e(TAG, message.message, message) else Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun e(tag: String?, message: Any?) {
        Log.e(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun i(message: Any?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun v(message: Any?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun v(tag: String?, message: Any?) {
        Log.v(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun w(message: Any?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun wtf(message: Any?) {
        Log.wtf(TAG, message.toString())
    }

    @JvmStatic
    fun print(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    /** Logs an analytics-style event: category, action and the optional label and value. */
    @JvmStatic
    fun constructEvent(category: String?, action: String?, label: String?, value: Long?) {
        Log.d(TAG, "event: $category | $action | $label | $value")
    }

    @JvmStatic
    fun showToastAlways(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showShortToastAlways(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
