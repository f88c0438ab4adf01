/*
 * Declares a lookup contract for Android resources by id (formatted strings, plurals, colors,
 * fonts and drawables) and for reading an asset file, with its Context exposed.
 */
package com.lorralin.core.base

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceRepository{
    val context: Context

    fun getString(@StringRes stringRes: Int): String

    fun getString(@StringRes stringRes: Int, text: String): String

    fun getString(@StringRes stringRes: Int, text: String, text2: String): String

    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int): String

    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int, text: String): String

    /**
     * Here the third argument is another resource id rather than text, unlike the overload above.
     */
    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int, stringRes2: Int): String

    fun getColor(@ColorRes resId: Int): Int

    /**
     * The Typeface is nullable, so callers must handle a font that is not returned.
     */
    fun getTypeface(@FontRes resId: Int): Typeface?

    fun loadJSONFromAsset(fileName: String): Any

    fun getDrawable(@DrawableRes resId: Int): Drawable?
}
