/*
 * Builds the modal bottom sheet used to add, edit or review a co-traveller, along with its field
 * widgets and save button. AddEditCoTravellerBottomSheet shows the sheet only while the
 * passenger-details state asks for it. Inside the sheet, a Box layers the scrolling field list
 * under a bottom-aligned save button. Each field edit is sent out through dispatch as a
 * CustInfoCoTravelersAction rather than kept locally, so the fields always render from the
 * PassengerItemState passed back in. Closing animates the sheet away first and calls close only
 * once it is hidden.
 */
package com.lorralin.feature.custinfo.ui.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RInputModalBottomSheet
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.BottomSheetData
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.PassengerDetailsItemState
import com.lorralin.core.entities.custinfo.MealTypeResponse
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoInputFieldsWidgetComponent
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants.InputFieldType
import com.lorralin.feature.custinfo.helper.MPaxHelper
import com.lorralin.feature.custinfo.helper.PassengerDetailsHelper
import com.lorralin.feature.custinfo.helper.ui.DropDownHelper
import com.lorralin.feature.custinfo.ui.components.passengerDetail.DisplayPaxInfoComponent
import com.lorralin.feature.custinfo.ui.details.Divider
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddEditCoTravellerBottomSheet(
    data: PassengerDetailsItemState,
    coTravellerItem: PassengerItemState,
    dispatch: (Action) -> Unit,
    bottomSheetData: BottomSheetData,
    close: () -> Unit,
) {
    var openBottomSheet = rememberSaveable { mutableStateOf(bottomSheetData.show) }

    val coroutinesScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open fully, and hide() goes straight
    // to hidden without stopping half way.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )

    val dd = data.paxDetailsState
    // Visibility and the sheet's title, type and button text come from data.paxDetailsState, not
    // from the bottomSheetData parameter; while show is false nothing is composed.
    if (dd.show) {
        RInputModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = dd.title?.let {
                    // The title is treated as a string resource id; a null title leaves the
                    // sheet's title property null.
                    AppUtils.getStringResource(
                        it,
                    )
                },
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                contentPadding = true,
            ),
            provider = object : ActionProvider {
                // Exactly three actions close the sheet: the title action click, the close tap and
                // a dismiss request. Every other action reaching this provider is ignored.
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    if (action is TitleActionProvider.ActionClicked || action is BottomSheetAction.BottomSheetCloseTap || action is BottomSheetAction.BottomSheetDismissRequest) {
                        coroutinesScope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also runs if the hide coroutine is cancelled, so
                            // the visibility check keeps close from firing while the sheet is
                            // still on screen; close runs only after the hide animation has
                            // actually finished.
                            if (!sheetState.isVisible) {
                                openBottomSheet.value = false
                                close.invoke()
                            }
                        }
                    }
                }
            },
            insets = BottomSheetDefaults.windowInsets,
            content = {
                // Box to layer content and button
                Box {
                    // Scrollable content area
                    ScrollableContent(
                        detailsState = data,
                        sheetType = dd.type,
                        passengerItemState = coTravellerItem,
                        dispatch = dispatch,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Floating button fixed at the bottom
                    CTAButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        data = dd,
                        dispatch = dispatch,
                        passengerItemState = coTravellerItem,
                        detailsState = data,
                        sheetType = dd.type,
                    )
                }
            },
        )
    }
}

@Composable
fun ReservationGenderComponent(paxInfo: MPaxValidationInfo) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        paxInfo.idLabel?.let {
            RText(
                text = it,
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 1,
            )
        }
        RText(
            text = getGenderReservationAnnotatedString(
                paxInfo.inputValue,
            ),
        )
    }
}

/**
 * Composable for displaying the input widget of a passenger field based on its type
 */
@Composable
fun DisplayInputWidgetComponent(
    modifier: Modifier, fieldModifier: Modifier, index: Int, paxInfo: MPaxValidationInfo,
    sheetType: CUST_INFO_BOTTOM_SHEET_TYPE?,
    dispatch: (Action) -> Unit,
    detailsState: PassengerDetailsItemState,
    index2: Int,
    mealsResponse: List<MealTypeResponse.MealDetails>?,
    minorPopupEnabled: Boolean = false,
    passengerItemState: PassengerItemState,
) {
    // Radio fields are rendered here with horizontal padding; every other field type goes to
    // DisplayPaxInfoComponent in the else branch.
    if (paxInfo.type == InputFieldType.RADIO) {
        Column(
            modifier = modifier.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // The field with id 2 gets handling that depends on the sheet type; any other radio
            // field always renders the plain editable widget.
            if (paxInfo.id == 2) {
                // Any sheet type not matched below, including null, renders nothing for this
                // field.
                when (sheetType) {
                    CUST_INFO_BOTTOM_SHEET_TYPE.ADD_PASSENGER -> {
                        // When adding, the editable widget appears if the details state allows the
                        // gender switch, or if the input value is neither "22" nor "23". Otherwise
                        // the value is shown read-only through ReservationGenderComponent.
                        if (detailsState.allowPaxGenderSwitch || (paxInfo.inputValue != "22" && paxInfo.inputValue != "23")) {
                            // The callback's own paxInfo parameter shadows the outer one, so the
                            // dispatched update is keyed by the id of the value coming back from
                            // the widget; the callback's index and inputValue are not used.
                            CustInfoInputFieldsWidgetComponent(
                                modifier = fieldModifier,
                                paxInfo = paxInfo,
                                index = index,
                                selectedValue = 2,
                                onInputValueChanged = { index, paxInfo, inputValue ->
                                    dispatch(
                                        CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                                            paxInfo.id,
                                            paxInfo,
                                        ),
                                    )
                                },
                            )
                        } else {
                            ReservationGenderComponent(paxInfo)
                        }
                    }

                    // Edit and review always show the editable widget, regardless of
                    // allowPaxGenderSwitch or the current value.
                    CUST_INFO_BOTTOM_SHEET_TYPE.EDIT_PASSENGER, CUST_INFO_BOTTOM_SHEET_TYPE.REVIEW_PASSENGER -> {
                        CustInfoInputFieldsWidgetComponent(
                            modifier = fieldModifier,
                            paxInfo = paxInfo,
                            index = index,
                            selectedValue = 2,
                            onInputValueChanged = { index, paxInfo, inputValue ->
                                dispatch(
                                    CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                                        paxInfo.id,
                                        paxInfo,
                                    ),
                                )
                            },
                        )
                        // The alert snippet below the widget is shown only for a selected
                        // passenger with at least one onward seat reserved for female or male.
                        if (passengerItemState.isSelected) {
                            // A null seat list counts as not reserved, and null entries in the
                            // list are passed over by the safe call.
                            val isReserved = (passengerItemState.onwardSeatInfo?.any { it?.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_FEMALE || it?.seatReservationStatus == SeatData.SeatReservationStatus.RESERVED_FOR_MALE } ?: false)
                            if (isReserved) {
                                RSnippet(
                                    modifier = Modifier.padding(top = 16.dp),
                                    data = SnippetData(
                                        subtitle = AppUtils.getStringResource(R.string.change_gender_message),
                                    ),
                                    design = SnippetDesign(
                                        background = RColor.ALERTCONTAINER,
                                    ),
                                    onClick = {
                                    },
                                )
                            }
                        }
                    }

                    else -> {
                    }
                }
            } else {
                CustInfoInputFieldsWidgetComponent(
                    modifier = fieldModifier,
                    paxInfo = paxInfo,
                    index = index,
                    selectedValue = 2,
                    onInputValueChanged = { index, paxInfo, inputValue ->
                        dispatch(
                            CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                                paxInfo.id,
                                paxInfo,
                            ),
                        )
                    },
                )
            }
        }
    } else {
        // all non-radio fields
        DisplayPaxInfoComponent(
            columnModifier = modifier,
            inputModifier = fieldModifier,
            inputIndex = passengerItemState.id,
            paxInfo = paxInfo,
            dispatch = dispatch,
            currentIndex = index2,
            paxInfoList = passengerItemState.mPaxInfoList,
            mealDetails = mealsResponse,
            data = detailsState.disableInsurance,
            isDisabled = detailsState.isCustInfoMinorPopupEnabled,
            passengerItem = passengerItemState,
            validations = detailsState.rtcValidations,
            seatInfo = passengerItemState.onwardSeatInfo,
            isSubDisabled = true,
            onInputValueChanged = { paxIndex: Int, mPaxInfo: MPaxValidationInfo, value: String, isButtonPressed: Boolean ->
                val isDropDown = paxInfo.type == InputFieldType.DROPDOWN || paxInfo.type == InputFieldType.DROPDOWNV2 || paxInfo.type == InputFieldType.SELECTION_POPUP
                if (isDropDown) {
                    // For dropdown-style fields, a button press dispatches the result of merging
                    // the previous and new field state through DropDownHelper.getUpdatePaxInfo,
                    // keyed by the callback's paxIndex.
                    if (isButtonPressed) {
                        dispatch(
                            CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                                paxIndex,
                                DropDownHelper.getUpdatePaxInfo(
                                    paxInfo,
                                    mPaxInfo,
                                ),
                            ),
                        )
                    } else {
                        // Without a button press, confirmation goes through DropDownHelper with
                        // the raw value. Here index is this composable's index parameter, which
                        // ScrollableContent always passes as 0, not the list position index2.
                        DropDownHelper.dispatchPaxInfoDropDownConfirmAction(
                            mPaxInfo,
                            dispatch,
                            value,
                            true,
                            index,
                        )
                    }
                } else {
                    // Other field types dispatch the callback's field state unchanged, keyed by
                    // paxIndex.
                    dispatch(
                        CustInfoCoTravelersAction.UpdateCoTravellerMPaxInfo(
                            paxIndex,
                            mPaxInfo,
                        ),
                    )
                }
            },
        )
    }
}

/**
 * Scrolling list of the passenger's fields. It shows an optional section error snippet first, then
 * every field that passes both visibility checks, each rendered by DisplayInputWidgetComponent.
 */
@Composable
private fun ScrollableContent(
    modifier: Modifier = Modifier,
    detailsState: PassengerDetailsItemState,
    sheetType: CUST_INFO_BOTTOM_SHEET_TYPE?,
    passengerItemState: PassengerItemState,
    dispatch: (Action) -> Unit,
) {
    // The 80 dp bottom padding leaves room under the last field, because CTAButton is layered over
    // the bottom of the same Box.
    Column(
        modifier = modifier
            .padding(bottom = 80.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        // Section Error Message
        passengerItemState.sectionErrorMessage?.let { error ->
            RSnippet(
                data = SnippetData(
                    subtitle = error,
                ),
                design = SnippetDesign(
                    background = RColor.ALERTCONTAINER,
                ),
                onClick = {},
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    )
                    .fillMaxWidth(),
            )
        }

        // Pax Info List
        passengerItemState.mPaxInfoList.entries.forEachIndexed { index, input ->
            val paxInfo = input.value
            // A field is shown only when its shouldVisible flag is set and
            // MPaxHelper.displayPaxInfoCheck passes against the whole field map. forEachIndexed
            // also counts hidden entries, so index2 is the position in the full map. For example,
            // if the first two entries are hidden, the first visible field gets index2 = 2.
            if (paxInfo.shouldVisible && MPaxHelper.displayPaxInfoCheck(
                    passengerItemState.mPaxInfoList,
                    paxInfo,
                )
            ) {
                // index is fixed at 0 for every field, while index2 carries the map position;
                // DisplayPaxInfoComponent uses the latter as currentIndex.
                DisplayInputWidgetComponent(
                    modifier = Modifier.padding(bottom = 12.dp),
                    fieldModifier = Modifier.fillMaxWidth(),
                    index = 0,
                    paxInfo = paxInfo,
                    sheetType = sheetType,
                    dispatch = dispatch,
                    detailsState = detailsState,
                    index2 = index,
                    mealsResponse = detailsState.mealsResponse,
                    minorPopupEnabled = detailsState.isCustInfoMinorPopupEnabled,
                    passengerItemState = passengerItemState,
                )
            }
        }
    }
}

/**
 * Bottom save button. A click validates the edited passenger against the existing passenger list
 * and dispatches either the save sequence or the returned validation state.
 */
@Composable
private fun CTAButton(
    modifier: Modifier,
    data: BottomSheetData,
    dispatch: (Action) -> Unit,
    passengerItemState: PassengerItemState,
    detailsState: PassengerDetailsItemState,
    sheetType: CUST_INFO_BOTTOM_SHEET_TYPE?,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A 1 dp divider in the divider colour separates the button from the content scrolling
        // beneath it.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .background(RColor.DIVIDER.getColor()),
        )
        // The label uses the sheet's buttonTextId and falls back to R.string.save when it is null.
        // The spinner follows detailsState.bottomSheetLoading, which this composable never sets
        // directly.
        RButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(data.buttonTextId ?: R.string.save),
            onClick = {
                val paxDetail = detailsState.passengerList
                val addEditPassengerState =
                    PassengerDetailsHelper.checkNameExitsAndValidateData(
                        passengerItemState,
                        paxDetail,
                        AppUtils.getStringResource(R.string.passenger_exists),
                        AppUtils.getStringResource(R.string.passenger_exists_description),
                    )
                if (addEditPassengerState.isDataValid) {
                    // The loading action goes out before the save action. Its flag is true only
                    // for the ADD_PASSENGER sheet type, so edit and review pass false.
                    dispatch(
                        CustInfoCoTravelersAction.ShowBottomSheetSaveButtonLoading(
                            data.type == CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE.ADD_PASSENGER,
                        ),
                    )
                    // The validated state and the sheet type are both passed on, so the handler
                    // can tell an add from an edit.
                    dispatch(
                        CustInfoCoTravelersAction.addCoTraveller(
                            addEditPassengerState,
                            data.type,
                        ),
                    )
                } else {
                    // When validation fails nothing is saved; the returned state, built with the
                    // passenger-exists title and description strings, is dispatched so the store
                    // holds the validation outcome.
                    dispatch(
                        CustInfoCoTravelersAction.UpdateAddEditPassengerState(
                            addEditPassengerState,
                        ),
                    )
                }
            },
            isLoading = detailsState.bottomSheetLoading,
            filled = true,
        )
    }
}

/**
 * Builds two spans that both take the font style, size and weight of body_m and differ only in
 * colour. The gender name resolved by PassengerDetailsHelper comes first in primary text, then the
 * reserved-seat string in secondary text.
 */
@Composable
fun getGenderReservationAnnotatedString(gender: String?): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontStyle = MaterialTheme.localTypography.body_m.fontStyle,
                fontSize = MaterialTheme.localTypography.body_m.fontSize,
                fontWeight = MaterialTheme.localTypography.body_m.fontWeight,
                color = RColor.PRIMARYTEXT.getColor(),
            ),
        ) {
            // The trailing space is added inside the first span, so the gap between the two parts
            // takes the primary style.
            append(AppUtils.getStringResource(PassengerDetailsHelper.getCotravellerGenderName(gender)) + " ")
        }
        withStyle(
            SpanStyle(
                fontStyle = MaterialTheme.localTypography.body_m.fontStyle,
                fontSize = MaterialTheme.localTypography.body_m.fontSize,
                fontWeight = MaterialTheme.localTypography.body_m.fontWeight,
                color = RColor.SECONDARYTEXT.getColor(),
            ),
        ) {
            // This second span is always appended, whatever the gender value, so the text always
            // ends with the reserved-seat string.
            append(AppUtils.getStringResource(R.string.reserved_seat))
        }
    }
}
