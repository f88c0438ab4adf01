/*
 * Renders a refund status card: the outer composable picks between a detailed view and a single
 * centred message using the availability flag in RefundData. Inside the detailed view, whether
 * refundDateTime is null or blank acts as the initiated-versus-completed switch, which drives the
 * icon, the amount sentence, the status row and the completion line. A dashed divider separates
 * the amount block from the source and date lines, the optional ARN line and an optional button.
 * The button sends a view-refund-status action carrying the tin, uuId and orderUuid from the same
 * RefundData. All visible text comes from string resources through AppUtils, and most of it is
 * combined into annotated strings that use a regular and a heavier weight of the same typography
 * size.
 */
package com.lorralin.feature.velrenia.ui.components.headercomponents

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.RefundData
import com.lorralin.feature.velrenia.ui.cardBackground
import com.lorralin.feature.velrenia.ui.dashedLine

@Composable
internal fun RefundDetailsCardComponent(
    modifier: Modifier = Modifier,
    refundData: RefundData,
    dispatch: (Action) -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions and handed to
    // cardBaseContainer each time.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.cardBaseContainer(
            interactionSource,
            shadowProperties = MaterialTheme.localShadow.level_2
        ).cardBackground()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this flag decides the layout; the unavailable branch reads no other field and never
        // uses dispatch.
        if (refundData.isRefundAmountAvailable) {
            RefundAvailableComponent(refundData, dispatch)
        } else {
            RefundUnavailableComponent()
        }
    }
}

@Composable
private fun RefundAvailableComponent(
    data: RefundData?,
    dispatch: (Action) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null data object or a null or blank date both land here, so the card then shows the
        // static initiated icon rather than the looping animation.
        if (data?.refundDateTime.isNullOrBlank()) {
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.bb_ic_wallet_refund_initiated
                )
            )
        } else {
            // Completed refund shows the looping wallet animation
            RImageView(
                imageModel = RContent(
                    RContentType.LOTTIE_RAW,
                    R.raw.refund_wallet
                ),
                modifier = Modifier.width(74.dp).height(80.dp).align(Alignment.CenterHorizontally),
                scale = ContentScale.Fit,
                iterations = Int.MAX_VALUE
            )
        }
        // The same blank check is negated into the completed flag, so an empty refundDateTime
        // counts as not completed everywhere in this column.
        RefundAmountAnnotatedText(data?.refundAmount, !data?.refundDateTime.isNullOrBlank())
        // The comparison with true makes a null data object or a null flag count as quick refund
        // disabled; the third argument is passed by position as refundCompleted.
        LightingFastRefundView(
            modifier = Modifier.padding(top = 2.dp),
            quickRefundEnabled = data?.isQuickRefundUiEnabled == true,
            !data?.refundDateTime.isNullOrBlank()
        )
        // The empty Spacer only carries the dashed divider, with 16dp of padding above and below
        // it.
        Spacer(
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 16.dp
            ).dashedLine()
        )
        // The detail argument is a resource string rather than data, so this line shows the fixed
        // pair unless that resource is blank, in which case the estimated fallback appears.
        RefundSourceDetailAnnotatedText(
            AppUtils.getStringResource(R.string.refund_subtitle_msg) + " ",
            AppUtils.getStringResource(R.string.refund_subtitle_msg1)
        )
        // With a null or blank date, RefundSourceDetailAnnotatedText swaps in the estimated
        // wording, so this line then shows an estimate instead of the completed-on date.
        RefundSourceDetailAnnotatedText(
            AppUtils.getStringResource(R.string.completed_on_txt) + " ",
            data?.refundDateTime
        )
        // The ARN line appears whenever arn is non-null, including an empty string, which still
        // shows the label.
        data?.arn?.let {
            ARNDetailText(it)
        }
        // Inside onClick, data is smart-cast to non-null because this check only passes when data
        // exists and the flag is true.
        if (data?.showViewRefundButton == true) {
            RTonalButton(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 16.dp),
                buttonText = AppUtils.getStringResource(R.string.refund_details),
                style = MaterialTheme.localTypography.footnote_b,
                onClick = {
                    dispatch(VelreNiaAction.ViewRefundStatusAction(data.tin,data.uuId,data.orderUuid))
                }
            )
        }
    }
}

/**
 * Builds a regular-weight prefix followed by a medium-weight detail; for example, a null date
 * produces the two estimated strings and primaryText is ignored, while "12 Mar" produces
 * primaryText followed by "12 Mar".
 */
@Composable
internal fun RefundSourceDetailAnnotatedText(
    primaryText: String,
    detailText: String?
) {
    val textStyle = MaterialTheme.localTypography.footnote_r
    val textStyle1 = MaterialTheme.localTypography.footnote_m
    // Only font size, weight and style are copied from the typography, so the colour, line height
    // and spacing come from RText's defaults.
    val string = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = textStyle.fontSize,
                fontWeight = textStyle.fontWeight,
                fontStyle = textStyle.fontStyle
            )
        ) {
            if (detailText.isNullOrBlank()) {
                append(AppUtils.getStringResource(R.string.estimated_txt_msg) + " ")
            } else {
                append(primaryText)
            }
        }
        withStyle(
            style = SpanStyle(
                fontSize = textStyle1.fontSize,
                fontWeight = textStyle1.fontWeight,
                fontStyle = textStyle1.fontStyle
            )
        ) {
            if (detailText.isNullOrBlank()) {
                append(AppUtils.getStringResource(R.string.estimated_txt_msg1))
            } else {
                append(detailText)
            }
        }
    }
    RText(
        text = string
    )
}

@Composable
private fun RefundUnavailableComponent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth is what lets TextAlign.Center centre the message even though the column
        // aligns its children to the start.
        RText(
            text = AppUtils.getStringResource(R.string.refund_unavaileble),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.localTypography.body_r,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun LightingFastRefundView(
    modifier: Modifier = Modifier,
    quickRefundEnabled: Boolean,
    refundCompleted: Boolean
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The defaults describe a pending refund with a timer icon and alert colour; a completed
        // refund switches to a check icon and success colour. The colour is applied only to the
        // text.
        var image = R.drawable.bb_ic_timer_icon
        var imageColor = RColor.ALERT.getColor()
        if (refundCompleted) {
            image = R.drawable.bb_ic_check_circle
            imageColor = RColor.SUCCESS.getColor()
        }
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, image)
        )
        // The quick-refund flag matters only once the refund is complete: an incomplete refund
        // always shows the initiated text, and a complete one shows the fast text or the plain
        // completed text.
        var text = AppUtils.getStringResource(R.string.refund_initiated)
        if (quickRefundEnabled && refundCompleted) {
            text = AppUtils.getStringResource(R.string.refund_complete_fast_txt)
        } else if (refundCompleted) {
            text = AppUtils.getStringResource(R.string.refund_completed)
        }
        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_b,
            color = imageColor,
            modifier = Modifier.padding(start = 2.dp)
        )
    }
}

@Composable
private fun RefundAmountAnnotatedText(
    amount: String?,
    isRefundCompleted: Boolean
) {
    val textStyle = MaterialTheme.localTypography.body_r
    val textStyle1 = MaterialTheme.localTypography.body_b
    // The sentence has up to three spans: an incomplete refund gets a regular lead-in, then the
    // bold amount, then the initiated word; a completed refund drops the lead-in and ends with the
    // completed message instead.
    val string = buildAnnotatedString {
        if (!isRefundCompleted) {
            withStyle(
                style = SpanStyle(
                    fontSize = textStyle.fontSize,
                    fontWeight = textStyle.fontWeight,
                    fontStyle = textStyle.fontStyle
                )
            ) {
                append(AppUtils.getStringResource(R.string.refund_msg_txt))
            }
        }
        withStyle(
            style = SpanStyle(
                fontSize = textStyle1.fontSize,
                fontWeight = textStyle1.fontWeight,
                fontStyle = textStyle1.fontStyle
            )
        ) {
            // Resource strings are appended without separators, so the spaces around the amount
            // keep it apart from the neighbouring spans.
            append(" $amount ")
        }
        withStyle(
            style = SpanStyle(
                fontSize = textStyle.fontSize,
                fontWeight = textStyle.fontWeight,
                fontStyle = textStyle.fontStyle
            )
        ) {
            if (isRefundCompleted) {
                append(AppUtils.getStringResource(R.string.refund_msg))
            } else {
                append(" " + AppUtils.getStringResource(R.string.initiated_txt))
            }
        }
    }
    RText(
        text = string,
        modifier = Modifier.padding(top = 16.dp)
    )
}

@Composable
private fun ARNDetailText(arn: String) {
    val textStyle = MaterialTheme.localTypography.subhead_r
    val textStyle1 = MaterialTheme.localTypography.subhead_b
    // Combines a regular-weight ARN label, followed by a space, with the ARN value in bold, placed
    // 16dp below the previous line.
    val string = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = textStyle.fontSize,
                fontWeight = textStyle.fontWeight,
                fontStyle = textStyle.fontStyle
            )
        ) {
            append(AppUtils.getStringResource(R.string.arn_txt) + " ")
        }
        withStyle(
            style = SpanStyle(
                fontSize = textStyle1.fontSize,
                fontWeight = textStyle1.fontWeight,
                fontStyle = textStyle1.fontStyle
            )
        ) {
            append(arn)
        }
    }
    RText(
        text = string,
        modifier = Modifier.padding(top = 16.dp)
    )
}
