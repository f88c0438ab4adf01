/*
 * Deactivation result with a status code and two messages; each constructor parameter defaults to
 * null.
 */
package com.lorralin.core.entities.profile

data class AccountDeactivationResponse(
    val statusCode: Int? = null,
    val statusMessage: String? = null,
    val message: String? = null
)
