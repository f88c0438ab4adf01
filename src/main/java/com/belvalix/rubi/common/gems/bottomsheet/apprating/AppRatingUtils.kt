@file:JvmName("AppRatingUtilsKt")
@file:JvmMultifileClass

package com.belvalix.rubi.common.gems.bottomsheet.apprating

import android.content.Context
import android.os.Parcel
import android.widget.Toast
import kotlin.jvm.internal.Intrinsics

/**
 * Fills [list] with the next list in the parcel, read with the class loader of [type], and hands
 * back a new empty list for the caller to fill with the list after it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> readList(type: Class<*>, parcel: Parcel, list: MutableList<*>): ArrayList<T> {
    parcel.readList(list as MutableList<Any?>, type.classLoader)
    return ArrayList()
}

/** Appends the separator, then the value, to a builder that already holds values. */
fun appendConcatenated(separator: String, value: String?, builder: StringBuilder) {
    builder.append(separator)
    builder.append(value)
}

/** A map of one entry, key to mapValue; value must not be null (valueName names it in the error). */
fun createSingleEntryMap(value: String?, valueName: String, key: String, mapValue: String): HashMap<String, String> {
    Intrinsics.checkNotNullParameter(value, valueName)
    val map = HashMap<String, String>()
    map[key] = mapValue
    return map
}

/** A mutable map of one entry, key to value, that callers add further entries to. */
fun newHashMap(value: String, key: String): HashMap<String, Any?> {
    val map = HashMap<String, Any?>()
    map[key] = value
    return map
}

/** A builder that starts with value; value must not be null (valueName names it in the error). */
fun newStringBuilder(value: String?, valueName: String): StringBuilder {
    Intrinsics.checkNotNullParameter(value, valueName)
    return StringBuilder(value)
}

/**
 * A list key: the item's hash code, an underscore and its index, so equal items at two positions
 * differ and no hash and index pair reads as another.
 */
fun buildHashString(item: Any, sb: StringBuilder, index: Int): String {
    sb.append(item.hashCode())
    sb.append('_')
    sb.append(index)
    return sb.toString()
}

/** Shows the string [textResId] of [resourceContext] as a toast of the given duration. */
fun showToast(context: Context, textResId: Int, resourceContext: Context, duration: Int) {
    Toast.makeText(context, resourceContext.getString(textResId), duration).show()
}

@JvmName("showToastOn")
fun Context.showToast(textResId: Int, resourceContext: Context, duration: Int) =
    showToast(this, textResId, resourceContext, duration)
