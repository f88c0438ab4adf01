package com.lorralin.feature.payment.domain.sideeffects.order.process_order

// Appends the time zone to the boarding time; null when there is no boarding time.
internal fun getBoardingTime(
	boardingTime: String?,
	timeZone: String?
): String? {
	// For example, "10:30" with zone "SGT" gives "10:30 SGT"; a null zone still leaves a trailing
	// space, giving "10:30 ".
	return boardingTime?.let { "$it ${timeZone.orEmpty()}" }
}
