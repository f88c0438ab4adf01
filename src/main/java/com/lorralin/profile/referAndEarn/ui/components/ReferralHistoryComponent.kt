/*
 * Renders a referral history screen with a total earnings card at the top, followed by either an
 * empty-state message or one list row per referred user. ReferralHistoryComponent chooses between
 * those two branches by checking whether referredTo is null or empty. It uses the same check to
 * pick the column background. The showFare flag is passed unchanged to the earnings card and to
 * every row, where ReferAndEArnUtils formats amounts and status text. Each row's status text is
 * colored by getStatusColor.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.profile.ReferredToItem
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.referAndEarn.helper.ReferAndEArnUtils

/**
 * Emits one RListItem per entry in referredTo and nothing when the list is null. A null entry
 * still gets a row, with the fallback title and null fields passed to the formatting helpers.
 */
@Composable
fun HistoryListItem(
    referredTo: List<ReferredToItem?>?,
    showFare: Boolean,
) {
    val context = LocalContext.current
    // The index is kept so every row except the last draws a divider. With three items, rows 0 and
    // 1 get dividers and row 2 does not.
    referredTo?.forEachIndexed { index, referredToItem ->
        RListItem(
            dataProperties = ListItemDataProperties(
                title = referredToItem?.userName.orEmpty().ifEmpty {
                    // The fallback title is used whenever userName is null or empty, including
                    // when the whole entry is null.
                    AppUtils.getStringResource(R.string.redbus_user)
                },
                description = ReferAndEArnUtils.listDescText(
                    referredToItem?.dateOfRegister,
                    referredToItem?.description.orEmpty()
                )
            ),
            properties = RowContentProperties(
                descriptionMaxLine = TextLinePolicy.MULTILINE,
                actionType = ActionType.CUSTOM,
                contentAlignment =ContentAlignment.CENTER,
                isDividerEnable = index != referredTo.size - 1,
                dividerPadding = 16.dp,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    textType = RLocalTypography.body_m,
                ),
                descTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.subhead_r,
                    textColor = RColor.SECONDARYTEXT
                ),
                trailingComposable = {
                    val item = referredToItem
                    RText(
                        text = ReferAndEArnUtils.getStatus(
                            item?.status,
                            item?.moneyCreditedToReferrer,
                            showFare
                        ),
                        color = getStatusColor(item?.status).getColor(),
                        style = MaterialTheme.localTypography.body_m
                    )
                }
            )
        )
    }
}

/**
 * A null referrerDetails is handled like an empty list: the earnings card shows "0" and
 * NoReferrals is displayed.
 */
@Composable
fun ReferralHistoryComponent(referrerDetails: ReferrerDetailsResponse?, showFare: Boolean) {
    // The BACKGROUND color is used in the empty case, matching the background NoReferrals paints
    // itself. COMPONENT is used behind the list rows otherwise.
    val background =
        if (referrerDetails?.referredTo.isNullOrEmpty())
            Modifier.background(RColor.BACKGROUND.getColor())
        else
            Modifier.background(RColor.COMPONENT.getColor())
    // The whole column scrolls, so the earnings card and the rows move together. The rows are
    // emitted in a plain loop rather than a lazy list, so every row is composed at once.
    Column(
        modifier = Modifier
            .then(background)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        // Falls back to "0" when either bus or its totalEarnings is missing, so the card always
        // has a value to format.
        TotalEarningsView(referrerDetails?.bus?.totalEarnings ?: "0", showFare)
        if (referrerDetails?.referredTo.isNullOrEmpty())
            NoReferrals()
        else {
            HistoryListItem(referredTo = referrerDetails?.referredTo, showFare)
        }
    }
}


/**
 * Empty-state block with two centered lines of text, a message and a prompt to start referring. It
 * is given 48dp of vertical padding on the same background color as the surrounding column.
 */
@Composable
fun NoReferrals() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(RColor.BACKGROUND.getColor())
            .padding(horizontal = 16.dp, vertical = 48.dp)
    ) {
        RText(
            text = AppUtils.getStringResource(com.lorralin.core.resource.R.string.no_referral),
            style = MaterialTheme.localTypography.body_b,
            textAlign = TextAlign.Center
        )

        RText(
            text = AppUtils.getStringResource(com.lorralin.core.resource.R.string.start_refer),
            style = MaterialTheme.localTypography.subhead_m,
            color = RColor.SECONDARYTEXT.getColor(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Draws a rounded card with the formatted total and a caption on the left and an image on the
 * right. The total is formatted by getFareWithCode with isTotalBalance set to true and showFare
 * passed through.
 */
@Composable
fun TotalEarningsView(totalEarnings: String, showFare: Boolean) {
    Column(
        modifier = Modifier.background(RColor.BACKGROUND.getColor())
    ) {
        // Modifier order matters here: padding comes before the shadow and background, so the 16dp
        // acts as an outer margin around the rounded card. Moving the padding after the background
        // would put the spacing inside the card instead.
        val loadModifier =
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp)
                .advancedShadow(
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .background(RColor.COMPONENT.getColor(), RoundedCornerShape(16.dp))
        // Both children are aligned inside the same Box, the text column to CenterStart and the
        // image to CenterEnd, so they share the card's vertical center.
        Box(
            modifier = loadModifier
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterStart)
            ) {
                /** show heading*/
                RText(
                    text = ReferAndEArnUtils.getFareWithCode(
                        totalEarnings,
                        isTotalBalance = true,
                        showFare
                    ),
                    style = MaterialTheme.localTypography.title2_b
                )

                /** show sub text */
                RText(
                    text = AppUtils.getStringResource(com.lorralin.core.resource.R.string.ref_total_rewards),
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }

            RImageView(
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.refer_and_earn_money,
                    scaleType = ContentScale.FillBounds
                )
            )
        }
    }
}

/**
 * Only "PENDING" maps to ALERT. "CREDITED", null and any other string all map to SUCCESS, so an
 * unrecognised status is shown in the success color.
 */
@Composable
fun getStatusColor(status: String?): RColor = when (status) {
    "PENDING" -> RColor.ALERT
    "CREDITED" -> RColor.SUCCESS
    else -> RColor.SUCCESS
}
