/*
 * Describes a vehicle with four optional string fields, all defaulting to null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class Vehicle(
    val category: String? = null,
    val make: String? = null,
    val model: String? = null,
    val registration: String? = null
)
