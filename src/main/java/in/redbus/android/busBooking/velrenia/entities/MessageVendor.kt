/*
 * Names two messaging vendors, each carrying a display name string.
 */
package `in`.redbus.android.busBooking.velrenia.entities

enum class MessageVendor(val vendorName: String) {
    TELEGRAM("Telegram"),
    WHATSAPP("Whatsapp")
}
