/*
 * View helpers that close the soft keyboard and list or search the direct children of a ViewGroup.
 */
package com.lorrovia.sdk.ubform.utils.ext

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

internal fun View.hideSoftInput() {
    // A view with no window token is not attached, so nothing is hidden.
    this.windowToken?.let {
        val imm: InputMethodManager = this.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(it, 0)
    }
}

internal fun ViewGroup.getChildViews(): List<View> = (0 until this.childCount).map { this.getChildAt(it) }

/**
 * Only the first child with a matching id is returned, or null.
 */
internal fun List<View>.findViewWithId(id: Int): View? = this.firstOrNull { it.id == id }
