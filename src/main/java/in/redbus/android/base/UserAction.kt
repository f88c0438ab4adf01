package `in`.redbus.android.base

/**
 * An action that comes from the user.
 */
typealias UserAction = com.lorralin.core.utils.flywheelUtils.UserAction
