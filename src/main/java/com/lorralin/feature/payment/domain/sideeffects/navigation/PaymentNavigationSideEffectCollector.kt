/*
 * Turns each navigation action that reaches this collector into one of three things: a route
 * navigation on the Compose NavController, a start of another Android activity, or a further
 * action sent back through dispatch. The `when` in emit picks the branch by action type. In-module
 * screens and bottom sheets are opened by route strings with single-top options. Screens in other
 * modules are reached through intents that AppCommunicatorHelper's communicators build and that
 * this code fills with extras. Screen state is read through the state lambda at the moment a
 * branch runs. Many external launches finish the host activity right after starting the next one,
 * while the failure screens are started through a result launcher and the activity is kept.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.payment.reqres.ActivityPollingLaunchInfo
import com.lorralin.core.entities.payment.reqres.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest
import com.lorralin.core.entities.payment.reqres.MetroPollingLaunchInfo
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.BusPassCommunicator
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.feature.payment.statusCheck.PaymentRedirectionActivity
import com.lorralin.redpay.foundationv2.utilities.PackageUtils
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Navigation options of each destination; all are the same: launchSingleTop keeps a repeated emit
 * for a route already on top from stacking a second copy of it.
 */
private val CustomWebNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val DortarixNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val EditDetailsNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val ExitConfirmNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val LoggerNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val NativeWebNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val OfferPgErrorNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val OfferUsageFailureNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val OfferUsageSuccessNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val OffersNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val OrderDetailsNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val RebookNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val TentativeFailureNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val TermsNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val TimeoutNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val WalletDetailsNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
private val WftErrorNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }


/**
 * dispatch feeds actions back into the surrounding store, so a branch here can hand work to
 * another branch, as OpenFerryScreenAction does. state is a lambda rather than a snapshot, so each
 * call sees the current screen state. openFailureScreen is an activity-result launcher, so failure
 * screens opened through it report back to whoever registered it.
 */
internal class PaymentNavigationSideEffectCollector(
    private val dispatch: (Action) -> Unit,
    private val activity: AppCompatActivity,
    private val navController: NavController,
    private val launchedEffectScope: CoroutineScope,
    private val scope: CoroutineScope,
    private val dispatchers: DispatcherProvider,
    private val state: () -> RedPaymentScreenState,
    private val isRoundTripFlowEnabled: Boolean,
    private val openFailureScreen: ManagedActivityResultLauncher<Intent, ActivityResult>
) :
    FlowCollector<NavigateAction> {

    /**
     * Runs once per collected action. The `when` is a statement with no else branch, so an action
     * type not listed here does nothing.
     */
    override suspend fun emit(action: NavigateAction) {
        when (action) {
            is RedPayNavigateAction.BackAction.HandleBackPressAction -> {
                // The dialog is not opened directly; it is dispatched so the
                // ShowGoBackConfirmationDialogAction branch can hide the keyboard and show
                // BS_EXIT_CONFIRM. Dispatching it before BackPressHandledAction puts the dialog
                // request ahead of the report that the back press was consumed.
                dispatch(PaymentNavigateAction.ShowGoBackConfirmationDialogAction)
                dispatch(RedPayNavigateAction.BackAction.BackPressHandledAction)
            }

            is PaymentNavigateAction.ClosePaymentScreenAction -> {
                // ClosePaymentScreenAction and ExitPaymentScreenAction both end here, so both
                // simply finish the host activity.
                closePaymentScreenAction()
            }

            is RedPayNavigateAction.ShowPgSpecificOfferErrorDialogAction -> {
                // Each route literal must match a destination registered in the nav graph;
                // NavController.navigate throws IllegalArgumentException for a route it cannot
                // resolve.
                navController.navigate("BS_OFFER_PG_ERROR", OfferPgErrorNavOptions)
            }

            is RedPayNavigateAction.OpenExternalScreenActionAction -> {
                // Intentionally not handled here.
            }

            is RedPayNavigateAction.OpenExternalBrowserAction -> {
                try {
                    // With Custom Tabs available, opening is left to the core communicator; if
                    // that instance is null, the safe call skips it and no page opens.
                    if (PackageUtils.isChromeCustomTabsSupported(activity)) {
                        AppCommunicatorHelper.coreCommunicatorInstance?.launchUrlInCustomTab(
                            action.url, activity
                        )
                    } else {
                        var url = action.url
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://$url"
                        }
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // NEW_TASK starts the browser in its own task instead of stacking it on
                        // the payment activity's task.
                        browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(browserIntent)
                    }
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught, which is what startActivity throws
                    // when no app handles the VIEW intent. The trace is printed and the payment
                    // screen stays as it is.
                    e.printStackTrace()
                }
            }

            is PaymentNavigateAction.OpenOrderDetailsScreenAction -> {
                // The keyboard is hidden first so it does not stay open over the order details
                // destination.
                dispatch(RedPayUiAction.HideKeyboardAction)
                navController.navigate("NEW_ORDER_DETAIL", OrderDetailsNavOptions)
            }

            is PaymentNavigateAction.CloseOrderDetailsScreenAction -> {
                // popBackStack removes whatever entry is on top, so this closes order details only
                // while that destination is the top entry.
                navController.popBackStack()
            }

            is PaymentNavigateAction.ShowGoBackConfirmationDialogAction -> {
                dispatch(RedPayUiAction.HideKeyboardAction)
                navController.navigate("BS_EXIT_CONFIRM", ExitConfirmNavOptions)
            }

            is PaymentNavigateAction.HideGoBackConfirmationDialogAction -> {
                // Bottom sheets are not popped here; DismissBottomSheetAction is sent so dismissal
                // is handled wherever that action is processed.
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }

            is PaymentNavigateAction.ExitPaymentScreenAction -> {
                closePaymentScreenAction()
            }

            is PaymentNavigateAction.ShowTermsAndConditionBottomSheetAction -> {
                // Builds the query for the terms sheet from the offer id, the enum name of the
                // source and the offer icon. For example, id 12 and a source named X give
                // BS_OFFERS_T_C?offerId=12&source=X&url= followed by the icon value.
                val args = buildString {
                    append("?offerId=${action.offerItem.id}")
                    append("&source=${action.source.name}")
                    append("&url=${action.offerItem.uiState.offerIcon}")
                }
                navController.navigate("BS_OFFERS_T_C" + args, TermsNavOptions)
            }

            is PaymentNavigateAction.ShowTimeoutDialogAction -> {
                dispatch(RedPayUiAction.HideKeyboardAction)
                // This route comes from the name of the Destination enum constant instead of a
                // literal, so it follows that constant.
                navController.navigate(RedPayState.RedPayUiState.Destination.BS_TIME_OUT.name, TimeoutNavOptions)
            }

            is PaymentNavigateAction.ShowRebookDialogAction -> {
                launchedEffectScope.javaClass.toString()
                action.jsonString
                // The JSON is passed through Uri.encode so its quotes, braces and ampersands
                // arrive as the single rebookStatusUiState argument.
                navController.navigate("BS_REBOOK?rebookStatusUiState=${Uri.encode(action.jsonString)}", RebookNavOptions)
            }

            is PaymentNavigateAction.ShowWftErrorBottomSheetDialogAction -> {
                navController.navigate("BS_ERROR_WFT", WftErrorNavOptions)
            }

            is PaymentNavigateAction.ShowTentativeFailureBottomSheetAction -> {
                navController.navigate("BS_TENTATIVE_FAILURE", TentativeFailureNavOptions)
            }

            is PaymentNavigateAction.ShowOffersBottomSheetAction -> {
                navController.navigate("BS_OFFERS", OffersNavOptions)
            }

            is PaymentNavigateAction.HideOffersBottomSheetAction -> {
                dispatch(RedPayNavigateAction.DismissBottomSheetAction)
            }

            is PaymentNavigateAction.ShowWalletDetailsBottomSheetAction -> {
                navController.navigate("WALLET_DETAILS", WalletDetailsNavOptions)
            }

            is OfferAction.ShowOfferSuccessDialogAction -> {
                // Success and failure share the D_OFFER_USAGE route and differ in isSuccess.
                // oldOfferCode is appended only when present: code SAVE with amount 50 and no old
                // code gives ?isSuccess=true&offerCode=SAVE&amountSaved=50, and an old code adds a
                // fourth parameter.
                val args = buildString {
                    append("?isSuccess=true")
                    append("&offerCode=${action.offerCode}")
                    append("&amountSaved=${action.amountSaved}")
                    if (action.oldOfferCode != null) append("&oldOfferCode=${action.oldOfferCode}")
                }
                navController.navigate(
                    "D_OFFER_USAGE" + args,
                    OfferUsageSuccessNavOptions
                )
            }

            is OfferAction.ShowOfferFailureDialogAction -> {
                // The failure variant carries the message in place of amountSaved and
                // oldOfferCode.
                navController.navigate(
                    "D_OFFER_USAGE?isSuccess=false&offerCode=${action.offerCode}&message=${action.message}",
                    OfferUsageFailureNavOptions
                )
            }

            is PaymentNavigateAction.ShowSignInDialogAction -> {
                // The sign-in dialog is launched on the main dispatcher in scope, not awaited, so
                // emit returns before the dialog appears.
                scope.launch(dispatchers.main) { showSignInDialog(activity, action) }
            }

            is PaymentNavigateAction.NavigateBackToRespectiveScreenAction -> {
                // Only a Bus journey yields an itemType; any other journey type gives null and
                // falls to the else branch, which finishes. A null journey reaches
                // activity.finish() through the elvis.
                state().input?.journey?.let { journey ->
                    when ((journey as? RedPaymentScreenState.Journey.Bus)?.itemType) {
                        "BUS" -> navigateBackToBusFLow(activity, action, state())
                        "FERRY" -> navigateBackToFerryTimeSelection(activity)
                        "ADDONS" -> activity.finish()
                        "COUPON" -> {
                            // In this branch itemType matched, so the journey is a Bus journey.
                            // isBusPass is read from a fresh state() call.
                            val isBusPass =
                                (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass
                            navigateBackToVelreNiaSelectionScreen(activity, isBusPass)
                        }
                        "GENERIC_ITEM" -> activity.finish()
                        else -> activity.finish()
                    }
                } ?: activity.finish()
            }

            is PaymentNavigateAction.OpenVelreNiaScreenAction -> {
                // A book type of "5" is cleared to an empty string before leaving; any other value
                // is left unchanged. The same reset appears in the activity and metro branches.
                if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() != null) {
                    if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() == "5") {
                        AppCommunicatorHelper.coreCommunicatorInstance?.setBookType("")
                    }
                }

                // setDealType(null) and the launch both happen only when the core communicator
                // exists. The slide transition and finish below run in either case.
                if (AppCommunicatorHelper.coreCommunicatorInstance != null) {
                    AppCommunicatorHelper.coreCommunicatorInstance?.setDealType(null)
                    // Arguments are positional, so their order must match the VelreNiaV3LaunchInfo
                    // constructor exactly.
                    val launchInfo = VelreNiaV3LaunchInfo(
                        action.tinOrVoucher,
                        true,
                        false,
                        AppUtils.getAppCountryISO(),
                        false,
                        false,
                        action.returnBookingTin,
                        isRoundTripFlowEnabled,
                        "payments",
                        getInstrumentName(state),
                        action.onwardItemUuid,
                        action.returnItemUuid
                    )
                    AppCommunicatorHelper.coreCommunicatorInstance?.navigateToVelreNiaScreen(
                        activity,
                        launchInfo
                    )
                }
                // overridePendingTransition sets the slide animation for the transition just
                // started, and finish then removes the payment screen from the back stack.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenActivitiesPostBookingScreenAction -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() != null) {
                    if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() == "5") {
                        AppCommunicatorHelper.coreCommunicatorInstance?.setBookType("")
                    }
                }

                if (AppCommunicatorHelper.coreCommunicatorInstance != null) {
                    // A null pollingInterval becomes 0 in the launch info.
                    val launchInfo = ActivityPollingLaunchInfo(
                        orderId = action.orderId,
                        isFromMyTrips = false,
                        countryISO = AppUtils.getAppCountryISO(),
                        sourceScreen = "payments",
                        instrumentName = getInstrumentName(state),
                        pollingTime = action.pollingInterval?:0
                    )
                    // As in the VelreNia branch, the polling screen opens only through the
                    // communicator, and the payment activity finishes even when none is present.
                    AppCommunicatorHelper.coreCommunicatorInstance?.navigateToActivityPollingScreen(
                        activity,
                        launchInfo
                    )
                }
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenMetroPostBookingScreenAction -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() != null) {
                    if (AppCommunicatorHelper.coreCommunicatorInstance?.getBookType() == "5") {
                        AppCommunicatorHelper.coreCommunicatorInstance?.setBookType("")
                    }
                }

                if (AppCommunicatorHelper.coreCommunicatorInstance != null) {
                    // This mirrors the activity polling branch, keyed by orderUuid instead of
                    // orderId, with a null interval again becoming 0.
                    val launchInfo = MetroPollingLaunchInfo(
                        orderUuid = action.orderUuId,
                        isFromMyTrips = false,
                        countryISO = AppUtils.getAppCountryISO(),
                        sourceScreen = "payments",
                        instrumentName = getInstrumentName(state),
                        pollingTime = action.pollingInterval?:0
                    )
                    AppCommunicatorHelper.coreCommunicatorInstance?.navigateToMetroPollingScreen(
                        activity,
                        launchInfo
                    )
                }
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenOfflineVoucherScreenAction -> {
                // The communicator must exist and return an intent here; the !! throws
                // NullPointerException otherwise. The same precondition holds for the DBT,
                // pay-at-bus and airport transfer branches.
                val i = AppCommunicatorHelper.coreCommunicatorInstance?.getOfflineVoucherIntent(activity)!!
                // The order id is written under both order_id and OrderId, so a receiver reading
                // either key finds it.
                i.putExtra("order_id", action.orderId)
                i.putExtra("VoucherId", action.voucherId)
                i.putExtra("OrderId", action.orderId)
                i.putExtra("PaymentMethod", action.paymentMethod)
                i.putExtra("isBusPass", action.isBusPass)
                // BankCode is added only for a non-null bankId, so the receiver sees the key
                // missing rather than null.
                if (action.bankId != null) i.putExtra("BankCode", action.bankId)
                activity.startActivity(i)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPaymentWebViewScreenAction -> {
                // Extras are filled only when the communicator returns an intent.
                var i = AppCommunicatorHelper.coreCommunicatorInstance?.getWebPaymentIntent(activity)
                if (i != null) {
                    i.putExtra("url", action.url)
                    i.putExtra("orderId", action.orderId)
                    i.putExtra("transactionId", action.transactionId)
                    i.putExtra("amount", action.amount)
                    i.putExtra("title", action.title)
                    i.putExtra("finish", true)
                    i.putExtra("backToHome", true)
                }
                activity.startActivity(i)
                activity.finish()
            }

            is PaymentNavigateAction.OpenDirectBankTransferScreenAction -> {
                val i = AppCommunicatorHelper.coreCommunicatorInstance?.getDBTIntent(activity)!!
                i.putExtra("order_id", action.orderId)
                i.putExtra("PaymentMethod", action.paymentMethod)
                i.putExtra("pgtype_id", action.paymentGatewayId)
                i.putExtra("payment_token", action.transactionId)
                i.putExtra("isBusPass", action.isBusPass)
                // dbtId is added only when present, in the same way as BankCode in the voucher
                // branch.
                action.dbtId?.let { i.putExtra("dbtId", it) }
                activity.startActivity(i)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPayAtBusScreenAction -> {
                val i = AppCommunicatorHelper.coreCommunicatorInstance?.getPayAtBusIntent(activity)!!
                i.putExtra("order_id", action.orderId)
                i.putExtra("offline_voucher_code", action.voucherId)
                // The pay-by time goes under payByDateTime, next to the order id and the voucher
                // code under offline_voucher_code.
                i.putExtra("payByDateTime", action.timestamp)
                activity.startActivity(i)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPaymentFailureScreenAction -> {
                // Exactly one failure screen is chosen, in this order: RAILS business unit, then
                // isWftV2, then isGftV2, then the default. A rails action with isWftV2 set
                // therefore still opens the rails screen.
                if (action.businessUnit == BusinessUnit.RAILS) {
                    var paymentFailureActivity: Intent
                    // The rails failure activity is loaded by class name at runtime; Class.forName
                    // throws ClassNotFoundException if that class is not in the app.
                    val className = "com.module.rails.red.payment.ui.RailsPaymentFailureActivity"
                    val c = Class.forName(className)
                    paymentFailureActivity = Intent(activity, c)
                    paymentFailureActivity.putExtra(
                        "remaining_time",
                        action.remainingTimeInMilliSeconds
                    )
                    paymentFailureActivity.putExtra(
                        "payment_failure_reference", action.orderId
                    )
                    paymentFailureActivity.putExtra(
                        "payment_failure_type",
                        action.status
                    )
                    if (action.errorCode != null) paymentFailureActivity.putExtra(
                        "EncError",
                        action.errorCode
                    )

                    // Started through the result launcher, so the result returns to its callback;
                    // the payment activity is not finished.
                    openFailureScreen.launch(paymentFailureActivity!!)
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else if (action.isWftV2) {
                    var paymentFailureActivity: Intent? =
                        AppCommunicatorHelper.coreCommunicatorInstance?.getWFTV2Activity(activity)

                    if (paymentFailureActivity != null) {
                        paymentFailureActivity.putExtra(
                            "remaining_time",
                            action.remainingTimeInMilliSeconds
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_reference", action.orderId
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_type",
                            action.status
                        )
                        // The WFT v2, GFT v2 and default bus screens receive bus_pass_payment; the
                        // rails screen does not.
                        paymentFailureActivity.putExtra(
                            "bus_pass_payment",
                            action.isBusPass
                        )
                        if (action.errorCode != null) paymentFailureActivity.putExtra(
                            "EncError",
                            action.errorCode
                        )
                        // Only the WFT v2 screen receives FALLBACK_PG_INFO. The cast requires
                        // fallBackPGInfo to be Parcelable at runtime, or it throws
                        // ClassCastException.
                        if (action.fallBackPGInfo != null) paymentFailureActivity.putExtra(
                            "FALLBACK_PG_INFO",
                            action.fallBackPGInfo as Parcelable
                        )
                    }
                    openFailureScreen.launch(paymentFailureActivity!!)
                    activity.overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_left
                    )
                } else if (action.isGftV2) {
                    var paymentFailureActivity: Intent? =
                        AppCommunicatorHelper.coreCommunicatorInstance?.getGFTIntent(activity)

                    if (paymentFailureActivity != null) {
                        paymentFailureActivity.putExtra(
                            "remaining_time",
                            action.remainingTimeInMilliSeconds
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_reference", action.orderId
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_type",
                            action.status
                        )
                        paymentFailureActivity.putExtra(
                            "bus_pass_payment",
                            action.isBusPass
                        )
                        if (action.errorCode != null) paymentFailureActivity.putExtra(
                            "EncError",
                            action.errorCode
                        )
                    }
                    openFailureScreen.launch(paymentFailureActivity!!)
                    activity.overridePendingTransition(
                        R.anim.slide_in_right, R.anim.slide_out_left
                    )
                } else {
                    // The GFT screen is started only when both feature flags are on and the
                    // payment is not a bus pass. Otherwise the bus failure screen below is
                    // launched.
                    if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled && !action.isBusPass) {
                        // This screen is started with plain startActivity rather than the result
                        // launcher, and the return skips the bus failure screen below.
                        var mainIntent: Intent? =
                            AppCommunicatorHelper.coreCommunicatorInstance?.getPaymentGFTActivity(
                                activity
                            )
                        mainIntent?.apply {
                            putExtra(
                                "payment_failure_reference", action.orderId
                            )
                            // The status is fixed to GFT_REBOOK here, unlike NavigateToGFTAction,
                            // which passes action.status.
                            putExtra("paymentStatus", "GFT_REBOOK")
                            putExtra(
                                "bus_pass_payment",
                                action.isBusPass
                            )
                            // The passenger list key is set to null here, spelled as the receiver
                            // reads it.
                            putParcelableArrayListExtra("passgengerData", null)
                        }
                        activity.startActivity(mainIntent!!)
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                        return
                    }
                    // Reached when either feature flag is off or the payment is a bus pass. It
                    // carries the same extras as the GFT v2 branch.
                    var paymentFailureActivity: Intent? =
                        AppCommunicatorHelper.coreCommunicatorInstance?.getBusPaymentFailureActivity(
                            activity
                        )
                    if (paymentFailureActivity != null) {
                        paymentFailureActivity.putExtra(
                            "remaining_time",
                            action.remainingTimeInMilliSeconds
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_reference", action.orderId
                        )
                        paymentFailureActivity.putExtra(
                            "payment_failure_type",
                            action.status
                        )
                        paymentFailureActivity.putExtra(
                            "bus_pass_payment",
                            action.isBusPass
                        )
                        if (action.errorCode != null) paymentFailureActivity.putExtra(
                            "EncError",
                            action.errorCode
                        )
                    }
                    openFailureScreen.launch(paymentFailureActivity!!)
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }

            }

            is PaymentNavigateAction.NavigateToGFTAction -> {
                // mainIntent stays null unless the communicator supplies the GFT intent.
                var mainIntent: Intent? = null
                var gtfActivity: Intent? = null
                // Passengers come from the first entry of journeyPassengers only. Each element
                // becomes a BusCreteOrderRequest.Passenger, with index 0 marked primary. For
                // example, three entries give three passengers, the first primary. Entries that
                // are not Bus passengers keep only that flag. A null or empty source leaves
                // passengerData null.
                val passengerData = action.journey?.journeyPassengers?.firstOrNull()?.let { passengerList ->
                    ArrayList<BusCreteOrderRequest.Passenger>().apply {
                        passengerList.forEachIndexed { index, journeyPassenger ->
                            add(
                                BusCreteOrderRequest.Passenger().apply {
                                    this.setIsPrimaryPassenger(index == 0)
                                    (journeyPassenger as? RedPaymentScreenState.Journey.Passenger.Bus)?.let {
                                        this.seatNumber = it.onwardSelectedSeatNumbers
                                        this.paxList = it.paxList
                                        this.citizenof = it.citizenOf
                                        this.isDetailsValid = it.isDetailsValid
                                        this.lastUpdatedTime = it.lastUpdatedTime
                                    }
                                })
                        }
                    }
                }

                AppCommunicatorHelper.coreCommunicatorInstance
                    ?.getPaymentGFTActivity(activity)
                    ?.let {
                        gtfActivity = it
                        gtfActivity?.apply {
                            putExtra(
                                "payment_failure_reference", action.orderId
                            )
                            putExtra(
                                "payment_itemuid", action.onwardItemUuid
                            )
                            // status, rs, both error codes and the polling fields is_poll,
                            // total_interval and partial_interval are passed as they arrive on the
                            // action.
                            putExtra("paymentStatus", action.status)
                            putExtra("rs", action.rs)
                            putExtra("ERRORCODE", action.errorCode)
                            putExtra("EXTRAERRORCODE", action.encErrorCode)
                            putExtra(
                                "bus_pass_payment",
                                action.isBusPass
                            )
                            putExtra(
                                "is_poll", action.isPoll
                            )
                            putExtra(
                                "total_interval", action.ttl
                            )
                            putExtra(
                                "partial_interval", action.pi
                            )
                            putParcelableArrayListExtra(
                                "passgengerData",
                                passengerData as ArrayList<BusCreteOrderRequest.Passenger>?
                            )
                        }
                    }
                if (gtfActivity != null) {
                    mainIntent = gtfActivity
                }
                // A missing communicator or intent makes the !! throw. Otherwise the GFT screen
                // replaces the payment screen, which finishes.
                activity.startActivity(mainIntent!!)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenAirportTransferScreenAction -> {
                val intent = AppCommunicatorHelper.coreCommunicatorInstance?.getAirportTransferIntent(activity)!!
                // isFromPaymentScreen is always true from this branch, and tin identifies the
                // booking for the airport transfer screen.
                intent.putExtra("tin", action.tin)
                intent.putExtra("isFromPaymentScreen", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenFerryScreenAction -> {
                // Ferry reuses the VelreNia flow: tin becomes tinOrVoucher and uuid becomes
                // onwardItemUuid, and the other constructor parameters keep their defaults. The
                // re-dispatched action is handled by the OpenVelreNiaScreenAction branch above.
                dispatch(
                    PaymentNavigateAction.OpenVelreNiaScreenAction(tinOrVoucher = action.tin, onwardItemUuid = action.uuid)
                )
            }

            is PaymentNavigateAction.OpenPassOrderDetailsScreenAction -> {
                // Shadows the field with an Activity-typed local of the same instance.
                val activity: Activity = activity
                val busPassCommunicator: BusPassCommunicator? = AppCommunicatorHelper.busPassCommunicatorInstance
                if (busPassCommunicator != null) {
                    val addonOrderId: String = action.addonOrderId
                    val extras = Bundle()
                    extras.putBoolean("redirectedFromPayment", true)
                    // inFunnelFlowCheck is added only when a message exists; redirectedFromPayment
                    // is always true.
                    if (action.inFunnelPassMsg != null) {
                        extras.putString("inFunnelFlowCheck", action.inFunnelPassMsg)
                    }
                    busPassCommunicator.startPassOrderDetailsActivity(addonOrderId, activity, null, extras)
                }
                // Runs even when no bus pass communicator is present, so the payment screen closes
                // either way.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                activity.finish()
            }

            is PaymentNavigateAction.OpenSeatLayoutScreenAction -> {
                // Source and destination cities use !!, so this needs a Bus journey that has both.
                // doj may be null. Input params are built only when a rebook state is present. The
                // round-trip flag comes from orderInfoState, not from the isRoundTripFlowEnabled
                // constructor parameter.
                navigateToSeatLayoutScreen(
                    activity = activity,
                    isOtbBooking = action.isOtbBooking,
                    selectedBus = action.selectedBus,
                    failure = action.failure,
                    message = action.message,
                    data = action.data,
                    inputParams = action.rebookStatusUiState?.let { getInputParams(it) },
                    source = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData!!,
                    destination = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData!!,
                    onwardDoj = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData,
                    isRoundTripFlowEnabled = state().orderInfoState.isRoundTripBooking,
                    isWFT = action.isWft
                )
            }

            is PaymentNavigateAction.OpenSearchScreenAction -> {
                // The same rule holds here: a Bus journey with both cities is needed, or the !!
                // throws.
                navigateToSearchScreen(
                    activity = activity,
                    inputParams = action.rebookStatusUiState?.let { getInputParams(it) },
                    source = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData!!,
                    destination = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData!!,
                    doj = (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData
                )
            }

            is PaymentNavigateAction.OpenHelpScreenAction -> {
                // The home screen class comes from the communicator, and the gft_link extra marks
                // the launch as coming from this flow before the payment screen finishes.
                var homeScreenClassName =
                    AppCommunicatorHelper.coreCommunicatorInstance?.getHomeScreenClassName()
                val intent = Intent(activity, homeScreenClassName)
                intent.putExtra("gft_link", true)
                activity.startActivity(intent)
                activity.finish()
            }

            is PaymentNavigateAction.OpenPaymentLoggerScreenAction -> {
                // This and the three branches after it open destinations inside this module's nav
                // graph by fixed routes, with no arguments.
                navController.navigate("S_LOGGER", LoggerNavOptions)
            }

            is PaymentNavigateAction.OpenCustomWebPaymentScreenAction -> {
                navController.navigate("S_WEB_CUSTOM", CustomWebNavOptions)
            }

            is PaymentNavigateAction.OpenDortaRixWebViewPaymentScreenAction -> {
                navController.navigate("S_DORTARIX_BROWSER", DortarixNavOptions)
            }

            is PaymentNavigateAction.OpenEditDetailsBottomSheetAction -> {
                navController.navigate("EDIT_CUST_INFO", EditDetailsNavOptions)
            }

            is RedPayNavigateAction.OpenIntlWalletStatusCheckScreen -> {
                // Journey extras come from the current state. A non-Bus journey gives null city
                // and date extras. The payment activity is not finished after this launch.
                val i = Intent(activity, PaymentRedirectionActivity::class.java)
                i.putExtra("source_city", (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData)
                i.putExtra("destination_city", (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData)
                i.putExtra("doj", (state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData)
                i.putExtra("remaining_time", action.timeRemaining)
                i.putExtra("orderId", action.orderId)
                i.putExtra("check_order_status_with_pass",
                    action.isPaasApiFLowEnabled)
                i.putExtra("should_move_to_srp",
                    action.shouldMoveToSrpWhenClosed)
                // Instrument name and id come from the selected payment instrument and are null
                // when none is selected.
                i.putExtra("instrumentName", state().redPayState.selectedPaymentInstrumentData?.name)
                // When paasFormPostResponse or its url is null, an empty string is put instead, so
                // the extra is always a String.
                i.putExtra("DEEPLINK_URL ",
                    action.paasFormPostResponse?.paymentUrl
                        ?: "")
                i.putExtra("INSTRUMENT_ID", state().redPayState.selectedPaymentInstrumentData?.instrumentId)
                activity.startActivity(i)
            }

            is RedPayNavigateAction.OpenNativeWebViewAction -> {
                // webViewData is serialized to JSON with Gson and Uri-encoded into the data
                // argument. This uses the same S_WEB_CUSTOM route as
                // OpenCustomWebPaymentScreenAction, but with data.
                val json = Gson().toJson(action.webViewData)
                navController.navigate("S_WEB_CUSTOM?data=${Uri.encode(json)}", NativeWebNavOptions)
            }
        }
    }


    /**
     * Shared by ClosePaymentScreenAction and ExitPaymentScreenAction; finishing the activity also
     * ends this collector's host screen.
     */
    private fun closePaymentScreenAction() {
        activity.finish()
    }
}
