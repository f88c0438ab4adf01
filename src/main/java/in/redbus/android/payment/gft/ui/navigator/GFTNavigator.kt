/*
 * Groups navigation helpers for the GFT rebook, retry, refund and order-failure flows. Each helper
 * either shows the GFT bottom sheet or starts an activity whose intent extras the target screen
 * reads. Several helpers read the BookingDataStore singleton, and showGFTRedirectionDialog writes
 * cities, bt and oid into it. That means it changes what the later search and seat-layout helpers
 * send. Request codes 20, 101 and 102 come back to the calling activity's onActivityResult.
 */
package `in`.redbus.android.payment.gft.ui.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.communicator.CancellationCommunicator
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.communicator.appCommunicator.SeatUtlis
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.gft.data.model.orderDetail.DialogMessageData
import `in`.redbus.android.payment.gft.data.model.orderDetail.TC
import `in`.redbus.android.payment.gft.data.model.rebook.RebookResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RebookTicketStatusResponse
import `in`.redbus.android.payment.gft.data.model.rebook.RefundResponse
import `in`.redbus.android.payment.gft.ui.activity.RefundNFTActivity
import `in`.redbus.android.payment.gft.ui.dialog.GFTBottomSheetDialog
import `in`.redbus.android.payment.refund.ui.RefundStatusActivity
import `in`.redbus.android.util.Constants
import `in`.redbus.android.wallets.WalletEntryActivity

object GFTNavigator {

    @JvmStatic
    fun showGFTRedirectionDialog(
        retryResponse: RebookResponse?,
        isFromSearch: Boolean,
        supportFragmentManager: FragmentManager
    ) {
        // A null response does nothing. A null link skips the store updates, and a null dt skips
        // the dialog.
        retryResponse?.let { response ->
            response.link?.let { link ->
                if (link.bpID != 0 && link.dpID != 0) {
                    val sourceData: CityData? =
                        BookingDataStore.getInstance().sourceCity
                    sourceData?.cityId = link.bpID.toLong()
                    val dstData: CityData? =
                        BookingDataStore.getInstance().destCity
                    dstData?.cityId = link.dpID.toLong()
                    BookingDataStore.getInstance().sourceCity = sourceData
                    BookingDataStore.getInstance().destCity = dstData
                }
                // These run even when the cities were left alone. bt 0 becomes null, and bt 3
                // becomes "3". An oId that is null or 0 becomes null.
                BookingDataStore.getInstance().bt = (if (link.bt == 0) null else link.bt.toString())
                BookingDataStore.getInstance().oid =
                    (if (link.oId != null && link.oId != 0) link.oId.toString() else null)
            }
            response.dt?.let { dt ->
                val data = DialogMessageData(response.id.toString(), response.tt.toString(), null, arrayListOf(TC(dt.ti, dt.img)))
                val tag = GFTBottomSheetDialog::class.java.name
                val dialog = GFTBottomSheetDialog.newInstance(
                    dt.btn.toString(),
                    isFromSearch,
                    data
                )
                dialog.show(
                    supportFragmentManager,
                    tag
                )
            }
        }
    }
    /**
     * Chooses the new seat-layout screen or the older seat-select activity based on
     * Navigator.isRDlNewSeatLayoutScreen.
     */
    fun NavigateToSeatLayoutOnGFTRebook(
        activity: AppCompatActivity,
        response: RebookTicketStatusResponse
    ) {
        if (Navigator.isRDlNewSeatLayoutScreen()) {
            // Despite its name, this holds the number of selected seats in the first checkout
            // item, for example 2 for two seats. It is 0 when any link in the chain is null, but
            // get(0) throws on an empty items list.
            val totalFare= response.COBody?.items?.get(0)?.itemInfo?.Trip?.SelectedSeats?.size?:0

            // All arguments are positional, so any change in order or count silently shifts their
            // meaning.
            SeatUtlis.navigateToSeatLayoutScreen(
                activity,
                BookingDataStore.getInstance().selectedBus,
                null, null, 0,
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled,
                BookingDataStore.getInstance().dateOfJourneyData,
                BookingDataStore.getInstance().dateOfJourneyData,
                null, null,
                null,
                null,
                BookingDataStore.getInstance()
                    .isUserOptedForReturnTrip, false, false,  false,
                null, "seat_layout_screen",
                false, false, null, false, false
                , null, "", false, false,
                false, false, false, false,
                true, false, false, totalFare, true
            )
        } else {
            val selectSeatIntent = SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
            selectSeatIntent.putExtra("is_gft_rebooking", true)
            selectSeatIntent.putExtra(
                "SELECTED_BUS",
                BookingDataStore.getInstance().selectedBus
            )
            selectSeatIntent.putExtra("gft_rebook_data", response)
            // Starts the legacy screen with the rebook response as an extra and request code 20,
            // so the result comes back to the calling activity.
            activity.startActivityForResult(selectSeatIntent, 20)
        }
    }

    fun navigateToHomeScreen(context: Context) {
        val intent = Intent(context, Navigator.getHomeScreenClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        context.startActivity(intent)
    }

    /**
     * Source, destination and date come from BookingDataStore, which showGFTRedirectionDialog may
     * have just updated. CLEAR_TOP removes any activities above an existing search screen.
     */
    fun navigateToSearchOnGFTRetry(
        context: Context,
        response: RebookResponse
    ) {
        val bookingDataStore = BookingDataStore.getInstance()
        val intent = Intent(context, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", bookingDataStore.sourceCity)
        intent.putExtra("DESTINATION", bookingDataStore.destCity)
        intent.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
        intent.putExtra("is_gft_retry_booking", true)
        intent.putExtra("gft_retry_booking_data", response)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        )
        context.startActivity(intent)
    }

    fun navigateToSeatLayoutOnGFTRetry(
        activity: AppCompatActivity,
        response: RebookResponse
    ) {
        // Uses the same retry extra keys as the search route, and starts the activity without
        // asking for a result.
        val intent = SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
        intent.putExtra("is_gft_retry_booking", true)
        intent.putExtra("gft_retry_booking_data", response)
        intent.putExtra("SELECTED_BUS", BookingDataStore.getInstance().selectedBus)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        )
        activity.startActivity(intent)
    }

    fun openRefundStatusScreen(
        context: Context,
        uuid: String,
        orderId: String,
        emailId: String,
        mobileNo: String
    ) {
        // The context must be an AppCompatActivity, or the cast throws. uuid is passed in two
        // argument positions, alongside the fixed values "", false, true and "2".
        CancellationCommunicator.openRefundStatusScreen(
            context as AppCompatActivity,
            "",
            uuid,
            orderId,
            uuid,
            false,
            emailId,
            mobileNo,
            true,
            "2"
        )
    }

    fun redirectToRefundNEFTSCreen(
        context: Context,
        refundResponse: RefundResponse,
        isPoll: Boolean
    ) {
        // Uses the same "orderId" and "onwardItemUuid" keys as redirectToRefundStatusScreen, plus
        // the GFT_isPoll flag.
        val intent = Intent(context, RefundNFTActivity::class.java)
        intent.putExtra("orderId", refundResponse.orderUuid)
        intent.putExtra("onwardItemUuid", refundResponse.orderItemUuid)
        intent.putExtra("GFT_isPoll", isPoll)
        context.startActivity(intent)
    }

    fun redirectToRefundStatusScreen(context: Context, orderUuid: String?, orderItemUuid: String?) {
        val intent = Intent(context, RefundStatusActivity::class.java)
        intent.putExtra("orderId", orderUuid)
        intent.putExtra("onwardItemUuid", orderItemUuid)
        // Finishes the caller after starting the refund status screen, so the context must be an
        // Activity.
        context.startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * Makes the same search intent as navigateToSearchOnGFTRetry, but without the retry flag or
     * retry data.
     */
    fun redirectToSearchOnOrderFailure(context: Context) {
        val bookingDataStore = BookingDataStore.getInstance()
        val intent = Intent(context, Navigator.getSrpScreenClass())
        intent.putExtra("SOURCE", bookingDataStore.sourceCity)
        intent.putExtra("DESTINATION", bookingDataStore.destCity)
        intent.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
        intent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        )
        context.startActivity(intent)
    }

    /**
     * Opens the login dialog straight to the phone step, with result code 102. The slide
     * transition is overridden right after the activity starts.
     */
    fun showLoginDialog(context: AppCompatActivity) {
        val intent = AuthModuleHelper.authCommunicatorInstance.getLoginAsDialogIntent(context)
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra(Constants.DIRECT_TO_PHONE_FRAGMENT, true)
        context.startActivityForResult(intent, 102)
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

    }

    fun showWalletActivationScreen(context: AppCompatActivity) {
        val intent = Intent(context, WalletEntryActivity::class.java)
        intent.putExtra("ACTIVATE_WALLET", true)
        // Request code 101 returns the wallet activation result to the caller.
        context.startActivityForResult(intent, 101)
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
