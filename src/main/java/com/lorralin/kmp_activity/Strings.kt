/*
 * Resolves moko-resources string and plural resources to text through an Android context. Each get
 * does a plain resource lookup when args is empty and a formatted lookup otherwise.
 */
package com.lorralin.kmp_activity

import android.content.Context
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Plural
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc
import dev.icerock.moko.resources.format

class Strings (private val context: Context) {

    fun get(id: StringResource, args: List<Any>): String {
        return if (args.isEmpty()) {
            val stringDesc = StringDesc.Resource(id)
            stringDesc.toString(context)
        } else {
            id.format(*args.toTypedArray()).toString(context)
        }
    }

    fun get(id: PluralsResource, quantity: Int, args: List<Any>): String {
        return if (args.isEmpty()) {
            val stringDesc = StringDesc.Plural(id, quantity)
            stringDesc.toString(context)
        } else {
            // The quantity picks the plural form, and args fill the format placeholders.
            id.format(quantity, *args.toTypedArray()).toString(context)
        }
    }
}
