/*
 * Holds an optional offset and length, both nullable Longs defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class MainTextMatchedSubstring(
    val length: Long? = null,
    val offset: Long?= null
)
