/*
 * Shows a sheet for choosing between two booking profiles and then records the choice. The first
 * two entries of `overallProfile` become radio rows; the first maps to `WOMEN_SELECTED` and the
 * second to `GENERAL_SELECTED`. Three pieces of state drive it: whether the sheet content is
 * shown, the pending selection, and whether the women-mode info sheet is open. On confirm,
 * `onSelect` receives the pending choice first. A consent request then goes through
 * `AppCommunicatorHelper`, the female-booking flag is updated, and the content closes after
 * `sheetState.hide()` completes.
 */
package `in`.redbus.android.homeV2.components

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.WomenHomePageData
import com.lorralin.core.entities.womenConsent.WomenConsentRequestBody
import com.lorralin.core.uistate.womentoggle.ui.SwitchModeWomenBottomSheet
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import `in`.redbus.android.R
import `in`.redbus.android.homeV2.BookingProfileSelectedItem
import `in`.redbus.android.homeV2.HomeV2Events
import kotlinx.coroutines.launch

/**
 * `isSelectedItem` only sets the starting radio choice. The caller learns the final choice solely
 * through `onSelect`, which fires only from the confirm button and never from the close icon.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun BookingProfileBottomSheet(
    bookingProfileData: WomenHomePageData,
    isSelectedItem: BookingProfileSelectedItem,
    onSelect:(value: BookingProfileSelectedItem)->Unit
) {
    // `rememberSaveable` keeps this flag across configuration changes. Once it is false, the whole
    // column stays gone after recreation as well.
    val openBottomSheet = rememberSaveable {
        mutableStateOf(true)
    }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The selection is held locally and remembered without a key. A later change to
    // `isSelectedItem` from the caller does not reset a choice the user has already made here.
    val isSelectedValue = remember {
        mutableStateOf(isSelectedItem)
    }
    // This uses plain `remember`, so the info sheet's open state is reset to false on
    // configuration change, unlike `openBottomSheet`.
    val showWomenBottomSheet = remember { mutableStateOf(false) }
    Box(modifier = Modifier,  contentAlignment = Alignment.TopStart) {

        // If `bottomSheetData` is null, nothing is drawn even though the flag is true. The flag
        // then stays true until something sets it back.
        if(showWomenBottomSheet.value){
            // The consent callback sends `consent` and `optin` as true, with the type string
            // supplied by the info sheet. It passes this composable's coroutine scope to the
            // communicator. If no communicator instance exists, the `?.` skips the call.
            bookingProfileData.bottomSheetData?.let { data->
                SwitchModeWomenBottomSheet(data = data, isVisible = showWomenBottomSheet.value, canOptIn = true, bottomSheetClose = {
                    showWomenBottomSheet.value = false
                }, onConsentClick = {
                    val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
                    coreCommunicator?.callWomenConsentApi(WomenConsentRequestBody(
                        consent = true,
                        optin = true,
                        type = it
                    ), scope)
                }, eventProviderInteraction = {
                    HomeV2Events.womenBottomSheetEvent(it, "Home_Opt in widget interaction")
                }, eventProviderBottomSheetShown = {
                    HomeV2Events.womenBottomSheetEvent(null, "Home_Opt in widget shown")
                })
            }
        }

        // Everything below is drawn only while `openBottomSheet` is true. Both the close icon and
        // the confirm button set it false, and only after the hide coroutine finishes.
        if(openBottomSheet.value) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {

                // The trailing cross icon dismisses the sheet without calling `onSelect` or
                // sending consent, so the pending selection is discarded.
                RTitle(
                    properties = TitleContentProperties(
                        trailingSecondaryAction = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.rubi_ic_cross_icon
                        ),

                        ), dataProperties = RTitleDataProperties(
                        title = stringResource(id = R.string.booking_women),
                        subTitle = stringResource(R.string.booking_profile_subtext)
                    ), provider = object : ActionProvider {
                        // Any action other than `TitleActionProvider.ActionClicked` falls through
                        // the `when` and is ignored.
                        override fun performedAction(action: Action) {
                            when (action) {
                                is TitleActionProvider.ActionClicked -> {
                                    // The flag is cleared inside `invokeOnCompletion`, so it only
                                    // changes after the hide attempt ends. If `sheetState` still
                                    // reports visible, the content stays open.
                                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                                        if (!sheetState.isVisible) {
                                            openBottomSheet.value = false
                                        }
                                    }
                                }
                            }
                        }
                    })
                // Tapping "know more" only opens the women-mode info sheet. It does not change the
                // radio selection.
                RText(
                   text= stringResource(id = R.string.know_more),
                    style = MaterialTheme.localTypography.subhead_b,
                    color = RColor.LINK.color,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp , bottom = 16.dp)
                        .clickable {
                            // This sets the flag read at the top of the `Box`, which makes
                            // `SwitchModeWomenBottomSheet` compose on the next recomposition.
                            showWomenBottomSheet.value = true
                        },
                    maxLines = 1,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Left
                )

                // Only the first two entries carry a meaning. With three profiles, the third row
                // is shown with its radio always off, and tapping it changes nothing. A null list
                // draws no rows at all.
                bookingProfileData.overallProfile?.forEachIndexed { index, bottomSheetProfileResponse ->
                    val isTotalItemSelected = when (index) {
                        // The meaning comes from position, not from the entry's content. Index 0
                        // is treated as the women profile whatever its `name` or `type` is.
                        0 -> {
                            isSelectedValue.value == BookingProfileSelectedItem.WOMEN_SELECTED
                        }

                        // Index 1 is the general profile, matching the fallback type "DEFAULT"
                        // used for it on confirm.
                        1 -> {
                            isSelectedValue.value == BookingProfileSelectedItem.GENERAL_SELECTED
                        }

                        else -> false
                    }
                    // Each row is redrawn from `isSelectedValue`, so picking one row turns the
                    // other's radio off with no extra bookkeeping.
                    RListItem(
                        properties = RowContentProperties(
                            titleMaxLine = TextLinePolicy.SINGLE_LINE,
                            titleOverFlow = TextOverflow.Ellipsis,
                            actionType = ActionType.RADIO_ACTION,
                            isActionSelected = isTotalItemSelected,
                            isDividerEnable = false
                        ),
                        rowType = RowType.TWO_LINE_INFO,
                        dataProperties = ListItemDataProperties(
                            title = bottomSheetProfileResponse.name
                        ),
                        onAction = {
                            when (it) {
                                is ListItemAction.actionClicked -> {
                                    // A tap on the radio itself follows the same index-to-choice
                                    // mapping as a tap on the row body below.
                                    if (index == 0) {
                                        isSelectedValue.value =
                                            BookingProfileSelectedItem.WOMEN_SELECTED

                                    } else if (index == 1) {
                                        isSelectedValue.value =
                                            BookingProfileSelectedItem.GENERAL_SELECTED
                                    }
                                }

                                is ListItemAction.ItemClicked -> {
                                    // A row-body tap selects the same way, so either tap target
                                    // gives the same result.
                                    if (index == 0) {
                                        isSelectedValue.value =
                                            BookingProfileSelectedItem.WOMEN_SELECTED

                                    } else if (index == 1) {
                                        isSelectedValue.value =
                                            BookingProfileSelectedItem.GENERAL_SELECTED
                                    }
                                }

                                else -> {

                                }

                            }}
                    )
                }

                // Confirm runs its steps in order: notify the caller, send consent for the chosen
                // profile, update the female-booking flag, then hide.
                RButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    buttonText = stringResource(id = R.string.confirm),
                    onClick = {
                        onSelect(isSelectedValue.value)
                        when(isSelectedValue.value){
                            // For the women choice, the type comes from the first profile entry.
                            // If the list, that entry or its type is null, it falls back to
                            // "FEMALE", and the request sends `optin` as true.
                            BookingProfileSelectedItem.WOMEN_SELECTED->{
                                // If the communicator instance is null, no consent call is made,
                                // but the flag below is still set.
                                val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
                                coreCommunicator?.callWomenConsentApi(WomenConsentRequestBody(
                                    consent = true, optin = true, type = bookingProfileData.overallProfile?.getOrNull(0)?.type?:"FEMALE"
                                ), scope)
                                // The flag is set as the string "true", not a Boolean. The general
                                // branch clears it by passing null.
                                WomenFunnelUtils.setFemaleBooking("true")
                            }
                            // This branch uses index 1, matching the row mapping above.
                            BookingProfileSelectedItem.GENERAL_SELECTED->{
                                // Fetched separately from the women branch; the same null case
                                // skips only the network call.
                                val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance
                                // Falls back to "DEFAULT" when the list, the second entry or its
                                // type is null. The consent call sends optin = false for
                                // this choice.
                                coreCommunicator?.callWomenConsentApi(WomenConsentRequestBody(
                                    consent = true, optin = false, type = bookingProfileData.overallProfile?.getOrNull(1)?.type?:"DEFAULT"
                                ), scope)
                                // Passing null clears any female-booking mark left by an earlier
                                // women selection.
                                WomenFunnelUtils.setFemaleBooking(null)
                            }
                            else->{

                            }
                        }
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            // The same close path as the title's cross icon: the content is
                            // removed only once the sheet state no longer reports visible.
                            if (!sheetState.isVisible) {
                                openBottomSheet.value = false
                            }
                        }
                    },
                )
            }
        }
    }
}
