/*
 * Mutable property reference that reads and writes personalizedHomeCallback on its receiver, which
 * it first casts to PersonalizedBusHomeFragment.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import `in`.redbus.android.root.BottomNavigationFragments.PersonalizedHomeCardCallback
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Reference to the fragment's personalizedHomeCallback property.
private class OpenCampaignPromotionCallbackRef internal constructor() : MutablePropertyReference0Impl(
	null,
	null,
	null,
	0
) {

	override fun get() = (receiver as PersonalizedBusHomeFragment).personalizedHomeCallback

	/**
	 * The value is cast to a nullable PersonalizedHomeCardCallback, so null is stored as is and
	 * any other type throws ClassCastException.
	 */
	override fun set(value: Any?) {
		(receiver as PersonalizedBusHomeFragment).personalizedHomeCallback =
				value as PersonalizedHomeCardCallback?
	}
}
