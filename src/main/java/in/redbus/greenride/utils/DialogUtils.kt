/*
 * A stateless holder of the dialog openers the rpool screens share. Each function builds its
 * dialog through the dialog's factory or constructor and shows it on the given FragmentManager,
 * tagged with that dialog class's simple name. The verification pair work together:
 * openVerificationDialogIfUnverified picks between the photo sheet and the verification offer
 * sheet, and checkUserStatusForOffer uses it to hold an offer back until the user is verified.
 */
package `in`.redbus.greenride.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.root.RpoolDateTimePicker
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.root.lowbalance.RpoolPayInstrumentLinkerDialog
import `in`.redbus.greenride.srp.offer.RpoolOffersBSDialogFragment
import `in`.redbus.greenride.topup.wheelpoints.RPoolPaytmLinkDialog
import `in`.redbus.greenride.unverified.RPoolPhotoVerificationDialog
import `in`.redbus.greenride.unverified.RPoolVerificationOfferFlowDialog

/** Opens the rpool dialogs and bottom sheets the screens share. */
object DialogUtils {

    fun showCalendar(context: Context, fragmentManager: FragmentManager, selectedTime: Long, minTime: Long,
                     callback: RpoolDateTimePicker.RpoolCalendarCallback) {
        // The class's simple name is the fragment tag, so the same name can find the picker again.
        RpoolDateTimePicker.getInstance(selectedTime, minTime, callback).show(fragmentManager, RpoolDateTimePicker::class.java.simpleName)
    }

    /**
     * Nothing for a verified user. GUESS: an unverified user without a photo gets the photo sheet,
     * any other unverified status the verification flow sheet.
     */
    fun openVerificationDialogIfUnverified(fragmentManager: FragmentManager, status: RpoolUserStatusResponse, isDriver: Boolean) {
        // A verified status opens nothing.
        if (RpoolUtils.isUserVerified(status.userStatus)) return
        // USER_UNVERIFIED with isPhotoUpdated false opens the photo sheet for the given role.
        // USER_UNVERIFIED with a photo, or any other unverified status, falls through to the
        // verification offer sheet.
        if (status.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode && !status.isPhotoUpdated) {
            RPoolPhotoVerificationDialog(isDriver).show(fragmentManager, RPoolPhotoVerificationDialog::class.java.simpleName)
            return
        }
        RPoolVerificationOfferFlowDialog().apply {
            // The whole status goes into the fragment's arguments as a Parcelable, which the
            // fragment keeps if it is recreated.
            arguments = Bundle().apply { putParcelable("RPOOL_USER_STATUS_DATA", status) }
        }.show(fragmentManager, RPoolVerificationOfferFlowDialog::class.java.simpleName)
    }

    /** True for a verified user; otherwise the verification sheet opens and the offer waits. */
    fun checkUserStatusForOffer(status: RpoolUserStatusResponse, fragmentManager: FragmentManager): Boolean {
        if (RpoolUtils.isUserVerified(status.userStatus)) return true
        // Always opened with the rider role here, whatever the user's role.
        openVerificationDialogIfUnverified(fragmentManager, status, false)
        return false
    }

    fun showApplyOfferBSDialog(offer: BestOfferResponse, rideOptionId: String, isDriver: Boolean, fragmentManager: FragmentManager,
                               callback: RpoolOffersBSDialogFragment.RpoolOffersCallback) {
        // Everything is passed straight through to the offers sheet's factory.
        RpoolOffersBSDialogFragment.getInstance(offer, rideOptionId, isDriver, callback)
            .show(fragmentManager, RpoolOffersBSDialogFragment::class.java.simpleName)
    }

    // No fare is known here; the sheet's own default (0.0) is passed.
    fun showPaymentLinkerDialog(fragmentManager: FragmentManager) {
        // Opens the pay-instrument linker sheet with a fare of 0.0.
        RpoolPayInstrumentLinkerDialog.newInstance(0.0).show(fragmentManager, RpoolPayInstrumentLinkerDialog::class.java.simpleName)
    }

    fun showWalletLinkBSDialog(context: Context, fragmentManager: FragmentManager, isPayLater: Boolean, walletName: String,
                               callback: RPoolPaytmLinkDialog.RpoolPaytmLinkCallback) {
        // The factory takes the callback first, then the pay-later flag and the wallet name.
        RPoolPaytmLinkDialog.getInstance(callback, isPayLater, walletName).show(fragmentManager, RPoolPaytmLinkDialog::class.java.simpleName)
    }

    fun showConfirmationForEditRide(context: Context, message: String, fragmentManager: FragmentManager,
                                    callback: RpoolGenricDialog.RpoolGenricDialogCallback) {
        // No title, the caller's message, and OK and cancel buttons.
        RpoolGenricDialog.getInstance("", message, context.getString(R.string.ride_ok), context.getString(R.string.ride_cancel), callback)
            .show(fragmentManager, RpoolGenricDialog::class.java.simpleName)
    }

    fun showRideLimitExceededDialog(context: Context, fragmentManager: FragmentManager, message: String,
                                    callback: RpoolGenricDialog.RpoolGenricDialogCallback) {
        // Uses the overload with only the OK button, so the user can only acknowledge.
        RpoolGenricDialog.getInstance("", message, context.getString(R.string.ride_ok), callback)
            .show(fragmentManager, RpoolGenricDialog::class.java.simpleName)
    }

    fun showUnableToGetLocation(context: Context, fragmentManager: FragmentManager, callback: RpoolGenricDialog.RpoolGenricDialogCallback) {
        // The enable_gps_title text is used as the message, with no title and OK and cancel
        // buttons.
        RpoolGenricDialog.getInstance("", context.getString(R.string.enable_gps_title), context.getString(R.string.ride_ok),
            context.getString(R.string.ride_cancel), callback).show(fragmentManager, RpoolGenricDialog::class.java.simpleName)
    }
}
