package `in`.redbus.greenride.topup

/** How a wheels wallet top-up is paid: through the linked Paytm wallet, or any other instrument. */
enum class WalletRechargeType {
    PaytmRechargeType,
    AllOtherRechargeType
}
