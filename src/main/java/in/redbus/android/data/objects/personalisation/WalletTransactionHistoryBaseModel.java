package in.redbus.android.data.objects.personalisation;

/**
 * A row of the wallet history list: a transaction (TUPLE) or the "loading more" row (LOADER).
 */
public abstract class WalletTransactionHistoryBaseModel {

    public enum WalletItemType {
        TUPLE, LOADER
    }

    public abstract WalletItemType getItemType();
}
