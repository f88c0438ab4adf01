package `in`.redbus.greenride.topup.redemption

import `in`.redbus.greenride.models.ActiveWalletsItem

// The wallets points can be redeemed to; GUESS: keyed like RpoolWalletData's activeWallets.
data class ResponseRedeemWallet(val activeWallets: List<ActiveWalletsItem?>?)
