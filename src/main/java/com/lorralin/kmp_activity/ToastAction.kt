/*
 * Actions that carry a Message; a null or empty string maps to NoConnection.
 */
package com.lorralin.kmp_activity

import tw.geothings.rekotlin.Action

interface ToastAction : Action {
    val message: Message
}

fun String?.toMessage(): Message {
    return if (this.isNullOrEmpty()) Message.NoConnection else Message.Custom(this)
}
