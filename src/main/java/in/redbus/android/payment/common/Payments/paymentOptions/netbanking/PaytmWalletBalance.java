/*
 * Fetches a wallet balance for one gateway type and bank id fixed at construction, and reports it
 * to a listener. The constructor stores both ids and then has the app component inject the API
 * service, so the service is ready for a call made right after construction. Each call sends one
 * request off the main thread and maps its outcomes onto the listener's two callbacks.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import javax.inject.Inject;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.PaymentApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the balance of a sign-in wallet shown in the payment instruments list, for one payment
 * gateway type (and bank, 0 when none).
 */
public class PaytmWalletBalance {

    @Inject
    PaymentApiService paymentApiService;

    private final int pgTypeId;
    private final int bankId;

    public PaytmWalletBalance(int pgTypeId, int bankId) {
        this.pgTypeId = pgTypeId;
        this.bankId = bankId;
        // Injection runs last, after both ids are set, and before any caller can reach
        // getPaytmWalletBalance.
        App.getAppComponent().inject(this);
    }

    public void getPaytmWalletBalance(final WalletBalanceListener listener) {
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // listener may update views. Each call makes a fresh request, and nothing is cached
        // between calls.
        paymentApiService.getPaymentWalletBalance(pgTypeId, bankId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<PayTmWalletResponse>() {
                    @Override
                    public void onCallSuccess(PayTmWalletResponse response) {
                        // A null body counts as failure rather than a zero balance.
                        if (response != null) {
                            listener.onPayTmBalanceRetrievalSuccess(response.getCurrency(), response.getAmount());
                        } else {
                            listener.onPayTmBalanceRetrievalFailure();
                        }
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        // A network error and having no connection both reach the same failure
                        // callback, and the error type is dropped.
                        listener.onPayTmBalanceRetrievalFailure();
                    }

                    @Override
                    public void onNoInternet() {
                        listener.onPayTmBalanceRetrievalFailure();
                    }
                });
    }

    public interface WalletBalanceListener {
        void onPayTmBalanceRetrievalSuccess(String currency, double value);

        void onPayTmBalanceRetrievalFailure();
    }
}
