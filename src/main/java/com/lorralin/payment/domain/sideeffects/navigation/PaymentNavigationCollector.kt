/*
 * Turns each navigation action from the payment flow into the matching Android navigation step: a
 * Compose route on the NavController for in-screen sheets and dialogs, an explicit Intent to
 * another activity, a launch through one of the two result launchers, or finishing the host
 * activity. Each emitted action is matched by type in one `when`, and only the first matching
 * branch runs. Screen data is read through getState at the moment an action is handled, so a
 * branch always sees the latest state rather than a snapshot taken at construction. A few branches
 * do not navigate themselves but send a follow-up action through dispatch. Several branches also
 * read or change process-wide objects such as BookingDataStore, MemCache and Pokus.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.entities.states.RedPaymentScreenState.Journey
import com.lorralin.payment.utilities.LegacyPaymentDataHelper
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import `in`.redbus.android.R
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.airporttransfers.views.AirportTransSearchActivity
import `in`.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bhim.UPIPaymentActivity
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.OfflinePaymentVoucherActivity
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.buspaymentfailuregft.BusPaymentFailureGFTActivity
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import `in`.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.KredivoPaymentActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Navigation options used for each destination
private val pgErrorOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
/**
 * launchSingleTop makes a second navigate to a route that is already on top of the back stack
 * reuse that entry, so a repeated action such as ShowOffersBottomSheetAction does not stack a
 * second copy of the same sheet; every destination here uses the same setting.
 */
private val orderDetailOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val exitConfirmOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val termsOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val timeoutOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val rebookOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val wftErrorOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val tentativeFailureOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val offersOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val offerSuccessOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val offerFailureOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val loggerOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val customWebOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val dortaRixOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }

/**
 * Collects NavigateAction values and acts on them against the host activity and its NavController.
 * dispatch sends follow-up actions back into the action pipeline, and getState is a function, so
 * each call returns the state as it is now. Intents started through kredivoLauncher or
 * failureLauncher deliver their results to whatever callback was registered with those launchers,
 * not to this class. The activity and controller are held for the collector's lifetime, so it must
 * not outlive the screen that created it.
 */
internal class PaymentNavigationCollector(
    private val dispatch: (action: NavigateAction) -> Unit,
    private val activity: AppCompatActivity,
    private val controller: NavController,
    private val getState: () -> RedPaymentScreenState,
    private val kredivoLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val coroutineScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val secondaryScope: CoroutineScope,
    private val failureLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : FlowCollector<NavigateAction> {

    /**
     * Handles one action per call by matching its runtime type; any type not listed falls into the
     * final else and is ignored. Most branches finish synchronously. The sign-in branch starts a
     * coroutine instead of suspending here, so emit returns before that dialog is shown.
     */
    override suspend fun emit(action: NavigateAction) {
        when (action) {
            is RedPayNavigateAction.BackAction.HandleBackPressAction -> {
                // handle it like go back action
                dispatch(PaymentNavigateAction.ShowGoBackConfirmationDialogAction)
                // The confirmation request is dispatched first and the acknowledgement second, so
                // the back press is only reported as handled after the dialog has been asked for.
                dispatch(RedPayNavigateAction.BackAction.BackPressHandledAction)
            }

            is PaymentNavigateAction.ClosePaymentScreenAction -> {
                // Finishing the host also tears down every NavController destination it hosts,
                // including any open sheet.
                activity.finish()
            }

            is RedPayNavigateAction.ShowPgSpecificOfferErrorDialogAction -> {
                // Each route string must match a destination registered in the NavController's
                // graph; NavController.navigate throws IllegalArgumentException for a route it
                // cannot find.
                controller.navigate("BS_OFFER_PG_ERROR", pgErrorOptions)
            }

            is RedPayNavigateAction.OpenExternalScreenActionAction -> {
                // checkNotNull throws IllegalStateException when no instrument has been selected,
                // which aborts this emit call, so this action must only be sent after a payment
                // instrument is chosen.
                val requiredData = checkNotNull(getState().redPayState.selectedPaymentInstrumentData)
                val paymentItem = LegacyPaymentDataHelper.getSelectedPaymentItemData(requiredData)
                val intent = Intent(activity, UPIPaymentActivity::class.java)
                val bundle = Bundle().apply {
                    putString("order_id", action.orderId)
                    putString("form_post_url", action.processPaymentUrl)
                    putString("post_data", action.postData)
                    putString("token", action.token)
                    // The same remaining time is written twice, here and under offline_duration
                    // below, so the receiving screen can read it under either key.
                    putLong("remaining_time", action.remainingTimeInMilliSeconds)

                    putParcelable(GenericPaymentData::class.java.name, paymentItem)
                    putString(
                        "pi_name",
                        action.minimalPaymentInstrumentData.instrumentName
                    )
                    putInt(
                        "PgTypeId",
                        action.minimalPaymentInstrumentData.sectionId
                    )
                    putLong(
                        "offline_duration",
                        action.remainingTimeInMilliSeconds
                    )
                    putString(
                        "Insurance",
                        if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
                    )
                    putBoolean(
                        "isOpenTicketBooking",
                        activity.intent.getBooleanExtra("isOpenTicketBooking", false)
                    )
                    // pi_type repeats the instrument name already stored under pi_name.
                    putString("pi_type", action.minimalPaymentInstrumentData.instrumentName)
                }
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // Called straight after startActivity so the slide animation applies to this
                // transition rather than the default one.
                activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            is RedPayNavigateAction.OpenExternalBrowserAction -> {
                // Only ActivityNotFoundException is caught; any other exception from either launch
                // path propagates out of emit.
                try {
                    // The Custom Tabs path passes action.url unchanged; only the fallback path
                    // below adds a scheme.
                    if (Utils.isChromeCustomTabsSupported(activity)) {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(ContextCompat.getColor(activity, R.color.primaryColor))
                        builder.setStartAnimations(
                            activity,
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        builder.setExitAnimations(
                            activity,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right
                        )
                        val customTabsIntent = builder.build()
                        customTabsIntent.launchUrl(activity, Uri.parse(action.url))
                    } else {
                        var url = action.url
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://$url"
                        }
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // Assigning flags replaces any earlier flags on this intent with
                        // FLAG_ACTIVITY_NEW_TASK alone.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // When no app can open the link, the trace is printed and nothing is shown to
                    // the user; the payment screen stays open.
                    e.printStackTrace()
                }
            }

            is PaymentNavigateAction.OpenKredivoScreenAction -> {
                val intent = Intent(activity, KredivoPaymentActivity::class.java)
                intent.putExtra("CustomerId", action.customerId)
                intent.putExtra("instrumentName", action.instrumentName)
                // Only the first image URL is forwarded; a null or empty list adds no imageUrl
                // extra at all.
                action.imageUrls?.let {
                    it.firstOrNull()?.let { url ->
                        intent.putExtra("imageUrl", url)
                    }
                }

                //adding additional data
                action.additionalData?.let { data ->
                    data.forEach { (key, value) ->
                        when (value) {
                            is Int -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Double -> intent.putExtra(key, value)
                            is Boolean -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Parcelable -> intent.putExtra(key, value)
                            // Add more types if needed
                        }
                    }
                }

                // Launching through the registered launcher sends this activity's result to the
                // callback bound to kredivoLauncher; the payment screen is not finished here.
                kredivoLauncher.launch(intent)
            }

            is PaymentNavigateAction.OpenOrderDetailsScreenAction -> {
                controller.navigate("S_ORDER_DETAIL", orderDetailOptions)
            }

            is PaymentNavigateAction.CloseOrderDetailsScreenAction -> {
                // popBackStack removes whatever destination is on top, so this relies on the order
                // details screen being the top entry; when nothing can be popped it returns false
                // and nothing happens.
                controller.popBackStack()
            }

            is PaymentNavigateAction.ShowGoBackConfirmationDialogAction -> {
                controller.navigate(
                    "BS_EXIT_CONFIRM",
                    exitConfirmOptions
                )
            }

            is PaymentNavigateAction.HideGoBackConfirmationDialogAction -> {
                // Dismissal is delegated by dispatching DismissBottomSheetAction; that action has
                // no branch of its own in this when.
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }

            is PaymentNavigateAction.ExitPaymentScreenAction -> {
                // Same outcome as ClosePaymentScreenAction: the host activity finishes with no
                // result set.
                activity.finish()
            }

            is PaymentNavigateAction.ShowTermsAndConditionBottomSheetAction -> {
                // For an offer id of 42, the route becomes "BS_OFFERS_T_C?offerId=42&source="
                // followed by the enum constant's name. Neither value is URI-encoded, unlike the
                // rebook route below.
                val tmcRoute =
                    "BS_OFFERS_T_C" +
                            "?offerId=${action.offerItem.id}" +
                            "&source=${action.source.name}"

                controller.navigate(tmcRoute, termsOptions)
            }

            is PaymentNavigateAction.ShowTimeoutDialogAction -> {
                // Using the enum constant's name keeps this route in step with the name the
                // destination is registered under.
                controller.navigate(RedPayState.RedPayUiState.Destination.D_TIME_OUT.name, timeoutOptions)
            }

            is PaymentNavigateAction.ShowRebookDialogAction -> {
                // Uri.encode escapes the JSON so characters such as quotes, braces, ampersands and
                // question marks cannot break the query; for example {"a":1} becomes
                // %7B%22a%22%3A1%7D.
                val dialogRoute =
                    "BS_REBOOK" + "?rebookStatusUiState=${Uri.encode(action.jsonString)}"
                controller.navigate(dialogRoute, rebookOptions)
            }

            is PaymentNavigateAction.ShowWftErrorBottomSheetDialogAction -> {
                controller.navigate(
                    "BS_ERROR_WFT",
                    wftErrorOptions
                )
            }

            is PaymentNavigateAction.ShowTentativeFailureBottomSheetAction -> {
                // The message parameter is only added when failureMessage is non-null; for travels
                // name "Alpha", isUnblockSuccessful false and no message, the query is
                // "?travelsName=Alpha&isUnblockSuccessful=false". None of the values are encoded.
                val query = buildString {
                    append("?travelsName=${action.travelsName}")
                    append("&isUnblockSuccessful=${action.isUnblockSuccessful}")
                    action.failureMessage?.let { append("&message=${it}") }
                }
                controller.navigate(
                    "BS_TENTATIVE_FAILURE" + query,
                    tentativeFailureOptions
                )
            }

            is PaymentNavigateAction.ShowOffersBottomSheetAction -> {
                controller.navigate("BS_OFFERS", offersOptions)
            }

            is PaymentNavigateAction.HideOffersBottomSheetAction -> {
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }

            is OfferAction.ShowOfferSuccessDialogAction -> {
                // Success and failure share the D_OFFER_USAGE route and are told apart by
                // isSuccess. For offer code SAVE10, 50 saved and no old code, the route is
                // "D_OFFER_USAGE?isSuccess=true&offerCode=SAVE10&amountSaved=50".
                val query = StringBuilder("?isSuccess=true").apply {
                    append("&offerCode=${action.offerCode}")
                    append("&amountSaved=${action.amountSaved}")
                    action.oldOfferCode?.let { append("&oldOfferCode=${it}") }
                }
                controller.navigate(
                    "D_OFFER_USAGE" + query,
                    offerSuccessOptions
                )
            }

            is OfferAction.ShowOfferFailureDialogAction -> {
                // The failure variant carries a message instead of amountSaved and oldOfferCode;
                // as in the success route, the values are not encoded.
                controller.navigate(
                    "D_OFFER_USAGE?isSuccess=false&offerCode=${action.offerCode}&message=${action.message}",
                    offerFailureOptions
                )
            }

            is PaymentNavigateAction.ShowSignInDialogAction -> {
                // The dialog is shown on the main dispatcher inside coroutineScope; if that scope
                // is already cancelled, the dialog never appears.
                coroutineScope.launch(dispatcherProvider.main) {
                    showSignInDialog(activity, action)
                }
            }

            is PaymentNavigateAction.NavigateBackToRespectiveScreenAction -> {
                // An item type exists only for bus journeys; for any other journey, or when input
                // is null, itemType is null and the whole branch does nothing, leaving the screen
                // open.
                val itemType = getState().input?.journey?.let { journey ->
                    if (journey is Journey.Bus) journey.itemType else null
                }

                // An item type that matches none of the cases below also leads to no action.
                itemType?.let {
                    when (itemType) {
                        "BUS" -> {
                            // The round-trip check runs first, and its return leaves emit, so
                            // neither the tentative-error nor the seat-unblock logic below runs
                            // for a round-trip selection.
                            if (BookingDataStore.getRoundTripBookingDataStore()
                                    .isRoundTripFlowEnabled && BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
                            ) {
                                Navigator.navigateToOnwardSRP(activity)
                                activity.finish()
                                return
                            }
                            // Only when the first value of the Pokus pair is true and an error
                            // code exists does the host finish with RESULT_OK carrying errorCode,
                            // letting the screen that started it act on the code.
                            if (Pokus.isTentativeErrorEnable().first == true && action.errorCode != null) {
                                val intent = Intent().apply {
                                    putExtra("errorCode", action.errorCode)
                                }
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                                return
                            }
                            // Neither the booking-screen path nor the error-screen path finishes
                            // the host activity here.
                            if (action.isSeatUnblocked) {
                                val selectedBus = BookingDataStore.getInstance().selectedBus
                                // This clears newRouteId on the shared BookingDataStore bus object
                                // itself, and only for a merged bus when the variant string equals
                                // "V2", before the booking screen is reopened.
                                if (selectedBus != null && selectedBus.isMerge && Pokus.tupleMergeExpVariant == "V2") {
                                    selectedBus.newRouteId = null
                                }
                                val busData = (getState().input?.journey as? Journey.Bus)?.onwardSelectedBusData
                                openBookingScreenOnFailure(
                                    activity,
                                    busData,
                                    Constants.GenderTentativeFailureAction.NO_ACTION
                                )
                                return
                            } else {
                                // This is reached only when the seats were not unblocked.
                                navigateToErrorScreen(activity, false, null, true, null)
                            }
                        }

                        "FERRY" -> {
                            // The ferry listing intent comes from the ferry communicator; the host
                            // then finishes so Back does not return to payment.
                            activity.startActivity(
                                FerryHelper.getBusPassCommunicatorInstance()
                                    .getFerryOnwardTimeListingActivityIntent(activity)
                            )
                            activity.overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            activity.finish()
                        }

                        "ADDONS", "RAILS", "GENERIC_ITEM" -> {
                            activity.finish()
                        }

                        "ACTIVITIES" -> {
                            activity.startActivity(
                                ActivityHelper.getActivityCommunicatorInstance()
                                    .getActivityHomeIntent(activity)
                            )
                            activity.overridePendingTransition(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            )
                            activity.finish()
                        }

                        "COUPON" -> {
                            // isBusPass is only defined for bus journeys, so any other journey
                            // counts as not a bus-pass flow.
                            val isBusPassFlow =
                                (getState().input?.journey as? Journey.Bus)?.isBusPass == true
                            if (isBusPassFlow) {
                                // If the bus-pass communicator is null, nothing is started, but
                                // the transition and finish below still run.
                                BusPassHelper.getBusPassCommunicatorInstance()?.startBusPassRouteInfoActivity(activity, null)
                                activity.overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                                activity.finish()
                                return
                            }
                            activity.finish()
                        }
                        //Handle Airport Transfer
                        "METRO" -> {
                            (getState().input?.journey as? Journey.Bus)?.let {
                                val intent =
                                    Intent(
                                        activity,
                                        AirportTransSearchActivity::class.java
                                    )
                                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                // The !! on source, destination and date of journey throw
                                // NullPointerException if any of them is missing on a bus journey;
                                // the elvis below only covers a journey that is not a bus journey.
                                intent.putExtra(
                                    "source",
                                    (getState().input?.journey as? Journey.Bus)?.onwardSourceCityData!!
                                )
                                intent.putExtra(
                                    "destination",
                                    (getState().input?.journey as? Journey.Bus)?.onwardDestinationCityData!!
                                )
                                intent.putExtra(
                                    "dateOfJourneyData",
                                    (getState().input?.journey as? Journey.Bus)?.onwardDateOfJourneyData!!
                                )
                                activity.startActivity(intent)
                                activity.finish()
                            } ?: activity.finish()

                        }
                    }
                }

            }

            is PaymentNavigateAction.OpenVelreNiaScreenAction -> {
                // When bt holds "5", an analytics event is sent and then bt is cleared, so
                // reaching this branch again for the same booking does not send the event twice.
                if (BookingDataStore.getInstance().bt != null && BookingDataStore.getInstance().bt == "5") {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGftRebookConfirmed()
                    BookingDataStore.getInstance().bt = ""
                }
                // The launch info fixes isUpcoming to true and isFromMyTrips, offer and
                // scratch-card flags to false; the round-trip flag and instrument name are read at
                // this moment from BookingDataStore and the current state.
                Navigator.navigateToVelreNiaScreen(
                    activity,
                    VelreNiaV3LaunchInfo(
                        tin = action.tinOrVoucher,
                        isUpcoming = true,
                        isFromMyTrips = false,
                        countryISO = AppUtils.getAppCountryISO(),
                        isOfferApplicable = false,
                        isScratchCardEarned = false,
                        returnBookingTin = action.returnBookingTin,
                        isRoundTripBooking = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled,
                        sourceScreen = "payments",
                        instrumentName = getInstrumentName(getState),
                        onwardUuid = action.onwardItemUuid,
                        returnUuid = action.returnItemUuid
                    )
                )
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // Finishing after the navigation removes the payment screen from the back stack.
                activity.finish()
            }

            is PaymentNavigateAction.OpenOfflinePaymentVoucherScreenAction -> {

                val intent = Intent(activity, OfflinePaymentVoucherActivity::class.java)
                intent.run {
                    putExtra("offline_voucher_code", action.voucherId)
                    putExtra("offline_payment_method", action.paymentMethod)
                    putExtra("offline_order_number", action.orderId)
                    putExtra("isFromMyTrips", false)
                    val bundle = Bundle()
                    bundle.putLong(
                        "remaining_time",
                        action.offlineBlockDuration * 60 * 1000
                    )
                    putExtras(bundle)
                    // Assigning flags sets FLAG_ACTIVITY_SINGLE_TOP as the only flag on this
                    // intent, so an instance of the voucher screen already on top is reused.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                activity.startActivity(
                    intent
                )
                activity.finish()
            }

            is PaymentNavigateAction.OpenOfflineVoucherScreenAction -> {

                val intent = Intent(activity, OfflineVoucherActivity::class.java)
                intent.run {
                    putExtra("OrderId", action.orderId)
                    putExtra("VoucherId", action.voucherId)
                    putExtra("PaymentMethod", action.paymentMethod)
                    // The instrument name comes from the current state at launch time, not from
                    // the action.
                    putExtra("instrumentName", getInstrumentName(getState))
                    putExtra("isBusPass", action.isBusPass)
                    // BankCode is only added when bankId is non-null, so the receiver must handle
                    // the key being absent.
                    action.bankId?.let {
                        putExtra("BankCode", it)
                    }
                }
                activity.startActivity(intent)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPaymentWebViewScreenAction -> {

                val intent = Intent(
                    activity,
                    WebPaymentActivity::class.java
                )
                intent.run {
                    putExtra("url", action.url)
                    putExtra("orderId", action.orderId)
                    putExtra("transactionId", action.transactionId)
                    putExtra("amount", action.amount)
                    putExtra("title", action.title)
                    // Both finish and backToHome are always sent as true from this branch.
                    putExtra("finish", true)
                    putExtra("backToHome", true)
                }
                activity.startActivity(intent)
                activity.finish()
            }

            is PaymentNavigateAction.OpenDirectBankTransferScreenAction -> {
                val intent = Intent(activity, DBTActivity::class.java)
                intent.run {
                    putExtra("order_id", action.orderId)
                    putExtra("PaymentMethod", action.paymentMethod)
                    // As in the offline voucher branch, the instrument name is read from state,
                    // while the other values come from the action.
                    putExtra("instrumentName", getInstrumentName(getState))
                    putExtra("pgtype_id", action.paymentGatewayId)
                    putExtra("payment_token", action.transactionId)
                    putExtra("isBusPass", action.isBusPass)
                    // dbtId is only added when it is non-null.
                    action.dbtId?.let {
                        putExtra("dbtId", it)
                    }
                }
                activity.startActivity(intent)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPayAtBusScreenAction -> {
                val intent =
                    Intent(activity, PayAtBusVoucherActivity::class.java)
                intent.run {
                    putExtra("order_id", action.orderId)
                    putExtra("offline_voucher_code", action.voucherId)
                    // The pay-by time is forwarded as given in the action, with no conversion.
                    putExtra("payByDateTime", action.timestamp)
                }
                activity.startActivity(intent)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPaymentFailureScreenAction -> {
                // The rails failure screen is loaded by class name; Class.forName throws
                // ClassNotFoundException when that class is not on the classpath, and the
                // exception propagates out of emit.
                if (action.businessUnit == BusinessUnit.RAILS) {
                    val intent =
                        Intent(
                            activity,
                            Class.forName("com.module.rails.red.payment.ui.RailsPaymentFailureActivity")
                        )

                    intent.run {
                        putExtra("remaining_time", action.remainingTimeInMilliSeconds)
                        putExtra(
                            "payment_failure_reference",
                            action.orderId
                        )
                        putExtra("payment_failure_type", action.status)
                        if (action.errorCode != null) {
                            putExtra("EncError", action.errorCode)
                        }
                    }
                    // Every failure screen in this branch, except the PaymentGFTActivity case, is
                    // started through failureLauncher so its result reaches that launcher's
                    // callback; the host is not finished.
                    failureLauncher.launch(intent)
                    activity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                } else {
                    // isWftV2 is checked before isGftV2, so when both are true the WFT failure
                    // screen is used.
                    if (action.isWftV2) {
                        val intent =
                            Intent(
                                activity,
                                BusPaymentFailureWFTActivity::class.java
                            )
                        intent.run {
                            putExtra("remaining_time", action.remainingTimeInMilliSeconds)
                            putExtra(
                                "payment_failure_reference",
                                action.orderId
                            )
                            putExtra("payment_failure_type", action.status)
                            putExtra("bus_pass_payment", action.isBusPass)
                            if (action.errorCode != null) {
                                putExtra("EncError", action.errorCode)
                            }
                            if (action.fallBackPGInfo != null) {
                                // The cast requires fallBackPGInfo to implement Parcelable;
                                // otherwise it throws ClassCastException.
                                putExtra("FALLBACK_PG_INFO", action.fallBackPGInfo as Parcelable)
                            }
                        }
                        failureLauncher.launch(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    } else if (action.isGftV2) {
                        val intent =
                            Intent(
                                activity,
                                BusPaymentFailureGFTActivity::class.java
                            )
                        intent.run {
                            putExtra("remaining_time", action.remainingTimeInMilliSeconds)
                            putExtra(
                                "payment_failure_reference",
                                action.orderId
                            )
                            putExtra("payment_failure_type", action.status)
                            putExtra("bus_pass_payment", action.isBusPass)
                            if (action.errorCode != null) {
                                putExtra("EncError", action.errorCode)
                            }
                        }
                        failureLauncher.launch(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    } else {
                        // Only when both feature flags are on and the booking is not a bus pass is
                        // PaymentGFTActivity started with status GFT_REBOOK;
                        // BusPaymentFailureActivity below is launched in every other case of this
                        // branch.
                        if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled) {
                            if (!action.isBusPass) {
                                val intent =
                                    Intent(
                                        activity,
                                        PaymentGFTActivity::class.java
                                    )
                                intent.putExtra(
                                    "payment_failure_reference",
                                    action.orderId
                                )
                                intent.putExtra(
                                    "paymentStatus", "GFT_REBOOK"
                                )
                                intent.putExtra(
                                    "bus_pass_payment",
                                    action.isBusPass
                                )
                                // The passenger list is sent as an explicit null under the key
                                // spelled "passgengerData", the same key the NavigateToGFTAction
                                // branch fills, so the receiver reads one key in both cases.
                                intent.putParcelableArrayListExtra("passgengerData", null)
                                // Unlike the other failure screens, this one uses plain
                                // startActivity, so no result comes back to failureLauncher; the
                                // return skips the BusPaymentFailureActivity launch below.
                                activity.startActivity(intent)
                                activity.overridePendingTransition(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                                return
                            }

                        }
                        val intent =
                            Intent(
                                activity,
                                BusPaymentFailureActivity::class.java
                            )
                        intent.run {
                            putExtra("remaining_time", action.remainingTimeInMilliSeconds)
                            putExtra(
                                "payment_failure_reference",
                                action.orderId
                            )
                            putExtra("payment_failure_type", action.status)
                            putExtra("bus_pass_payment", action.isBusPass)
                            if (action.errorCode != null) {
                                putExtra("EncError", action.errorCode)
                            }
                        }
                        failureLauncher.launch(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                    }
                }

            }

            is PaymentNavigateAction.NavigateToGFTAction -> {
                // Stays null when the journey or its passenger list is null, and the extra below
                // is then written as null.
                var passengers: List<BusCreteOrderRequest.Passenger>? = null

                action.journey?.journeyPassengers?.let { data ->
                    passengers = data.mapIndexed { index, journeyPassenger ->
                        BusCreteOrderRequest.Passenger().apply {
                            // The first passenger in list order is marked primary; with three
                            // passengers, only index 0 gets true.
                            setIsPrimaryPassenger(index == 0)

                            // Passengers that are not bus passengers still produce a Passenger
                            // entry, but only its primary flag is set.
                            if (journeyPassenger is RedPaymentScreenState.Journey.Passenger.Bus) {
                                setSeatNumber(journeyPassenger.onwardSelectedSeatNumbers)
                                setPaxList(journeyPassenger.paxList)
                                setCitizenof(journeyPassenger.citizenOf)
                                setDetailsValid(journeyPassenger.isDetailsValid)
                                setLastUpdatedTime(journeyPassenger.lastUpdatedTime)
                            }
                        }
                    }
                }
                val intent = Intent(
                    activity,
                    PaymentGFTActivity::class.java
                )
                intent.run {
                    putExtra(
                        "payment_failure_reference",
                        action.orderId
                    )
                    putExtra("payment_itemuid", action.onwardItemUuid)
                    putExtra("paymentStatus", action.status)
                    putExtra("rs", action.rs)
                    putExtra("ERRORCODE", action.errorCode)
                    putExtra(
                        "EXTRAERRORCODE",
                        action.encErrorCode
                    )
                    putExtra("bus_pass_payment", action.isBusPass)
                    putExtra("is_poll", action.isPoll)
                    putExtra("total_interval", action.ttl)
                    putExtra("partial_interval", action.pi)
                    // The list is handed over under the key spelled "passgengerData", matching the
                    // key used in the failure branch above.
                    putParcelableArrayListExtra(
                        "passgengerData",
                        passengers as ArrayList<BusCreteOrderRequest.Passenger>?
                    )
                }
                // The host activity is not finished here, so Back from the GFT screen returns to
                // payment.
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            is PaymentNavigateAction.OpenAirportTransferScreenAction -> {
                // The ticket details screen is told it was opened from payment; the host finishes
                // after the launch so it is not left behind it.
                Intent(activity, AirportTransferTicketDetailsActivity::class.java).also { intent ->
                    intent.putExtra("tin", action.tin)
                    intent.putExtra("isFromPaymentScreen", true)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
                activity.finish()
            }

            is PaymentNavigateAction.OpenFerryScreenAction -> {
                // Ferry bookings reuse the OpenVelreNiaScreenAction flow by dispatching that
                // action with the ferry tin and onward item id; the return uuid is left to its
                // default.
                dispatch(
                    PaymentNavigateAction.OpenVelreNiaScreenAction(
                        action.tin,
                        onwardItemUuid = action.onwardItemUuid
                    )
                )
            }

            is PaymentNavigateAction.OpenPassOrderDetailsScreenAction -> {
                // If no bus-pass communicator is available, nothing is started, but the transition
                // and finish below still run.
                BusPassHelper.getBusPassCommunicatorInstance()?.let { communicator ->
                    val orderId = action.addonOrderId
                    val bundle = Bundle().apply {
                        putBoolean("redirectedFromPayment", true)
                        // inFunnelFlowCheck is only added when inFunnelPassMsg is non-null.
                        action.inFunnelPassMsg?.let { putString("inFunnelFlowCheck", it) }
                    }
                    communicator.startPassOrderDetailsActivity(orderId, activity, null, bundle)
                }
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenSeatLayoutScreenAction -> {
                // Rebook status, when present, is turned into query parameters by
                // RebookBottomSheetDialog; otherwise null is passed on.
                val queryParams =
                    if (action.rebookStatusUiState != null) RebookBottomSheetDialog.getInputParams(
                        action.rebookStatusUiState
                    ) else null
                // The seventh argument is fixed to false here; the remaining values come straight
                // from the action.
                openBookingScreen(
                    activity, action.isOtbBooking, action.selectedBus,
                    action.failure, action.message, action.data,
                    false, action.isWFT, queryParams
                )
            }

            is PaymentNavigateAction.OpenSearchScreenAction -> {
                // Built the same way as in the seat-layout branch.
                val queryParams =
                    if (action.rebookStatusUiState != null) RebookBottomSheetDialog.getInputParams(
                        action.rebookStatusUiState
                    ) else null
                // The search screen is reached through navigateToErrorScreen with false as the
                // fourth argument, unlike the seat-not-unblocked bus path above, which passes true
                // and no query parameters.
                navigateToErrorScreen(
                    activity,
                    false,
                    null,
                    false,
                    queryParams
                )
            }

            is PaymentNavigateAction.OpenHelpScreenAction -> {
                // The home screen is opened with gft_link set to true, and payment is finished
                // right after launch.
                Intent(activity, HomeScreen::class.java).also {
                    it.putExtra("gft_link", true)
                    activity.startActivity(it)
                    activity.finish()
                }
            }

            is PaymentNavigateAction.OpenPaymentLoggerScreenAction -> {
                // The logger, custom web and web-view browser screens are routes inside this
                // NavController, so the host activity stays open for them.
                controller.navigate("S_LOGGER", loggerOptions)
            }

            is PaymentNavigateAction.OpenCustomWebPaymentScreenAction -> {
                controller.navigate("S_WEB_CUSTOM", customWebOptions)
            }

            is PaymentNavigateAction.OpenDortaRixWebViewPaymentScreenAction -> {
                controller.navigate("S_DORTARIX_BROWSER", dortaRixOptions)
            }

            else -> {
                // do nothing
            }
        }
    }
}
