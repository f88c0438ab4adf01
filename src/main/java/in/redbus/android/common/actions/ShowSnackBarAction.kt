package `in`.redbus.android.common.actions

/**
 * Asks the screen to show a snackbar.
 */
typealias ShowSnackBarAction = com.lorralin.core.uiaction.ShowSnackBarAction
