package `in`.redbus.android.base

/**
 * An action the screen handles as a one-off event.
 */
typealias EventAction = com.alrovex.flywheel.EventAction
