/*
 * One titled price line; price is a string, and both fields default to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Breakup(
    val price: String? = null,
    val title: String? = null
)
