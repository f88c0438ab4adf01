/*
 * Exception for a user-cancelled payment; its message is null unless the thrower supplies one.
 */
package com.lorralin.redpay.foundationv2.entities.exceptions

class UserCancelledException(override val message: String? = null) : Exception(message)
