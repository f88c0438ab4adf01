/*
 * Renders one bus-details list item by matching its SeatLayoutDetailsUiItems subtype to a UI
 * component, passing along that item's uiState. User events leave only through dispatch: some
 * components receive it directly, while the boarding, dropping and header branches build their
 * navigation actions here. The three optional slots go only to the header and why-book components.
 */
@file:JvmName("BusDetailsScreenCommonKt")

package com.lorralin.core.uistate.busdetails.country.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.ui.AmenitiesViewComponent
import com.lorralin.core.uistate.busdetails.ui.BpDpPointItems
import com.lorralin.core.uistate.busdetails.ui.BusRouteComponent
import com.lorralin.core.uistate.busdetails.ui.CancellationPoliciesComponent
import com.lorralin.core.uistate.busdetails.ui.CustomerFeedbackMetaComponent
import com.lorralin.core.uistate.busdetails.ui.DateChangePolicyComponent
import com.lorralin.core.uistate.busdetails.ui.LayoverDetailsItem
import com.lorralin.core.uistate.busdetails.ui.RestStopUiComponent
import com.lorralin.core.uistate.busdetails.ui.SeatLayoutHeaderComponent
import com.lorralin.core.uistate.busdetails.ui.ServicePolicyComponent
import com.lorralin.core.uistate.busdetails.ui.WhyBookWithUsComponent
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction
import unnamed.WhereIsMyBusComponent

/**
 * The slots default to null, so callers that omit them pass null on to the header and why-book
 * components, which decide how to handle an absent slot.
 */
@Composable
fun SeatDetailItem(
    items: SeatLayoutDetailsUiItems,
    dispatch: (Action) -> Unit,
    busOpsSlot: (@Composable () -> Unit)? = null,
    qualityTagsSlot: (@Composable () -> Unit)? = null,
    offersAndDiscountsSlot: (@Composable () -> Unit)? = null,
    isExpanded: () -> Boolean
) {
    // Only the listed subtypes render anything; the else branch composes nothing, so a new subtype
    // shows blank until it gets a branch here.
    when (items) {
        is SeatLayoutDetailsUiItems.WhereIsMyBusUiState ->  {
            WhereIsMyBusComponent(items.uiState,dispatch)
        }
        is SeatLayoutDetailsUiItems.BoardingPointsUiState -> {
             // Boarding and dropping points use the same component and open the same screen on
             // View all; only the integer argument differs, 0 here and 1 for dropping points.
             BpDpPointItems(items.uiState, onViewAll = { dispatch(
                 SeatLayoutDetailsNavigateAction.OpenBoardingDroppingScreen(
                    0)) })
        }
        is SeatLayoutDetailsUiItems.BusRouteUiState -> {
            BusRouteComponent(items.uiState)
        }
        is SeatLayoutDetailsUiItems.AmenitiesUiState -> {
            AmenitiesViewComponent(items.uiState, dispatch)
        }
        is SeatLayoutDetailsUiItems.CancellationPoliciesUiState -> {
            CancellationPoliciesComponent(items.uiState)
        }
        is SeatLayoutDetailsUiItems.CustomerFeedbackMetaUiState -> {
            CustomerFeedbackMetaComponent(items.uiState, dispatch)
        }
        is SeatLayoutDetailsUiItems.DateChangePolicyUiState -> {
            DateChangePolicyComponent(items.uiState)
        }
        is SeatLayoutDetailsUiItems.DroppingPointUiState -> {
            BpDpPointItems(items.uiState, onViewAll = { dispatch(
                SeatLayoutDetailsNavigateAction.OpenBoardingDroppingScreen(
                1)) })
        }
        is SeatLayoutDetailsUiItems.OtherPolicyUiState -> {
            ServicePolicyComponent(items.uiState, dispatch)
        }
        is SeatLayoutDetailsUiItems.RestStopUiState -> {
            RestStopUiComponent(items.uiState)
        }
        is SeatLayoutDetailsUiItems.SeatLayoutUiHeader -> {
            // busOpsSlot becomes topContent and qualityTagsSlot becomes bottomContent. The click
            // callback receives an object whose startIndex and galleryData are passed straight
            // into the gallery navigation action.
            SeatLayoutHeaderComponent(
                items.uiState, isExpanded,
                topContent = busOpsSlot,
                bottomContent = qualityTagsSlot,
                onClick = {
                    dispatch(GalleryNavigationAction.OpenGalleryListScreen(it.startIndex, it.galleryData))
                })
        }
        is SeatLayoutDetailsUiItems.WhyToBookWithUsUiState -> {
            // offersAndDiscountsSlot is used only here, as extendingContent.
            WhyBookWithUsComponent(
                uiState = items.uiState, dispatch = dispatch,
                extendingContent = offersAndDiscountsSlot
            )
        }
        is SeatLayoutDetailsUiItems.LayoverDetailsUiState -> {
            LayoverDetailsItem(items.uiState)
        }
        is SeatLayoutDetailsUiItems.DummyViewForScrollHandling -> {
            // A Spacer with a bare Modifier has no size, so this item takes a list position
            // without drawing anything.
            Spacer(modifier = Modifier)
        }

        else -> {

        }
    }
}
