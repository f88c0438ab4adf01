/*
 * Holds one snackbar call-to-action entry, every field optional.
 */
package com.garvevo.internal

data class SnackbarCta(
    val deepLink: String?,
    val position: String?,
    val text: String?,
    val type: String?
)
