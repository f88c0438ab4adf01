package in.redbus.android.data.objects.personalisation;

/**
 * The last row of a full history page, shown while the next page loads.
 */
public class WalletTransactionHistoryLoader extends WalletTransactionHistoryModel {
    @Override
    public WalletItemType getItemType() {
        return WalletItemType.LOADER;
    }
}
