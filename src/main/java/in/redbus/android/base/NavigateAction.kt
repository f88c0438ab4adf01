package `in`.redbus.android.base

/**
 * An action that leads to navigation.
 */
typealias NavigateAction = com.alrovex.flywheel.NavigateAction
