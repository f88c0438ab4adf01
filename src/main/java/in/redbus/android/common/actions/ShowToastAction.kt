package `in`.redbus.android.common.actions

/**
 * Asks the screen to show a toast.
 */
typealias ShowToastAction = com.lorralin.core.uiaction.ShowToastAction
