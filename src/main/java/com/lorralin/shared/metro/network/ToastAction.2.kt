package com.lorralin.shared.metro.network

/**
 * A null or empty string falls back to the no-connection message.
 */
fun String?.toMessage() = if (this.isNullOrEmpty()) Message.NoConnection else Message.Custom(this)
