package `in`.redbus.greenride.models

/**
 * Wallet options of the rides account: its billing account (balance, primary wallet) and the
 * wallets it can pay, link or recharge with.
 */
data class RpoolWalletData(
    val billingAccount: BillingAccount?,
    val activeWallets: List<ActiveWalletsItem?>?
)
