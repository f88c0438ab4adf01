/*
 * Pairs a required topic string with a required integer offset, no defaults.
 */
package com.lorralin.feature.ondcAuto.entities.data

data class OndcWebsocketRequestData(
    val Topic: String,
    val Offset: Int
)
