/*
 * Vehicle described by optional category and variant strings, both defaulting null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcVehicle(
    val category: String? = null,
    val variant: String? = null
)
