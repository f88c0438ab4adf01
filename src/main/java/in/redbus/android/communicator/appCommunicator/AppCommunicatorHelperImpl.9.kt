package `in`.redbus.android.communicator.appCommunicator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.home.BusPassData
import com.lorralin.core.entities.home.CampaignPromotionalData
import com.lorralin.core.entities.home.RefundStatusData
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.payment.offlinevouchers.ui.OfflineVoucherDetailsActivity
import com.lorralin.profile.wallet.WalletActivity
import `in`.redbus.android.R
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.appConfig.AllConfigCommunicatorImpl
import `in`.redbus.android.busBooking.home.LoyaltyProgramDialogView
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.common.screens.web.WebViewFileDownload
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.offers.OffersDetailFragment
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.bus.OfflinePaymentVoucherActivity
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import `in`.redbus.android.payment.refund.ui.RefundStatusActivity
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils
import `in`.redbus.android.wallets.WalletEntryActivity
import java.io.Serializable

@StabilityInferred(parameters = 0)
class AppCommunicatorHelperImpl : CommunicatorValueProvider {

    private val ACTIVITY: String
    private val DIALOG_VIEW: String

    override fun navigateToRescheduleScreen(
        activity: AppCompatActivity,
        ticketId: String?,
        cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
        uuId: String?,
        isFullRescheduleScreen: Boolean
    ) {
        // Only isFullRescheduleScreen varies. The three trailing flags are always false from this
        // entry point.
        Navigator.navigateToRescheduleScreen(
            activity,
            ticketId,
            cancellationPolicyForTicketResponse,
            uuId,
            isFullRescheduleScreen,
            false,
            false,
            false
        )
    }

    override fun navigateToRubiconSeatLayout(
        context: Context,
        isWft: Boolean,
        isFromPayment: Boolean,
        isEditInfoRequired: Boolean
    ) {
        // The seat layout needs the selected bus, so with none stored the user goes back to the
        // home screen.
        if (BookingDataStore.getInstance().selectedBus == null) {
            launchHomeScreen(context)
        } else {
            // Arguments are positional. The journey date fills two slots, and "seat_layout_screen"
            // is the source tag. The context must be an Activity or the cast throws.
            SeatUtlis.navigateToSeatLayoutScreen(
                context as Activity,
                BookingDataStore.getInstance().selectedBus,
                null,
                null,
                0,
                BookingDataStore.getRoundTripBookingDataStore()
                    .isRoundTripFlowEnabled,
                BookingDataStore.getInstance().dateOfJourneyData,
                BookingDataStore.getInstance().dateOfJourneyData,
                null, null, null, null,
                BookingDataStore.getInstance()
                    .isUserOptedForReturnTrip,
                false, true, false, null,
                "seat_layout_screen", false, isWft, null, false, false, null, null, false, false,
                false, false, false, false, isFromPayment, isEditInfoRequired
            )
        }
    }

    override fun navigateToTermsandConditions(context: Context) {
        Navigator.navigateToTermsandConditions(context)
    }

    override fun navigateToWalletActivity(
        context: Context
    ) {

        var intent = Intent(context, WalletEntryActivity::class.java)
        // The feature flag switches to the profile wallet screen; otherwise WalletEntryActivity is
        // used.
        if (MemCache.getFeatureConfig().isRdlProfileEnabled) {
            intent = Intent(context, WalletActivity::class.java)
        }
        // An existing instance of the wallet screen is brought forward rather than a second one
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }

    override fun onGarveVoCardClick(context: Context, url: String) {

        // When custom tabs aren't supported, the URL opens in the in-app web view under
        // "contentUrl".
        if (Utils.isChromeCustomTabsSupported(context)) {
            val builder = CustomTabsIntent.Builder()
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.brand_color))
            builder.setStartAnimations(
                context,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            builder.setExitAnimations(context, R.anim.slide_in_left,R.anim.slide_out_right)
            val customTabsIntent = builder.build()
            // Plain assignment, so NO_HISTORY replaces every flag the builder set and the tab is
            // not kept in the back stack.
            customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            val intent = Intent(context, WebViewFileDownload::class.java)
            intent.putExtra("contentUrl", url)
            context.startActivity(intent)
        }
    }

    override fun onAllConfigDownload(serverConfiguration: CountryServerConfiguration) {
        // Each call builds a fresh AllConfigCommunicatorImpl, so no state carries over between
        // calls through this class.
        AllConfigCommunicatorImpl().onAllConfigDownload(
            serverConfiguration
        )
    }

    override fun onAllConfigError(
        country: String,
        language: String,
        currency: String
    ) {
        AllConfigCommunicatorImpl().onAllConfigError(
            country,
            language,
            currency
        )
    }

    override fun onBusPassExpiredCardClick(activity: Activity?, pos: Int, data: BusPassData) {

        val bundle = Bundle()
        bundle.putInt("sourceId", data.sourceId.toInt())
        bundle.putInt("destinationId", data.destinationId.toInt())
        bundle.putString("sourceName", data.source)
        bundle.putString("destinationName", data.destination)

        // The click does nothing unless a bus pass communicator is registered and an activity was
        // passed.
        if (BusPassHelper.getBusPassCommunicatorInstance() != null && activity != null) {
            BusPassHelper.getBusPassCommunicatorInstance()?.startOperatorBusPassListActivity(
                activity,
                bundle
            )
        }
    }

    override fun onCampaignPromotionCardClick(
        context: Context,
        pos: Int,
        data: CampaignPromotionalData,
        navigateToRespectiveVerticalAction: ((String?) -> Unit)?,
    ) {
        val fragmentActivity = context.getActivity()
        if (data.templateId == DIALOG_VIEW) {
            val bundle = Bundle()
            // A null terms value becomes a single space, so the dialog always gets a non-empty
            // string under this key.
            bundle.putString("constrain_url", data.terms ?: " ")
            bundle.putString("detail_url", data.details)
            if (fragmentActivity != null) {
                val loyalLayoutDialogView = LoyaltyProgramDialogView()
                loyalLayoutDialogView.setArguments(bundle)
                // The dialog is shown only when an activity can be resolved from the context.
                fragmentActivity.supportFragmentManager?.let {
                    loyalLayoutDialogView.show(
                        it,
                        "LoyaltyProgramDialogView"
                    )
                }
            }
        } else if (data.templateId == ACTIVITY) {

            try {
                if (!data.className.isNullOrEmpty()) {
                    // No return after this branch, so the generic launch below still runs for this
                    // class name.
                    if (data.className == "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity" && !SplitManagerUtils.isModuleAvailable(
                            "busPass",
                            context
                        )
                    ) {
                        val intent = Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                        val bundle = Bundle()
                        bundle.putString("moduleName", "busPass")
                        // The feature flag picks which bus pass screen opens once the module
                        // finishes downloading.
                        if (MemCache.getFeatureConfig().isBusPassNewScreenEnabled)
                            bundle.putString(
                                "destination",
                                "in.redbus.buspass.busPassNewHomePage.ui.views.BpNewHomeScreenActivity"
                            )
                        else
                            bundle.putString(
                                "destination",
                                "in.redbus.buspass.busPassInfo.BusPassRouteInfoActivity"
                            )

                        intent.putExtras(bundle)
                        fragmentActivity?.startActivity(intent)
                    }
                    if (data.className == "com.lorralin.kmp_activity.android.MainActivity") {
                        if (!SplitManagerUtils.isModuleAvailable("activities", context)) {
                            val intent =
                                Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                            val bundle = Bundle()
                            bundle.putString("moduleName", "activities")
                            bundle.putString(
                                "destination",
                                "com.lorralin.kmp_activity.android.MainActivity"
                            )
                            intent.putExtras(bundle)
                            fragmentActivity?.startActivity(intent)
                        } else if (ActivityHelper.getActivityCommunicatorInstance() != null) {
                            (ActivityHelper.getActivityCommunicatorInstance())?.setActivitiesModule()
                            // With the module installed, control goes back to the caller's
                            // vertical switch instead of starting an activity here.
                            navigateToRespectiveVerticalAction?.invoke(Verticals.ACTIVITIES.verticalTag)
                            return
                        }
                    }
                    if (data.className == "in.redbus.android.ferry.FerryHome.FerryHomeActivity") {
                        if (SplitManagerUtils.isModuleAvailable("ferry", context)) {
                            navigateToRespectiveVerticalAction?.invoke(Verticals.FERRY.verticalTag)
                            return
                        }else{
                            // The download screen targets FerryHomeV2Activity, not data.className,
                            // and the generic launch below still runs afterwards.
                            val intent = Intent(fragmentActivity, OnDemandModuleDownload::class.java)
                            val bundle = Bundle()
                            bundle.putString("moduleName", "ferry")
                            bundle.putString(
                                "destination",
                                "in.redbus.android.ferryV2.feature.ferryHome.FerryHomeV2Activity"
                            )
                            intent.putExtras(bundle)
                            fragmentActivity?.startActivity(intent)
                        }

                    }
                    // Any class that fails to load, or any failed cast below, lands in the catch
                    // and is only logged, so no screen opens.
                    val intent = Intent(
                        fragmentActivity, Class.forName(
                            Utils.modifyOpenTktClassPath(
                                data.className
                            )
                        )
                    )
                    val bundle = Bundle()

                    if (data.extra != null) {
                        // Every key must be a String and every value Serializable; a failed cast
                        // drops the whole launch through the catch.
                        for ((keys, value) in data.extra!!.entries) {
                            val key = keys as String
                            bundle.putSerializable(key, value as Serializable)
                            // putExtras copies the whole bundle on each pass, so the intent ends
                            // up with every entry.
                            intent.putExtras(bundle)
                        }
                    }
                    fragmentActivity?.startActivity(intent)
                    // The slide-in transition applies to the activity just started.
                    fragmentActivity?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            } catch (e: Exception) {
                L.d(e)
            }
        }
    }

    override fun onCountryChange(country: String) {
        AllConfigCommunicatorImpl().onCountryChange(country)
    }

    override fun onCurrencyChange(currency: String) {
        AllConfigCommunicatorImpl().onCurrencyChange(currency)
    }

    override fun onLanguageChange(language: String) {
        AllConfigCommunicatorImpl().onLanguageChange(language)
    }

    override fun onOfferCardClick(
        context: Context,
        pos: Int,
        offerString: String,
        dismissOnClick: Boolean
    ) {
        try {
            val fragment = OffersSliderFragment()
            val bundle = Bundle()
            bundle.putString("offersList", offerString)
            bundle.putInt("position", pos)
            bundle.putBoolean(OffersDetailFragment.EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, dismissOnClick)
            fragment.arguments = bundle
            // The context must be an AppCompatActivity. Otherwise the cast throws and the stack
            // trace is printed with no dialog shown.
            fragment.show((context as AppCompatActivity).supportFragmentManager, "Dialog Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPaymentReminderCard(context: Context, data: VoucherReminderModel) {

        // The http prefix also matches https URLs, which open in the web payment screen ahead of
        // every payment-method check.
        if (!TextUtils.isEmpty(data.voucherURL) && data.voucherURL!!.startsWith("http")) {
            val intent = Intent(context, WebPaymentActivity::class.java)
            intent.putExtra("url", data.voucherURL)
            intent.putExtra("title", context.getString(R.string.voucher_text))
            context.startActivity(intent)
        } else {
            // Past the web branch, paymentMethod must be non-null. The !! throws outside any
            // catch.
            if (PaymentUtils.isValidOfflineVoucherInstrument(data.paymentMethod!!)) {
                // The same feature flag also routes the DBT-style branch below to
                // OfflineVoucherDetailsActivity.
                val intent = if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
                    Intent(context, OfflineVoucherDetailsActivity::class.java)
                } else {
                    Intent(context, OfflineVoucherActivity::class.java)
                }
                // The same id goes under two key spellings, so a receiver reading either name
                // finds it.
                intent.putExtra("OrderId", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("payment_token", data.paymentToken)
                intent.putExtra("PaymentMethod", data.paymentMethod)
                intent.putExtra("VoucherId", data.voucherId)
                intent.putExtra("voucherID", data.voucherId)
                intent.putExtra("BankCode", data.bankCode)
                intent.putExtra("isBusPass", data.isBusPass)
                context.startActivity(intent)
            } else if ((data.paymentMethod!!.uppercase()
                    .contentEquals("PAGOEFECTIVO") || data.bankCode!!.uppercase()
                    .contentEquals("DBT")) || data.paymentMethod?.uppercase()
                    .contentEquals("NEQUIPUSH")
            ) {

                val intent = if (MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
                    Intent(context, OfflineVoucherDetailsActivity::class.java)
                } else {
                    Intent(context, DBTActivity::class.java)
                }
                intent.putExtra("OrderId", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("PaymentMethod", data.paymentMethod)
                intent.putExtra("VoucherId", data.voucherId)
                intent.putExtra("voucherID", data.voucherId)
                intent.putExtra("BankCode", data.bankCode)
                intent.putExtra("payment_token", data.paymentToken)
                intent.putExtra("pgtype_id", data.pgTypeId)
                intent.putExtra("dbtId", data.dbtId)
                intent.putExtra("isBusPass", data.isBusPass)
                context.startActivity(intent)
            } else if (data.paymentMethod!!.uppercase().contentEquals("PAYATBUS")
            ) {
                val intent = Intent(context, PayAtBusVoucherActivity::class.java)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("offline_voucher_code", data.voucherId)
                // timeRemaining is sent as its string form under "payByDateTime".
                intent.putExtra("payByDateTime", data.timeRemaining.toString())
                context.startActivity(intent)

            } else {
                // This is the fallback for any other payment method. The order id fills both the
                // order and the order-number keys.
                val intent = Intent(context, OfflinePaymentVoucherActivity::class.java)
                intent.putExtra("order_id", data.orderId)
                intent.putExtra("offline_voucher_code", data.voucherId)
                intent.putExtra("offline_payment_method", data.paymentMethod)
                intent.putExtra("offline_order_number", data.orderId)
                intent.putExtra("isFromMyTrips", false)
                context.startActivity(intent)
            }
        }
    }

    override fun onReferAndEarnCardClick(activity: Activity?) {
        Navigator.getReferAndEarnClass()
        val intent = Intent(
            activity, Navigator.getReferAndEarnClass()
        )
        intent.putExtra("is_from_rubicon_home_page", true)
        activity?.startActivity(intent)
    }

    override fun onRefundStatusCardClick(context: Context, pos: Int, data: RefundStatusData) {

        val intent = Intent(context, RefundStatusActivity::class.java)
        intent.putExtra("orderId", data.orderUuid)
        intent.putExtra("onwardItemUuid", data.itemUuid)
        intent.putExtra("email", data.email)
        intent.putExtra("phone", data.mobile)
        context.startActivity(intent)
    }

    override fun onRoundTripNudgeDismissed(isRedDealShown: Boolean) {
        if (isRedDealShown) {
            // The stamp is epoch milliseconds and goes to the red-deal key or the plain nudge key
            // depending on the flag.
            SharedPreferenceManager.saveRedDealNudgeShownLastDate(System.currentTimeMillis())
        } else
            SharedPreferenceManager.saveNudgeShownLastDate(System.currentTimeMillis())
        // The nudge data is replaced whichever key was stamped above.
        BookingDataStore.getRoundTripBookingDataStore().roundTripNudgeData = RoundTripNudgeData(
            true,
            false
        )
    }


}
