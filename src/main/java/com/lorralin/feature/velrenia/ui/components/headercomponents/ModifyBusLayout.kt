/*
 * Renders a bordered card with up to two rows: one for changing the bus booking, and one for
 * cancelling it or, when bus change is off, for a refund. The caller's flags pick which rows
 * appear and set each row's texts, icons, colours, arrow and disabled look. Taps become actions
 * sent through dispatch, except the refund path, which calls onClickRefund directly. One analytics
 * action may also be sent when the card first enters composition.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAnalyticsActions
import com.lorralin.feature.velrenia.ui.cardBackgroundWithBorder

/**
 * flexiType is only compared with 1 and 2. Any other value, including the default -1, falls back
 * to the non-flexi description and image even when isFlexi is true. Only the header text, row
 * type, arrow and icon tint still follow isFlexi.
 */
@Composable
fun ModifyBusLayout(
    modifier: Modifier = Modifier,
    dispatch: (Action) -> Unit,
    isCancellable: Boolean,
    isActionEnabled: Boolean,
    isBusChangeEnabled: Boolean = true,
    isFlexi: Boolean = false,
    flexiType: Int = -1,
    infoMessage: String? = null,
    cancelMessage: String? = null,
    onClickRefund: () -> Unit
) {
    // Report once that the cancel card is shown in its disabled state
    LaunchedEffect(key1 = Unit) {
        // The effect is keyed on Unit, so it runs once each time the card enters composition.
        // Later changes to isCancellable or isBusChangeEnabled do not send the action again.
        if (!isCancellable && isBusChangeEnabled) dispatch(VelreNiaAnalyticsActions.VelreNiaDisabledCancelCardDisplayedAction)
    }
    // cardBackgroundWithBorder is chained after the caller's modifier, so the caller's sizing and
    // padding are applied first.
    Column(
        modifier = modifier.cardBackgroundWithBorder(),
        verticalArrangement = Arrangement.Top
    ) {

        // The description is picked in order: flexiType 1 gives the flexi subtitle, flexiType 2
        // gives the free bus change subtitle, otherwise null when the action is enabled, else the
        // not-allowed text. Example: isFlexi=true, flexiType=-1, isActionEnabled=false gives the
        // flexi header, the not-allowed text and the bb_ic_modify_bus icon.
        if (isBusChangeEnabled) {
            RListItem(
                leadingDesign = ListItemDataProperties(
                    title = AppUtils.getStringResource(if (isFlexi) R.string.flexi_msg_header else R.string.bus_change_msg),
                    description = if (isFlexi && flexiType == 1) AppUtils.getStringResource(R.string.flexi_subtitle_msg)
                        .toString() else if(isFlexi && flexiType == 2) AppUtils.getStringResource(R.string.free_bus_change_sub_velrenia_main) else if (isActionEnabled) null else AppUtils.getStringResource(
                        R.string.not_allowed_txt
                    ),
                    leadingType = RContentType.LOCAL_ID,
                    leadingImageResId = if (isFlexi && flexiType == 1) R.drawable.bb_ic_flexi_ticket_img else if(isFlexi && flexiType == 2) R.drawable.ic_free_bus_change_padding else R.drawable.bb_ic_modify_bus
                ),
                contentProperties = RowContentProperties(
                    textLinePolicy = TextLinePolicy.TWO_LINES,
                    actionType = if (isFlexi || isActionEnabled) ActionType.NEXTACTION else ActionType.NONE,
                    leadingImageType = RowImageType.LOCAL_ID,
                    primaryImageContentAlignment = ContentAlignment.TOP,
                    titleDesignProperties = RTextDesignProperties(
                        textColor = if (isActionEnabled) RColor.PRIMARYTEXT else RColor.PRIMARYTEXTDISABLED
                    ),
                    isDisabled = isActionEnabled.not(),
                    descriptionDesignProperties = RTextDesignProperties(
                        TextLinePolicy.TWO_LINES,
                        textColor = if (isActionEnabled) RColor.SECONDARYTEXT else RColor.ALERT,
                        textStyle = RLocalTypography.subhead_r,
                    ),
                    primaryImageColorFilter = if (isFlexi) null else if (isActionEnabled) RColor.PRIMARYTEXT else RColor.PRIMARYTEXTDISABLED,
                    titleStyle = ListTitleStyle.BOLD
                ),
                type = if (isFlexi) RowType.TWO_LINE_INFO else RowType.SINGLE_INFO,
                onClick = {
                    if (isActionEnabled) {
                        // The two dispatches are independent. With isFlexi and isActionEnabled
                        // both true, a tap sends the reschedule action and then the flexi
                        // analytics action. With isFlexi true and the action disabled, only the
                        // analytics action is sent, although the row still shows the next-action
                        // arrow.
                        dispatch(
                            VelreNiaAction.OpenRescheduleJourneyScreenAction(
                                deepLinkCancellation = true,
                                trackingEventEntryPoint = "MAIN_SCREEN"
                            )
                        )
                    }
                    if (isFlexi) dispatch(VelreNiaAnalyticsActions.FlexiFreeBusChangeAction)
                },
            )
            // This 1 dp divider is drawn only together with the first row, so when bus change is
            // off the second row stands alone with no divider.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.color)
            )
        }
        // With bus change off, this row uses the change_msg title and no description. It is always
        // shown as enabled with an arrow, and its tap goes to onClickRefund.
        RListItem(
            leadingDesign = ListItemDataProperties(
                title = AppUtils.getStringResource(if (isBusChangeEnabled) R.string.review_cancel else R.string.change_msg),
                description = if (isBusChangeEnabled) {
                    if (isCancellable) {
                        // For a cancellable booking, cancelMessage and infoMessage are joined by a
                        // newline, so "A" and "B" give "A\nB". With no cancelMessage, infoMessage
                        // alone is shown, which may itself be null.
                        if (cancelMessage != null)
                            cancelMessage + (infoMessage?.let { "\n" + it } ?: "")
                        else {
                            infoMessage
                        }
                    } else AppUtils.getStringResource(R.string.non_cancellation_msg)
                } else null,
                leadingType = RContentType.LOCAL_ID,
                leadingImageResId = R.drawable.bb_ic_cancel
            ),
            contentProperties = RowContentProperties(
                textLinePolicy = TextLinePolicy.TWO_LINES,
                actionType = if (isCancellable || isBusChangeEnabled.not()) ActionType.NEXTACTION else ActionType.NONE,
                leadingImageType = RowImageType.LOCAL_ID,
                primaryImageContentAlignment = ContentAlignment.TOP,
                titleDesignProperties = RTextDesignProperties(
                    textColor = if (!isCancellable && isBusChangeEnabled) RColor.PRIMARYTEXTDISABLED else RColor.PRIMARYTEXT
                ),
                isDisabled = (isCancellable || isBusChangeEnabled.not()).not(),
                descriptionDesignProperties = RTextDesignProperties(
                    TextLinePolicy.TWO_LINES,
                    textColor = if (isCancellable) RColor.SECONDARYTEXT else RColor.ALERT,
                    textStyle = RLocalTypography.subhead_r,
                ),
                primaryImageColorFilter = if (isFlexi) null else if (!isCancellable && isBusChangeEnabled) RColor.PRIMARYTEXTDISABLED else RColor.PRIMARYTEXT,
                titleStyle = ListTitleStyle.BOLD
            ),
            type = if (isCancellable && cancelMessage.isNullOrEmpty().not()) RowType.MULTI_LINE_INFO else RowType.TWO_LINE_INFO,
            onClick = {
                if (isBusChangeEnabled) {
                    // A tap on a cancellable row sends the cancellation action first, then
                    // FreeBusChangeActionEvent. The event's flag is true only when flexiType is 2.
                    if (isCancellable) {
                        dispatch(VelreNiaAction.ProceedToCancellationAction)
                        dispatch(VelreNiaAction.FreeBusChangeActionEvent("Cancel clicked",flexiType == 2))
                    } else {
                        // When the booking is not cancellable, this branch sends only the
                        // analytics action, so no cancellation flow is started.
                        dispatch(VelreNiaAnalyticsActions.VelreNiaDisabledCancelCardClickedAction)
                    }
                } else {
                    // This branch is reached only when isBusChangeEnabled is false, whatever the
                    // value of isCancellable.
                    onClickRefund()
                }
            },
        )
    }
}

@Composable
@Preview
fun ShowModify() {
}
