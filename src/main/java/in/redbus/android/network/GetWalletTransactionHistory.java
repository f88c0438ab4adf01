/*
 * Deprecated interactor typed to a list of wallet transaction history models. Its getData records
 * the id it is given and returns nothing to the caller.
 */
package in.redbus.android.network;

import com.google.gson.reflect.TypeToken;

import in.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel;
import in.redbus.android.mvp.network.ModelInteractor;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@Deprecated
@EvdezoInclude
public class GetWalletTransactionHistory implements ModelInteractor<ArrayList<WalletTransactionHistoryModel>> {
    private int id;

    @Override
    public void getData(int id) {
        this.id = id;
        new TypeToken<ArrayList<WalletTransactionHistoryModel>>() {
        }.getType();
    }

    public interface WalletTransactionHistoryResponse {
    }
}
