/*
 * Lambda-friendly transform that takes an Element subtype value and returns the same type.
 */
package com.belvalix.rubi.crystals.foundation.crystal

fun interface PropertyOperation<T : Element> {
    fun perform(property: T): T
}
