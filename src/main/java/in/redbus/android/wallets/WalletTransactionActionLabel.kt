package `in`.redbus.android.wallets

/**
 * The wallet screen's tappable areas; WalletTransactionFragment's action listener navigates by it.
 */
enum class WalletTransactionActionLabel {
    BOOK_NOW,
    REFER_FRIEND,
    BALANCE_VIEW_MORE
}
