/*
 * All fields are nullable and default to null, so any subset may be set; vehicle, categoryPrice
 * and providers nest further types.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcItems(
    val categoryId: String?=null,
    val vehicle:OndcVehicle?=null,
    val categoryDisplayName: String?=null,
    val logoPath: String?=null,
    val categoryPrice: OndcPrice?=null,
    val providers: List<OndcProvider>?=null,
    val tag: String?=null,
    val  maxNoOfPassengers: Int? = null,

    )
