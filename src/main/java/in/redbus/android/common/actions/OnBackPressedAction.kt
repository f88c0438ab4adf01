package `in`.redbus.android.common.actions

/**
 * The user pressed back.
 */
typealias OnBackPressedAction = com.lorralin.core.uiaction.OnBackPressedAction
