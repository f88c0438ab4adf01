/*
 * Pairs a required address with its GPS text; neither may be null.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcLocationRequestData(val address: String, val gps: String)
