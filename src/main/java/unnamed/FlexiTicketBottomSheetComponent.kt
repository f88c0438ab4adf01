/*
 * Renders a modal bottom sheet that offers two choices for a booked ticket: a free bus change
 * (reschedule) and, when cancellation policy data exists, a ticket cancellation with its refund.
 * FlexiTicketBottomSheetComponent owns the sheet state and coroutine scope and hosts
 * BottomSheetContent, which keeps the local radio selection and reads streak data from
 * StreaksVault to decide where streak notices appear. Choosing a card reveals its button, and each
 * button dispatches a navigation action followed by OpenFlexiBottomSheetViewAction(false) to close
 * the sheet. Header taps, close taps and dismiss requests first animate the sheet hidden and only
 * then dispatch the close action and an analytics event. Visibility is driven by the caller
 * through isVisible, so the dispatched close action is expected to flip that flag.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.ui.components.velrenia.StreaksCancelRescheduleComponent
import com.lorralin.streaks.ui.components.velrenia.StreaksCancelRescheduleComponentType
import com.lorralin.streaks.utils.Constants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Preview
@Composable
fun FlexiBSheet() {
}

/**
 * Standalone header with a title, subtitle and a cross icon; tapping the icon hides the given
 * sheet through the given scope and then asks the store to close it, in the same order the main
 * sheet uses.
 */
@Composable
internal fun HeaderUiComponent(
    dispatch: (Action) -> Unit,
    bottomSheetState: SheetState,
    scope: CoroutineScope
) {
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.padding(top = 16.dp, end = 16.dp)) {
        RTopAppBar(
            topAppBarDataProperties = RTopAppBarDataProperties(
                AppUtils.getStringResource(R.string.free_bus_change_txt),
                AppUtils.getStringResource(R.string.flexi_title_msg),
                null
            ),
            topAppBarDesignProperties = RTopAppBarDesignProperties(
                isBackNavigable = true,
                isVisualTopAppBar = false
            ),
            trailing = {
                RImageView(
                    rContent = RContent(
                        type = RContentType.LOCAL_ID,
                        resourceID = R.drawable.rubi_ic_cross_icon
                    ),
                    modifier = Modifier.clickable {
                        // The hide animation runs in the caller's scope, so it survives
                        // recomposition of this header while the sheet slides away.
                        scope.launch {
                            bottomSheetState.hide()
                        }.invokeOnCompletion {
                            // invokeOnCompletion also fires if the hide coroutine is cancelled, so
                            // the close action is dispatched even when the animation is
                            // interrupted.
                            dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(openBS = false))
                        }
                    },
                    contentDescription = "action_close"
                )
            },
            leading = {}
        )
    }
}

/**
 * Body of the sheet: a recommended free bus change card, an optional cancellation card, and streak
 * notices placed by the streak state of the ticket's operator; the vault defaults to the singleton
 * for the application context.
 */
@Composable
internal fun BottomSheetContent(
    dispatch: (Action) -> Unit, state: VelreNiaScreenState,
    vault: StreaksVault = StreaksVault.getInstance(LocalContext.current.applicationContext)
) {
    // Local selection; it starts as DEFAULT, so neither radio is selected and no action button
    // shows until the user taps a card, and it resets whenever this content leaves composition.
    var recommendedText = remember { mutableStateOf(SelectedItem.DEFAULT) }
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top
    ) {
        // Starts from the vault's current snapshot and recomposes whenever the vault emits,
        // collecting only while the lifecycle is at least started.
        val streaksState by vault.states.collectAsStateWithLifecycle(vault.state())

        // A missing ticket detail or ticket gives null here, which compares as false, so the PRIMO
        // fallback below is skipped.
        val is_rb_program_2 = state.ticketDetailState?.ticket?.rbProgram == 2

        // Fall back to the PRIMO streak when the operator has none of its own
        val streakItemState = streaksState.itemStates
            .get(state.ticketDetailState?.ticket?.operatorId?.toLong())
            ?: if (is_rb_program_2) streaksState.itemStates.get(
                Constants.StreakOpIdCollection.PRIMO.opId
            ) else null
        // For example, a Redeemed streak for a non-PRIMO operator puts one CANCEL_REVIEW notice at
        // the top; the in-card notices further down test the negation of this same condition, so
        // the two placements never appear together.
        if (streakItemState is StreakItemState.Redeemed &&
            Constants.StreakOpIdCollection.fromOpId(streakItemState.id) !=
            Constants.StreakOpIdCollection.PRIMO
        ) {
            // The opId passed is always the ticket's own operator id, even when the streak state
            // above was found through the PRIMO fallback.
            StreaksCancelRescheduleComponent(
                modifier = Modifier.padding(bottom = 16.dp),
                componentType = StreaksCancelRescheduleComponentType.CANCEL_REVIEW,
                opId = state.ticketDetailState?.ticket?.operatorId?.toLong(),
                is_rb_program_2 = is_rb_program_2
            )
        }

        // Tab label that sits on top of the card; only its top corners are rounded, matching the
        // card's square top-start corner so the two join.
        RText(
            text = AppUtils.getStringResource(R.string.recommended_bb),
            textStyle = MaterialTheme.localTypography.footnote_m,
            modifier = Modifier
                .background(
                    color = RColor.INFOCONTAINER.color,
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
                .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
        )
        // Background is drawn before clip, so it keeps its own shape, while the clip bounds the
        // click ripple and the content; the 2.dp inner padding leaves a rim of container colour
        // around the inner card.
        Column(
            modifier = Modifier
                .background(
                    RColor.INFOCONTAINER.color,
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 16.dp,
                        bottomStart = 16.dp,
                        bottomEnd = 16.dp
                    )
                )
                .clip(RoundedCornerShape(16.dp))
                .clickable { recommendedText.value = SelectedItem.FREE_BUS_CHANGE }
                .padding(2.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Inner card that holds the list item, the optional streak notice and the action
            // button.
            Column(
                modifier = Modifier
                    .cardBackground(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Read once so both title spans share the body_m size, weight and style.
                val bodyStyle = MaterialTheme.localTypography.body_m
                // Tapping either the outer card or this list item sets the same selection, so the
                // radio state stays in step with the button below.
                RListItem(
                    rowContentProperties = RowContentProperties(
                        textLinePolicy = TextLinePolicy.MULTILINE,
                        titleStyle = ListTitleStyle.STANDARD,
                        type = ActionType.RADIO_ACTION,
                        isPrimaryActionSelected = recommendedText.value == SelectedItem.FREE_BUS_CHANGE,
                    ),
                    listItemDataProperties = ListItemDataProperties(
                        annotatedTitle = buildAnnotatedString {
                            // First span carries the message plus a trailing space that separates
                            // it from the highlighted word.
                            withStyle(
                                SpanStyle(
                                    fontSize = bodyStyle.fontSize,
                                    fontWeight = bodyStyle.fontWeight,
                                    fontStyle = bodyStyle.fontStyle
                                ),
                            ) {
                                append("${AppUtils.getStringResource(R.string.flexi_msg_txt1)} ")
                            }
                            // Second span repeats the body style but in the success colour, so
                            // only this word stands out.
                            withStyle(
                                SpanStyle(
                                    color = RColor.SUCCESS.color,
                                    fontSize = bodyStyle.fontSize,
                                    fontWeight = bodyStyle.fontWeight,
                                    fontStyle = bodyStyle.fontStyle
                                ),
                            ) {
                                append(AppUtils.getStringResource(R.string.free_text))
                            }

                        },
                        subtitle = AppUtils.getStringResource(if (state.busChangePolicyType == 2) R.string.free_bus_change_sub_velrenia else R.string.seat_availibility_msg)
                    ),
                    listItemAction = { recommendedText.value = SelectedItem.FREE_BUS_CHANGE }
                )
                // Shown when there is no redeemed non-PRIMO streak, including when no streak state
                // was found at all.
                if (!streakItemState.let {
                        it is StreakItemState.Redeemed &&
                                Constants.StreakOpIdCollection.fromOpId(it.id) != Constants.StreakOpIdCollection.PRIMO
                    }) {
                    StreaksCancelRescheduleComponent(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        componentType = StreaksCancelRescheduleComponentType.RESCHEDULE,
                        opId = state.ticketDetailState?.ticket?.operatorId?.toLong(),
                        is_rb_program_2 = is_rb_program_2
                    )
                }

                // The reschedule button exists only while this card is selected; choosing the
                // cancel card removes it.
                if (recommendedText.value == SelectedItem.FREE_BUS_CHANGE) {
                    // Dispatches in order: open the reschedule journey marked as coming from this
                    // sheet, close the sheet through state with no hide animation, then log a
                    // "Reschedule" analytics event.
                    RButton(
                        strButtonText = AppUtils.getStringResource(R.string.flexi_msg_button),
                        defaultColors = RButtonDefaults.buttonDefaultColors(
                            backgroundColor = RColor.PRIMARY,
                            contentColor = RColor.BACKGROUND
                        ),
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                            .fillMaxWidth(),
                        isEnabled = true,
                        performAction = { ->
                            dispatch.invoke(
                                VelreNiaAction.OpenRescheduleJourneyScreenAction(
                                    isFromBottomsheet = true,
                                    entryPoint = "FLEXI_BOTTOMSHEET"
                                )
                            )
                            dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
                            dispatch.invoke(VelreNiaAnalyticsActions.VelreNiaFlexiBottomSheetCTAAction("Reschedule"))
                        }
                    )

                }
            }

        }
        // Cancellation data is nullable; a null value drops the whole cancel card and takes the
        // else branch below.
        var cancelTicketData =
            state.cancellationPolicyForTicketData
        if (cancelTicketData != null) {
            // Same selection pattern as the first card, but with a plain rectangular background,
            // no clip, and a 16.dp start inset.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(start = 16.dp)
                    .background(RColor.INFOCONTAINER.color)
                    .clickable { recommendedText.value = SelectedItem.CANCEL_TICKET }
                    .padding(2.dp)) {
                Column(
                    modifier = Modifier
                        .cardBackground(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    RListItem(
                        rowContentProperties = RowContentProperties(
                            textLinePolicy = TextLinePolicy.MULTILINE,
                            titleStyle = ListTitleStyle.STANDARD,
                            type = ActionType.RADIO_ACTION,
                            isPrimaryActionSelected = recommendedText.value == SelectedItem.CANCEL_TICKET,
                        ),
                        listItemDataProperties = ListItemDataProperties(
                            title = AppUtils.getAppContext()?.getString(
                                R.string.flexi_bs_title_msg,
                                cancelTicketData.refundableAmount.toString()
                            ),
                            subtitle = AppUtils.getAppContext()?.getString(
                                R.string.flexi_bs_subtitle_msg,
                                cancelTicketData.refundPercentage.toString()
                            )
                        ),
                        listItemAction = { recommendedText.value = SelectedItem.CANCEL_TICKET }
                    )

                    if (!streakItemState.let {
                            it is StreakItemState.Redeemed &&
                                    Constants.StreakOpIdCollection.fromOpId(it.id) != Constants.StreakOpIdCollection.PRIMO
                        }) {
                        // Placed inside the cancel card only when the top notice was not shown, so
                        // a ticket shows at most one CANCEL_REVIEW notice.
                        StreaksCancelRescheduleComponent(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            componentType = StreaksCancelRescheduleComponentType.CANCEL_REVIEW,
                            opId = state.ticketDetailState?.ticket?.operatorId?.toLong(),
                            is_rb_program_2 = is_rb_program_2
                        )
                    }

                    // Unlike the reschedule button, this one dispatches no analytics event: it
                    // opens the cancellation screen with true and then closes the sheet.
                    if (recommendedText.value == SelectedItem.CANCEL_TICKET) {
                        RButton(
                            strButtonText = AppUtils.getStringResource(R.string.flexi_bs_btn_msg),
                            defaultColors = RButtonDefaults.buttonDefaultColors(
                                backgroundColor = RColor.PRIMARY,
                                contentColor = RColor.BACKGROUND
                            ),
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                                .fillMaxWidth(),
                            isEnabled = true,
                            performAction = { ->
                                dispatch.invoke(VelreNiaAction.OpenCancellationScreenAction(true))
                                dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(false))
                            }
                        )
                    }


                }
            }
        } else {
            // With no cancellation policy data, the cancel card is left out and
            // OpenCancellationScreenAction(false) is dispatched instead. This runs in an effect,
            // so it is sent once each time this content enters this branch.
            LaunchedEffect(Unit) {
                dispatch.invoke(VelreNiaAction.OpenCancellationScreenAction(false))
            }
        }

    }
}

/**
 * Entry point; the scope and sheet state are remembered even while isVisible is false, and the
 * default state lets the preview render without a store.
 */
@Composable
fun FlexiTicketBottomSheetComponent(
    dispatch: (Action) -> Unit, isVisible: Boolean = true,
    state: VelreNiaScreenState = VelreNiaScreenState()
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded keeps the sheet from resting at a half-open height, so it is either
    // fully expanded or hidden.
    val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With isVisible false nothing is composed, so the content's selection state and effects are
    // discarded until the sheet is shown again.
    if (isVisible) {
        // Header title is fixed; busChangePolicyType 1 adds the flexi subtitle and flexi image,
        // and any other value drops the subtitle and uses the free bus change icon. For type 2
        // this means no header subtitle but the velrenia subtitle inside the content.
        RModalBottomSheetV2(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = AppUtils.getStringResource(R.string.free_bus_change_txt),
                    subTitle = if (state.busChangePolicyType == 1)
                        AppUtils.getStringResource(R.string.flexi_title_msg) else null,
                    leadingRContent = RContent(
                        type = RContentType.LOCAL_ID,
                        resourceID = if (state.busChangePolicyType == 1)
                            R.drawable.bb_ic_flexi_ticket_img else R.drawable.ic_free_bus_change_padding,
                        imageTint = RColor.UNSPECIFIED
                    ),
                    trailingRContent = RContent(
                        type = RContentType.LOCAL_ID,
                        resourceID = com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon
                    )
                ),
                null
            ),
            addnProperties = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                showHeader = true,
                showFooter = false,
                showDivider = false
            ),
            action = { bottomSheetAction ->
                when (bottomSheetAction) {
                    is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> {
                        // Close tap and dismiss request share one path: animate hide, then
                        // dispatch close and a "CLOSE" analytics event once the hide finishes or
                        // is cancelled.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(openBS = false))
                            dispatch.invoke(
                                VelreNiaAnalyticsActions.VelreNiaFlexiBottomSheetCTAAction(
                                    "CLOSE"
                                )
                            )

                        }
                    }

                    is BottomSheetAction.BottomSheetActionTap -> {
                        // A primary action tap follows the same hide-then-close order but logs
                        // "APPLY".
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(openBS = false))
                            dispatch.invoke(
                                VelreNiaAnalyticsActions.VelreNiaFlexiBottomSheetCTAAction(
                                    "APPLY"
                                )
                            )

                        }
                    }

                    is BottomSheetAction.BottomSheetSecondaryActionTab -> {
                        // The secondary action also logs "APPLY", so analytics cannot tell it
                        // apart from the primary action; any other sheet action is ignored.
                        scope.launch {
                            sheetState.hide()
                        }.invokeOnCompletion {
                            dispatch.invoke(VelreNiaAction.OpenFlexiBottomSheetViewAction(openBS = false))
                            dispatch.invoke(
                                VelreNiaAnalyticsActions.VelreNiaFlexiBottomSheetCTAAction(
                                    "APPLY"
                                )
                            )

                        }
                    }

                    else -> {}
                }
            }

        ) {
            // The content receives the same dispatch and state, and uses its default StreaksVault
            // instance.
            BottomSheetContent(dispatch, state)
        }
    }

}
