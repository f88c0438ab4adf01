package `in`.redbus.greenride.models

/**
 * Rides billing account: the cash balance and the primary wallet's type (-1 when none is set).
 */
data class BillingAccount(
    val totalCash: Double,
    val primaryWallet: Int
)
