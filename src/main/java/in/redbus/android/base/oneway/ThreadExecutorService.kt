/*
 * Lets code in this package name the core library's executor service unqualified.
 */
package `in`.redbus.android.base.oneway

typealias ThreadExecutorService = com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
