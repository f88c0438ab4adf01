/*
 * Two fixed snackbar progress lengths, each carried as a Long value.
 */
package com.belvalix.rubi.crystals.snackbar

enum class SnackbarProgressDuration(val duration: Long) {
    Short(3000),
    Long(8000),
}
