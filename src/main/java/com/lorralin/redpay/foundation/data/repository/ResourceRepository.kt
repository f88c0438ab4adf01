/*
 * Abstracts Android resource lookup by id, covering strings with zero to two format arguments,
 * plurals, drawables, colors, typefaces and string arrays, plus access to a Context and loading of
 * an asset file by name.
 */
package com.lorralin.redpay.foundation.data.repository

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
    fun getString(@StringRes id: Int): String
    fun getString(@StringRes id: Int, text: String): String
    fun getString(@StringRes id: Int, text1: String, text2: String): String
    /**
     * Only getDrawable and getTypeface declare nullable results, so only these lookups may yield
     * no object.
     */
    fun getDrawable(@DrawableRes id: Int): Drawable?
    fun getStringArray(@ArrayRes id: Int): Array<String>
    fun getColor(@ColorRes id: Int): Int
    fun getTypeface(@FontRes id: Int): Typeface?
    fun getQuantityString(@PluralsRes pluralsRes: Int, count: Int): String
    /**
     * count selects the plural form, and quantity fills the format placeholder.
     */
    fun getQuantityString(@PluralsRes pluralsRes: Int, count: Int, quantity: String): String
    fun getQuantityString(@PluralsRes pluralsRes: Int, count: Int, quantity: Int): String
    fun getContext(): Context
    /**
     * Returns Any, so callers must cast the loaded asset to the type they expect.
     */
    fun loadJSONFromAsset(fileName: String): Any


}
