/*
 * Runs a Context block at once when called on the main looper's thread, and otherwise posts it
 * through ContextHelper.handler.
 */
@file:JvmName("ThreadingKt")

package com.lorralin.core.utils.flywheelUtils

import android.content.Context
import android.os.Looper

inline fun Context.runOnUiThread(crossinline f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f()
    else ContextHelper.handler.post { f() }
}
