package `in`.redbus.android.common

/**
 * Asks the screen to close.
 */
typealias CloseScreenAction = com.lorralin.core.uiaction.CloseScreenAction
