/*
 * Single-method callback mapping a nullable bus program string to nullable text.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

interface BusCampaignDescryptionClickListner {
    fun getBusCampaignDescryption(busDetailProgram: String?): String?
}
