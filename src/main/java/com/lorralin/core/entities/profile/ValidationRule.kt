/*
 * Pairs an id and optional rule text with a required validation error message.
 */
package com.lorralin.core.entities.profile

data class ValidationRule(
    val id: Int,
    val rule: String? = null,
    val validationError: String
)
