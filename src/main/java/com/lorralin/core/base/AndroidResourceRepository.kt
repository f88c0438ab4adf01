/*
 * Answers ResourceRepository calls by forwarding each one to the Android context it holds. Strings
 * and plurals go through the context's resources, colors, drawables and fonts go through the
 * AndroidX compat helpers, and asset files are read whole. The context is exposed as an overridden
 * property, so callers can reach it directly.
 */
package com.lorralin.core.base

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.io.IOException
import java.nio.charset.Charset

/**
 * Resources of the given context. loadJSONFromAsset gives the asset's text, or the IOException
 * when it can't be read.
 */
class AndroidResourceRepository(override val context: Context) : ResourceRepository {

    override fun getString(stringRes: Int): String = context.getString(stringRes)

    override fun getString(stringRes: Int, text: String): String = context.getString(stringRes, text)

    override fun getString(stringRes: Int, text: String, text2: String): String =
        context.getString(stringRes, text, text2)

    override fun getQuantityString(stringRes: Int, quantity: Int): String =
        context.resources.getQuantityString(stringRes, quantity)

    override fun getQuantityString(stringRes: Int, quantity: Int, text: String): String =
        context.resources.getQuantityString(stringRes, quantity, text)

    /**
     * stringRes2 is passed as a format argument, so the plural's placeholder receives that number
     * itself, not the text of the resource it names.
     */
    override fun getQuantityString(stringRes: Int, quantity: Int, stringRes2: Int): String =
        context.resources.getQuantityString(stringRes, quantity, stringRes2)

    override fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    override fun getTypeface(resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)

    override fun loadJSONFromAsset(fileName: String): Any = try {
        // use closes the stream even when reading fails. The whole file is read into memory and
        // decoded as UTF-8 in one piece.
        context.assets.open(fileName).use { String(it.readBytes(), Charset.forName("UTF-8")) }
    } catch (ex: IOException) {
        ex
    }

    override fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
