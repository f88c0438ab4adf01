/*
 * Actions carrying a Message to show, and a converter from text.
 */
package com.lorralin.shared.metro.network

import tw.geothings.rekotlin.Action

interface ToastAction : Action {
    val message: Message
}

/**
 * Null or empty text becomes NoConnection; any other text becomes Custom.
 */
fun String?.toMessage() = if (this.isNullOrEmpty()) Message.NoConnection else Message.Custom(this)
