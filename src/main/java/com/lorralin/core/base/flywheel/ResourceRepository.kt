/*
 * Declares access to Android resources and assets by id: strings with zero to two text arguments,
 * plurals chosen by quantity, drawables, colors, typefaces, JSON read from an asset file, and the
 * Context itself.
 */
package com.lorralin.core.base.flywheel

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceRepository {
    fun getContext(): Context

    /**
     * The result is typed Any, so callers must cast it to the type they expect.
     */
    fun loadJSONFromAsset(fileName: String): Any

    fun getString(@StringRes id: Int): String
    fun getString(@StringRes id: Int, text: String): String
    fun getString(@StringRes id: Int, text1: String, text2: String): String

    fun getDrawable(@DrawableRes id: Int): Drawable?

    fun getColor(@ColorRes id: Int): Int

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String
    fun getQuantityString(
        @PluralsRes id: Int,
        quantity: Int,
        text: Int
    ): String

    fun getQuantityString(
        @PluralsRes id: Int,
        quantity: Int,
        text: String
    ): String

    fun getTypeface(@FontRes id: Int): Typeface?
}
