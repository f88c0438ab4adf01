/*
 * Draws the notification-preferences page: a scrollable column of sections, each with a header and
 * a switch row per channel, plus a save footer that animates in over the bottom of the page. The
 * sections and toggled items come in as plain lists, and every user action goes back out through
 * dispatch as an Action, so this code keeps no preference state of its own. Flipping a switch
 * dispatches an update to the toggled-item list, an update to the section's preference map and an
 * analytics event. Saving dispatches analytics, then the save request, then the loading flag. The
 * scroll position is reported through showDivider so the host can show a divider once the content
 * has scrolled.
 */
package com.lorralin.profile.notificationPermission.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.notificationPermission.SectionType
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionAnalyticsActions
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction
import com.lorralin.profile.notificationPermission.entities.states.NotificationPreferenceSection
import com.lorralin.profile.notificationPermission.entities.states.ToggledItem
import kotlinx.coroutines.launch

@Composable
fun NotificationPermissionScreen(
    notificationPreferences: List<NotificationPreferenceSection>,
    toggledItems: List<ToggledItem>,
    isFooterVisible: Boolean,
    isLoading:Boolean,
    dispatch: (Action) -> Unit,
    showDivider: (Boolean) -> Unit,
) {
    val scrollState = rememberScrollState()
    // derivedStateOf only changes when the comparison result changes, so readers are notified when
    // scrolling crosses the top edge, not on every pixel of scroll.
    val enableDivider = remember { derivedStateOf { scrollState.value > 0 } }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the boolean, the effect restarts only when the value flips, such as from 0 to 1 px
    // (true) or back to 0 (false), and passes the new value to the host.
    LaunchedEffect(enableDivider.value) { showDivider(enableDivider.value) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = RColor.BACKGROUND2.getColor()
            )
    ) {
        // The footer is drawn on top of this column inside the same Box, so 96 dp of bottom
        // padding is added while it is visible, which keeps the last rows from sitting under it.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .then(
                    if (isFooterVisible) Modifier.padding(bottom = 96.dp)
                    else Modifier
                ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The list position is passed as sectionIndex, and the preference update action uses
            // it to find the section, so this order must match the order of the sections in the
            // state.
            notificationPreferences.forEachIndexed { index, section ->
                Column(verticalArrangement = Arrangement.Top) {
                    NotificationSection(
                        type = section.type,
                        isSectionEnabled = section.isSectionEnabled,
                        permissionMap = section.reachability,
                        dispatch = dispatch,
                        sectionIndex = index,
                        scrollToEnd = {
                            coroutineScope.launch {
                                // Float.MAX_VALUE asks for more scroll than exists, and the scroll
                                // state stops at its maximum, so this always lands at the bottom
                                // over 500 ms whatever the content height.
                                scrollState.animateScrollBy(value = Float.MAX_VALUE, animationSpec = tween(500))
                            }
                        })
                    // This adds to the column's 16 dp spacing, so sections end up 24 dp apart.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }

        // Aligned to the bottom of the Box, the footer slides in from half its own height while
        // fading in, and leaves the same way.
        AnimatedVisibility(
            visible = isFooterVisible,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it / 2 }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { it / 2 }) + fadeOut()
        ) {
            // Analytics gets the toggled items first, then the save request is built from the
            // current sections, and only then is the loading flag set, which disables further taps
            // in FooterActions.
            FooterActions(
                modifier = Modifier.align(Alignment.BottomCenter),
                isLoading = isLoading,
                onClick = {
                    dispatch(NotificationPermissionAnalyticsActions.UserClicksOnSaveNotification(toggledItems))
                    dispatch(NotificationPermissionScreenAction.CreateRequestForNewPreferences(notificationPreferences))
                    dispatch(NotificationPermissionScreenAction.UpdateSaveButtonLoadingAtState(true))
                },
            )
        }
    }
}

/**
 * The header text is picked per SectionType, and the when needs no else because its two branches
 * cover every SectionType. One switch row is then emitted per map entry, in the map's iteration
 * order.
 */
@Composable
fun NotificationSection(
    type: SectionType,
    isSectionEnabled: Boolean,
    permissionMap: Map<String, Boolean>,
    dispatch: (Action) -> Unit,
    sectionIndex: Int,
    scrollToEnd: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Section Header
        RTitle(
            dataProperties = RTitleDataProperties(
                title = when (type) {
                    SectionType.BOOKING -> AppUtils.getStringResource(com.lorralin.feature.profile.R.string.booking_txt)
                    SectionType.OFFER_PROMOTION -> AppUtils.getStringResource(com.lorralin.feature.profile.R.string.offers_and_promotion_txt)
                },
                subTitle = when (type) {
                    SectionType.BOOKING -> AppUtils.getStringResource(com.lorralin.feature.profile.R.string.booking_info_txt)
                    SectionType.OFFER_PROMOTION -> AppUtils.getStringResource(com.lorralin.feature.profile.R.string.offer_promotion_info_text)
                }
            ),
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(
                    textType = RLocalTypography.title2_b
                )
            ),
        )

        // Notification Items
        permissionMap.entries.forEachIndexed { index, (typeKey, isChecked) ->
            val title = AppUtils.getStringResource(
                when (typeKey) {
                    "email" -> com.lorralin.feature.profile.R.string.email_txt
                    "push_notification" -> com.lorralin.feature.profile.R.string.push_notification_txt
                    "sms" -> com.lorralin.feature.profile.R.string.sms_txt
                    "whatsapp" -> com.lorralin.feature.profile.R.string.whatsapp_txt
                    else -> 0
                }
            )
            // The divider is shown on every row but the last: with four entries, indices 0 to 2
            // get one and index 3 does not.
            RListItem(
                dataProperties = ListItemDataProperties(
                    title = title,
                ),
                properties = RowContentProperties(
                    actionType = ActionType.SWITCH_ACTION,
                    contentAlignment = ContentAlignment.CENTER,
                    isActionSelected = isChecked,
                    isDividerEnable = (index != permissionMap.keys.size - 1),
                    isActionEnabled = isSectionEnabled
                ),
                onAction = if (isSectionEnabled.not()) {
                    // A disabled section gets no action handler, so taps do nothing, and
                    // isActionEnabled also draws its switches as disabled.
                    null
                } else {
                    { action ->
                        if (action is ListItemAction.ItemClicked || action is ListItemAction.actionClicked) {
                            // isChecked is the value captured at composition, so isEnabled is the
                            // state after this tap. A tap on an unchecked BOOKING sms row records
                            // enabled = true with an id joining the section's string form and the
                            // key.
                            val toggledItem = ToggledItem(
                                id = "${type}-$typeKey",
                                item = title,
                                section = type,
                                isEnabled = isChecked.not()
                            )
                            // All three dispatches use the same pre-tap isChecked. The map update
                            // writes !isChecked at sectionIndex and typeKey, and the analytics
                            // branch sends "enables" when the row was off and "disables" when it
                            // was on.
                            dispatch(NotificationPermissionScreenAction.UpdateToggleItemList(toggledItem))

                            //updating ui preference map
                            dispatch(
                                NotificationPermissionScreenAction.UpdateTogglePreferenceAction(
                                    sectionIndex = sectionIndex,
                                    key = typeKey,
                                    value = !isChecked
                                )
                            )
                            //sending analytics
                            if (isChecked.not()) dispatch(
                                NotificationPermissionAnalyticsActions.UserEnablesNotification(
                                    section = type,
                                    mode = title
                                )
                            ) else dispatch(
                                NotificationPermissionAnalyticsActions.UserDisablesNotification(
                                    section = type,
                                    mode = title
                                )
                            )

                            // Only the push row of the offers section triggers scrollToEnd, which
                            // animates the parent column to its bottom.
                            if (type == SectionType.OFFER_PROMOTION && typeKey == "push_notification") {
                                scrollToEnd()
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * Builds the footer: a full-width bar on the component background holding a single save button,
 * with 24 dp of padding above it and 16 dp on the sides and below.
 */
@Composable
private fun FooterActions(
    modifier: Modifier,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.COMPONENT.getColor())
    ) {
        Divider()
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp,
                top = 24.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // While isLoading is true, taps are dropped here, so a save already in flight is not
            // dispatched again. The parent sets loading through the third dispatch in its onClick.
            RButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.save_changes_txt),
                isLoading = isLoading,
                onClick = {
                    if(isLoading.not())
                        onClick()
                }
            )
        }
    }
}
