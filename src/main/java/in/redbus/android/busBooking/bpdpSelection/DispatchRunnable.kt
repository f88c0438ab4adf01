/*
 * Packs many small deferred tasks into one Runnable, so callers can post work holding two captured
 * values to a handler or view without writing a class for each task. run() switches on actionType,
 * casts target and argument to the types that branch expects, and then either does the work inline
 * or forwards both values to a static entry point on the owning screen, fragment, presenter or
 * component. If the code and the object types do not match, a ClassCastException is thrown when
 * the runnable executes, not when it is built. Codes 0 to 28 have their own branches, and every
 * other code delivers a prebuilt response to a listener.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import androidx.lifecycle.MutableLiveData
import com.lorralin.core.entities.common.TicketSummary
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.entities.common.postbooking.Addon
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.busBooking.home.HomePageSigUpBannerDialog
import `in`.redbus.android.busBooking.home.LoyaltyProgramDialogView
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPScreen
import `in`.redbus.android.busBooking.searchv3.persuasion.PersuasionManager
import com.lorralin.core.entities.orderdetails.OrderStatus
import com.lorralin.core.entities.payment.reqres.CreateTransactionResponse
import `in`.redbus.android.homeV2.HomeV2Activity
import `in`.redbus.android.homeV2.utils.BottomSheetUtil
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.SDKPubSubScreen
import `in`.redbus.android.payment.boost.ThirdPartyWalletTransactionFragment
import `in`.redbus.android.payment.bus.PubSubContract
import `in`.redbus.android.payment.bus.cod.DeferredActionRunnable
import `in`.redbus.android.payment.bus.dbt.DBTPresenterImpl
import `in`.redbus.android.payment.common.OfferCode.view.OfferCodeViewV2
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingPubSubResponse
import `in`.redbus.android.payment.paymentv3.delegator.PaymentFlowDelegator
import `in`.redbus.android.payment.paymentv3.processor.ProcessPaymentInstrument
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.UpiProgressBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.fragment.SavedCardsFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.TransactionProcessingFragment
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.RedBusWalletSectionComponent
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.payment.tng.PaymentAppLinkRedirectionActivity
import `in`.redbus.android.persistance.TicketsHelper
import `in`.redbus.android.root.SettingsScreen
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.networkmodule.BaseDTO
import `in`.redbus.networkmodule.CacheInstanceProvider
import `in`.redbus.networkmodule.OnResponseListener
import `in`.redbus.networkmodule.RequestPOJO
import `in`.redbus.networkmodule.utils.NetworkUtility
import `in`.redbus.networkmodule.utils.ResponseHandlerUtil
import java.io.File
import java.io.ObjectOutputStream
import java.nio.charset.Charset
import retrofit2.Response

/*
  Runnable that performs one of several deferred UI, payment and network
  tasks; [actionType] selects the task, [target] and [argument] carry its
  two captured values.
*/
class DispatchRunnable(
    val actionType: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (actionType) {
            0 -> {
                val holder = target as BpDpListAdapter.ViewHolder
                val frag = argument as LocationPointsListFragment
                // getLocationOnScreen fills the array as [x, y] in screen pixels, and only x is
                // used below.
                val location = IntArray(2)
                holder.mapViewLayout.getLocationOnScreen(location)
                // The horizontal offset for the nudge is the map view's screen x plus the detail
                // layout's left edge within its parent, for example 40 + 16 = 56. The vertical
                // offset stays 0, so the nudge is aligned directly at the bottom of the map view.
                val dropDownX =
                    location[0] + holder.layout_detail.left
                frag.nudge.showAlignBottom(
                    holder.mapViewLayout,
                    dropDownX,
                    0
                )
            }

            1 -> {
                val activity = target as VelreNiaV3Activity
                val scrollTo = argument as String
                // Maps the requested section name to the item type code to search for.
                // boarding_point, live_tracking and dropping_point all map to 6, so all three
                // scroll to the same first type-6 item. Unknown names give -1.
                val targetTypeCode: Int = when (scrollTo) {
                    "boarding_point" -> 6
                    "boarding_point_images" -> 7
                    "live_tracking" -> 6
                    "dropping_point" -> 6
                    "group_chat" -> 8
                    "red_buddy" -> VelreNiaItemState.VelreNiaRedBuddyItemState.type
                    "return_trip_red_deal" -> 9
                    "trip_feedback" -> 45
                    else -> -1
                }
                // A null screen state or an empty item list skips the search and leaves index at
                // -1.
                val itemsEmpty =
                    (activity.viewModel.state.value as VelreNiaScreenState?)
                        ?.items.isNullOrEmpty()
                var index = -1
                if (!itemsEmpty) {
                    val items =
                        (activity.viewModel.state.value as VelreNiaScreenState?)
                            ?.items
                    if (items != null) {
                        // The linear search stops at the first item whose type matches, so when
                        // several items share a type, the earliest position wins.
                        for (i in items.indices) {
                            if (items.elementAt(i).type == targetTypeCode) {
                                index = i
                                break
                            }
                        }
                    }
                }
                // The scroll is dispatched only for a match beyond position 0; no match and
                // position 0 both do nothing. For example, items of types [3, 8] with "group_chat"
                // give index 1 and ScrollToPositionAction(1, false).
                if (index != -1 && index != 0) {
                    activity.dispatchAction(
                        VelreNiaAction.ScrollToPositionAction(index, false)
                    )
                }
            }

            2 -> {
                val activity = target as VelreNiaV3Activity
                // The prebuilt return-trip intent is handed to the activity as an action rather
                // than started here.
                val returnTripsListIntent = argument as Intent
                activity.dispatchAction(
                    VelreNiaAction.OpenBusSearchScreenForReturnTripAction(returnTripsListIntent)
                )
            }

            3 -> {
                val dialog = target as HomePageSigUpBannerDialog
                val svg = argument as SVG
                // Clicks are wired up before the banner views are made visible.
                dialog.setClickListener()
                // The shown counter goes up by one on every run of this branch, read and then
                // written back through SharedPreferenceManager.
                SharedPreferenceManager.setSignUPBannerShownCount(
                    SharedPreferenceManager.getSignUPBannerShownCount() + 1
                )
                // binding must be non-null on each of these lines, or the !! throws
                // NullPointerException. The loyalty text is hidden, and the close button and SVG
                // banner are shown.
                dialog.binding!!.bannerImage.setSVG(svg)
                dialog.binding!!.tvLoyaltyProgram.visibility = View.GONE
                dialog.binding!!.closeButton.visibility = View.VISIBLE
                dialog.binding!!.bannerImage.visibility = View.VISIBLE
                // The analytics event fires only after the banner views have been updated.
                RBAnalyticsEventDispatcher.getInstance()
                    .getDeferredDeeplinkingEvents().signUpBannerShownEvent()
            }

            4 -> {
                val dialogView = target as LoyaltyProgramDialogView
                val svg = argument as SVG
                // Follows the same display steps as code 3 but through a non-null binding, with no
                // counter or analytics update.
                dialogView.binding.bannerImage.setSVG(svg)
                dialogView.binding.tvLoyaltyProgram.gone()
                dialogView.binding.closeButton.visible()
                dialogView.binding.bannerImage.visible()
                // Without a redirect URL the redirect link is hidden; with one, its current
                // visibility is left as it is.
                if (dialogView.redirectUrl == null) {
                    dialogView.binding.redirectLink.visibility = View.GONE
                }
            }

            5 -> {
                val srpScreen = target as IntShortRoutesSRPScreen
                val anchorView = argument as View
                // When nudgePopup is null the call is skipped and nothing is shown.
                srpScreen.nudgePopup?.showAlignTop(anchorView, 0, 0)
            }

            6 -> {
                val persuasion = target as PersuasionManager
                val response = argument as HashMap<*, *>
                // Writes the whole map with Java serialization into the app-private file named by
                // persuasion.fileName. MODE_PRIVATE replaces any existing content of that file.
                try {
                    val fos = App.getContext().openFileOutput(
                        persuasion.fileName,
                        Context.MODE_PRIVATE
                    )
                    val os = ObjectOutputStream(fos)
                    os.writeObject(response)
                    os.close()
                    fos.close()
                } catch (e: Exception) {
                    // Any failure is only printed, so the caller never learns whether the file was
                    // written.
                    e.printStackTrace()
                }
            }

            7 -> {
                val imageView = target as SVGImageView
                val svg = argument as SVG
                // For an SVG, the image scales to fit inside the view while keeping its aspect
                // ratio, and the view may resize to the image bounds. The view is made visible
                // before the SVG is set.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                imageView.setAdjustViewBounds(true)
                imageView.visible()
                imageView.setSVG(svg)
            }

            8 -> {
                val imageView = target as SVGImageView
                val bitmap = argument as Bitmap
                imageView.visible()
                // For a bitmap, the image instead stretches to fill the view on both axes,
                // ignoring aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                imageView.setImageBitmap(bitmap)
            }

            9 -> {
                val view = target as View
                val animation = argument as Animation?
                view.visible()
                // The cast allows a null animation. The view is made visible first, so the
                // animation runs on a shown view.
                view.startAnimation(animation)
            }

            10 -> {
                val activity = target as HomeV2Activity
                val intent = argument as Intent
                // The "HomeScreen" source tag and the false flag are passed unchanged to the
                // bottom sheet helper.
                BottomSheetUtil.openPlayStoreBottomSheet(
                    activity, intent,
                    "HomeScreen", false
                )
            }

            11 -> {
                // Codes 11 to 24 do no work of their own: each casts its pair and forwards it to a
                // static method on the owning class. The order of the pair varies; in 12, 13 and
                // 24 the data value is target and the screen object is argument.
                val screen = target as SDKPubSubScreen
                val message = argument as String
                SDKPubSubScreen.handlePubSubMessage(screen, message)
            }

            12 -> {
                val response = target as OrderStatus
                val fragment = argument as ThirdPartyWalletTransactionFragment
                ThirdPartyWalletTransactionFragment.onOrderStatusReceived(
                    response, fragment
                )
            }

            13 -> {
                val response = target as CreateTransactionResponse
                val fragment = argument as ThirdPartyWalletTransactionFragment
                ThirdPartyWalletTransactionFragment.onTransactionResponse(
                    response, fragment
                )
            }

            14 -> {
                val dbtPubsubContract = target as PubSubContract
                val presenterImpl = argument as DBTPresenterImpl
                DBTPresenterImpl.handleSocketResponse(
                    dbtPubsubContract,
                    presenterImpl
                )
            }

            15 -> {
                val progressDialog = target as ProgressDialog
                val offerCodeViewV2 = argument as OfferCodeViewV2
                OfferCodeViewV2.dismissDialogAndLaunchLogin(
                    progressDialog, offerCodeViewV2
                )
            }

            16 -> {
                // Only the Function1 type is checked at runtime, not its parameter type, so a
                // lambda of the wrong parameter type fails only when it is invoked.
                val callback = target as (Action) -> Unit
                val resourceRepository = argument as ResourceRepository
                PaymentFlowDelegator.showRedirectingProgressBar(
                    callback, resourceRepository
                )
            }

            17 -> {
                // Only the Set type is checked here; the element type is not verified until the
                // elements are used.
                val actions = target as Set<Action>
                val callback = argument
                    as (Action) -> Unit
                ProcessPaymentInstrument.dispatchActions(
                    actions,
                    callback
                )
            }

            18 -> {
                val activity = target as PaymentV3Activity
                val action = argument as EventAction
                PaymentV3Activity.scrollToAction(activity, action)
            }

            19 -> {
                val sheet = target as UpiProgressBottomSheetDialog
                val redirectUrl = argument as String
                UpiProgressBottomSheetDialog.requestRebookStatus(
                    sheet, redirectUrl
                )
            }

            20 -> {
                val savedCardsFragment = target as SavedCardsFragment
                val value = argument as String
                SavedCardsFragment.initPaymentProcessor(
                    savedCardsFragment, value
                )
            }

            21 -> {
                val transactionProcessingFragment =
                    target as TransactionProcessingFragment
                val message = argument as TransactionProcessingPubSubResponse
                TransactionProcessingFragment.processPubSubResponse(
                    transactionProcessingFragment, message
                )
            }

            22 -> {
                val walletState = target
                    as PaymentScreenItemState.RedBusWalletSectionState
                val walletSection = argument as RedBusWalletSectionComponent
                RedBusWalletSectionComponent.restoreExpandedState(
                    walletState, walletSection
                )
            }

            23 -> {
                val processAction = target as PaymentScreenViewModel
                val it = argument as Action
                PaymentScreenViewModel.runProcessActionLambda0(
                    processAction, it
                )
            }

            24 -> {
                val successMsg = target as String
                val activity = argument as PaymentAppLinkRedirectionActivity
                PaymentAppLinkRedirectionActivity.updateStatusOnUi(
                    successMsg,
                    activity
                )
            }

            25 -> {
                val screen = target as SettingsScreen
                val intent = argument as Intent?
                screen.startActivity(intent)
                // startActivity is requested first. exit(0) then stops the whole VM and never
                // returns, so nothing posted after this runnable runs.
                Runtime.getRuntime().exit(0)
            }

            26 -> {
                val journeyFeatureData =
                    target as JourneyFeatureData?
                val settingsScreen = argument as SettingsScreen
                // Counts addon statuses. Only exact, case-sensitive matches of CONFIRMED and
                // CANCELLED increase their counters, and other statuses are ignored. A null addons
                // list leaves both counts at their initial values.
                val addon = Addon()
                val journeyAddons =
                    journeyFeatureData?.addons
                if (journeyAddons != null) {
                    for (addonResponse in journeyAddons) {
                        if (addonResponse.status == "CONFIRMED") {
                            addon.confirmedAddons += 1
                        } else if (addonResponse.status == "CANCELLED") {
                            addon.cancelledAddons += 1
                        }
                    }
                }
                // journeyFeatureData and journeyDateObject must both be non-null at this point, or
                // the !! throws. The journey date is stored as journeyDateObject plus 12 * 60 * 60
                // * 1000 = 43,200,000 ms, so a journey at 00:00 is saved as 12:00 on the same day.
                val summary = TicketSummary().setTicketNo(
                    journeyFeatureData!!.ticketNo
                )
                    .setTicketStatus(journeyFeatureData.ticketStatus)
                    .setBpTime(journeyFeatureData.BPDetails.dateTimeValue)
                    .setDestination(journeyFeatureData.destination)
                    .setSource(journeyFeatureData.source)
                    .setIsGPSEnabled(journeyFeatureData.isGPSEnabled)
                    .setBPLocation(journeyFeatureData.BPDetails.location)
                    .setJourneyDate(
                        journeyFeatureData.journeyDateObject!!
                            .time + 12 * 60 * 60 * 1000L
                    )
                    .setTravelsName(journeyFeatureData.travelsName)
                    .setBookingCountry(journeyFeatureData.country)
                    .setPackageInfo(journeyFeatureData.packageInfo)
                    .setAddon(addon)
                // The follow-up action 9 is posted to the screen's handler only after
                // saveTicketToDB returns, and it runs later on that handler's thread.
                TicketsHelper.saveTicketToDB(
                    summary, App.getContext()
                )
                settingsScreen.handler
                    .post(DeferredActionRunnable(settingsScreen, 9))
            }

            27 -> {
                val listener = target as OnResponseListener<Any>?
                val e = argument as Throwable?
                if (listener != null) {
                    // The throwable is wrapped in a fresh BaseDTO, so the listener receives errors
                    // through the same callback it uses for responses. With a null listener the
                    // error is dropped and the branch simply ends.
                    val dto = BaseDTO<Any>()
                    dto.error = e
                    listener.onNetworkResponse(dto)
                    return
                }
            }

            28 -> {
                val response = target as Response<*>
                val requestPOJO = argument as RequestPOJO<*>
                // The cache entry is built from the parsed headers and from the body re-encoded in
                // the charset the headers name, falling back to ISO-8859-1 when none is named.
                val headers = ResponseHandlerUtil.parseHeaders(response)
                // The response body must be a String; a null or non-String body throws here.
                val body = response.body() as String
                val fileName = ResponseHandlerUtil.getfileName(requestPOJO)
                val entry = NetworkUtility.parseCacheHeaders(
                    headers,
                    body.toByteArray(
                        Charset.forName(
                            ResponseHandlerUtil.parseCharset(
                                headers, "ISO-8859-1"
                            )
                        )
                    )
                )
                // Only entries whose ttl is still in the future are stored. For example, ttl = now
                // + 60000 is cached, while a ttl of 0 is skipped. The key is the file name derived
                // from the request, and the directory is the disk cache's root container.
                if (entry.ttl > System.currentTimeMillis()) {
                    CacheInstanceProvider.getDiskBasedCache()
                        .put(
                            fileName, entry,
                            CacheInstanceProvider.getDiskBasedCache()
                                .getRootContainer() as File
                        )
                }
            }

            else -> {
                // Any code without its own branch delivers the given BaseDTO to the listener
                // unchanged. A null listener drops it, but argument must still cast to BaseDTO.
                val listener = target as OnResponseListener<Any>?
                val dto = argument as BaseDTO<Any>
                if (listener != null) {
                    listener.onNetworkResponse(dto)
                }
            }
        }
    }

}
