/*
 * Declares an abstraction for reading Android resources, assets and the Context behind them. Code
 * that needs strings, plurals, drawables, colours or fonts can depend on this interface instead of
 * holding a Context directly.
 */
package com.lorralin.redpay.foundationv2.repository

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface ResourceRepository {
    fun getContext():Context

    fun getString(@StringRes id: Int): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    /**
     * These two overloads differ only in the type of the extra value passed along with the plural.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, text:Int): String
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, text: String): String

    fun getString(@StringRes id: Int, text:String): String

    fun getString(@StringRes id: Int, text1:String, text2:String): String

    /**
     * Returns Any, so callers must cast the loaded result to the type they expect.
     */
    fun loadJSONFromAsset(fileName: String): Any

    fun getDrawable(@DrawableRes id: Int): Drawable?

    fun getStringArray(@ArrayRes id: Int): Array<String>

    fun getColor(@ColorRes id: Int): Int

    fun getTypeface(@FontRes id: Int): Typeface?
}
