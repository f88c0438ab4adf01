/*
 * Walks the ContextWrapper chain through baseContext until it reaches an AppCompatActivity, and
 * returns null if the chain ends at any other context.
 */
package com.lorralin.core.utils.extensions

import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity

fun Context.getActivity(): AppCompatActivity? {
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}
