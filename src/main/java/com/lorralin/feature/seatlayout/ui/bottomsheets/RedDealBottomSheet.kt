/*
 * Renders a modal bottom sheet for a red deal state, dismissing it through a dispatched close
 * action, and lays out its content according to which state subtype it receives.
 * RedDealBottomSheet draws the sheet with a close icon and a footer button only while the state is
 * non-null. Any close tap, footer tap or dismiss request animates the sheet away and then reports
 * the close. RedDealView chooses the layout. The enhanced state shows a swipeable pager of deal
 * cards built by EnhanceRedDealCard, and the plain state shows an image, subtitle, title and
 * optional description. The pager's cards share one remembered flag, so the first card animates
 * only until the second card has been composed.
 */
package com.lorralin.feature.seatlayout.ui.bottomsheets

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.bus.gems.srp.one.goldColor
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TextSnapIndicator
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.reddeal.EnhancedRedDealComponent
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.entities.general.RedDealInfoState
import com.lorralin.feature.seatlayout.helper.SeatLayoutUiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun RedDealBottomSheet(
    state: RedDealInfoState?,
    dispatch: (Action) -> Unit,
) {
    // Skipping the partially expanded state means the sheet opens straight to full height and has
    // no half-open stop.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // A null state composes no sheet at all, so the caller hides the sheet by clearing the state.
    if (state != null) {
        RModalBottomSheetV2(
            sheetState = modalSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(
                header = BottomSheetDataPropertiesV2.Header(
                    title = "",
                    trailingImageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.rubi_ic_cross_icon,
                    ),
                ),
                footer = BottomSheetDataPropertiesV2.Footer(
                    actionText = state.bottomSheetButtonText,
                )
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.LARGE,
                isCloseEnabled = true,
                contentPadding = false,
                disableHeaderDivider = false
            ),
            onClick = {
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetActionTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // The hide animation runs as a coroutine, and invokeOnCompletion fires
                        // whether that job finishes or is cancelled. Checking isVisible afterwards
                        // means the close action with the "RED_DEAL_SHEET" key is dispatched only
                        // if the sheet really ended up hidden. If the hide was interrupted and the
                        // sheet is still showing, nothing is dispatched.
                        coroutineScope.launch { modalSheetState.hide() }.invokeOnCompletion {
                            if (!modalSheetState.isVisible) {
                                dispatch(BottomSheetNavigationAction.CloseBottomSheet("RED_DEAL_SHEET"))
                            }
                        }
                    }
                    else -> {}
                }
            },
            content = {
                RedDealView(redDealInfo = state)
            }
        )
    }
}

@Composable
fun RedDealView(
    redDealInfo: RedDealInfoState,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A state that is neither subtype leaves this padded column empty.
            if (redDealInfo is RedDealInfoState.EnhancedRedDealInfo) {
                // One flag is remembered for the whole pager rather than per page. It starts false
                // and is set to true by the card at index 1, and every card reads it.
                val isCampaignShown = remember { mutableStateOf(false) }
                // A null card list shows neither pager nor indicator. An empty list gives a pager
                // with zero pages and no indicator, because the page count lambda returns
                // deals.size.
                redDealInfo.dealCards?.let { deals ->
                    val pagerState = rememberPagerState { deals.size }
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth()
                    ) { index ->
                        EnhanceRedDealCard(
                            deals[index], index, isCampaignShown.value,
                            redDealInfo.isFemaleUser, onShown = { isCampaignShown.value = true }
                        )
                    }
                    // The indicator appears only for two or more cards and is bound to the same
                    // pager state as the pager. For example, 3 cards show an indicator with count
                    // 3, while 1 card shows none.
                    if (deals.size > 1) {
                        TextSnapIndicator(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                                .height(36.dp),
                            state = pagerState,
                            count = deals.size,
                        )
                    }
                }
            } else if (redDealInfo is RedDealInfoState.RedDealInfo) {
                // In the plain layout, the image and subtitle sit side by side above the title,
                // separated by an 8 dp gap.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RImageView(redDealInfo.imgContent)
                    Spacer(modifier = Modifier.width(8.dp))
                    RText(
                        text = redDealInfo.subTitle,
                        style = MaterialTheme.localTypography.title2_b,
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                RText(
                    text = redDealInfo.title,
                    style = MaterialTheme.localTypography.title2_b,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The description is optional, so a null desc leaves only the 8 dp spacer under
                // the title.
                redDealInfo.desc?.let {
                    RText(
                        text = it,
                        style = MaterialTheme.localTypography.body_r,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Renders one deal page. The card's index, together with the shared shown flag, decides whether
 * its header animates, and onShown lets the second page clear that animation for the first page.
 */
@Composable
private fun EnhanceRedDealCard(
    deal: VehicleDetailV2Response.Campaign.DealCard,
    index: Int,
    isShown: Boolean,
    femaleUser: Boolean,
    onShown: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Missing fields fall back before formatting. A null discountType becomes "-1" and a null
        // discountUnit becomes 0f, while the other three arguments are always -1, "NA" and "NA".
        // The resulting text is uppercased for the subtitle.
        val campaignDesc = SeatLayoutUiUtils.getCampaignDesc(
            deal.discountType?.toString() ?: "-1",
            deal.discountUnit ?: 0f, -1, "NA", "NA").uppercase()
        // The header colour switches to the pink surface colour for a female user and to goldColor
        // otherwise. Only the card at index 0 animates, and only while the shared flag is still
        // false.
        EnhancedRedDealComponent(
            title = deal.displayText ?: "",
            subTitle = campaignDesc,
            variant = 1,
            goldColor = if (femaleUser) RColor.PINKSURFACE.color else goldColor,
            isAnimated = index == 0 && !isShown
        )
        Spacer(modifier = Modifier.height(32.dp))
        deal.title?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.title2_b,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        deal.termsAndCondition?.let {
            RText(
                text = it,
                style = MaterialTheme.localTypography.body_r,
                textAlign = TextAlign.Center,
            )
        }
        // Once the second card has been shown, the first card is no longer treated as first view
        if (index == 1 && !isShown) {
            // This state write happens during composition, and the !isShown guard limits it to the
            // first time the second page composes. When the flag flips, page 0 recomposes with
            // isAnimated false. With a single card, index 1 never exists, so the flag stays false.
            onShown()
        }
    }
}
