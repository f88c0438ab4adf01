package `in`.redbus.android.busBooking.search

/**
 * The name the search, short-route, referral and carpool lists import: a gap of spacing pixels
 * below every row, as [in.redbus.android.common.uicomponents.VerticalSpaceItemDecoration] gives it.
 */
class VerticalSpaceItemDecoration(spacing: Int) :
    `in`.redbus.android.common.uicomponents.VerticalSpaceItemDecoration(spacing)
