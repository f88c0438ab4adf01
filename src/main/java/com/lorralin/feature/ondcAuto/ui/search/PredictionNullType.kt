/*
 * Ignores the given item and always returns null as its result.
 */
package com.lorralin.feature.ondcAuto.ui.search

object PredictionNullType : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
