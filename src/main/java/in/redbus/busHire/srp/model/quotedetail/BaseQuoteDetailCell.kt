/*
 * Defines integer type codes for quote-detail cells; each concrete cell reports one of them
 * through cellType.
 */
package `in`.redbus.busHire.srp.model.quotedetail

abstract class BaseQuoteDetailCell() {
	object CellType {
		const val CAROUSEL_CELL = 1
		const val OPERATOR_HEADER_CELL = 2
		const val CHOOSE_YOUR_BUS_HEADER_CELL = 3
		const val FREE_CANCELLATION_CELL = 4
		const val STICKY_TAB_CELL = 5
		const val FARE_DETAIL_CELL = 6
		const val VEHICLE_DETAIL_CELL = 7
		const val OPERATOR_BUSES_CELL = 8
		const val DRIVERS_CELL = 9
		const val IMPORTANT_INFORMATION_CELL = 10
		const val RATINGS_AND_REVIEW_CELL = 11
		const val CANCELLATION_POLICY_CELL = 12
		const val ABOUT_OPERATOR_CELL = 13
		const val VIEW_DIVIDER_CELL = 14
		const val SAFETY_PLUS_CELL = 15
	}
	/**
	 * Subclasses return one of the CellType constants, as CancellationPolicyCell does.
	 */
	abstract val cellType: Int
}
