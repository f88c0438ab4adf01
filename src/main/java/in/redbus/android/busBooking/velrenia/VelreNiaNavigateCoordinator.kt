/*
 * Turns navigation actions from the ticket-details feature into Android navigation: fragment
 * transactions in the host activity's container, activity launches, bottom sheets and dialogs, and
 * external intents for maps, dialer, mail, messaging apps and browsers. processNavigateAction is
 * the single entry point; it matches the action's type in one when block, reads ticket data from
 * the current screen state, and often hands off to the private helpers below it. Several paths
 * write shared singletons such as BookingDataStore and StreaksVault before they launch the next
 * screen. Some use startActivityForResult with request codes 101 and 103, whose results reach the
 * host activity. Results that flow back into the feature go through the dispatchAction lambda
 * passed in, and the only mutable state the object keeps itself is the RedTv share timestamp.
 */
package `in`.redbus.android.busBooking.velrenia

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.velrenia.BoardingPassDetails
import com.lorralin.core.entities.velrenia.BpDetailsData
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko.PassengerDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.L
import com.lorralin.core.utils.SplitManagerUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.navigationGraphs.coreCommunicator
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.roomorama.caldroid.CalendarHelper
import com.roomorama.caldroid.OTCalendarHelper
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.activities.ActivityHelper
import `in`.redbus.android.addons.ui.views.AddonsDetailDialog
import `in`.redbus.android.addons.ui.views.AllianceOfferBottomSheet
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.VelreNiaV3Events
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.AddonProceedButtonAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.OpenAddOnCancelConfirmationDialogAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.OpenAddonDetailAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.OpenAddonsCancellationScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.BookReturnTicketAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.VelreNiaBoardingPassAction.VelreNiaBoardingPassClickAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.CallAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.CancelReschedulePolicyAction.CancelReschedulePolicyLoadedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.CoPassengerContactDetailsAction.OpenCoPassengerPhoneNumberInputScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.CopyToClipBoardAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ExpandQrCode
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.NavigateTo360ViewAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenAllianceOfferDetailAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenBoardingPointFullScreenImageViewerAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenBusAmenitiesFeedbackScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenBusAmenitiesScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenBusSearchScreenForReturnTripAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenBusSearchScreenForReturnTripPromoAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenCalendarScreenForBookReturnTrip
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenCalendarScreenForReturnPromoAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenCancellationScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenClaimRefundWebViewForTravelPlanAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenDefaultBrowser
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenDialerAppAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenDialerForPackagePilgrimageAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenEmailAppForPackagePilgrimageAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenFlexibleTicketInfoScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenFullScreenLiveTrackingScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenGameZopInWebBrowserAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenGroupChatScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenHelpScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenHomeScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenHomeScreenForCoverGenius
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenInAppReviewAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenInsuranceTncAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenNEFTRefundScreen
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenNpsBottomSheet
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenOperatorBusPassListScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenPartnerOfferTAndCBottomSheetAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenPassOrderDetailsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenReferAndEarnScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenReferAndEarnScreenAfterLoginAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenRefundGuaranteeTermsAndConditionsAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenReportAnIssuePopupAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenRescheduleJourneyScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenRestStopFeedbackScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenSafetyPlusAuditScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenSocialDistancingBottomSheet
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenSurveyLinkInfoScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenUserFeedbackScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenWalletHistoryScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenWebViewScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.OpenWebViewV2ScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ProceedToCancellationAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RedTvAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RedTvAction.OpenRedTvFeedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RedTvAction.SelectVideoAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.RedTvAction.ShareVideoAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ReschedulePromptOnCancellationAction.OpenReschedulePromptOnCancellationAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.SendTicketDetailsToWhatsAppAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.SendTicketOnTelegramAppAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.SetCurrentScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.SharePdfTicketAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ShowMultipleQRCodeDetailsScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ShowQrCodeDialogAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.TTDCrossSellAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.TTDQuizCardClickedAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.VehicleTrackingLinkAction.ShareVehicleTrackingLinkAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ViewRefundStatusAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.ViewTicketAsPDFAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaBoardingPassDetailsItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaReturnTripRedDealItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.RedTvContentState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.Screen
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaViewProvider
import `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer.BoardingImageViewerFragment
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.VelreNiaAddonCancellationBottomSheetDialog
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.VelreNiaCancellationPolicyBottomSheetDialog
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.VelreNiaRescheduleCancelBottomSheetDialog
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.CancelReschedulePolicyBottomSheet
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.PartnerOfferTermsAndConditionBS
import `in`.redbus.android.busBooking.velrenia.ui.dialogs.SocialDistBottomSheet
import `in`.redbus.android.busBooking.velrenia.ui.screens.VelreNiaAmenitiesFragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaV3Fragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail.BoardingPassDetailActivity
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails.CoPassengerPhoneNumberInputActivity
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail.VelreNiaV3TicketDetailFragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail.QRCodeDetailActivity
import `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage.PilgrimageTicketDetailFragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage.PilgrimageTicketFragment
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.busBooking.reportanissue.ReportIssueBottomSheet
import `in`.redbus.android.common.CloseScreenAction
import `in`.redbus.android.common.actions.dialogs.CommonDialogs
import `in`.redbus.android.communicator.CancellationCommunicator
import `in`.redbus.android.communicator.RedTvCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.BookingDataStore.BookingType
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.feedback.RestStopFeedbackActivity
import `in`.redbus.android.feedback.UserFeedbackActivity
import `in`.redbus.android.insurance.InsuranceDetailsDialog
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.gft.ui.activity.RefundNFTActivity
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.NPSBottomSheet
import `in`.redbus.android.referral.ShareReferralDetails
import `in`.redbus.android.rescheduleDetailsView.FlexiDetailsActivity
import `in`.redbus.android.temporary.notifyme.ui.activity.SafetyAuditActivity
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.Module
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import `in`.redbus.android.view.ExpandedImageDialog
import `in`.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Apart from the RedTv share debounce fields at the bottom, the object holds nothing, so each call
 * passes in the activity, state and config it works on. Because it is a singleton, that share
 * timestamp is shared by every screen and activity that calls it.
 */
object VelreNiaNavigateCoordinator {

    /**
     * Must run on the main thread, with an activity whose layout contains
     * coordinatorLayout_fragment_container, because fragment transactions and the delayed review
     * Handler depend on both. An action that matches no branch is ignored silently. Many branches
     * read state.ticketDetailState?.ticket and do nothing when it is null, but several assert it
     * is non-null, so those actions need the ticket to have loaded before they are sent.
     */
    fun processNavigateAction(
        action: NavigateAction, state: VelreNiaScreenState,
        activity: AppCompatActivity, featureConfig: FeatureConfig, dispatchAction: (Action) -> Unit
    ) {
        when {
            // Closing goes through the activity's back handling, so a detail fragment on the back
            // stack is popped before the activity itself finishes.
            action is CloseScreenAction -> activity.onBackPressed()

            // The two list screens replace the container content without a back stack entry, while
            // the two detail screens are added on top with one, so back from a detail screen
            // returns to the list still underneath it. Every transaction here uses the same
            // literal tag string, so the tag cannot be used to tell these fragments apart.
            action is SetCurrentScreenAction -> when (action.screen) {
                Screen.BUS_HOME -> activity.supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.coordinatorLayout_fragment_container,
                        VelreNiaV3Fragment.newInstance(),
                        "javaClass"
                    )
                    .commit()

                Screen.BUS_TICKET_DETAIL -> activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.coordinatorLayout_fragment_container,
                        VelreNiaV3TicketDetailFragment.newInstance(),
                        "javaClass"
                    )
                    .addToBackStack("javaClass")
                    .commit()

                Screen.PILGRIMAGE_HOME -> activity.supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.coordinatorLayout_fragment_container,
                        PilgrimageTicketFragment.newInstance(),
                        "javaClass"
                    )
                    .commit()

                Screen.PILGRIMAGE_TICKET_DETAIL -> activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.coordinatorLayout_fragment_container,
                        PilgrimageTicketDetailFragment.newInstance(),
                        "javaClass"
                    )
                    .addToBackStack("javaClass")
                    .commit()

                // Amenities and the image viewer are opened by their own actions further down, so
                // picking either of them as the current screen changes nothing here.
                Screen.AMENITIES, Screen.IMAGE_VIEWER -> {}
            }

            // Decision order: a ticket that is not cancellable, or one that can be rescheduled,
            // gets the policy sheet. Otherwise, if any addon can still be cancelled, the addon
            // cancellation sheet opens. With no such addon, the full cancellation screen opens
            // directly. Example: a cancellable, non-reschedulable ticket with one CONFIRMED,
            // cancellation-enabled addon that has a title and an order item UUID opens the addon
            // sheet.
            action is ProceedToCancellationAction -> {
                if (state.cancellationPolicyState.isTicketCancellable == true) {
                    if (state.ticketDetailState?.ticket?.isReschedulable == true) {
                        VelreNiaCancellationPolicyBottomSheetDialog().show(
                            activity.supportFragmentManager, "javaClass"
                        )
                    } else {
                        // Addons are taken from the ticket first. The addon state's order details
                        // are used only when the ticket's list is null; an empty ticket list does
                        // not fall back.
                        val addonList =
                            state.ticketDetailState?.ticket?.addons ?: state.addonState?.existingAddonState?.addonOrderDetailResponse
                        // An addon counts as cancellable only when all four checks pass. A null
                        // list gives null here, and isNullOrEmpty treats that the same as having
                        // no addons.
                        val cancellableAddonList = addonList?.filter {
                            it.isCancellationEnabled &&
                                    it.status == "CONFIRMED" &&
                                    !it.title.isNullOrEmpty() && !it.orderItemUUID.isNullOrEmpty()
                        }
                        if (cancellableAddonList.isNullOrEmpty()) {
                            val ticketDetailPoko = state.ticketDetailState?.ticket
                            // The last argument is true only when the cancellation policy response
                            // carries flexi reschedule data. The legacy screen is given the
                            // journey data converted by VelreNiaUtilsV3 instead of the ticket
                            // object.
                            if (featureConfig.isCancellationV2Enabled) {
                                ticketDetailPoko?.let {
                                    openCancellationScreen(
                                        activity,
                                        it,
                                        state.cancellationPolicyForTicketResponse?.reschedule?.flexiData != null
                                    )
                                }
                            } else {
                                ticketDetailPoko?.let {
                                    Navigator.navigateToCancellationScreen(
                                        activity,
                                        VelreNiaUtilsV3.getLegacyJourneyFeatureData(it),
                                        100,
                                        true
                                    )
                                }
                            }
                        } else {
                            VelreNiaAddonCancellationBottomSheetDialog.newInstance()
                                .show(
                                    activity.supportFragmentManager,
                                    "javaClass"
                                )
                        }
                        // These two tracking calls fire only on the cancellable, non-reschedulable
                        // path, whichever screen or sheet that path ends up opening.
                        ET.trackTicketCancellationEvent()
                        BusEvents.gaCancelledTicketClicked()
                    }
                } else {
                    // A ticket whose cancellable flag is false or null also ends up here, because
                    // the check above compares against true.
                    VelreNiaCancellationPolicyBottomSheetDialog().show(
                        activity.supportFragmentManager, "javaClass"
                    )
                }
            }

            // Nothing opens when no ticket is loaded. The sheet gets dispatchAction so its buttons
            // can send actions back into the feature, along with the ticket number, email and the
            // protection plan label from getTPPTracker.
            action is OpenReschedulePromptOnCancellationAction -> {
                state.ticketDetailState?.ticket?.let { ticket ->
                    val currentReschedaleCharge = action.currentRescheduleCharge
                    val bottomSheetDialog = VelreNiaRescheduleCancelBottomSheetDialog.newInstance(
                        dispatchAction, currentReschedaleCharge,
                        ticket.ticketNo, ticket.emailId,
                        getTPPTracker(ticket)
                    )
                    // The sheet cannot be dismissed with back or by tapping outside it, so the
                    // user has to choose one of its options.
                    bottomSheetDialog.isCancelable = false
                    bottomSheetDialog.show(
                        activity.supportFragmentManager,
                        "javaClass"
                    )
                }
            }

            action is OpenWalletHistoryScreenAction -> Navigator.navigateToWalletActivity(activity)

            // Opens the same screen as the no-addon case of ProceedToCancellationAction, but skips
            // the policy and addon checks. The event sends "0" with no addon ids, while the addon
            // path in openAddonsCancellation sends "1" with the selected ids.
            action is OpenCancellationScreenAction -> {
                if (featureConfig.isCancellationV2Enabled) {
                    state.ticketDetailState?.ticket?.let {
                        openCancellationScreen(
                            activity,
                            it,
                            state.cancellationPolicyForTicketResponse?.reschedule?.flexiData != null
                        )
                    }
                } else {
                    state.ticketDetailState?.ticket?.let {
                        Navigator.navigateToCancellationScreen(
                            activity,
                            VelreNiaUtilsV3.getLegacyJourneyFeatureData(it),
                            100,
                            true
                        )
                    }
                }
                VelreNiaV3Events.addonsOnCancellation("0", null)
            }

            // Builds the addon cancellation sheet with the single addon id from the action, unlike
            // the no-argument instance used by the cancellation flow above.
            action is OpenAddOnCancelConfirmationDialogAction -> VelreNiaAddonCancellationBottomSheetDialog
                .newInstance(action.addonId)
                .show(
                    activity.supportFragmentManager,
                    "javaClass"
                )

            // The selected operator id goes to the streaks store before the reschedule screen
            // opens. This path needs a loaded ticket with a numeric operatorId: a missing ticket
            // or a non-numeric id throws before any navigation happens.
            action is OpenRescheduleJourneyScreenAction -> {
                val streaksVault = StreaksVault.getInstance(activity.applicationContext)
                streaksVault.dispatch(
                    StreaksAction.UpdateSelectedOperatorIdAction(
                        state.ticketDetailState?.ticket?.operatorId!!.toLong()
                    )
                )
                // The three booleans tell the reschedule screen whether a travel protection plan,
                // the other plan object or insurance is attached. Each one is false when the
                // ticket is missing.
                Navigator.navigateToRescheduleScreen(
                    activity, state.ticketNumber,
                    state.cancellationPolicyForTicketResponse,
                    state.ticketDetailState?.ticket?.uuid,
                    action.isFullRescheduleScreen,
                    state.ticketDetailState?.ticket?.travelProtectionPlan != null,
                    state.ticketDetailState?.ticket?.coverGeniusPlan != null,
                    state.ticketDetailState?.ticket?.isInsuranceOpted == true
                )
            }

            // The tracking link is shared as plain text through the system chooser, so the user
            // picks the target app every time.
            action is ShareVehicleTrackingLinkAction -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, action.link)
                }
                activity.startActivity(Intent.createChooser(intent, "Share"))
            }

            // Needs a loaded ticket; only its ticket number is passed to the tracking screen.
            action is OpenFullScreenLiveTrackingScreenAction -> Module.Navigate.openVehicleTrackingScreen(
                activity,
                state.ticketDetailState?.ticket!!.ticketNo
            )

            // The pair holds latitude first and longitude second, and both go into a maps
            // directions URL as the destination: (1.5, 2.5) gives daddr=1.5,2.5. The
            // resolveActivity check means a device with nothing to open the URL gets a toast
            // instead of an ActivityNotFoundException. The analytics events are sent only after a
            // successful launch.
            action is NavigateToBpDpWithGoogleMapsAppAction -> {
                val latLng = action.latLng
                val latitude = latLng.first
                val longitude = latLng.second
                L.d("VelreNiaCoordinator", "Lat = $latitude, Lng = $longitude")
                val gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=$latitude,$longitude")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                if (mapIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(mapIntent)
                    BusEvents.gaViewDiectionClicked()
                    RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaViewDirectionEvent()
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.toast_msg_error_activity_not_found),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // The link opens in whichever app handles it, without a chooser and without the
            // resolve check used for maps.
            action is NavigateTo360ViewAction -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.link))
                activity.startActivity(intent)
            }

            // The viewer is added over the current fragment with a back stack entry, so back
            // returns to the ticket. The image-viewed event is sent only when the ticket has
            // boarding point details, and it carries the position the user tapped.
            action is OpenBoardingPointFullScreenImageViewerAction -> {
                val ticketPoko = state.ticketDetailState?.ticket
                val backgroundPosition = action.position
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.coordinatorLayout_fragment_container,
                        BoardingImageViewerFragment.newInstance(backgroundPosition), "javaClass"
                    )
                    .addToBackStack("javaClass")
                    .commit()
                ticketPoko?.bPDetails?.let {
                    RBAnalyticsEventDispatcher.getInstance()
                        .velreNiaScreenEvents.sendBoardingPointImageViewedEvent(
                            it.id,
                            backgroundPosition
                        )
                }
            }

            // Builds a home screen intent for the reverse journey: the ticket's destination
            // becomes the source city and its source becomes the destination. Before that, the
            // ticket number is copied to the clipboard under the return offer code label, together
            // with the offer_copied message.
            action is BookReturnTicketAction -> {
                RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendVelreNiaBookReturnEvent(true)
                // The extra return-booking tracking runs only when the intent data exists and says
                // the screen was not opened from My Trips. Null intent data skips it.
                if (state.velreNiaIntentData?.isFromMyTrips == false) {
                    ET.trackTikcetDetailsReturnTicketBooking()
                }
                val intent = Intent(activity, Navigator.getHomeScreenClass())
                state.ticketDetailState?.ticket?.let { ticketDetailPoko ->
                    Utils.copyToClipboard(
                        App.getContext(),
                        ticketDetailPoko.ticketNo,
                        "BOOK_RETURN_OFFER_CODE",
                        activity.resources.getString(R.string.offer_copied),
                        true
                    )
                    ticketDetailPoko.apply {
                        // If converting the journey data, parsing a city id or looking up a city
                        // throws, the error is logged and the intent still starts. Only the extras
                        // that come after the failing step are missing.
                        try {
                            val journeyFeatureData = VelreNiaUtilsV3.getLegacyJourneyFeatureData(this)
                            intent.putExtra(
                                "SOURCE_CITY",
                                MemCache.getCityByCityId(journeyFeatureData.destinationId.toLong())
                            )
                            intent.putExtra(
                                "DESTINATION_CITY",
                                MemCache.getCityByCityId(journeyFeatureData.sourceId.toLong())
                            )
                            intent.putExtra("book_return", true)
                            intent.putExtra("screen_action", 0)
                            intent.putExtra("IS_RETURN_TRIP", true)
                        } catch (e: Exception) {
                            Log.e("VelreNiaCoordinator", e.localizedMessage ?: e.toString())
                            e.printStackTrace()
                        }
                    }
                }
                // CLEAR_TOP makes the system finish any activities that sit above an existing home
                // screen instance in the task, instead of stacking another copy of the home screen
                // on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }

            // When the call feedback prompt is enabled, the dialled number, prefixed with the
            // default country phone code, is written straight onto the state object rather than
            // sent through dispatchAction.
            action is OpenDialerAppAction -> {
                Navigator.navigateToCall(activity, action.phoneNumber)
                if (state.feedbackState.showCallFeedbackCta) {
                    state.selectedPhoneNumber =
                        "${AppUtils.getDefaultCountryPhoneCode()}${action.phoneNumber}"
                }
            }

            // One number dials directly. More than one shows a picker dialog that reports the
            // choice through dispatchAction. A null or empty list shows a long toast. Each entry
            // is a pair whose second element is the number that gets dialled.
            action is CallAction -> if (action.phoneNumbers != null && action.phoneNumbers.size == 1) {
                Navigator.navigateToCall(activity, action.phoneNumbers[0].second)
            } else if (action.phoneNumbers != null && action.phoneNumbers.size > 1) {
                CommonDialogs.showPhoneNumbersDialog(
                    activity,
                    action.title, null, action.phoneNumbers, dispatchAction
                )
            } else {
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.sorry_phone_number_not_available),
                    Toast.LENGTH_LONG
                ).show()
            }

            // Added with a back stack entry so back returns to the ticket. This is the only place
            // in this code that shows the amenities fragment, since SetCurrentScreenAction ignores
            // that screen.
            action is OpenBusAmenitiesScreenAction ->
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.coordinatorLayout_fragment_container,
                        VelreNiaAmenitiesFragment.newInstance(),
                        "javaClass"
                    )
                    .addToBackStack("javaClass")
                    .commit()

            // Goes through the home screen class with feature_id "2" instead of opening a feedback
            // activity directly; the user name and ticket number travel in the bundle. Needs a
            // loaded ticket.
            action is OpenBusAmenitiesFeedbackScreenAction -> {
                val ticketDetails = state.ticketDetailState?.ticket!!
                val bundle = Bundle()
                bundle.putString("UserName", ticketDetails.name)
                bundle.putString("tin", ticketDetails.ticketNo)
                val intent = Intent(activity, Navigator.getHomeScreenClass())
                intent.putExtra("feature_id", "2")
                intent.putExtra("IS_FROM_BUS_BUDDY", true)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

            // Unlike the amenities feedback, this opens the rest stop feedback activity directly
            // with feature_id "1". The rest stop id is converted to a string, and the item UUID
            // and ticket number come from the loaded ticket.
            action is OpenRestStopFeedbackScreenAction -> {
                val ticketDetails = state.ticketDetailState?.ticket!!
                val restStop = action.restStop
                L.d("VelreNiaCoordinator", "openRestStopFeedbackScreen")
                val intent = Intent(activity, RestStopFeedbackActivity::class.java)
                intent.putExtra("feature_id", "1")
                intent.putExtra("IS_FROM_BUS_BUDDY", true)
                intent.putExtra("OrderItemUUID", ticketDetails.uuid)
                intent.putExtra("Tin", ticketDetails.ticketNo)
                intent.putExtra(
                    "RestStopId",
                    restStop.restStopId.toString()
                )
                activity.startActivity(intent)
            }

            action is OpenGroupChatScreenAction ->
                openGroupChat(activity, state.ticketDetailState?.ticket)

            // Promo cards reuse the return promo calendar with returnPromo set to true. Other
            // cards open CalendarActivity with today as the initial date and a ReturnTripRedDeal
            // that describes the offer.
            action is OpenCalendarScreenForReturnTripRedDealAction -> {
                if (action.isPromo) {
                    openCalendarForReturnPromo(activity, state.ticketDetailState?.ticket, action.state, dispatchAction, true)
                } else {
                    state.ticketDetailState?.ticket?.let { ticket ->
                        val returnTripRedDealItemState = action.state
                        // Today's date is built in the device's default locale, stored in
                        // BookingDataStore and also passed as BOARDING_DATE, so the shared store
                        // and the calendar start from the same date.
                        val instance = Calendar.getInstance(Locale.getDefault())
                        val dojData = DateOfJourneyData(
                            instance[Calendar.DAY_OF_MONTH], instance[Calendar.MONTH],
                            instance[Calendar.YEAR], instance[Calendar.DAY_OF_WEEK]
                        )
                        BookingDataStore.getInstance().dateOfJourneyData = dojData
                        val calender = Intent(activity, CalendarActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("BOARDING_DATE", dojData)
                        RBAnalyticsEventDispatcher.getInstance()
                            .velreNiaScreenEvents.selectedBusEventForRTRClick(
                                ticket.source,
                                ticket.destination,
                                ticket.travelsName,
                                returnTripRedDealItemState.isNewCard
                            )
                        // This path needs returnOfferDetail and its discount type on the ticket.
                        // The analytics event above has already been sent by the time these values
                        // are read.
                        bundle.putParcelable(
                            "returnTripRedDeal",
                            ReturnTripRedDeal(
                                ticket.operatorId,
                                ticket.serviceId,
                                ticket.returnOfferDetail?.rTODiscountType!!,
                                returnTripRedDealItemState.title,
                                ticket.journeyDate,
                                ticket.returnOfferDetail!!.returnOfferExpiry,
                                returnTripRedDealItemState.validity
                            )
                        )
                        calender.putExtras(bundle)
                        calender.putExtra("BusinessUnit", 0)
                        // Request code 101 is also used by openCalendarForBookReturnTrip, so the
                        // host activity receives results from both calendars under the same code.
                        activity.startActivityForResult(calender, 101)
                    }
                }
            }

            action is OpenCalendarScreenForReturnPromoAction ->
                openCalendarForReturnPromo(activity, state.ticketDetailState?.ticket, action.state, dispatchAction, false)

            // The refund screen is told it was opened from cancellation, and it gets the order
            // UUID and the item UUID as separate extras.
            action is OpenNEFTRefundScreen -> {
                val intent = Intent(activity, RefundNFTActivity::class.java)
                intent.putExtra("orderId", action.orderUUID)
                intent.putExtra("onwardItemUuid", action.uuid)
                intent.putExtra("CancellationScreen", true)
                activity.startActivity(intent)
            }

            action is OpenCalendarScreenForBookReturnTrip ->
                openCalendarForBookReturnTrip(activity, state.ticketDetailState?.ticket)

            action is OpenSocialDistancingBottomSheet ->
                openSocialDistancing(activity, state.ticketDetailState?.ticket)

            // The action carries the calendar's result intent, which provides the chosen date and
            // any promo data read by openBusSearchForReturnTrip.
            action is OpenBusSearchScreenForReturnTripAction ->
                openBusSearchForReturnTrip(activity, state.ticketDetailState?.ticket, action.intent, action.isPromo)

            // Same result intent as above, but handled by the promo variant, which checks the
            // chosen date against the promo window.
            action is OpenBusSearchScreenForReturnTripPromoAction ->
                openBusSearchForReturnTripPromo(activity, state.ticketDetailState?.ticket, action.intent)

            // Needs a loaded ticket; the addon ids to cancel come from the action.
            action is OpenAddonsCancellationScreenAction ->
                openAddonsCancellation(activity, action.selectedAddonsId, state.ticketDetailState?.ticket!!)

            // ACTION_DIAL only fills in the dialer, so the user still places the call and the app
            // needs no call permission.
            action is OpenDialerForPackagePilgrimageAction -> {
                val phoneNumber = "+910000000000"
                val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                activity.startActivity(phoneIntent)
            }
            // The chooser lets the user pick a mail app, and the subject line carries the ticket
            // number from the state.
            action is OpenEmailAppForPackagePilgrimageAction -> {
                val addressTo = "support@busapp.example"
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "plain/text"
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addressTo))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regd package booking - ${state.ticketNumber}")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                activity.startActivity(Intent.createChooser(emailIntent, "Email"))
            }

            // Passes true, unlike the other home screen action further down, which passes false
            // for the same navigator call.
            action is OpenHomeScreenAction -> Navigator.navigateToHomeScreen(activity, true)

            // When openHelpScreenDirectly is false, a ticket with group chat details opens the
            // group chat instead of help. Both paths do nothing without a ticket.
            action is OpenHelpScreenAction -> {
                if (action.openHelpScreenDirectly) {
                    state.ticketDetailState?.ticket?.let { openHelpScreen(activity, it) }
                } else {
                    val ticketDetailPoko = state.ticketDetailState?.ticket
                    val groupChatDetails = ticketDetailPoko?.groupChatDetails
                    if (groupChatDetails != null) {
                        openGroupChat(activity, state.ticketDetailState?.ticket)
                    } else {
                        state.ticketDetailState?.ticket?.let { openHelpScreen(activity, it) }
                    }
                }
            }

            // Ids carried by the action take priority; openRefundStatus falls back to the ticket's
            // own ids for any that are null.
            action is ViewRefundStatusAction -> {
                state.ticketDetailState?.ticket?.let {
                    openRefundStatus(
                        activity,
                        action.ticketId, action.currentUuId, action.orderUuid, it
                    )
                }
            }

            // The dialog gets dispatchAction so actions raised inside it flow back into the
            // feature; the alliance offer sheet below does the same.
            action is OpenAddonDetailAction ->
                AddonsDetailDialog.newInstance(action.addon, dispatchAction)
                    .show(
                        activity.supportFragmentManager,
                        "javaClass"
                    )

            action is OpenAllianceOfferDetailAction ->
                AllianceOfferBottomSheet.newInstance(action.alliaceOfferItemState, dispatchAction)
                    .show(
                        activity.supportFragmentManager,
                        "javaClass"
                    )


            action is OpenDefaultBrowser ->
                Navigator.openDefaultBrowserWithLink(activity, action.url)

            // Uses activity.fragmentManager, the platform fragment manager, instead of
            // supportFragmentManager, because this dialog is shown through the framework API.
            action is OpenInsuranceTncAction -> {
                InsuranceDetailsDialog.newInstance(action.tncLink)
                    .show(activity.fragmentManager, InsuranceDetailsDialog::class.java.name)
            }

            action is AddonProceedButtonAction -> proceedAddonsToPayment(activity, state)

            action is OpenSafetyPlusAuditScreenAction -> openSafetyPlusAudit(activity, state)

            action is ShowQrCodeDialogAction -> showQrCodeDialog(activity, state)

            action is OpenFlexibleTicketInfoScreenAction -> openFlexiTicketInfo(activity, state)

            action is OpenSurveyLinkInfoScreenAction -> openSurveyLink(activity, state)

            action is OpenPassOrderDetailsAction ->
                openPassOrderDetails(action, activity)

            action is ExpandQrCode ->
                openExpandedImage(activity, action.url)

            action is OpenReferAndEarnScreenAction -> openReferAndEarn(activity, action.bookingType)

            // Reads the feature flag and the buffer value from the config and hands both to the
            // delayed review task. The flag is not checked here, so the task decides what happens
            // when it is off.
            action is OpenInAppReviewAction -> {
                // Play Store rating prompt
                val playStoreRatingsPlayScreenEnabled = featureConfig.isInAppRatingsAndReviewsEnabled
                val playScreenRatingShowLimit = featureConfig.inAppRatingsAndReviewBuffer
                scheduleInAppReview(playScreenRatingShowLimit, activity, playStoreRatingsPlayScreenEnabled)
            }

            action is OpenNpsBottomSheet ->
                openNpsBottomSheet(activity, action.UUID)


            action is OpenUserFeedbackScreenAction ->
                openUserFeedback(activity, action.ticket, action.ratingCount)

            action is OpenOperatorBusPassListScreenAction -> openOperatorBusPassList(
                action,
                activity
            )

            action is OpenWebViewScreenAction -> openWebViewScreen(action, activity)

            action is OpenWebViewV2ScreenAction -> openWebViewV2Screen(action, activity)

            // Unlike the web view actions above, the claim link leaves the app and opens in the
            // default browser.
            action is OpenClaimRefundWebViewForTravelPlanAction -> Navigator
                .openDefaultBrowserWithLink(activity, action.claimRefundLink)

            // Needs both the ticket and its passenger list. Layover data and city names may be
            // null and are passed on as they are.
            action is ShowMultipleQRCodeDetailsScreenAction ->
                state.ticketDetailState?.ticket?.let {
                    it.passengerDetails?.let { passengerDetailList ->
                        openQrCodeDetails(
                            activity,
                            it.layOverData,
                            it.source,
                            it.destination,
                            passengerDetailList
                        )
                    }
                }

            action is SharePdfTicketAction -> {
                sharePdfTicket(action.uri, activity)
            }

            action is ViewTicketAsPDFAction -> {
                viewTicketAsPdf(action.uri, activity)
            }

            action is OpenReferAndEarnScreenAfterLoginAction -> {
                openReferralForSignedInUser()
            }

            // The business number and the ticket text come from the action; sendWhatsAppTicket
            // shows an error toast when the number is null.
            action is SendTicketDetailsToWhatsAppAction -> {
                sendWhatsAppTicket(activity, action.rbBusinessWhatsAppNumber, action.ticketInfo)
            }

            action is SendTicketOnTelegramAppAction -> {
                openTelegram(activity, action.shareEndPoint)
            }

            action is CopyToClipBoardAction -> {
                Utils.copyToClipboard(activity, action.copyContent)
            }

            // The ticket may be null here; openReportAnIssue then builds boarding point data whose
            // fields are all null.
            action is OpenReportAnIssuePopupAction -> {
                openReportAnIssue(activity, action.reportAnIssueDetails, state.ticketDetailState?.ticket)
            }

            // Uses its own tag instead of the shared literal tag used by most of the other sheets.
            action is OpenPartnerOfferTAndCBottomSheetAction ->
                PartnerOfferTermsAndConditionBS.get(action.partnerOffer, dispatchAction)
                    .show(
                        activity.supportFragmentManager,
                        "PartnerOfferTermsAndConditionBS"
                    )

            action is OpenHomeScreenForCoverGenius -> Navigator.navigateToHomeScreen(activity, false)

            // Passes the ticket number, the ticket's issue date under BOARDING_DATE, the primary
            // passenger number and the ticket's phone validation regex. The cast needs the
            // action's list to really be an ArrayList, because putParcelableArrayListExtra only
            // accepts that type.
            action is OpenCoPassengerPhoneNumberInputScreenAction -> {
                val intent = Intent(activity, CoPassengerPhoneNumberInputActivity::class.java)
                intent.putExtra(
                    "Tin",
                    state.ticketDetailState?.ticket?.ticketNo
                )
                intent.putExtra(
                    "BOARDING_DATE",
                    state.ticketDetailState?.ticket?.dateOfIssue
                )
                intent.putExtra("phNumber", action.primaryPassengerPhoneNumber)
                intent.putExtra(
                    "phoneNumberExtra",
                    state.ticketDetailState?.ticket?.whatsAppSendTicketDetails?.phoneNumberValidationRegex
                        ?: ""
                )
                intent.putParcelableArrayListExtra(
                    "PASSENGERS",
                    action.coPassengerInfoItemList as ArrayList<CoPassengerInfoItem>
                )
                activity.startActivity(intent)
            }

            // The policy sheet opens only when the loaded response includes the version 2 policy;
            // otherwise this action opens nothing.
            action is CancelReschedulePolicyLoadedAction -> {
                if (action.cancelPolicyV2 != null) {
                    CancelReschedulePolicyBottomSheet
                        .newInstance(dispatchAction)
                        .show(
                            activity.supportFragmentManager,
                            "javaClass"
                        )
                }
            }

            // checkNotNull throws IllegalStateException when there is no RedTv content state, so
            // RedTv actions need that content to have loaded first.
            action is RedTvAction -> handleRedTvAction(action, checkNotNull(state.redTvContentState), activity)
            // When Custom Tabs are supported, the link opens in one themed with the app's primary
            // colour and showing the page title. Otherwise a plain ACTION_VIEW lets any browser
            // open it.
            action is OpenGameZopInWebBrowserAction -> {
                if (Utils.isChromeCustomTabsSupported(activity)) {
                    val builder = CustomTabsIntent.Builder()
                    builder.setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.primaryColor
                                )
                            )
                            .build()
                    )
                    builder.setShowTitle(true)
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(activity, Uri.parse(action.deeplinkUrl))
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.deeplinkUrl))
                    activity.startActivity(intent)
                }
            }

            // Uses the same Custom Tabs or browser fallback as the previous branch, but with a
            // fixed refund guarantee terms URL instead of one taken from the action.
            action is OpenRefundGuaranteeTermsAndConditionsAction->{
                if (Utils.isChromeCustomTabsSupported(activity)) {
                    val builder = CustomTabsIntent.Builder()
                    builder.setDefaultColorSchemeParams(
                        CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.primaryColor
                                )
                            )
                            .build()
                    )
                    builder.setShowTitle(true)
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(activity, Uri.parse("https://m.busapp.example/freeCancellation"))
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.busapp.example/freeCancellation"))
                    activity.startActivity(intent)
                }
            }

            // City and country ids arrive as strings and are converted to Int in
            // openOnDemandTravelCities, so they must be numeric whenever the activities module is
            // installed.
            action is TTDCrossSellAction.TTDCrossSellCardClickAction -> {
                openOnDemandTravelCities(activity, action.cityId, action.countryId, action.cityName)
            }

            // Compared with equality rather than a type check, because this action is used as a
            // single value with no fields.
            action == TTDQuizCardClickedAction -> {
                openGamificationScreen(activity)
            }

            // The item state may be null, in which case openBoardingPassDetails opens nothing.
            action is VelreNiaBoardingPassClickAction -> {
                openBoardingPassDetails(activity, action.state)
            }
        }
    }

    /**
     * Tracking label for the travel protection plan attached to the ticket.
     */
    private fun getTPPTracker(ticket: TicketDetailPoko): String {
        // The travel protection plan is checked before the other plan object, so a ticket that has
        // both is labelled by the first; a ticket with neither gets the no-plan label.
        return when {
            ticket.travelProtectionPlan != null -> "TPP-Protect Group"
            ticket.coverGeniusPlan != null -> "TPP-Cover Genius"
            else -> "No-TPP"
        }
    }

    private fun openWebViewScreen(action: OpenWebViewScreenAction, activity: AppCompatActivity) {
        // Passes only the redirection URL, while openWebViewV2Screen below also forwards a title,
        // a headers flag and an exit URL.
        Module.Navigate.openWebViewActivity(activity, action.redirectionURL)
    }

    private fun openWebViewV2Screen(
        action: OpenWebViewV2ScreenAction,
        activity: AppCompatActivity
    ) {
        // The null and false arguments are the same for every call from this object; the URL,
        // title, default headers flag and exit URL come from the action.
        Module.Navigate.openWebViewV2Activity(
            activity,
            action.url,
            null,
            action.title,
            false,
            action.addDefaultHeaders,
            action.exitUrl
        )
    }

    /**
     * Handles RedTv related actions.
     */
    private fun handleRedTvAction(
        redTvAction: RedTvAction,
        redTvContentState: RedTvContentState,
        activity: AppCompatActivity
    ) {
        when {

            // Opens the feed without a preselected video.
            redTvAction is OpenRedTvFeedAction -> RedTvCommunicator.openRedTvScreen(activity)

            // Passes the cached feed JSON string from the content state together with the chosen
            // video id.
            redTvAction is SelectVideoAction -> RedTvCommunicator.openRedTvScreen(
                activity,
                redTvContentState.redTvFeedResponseJsonString,
                redTvAction.id
            )

            // Debounce: the first share ever, or one at least shareCooldownMillis (500 ms) after
            // the previous tap, opens the chooser. The timestamp is refreshed on every tap,
            // including suppressed ones. So after an accepted tap at 0 ms, taps at 300 and 700 ms
            // are both suppressed, because each is under 500 ms from the tap before it.
            redTvAction is ShareVideoAction -> {
                val currentTime = System.currentTimeMillis()
                val debounceCondition =
                    lastRedTvShareTime == 0L ||
                            (currentTime - lastRedTvShareTime) >= shareCooldownMillis
                lastRedTvShareTime = System.currentTimeMillis()
                if (debounceCondition) {
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.putExtra(Intent.EXTRA_TEXT, redTvAction.videoUrl)
                    shareIntent.putExtra(Intent.EXTRA_TITLE, redTvAction.title)
                    shareIntent.type = "text/plain"
                    activity.startActivity(Intent.createChooser(shareIntent, "Share"))
                }
            }
        }
    }


    /**
     * Opens the system share sheet for the ticket PDF.
     */
    @JvmStatic
    fun sharePdfTicket(uri: Uri, activity: AppCompatActivity) {
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI. The MIME
        // type is requested from the content resolver, so it comes from the provider that owns the
        // URI. Assigning flags replaces any flags set earlier on this intent.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        shareIntent.type = activity.contentResolver.getType(uri)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(shareIntent)
    }

    /**
     * Opens the ticket PDF in a viewer app chosen by the user.
     */
    private fun viewTicketAsPdf(uri: Uri, activity: AppCompatActivity) {
        // The PDF MIME type is fixed instead of read from the resolver. The chooser launch sits in
        // a try block, so a missing handler shows a toast instead of crashing.
        val viewIntent = Intent()
        viewIntent.action = Intent.ACTION_VIEW
        viewIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        viewIntent.setDataAndType(uri, "application/pdf")
        val chooserIntent = Intent.createChooser(viewIntent, "View PDF")
        try {
            activity.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                activity.getString(R.string.toast_msg_error_activity_not_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Shows the Play Store rating bottom sheet when the rating prompt conditions are met.
     *
     * @param activity
     */
    @JvmStatic
    fun showRatingPrompt(activity: AppCompatActivity) {
        // All three checks must pass, and Utils.showNative as well. The RESUMED check stops the
        // fragment transaction from running when the activity is no longer in the foreground,
        // where committing after state save would throw.
        val showRatingPrompt = Utils.isGooglePlayServicesOkay(activity) &&
                Utils.triggerRatingsPrompt(activity) &&
                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (showRatingPrompt && Utils.showNative()) {
            PlayStoreRatingNewBottomSheetFragment.newInstance(
                "Thank You"
            ).apply {
                // Not cancelable, so the sheet stays until the user answers it rather than closing
                // on back or an outside tap.
                isCancelable = false
            }
                .show(activity.supportFragmentManager, "javaClass")
        }
    }


    /**
     * It opens the view ticket details in full screen
     */
    @JvmStatic
    fun openQrCodeDetails(
        activity: AppCompatActivity,
        layOverData: LayOverData?,
        src: String?,
        dest: String?,
        passengerList: List<PassengerDetailPoko>?
    ) {
        // Layover data is serialised to JSON only when present, so the receiver has to treat the
        // qrCodeDetails extra as optional. The passenger list is always serialised, and Gson
        // writes a null list as the text null. Extra keys, including the passgengerData spelling,
        // must match what QRCodeDetailActivity reads.
        val qrActivity = Intent(activity, QRCodeDetailActivity::class.java)
        if (layOverData != null) {
            qrActivity.putExtra("qrCodeDetails", Gson().toJson(layOverData))
        }
        qrActivity.putExtra("passgengerData", Gson().toJson(passengerList))
        qrActivity.putExtra("src", src)
        qrActivity.putExtra("dest", dest)
        activity.startActivity(qrActivity)
        // The slide animation applies only to this transition, and it has to come right after
        // startActivity to take effect.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Sends the ticket information on Whatsapp to the desired phone No.
     *
     * @param ticketInfo
     * @param rbBusinessWhatsAppNumber
     */

    private fun sendWhatsAppTicket(activity: AppCompatActivity, rbBusinessWhatsAppNumber: String?, ticketInfo: String?) {
        // A null number shows the generic error toast and opens nothing. The text is URL-encoded
        // as UTF-8 so spaces and symbols survive in the query parameter. The intent is limited to
        // the WhatsApp package; when that app is not installed, resolveActivity returns null and
        // nothing happens, with no message shown.
        if (rbBusinessWhatsAppNumber != null) {
            val packageManager = activity.packageManager
            val i = Intent(Intent.ACTION_VIEW)
            try {
                val url =
                    "https://api.whatsapp.com/send?phone=" + rbBusinessWhatsAppNumber + "&text=" + URLEncoder.encode(
                        ticketInfo,
                        "UTF-8"
                    )
                i.setPackage("com.whatsapp")
                i.setData(Uri.parse(url))
                if (i.resolveActivity(packageManager) != null) {
                    activity.startActivity(i)
                }
            } catch (e: Exception) {
                // Any encoding or parsing exception is only printed, so the user sees nothing in
                // that case.
                e.printStackTrace()
            }
        } else {

            Toast.makeText(
                activity,
                activity.getString(R.string.error_unknown_ex),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     *  Invokes intent to open Telegram App for the given share end point
     */
    fun openTelegram(activity: AppCompatActivity, username: String) {

        val packageManager = activity.packageManager
        try {
            // The share end point becomes the path of the Telegram link. The intent is limited to
            // the Telegram package and does nothing, silently, when that app is missing; any
            // exception is only printed.
            val url = "https://t.me/$username"
            val i = Intent(Intent.ACTION_VIEW)
            i.setPackage("org.telegram.messenger")
            i.setData(Uri.parse(url))
            if (i.resolveActivity(packageManager) != null) {
                activity.startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showQrCodeDialog(activity: AppCompatActivity, state: VelreNiaScreenState) {
        // Nothing is shown when the ticket has no QR code URL. The dialog uses a custom view from
        // VelreNiaViewProvider and keeps the default dismiss behaviour.
        state.ticketDetailState?.ticket?.qrCodeUrl?.let {
            val view = VelreNiaViewProvider.getQrCodeDialogCustomView(activity, it)
            val builder = AlertDialog.Builder(activity)
            builder.setView(view)
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    private fun proceedAddonsToPayment(activity: AppCompatActivity, state: VelreNiaScreenState) {
        // Clear the addon-in-funnel flag
        BookingDataStore.getInstance().isAddonInFunnel = false
        // Every payment argument except the addon list comes from the loaded ticket through
        // VelreNiaViewModelHelper; the addon list comes from the addon state. Nothing happens
        // without a ticket, although the funnel flag above has already been cleared. The false
        // flag and the "ADDONS" and "ONWARD" strings are the same for every call from here.
        state.ticketDetailState?.ticket?.let {
            val busData: BusData = VelreNiaViewModelHelper.getSelectedBusData(it)
            val passengerDetails: ArrayList<BusCreteOrderRequest.Passenger> = VelreNiaViewModelHelper.getPassengers(it)
            val dateOfJourneyData: DateOfJourneyData =
                VelreNiaViewModelHelper.getDateOfJourneyData(it)
            val addonInfoList: ArrayList<AddonInfo>? = VelreNiaViewModelHelper.getAddonInfoList(
                state.addonState
            )
            val time: Long = VelreNiaViewModelHelper.getTimeRemaining()
            val sourceCity = VelreNiaViewModelHelper.getSourceCityData(it)
            val destCity = VelreNiaViewModelHelper.getDestCityData(it)
            val boardingPoko = VelreNiaViewModelHelper.getBoardingPoint(it.bPDetails)
            val droppingPoko = VelreNiaViewModelHelper.getDroppingPoint(it.dPDetails)

            Navigator.navigateToPaymentScreen(
                activity, busData, passengerDetails, dateOfJourneyData,
                addonInfoList, time, sourceCity, destCity, boardingPoko, droppingPoko,
                it.uuid, false, it.orderUuid, "ADDONS",
                "ONWARD", it.cancellationPolicy
            )

            // The proceed event carries the same addon list that went to the payment screen, which
            // may be null.
            RBAnalyticsEventDispatcher.getInstance().additionalServicesEvent.addonsProceedToPaymentVelreNia(
                addonInfoList
            )
        }
    }

    private fun openSafetyPlusAudit(activity: AppCompatActivity, state: VelreNiaScreenState) {
        // The boarding time must match yyyy-MM-dd'T'HH:mm in the English locale. It is parsed to
        // epoch milliseconds, and that value travels as the date extra along with the route, item
        // UUID and the landing page label.
        state.ticketDetailState?.ticket?.let {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(simpleDateFormat.parse(it.bPDetails.dateTimeValue).time)

            RBAnalyticsEventDispatcher.getInstance().safetyAuditEvents.sendSafetyAuditTapEvents("VelreNia")

            val intent = Intent(activity, SafetyAuditActivity::class.java)
            intent.putExtra("Source", it.source)
            intent.putExtra("Destination", it.destination)
            intent.putExtra("date", calendar.timeInMillis)
            intent.putExtra("uuid", it.uuid)
            intent.putExtra("sourceOfLandingPage", "VelreNia")
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    private fun openFlexiTicketInfo(activity: AppCompatActivity, state: VelreNiaScreenState) {
        // The flexi details screen only receives whether the ticket can be rescheduled.
        state.ticketDetailState?.ticket?.let {
            val intent = Intent(activity, FlexiDetailsActivity::class.java)
            intent.putExtra("isReschedulable", it.isReschedulable)
            activity.startActivity(intent)
        }
    }

    private fun openSurveyLink(activity: AppCompatActivity, state: VelreNiaScreenState) {
        // The survey URL is built by the cached URL config from the ticket number.
        state.ticketDetailState?.ticket?.let {
            Navigator.openSurveyMonkeyLink(activity, MemCache.getURLConfig().getSurveyLinkURL(it.ticketNo))
        }
    }

    private fun openCancellationScreen(
        activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko,
        canDisplayTTD: Boolean
    ) {
        // The business unit is FERRY when the ticket's busType equals that enum name with case
        // ignored, so "ferry" and "FERRY" both match; any other value, including null, gives BUS.
        CancellationCommunicator.openCancellationScreen(
            activity,
            ticketDetailPoko.ticketNo, ticketDetailPoko.uuid, ticketDetailPoko.orderId, ticketDetailPoko.orderUuid.toString(),
            ticketDetailPoko.emailId, ticketDetailPoko.mobileNo, ticketDetailPoko,
            if (ticketDetailPoko.busType.equals(
                    BusinessUnit.FERRY.name,
                    true
                )
            ) BusinessUnit.FERRY else BusinessUnit.BUS, canDisplayTTD
        )
    }

    private fun openReferAndEarn(activity: AppCompatActivity, bookingType: String) {
        ShareReferralDetails.openSharePopupForReferral(activity, bookingType)
    }

    private fun openReferralForSignedInUser() {
        ShareReferralDetails.openReferralScreenForSignedInUser()
    }

    private fun openExpandedImage(activity: AppCompatActivity, qrUrl: String) {
        val expandedImageDialog = ExpandedImageDialog.newInstance(qrUrl)
        expandedImageDialog.show(activity.supportFragmentManager, "imageExpandedView")
    }

    /**
     * The in-app review did not show (it failed, or closed sooner than a review can be given):
     * the store page is opened instead.
     */
    fun handleInAppReviewFallback(activity: AppCompatActivity) {
        Utils.openPlayStore(activity)
    }

    /**
     * The review prompt is off or could not start: the screen carries on as it is.
     */
    fun proceedWithoutReview(activity: AppCompatActivity) {
    }

    private fun scheduleInAppReview(
        playScreenRatingShowLimit: Int,
        activity: AppCompatActivity,
        playScreenRatingsEnabled: Boolean
    ) {
        // Handler() binds to the calling thread's Looper, so this has to run on the main thread
        // for the task to reach the UI after the delay. The pending task holds the activity until
        // it runs.
        val handler = Handler()
        val runnable = ReviewPromptTask(playScreenRatingShowLimit, activity, playScreenRatingsEnabled)
        // Run the review prompt after 2 seconds.
        handler.postDelayed(runnable, 2000)
    }

    private fun openNpsBottomSheet(activity: AppCompatActivity, uuid: String) {
        // The sheet receives only the UUID carried by the action.
        NPSBottomSheet.newInstance(uuid).show(activity.supportFragmentManager, "javaClass")
    }

    private fun openUserFeedback(activity: AppCompatActivity, ticket: TicketDetailPoko, ratingCount: Int) {
        // The country defaults to IND when empty, and the language defaults to en when no code is
        // configured for the ticket's country in the server configuration map.
        val countryIsoCode = if (TextUtils.isEmpty(ticket.country)) "IND" else ticket.country
        var languageCode = Utils.getCountryLanguageCode(ticket.country, App.getLocalNewServerConfigurationMap())
        languageCode = if (TextUtils.isEmpty(languageCode)) "en" else languageCode

        val intent = Intent(activity, UserFeedbackActivity::class.java)
        intent.putExtra("UgcCountryISO", countryIsoCode)
        intent.putExtra("UgcCountryLanguage", languageCode)
        intent.putExtra("ServiceProviderName", ticket.travelsName)
        intent.putExtra("Destination", ticket.destination)
        // The boarding time is parsed by DateUtils and rewritten as yyyy-MM-dd HH:mm:ss for the
        // feedback screen.
        intent.putExtra("Doj", DateUtils.formatDate(DateUtils.getJourneyDateObject(ticket.bPDetails.dateTimeValue), "yyyy-MM-dd HH:mm:ss"))
        intent.putExtra("OrderItemUUID", ticket.uuid)
        intent.putExtra("Source", ticket.source)
        intent.putExtra("Tin", ticket.ticketNo)
        intent.putExtra("isFromMyTrips", true)
        intent.putExtra("RATING_COUNT", ratingCount)
        // Request code 103 lets the host activity pick out the feedback result; the rating event
        // is sent right after the launch.
        activity.startActivityForResult(intent, 103)
        RBAnalyticsEventDispatcher.getInstance().ugcFeedbackScreenEvents.rateTripVelreNiaEvent()
    }

    private fun openOperatorBusPassList(action: OpenOperatorBusPassListScreenAction, activity: AppCompatActivity) {
        // The event is sent before navigating. The source and destination ids are converted to Int
        // for the pass operator list, so they must be numeric.
        RBAnalyticsEventDispatcher.getInstance().busPassGaEvents.sendVelreNiaPassIntroCardClickEvent()
        Module.Navigate.openPassOperatorListScreen(
            activity, action.sourceId.toInt(), action.desId.toInt(),
            action.sourceName, action.desName
        )
    }


    private fun openBoardingPassDetails(activity: AppCompatActivity, state: VelreNiaBoardingPassDetailsItemState?) {
        // Builds a BoardingPassDetails parcel from four parts: the passenger entries merged with
        // the non-null QR details, the gate number and vendor trip id from the response, and the
        // boarding time formatted according to the configured AM/PM preference.
        state?.let {
            val intent = Intent(activity, BoardingPassDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(
                "boardingPassResponse", BoardingPassDetails(
                    VelreNiaUtilsV3.getBoardingPassPassengerDetails(
                        state.passengerDetails,
                        state.boardingPassDetailsResponse?.qrDetails?.filterNotNull()
                    )?.toMutableList(),
                    state.boardingPassDetailsResponse?.gateNumber,
                    state.boardingPassDetailsResponse?.vendorTripId,
                    VelreNiaUtilsV3.utcToDateDisplayFormat(
                        state.bpDetail?.dateTimeValue,
                        MemCache.getFeatureConfig().isAMPMTimeFormat
                    )
                )
            )
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    private fun openPassOrderDetails(action: OpenPassOrderDetailsAction, activity: AppCompatActivity) {
        Module.Navigate.openPassOrderDetailsScreen(activity, action.orderId)
    }

    private fun openReportAnIssue(
        activity: AppCompatActivity,
        reportAnIssueDetails: List<String>?,
        ticketDetailPoko: TicketDetailPoko?
    ) {
        // Boarding point fields are read with safe calls, so a null ticket gives a data object
        // full of nulls. The sheet itself opens only when the issue list is non-null.
        val bpDetailsData = BpDetailsData(
            ticketDetailPoko?.ticketNo,
            ticketDetailPoko?.bPDetails?.location,
            ticketDetailPoko?.bPDetails?.latLang,
            ticketDetailPoko?.travelsName,
            ticketDetailPoko?.bPDetails?.contactNo
        )
        reportAnIssueDetails?.let {
            ReportIssueBottomSheet.newInstance(bpDetailsData, reportAnIssueDetails).show(
                activity.supportFragmentManager,
                "reportAnIssueBottomSheet"
            )
        }
    }

    private fun openSocialDistancing(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?) {
        // The sheet opens only when the ticket has a social distancing image URL, and it receives
        // that URL together with the ticket UUID.
        ticketDetailPoko?.SLImageURL?.let {
            val socialDistBottomSheet = SocialDistBottomSheet(
                it,
                ticketDetailPoko.uuid
            )
            socialDistBottomSheet.show(activity.supportFragmentManager, "socialDistancing")
        }
    }

    private fun openGroupChat(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?) {
        // Group chat opens through the home screen class with feature_id "4", carrying the user
        // id, group path and in-app chat flag. A ticket without chat details opens nothing.
        ticketDetailPoko?.let {
            val groupChatDetails = ticketDetailPoko.groupChatDetails
            if (groupChatDetails != null) {
                val UUIDString = "4"
                val bundle = Bundle()
                bundle.putString("userId", groupChatDetails.userId)
                bundle.putString("groupPath", groupChatDetails.groupPath)
                bundle.putBoolean("isInAppChat", groupChatDetails.isInAppChat)
                val homeScreenClass = Navigator.getHomeScreenClass()
                val homeIntent = Intent(activity, homeScreenClass)
                homeIntent.putExtra("feature_id", UUIDString)
                homeIntent.putExtra("IS_FROM_BUS_BUDDY", true)
                homeIntent.putExtras(bundle)
                activity.startActivity(homeIntent)
            }
        }
    }

    private fun openCalendarForBookReturnTrip(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?) {
        // Unlike the red deal calendar, this sends no offer data, only today's date and the
        // returnTripVelrenia flag; BookingDataStore gets the same date. A null ticket opens
        // nothing, even though no ticket field is read.
        ticketDetailPoko?.let { itRec ->
            val instance = Calendar.getInstance(Locale.getDefault())
            val dojData = DateOfJourneyData(
                instance[Calendar.DAY_OF_MONTH], instance[Calendar.MONTH],
                instance[Calendar.YEAR], instance[Calendar.DAY_OF_WEEK]
            )
            BookingDataStore.getInstance().dateOfJourneyData = dojData
            val calender = Intent(activity, CalendarActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("BOARDING_DATE", dojData)
            bundle.putBoolean("returnTripVelrenia", true)
            calender.putExtras(bundle)
            calender.putExtra("BusinessUnit", 0)
            activity.startActivityForResult(calender, 101)
        }
    }

    private fun openCalendarForReturnPromo(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?,
                                           returnTripRedDealItemState: VelreNiaReturnTripRedDealItemState, redux: (Action) -> Unit, returnPromo: Boolean
    ) {
        // The trip start is handled in epoch seconds: the journey date is parsed to milliseconds,
        // divided by 1000 and passed to DateUtils.addDays with 1, and a parse failure gives 0.
        // startDate and endDate are the offer window shown in the banner text, while minDate and
        // maxDate bound the days that get a discount label.
        ticketDetailPoko?.let { tkt ->
            val destCityData = CityData(tkt.destinationId.toLong(), tkt.destination)
            val srcCityData = CityData(tkt.sourceId.toLong(), tkt.source)
            val addFromAtime = try {
                val sdf =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                val timeStr = DateUtils.getDateAsLong(
                    tkt.journeyDate,
                    sdf
                ) / 1000
                DateUtils.addDays(timeStr, 1)
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }

            //set start date as min date
            var startDate = Calendar.getInstance()
            startDate.timeInMillis = addFromAtime * 1000
            var endDate = Calendar.getInstance()
            endDate.timeInMillis = returnTripRedDealItemState.expiryDate

            // the discounted day range starts no earlier than today
            val closestDate = Calendar.getInstance()
            // minDate is the later of the computed start and now. If the start is tomorrow, it
            // stays; if it has already passed, the range begins at the current time.
            val minDate = if (!startDate.before(closestDate)) startDate else closestDate
            val maxDate = Calendar.getInstance()
            maxDate.timeInMillis = returnTripRedDealItemState.expiryDate

            // plus one day so the expiry date is part of the range
            maxDate.add(Calendar.DATE, 1)
            maxDate[Calendar.HOUR] = 0
            maxDate[Calendar.MINUTE] = 0

            //constant date discount map
            val dateDiscountMap = HashMap<Date, String>()
            // Every day between minDate and maxDate gets the same calendarDiscount text. A null or
            // empty result leaves the map empty, and null entries are skipped.
            val offerDates =
                OTCalendarHelper.getDaysBetweenDates(minDate.time, maxDate.time)
            offerDates?.takeIf { it.isNotEmpty() }?.forEach {
                val date: Date? = it?.let { dateTime -> CalendarHelper.convertDateTimeToDate(dateTime) }
                date?.let { theDate -> dateDiscountMap.put(theDate, returnTripRedDealItemState.calendarDiscount) }
            }

            //Show the promo validity dates in the calendar
            var startMonthDate: String? = null
            var endMonthDate: String? = null
            // Each banner date is formatted in its own try block, so a failure in one does not
            // stop the other. Both are based on startDate and endDate rather than the clamped
            // minDate.
            try {
                startMonthDate = DateUtils.getMonthAndDay(startDate.timeInMillis / 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                endMonthDate = DateUtils.getMonthAndDay(endDate.timeInMillis / 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Ids that do not parse fall back to 0 instead of throwing.
            val operatorId = tkt.operatorId.toIntOrNull() ?: 0
            val serviceId = tkt.sourceId.toLongOrNull() ?: 0
            val destinationId = tkt.destinationId.toLongOrNull() ?: 0
            // RTPromoData stores the expiry in seconds (milliseconds divided by 1000) and the
            // start in seconds. The ticket number is included only in the non-promo variant.
            // ReturnPromoDateSelectedAction is given the window, the promo data, the promo flag
            // and the redux dispatcher.
            val rtPromoData = RTPromoData(
                returnPromo, tkt.travelsName,
                destinationId,
                serviceId,
                operatorId,
                returnTripRedDealItemState.expiryDate / 1000,
                tkt.source,
                tkt.destination,
                addFromAtime,
                if (returnPromo) null else tkt.ticketNo,
                discount = returnTripRedDealItemState.discount

            )

            // coreCommunicator is nullable; when it is null, no calendar opens and nothing is
            // reported.
            coreCommunicator?.openCalendarDialog(
                activity, false, null,
                null, destCityData, srcCityData, dateDiscountMap, R.drawable.promo_filter_logo,
                activity.resources.getString(R.string.return_promo_available, startMonthDate, endMonthDate),
                ReturnPromoDateSelectedAction(startDate, endDate, rtPromoData, returnPromo, redux)
            )
        }
    }

    private fun openBusSearchForReturnTripPromo(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko?, intent: Intent) {
        // Only the year, month and day are overwritten on a Calendar set to the current time, so
        // the time of day stays as now. The resulting date is stored in BookingDataStore before
        // the ticket is checked.
        val dayOfMonth = intent.getIntExtra("dayOfMonth", 0)
        val monthOfYear = intent.getIntExtra("month", 0)
        val year = intent.getIntExtra("year", 0)

        val c = Calendar.getInstance()
        c[year, monthOfYear] = dayOfMonth
        val dojData = DateOfJourneyData(
            c[Calendar.DAY_OF_MONTH], c[Calendar.MONTH],
            c[Calendar.YEAR], c[Calendar.DAY_OF_WEEK]
        )
        val bookingDataStore = BookingDataStore.getInstance()
        bookingDataStore.dateOfJourneyData = dojData
        // The cities are swapped for the return direction: the store's source becomes the ticket's
        // destination, and its destination becomes the ticket's source.
        ticketDetailPoko?.let { tkt ->
            val destCityData = CityData(tkt.destinationId.toLong(), tkt.destination)
            val srcCityData = CityData(tkt.sourceId.toLong(), tkt.source)
            bookingDataStore.sourceCity = destCityData
            bookingDataStore.destCity = srcCityData
            val calender = Intent(activity, Navigator.getSrpScreenClass())
            calender.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            calender.putExtra("SOURCE", bookingDataStore.sourceCity)
            calender.putExtra("DESTINATION", bookingDataStore.destCity)
            calender.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
            calender.putExtra(
                "rtoSearchData",
                RTOSearchData(
                    tkt.travelsName,
                    tkt.operatorId.toInt()
                )
            )
            // Example in seconds: with startDate 1000 and expiry 2000, a journey date of 1,500,000
            // ms (1500 s) passes both checks, so rtPromoData is attached; at 2,500,000 ms it is
            // not. The promo list is attached either way.
            val rtPromoDataString = intent.getParcelableExtra<RTPromoData>("rtPromoData")
            rtPromoDataString?.let { itRtPromoDataString ->

                val addBaseFromAtime = dojData.date?.time ?: 0L
                val startDate = itRtPromoDataString.startDate
                if (addBaseFromAtime >= startDate * 1000) {
                    val defaultExpiry = itRtPromoDataString.expiry
                    if ((dojData.date?.time ?: 0L) < defaultExpiry * 1000) {
                        calender.putExtra("rtPromoData", itRtPromoDataString)
                    }
                }
                calender.putExtra("rtPromoDataList", arrayListOf(itRtPromoDataString))
            }

            // The search screen is launched without finishing the current activity.
            activity.startActivity(calender)
        }
    }

    private fun openBusSearchForReturnTrip(activity: AppCompatActivity,
        ticketDetailPoko: TicketDetailPoko?, intent: Intent, returnPromo: Boolean
    ) {
        val dayOfMonth = intent.getIntExtra("dayOfMonth", 0)
        val monthOfYear = intent.getIntExtra("month", 0)
        val year = intent.getIntExtra("year", 0)

        val c = Calendar.getInstance()
        c[year, monthOfYear] = dayOfMonth
        val dojData = DateOfJourneyData(
            c[Calendar.DAY_OF_MONTH], c[Calendar.MONTH],
            c[Calendar.YEAR], c[Calendar.DAY_OF_WEEK]
        )
        val bookingDataStore = BookingDataStore.getInstance()
        bookingDataStore.dateOfJourneyData = dojData
        ticketDetailPoko?.let { tkt ->
            val destCityData = CityData(tkt.destinationId.toLong(), tkt.destination)
            val srcCityData = CityData(tkt.sourceId.toLong(), tkt.source)
            bookingDataStore.sourceCity = destCityData
            bookingDataStore.destCity = srcCityData
            val calender = Intent(activity, Navigator.getSrpScreenClass())
            calender.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            calender.putExtra("SOURCE", bookingDataStore.sourceCity)
            calender.putExtra("DESTINATION", bookingDataStore.destCity)
            calender.putExtra("DOJ", bookingDataStore.dateOfJourneyData)
            // The return trip offer extras and the RTO booking type are set only when the calendar
            // reports the chosen date as inside the offer range. Outside it, a plain reversed
            // search opens.
            if(intent.getBooleanExtra("isCalendarWithInRange", false)){
                calender.putExtra("rtoSearchData", RTOSearchData(tkt.travelsName, tkt.operatorId.toInt()))
                val rtPromoDataString = intent.getParcelableExtra<RTPromoData>("rtPromoData")

                rtPromoDataString?.let { itRtPromoDataString ->
                    calender.putExtra("rtPromoData", itRtPromoDataString)
                    calender.putExtra("rtPromoDataList", arrayListOf(itRtPromoDataString))
                }
                bookingDataStore.bookingType = BookingType.RTO
                calender.putExtra("rtoSearchVelreNia", true)

            }
            activity.startActivity(calender)
            // The current activity is finished after the launch, except in the promo flow, where
            // it stays underneath.
            if (!returnPromo) activity.finish()
        }
    }

    private fun openAddonsCancellation(
        activity: AppCompatActivity,
        selectedAddonsId: List<String>, ticketDetailPoko: TicketDetailPoko
    ) {
        // Passes 102 where the full ticket cancellation passes 100, and adds the selected addon
        // ids as an ArrayList.
        Navigator.navigateToCancellationScreen(
            activity,
            VelreNiaUtilsV3.getLegacyJourneyFeatureData(ticketDetailPoko),
            102, true,
            ArrayList(selectedAddonsId)
        )
        VelreNiaV3Events.addonsOnCancellation("1", selectedAddonsId)
    }

    private fun openHelpScreen(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko) {
        // Help goes through the home screen class with feature_id "3", carrying the ticket number,
        // item and order UUIDs and the route names.
        val bundle = Bundle()
        bundle.putString("tin", ticketDetailPoko.ticketNo)
        bundle.putString("UUID_V2", ticketDetailPoko.uuid)
        bundle.putString("OrderUUID", ticketDetailPoko.orderUuid)
        bundle.putString("Source", ticketDetailPoko.source)
        bundle.putString( "Destination", ticketDetailPoko.destination)
        val homeScreenClass = Navigator.getHomeScreenClass()
        val homeIntent = Intent(activity, homeScreenClass)
        homeIntent.putExtra("feature_id", "3")
        homeIntent.putExtra("IS_FROM_BUS_BUDDY", true)
        homeIntent.putExtras(bundle)
        activity.startActivity(homeIntent)
    }

    private fun openRefundStatus(
        activity: AppCompatActivity, ticketId: String?, currentId: String?,
        orderUuid: String?, ticketDetailPoko: TicketDetailPoko
    ) {
        // Each id from the action overrides the ticket's value only when it is non-null. The
        // business unit uses the same case-insensitive FERRY check as openCancellationScreen.
        CancellationCommunicator.openRefundStatusScreen(
            activity,
            ticketId ?: ticketDetailPoko.ticketNo, currentId
                ?: ticketDetailPoko.uuid, ticketDetailPoko.orderId, orderUuid ?: ticketDetailPoko.orderUuid, false,
            ticketDetailPoko.emailId, ticketDetailPoko.mobileNo, false, null,
            if (ticketDetailPoko.busType.equals(BusinessUnit.FERRY.name, true)) BusinessUnit.FERRY else BusinessUnit.BUS,
            ticketDetailPoko
        )
    }

    private fun openOnDemandTravelCities(activity: AppCompatActivity, cityId: String, countryId: String, cityName: String) {
        // When the activities module is installed, the city screen opens directly with the ids
        // parsed to Int. Otherwise the on-demand download screen starts with the module name and
        // the target activity class name in its extras.
        if (SplitManagerUtils.isModuleAvailable("activities", activity)) {
            ActivityHelper.getActivityCommunicatorInstance().navigateToCityScreen(
                activity, cityId.toInt(), countryId.toInt(), cityName, true, false)
        } else {
            val odtIntent = Intent()
            val bundle = bundleOf(
                "destination" to "com.lorralin.kmp_activity.android.MainActivity",
                "moduleName" to "activities"
            )
            odtIntent.setClass(activity, OnDemandModuleDownload::class.java)
            odtIntent.putExtras(bundle)
            activity.startActivity(odtIntent)
        }
    }

    private fun openGamificationScreen(activity: AppCompatActivity) {
       Module.Navigate.openGamificationScreen(activity)
    }

    /**
     * Last RedTv share time and the cooldown used to debounce video sharing.
     */
    var lastRedTvShareTime: Long = 0L
    /**
     * Together with lastRedTvShareTime above, this sets the minimum gap between accepted RedTv
     * shares. As a const on the object, it is the same for every caller.
     */
    const val shareCooldownMillis: Long = 500
}
