/*
 * Shows a modal sheet where the user picks one of two booking profiles, the first and second
 * entries of the page data's profile list, and keeps that choice in local state until it is
 * confirmed. The outer composable owns the sheet state, the pending selection and a flag for a
 * secondary consent sheet. The private content composable draws a subtitle, a "know more" link
 * that raises that flag, and one radio row per profile that writes the pending selection.
 * Confirming reports the choice, sends a consent request, updates a shared preference, hides the
 * sheet, then dispatches an action so the caller stops showing it.
 */
package com.lorralin.profile.myAccount.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.uistate.womentoggle.ui.SwitchModeWomenBottomSheet
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.entities.actions.ProfileAnalyticActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.BookingProfileSelectedItem
import kotlinx.coroutines.launch

@Composable
fun BookingProfileBottomSheet(
    showBottomSheet: Boolean,
    bookingProfileData: WomenHomePageData,
    isSelectedItem: BookingProfileSelectedItem,
    dispatch: (Action) -> Unit,
    onSelect: (BookingProfileSelectedItem) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Remembered without keys, so a new isSelectedItem passed in later only takes effect through
    // the reset on close or dismiss, or once this composable leaves the composition.
    val selectedState = remember { mutableStateOf(isSelectedItem) }
    // Set to true from the content's "know more" link and back to false by the consent sheet's
    // close callback.
    val showWomenConsentBottomSheet = remember { mutableStateOf(false) }


    // The consent sheet is composed only while the flag is true and bottomSheetData is non-null;
    // with null data the flag can stay true and nothing is drawn.
    if(showWomenConsentBottomSheet.value){
        bookingProfileData.bottomSheetData?.run {
            // Opened with canOptIn false. A consent click sends a request with both flags true and
            // the entered contact number, through a communicator that may be null, in which case
            // the call is skipped.
            SwitchModeWomenBottomSheet(
                data = this,
                isVisible = showWomenConsentBottomSheet.value,
                canOptIn = false,
                bottomSheetClose = {
                    showWomenConsentBottomSheet.value = false
                },
                onConsentClick = { contactNumber ->
                    AppCommunicatorHelper.coreCommunicatorInstance?.callWomenConsentApi(
                        WomenConsentRequestBody(true, true, contactNumber),
                        coroutineScope
                    )
                },
                eventProviderInteraction = {},
            ) {}
        }
    }

    // The caller controls visibility; the sheet never clears this flag itself but dispatches
    // ShowBookingProfileBottomSheet(false) once hidden.
    if (showBottomSheet) {
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = AppUtils.getStringResource(R.string.booking_women)
                ),
                footer = BottomSheetDataPropertiesV2.Footer(
                    actionText = AppUtils.getStringResource(R.string.confirm)
                )
            ),
            design = BottomSheetDesign(
                isCloseEnabled = true,
                contentPadding = false,
                isNavigationEnabled = false
            ),
            onClick = { bottomSheetAction ->
                when (bottomSheetAction) {
                    is BottomSheetAction.BottomSheetActionTap -> {

                        // The pending choice is reported to the caller before any request is sent,
                        // on every confirm tap.
                        onSelect(selectedState.value)

                        // The selection is mapped back to list positions. WOMEN_SELECTED sends
                        // profile 0's type with the second flag true, falling back to "FEMALE".
                        // GENERAL_SELECTED sends profile 1's type with that flag false, falling
                        // back to "DEFAULT". For example, a list holding only one profile
                        // confirmed as general sends "DEFAULT".
                        when(selectedState.value){
                            BookingProfileSelectedItem.WOMEN_SELECTED -> {
                                AppCommunicatorHelper.coreCommunicatorInstance?.callWomenConsentApi(
                                    WomenConsentRequestBody(
                                        true,
                                        true,
                                        bookingProfileData.overallProfile?.getOrNull(0)?.type ?: "FEMALE"
                                    ),
                                    coroutineScope
                                )
                                // "isFemale" is stored as the string "true", not as a boolean.
                                AppUtils.commonSharedPrefs?.edit()?.putString("isFemale","true")?.apply()
                            }
                            BookingProfileSelectedItem.GENERAL_SELECTED -> {
                                AppCommunicatorHelper.coreCommunicatorInstance?.callWomenConsentApi(
                                    WomenConsentRequestBody(
                                        true,
                                        false,
                                        bookingProfileData.overallProfile?.getOrNull(1)?.type ?: "DEFAULT"
                                    ),
                                    coroutineScope
                                )
                                // Putting a null string through SharedPreferences.Editor removes
                                // the "isFemale" key, so readers see it as absent rather than
                                // "false".
                                AppUtils.commonSharedPrefs?.edit()?.putString("isFemale",null)?.apply()
                            }
                            else -> {
                                BookingProfileSelectedItem.WOMEN_SELECTED
                            }
                        }
                        // hide() animates in a coroutine; the dismiss action is dispatched only if
                        // the sheet really ended hidden, so a hide that is cancelled while the
                        // sheet stays visible dispatches nothing.
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(
                                    ProfileScreenAction.ShowBookingProfileBottomSheet(
                                        false
                                    )
                                )
                            }
                        }
                    }

                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // Drops any radio change made since opening, so the next opening starts
                        // from the caller's current selection again.
                        selectedState.value = isSelectedItem
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            if (!sheetState.isVisible) {
                                dispatch(
                                    ProfileScreenAction.ShowBookingProfileBottomSheet(
                                        false
                                    )
                                )
                            }
                        }
                    }

                    else -> {}
                }
            },
            content = {
                BookingProfileSheetContent(bookingProfileData,selectedState,{ showWomenConsentBottomSheet.value = true },dispatch)
            }
        )
    }
}

/**
 * Draws the sheet body; it reads and writes the parent's pending selection directly through
 * selectedState, so radio taps take effect without a callback.
 */
@Composable
private fun BookingProfileSheetContent (
    bookingProfileData: WomenHomePageData,
    selectedState: MutableState<BookingProfileSelectedItem>,
    onOpenWomenConsentBottomSheet: (Boolean) -> Unit,
    dispatch: (Action) -> Unit
){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.booking_profile_subtext),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.localTypography.subhead_m,
        )

        val annotatedText = AppUtils.getStringResource(R.string.know_more)

        // The argument passed here is ignored by the parent's lambda, which always sets the
        // consent flag to true; an analytics action is dispatched alongside.
        RTextButton(
            buttonText = annotatedText,
            onClick = {
                onOpenWomenConsentBottomSheet(true)
                dispatch(ProfileAnalyticActions.WomenKnowMoreSectionClickAnalytic)
            },
            color = RColor.LINK
        )

        // A null profile list draws no rows. Only positions 0 and 1 map to a selection, so any
        // further rows never show as selected and clicking them leaves the choice unchanged.
        bookingProfileData.overallProfile?.forEachIndexed { index, profileType ->

            val title = profileType.name

            // Row 0 is checked when the pending choice is WOMEN_SELECTED and row 1 when it is
            // GENERAL_SELECTED, so exactly one of the first two rows shows as selected.
            val isSelected = when (index) {
                0 -> selectedState.value == BookingProfileSelectedItem.WOMEN_SELECTED
                1 -> selectedState.value == BookingProfileSelectedItem.GENERAL_SELECTED
                else -> false
            }

            // Kept across recompositions by keying on index and the state holder; the lambda reads
            // nothing captured except index and writes the state at click time, so reuse stays
            // correct.
            val onAction: (ListItemAction) -> Unit = remember(index, selectedState) {
                { action: ListItemAction ->
                    when (action) {
                        is ListItemAction.actionClicked,
                        is ListItemAction.ItemClicked -> {
                            // Both a click on the radio and a click on the row body select that
                            // row's profile.
                            when (index) {
                                0 -> selectedState.value =
                                    BookingProfileSelectedItem.WOMEN_SELECTED

                                1 -> selectedState.value =
                                    BookingProfileSelectedItem.GENERAL_SELECTED

                                else -> {
                                    BookingProfileSelectedItem.WOMEN_SELECTED
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Single-line ellipsized titles with a radio action whose checked state comes from
            // isSelected above.
            RListItem(
                properties = RowContentProperties(
                    titleMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleOverFlow = TextOverflow.Ellipsis,
                    actionType = ActionType.RADIO_ACTION,
                    isActionSelected = isSelected,
                    isDividerEnable = false
                ),
                dataProperties = ListItemDataProperties(
                    title = title
                ),
                rowType = RowType.TWO_LINE_INFO,
                onAction = onAction
            )
        }
    }
}
