package in.redbus.android.wallets;

import com.lorralin.core.entities.personalization.WalletModel;

import in.redbus.android.data.objects.personalisation.WalletTransactionHistoryModel;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;

public interface WalletTransactionInterface {

    /**
     * setView must be called before either request: the results go to that view.
     */
    interface Presenter extends CommonPresenterActions {

        void setView(View view);

        void getWalletBalance();

        /**
         * A null limit asks for the whole history.
         */
        void getWalletTransactionHistory(Integer limit);
    }

    interface View extends CommonActions {

        void displayWalletBalance(WalletModel walletModel);

        void displayWalletTransactionHistory(ArrayList<WalletTransactionHistoryModel> historyModel);

        void showTransactionProgressBar();

        void hideTransactionProgressBar();

        void showNetworkError(NetworkErrorType networkErrorType);
    }
}
