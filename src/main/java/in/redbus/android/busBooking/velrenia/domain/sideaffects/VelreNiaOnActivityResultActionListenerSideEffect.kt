/*
 * Turns activity results, received as OnActivityResultAction, into store actions and toasts,
 * choosing the branch by request code. For the cancellation screen it unpacks refund, ticket and
 * order extras from the returned intent and dispatches an update action when a refund amount is
 * present. It then either shows a ticket-modified toast, or marks the ticket cancelled, refreshes
 * details and may open the NEFT refund screen. The other codes cover the wallet save result, a
 * plain cancellation, return-trip search, add-on cancellation, trip feedback and refer-and-earn
 * after login. Request codes with no branch are ignored.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.app.Activity
import android.content.Context
import android.util.Log
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.AndroidResourceRepository
import `in`.redbus.android.base.oneway.BaseSideEffect
import `in`.redbus.android.base.oneway.OnActivityResultAction
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.common.actions.ShowToastAction

class VelreNiaOnActivityResultActionListenerSideEffect(
    private val resourceRepository: AndroidResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService
) : BaseSideEffect(store, threadExecutorService) {

    /**
     * Tag used by every Log.e call in this class.
     */
    private val logTag = "OnActivityResultAction"

    override fun handle(action: Action) {
        if (action !is OnActivityResultAction) return

        val requestCode = action.requestCode
        val resultCode = action.resultCode
        val data = action.data
        when (requestCode) {
            // Result of the cancellation screen
            111 -> {
                // A result other than OK for this request dispatches nothing and logs nothing.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val refundAmount = data.getStringExtra("refundAmount")

                        // Each optional id below stays null when its extra is missing from the
                        // intent.
                        val ticketId =
                            if (data.hasExtra("ticketId")) data.getStringExtra("ticketId")
                            else null

                        val orderItemUUID =
                            if (data.hasExtra("uuid")) data.getStringExtra(
                                "uuid"
                            )
                            else null

                        val orderId =
                            if (data.hasExtra("orderId")) data.getStringExtra("orderId")
                            else null

                        val orderUUID =
                            if (data.hasExtra("orderUuid")) data.getStringExtra("orderUuid")
                            else null


                        val newTicketId =
                            if(data.hasExtra("newTicketId")) data.getStringExtra(
                                "newTicketId"
                            )
                            else null

                        // This value is read from the newOrderId extra, although it is passed on
                        // as the new order item UUID.
                        val newOrderItemUUID =
                            if (data.hasExtra("newOrderId")) data.getStringExtra(
                                "newOrderId"
                            )
                            else null

                        val travelProtectRefundText = data.getStringExtra("travelProtectRefundText")
                        val travelProtectClaimUrl = data.getStringExtra("travelProtectClaimLink")

                        val coverGeniusClaimUrl = data.getStringExtra("coverGeniusClaimLink")
                        val coverGeniusRefundText = data.getStringExtra("coverGeniusRefundText")

                        // Boolean extras default to false when absent, so a missing flag turns off
                        // the NEFT screen and the quick-refund UI.
                        val isRefundAmountAvailable =
                            data.getBooleanExtra("isRefundAmountAvailable", false)
                        val isNeftRefundEnabled = data.getBooleanExtra("isNEFTRefundEnabled", false)

                        val isRefundQuickUiEnabled = data.getBooleanExtra("isQuickRefundUiEnabled", false)
                        // A missing refundMode reads as -1, and the update action below receives
                        // null in that case.
                        val refundMode = data.getIntExtra("refundMode",-1)
                        val timeTakenForRefundCredit = data.getStringExtra("timeTakenForRefundCredit")

                        val arn = data.getStringExtra("arn")

                        // The passenger map is taken from the serializable extra and cast to a
                        // String-to-String map; it is null when the key is absent.
                        val cancelledPassengers: HashMap<String, String>? =
                            if (data.hasExtra("cancelledPassengers")) data.getSerializableExtra(
                                "cancelledPassengers"
                            ) as HashMap<String, String>
                            else null

                        // The update action is sent only when a refund amount came back. Without a
                        // refund amount, every id and refund detail read above is dropped,
                        // although the toast and status steps below still run.
                        if (refundAmount != null) {
                            val updateTicketIdAction = VelreNiaAction.UpdateTicketIdAction(
                                    refundAmount,
                                    ticketId,
                                    orderItemUUID,
                                    orderId,
                                    orderUUID,
                                    newTicketId,
                                    newOrderItemUUID,
                                    cancelledPassengers,
                                    travelProtectRefundText,
                                    travelProtectClaimUrl,
                                    coverGeniusRefundText,
                                    null,
                                    coverGeniusClaimUrl,
                                    isRefundAmountAvailable,
                                    isRefundQuickUiEnabled,
                                    if(refundMode == -1) null else refundMode,
                                    timeTakenForRefundCredit,
                                    arn)

                            dispatch(updateTicketIdAction)

                        }

                        // An old and a new ticket id together are treated as a modification: only
                        // the modified toast is shown, with no status change or refresh. For
                        // example, if ticketId is set but newTicketId is missing, the cancelled
                        // path runs instead.
                        if (ticketId != null && newTicketId != null) {
                            dispatch(
                                ShowToastAction(
                                    resourceRepository.getString(
                                    R.string.ticket_modified
                                )))
                        } else {
                            dispatch(VelreNiaAction.SetTicketCancellationStatusAction(true))
                            dispatch(
                                ShowToastAction(
                                    resourceRepository.getString(
                                    R.string.ticket_cancelled
                                )))
                            dispatch(VelreNiaAction.RefreshTicketDetailsAction)

                            // The NEFT refund screen is opened only on the cancelled path and
                            // after the refresh is dispatched. It receives the order UUID and the
                            // order item UUID, and either of them may be null.
                            if(isNeftRefundEnabled) {
                                dispatch(
                                        VelreNiaAction.OpenNEFTRefundScreen(
                                                orderUUID,
                                                orderItemUUID
                                        ))
                            }
                        }
                    } else {
                        // With no intent data the ticket is still treated as cancelled, but no
                        // update action and no NEFT screen follow.
                        dispatch(VelreNiaAction.SetTicketCancellationStatusAction(true))
                        dispatch(
                            ShowToastAction(
                                resourceRepository.getString(
                                R.string.ticket_cancelled
                            )))
                        dispatch(VelreNiaAction.RefreshTicketDetailsAction)
                    }
                }

            }
            // Result of saving the ticket to Google Wallet
            112 -> {
                when (resultCode) {
                    Activity.RESULT_OK ->
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.google_wallet_success_text)))
                    // The user backing out of the save produces no toast.
                    Activity.RESULT_CANCELED -> {
                    }
                    // With data, result code 2 logs the API error message extra before showing the
                    // generic toast. With null data it shows nothing.
                    2 -> {
                        if (data != null) {
                            Log.e(logTag, "SAVE_ERROR: "+data.getStringExtra("extra_api_error_message"))
                            dispatch(ShowToastAction(resourceRepository.getString(R.string.generic_error)))
                        }
                    }
                    else -> {
                        // Any other result code shows the generic error toast.
                        dispatch(ShowToastAction(resourceRepository.getString(R.string.generic_error)))
                    }
                }
            }
            // Marks the ticket cancelled and shows a toast but, unlike the cancellation-screen
            // branch, dispatches no refresh.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    dispatch(VelreNiaAction.SetTicketCancellationStatusAction(true))
                    dispatch(ShowToastAction(resourceRepository.getString(R.string.ticket_cancelled)))
                }
            }
            // Return trip
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The return-trip flag is checked before the promo flag. When neither is
                        // set, the red-deal check action is dispatched instead, and each of these
                        // actions receives the whole intent.
                        if (data.getBooleanExtra("returnTripVelrenia", false)) {
                            dispatch(VelreNiaAction.OpenBusSearchScreenForReturnTripAction(data))
                        } else if(data.getBooleanExtra("RETURN_TRIP_PROMO_OFFER",false)){
                            dispatch(VelreNiaAction.OpenBusSearchScreenForReturnTripPromoAction(data))
                        }else
                        dispatch(VelreNiaAction.CheckShouldOpenBusSearchScreenForReturnTripRedDealAction(data))
                        // Returning here skips the log below, so that log runs for a result other
                        // than OK, or for OK with null data.
                        return
                    }
                }
                Log.e(logTag, "resultCode != Activity.RESULT_OK")

            }

            // Add-on cancellation
            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    dispatch(VelreNiaAction.AddonAction.SetAddonsCancellationStatusAction(true))
                    dispatch(ShowToastAction(resourceRepository.getString(R.string.ticket_cancelled)))
                }
            }

            // Trip feedback
            103 ->{
                if (resultCode == Activity.RESULT_OK && data != null) {
                    var orderItemUUID: String?
                    orderItemUUID = if(data.hasExtra("OrderItemUUID")){
                        data.getStringExtra("OrderItemUUID")
                    }else{
                        null
                    }

                    // An empty UUID is skipped just like a null one, so neither the rate check nor
                    // the verification runs for it.
                    if (orderItemUUID != null && orderItemUUID.isNotEmpty()){
                        dispatch(VelreNiaAction.GetTripRateCheckAction(orderItemUUID))
                        // verifyResultUUID is called only when the resource repository's context
                        // is the App instance; otherwise only the rate-check action is dispatched.
                        val context : Context = resourceRepository.context
                        if(context is App)
                            context.verifyResultUUID(orderItemUUID)
                    }
                }else{
                    // Reached both for a result other than OK and for an OK result that has no
                    // intent data.
                    Log.e(logTag, "resultCode != Activity.RESULT_OK for trip feedback")
                }
            }

            // Refer and earn after login
            104 ->{
                // The intent must be non-null here even though none of its extras are read.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    dispatch(VelreNiaAction.OpenReferAndEarnScreenAfterLoginAction)
                }else{
                    // Logged for a result other than OK and also for an OK result with null data.
                    Log.e(logTag, "resultCode != Activity.RESULT_OK")
                }
            }

        }
    }

}
