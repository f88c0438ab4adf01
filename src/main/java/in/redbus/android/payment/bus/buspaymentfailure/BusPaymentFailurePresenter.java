/*
 * Drives the bus payment failure screen by choosing which WFT or GFT screen the view shows and
 * then running the GFT rebooking flow. setFailureType must run first, because it stores the
 * failure type and order id that every later call reads. A retry leads, after a sign-in check, to
 * a refund mode request; if BACK_TO_WALLET is offered, a wallet credit request follows. Each
 * outcome ends on the view: the credited amount is shown, the order details are fetched for
 * rebooking, or the user is sent home. Both network managers report back through success and
 * failure, and the int constants tell the view which progress state to show.
 */
package in.redbus.android.payment.bus.buspaymentfailure;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.utils.L;

import in.redbus.android.busBooking.otbBooking.network.BookingOrderDetailsNetworkManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.buspaymentfailure.GFTRefundResponse;
import in.redbus.android.data.objects.buspaymentfailure.RefundMode;
import in.redbus.android.data.objects.buspaymentfailure.RefundModeResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.BusPaymentFailureContract;
import in.redbus.android.payment.paymentv3.common.FenbenorUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BusPaymentFailurePresenter implements BusPaymentFailureContract.BusPaymentFailurePresenter, GFTRebookingNetworkManager.GFTNetworkCallback {

    /**
     * These values are passed to view.showProgress and as the failure mode to mark which request
     * is running.
     */
    public static final int ORDER_DETAILS = 2;
    public static final int REFUND_CREDIT = 1;
    public static final int REFUND_MODE = 0;
    /**
     * region - required to identify whether GFT or WFT
     */
    private final String GFT = "GFT";
    private final String WFT = "WFT";
    private final String BACK_TO_WALLET = "BACK_TO_WALLET";
    private BusPaymentFailureContract.BusPaymentFailureView view;
    /**
     * Network manager objects
     */
    private BookingOrderDetailsNetworkManager otbNetworkManager;
    private GFTRebookingNetworkManager gftRebookingNetworkManager;
    /**
     * Data members to store and send across network calls
     */
    private String failuretype;
    private String orderid;
    private boolean isAddOn;
    private boolean isBusPass;
    private double refundAmount;
    private Disposable disposable;
    @Inject
    public BusPaymentFailurePresenter(BusPaymentFailureContract.BusPaymentFailureView view,
                                      BookingOrderDetailsNetworkManager otbNetworkManager,
                                      GFTRebookingNetworkManager gftRebookingNetworkManager) {
        this.view = view;
        this.otbNetworkManager = otbNetworkManager;
        this.gftRebookingNetworkManager = gftRebookingNetworkManager;
    }

    /**
     * Method checks whether BACK_TO_WALLET refund mode is available for a given order and
     * the credit amount
     *
     * @param refundModeResponse refund mode response
     * @return true if present else false
     */
    private boolean checkIfBackToWalletIsPresent(RefundModeResponse refundModeResponse) {
        // Returns on the first BACK_TO_WALLET entry and stores its value in refundAmount for
        // handleGFTCreditedResponse. For example, modes [null, CARD, BACK_TO_WALLET with 250.0]
        // skip the null, pass CARD and set refundAmount to 250.0.
        for (int i = 0; i < refundModeResponse.availableRefundModes.size(); i++) {
            RefundMode refundMode = refundModeResponse.availableRefundModes.get(i);
            if (null != refundMode && refundMode.refundModeType.equals(BACK_TO_WALLET)) {
                refundAmount = refundMode.refundValue;
                return true;
            }
        }
        return false;
    }

    private void enableOrDisableRetryButton() {
        if (view.isRetryBookingEnabled()) {
            view.enableRetryButton();
        } else {
            view.disableRetryButton();
        }
    }

    /**
     * Handle GFTCredit response
     */
    private void handleGFTCreditedResponse() {
        // A refundAmount of zero or less is handled like a failed credit, so the flow falls back
        // to fetching order details.
        if (refundAmount > 0) {
            view.showMoneyCreditedResponse(refundAmount);
        } else {
            // failure ignores both of its arguments, so the empty message and the mode only
            // satisfy the callback signature.
            failure("", REFUND_CREDIT);
        }
    }

    /**
     * Determine the action based on refund mode response
     *
     * @param refundModeResponse returned
     */
    private void handleRefundModeResponse(RefundModeResponse refundModeResponse) {
        if (checkIfBackToWalletIsPresent(refundModeResponse)) {
            view.showProgress(REFUND_CREDIT);
            // The literals match the GFT and BACK_TO_WALLET constants, and this presenter receives
            // the result in success or failure.
            gftRebookingNetworkManager.creditMoneyToTheWallet(orderid, "GFT", "BACK_TO_WALLET", this);
        } else {
            view.navigateToHome();
        }
    }

    /**
     * Check if the user is signed before invoking rebooking action
     */
    private void intiateRebookLogic() {
        if (view.isUserSigned()) {
            proceedWithRebooking();
        } else {
            view.showLoginDialog();
        }
    }

    /**
     * Hides progress, shows the order id error and navigates home
     */
    private void redirectToHomeWithErrorMsg() {
        view.hideProgress();
        view.displayOrderIdError();
        view.navigateToHome();
    }

    @Override
    public void clearResources() {
        gftRebookingNetworkManager.dispose();
        // This field holds only the latest order details subscription, because each
        // getOrderDetailsForRebooking call replaces it.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void failure(String error, int mode) {
        // Every failed refund mode or credit request ends here and falls back to loading order
        // details for rebooking.
        view.hideProgress();
        view.disableRetryButton();
        getOrderDetailsForRebooking();
    }

    @Override
    public void getOrderDetailsForRebooking() {
        view.showProgress(ORDER_DETAILS);
        disposable = otbNetworkManager.getBookingOrderDetails(orderid, isAddOn, "").subscribeWith(new NetworkCallSingleObserver<OrderDetails>() {
            @Override
            public void onCallSuccess(OrderDetails result) {
                // A null result or null inner order details is treated the same as a network
                // error, and the user is sent home.
                if (null != result && null != result.getOrderdetails()) {
                    view.hideProgress();
                    view.processOrderDetailsResponse(result);
                } else {
                    redirectToHomeWithErrorMsg();
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                redirectToHomeWithErrorMsg();
            }

            @Override
            public void onNoInternet() {
                redirectToHomeWithErrorMsg();
            }
        });
    }

    @Override
    public void onRetryButtonClicked() {
        // contains is a substring test, so any failure type that includes "GFT" can start
        // rebooking when either view flag allows it.
        if (failuretype.contains(GFT) && (view.isGFTHelpEnabled() || view.gftRetryEnabledForSEA())) {
            intiateRebookLogic();
        } else {
            view.navigateUserToAppropriateScreen();
        }
    }

    @Override
    public void proceedWithRebooking() {
        // trim rejects ids made only of spaces, such as "  ", before any network call.
        if (null != orderid && !orderid.trim().isEmpty()) {
            view.showProgress(REFUND_MODE);
            gftRebookingNetworkManager.getRefundModes(orderid, this);
        } else {
            L.e("Order id cannot be null or empty!!");
            FirebaseCrashlytics.getInstance().log("Order id cannot be null or empty");
            redirectToHomeWithErrorMsg();
        }
    }

    @Override
    public void setFailureType(String failureType, String orderId, boolean isAddOn, String errorMessage, boolean isBusPass) {
        this.failuretype = failureType;
        this.orderid = orderId;
        this.isAddOn = isAddOn;
        this.isBusPass = isBusPass;


        // Branch order decides the screen. A type containing both WFT and GFT gets the WFT screen.
        // Among GFT types, bus pass wins over SEA retry, and SEA retry wins over help, which also
        // needs a valid base URL. Anything else gets the plain GFT screen.
        if (failureType.contains(WFT)) {
            view.displayWFTScreen(errorMessage,isBusPass);
            enableOrDisableRetryButton();
        } else if (this.failuretype.contains(GFT) && this.isBusPass){
            view.displayGFTScreenForBusPass();
        }
               else if (this.failuretype.contains(GFT) && view.gftRetryEnabledForSEA()) {
            view.displayGFTRetryScreen();
        } else if (this.failuretype.contains(GFT) && view.isGFTHelpEnabled() && view.isValidGFTBaseUrl()) {
            view.displayGFTHelpScreen();
        } else {
            view.displayGFTScreen();
        }
        // The event is logged for every GFT type, whichever screen was chosen above.
        if(this.failuretype.contains(GFT))
            FenbenorUtils.Companion.logEvent(GFT);
    }

    @Override
    public void success(Object t) {
        view.hideProgress();
        // The response is dispatched by runtime type. Any other object only hides the progress.
        if (t instanceof RefundModeResponse && null != t) {
            handleRefundModeResponse((RefundModeResponse) t);
        } else if (t instanceof GFTRefundResponse && null != t) {
            handleGFTCreditedResponse();
        }
    }
}
