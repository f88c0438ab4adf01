/*
 * Contract for a UI piece found by its tag, exposing its root view, an id resource, and a way to
 * remove it.
 */
package com.lorralin.core.utils.flywheelUtils

import android.view.View

import androidx.annotation.IdRes

interface Component<out S : ViewState>{
    val tag: Any
    val root: View
    @get:IdRes val viewId: Int
    fun removeComponent()
}
