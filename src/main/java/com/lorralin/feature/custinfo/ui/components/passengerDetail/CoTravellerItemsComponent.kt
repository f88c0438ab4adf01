/*
 * Renders the passenger-details co-traveller list as swipeable rows and turns taps on them into
 * dispatched actions. CoTravellerItemsComponent shows up to six rows and keeps the rest behind a
 * view more/less toggle. CoTravellerItemDisplay wraps each row in a DraggableItem whose revealed
 * side holds edit and delete actions. A row tap goes through validateCheckBoxMaxPassengerReached,
 * which checks the remaining seat counts, then through performCheckBoxSelection and
 * dispatchItemSelection, which send the toggle. Selection, expansion and snackbar messages are not
 * held locally; each change is an Action sent through dispatch, and the rows redraw from the state
 * that results.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.draggableItem.AnchoredDraggableState
import com.belvalix.rubi.common.gems.draggableItem.DragAnchors
import com.belvalix.rubi.common.gems.draggableItem.DraggableItem
import com.belvalix.rubi.common.gems.draggableItem.animateTo
import com.belvalix.rubi.common.gems.snackbars.SnackBarContentType
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.CustInfoScreenFactory
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.ui.dragItem.DeleteAction
import com.lorralin.feature.custinfo.ui.dragItem.EditAction
import kotlinx.collections.immutable.ImmutableMap
import com.lorralin.core.entities.custinfo.MealTypeResponse
import kotlinx.coroutines.launch

@Composable
fun CoTravellerItemsComponent(
    data: CustInfoScreenState.PassengerDetailsItemState,
    dispatch: (Action) -> Unit
) {
    // The context is read once here and passed down so each row can build its list item data and
    // pass it on to validation.
    val context = LocalContext.current
    // Six is the cut-off: a list of six or fewer is drawn in full with no toggle.
    if(data.passengerList.size > 6) {
        // take(6) with the default start index of 0 draws rows 0 to 5; for a list of nine, these
        // six stay visible whatever the toggle state.
        CoTravellerItemDisplay(data.passengerList.take(6),dispatch,context,data)
        // The extra rows are animated in when viewMorePax is false, so a true viewMorePax means
        // the list is collapsed and the button offers to show more.
        AnimatedContent(
            targetState = !data.viewMorePax,
            transitionSpec = { expandVertically() togetherWith shrinkVertically() }, label = ""
        ) { viewMore ->
            if (viewMore) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // The full list is passed with a start index of 6, so only the rows after the
                    // first six are drawn; for nine passengers that is rows 6, 7 and 8.
                    CoTravellerItemDisplay(data.passengerList,dispatch,context, data, 6)
                }
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The label follows the same flag as the animation: a collapsed list shows the
            // view-more text and an expanded one shows the view-less text.
            val text = if (data.viewMorePax) AppUtils.getStringResource(R.string.custinfo_view_more) else AppUtils.getStringResource(R.string.custinfo_view_less)
            val textStyle = RLocalTypography.subhead_b.getTextStyle()
            // The icon shows the direction the next tap will move the list: expand while
            // collapsed, arrow up while expanded.
            val icon = if (data.viewMorePax) R.drawable.rubi_expand_more else R.drawable.ic_arrow_up
            RTextButton(
                modifier = Modifier
                    .padding(
                        vertical = 8.dp,
                    )
                    .wrapContentWidth(),
                style = textStyle,
                buttonText = text,
                leadingIcon = ImageVector.vectorResource(icon),
            ){
                // Each branch sends the state change first and then the analytics event, both
                // carrying the current flag value rather than the one the tap will produce.
                if (data.viewMorePax) {
                    dispatch(
                        CustInfoCoTravelersAction.ViewMoreCoTravellersAction(
                            data.viewMorePax
                        )
                    )
                    // The analytics string tells the two taps apart because the same
                    // ViewMoreLessPaxTapped event type is used for both.
                    dispatch(CustInfoAnalyticsEventAction.ViewMoreLessPaxTapped("view more passengers tapped"))

                } else {
                    dispatch(
                        CustInfoCoTravelersAction.ViewLessCoTravellersAction(
                            data.viewMorePax
                        )
                    )
                    dispatch(CustInfoAnalyticsEventAction.ViewMoreLessPaxTapped("view less passengers tapped"))
                }
            }
        }
    } else {
        // Short lists bypass the toggle entirely, so viewMorePax has no effect on them.
        CoTravellerItemDisplay(data.passengerList,dispatch,context,data)
    }

}

@Composable
fun CoTravellerItemDisplay(
    coTravellerList: List<PassengerItemState>,
    dispatch: (Action) -> Unit,
    context: Context,
    data: CustInfoScreenState.PassengerDetailsItemState,
    view: Int = 0
){
    // The loop runs from the start index to the end of the list it is given, so one function can
    // draw either the first slice or the remainder.
    for (i in view until coTravellerList.size) {
        val item =  coTravellerList[i]

        // Both lambdas receive the same anchored drag state, which lets the row content and the
        // edit/delete actions each snap the row back to its centre.
        DraggableItem(
            onDragContent = { anchored -> DragContent(
                anchored, dispatch, item)
            },
            content = { anchored ->
                CoTravellerItem(
                    anchored,
                    data,
                    dispatch,
                    item,
                    context
                )
            }
        )
    }
}

@Composable
internal fun CoTravellerItem(
    anchoredDraggableState: AnchoredDraggableState<DragAnchors>,
    data: CustInfoScreenState.PassengerDetailsItemState,
    dispatch: (Action) -> Unit,
    coTravellerItem: PassengerItemState,
    context: Context
) {
    // The scope is tied to this row's composition and is used only to run the snap-back animation
    // off the click handler.
    val scope = rememberCoroutineScope()
    // The factory builds the row's properties and type from the passenger and the minor-popup
    // flag, so this composable has no row layout logic of its own.
    val rListItemData = CustInfoScreenFactory.getRListItemData(
        coTravellerItem, context, data.isCustInfoMinorPopupEnabled
    )
        Column(modifier = Modifier.background(RColor.COMPONENT.getColor())) {
    RListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(RColor.COMPONENT.getColor()),
                properties = rListItemData.rowContentProperties,
                rowType = rListItemData.rowType,
                onAction = {
                    // Close any revealed drag actions before toggling the selection
                    scope.launch { anchoredDraggableState.animateTo(DragAnchors.Center) }
                    validateCheckBoxMaxPassengerReached(
                        coTravellerItem,
                        !coTravellerItem.isSelected,
                        data,
                        dispatch,
                        context
                    )
                },
                dataProperties = rListItemData.dataProperties
            )
            // Tags animate in when the item is not collapsed; performCheckBoxSelection decides
            // that flag when the row is selected or deselected.
            AnimatedContent(
                targetState = !coTravellerItem.isCollapsed,
                transitionSpec = { expandVertically() togetherWith shrinkVertically() }, label = ""
            ) { collapseState ->
                if (collapseState) {
                    displayPaxInfoAsTag(
                        coTravellerItem.mPaxInfoList,
                        coTravellerItem,
                        dispatch
                    )
                }

            }
            // The minor-travel block appears here only for a disabled item with minor-travel data,
            // whether or not the tags are expanded.
            if(coTravellerItem.minorTravel != null && coTravellerItem.isDisabled){
                MinorTravelComponent(dispatch,coTravellerItem)

            }
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.getColor())
            )
        }

}

@Composable
private fun DragContent(
    anchoredDraggableState: AnchoredDraggableState<DragAnchors>,
    dispatch: (Action) -> Unit,
    coTravellerItem: PassengerItemState
) {
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Edit and delete each get a callback that returns the row to the Center anchor, so the
        // revealed actions close after either one is used.
        EditAction(
            Modifier.wrapContentWidth().fillMaxHeight(),
            dispatch, coTravellerItem, { scope.launch { anchoredDraggableState.animateTo(DragAnchors.Center) } }
        )
        DeleteAction(
            Modifier.wrapContentWidth()
                .fillMaxHeight(), dispatch, coTravellerItem = coTravellerItem,
            {
                scope.launch { anchoredDraggableState.animateTo(DragAnchors.Center) }
            }
        )
    }
}


@Composable
internal fun coTravellerMPaxInputFields(
    modifier: Modifier,
    textFieldModifier: Modifier,
    mPaxInfo: MPaxValidationInfo,
    dispatch: (Action) -> Unit,
    rtcValidation: RTCValidations? = null,
    coTravellerItem: PassengerItemState,
    paxId: Int,
    passengerInContextId: ImmutableMap<Int, MPaxValidationInfo>,
    passengerInContextList: List<MealTypeResponse.MealDetails>?,
    isEditable: Boolean = false
) {
            val mPaxfieldData = mPaxInfo.type

            // Wraps DisplayPaxInfoComponent for a co-traveller, keying the input by the
            // passenger's id and passing paxId as the current index; isEditable is passed straight
            // through as isDisabled, and sub-fields are always disabled.
            DisplayPaxInfoComponent(
                columnModifier = modifier,
                inputModifier = textFieldModifier,
                inputIndex = coTravellerItem.id,
                paxInfo = mPaxInfo,
                dispatch = dispatch,
                currentIndex = paxId,
                paxInfoList = passengerInContextId,
                mealDetails = passengerInContextList,
                isDisabled = isEditable,
                passengerItem = coTravellerItem,
                validations = rtcValidation,
                seatInfo = coTravellerItem.onwardSeatInfo,
                isSubDisabled = true,
                onInputValueChanged = { itemIndex, paxInfoValidation, _, _ ->
                    // Selecting a field of an unselected co-traveller selects that co-traveller
                    if (!coTravellerItem.isSelected) {
                        dispatchItemSelection(coTravellerItem, dispatch, false)
                    }
                    // The value is stored as GuestPassengerInfoComponent stores it (a guess: the
                    // older call only selected the co-traveller).
                    dispatch(CustInfoAction.PassengerDetailsItem(itemIndex, paxInfoValidation))
                }
            )

}

/**
 * Always sends the opposite of the item's current isSelected, so it toggles; callers choose only
 * whether the item ends up collapsed.
 */
fun dispatchItemSelection(
    coTravellerItem: PassengerItemState,
    dispatch: (Action) -> Unit,
    isCollapsed: Boolean
) {
    dispatch(
        CustInfoCoTravelersAction.CoTravellerItemselectDeSelectState(
            coTravellerItem.id,
            !coTravellerItem.isSelected,
            isCollapsed
        )
    )
}

/**
 * Shows an alert snackbar for a seat or passenger limit and then logs a limit-reached analytics
 * event, the event firing every time the message is shown.
 */
fun displayMaximumPassengerSelected(
    dispatch: (Action) -> Unit,
    message: String,
    ctaText: String? = null
) {
    // The icon uses an unspecified tint and the layout is a single row; ctaText stays null unless
    // a caller passes one.
    dispatch(
        CustInfoAction.ShowSnackBarAction(
            RContent(
                type = RContentType.ICON,
                source = R.drawable.ic_error_notify_icon,
                tint = RColor.UNSPECIFIED
            ),
            message, 0, ctaText, SnackBarType.ALERT, SnackBarContentType.SINGLE_ROW
        )
    )
    dispatch(CustInfoAnalyticsEventAction.PaxLimitReachedEvent)
}

@Composable
fun displayPaxInfoAsTag(
    paxInfoList: ImmutableMap<Int, MPaxValidationInfo>,
    coTravellerItem: PassengerItemState,
    dispatch: (Action) -> Unit
) {

    // An empty map draws nothing at all, not even the minor-travel block below.
    if (paxInfoList.isNotEmpty()) {
        var text = ""
        // Lines are joined in the map's iteration order with a newline only between non-empty
        // parts, so the text never starts with a blank line.
        paxInfoList.entries.forEachIndexed { index, entry ->
            val mPaxInfo = entry.value
            when (mPaxInfo.id) {
                // Entries with id 3 add a line only when subPaxInfo is present, written as its
                // label and value, e.g. "X - Y"; ids other than 3 and 8 add nothing.
                3 -> {
                    mPaxInfo.subPaxInfo?.let {
                        if (text.isNotEmpty()) text += "\n"
                        text += it.idLabel + " - " + it.inputValue
                    }
                }
                // Entries with id 8 always add a line, the ci_dob string followed by the raw input
                // value, even if that value is empty.
                8 -> {
                    if (text.isNotEmpty()) text += "\n"
                    text += AppUtils.getStringResource(R.string.ci_dob) + " " + mPaxInfo.inputValue
                }
            }
        }
        // The snippet is skipped when no entry with id 3 or 8 produced text, so an item with only
        // other fields shows no tag box.
        if (text.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(
                    bottom = 12.dp,
                    start = 16.dp,
                    end = 16.dp
                )
            ) {
                RSnippet(
                    modifier = Modifier.fillMaxWidth(),
                    data = SnippetData(
                        subtitle = text,
                        leadingIcon = RContent(
                            type = RContentType.ICON,
                            source = R.drawable.ic_paxinfo_icon
                        )
                    ),
                    design = SnippetDesign(background = RColor.BACKGROUND),
                    type = SnippetType.TYPE_2()
                ) {
                }
            }
        }
        // Minor-travel data is shown after the tags whenever it exists, with no check of
        // isDisabled as in CoTravellerItem.
        coTravellerItem.minorTravel?.let {
            MinorTravelComponent(dispatch,coTravellerItem)
        }
    }
}


/**
 * Works out whether the toggled item should be expanded, based on whether it has fields other than
 * keys 1, 2 and 4.
 */
fun performCheckBoxSelection(
    coTravellerItem: PassengerItemState,
    dispatch: (Action) -> Unit,
    isSelected: Boolean
) {
    val passengerInContextId = coTravellerItem.mPaxInfoList
    val updatedMap: MutableMap<Int, MPaxValidationInfo> = mutableMapOf()
    // Only the keys are tested here; the copied values are never read, only the count of entries
    // that remain.
    passengerInContextId.entries.forEach { entry ->
        if (entry.key != 1 && entry.key != 4  && entry.key != 2 ) {
            updatedMap[entry.key] = entry.value
        }
    }
    // When extra fields remain, collapse is the inverse of the target state: selecting expands the
    // item to show them and deselecting collapses it.
    if (updatedMap.size > 0) dispatchItemSelection(
        coTravellerItem,
        dispatch,
        !isSelected
    ) else {

        // With no extra fields there is nothing to show, so the item is collapsed whether it is
        // being selected or deselected.
        dispatchItemSelection(
            coTravellerItem,
            dispatch,
            true
        )
    }
}


/**
 * isSelected is the state the tap asks for, the inverse of the item's current selection, and seat
 * limits are checked only when it is true.
 */
fun validateCheckBoxMaxPassengerReached(
    coTravellerItemState: PassengerItemState,
    isSelected: Boolean,
    data: CustInfoScreenState.PassengerDetailsItemState,
    dispatch: (Action) -> Unit,
    context: Context

){
    // Deselecting frees a seat, so it goes straight to the toggle below with no seat checks.
    if (isSelected) {
        // When the male, female and unreserved counts are all zero, the general limit message is
        // shown and the item stays unselected.
        if(data.seatDataInfo.maleReservationSeats == 0 && data.seatDataInfo.unReservedSeats == 0 && data.seatDataInfo.femaleReservationSeats == 0){
            displayMaximumPassengerSelected(
                dispatch, AppUtils.getStringResource(R.string.maximum_passengers_selected)
            )

        } else {
            // The value under key 2 is parsed as a number; a missing entry or a non-numeric value
            // gives null and falls to the else branch.
            val mPaxInfo = coTravellerItemState.mPaxInfoList[2]
            val identityType = mPaxInfo?.inputValue?.toIntOrNull()
            // Each branch selects the item only if a matching pool of seats remains: 22 needs male
            // or unreserved seats, 23 needs female or unreserved seats, and other values need
            // unreserved seats.
            when(identityType) {
                // For example, with zero male and zero unreserved seats but two female seats, a 22
                // passenger gets the male-limit message while a 23 passenger is selected.
                22 -> {
                    if(data.seatDataInfo.maleReservationSeats == 0 && data.seatDataInfo.unReservedSeats == 0) {
                        displayMaximumPassengerSelected(
                            dispatch, AppUtils.getStringResource(R.string.maximum_male_passengers_selected)
                        )
                    } else {
                        performCheckBoxSelection(coTravellerItemState,dispatch,isSelected)

                    }
                }

                // Mirrors the 22 branch using the female reservation count and the female-limit
                // message.
                23 -> {
                    if (data.seatDataInfo.femaleReservationSeats == 0 && data.seatDataInfo.unReservedSeats == 0
                    ) {
                        displayMaximumPassengerSelected(
                            dispatch, AppUtils.getStringResource(R.string.maximum_female_passengers_selected)
                        )
                    } else {
                        performCheckBoxSelection(coTravellerItemState, dispatch, isSelected)
                    }
                }
                else -> {
                    // When no unreserved seats remain, this branch neither selects the item nor
                    // shows a message.
                    if (data.seatDataInfo.unReservedSeats != 0){
                        performCheckBoxSelection(coTravellerItemState,dispatch,isSelected)
                    }
                }
            }

        }

    } else {
        // Deselection still goes through performCheckBoxSelection, so the item is also collapsed
        // in the same dispatched action.
        performCheckBoxSelection(coTravellerItemState,dispatch,isSelected)
    }
}
