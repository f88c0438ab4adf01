package `in`.redbus.android.base

/**
 * Anything a screen's store handles.
 */
typealias Action = com.alrovex.flywheel.Action
