/*
 * Marks each refund timeline step: four bank steps, then two wallet steps.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.view

enum class TrackItem {
    BANK_INITIATED,
    BANK_ACCEPTED,
    BANK_REF_GENERATED,
    BANK_CREDITED,

    WALLET_INITIATED,
    WALLET_CREDITED;
}
