/*
 * Routes clicks from many unrelated screens through one listener class. Each instance is built
 * with an action code and two arguments. onClick switches on the code, casts the two arguments to
 * the types that branch expects, then calls into the matching view, fragment, view model or
 * callback. Branches cover ad click tracking, add-on and navigation actions, ferry and conductor
 * call actions, review sorting and helpful votes, search-result filters and cards, amenity and
 * program details, payment text input, trip feedback and rebooking. The instance keeps no state
 * beyond its three constructor values; whatever changes lives in the objects passed in.
 */
package com.garvevo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle

import com.garvevo.internal.Advertisement
import com.garvevo.internal.TrackAd
import com.google.android.material.appbar.AppBarLayout
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.RTOSearchData
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.addons.data.model.AddonProceedData
import `in`.redbus.android.addonsVariantB.AddonBottomSheetViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.VelreNiaNavigateCoordinator
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaFerryOnwardBpDetailsItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaFerryReturnBpDetailsItemModel
import `in`.redbus.android.busBooking.velrenia.ui.items.bpdp.VelreNiaTrackingItemModel
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaV3Fragment
import `in`.redbus.android.busBooking.custInfo.AdditionalServicesDetailView
import `in`.redbus.android.busBooking.home.ToolbarHelper
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewDetail
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.view.AllReviewDialogFragment
import `in`.redbus.android.busBooking.ratingAndReview.view.RatingReviewDisplay
import `in`.redbus.android.busBooking.ratingAndReview.view.ReviewsDisplayAdapter
import `in`.redbus.android.busBooking.ratingAndReview.view.SortAndFilterDialogFragment
import `in`.redbus.android.busBooking.search.packages.view.PackageDetailActivity
import `in`.redbus.android.busBooking.search.packages.view.PackageDetailRatingSummaryFragment
import `in`.redbus.android.busBooking.search.packages.view.RatingReviewDisplayActivity
import `in`.redbus.android.busBooking.searchv3.view.SrpOopsDateSelectorViewProvider
import `in`.redbus.android.busBooking.searchv3.view.fragment.SrpListFragment
import `in`.redbus.android.busBooking.searchv3.view.fragment.SrpListV4Fragment
import `in`.redbus.android.busBooking.searchv3.view.viewholder.InterstitialViewHolder
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusAmenitiesAndPhotosFragment
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsAllAmenitiesBottomSheet
import `in`.redbus.android.busBooking.seatlayout.BusDetailsProgramListVH
import `in`.redbus.android.customviews.PaymentV3TextInput
import `in`.redbus.android.data.objects.mytrips.ticketDetails.MyBooking
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.searchv3model.BottomFilter
import `in`.redbus.android.data.objects.seat.BusDetailPrograms
import `in`.redbus.android.feedback.FeedbackReviewCard
import `in`.redbus.android.feedback.Identifier
import `in`.redbus.android.feedback.TripRatingSheet
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.myBookings.adapter.NewBookingHistoryAdapter

import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * Shared `View.OnClickListener`: [action] selects the handler run in [onClick];
 * [primary] and [secondary] carry the values that handler works on.
 */
class ClickDispatcher(
    @JvmField val action: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : View.OnClickListener {
    /**
     * Needed because several branches cast to generic types such as a function type or a List of
     * Pair. Their type arguments cannot be checked at runtime; only the raw class is checked, so a
     * wrong element type fails later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Every branch casts primary and secondary with no check when the dispatcher is built, so
        // a wrong pairing of action and arguments shows up only as a ClassCastException on click.
        // Actions 1-4 left out: no source builds them; they were R8-merged lambdas of material Snackbar, Balloon and the payment SDK over their protected/private/obfuscated members.
        when (action) {
            // Ad branch: primary is the Advertisement and secondary the AdImageView that shows it.
            ActionAdToolAdClick -> {
                val ad = primary as Advertisement
                val adView = (secondary as AdImageView)
                // The check is on the clicked view, not adView. A view that is not clickable
                // swallows the whole click, including tracking and every listener call below.
                if (view.isClickable) {
                    val vAd = ad
                    // Tracking runs only when the ad asks for it and both the click URL and the
                    // track id are present. If either is null, neither tracking call runs, but the
                    // open and listener steps below still do.
                    if (vAd.shouldTrackClick) {
                        val adClickTrackUrl = vAd.adClickTrackUrl
                        val adTrackId = vAd.adTrackId
                        if (adClickTrackUrl != null && adTrackId != null) {
                            // The first tracking call passes the ad's placement context id along
                            // with the URL and track id.
                            TrackAd.trackClick(adClickTrackUrl, adTrackId, contextId = vAd.placementContextId)
                            val cClickUrl = vAd.cClickUrl
                            // The second URL is sent only when it is non-null and non-empty, with
                            // the same track id, a null context and false as the last argument.
                            // For example, a cClickUrl of "" sends nothing extra.
                            if (cClickUrl != null) cClickUrl.takeIf {
                                it.isNotEmpty()
                            }?.let { click ->
                                TrackAd.trackClick(click, adTrackId, null, false)
                            }
                        }
                    }
                    // openOutside decides whether adView tries to open the redirect URL itself
                    // before the listeners are told.
                    if (ad.openOutside) {
                        try {
                            adView.openUrl(ad.redirectUrl)
                        } catch (e: ActivityNotFoundException) {
                            // When no activity can handle the URL, adView is flagged
                            // inAppDisabled. The exception is not rethrown, so the click still
                            // reaches the listeners.
                            adView.inAppDisabled = true
                            if (GarveVo.isDebug) e.message
                        } finally {
                            // finally makes the ad-click listener hear about the click whether
                            // opening succeeded or threw ActivityNotFoundException. Any other
                            // exception still propagates after this call.
                            adView.adClickListener?.onAdClicked(adView.toAdMetadata(ad))
                        }
                    } else {
                        // Same notification when the ad is not opened from here, so the listener
                        // sees the click on both paths.
                        adView.adClickListener?.onAdClicked(adView.toAdMetadata(ad))
                    }
                    // The generic click listener runs last, after tracking and the ad-specific
                    // listener, and gets the original clicked view.
                    adView.clickListener?.onClick(view)
                }
                return
            }

            // Only the id of the proceed data reaches the callback; a null id is passed through as
            // null, since the callback takes String?.
            ActionAddonProceedDecline -> {
                val callback = primary as (String?) -> Unit
                val data = secondary as AddonProceedData
                callback.invoke(data.id)
                return
            }

            ActionPaymentV3AddonDetails -> {
                val viewModel = primary as AddonBottomSheetViewModel
                val addOnsData = secondary as AddOnsData
                // postValue hands the add-on data to the LiveData so observers get it on the main
                // thread. If it is posted again before delivery, observers see only the latest
                // value.
                viewModel.addonDetailsClicked.postValue(addOnsData)
                return
            }

            ActionVelreNiaNavigateCoordinator -> {
                val state = primary as VelreNiaScreenState
                val activity = secondary as VelreNiaV3Activity
                // The action is always the add-on proceed button action. The coordinator also gets
                // the given screen state, the activity, the cached feature config and the
                // activity's own dispatch function, so further actions route back to that
                // activity.
                VelreNiaNavigateCoordinator.processNavigateAction(
                    VelreNiaAction.AddonAction.AddonProceedButtonAction,
                    state,
                    activity,
                    MemCache.getFeatureConfig(),
                    activity.dispatchAction,
                )
                return
            }

            // Onward ferry boarding details: the item's dispatcher is asked to offer calls to the
            // given name and number pairs under a fixed operator label.
            ActionCallAction -> {
                val model = primary as VelreNiaFerryOnwardBpDetailsItemModel
                val numbers = secondary as List<Pair<String, String>>
                model.dispatchAction.invoke(
                    VelreNiaAction.CallAction(
                        "FERRY OPERATOR",
                        numbers,
                    )
                )
                return
            }

            // Same as the onward branch, but for the return leg's model; the label and number list
            // are passed the same way.
            ActionCallAction2 -> {
                val model = primary as VelreNiaFerryReturnBpDetailsItemModel
                val numbers = secondary as List<Pair<String, String>>
                model.dispatchAction.invoke(
                    VelreNiaAction.CallAction(
                        "FERRY OPERATOR",
                        numbers,
                    )
                )
                return
            }

            // Vehicle tracking: the label comes from a string resource read through the clicked
            // view's context. The vehicle's phone numbers are cast to a nullable list of pairs, so
            // a null list is passed on as null.
            ActionCallAction3 -> {
                val model = primary as VelreNiaTrackingItemModel
                val bpdp = secondary as VelreNiaItemState.VelreNiaBpDpItemState.Vehicle
                model.dispatchAction.invoke(
                    VelreNiaAction.CallAction(
                        view.context.resources.getString(com.caldroid.R.string.contact_bus_conductor),
                        bpdp.phoneNumbers as List<Pair<String, String>>?,
                    )
                )
                return
            }

            ActionOpenUserFeedbackScreen -> {
                val obj = primary as VelreNiaV3Fragment
                val poko = secondary as TicketDetailPoko
                // Opens user feedback for the ticket, always with 0 as the action's second
                // argument.
                obj.dispatchAction.invoke(
                    VelreNiaAction.OpenUserFeedbackScreenAction(poko, 0)
                )
                return
            }

            // Closes the add-on details view.
            ActionL2 -> {
                val detailsView = primary as AdditionalServicesDetailView
                val callback = secondary as AdditionalServicesDetailView.DetailsCallback?
                val selectedAddon = detailsView.selectedAddon
                // The price update runs first, and only when an add-on is selected and a callback
                // was given. The view is hidden in every case.
                if (selectedAddon != null && callback != null) {
                    callback.updatePrice(selectedAddon, true)
                }
                detailsView.visibility = View.GONE
                return
            }

            // Expands the app bar with animation and scrolls the content back to the top, then
            // logs a "more" category click tagged with the collapsed toolbar mode type.
            ActionMoreFiltersClick -> {
                val appBar = primary as AppBarLayout
                val mainScroll = secondary as NestedScrollView
                appBar.setExpanded(true, true)
                mainScroll.smoothScrollTo(0, 0)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                    .sendCategoryClickEvent(
                        "more",
                        ToolbarHelper.Mode.COLLAPSED.type
                    )
                return
            }

            // Seeds the sort and filter dialog from the review meta details and the fragment's
            // current sort and attribute selections. When the meta details are null, newInstance
            // gets null option and tag lists.
            ActionSortDialogClick -> {
                val vdetails = primary as VReviewMetaDetails?
                val callback = secondary as AllReviewDialogFragment
                val sortingOptions = vdetails?.vReviewSortingOptionList
                val filterTagList = vdetails?.reviewFilterTagList
                val attributes = callback.sortingAttribute
                val attributes1 = callback.reviewsByAttribute
                val sortFilterDialogFragment = SortAndFilterDialogFragment.newInstance(
                    0, sortingOptions, null, filterTagList, attributes,
                    callback.reviewsAboutAttributes, attributes1
                )
                // The fragment itself receives the dialog's callbacks, so selections come back to
                // the same fragment whose state seeded the dialog.
                sortFilterDialogFragment.setCallback(callback)
                // The dialog is shown only while the host activity exists, is not finishing and
                // has a fragment manager. Otherwise it is built but never shown.
                if (callback.activity != null && callback.activity?.isFinishing == false &&
                    callback.activity?.supportFragmentManager != null
                ) {
                    sortFilterDialogFragment.show(
                        callback.activity!!
                            .supportFragmentManager,
                        "Sort Filter Dialog"
                    )
                }
                return
            }

            // Same flow as the previous branch, but the seed state and the callback both come from
            // RatingReviewDisplay.
            ActionSortDialogClick2 -> {
                val vdetails = primary as VReviewMetaDetails?
                val display = secondary as RatingReviewDisplay
                val sortingOptions = vdetails?.vReviewSortingOptionList
                val filterTagList = vdetails?.reviewFilterTagList
                val attributes = display.currentSortingAttribute
                val attributes1 = display.currentReviewsByAttribute
                val sortFilterDialogFragment = SortAndFilterDialogFragment.newInstance(
                    0, sortingOptions, null, filterTagList, attributes,
                    display.currentReviewsAboutAttributes, attributes1
                )
                sortFilterDialogFragment.setCallback(display)
                if (display.activity != null && display.activity?.isFinishing == false &&
                    display.activity?.supportFragmentManager != null
                ) {
                    sortFilterDialogFragment.show(
                        display.activity!!
                            .supportFragmentManager,
                        "Sort Filter Dialog"
                    )
                }
                return
            }

            ActionHelpfulCb -> {
                val detail = primary as VReviewDetail
                val adapter = secondary as ReviewsDisplayAdapter
                // Toggles the helpful vote on the review and keeps the count in step with it.
                detail.isHelpful = !detail.isHelpful
                // Example: count 5 and not helpful becomes helpful with 6; a second click gives
                // not helpful with 5. The count is never lowered below 0, so un-marking at 0
                // leaves 0.
                if (detail.isHelpful) {
                    detail.thumbsUpCount = detail.thumbsUpCount + 1
                } else if (!detail.isHelpful && detail.thumbsUpCount > 0) {
                    detail.thumbsUpCount = detail.thumbsUpCount - 1
                }
                // The callback gets the new state after the local change, so the model already
                // holds the updated vote and count.
                adapter.reviewCallback
                    .onReviewHelpful(
                        detail.reviewId,
                        detail.isHelpful
                    )
                return
            }

            ActionContinue -> {
                val activity = primary as PackageDetailActivity
                // secondary is a Ref.ObjectRef, so its element is read at click time rather than
                // when the dispatcher was built. At that moment the element must be a BusData, or
                // the cast throws.
                val item = secondary as Ref.ObjectRef<*>
                activity.busBookingFlow
                    .onPackageSelected(activity, item.element as BusData)
                return
            }

            ActionAllReviewDialog -> {
                val summaryFragment = primary as PackageDetailRatingSummaryFragment
                val vdetails = secondary as VReviewMetaDetails
                // Opens the full reviews screen, with route id, boName and the meta details as
                // extras.
                val intent = Intent(
                    summaryFragment.activity,
                    RatingReviewDisplayActivity::class.java
                )
                intent.putExtra(RatingReviewDisplayActivity.ROUTE_ID, summaryFragment.routeId)
                intent.putExtra(RatingReviewDisplayActivity.BO_NAME, summaryFragment.boName)
                intent.putExtra(RatingReviewDisplayActivity.META_DETAILS, vdetails)
                summaryFragment.startActivity(intent)
                // The transition is overridden only while the fragment is attached, since
                // requireActivity throws otherwise. The analytics event is sent either way.
                if (summaryFragment.activity != null) {
                    summaryFragment.requireActivity()
                        .overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
                RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendAllReviewClickEvent()
                return
            }

            ActionSelectDate -> {
                val date = primary as Date?
                val model = secondary as SrpOopsDateSelectorViewProvider.SuggestedDateItemModel
                // A null date does nothing. Otherwise the chosen date goes out with the model
                // state's count and journey date.
                if (date != null) {
                    model.dispatchAction(
                        SrpOopsDateSelectorViewProvider.SelectDateAction(
                            date,
                            model.state.count,
                            model.state.dateOfJourney
                        )
                    )
                }
                return
            }

            ActionRtoOperatorClick -> {
                val fragment = primary as SrpListFragment
                val rtoSearchData = secondary as RTOSearchData
                // Passes the operator id on to the fragment, then hides the filter tag container.
                fragment.rtoOperatorClicked(rtoSearchData.operatorId)
                fragment.filterTagContainer.visibility = View.GONE
                return
            }

            ActionFilterTagClickFragment -> {
                val fragment = primary as SrpListFragment
                val bottomFilter = secondary as BottomFilter
                // Opens the filtered list for the tapped bottom filter with no lifecycle check,
                // unlike the V4 branch below.
                fragment.openFilteredFragment(bottomFilter)
                return
            }

            ActionFilterTagClickFragment2 -> {
                val fragment = primary as SrpListV4Fragment
                val bottomFilter = secondary as BottomFilter
                // Acts only when the fragment is resumed and attached, so clicks arriving while it
                // is paused or detached are ignored.
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED &&
                    fragment.activity != null
                ) {
                    fragment.showPreviouslyViewedFilteredScreen(bottomFilter)
                }
                return
            }

            ActionHeaderClick -> {
                val holder = primary as InterstitialViewHolder
                val card = secondary as SearchInterstitialAndOverlayResponse.InterstitialCard
                // expandToggled is set on every header click, even when the card cannot expand.
                holder.expandToggled = true
                // On expandable cards the arrow is shown and the body flips. A visible body goes
                // to gone with the arrow turned back to 0 degrees; any other state goes to visible
                // with the arrow at 180. Cards that cannot expand just hide the arrow.
                if (card.canExpand) {
                    holder.arrowView.visible()
                    if (holder.bottomContainer.visibility == View.VISIBLE) {
                        holder.bottomContainer.gone()
                        holder.arrowView.animate().rotation(0f).start()
                    } else {
                        holder.bottomContainer.visible()
                        holder.arrowView.animate().rotation(180f).start()
                    }
                } else {
                    holder.arrowView.gone()
                }

                // analytics
                AnalyticsEngine.getInstance().pushEvent(
                    EventSource.CLM,
                    "srpInterstitialCardClicked",
                    card.tag
                )
                return
            }

            // Shows all amenities in a bottom sheet built from the fragment's amenity list, its
            // facilities title and the optional string.
            ActionAmenitiesAndPhotosFragmentClick -> {
                val obj = primary as BusAmenitiesAndPhotosFragment
                val str = secondary as String?
                val amenitiesList = obj.amenitiesList
                val busFacilities = obj.getString(com.caldroid.R.string.bus_facilities)
                val newInstance = BusDetailsAllAmenitiesBottomSheet.newInstance(
                    amenitiesList,
                    busFacilities,
                    str
                )
                val arguments = obj.arguments
                // A non-null "Ferry" argument routes the sheet through the ferry communicator.
                // Otherwise the host is cast to AppCompatActivity and the sheet is shown on its
                // fragment manager.
                if (arguments?.getString("Ferry") != null) {
                    FerryHelper.getBusPassCommunicatorInstance()
                        .showFerryAmenities(obj.requireActivity(), newInstance)
                } else {
                    val activity = obj.activity as AppCompatActivity
                    newInstance.show(
                        activity.supportFragmentManager,
                        "AMENITIES_DIALOG"
                    )
                }
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                    .sendBusDetailsMoreAmenitiesEvent()
                return
            }

            // Expands or collapses a program's description. The arrow sits at 180 degrees while
            // the description is open, and the analytics event is sent only when opening.
            ActionClick -> {
                val vh = primary as BusDetailsProgramListVH
                val listFeature = secondary as BusDetailPrograms
                if (vh.programDesc.visibility == View.VISIBLE) {
                    vh.moreDetails.rotation = 0f
                    vh.programDesc.visibility = View.GONE
                } else {
                    vh.programDesc.visibility = View.VISIBLE
                    vh.moreDetails.rotation = 180f
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                        .sendBusDetailsFeatureSelectEvent(listFeature.title)
                }
                return
            }

            ActionClick2 -> {
                // This view shadows the clicked view and refers to the text input passed as
                // primary.
                val view = primary as PaymentV3TextInput
                val inputFieldTitleName = secondary as Ref.ObjectRef<*>
                // Clears the inner edit text found by id. The event is sent only when the
                // referenced title is non-null, and the title must then be a String.
                val edText = view.findViewById<EditText>(R.id.edtText)
                edText.setText("")
                if (inputFieldTitleName.element != null) {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                        .sendPayNameEditIconClickEvent(inputFieldTitleName.element as String)
                }
                return
            }

            // No return is needed because this is the last statement reached in the function; the
            // card and context go to the card's own handler.
            ActionOnSubmitClicked -> FeedbackReviewCard.onSubmitClicked(
                primary as FeedbackReviewCard,
                secondary as Context
            )

            ActionRateTrip -> {
                val sheet = primary as TripRatingSheet
                val model = secondary as TripDetailsModel
                // The clicked view's tag must be a Boolean: true skips the rating, false only
                // hides the sheet.
                val isSkipTrip = view.tag as Boolean
                if (isSkipTrip) {
                    // Pending calls are cancelled before the skip request. That request identifies
                    // the trip by its tin as a string and its order item UUID, and passes the
                    // sheet as the second argument.
                    sheet.tripRatingPresenter.cancelNetworkCalls()
                    sheet.tripRatingPresenter.skipTripRating(
                        Identifier(model.tin.toString(), model.orderItemUUID), sheet
                    )
                } else {
                    sheet.hideSheet()
                }
                return
            }

            else -> {
                // Runs for every action code not matched above, so primary must then be a
                // NewBookingHistoryAdapter and secondary a MyBooking. The booking id starts the
                // rebook flow.
                val adapter = primary as NewBookingHistoryAdapter
                val bookings = secondary as MyBooking
                adapter.rebookListener
                    .initiateRebookFlow(bookings.id)
                return
            }
        }
    }

    /**
     * Codes that select a branch in onClick; each value must match the action the creating site
     * passes together with its two arguments.
     */
    private companion object {
        const val ActionBalloonOverlayClick = 3
        const val ActionBalloonClick = 2
        const val ActionAdToolAdClick = 0
        const val ActionRateTrip = 28
        const val ActionOnSubmitClicked = 27
        const val ActionClick2 = 26
        const val ActionClick = 25
        const val ActionAmenitiesAndPhotosFragmentClick = 24
        const val ActionHeaderClick = 23
        const val ActionFilterTagClickFragment2 = 22
        const val ActionFilterTagClickFragment = 21
        const val ActionRtoOperatorClick = 20
        const val ActionSelectDate = 19
        const val ActionAllReviewDialog = 18
        const val ActionContinue = 17
        const val ActionHelpfulCb = 16
        const val ActionSortDialogClick2 = 15
        const val ActionSortDialogClick = 14
        const val ActionMoreFiltersClick = 13
        const val ActionL2 = 12
        const val ActionOpenUserFeedbackScreen = 11
        const val ActionCallAction3 = 10
        const val ActionCallAction2 = 9
        const val ActionCallAction = 8
        const val ActionVelreNiaNavigateCoordinator = 7
        const val ActionPaymentV3AddonDetails = 6
        const val ActionAddonProceedDecline = 5
        const val ActionSingleSelectChallengeSubmit = 4
        const val ActionSnackbarAction = 1
    }
}
