/*
 * Lets code in this package name the core library's dispatcher provider unqualified.
 */
package `in`.redbus.android.base.oneway

typealias CoroutineDispatcherProvider = com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
