package `in`.redbus.android.busBooking.seatlayout

/**
 * Retrofit service of the seat layout screens (SeatLayoutNetworkManager, SeatStatusInteractor). The
 * code calls no endpoint of it.
 */
interface SeatLayoutApiService
