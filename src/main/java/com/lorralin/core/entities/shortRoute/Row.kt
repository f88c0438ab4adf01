/*
 * Holds one row of Element values and is neither parcelable nor annotated for Gson.
 */
package com.lorralin.core.entities.shortRoute

data class Row(
    val elements: List<Element>
)
