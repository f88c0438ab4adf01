/*
 * Property reference that gets and sets the Calendar held in calendar on its
 * PersonalizedBusHomeFragment receiver.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import java.util.Calendar
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Reference to the fragment's calendar property.
private class ProcessDateCalendarRef internal constructor() : MutablePropertyReference0Impl(
	null,
	null,
	null,
	0
) {

	override fun get() = (receiver as PersonalizedBusHomeFragment).calendar

	/**
	 * Null is accepted and stored, and a non-Calendar value throws ClassCastException.
	 */
	override fun set(value: Any?) {
		(receiver as PersonalizedBusHomeFragment).calendar = value as Calendar?
	}
}
