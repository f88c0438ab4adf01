/*
 * Closed set of messages: three fixed cases, plus free text in Custom.
 */
package com.lorralin.kmp_activity

sealed class Message {
    object None : Message()
    object NoConnection : Message()
    object UserAlreadyAdded : Message()
    data class Custom(val message: String) : Message()
}
