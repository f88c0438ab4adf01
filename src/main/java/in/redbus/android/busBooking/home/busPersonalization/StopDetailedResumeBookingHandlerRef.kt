/*
 * Property reference for detailedResumeBookingHandler: both get and set cast the receiver to
 * PersonalizedBusHomeFragment and then read or write that field directly.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import `in`.redbus.android.busBooking.home.DetailedResumeBookingHandler
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Reference to the fragment's detailedResumeBookingHandler property.
private class StopDetailedResumeBookingHandlerRef internal constructor() : MutablePropertyReference0Impl(
	null,
	null,
	null,
	0
) {

	override fun get() = (receiver as PersonalizedBusHomeFragment).detailedResumeBookingHandler

	/**
	 * The nullable cast accepts null, which clears the handler.
	 */
	override fun set(value: Any?) {
		(receiver as PersonalizedBusHomeFragment).detailedResumeBookingHandler =
				value as DetailedResumeBookingHandler?
	}
}
