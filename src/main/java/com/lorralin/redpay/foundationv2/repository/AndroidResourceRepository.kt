/*
 * Implements ResourceRepository by sending each lookup to the held Context, its Resources or its
 * AssetManager, with the AndroidX compat helpers for drawables, colours and fonts. The class is
 * open, and foundation's AndroidResourceRepository extends it.
 */
package com.lorralin.redpay.foundationv2.repository

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.io.IOException
import java.nio.charset.Charset

/**
 * [ResourceRepository] over the given context's resources. loadJSONFromAsset gives the asset's
 * text, or the IOException when it can't be read.
 */
open class AndroidResourceRepository(private val context: Context) : ResourceRepository {

    override fun getContext(): Context = context

    override fun getString(id: Int): String = context.getString(id)

    override fun getString(id: Int, text: String): String = context.getString(id, text)

    override fun getString(id: Int, text1: String, text2: String): String = context.getString(id, text1, text2)

    /**
     * An unknown id throws Resources.NotFoundException rather than returning null.
     */
    override fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    override fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)

    override fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    override fun getTypeface(id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    /**
     * The quantity picks the locale's plural form, e.g. 1 selects the "one" form in English.
     */
    override fun getQuantityString(id: Int, quantity: Int): String =
        context.resources.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, text: String): String =
        context.resources.getQuantityString(id, quantity, text)

    /**
     * Here the Int is both the plural selector's format argument and a value formatted into the
     * string.
     */
    override fun getQuantityString(id: Int, quantity: Int, text: Int): String =
        context.resources.getQuantityString(id, quantity, text)

    /**
     * Returns Any: the asset text on success, or the caught IOException itself, so callers must
     * check the type.
     */
    override fun loadJSONFromAsset(fileName: String): Any = try {
        // use closes the stream even when reading fails, and the whole asset is read into memory
        // and decoded as UTF-8.
        context.assets.open(fileName).use { String(it.readBytes(), Charset.forName("UTF-8")) }
    } catch (ex: IOException) {
        ex
    }
}
