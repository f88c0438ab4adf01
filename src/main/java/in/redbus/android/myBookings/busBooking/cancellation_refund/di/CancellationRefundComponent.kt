/*
 * Dagger subcomponent, bound to CancellationRefundScope and built from CancellationRefundModule,
 * that injects CancellationRefundActivity's fields.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.di

import dagger.Subcomponent
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.view.CancellationRefundActivity

@Subcomponent(modules = [(CancellationRefundModule::class)])
@CancellationRefundScope
interface CancellationRefundComponent {
    fun inject(activity: CancellationRefundActivity)

}
