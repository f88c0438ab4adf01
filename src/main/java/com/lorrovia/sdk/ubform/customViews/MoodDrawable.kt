/*
 * Bitmap drawable that dims itself unless checked: a state change sets alpha to 255 for the
 * checked state and to 102 otherwise. The init block puts it in the checked state, so it is first
 * drawn fully opaque.
 */
package com.lorrovia.sdk.ubform.customViews

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

class MoodDrawable(res: Resources, bitmap: Bitmap) : BitmapDrawable(res, bitmap) {

    private val checkedAlpha = 255
    private val uncheckedAlpha = 102

    override fun onStateChange(states: IntArray?): Boolean {
        if (states == null) return false
        for (state in states.indices) {
            if (states[state] == android.R.attr.state_checked) {
                this.alpha = checkedAlpha
            } else {
                this.alpha = uncheckedAlpha
            }
        }
        return true
    }

    init {
        this.state = intArrayOf(android.R.attr.state_checked)
    }
}
