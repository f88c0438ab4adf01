package `in`.redbus.android.base

/**
 * A state a view renders.
 */
typealias ViewState = com.lorralin.core.utils.flywheelUtils.ViewState
