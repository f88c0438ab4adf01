/*
 * Integer request codes that tell home-screen result handlers which launched screen is returning;
 * every value is distinct, so results cannot be mixed up.
 */
package `in`.redbus.android.busBooking.home

class HomeScreenReqCode {
	companion object {
		const val CITY_SEARCH_SOURCE = 134
		const val CITY_SEARCH_DESTINATION = 245
		const val CHOOSE_DATE = 367
		const val CHOOSE_DATE_FOR_RECENT_JOURNEY = 368
		const val CHOOSE_DATE_FOR_RETURN_TRIP = 369
		const val CHOOSE_ROUND_TRIP_DATE = 372
		const val OTB_SUMMARY_FAIL = 370
		const val REQUEST_CODE_LOGIN = 371
		const val OTB_SUMMARY_CHOOSE_DATE = 666
	}
}
