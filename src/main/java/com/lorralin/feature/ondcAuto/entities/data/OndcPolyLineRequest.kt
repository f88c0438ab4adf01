/*
 * Pairs the required origin and destination GPS strings of a polyline request.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcPolyLineRequest(val originGps: String, val destinationGps: String)
