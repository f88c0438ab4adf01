/*
 * Function object that, given a PersonalizedBusPreference.Data item, passes only its id to the
 * fragment's onFeaturePromotionClick.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import `in`.redbus.android.data.objects.personalisation.PersonalizedBusPreference
import kotlin.jvm.internal.Lambda

private class ShowFeaturePromotionLambda internal constructor() : Lambda<Unit>(0), (PersonalizedBusPreference.Data) -> Unit {

	/**
	 * Must be assigned before invoke runs, otherwise the lateinit access throws.
	 */
	lateinit var fragment: PersonalizedBusHomeFragment

	override fun invoke(preference: PersonalizedBusPreference.Data) {
		fragment.onFeaturePromotionClick(preference.id)
	}
}
