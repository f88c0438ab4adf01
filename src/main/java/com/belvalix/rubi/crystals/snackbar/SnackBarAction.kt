/*
 * Events a snackbar reports through onAction: secondary, primary, or dismissal.
 */
package com.belvalix.rubi.crystals.snackbar

sealed class SnackBarAction {
    object SecondaryAction: SnackBarAction()
    object PrimaryAction: SnackBarAction()
    object OnSnackBarDismiss: SnackBarAction()
}
