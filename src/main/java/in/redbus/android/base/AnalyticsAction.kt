package `in`.redbus.android.base

/**
 * An action that is also reported to analytics.
 */
typealias AnalyticsAction = com.lorralin.core.utils.flywheelUtils.AnalyticsAction
