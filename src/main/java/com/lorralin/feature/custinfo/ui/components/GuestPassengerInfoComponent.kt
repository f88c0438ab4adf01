/*
 * Renders the passenger-details section of the customer-info screen: one block per passenger in
 * either a full, collapsible form or a minimal gender-only form, selected by the state's isSc
 * flag. GuestPassengerInfoComponent walks the passenger list and hands each item to
 * PassengersDetailList or PassengersDetailListMinimalCI. Both of these end in
 * DisplayInputWidgetComponent, which picks the widget for one field and turns user input into
 * actions sent through the shared dispatch callback. Nothing is mutated here; every change,
 * including collapse state and gender updates, goes out as an action, and the screen recomposes
 * from the new state.
 */
package com.lorralin.feature.custinfo.ui.components

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.core.entities.custinfo.RTCValidations
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.entities.states.SeatInfo
import com.lorralin.feature.custinfo.helper.CustInfoInputFieldsWidgetComponent
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.MPaxHelper
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import com.lorralin.feature.custinfo.helper.ui.DropDownHelper
import com.lorralin.feature.custinfo.ui.components.passengerDetail.DisplayPaxInfoComponent
import com.lorralin.feature.custinfo.ui.components.passengerDetail.getTotalCount

/**
 * Chooses the widget for one passenger field and maps its callbacks to actions. Radio fields use
 * CustInfoInputFieldsWidgetComponent, or a read-only reservation line for a reserved gender seat;
 * every other type goes to DisplayPaxInfoComponent. passengerItem.id is the passenger's id and is
 * sent as the item index in actions; index is only the field's position in the passenger's map.
 */
@Composable
fun DisplayInputWidgetComponent(
    columnModifier: Modifier, inputModifier: Modifier, paxInfo: MPaxValidationInfo, dispatch: (Action) -> Unit,
    validations: RTCValidations? = null, index: Int,
    mealsResponse: List<MealTypeResponse.MealDetails>?, data: InsuranceVisibilityData? = null,
    isCustInfoMinorPopupEnabled: Boolean = false, passengerItem: PassengerItemState
) {
    if (paxInfo.type == CustInfoV2Constants.InputFieldType.RADIO) {
        // id 2 is the gender field; reserved seats fix the gender instead of offering a choice
        if (paxInfo.id == 2) {
            // The choice is driven only by the first onward seat. Either reservation status
            // replaces the radio group with fixed text.
            if (passengerItem.onwardSeatInfo?.first()?.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_MALE
                ||
                passengerItem.onwardSeatInfo?.first()?.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE) {
                passengerItem.onwardSeatInfo?.first()?.let {
                    ReservationGenderComponent(paxInfo, it)
                    Spacer(modifier = Modifier.height(16.dp))
                    // Sends the seat's reservation status as the passenger's gender, so state
                    // agrees with the reserved seat even though the user never picks a value. This
                    // runs as part of composing this branch.
                    dispatch(
                        CustInfoCoTravelersAction.UpdatePassengerGenderType(
                            id = passengerItem.id,
                            paxInfo,
                            it.seatReservationStatus
                        )
                    )
                }
            } else {
                // An unreserved gender radio reports changes as OnGenderClick rather than the
                // generic PassengerDetailsItem used by other radio fields.
                Column(modifier = columnModifier.padding(start = 16.dp, end = 16.dp)) {
                    CustInfoInputFieldsWidgetComponent(
                        inputModifier,
                        paxInfo,
                        index = passengerItem.id,
                        onInputValueChanged = { itemIndex, paxInfoValidation, _ ->
                            dispatch(CustInfoAction.OnGenderClick(itemIndex, paxInfoValidation))
                        }, selectedValue = 2
                    )
                }
            }
        } else {
            // Any other radio field stores its new value through the generic PassengerDetailsItem
            // action.
            Column(modifier = columnModifier.padding(start = 16.dp, end = 16.dp)) {
                CustInfoInputFieldsWidgetComponent(
                    inputModifier,
                    paxInfo,
                    index = passengerItem.id,
                    onInputValueChanged = { itemIndex, paxInfoValidation, _ ->
                        dispatch(CustInfoAction.PassengerDetailsItem(itemIndex, paxInfoValidation))
                    }, selectedValue = 2
                )
            }
        }
    } else {
        // All non-radio field types are delegated here. The callback below decides which action a
        // change becomes.
        DisplayPaxInfoComponent(
            columnModifier = columnModifier,
            inputModifier = inputModifier,
            inputIndex = passengerItem.id,
            paxInfo,
            dispatch,
            index,
            passengerItem.mPaxInfoList,
            mealsResponse,
            data,
            isCustInfoMinorPopupEnabled,
            passengerItem,
            validations,
            passengerItem.onwardSeatInfo,
            onInputValueChanged = { itemIndex, paxInfoValidation, errorMessage, isConfirmClick ->
                val isDropdown = paxInfo.type == CustInfoV2Constants.InputFieldType.DROPDOWN || paxInfo.type == CustInfoV2Constants.InputFieldType.DROPDOWNV2 ||
                        paxInfo.type == CustInfoV2Constants.InputFieldType.SELECTION_POPUP
                if (isDropdown) {
                    // For dropdown-like fields, a confirmed choice is merged into the existing
                    // field by DropDownHelper.getUpdatePaxInfo and stored. An unconfirmed choice
                    // goes to dispatchPaxInfoDropDownConfirmAction instead. In that case the third
                    // callback argument, named errorMessage, is passed on as the selected item id.
                    if (isConfirmClick) {
                        dispatch(
                            CustInfoAction.PassengerDetailsItem(
                                item = DropDownHelper.getUpdatePaxInfo(paxInfo, paxInfoValidation),
                                id = itemIndex
                            )
                        )
                    } else {
                        DropDownHelper.dispatchPaxInfoDropDownConfirmAction(paxInfo = paxInfoValidation, dispatch = dispatch, selectedItemId = errorMessage, passengerId = passengerItem.id)
                    }
                } else {
                    // Text and other non-dropdown inputs store the validated field exactly as
                    // received.
                    dispatch(CustInfoAction.PassengerDetailsItem(item = paxInfoValidation, id = itemIndex))
                }
            })
    }
}

/**
 * Top-level passenger section. It shows an optional login button, then a divider or a reservation
 * alert, then one block per passenger with dashed separators between them. The composition context
 * is read once here and passed down to the list composables.
 */
@Composable
fun GuestPassengerInfoComponent(
    data: CustInfoScreenState.PassengerDetailsItemState,
    dispatch: (Action) -> Unit,
) {
    val context = LocalContext.current
    Column {
        // Login is offered only in the full form. The button sends the navigation action first,
        // then the analytics event.
        if (data.showLogin && !data.isSc) {
            RTonalButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                buttonText = AppUtils.getStringResource(R.string.login_to_view_saved_passengers_list),
                onClick = {
                        dispatch(CustInfoNavigationAction.OpenLoginScreenAction)
                        dispatch(CustInfoAnalyticsEventAction.LoginActionTapped)
                },
                style = MaterialTheme.localTypography.subhead_b
            )
        }

        // The full form always gets a thin divider. The minimal form gets the alert snippet only
        // when some passenger has a male- or female-reserved seat, and otherwise gets neither. The
        // snippet's click handler does nothing.
        if (!data.isSc) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(RColor.DIVIDER.color))
        } else if (SideEffectHelper.isAnySeatReservedForMaleOrFemale(data.passengerList)) {
            RSnippet(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = 2.dp
                    ),
                SnippetData(subtitle = AppUtils.getStringResource(com.lorralin.core.ui.R.string.minimal_ci_snippet)),
                design = SnippetDesign(background = RColor.ALERTSURFACE),
                onClick = { }
            )
        }
        // Each passenger block starts with its section error line, if any, followed by the minimal
        // or full field list.
        data.passengerList.forEach { paxDetailsItem ->
            Column(modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .fillMaxWidth()) {
                PassengerSectionErrorComponent(paxDetailsItem)
                if (data.isSc) {
                    PassengersDetailListMinimalCI(paxDetailsItem, context, dispatch)
                } else {
                    PassengersDetailList(
                        passengerItem = paxDetailsItem,
                        mealsResponse = data.mealsResponse,
                        disableInsurance = data.disableInsurance,
                        context = context,
                        dispatch = dispatch,
                        rtcValidations = data.rtcValidations,
                        isCustInfoMinorPopupEnabled = data.isCustInfoMinorPopupEnabled,
                        isUpperDeckAvailable = data.isUpperDeckAvailable,
                        isNoSeatLayout = data.isNoSeatLayout
                    )
                }
            }
            // A separator is drawn when id + 1 differs from getTotalCount(data). With three
            // passengers whose ids are 0, 1 and 2 and a count of 3, separators follow ids 0 and 1
            // but not id 2.
            if ((paxDetailsItem.id + 1) != getTotalCount(data)) {
                DashedDivider(
                    width = 1.dp,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Full, collapsible form for one passenger. A header row shows the title, a seat summary and a
 * reservation icon, and the field list below it is shown only while the item is expanded.
 * Expanding and collapsing happen through SetPassengerItemCollapsedState, never locally, so
 * isCollapsed always comes from state.
 */
@Composable
fun PassengersDetailList(
    passengerItem: PassengerItemState,
    mealsResponse: List<MealTypeResponse.MealDetails>?,
    disableInsurance: InsuranceVisibilityData? = null,
    context: Context,
    dispatch: (Action) -> Unit,
    rtcValidations: RTCValidations? = null,
    isCustInfoMinorPopupEnabled: Boolean,
    isUpperDeckAvailable: Boolean,
    isNoSeatLayout : Boolean = false

) {
    val isCollapsed = passengerItem.isCollapsed
    // With no onward seat list, the header has no description and no icon.
    val desc = passengerItem.onwardSeatInfo?.let {
        getDescription(it, passengerItem.returnSeatInfo, isUpperDeckAvailable, isNoSeatLayout)
    }
    // The dropdown indicator is marked selected while the item is expanded. The title uses id + 1,
    // so id 0 shows as passenger 1.
    com.belvalix.rubi.crystals.list.items.RListItem(
        modifier = Modifier
            .fillMaxWidth(),
        properties = com.belvalix.rubi.crystals.list.items.RowContentProperties(
            actionType = com.belvalix.rubi.crystals.list.items.ActionType.DROPDOWN,
            isActionSelected = isCollapsed.not(),
            rowImageType = com.belvalix.rubi.crystals.list.items.RowImageType.CIRCULAR,
            contentAlignment = com.belvalix.rubi.crystals.list.items.ContentAlignment.CENTER,
            titleTextStyle = com.belvalix.rubi.crystals.titles.RTextDesignProperties(textType = RLocalTypography.body_b)
        ),
        dataProperties = com.belvalix.rubi.crystals.list.items.ListItemDataProperties(
            title = AppUtils.getStringResource(
                R.string.passenger,
                passengerItem.id + 1
            ),
            description = desc,
            iconType = RContentType.LOCAL_ID,
            iconSource = passengerItem.onwardSeatInfo?.let {
                CustInfoScreenHelper.getSeatReservationIcon(
                    it
                )
            }
        ),
        onAction = { action ->
            if (action is com.belvalix.rubi.crystals.list.items.ListItemAction.ItemClicked || action is com.belvalix.rubi.crystals.list.items.ListItemAction.actionClicked) {
                // Collapsing an expanded item that has any field with isError still collapses it.
                // In that case it also sets the section error and its message, which
                // PassengerSectionErrorComponent then shows above the header.
                if (!isCollapsed && passengerItem.mPaxInfoList.values.any { it.isError }) {
                    dispatch(
                        CustInfoAction.SetPassengerItemCollapsedState(
                            passengerItem.id,
                            isCollapsed = true, isSectionError = true,
                            sectionErrorMessage = AppUtils.getStringResource(
                                R.string.passenger_details_error
                            )
                        )
                    )
                } else {
                    // In every other case the state is toggled and the section error is cleared,
                    // with a null message.
                    dispatch(
                        CustInfoAction.SetPassengerItemCollapsedState(
                            passengerItem.id,
                            isCollapsed.not(),
                            false,
                            null
                        )
                    )
                }
            }
        }
    )
    // Switching between expanded and collapsed fades the field list in and out. The target state
    // is true when the item is expanded.
    AnimatedContent(
        targetState = isCollapsed.not(),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) {
        if (it) {
            Column(modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)) {
                // Padding is set by the entry's position in the whole map, hidden entries
                // included. For example, in a map of 5 entries, the fifth gets no bottom padding
                // even if it is hidden, while the visible fourth keeps 12dp.
                passengerItem.mPaxInfoList.entries.forEachIndexed { index, element ->
                    val columnModifier = Modifier
                        .padding(bottom = if (index + 1 != passengerItem.mPaxInfoList.size) 12.dp else 0.dp)
                    val inputModifier = Modifier.fillMaxWidth()
                    // A field is drawn only when it is flagged visible and
                    // MPaxHelper.displayPaxInfoCheck accepts it against the passenger's other
                    // fields.
                    if (element.value.shouldVisible && MPaxHelper.displayPaxInfoCheck(passengerItem.mPaxInfoList, element.value)) {
                        DisplayInputWidgetComponent(
                            columnModifier = columnModifier,
                            inputModifier = inputModifier,
                            paxInfo = element.value,
                            dispatch = dispatch,
                            validations = rtcValidations,
                            index = index,
                            mealsResponse = mealsResponse,
                            data = disableInsurance,
                            isCustInfoMinorPopupEnabled = isCustInfoMinorPopupEnabled,
                            passengerItem = passengerItem
                        )
                    }
                }
            }
        }
    }
}


/**
 * Read-only gender line shown in place of the gender radio when the seat is reserved. The field
 * label above it is left out when the field is in minimized view.
 */
@Composable
fun ReservationGenderComponent(
    paxInfo: MPaxValidationInfo,
    onwardSeatData: SeatInfo
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        if (!paxInfo.shouldMinimizedView) {
            paxInfo.idLabel?.let {
                RText(
                    text = it,
                    color = RColor.SECONDARYTEXT.color,
                    style = MaterialTheme.localTypography.subhead_r,
                    maxLines = 1
                )
            }
        }
        // The colored gender label and the reserved-seat text come from
        // getGenderReservationAnnotatedString.
        RText(
            text = getGenderReservationAnnotatedString(
                onwardSeatData = onwardSeatData
            )
        )
    }
}

/**
 * Shows an error icon and message only while the passenger item is flagged in error. If the state
 * carries no specific message, the generic passenger-details error string is used.
 */
@Composable
fun PassengerSectionErrorComponent(
    passengerItem: PassengerItemState
) {
    if (passengerItem.isError) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.ICON,
                    source = R.drawable.ic_error_notify_icon
                ),
                modifier = Modifier.size(16.dp),
                color = RColor.DESTRUCTIVE.color
            )
            RText(
                text = passengerItem.sectionErrorMessage
                    ?: AppUtils.getStringResource(R.string.passenger_details_error),
                modifier = Modifier.padding(start = 4.dp),
                color = RColor.DESTRUCTIVE.color,
                style = MaterialTheme.localTypography.footnote_b
            )
        }
    }
}

@Composable
internal fun PassengersDetailListMinimalCI(
    passengerItem: PassengerItemState,
    context: Context,
    dispatch: (Action) -> Unit,
) {
    // Minimal form: only radio fields are kept, and the index passed on counts positions among
    // those radio fields alone. Each one is drawn as a row with a seat badge on the left and the
    // input at the far end.
    Column {
        passengerItem.mPaxInfoList.entries.filter {
            it.value.type == CustInfoV2Constants.InputFieldType.RADIO
        }.forEachIndexed { index, paxInfo ->
            if (paxInfo.value.type == CustInfoV2Constants.InputFieldType.RADIO) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 58.dp)
                        .padding(start = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The seat badge uses the first onward seat, if any. getPaxSeatDrawable
                    // supplies the icon as its first value and the seat-number color as its
                    // second.
                    passengerItem.onwardSeatInfo?.firstOrNull()?.let { onwardSeatData ->
                        val genderBasedDrawable =
                            CustInfoScreenHelper.getPaxSeatDrawable(onwardSeatData)
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID,
                                source = genderBasedDrawable?.first,
                            )
                        )
                        // The seat number falls back to the primary text color when no color pair
                        // is returned for the seat.
                        RText(
                            text = onwardSeatData.seatNumber,
                            modifier = Modifier
                                .widthIn(min = 24.dp)
                                .padding(start = 6.dp, top = 2.dp),
                            color = CustInfoScreenHelper.getPaxSeatDrawable(onwardSeatData)?.second?.color
                                ?: RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.subhead_b
                        )
                    }
                    // A weighted spacer takes the remaining width, which pushes the input box to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(modifier = Modifier.padding(start = 4.dp)) {
                        // Passing true marks the field as minimized. For a reserved gender seat
                        // this hides the label in ReservationGenderComponent.
                        PassengersDetailListMinimalCIExtension(
                            passengerItem,
                            dispatch,
                            index,
                            paxInfo.value,
                            true
                        )
                    }
                }
            } else {
                PassengersDetailListMinimalCIExtension(
                    passengerItem,
                    dispatch,
                    index,
                    paxInfo.value
                )
            }
        }
    }
}

/**
 * Adapter from the minimal form to DisplayInputWidgetComponent. It works on a copy of the field
 * with shouldMinimizedView set from isRadio, and supplies no validations, meals or insurance data
 * and no minor popup. The original field in state is left as it is.
 */
@Composable
internal fun PassengersDetailListMinimalCIExtension(
    passengerItem: PassengerItemState,
    dispatch: (Action) -> Unit,
    index: Int,
    paxInfo: MPaxValidationInfo,
    isRadio: Boolean = false
) {
    DisplayInputWidgetComponent(
        columnModifier = Modifier,
        inputModifier = Modifier.fillMaxWidth(),
        paxInfo = paxInfo.copy(shouldMinimizedView = isRadio),
        dispatch = dispatch,
        validations = null,
        index = index,
        mealsResponse = null,
        data = null,
        isCustInfoMinorPopupEnabled = false,
        passengerItem = passengerItem
    )
}

/**
 * Builds the header description from the passenger's seats. Without a return seat, each onward
 * seat becomes a gender label or the seat string, then the seat number and an optional deck name,
 * and entries are joined with ", ". With a return seat, each onward seat is paired with that same
 * return seat.
 */
@Composable
fun getDescription(
    onwardSeatData: List<SeatInfo>,
    returnSeatData: SeatInfo?,
    isUpperDeckAvailable: Boolean,
    isNoSeatLayout : Boolean
): String {

    val stringBuilder = StringBuilder()
    // For example, with onward seats A1 and A2 and no return seat, gender label or deck, the
    // builder holds "<seat> A1, <seat> A2, " before the final trim.
    onwardSeatData.forEach { onwardSeatData ->
        if (returnSeatData == null) {
            // The deck name, derived from the seat's z value, is added only when an upper deck
            // exists and the bus has a seat layout.
            val deckType = if (isUpperDeckAvailable && isNoSeatLayout.not()) {", " + AppUtils.getStringResource(CustInfoScreenHelper.getSeatDeckName(onwardSeatData?.z))} else ""
            // A non-empty gender label takes the place of the generic seat word and is set apart
            // by " · ".
            if (CustInfoScreenHelper.getGenderbasedSeat(onwardSeatData).isNotEmpty()) {
                stringBuilder.append(
                    CustInfoScreenHelper.getGenderbasedSeat(onwardSeatData) + " · " +
                            onwardSeatData?.seatNumber + deckType
                )
            } else {
                stringBuilder.append(
                    AppUtils.getStringResource(R.string.seat) + " " + onwardSeatData?.seatNumber + deckType
                )
            }
            // A separator follows every entry here. The trailing one is removed by the trim at the
            // end.
            stringBuilder.append(", ")
        } else {
            // The gender label is shown only when both the onward and the return seat have one.
            // Otherwise, plain onward and return labels are used.
            if (CustInfoScreenHelper.getGenderbasedSeat(onwardSeatData).isNotEmpty() && CustInfoScreenHelper.getGenderbasedSeat(
                    returnSeatData
                ).isNotEmpty()) {
                stringBuilder.append(
                    CustInfoScreenHelper.getGenderbasedSeat(onwardSeatData) + " · " +
                            AppUtils.getStringResource(R.string.onward_first_caps) +
                            " : " + onwardSeatData?.seatNumber + ", " +
                            AppUtils.getStringResource(R.string.return_first_caps) + ": " +
                            returnSeatData.seatNumber
                )
            } else {
                stringBuilder.append(
                    AppUtils.getStringResource(R.string.onward_first_caps) + ": " +
                            onwardSeatData?.seatNumber + ", " +
                            AppUtils.getStringResource(R.string.return_first_caps) + ": " +
                            returnSeatData.seatNumber
                )
            }
        }
    }
    // trimEnd removes every trailing comma and space character, not just the final ", " separator.
    return stringBuilder.toString().trimEnd(',',' ')
}


/**
 * Two spans in body_m size, weight and style. The first is the gender label followed by a space,
 * colored by reservation status. The second is the reserved-seat text in secondary color.
 */
@Composable
fun getGenderReservationAnnotatedString(onwardSeatData: SeatInfo): AnnotatedString {
    return buildAnnotatedString {
        val body_m = MaterialTheme.localTypography.body_m
        withStyle(
            SpanStyle(
                color = when (onwardSeatData.seatReservationStatus) {
                    // Male reservations use the info color and female reservations use pink. Any
                    // other status falls back to primary text.
                    SeatData.SeatReservationStatus.RESERVED_FOR_MALE -> RColor.INFO.color
                    SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE -> RColor.PINK.color
                    else -> RColor.PRIMARYTEXT.color
                }, fontSize = body_m.fontSize, fontWeight = body_m.fontWeight, fontStyle = body_m.fontStyle
            )
        ) {
            append(CustInfoScreenHelper.getGenderbasedSeat(onwardSeatData) + " ")
        }
        withStyle(
            SpanStyle(
                color = RColor.SECONDARYTEXT.color, fontSize = body_m.fontSize, fontWeight = body_m.fontWeight, fontStyle = body_m.fontStyle
            )
        ) {
            append(AppUtils.getStringResource(R.string.reserved_seat))
        }
    }
}
