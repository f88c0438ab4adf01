/*
 * Closed set of toast messages: three fixed cases plus custom text.
 */
package com.lorralin.shared.metro.network

sealed class Message {

    object None : Message()

    object UserAlreadyAdded : Message()

    object NoConnection : Message()

    data class Custom(val message: String) : Message()
}
