/*
 * Pairs an authorization data string with its signature as one immutable value.
 */
package com.lorralin.core.entities.autoResponse

data class AutoLamdaAuthResponse(
    val authData: String,
    val signature: String
)
