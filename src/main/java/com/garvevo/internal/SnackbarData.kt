/*
 * Groups a snackbar's style, its call-to-action entries and engagement rules.
 */
package com.garvevo.internal

data class SnackbarData(
    val snackbarStyle: SnackbarStyle?,
    val snackbarCtaList: List<SnackbarCta>?,
    val snackbarEngRules: SnackbarEngRules?
)
