/*
 * Dagger scope kept at runtime; it marks bindings owned by the cancellation-refund subcomponent.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CancellationRefundScope
