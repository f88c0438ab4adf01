/*
 * Callbacks through which the seat-layout logic pushes fare, discount, convenience-fee, seat-text
 * and snackbar updates to its screen, and asks whether the seat layout is enabled.
 */
package in.redbus.android.busBooking.seatlayout;

import android.text.SpannableStringBuilder;

public interface SeatCallback {


    void setDiscountedFareText(final SpannableStringBuilder buffer);

    void setDiscountedCFFareBreakUp(String convenienceFeelabel, SpannableStringBuilder convenienceFeeAmount, Float convrinienceFee, String couponDescription);

    void setConvenienceFeeFareBreakUp(String convenienceFeelabel, String convenienceFeeAmount, Float convrinienceFee, String couponDescription);

    void setFareTextView(final String selectedFare);

    void setRedDealPromoView(final String discountString);

    void hideSnackBar();

    void setSingleSeatLadiesToggle(boolean islsinglSatLadySelected);

    /**
     * The only member that returns a value; every other member is a one-way update.
     */
    boolean isSeatLayoutEnabled();

    void showSnackBar(String message, String snackbarInfoBGColor, boolean isLadiesSnackbarClicked, boolean snackbarDispaly_portrait_mode, boolean isCheckIsBoardingPointSelected);

    void setSeatTextView(final String result);

    void setOfferFare(float offerFare);

    void setDiscountedNewUserPriceBreakup(String discountedPrice, String strikePrice);
}
