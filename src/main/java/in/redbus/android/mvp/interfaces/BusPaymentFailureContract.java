/*
 * The presenter receives the failure details through setFailureType and steers the view between
 * the WFT screen and the GFT variants: plain, bus pass, help and retry. The view answers the
 * presenter's questions about sign-in, the enabled features and whether the GFT base URL is valid.
 * It takes an order details answer through processOrderDetailsResponse, or an order id error
 * through displayOrderIdError.
 */
package in.redbus.android.mvp.interfaces;

import android.content.Context;

import com.lorralin.core.entities.orderdetails.OrderDetails;

/**
 * The bus payment failure screen (GFT/WFT): its view and the presenter that rebooks or refunds.
 */
public interface BusPaymentFailureContract {

    interface BusPaymentFailureView {
        Context getContext();

        void displayWFTScreen(String errorCode, Boolean isBusPass);

        void displayGFTScreen();

        void displayGFTScreenForBusPass();

        void displayGFTHelpScreen();

        void displayGFTRetryScreen();

        boolean isUserSigned();

        boolean isRetryBookingEnabled();

        boolean isGFTHelpEnabled();

        boolean gftRetryEnabledForSEA();

        boolean isValidGFTBaseUrl();

        void showLoginDialog();

        void navigateToHome();

        void enableRetryButton();

        void disableRetryButton();

        void showMoneyCreditedResponse(double amount);

        void showProgress(int step);

        void hideProgress();

        void processOrderDetailsResponse(OrderDetails orderDetails);

        void displayOrderIdError();

        void navigateUserToAppropriateScreen();
    }

    interface BusPaymentFailurePresenter {
        /**
         * Hands over the failure type, order id, error message, and the add-on and bus pass flags
         * in one call. The presenter needs these before any retry or rebooking call.
         */
        void setFailureType(String failureType, String orderId, boolean isAddOn, String errorMessage, boolean isBusPass);

        void onRetryButtonClicked();

        void proceedWithRebooking();

        void getOrderDetailsForRebooking();

        void clearResources();
    }
}
