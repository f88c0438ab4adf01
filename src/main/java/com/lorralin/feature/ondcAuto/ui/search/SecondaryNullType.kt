/*
 * Returns null for any item, ignoring the given argument.
 */
package com.lorralin.feature.ondcAuto.ui.search

object SecondaryNullType : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
