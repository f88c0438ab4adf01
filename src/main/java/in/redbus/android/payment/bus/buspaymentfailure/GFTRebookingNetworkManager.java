/*
 * Runs the two GFT refund requests, fetching refund modes and crediting a failed order's money to
 * the wallet, through GFTRebookingService. Each result is delivered on the Android main thread to
 * a GFTNetworkCallback. Success passes the raw response object, and a failure passes a message
 * plus the REFUND_MODE or REFUND_CREDIT mode. Every subscription goes into one
 * CompositeDisposable, so dispose cancels all requests still in flight.
 */
package in.redbus.android.payment.bus.buspaymentfailure;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.buspaymentfailure.CreditRefund;
import in.redbus.android.data.objects.buspaymentfailure.GFTRefundResponse;
import in.redbus.android.data.objects.buspaymentfailure.RefundModeResponse;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class GFTRebookingNetworkManager {

    private GFTRebookingService service;
    /**
     * Collects every subscription from both request methods so that one dispose call cancels all
     * of them.
     */
    private CompositeDisposable disposable = new CompositeDisposable();


    public GFTRebookingNetworkManager(GFTRebookingService service) {
        this.service = service;
    }

    public void creditMoneyToTheWallet(String orderid, String reason, String refundMode, GFTNetworkCallback networkCallback) {
        CreditRefund refundRequest = new CreditRefund();
        refundRequest.reasonForRefund = reason;
        refundRequest.refundMode = refundMode;
        // observeOn moves the callbacks to the main thread, so the callback can update views
        // directly.
        disposable.add(service.creditMoneyToUsersWallet(orderid, refundRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<GFTRefundResponse>() {
                    @Override
                    public void onCallSuccess(GFTRefundResponse t) {
                        networkCallback.success(t);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        // The error is turned into display text with the application context, and
                        // the request is tagged as REFUND_CREDIT.
                        networkCallback.failure(error.getErrorMessageOrDeafult(App.getContext()), BusPaymentFailurePresenter.REFUND_CREDIT);
                    }

                    @Override
                    public void onNoInternet() {
                        networkCallback.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()), BusPaymentFailurePresenter.REFUND_CREDIT);
                    }
                }));
    }

    public void dispose() {
        // In RxJava, a disposed CompositeDisposable also disposes anything added to it later.
        // After this call, new requests from this manager never deliver callbacks.
        if (null != disposable && !disposable.isDisposed()) disposable.dispose();
    }

    public void getRefundModes(String orderId, GFTNetworkCallback gftNetworkCallback) {
        disposable.add(service.getRefundModes(orderId).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<RefundModeResponse>() {
                    @Override
                    public void onCallSuccess(RefundModeResponse t) {
                        gftNetworkCallback.success(t);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType error) {
                        // Failures from this request carry the REFUND_MODE tag, which the
                        // presenter passes to failure.
                        gftNetworkCallback.failure(error.getErrorMessageOrDeafult(App.getContext()), BusPaymentFailurePresenter.REFUND_MODE);
                    }

                    @Override
                    public void onNoInternet() {
                        gftNetworkCallback.failure(NetworkErrorType.NO_INTERNET.getErrorMessageOrDeafult(App.getContext()), BusPaymentFailurePresenter.REFUND_MODE);
                    }
                }));
    }

    /**
     * success receives either a RefundModeResponse or a GFTRefundResponse as a plain Object, so
     * the receiver must tell them apart by type.
     */
    public interface GFTNetworkCallback {
        void success(Object t);

        void failure(String error, int mode);
    }
}
