/*
 * Draws a card holding one list row with a switch that shows whether a wake-up call is enabled,
 * plus a message that includes the user's phone number. The switch state and the number come only
 * from wakeUpItemData, which may be null. Toggling the switch does not change anything locally; it
 * sends ChangeWakeUpCallStatusAction with the opposite of the current flag. The row therefore
 * flips only after new wakeUpItemData arrives. When the data is null, the switch shows off and the
 * number is left empty.
 */
package com.lorralin.feature.velrenia.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.WakeUpItemData
import com.lorralin.feature.velrenia.ui.cardBackground

@Composable
fun WakeUpAlarmUIComponent(
    modifier: Modifier = Modifier,
    wakeUpItemData: WakeUpItemData?,
    dispatch: (Action) -> Unit
) {
    // Remembered so the same interaction source is passed to cardBaseContainer on every
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val cardModifier = modifier.cardBaseContainer(
        interactionSource = interactionSource,
        shadowProperties = MaterialTheme.localShadow.level_2
    ).cardBackground()
    Box(cardModifier) {
        // The phone number gets a "+" prefix, so 919876543210 becomes +919876543210, and a null
        // number leaves an empty argument. If getAppContext() returns null, the description is
        // null.
        val listItemData = ListItemDataProperties(
            title = AppUtils.getStringResource(R.string.wake_up_msg),
            description = AppUtils.getAppContext()?.getString(
                R.string.wake_up_call_msg,
                wakeUpItemData?.phoneNumber?.let { "+$it" }.orEmpty()
            ),
            iconType = RContentType.LOTTIE_RAW,
            iconSource = R.raw.clock_animation
        )
        // Sets the overline text to wrap over multiple lines in the secondary text colour.
        val ovlDes = RTextDesignProperties(
            textMaxLine = TextLinePolicy.MULTILINE,
            textType = RLocalTypography.subhead_r,
            textColor = RColor.SECONDARYTEXT
        )
        val type = ActionType.SWITCH_ACTION
        val itemType = RowImageType.CIRCULAR

        val btnColor = RTextDesignProperties(
            textType = RLocalTypography.body_b
        )
        // The switch is drawn on only when isWakeUpCallEnabled is true; null data counts as off.
        val rowProps = RowContentProperties(
            overlineTextStyle = ovlDes,
            actionType = type,
            rowImageType = itemType,
            isActionSelected = wakeUpItemData?.isWakeUpCallEnabled ?: false,
            actionTextStyle = btnColor
        )
        // The current flag is read when the switch is tapped and its negation is dispatched, so
        // enabled true sends false, and null data sends true.
        RListItem(
            properties = rowProps,
            onAction = {
                val isWakeUpCallEnabled = wakeUpItemData?.isWakeUpCallEnabled ?: false
                dispatch(VelreNiaAction.ChangeWakeUpCallStatusAction(!isWakeUpCallEnabled))
            },
            dataProperties = listItemData
        )
    }
}
