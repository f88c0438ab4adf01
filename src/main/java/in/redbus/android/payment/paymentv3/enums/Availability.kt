/*
 * Lists availability states, each with a number, the same number as a string, a short code and a
 * display label. Only TAP_TO_UPDATE has a short code that differs from its name.
 */
package `in`.redbus.android.payment.paymentv3.enums

enum class Availability(
    val availabilityCode: Int,
    val availabilityStatus: String,
    val code: String,
    val displayName: String
) {
    REGRET(0, "0", "REGRET", "Regret"),
    AVAILABLE(1, "1", "AVAILABLE", "Available"),
    RAC(2, "2", "RAC", "RAC"),
    WL(3, "3", "WL", "WL"),
    NT(4, "4", "NT", "NT"),
    MSG(5, "5", "MSG", "MSG"),
    TAP_TO_UPDATE(6, "6", "TTU", "TAP TO UPDATE")
}
