/*
 * Renders the cancellation policy section of the bus details screen from a GenericUIState: a
 * loader while loading, a titled table of policy rows with guideline bullets when the success
 * payload is a CancelPolicyV2, and a "not available" snippet when the payload is of another type.
 * A flag built from the policy list, the refund date and the experiment value "FREEBIE_EXP_AB_V2"
 * chooses between two layouts. One is a plain two-column table. The other adds a free-cancellation
 * banner, an analytics event and three styled columns. getCancellationPolicies builds the rows for
 * whichever layout the flag picks. getCanTitle picks the charges column header from the feature
 * config's display mode, the same mode getCancellationPolicies reads to fill that column.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.table.RTable
import com.belvalix.rubi.crystals.table.RTableContentProperties
import com.belvalix.rubi.crystals.table.RTableDataProperties
import com.belvalix.rubi.crystals.table.RTableDefaults
import com.belvalix.rubi.crystals.table.TableItemData
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.DevUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache

/**
 * Entry composable that switches on the state type; any state no branch matches falls to the empty
 * else branch and renders nothing.
 */
@Composable
fun CancellationPoliciesComponent(uiItems: GenericUIState) {
    when (uiItems) {
        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        is GenericUIState.Error<*> -> {
            TODO()
        }

        GenericUIState.Loading -> {
            TODO()
        }

        is GenericUIState.Success<*> -> {
            // successData is untyped at this point, so the payload is checked against
            // CancelPolicyV2 before use; any other type falls through to
            // CancellationPolicyNotAvailable.
            val cancellationPolicyData = uiItems.successData
            if (cancellationPolicyData is CancelPolicyV2) {
                // Looks for the first policy row that has both a refund percentage and an RG
                // refund value; only whether such a row exists is used afterwards.
                val freeCancellationEligible =
                    cancellationPolicyData.cancelpolicylist.firstOrNull { model ->
                        !model.refundPercentage.isNullOrEmpty() && !model.refundWithRG.isNullOrEmpty()
                    }
                // True only when such a row exists, rgRefundDateTime is not blank, and the
                // experiment value equals "V2"; a null experiment value is replaced by "V0" and so
                // counts as off. Example: one row with refundPercentage "50%" and refundWithRG
                // "100%", a non-blank date and value "V2" gives true, while the same data with
                // value "V1" gives false.
                val newAbExpFcShowRgInfo = freeCancellationEligible != null
                        && !cancellationPolicyData.rgRefundDateTime.isNullOrBlank()
                        && (DevUtils.getActualPokusExpValue(
                    "FREEBIE_EXP_AB_V2"
                ) ?: "V0") == "V2"

                // Keyed on the policy data and the flag, so the rows are rebuilt whenever a later
                // Success carries different data.
                val tableData = remember(cancellationPolicyData, newAbExpFcShowRgInfo) {
                    mutableStateOf(getCancellationPolicies(cancellationPolicyData, newAbExpFcShowRgInfo))
                }
                // Remembered without keys, so the header resource is read from the feature config
                // once per composition and is not re-read on later recompositions even if the
                // display mode changes.
                val deductionText: MutableState<Int> = remember {
                    mutableStateOf(getCanTitle())
                }
                Column {
                    RTitle(
                        dataProperties = RTitleDataProperties(
                            title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.cancellation_policy_tab),
                        ),
                        properties = TitleContentProperties(
                            title = TextDesignProperties(
                                titleType = TitleStyle.LARGE
                            ),
                        )
                    )
                    // With the flag on, this branch shows the banner, fires the event and draws
                    // the three-column table; with it off, the two-column table further down is
                    // drawn instead.
                    if (newAbExpFcShowRgInfo) {
                        // Keyed on Unit, so the event is pushed once when this branch enters
                        // composition and not on every recomposition; it is pushed again only if
                        // the branch leaves composition and comes back.
                        LaunchedEffect(Unit) {
                            val eventData = hashMapOf(
                                "ab_exp_clicks" to "fc_busdetails",
                                "ab_exp_values" to if (newAbExpFcShowRgInfo) "Yes" else "No",
                            )
                            // isNewUserFreeCancellationEnabled returns a pair: its second value
                            // supplies the variant name here, and its first value gates the banner
                            // below. The !! throws if coreCommunicatorInstance is null.
                            val originalVariantNameEvent =
                                AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().second
                            // The variant name gets the experiment answer as a suffix; for
                            // example, a variant "B" with "Yes" becomes "B_Yes".
                            val variantNameEvent = "${originalVariantNameEvent}_${eventData["ab_exp_values"]}"
                            eventData["variantName"] = variantNameEvent
                            eventData["userType"] = AppCommunicatorHelper.coreCommunicatorInstance!!.getUserType()
                            eventData["screenName"] = "Bus Details"
                            AnalyticsEngine.getInstance().pushEvent("ab_exp_fc_freebie", eventData)

                        }
                        // The banner needs both the communicator's first pair value and the
                        // experiment flag to be true.
                        val showFreeCancellation =
                            AppCommunicatorHelper.coreCommunicatorInstance!!.isNewUserFreeCancellationEnabled().first
                                    && newAbExpFcShowRgInfo

                        if (showFreeCancellation) {
                            // The Box stacks the image and the text column in the same rounded
                            // 16dp area, with a 16dp divider-coloured border.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 16.dp)
                                    .background(
                                        color = Color(0xFFF9FAFB),
                                        shape = RoundedCornerShape(16.dp)
                                    )
                                    .borderAndClip(
                                        1.dp,
                                        MaterialTheme.localColors.divider,
                                        MaterialTheme.localShapes.shape_16dp
                                    )
                            ) {
                                // The image is pinned to the top start of the Box at 98dp, and the
                                // text column is drawn over the same area.
                                RImageView(
                                    RContent(RContentType.LOCAL_ID, com.lorralin.core.ui.R.drawable.il_free_cancellation),
                                    Modifier
                                        .size(98.dp)
                                        .align(Alignment.TopStart)
                                )
                                Column(
                                    modifier = Modifier.padding(16.dp)
                                ) {
                                    // The 48dp spacer plus the column's 16dp padding starts the
                                    // title 64dp from the top of the banner, so it sits below the
                                    // upper part of the image.
                                    Spacer(modifier = Modifier.height(48.dp))
                                    // Reformats rgRefundDateTime from the pattern "yyyy-MM-dd
                                    // HH:mm" to "dd MMM, HH:mm"; a null date becomes an empty
                                    // string.
                                    val freeCancellationInfoMessageString = cancellationPolicyData.rgRefundDateTime?.let {
                                        DateTimeUtils.getDate(it, "yyyy-MM-dd HH:mm", "dd MMM, HH:mm")
                                    } ?: ""
                                    // The description resource is formatted with the formatted
                                    // date and rgRefundHour as arguments, and each falls back to
                                    // an empty string when missing.
                                    val freeCancellationInfoMessage =
                                        AppUtils.getStringResource(
                                            com.lorralin.core.ui.R.string.fc_sl_desc,
                                            freeCancellationInfoMessageString,
                                            cancellationPolicyData.rgRefundHour ?: "",
                                        )
                                    // The helper returns a nullable styled string, built here with
                                    // body_b and ALWAYSPLUM; the run block turns null into an
                                    // empty string so RText always gets text.
                                    val fcTitle = DevUiUtils.getStyledColorTextBetweenHashtags(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_sl_title), MaterialTheme.localTypography.body_b, RColor.ALWAYSPLUM.color).run {
                                        this ?: ""
                                    }
                                    RText(text = fcTitle, color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.body_b)
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // Same helper for the description, with footnote_b and no
                                    // colour argument; a null result again becomes an empty
                                    // string.
                                    val fcDesc = DevUiUtils.getStyledColorTextBetweenHashtags(
                                        freeCancellationInfoMessage,
                                        MaterialTheme.localTypography.footnote_b
                                    ).run {
                                        this ?: ""
                                    }
                                    RText(text = fcDesc, color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.footnote_r)
                                }
                            }
                        }
                        Column(
                            verticalArrangement = Arrangement.spacedBy(24.dp), modifier = Modifier.padding(16.dp)
                        ) {
                            // The titles, weights and colours are parallel lists indexed by
                            // column; the weights 0.6, 0.4 and 0.4 give widths in the ratio 3:2:2,
                            // and the third header is coloured ALWAYSPLUM.
                            var colors: ArrayList<RColor> = arrayListOf()
                            var weights = arrayListOf<Float>()
                            var tableTitle = arrayListOf<String>()
                            tableTitle.add(AppUtils.getStringResource(com.lorralin.core.resource.R.string.time_before_travel))
                            val freeCancellationEligible =
                                cancellationPolicyData.cancelpolicylist.firstOrNull { model ->
                                    !model.refundPercentage.isNullOrEmpty() && !model.refundWithRG.isNullOrEmpty()
                                }
                            // Decides whether the header gets the two refund columns, to match the
                            // three cells that getCancellationPolicies builds for each row when
                            // the flag is on.
                            val newAbExpFcShowRgInfo = freeCancellationEligible != null
                                    && (DevUtils.getActualPokusExpValue(
                                "FREEBIE_EXP_AB_V2"
                            ) ?: "V0") == "V2"
                            if (newAbExpFcShowRgInfo) {
                                tableTitle.add(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_cancellation_refund))
                                tableTitle.add(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_bo_refund))
                                weights.add(0.6f)
                                weights.add(0.4f)
                                weights.add(0.4f)
                                colors.addAll(
                                    listOf(
                                        RColor.PRIMARYTEXT,
                                        RColor.PRIMARYTEXT,
                                        RColor.ALWAYSPLUM
                                    )
                                )
                            } else {
                                tableTitle.add(AppUtils.getStringResource(deductionText.value))
                                weights.add(0.5f)
                                weights.add(0.5f)
                            }
                            // Rows come from the remembered tableData; ratioList and titleColors
                            // line up by index with titleList.
                            RTable(
                                dataProperties = RTableDataProperties(
                                    titleList = tableTitle,
                                    titleColors = colors,
                                    tableContentList = tableData.value
                                ),
                                properties = RTableContentProperties(
                                    ratioList = weights,
                                    textAlign = TextAlign.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ),
                                colors = RTableDefaults.tableViewDefaultColors(RColor.ALERTSURFACE),
                                styles = RTableDefaults.tableDefaultStyle(
                                    RLocalTypography.subhead_m
                                )
                                )
                            // The guideline bullets follow the table inside the same column, which
                            // spaces its children 24dp apart.
                            CancellationGuideLineView(cancellationPolicyData.wngmessage)
                        }
                    } else {
                    // Flag-off layout: a two-column table and the guidelines, with no banner and
                    // no analytics event.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The header pairs "time before travel" with the deduction or
                        // refund-amount title that getCanTitle chose; no ratioList is passed in
                        // this layout.
                        RTable(
                            dataProperties = RTableDataProperties(
                                titleList = listOf(
                                    AppUtils.getStringResource(com.lorralin.core.resource.R.string.time_before_travel),
                                    AppUtils.getStringResource(deductionText.value)
                                ),
                                tableContentList = tableData.value
                            ),
                            properties = RTableContentProperties(
                                textAlign = TextAlign.Start
                            ),
                            colors = RTableDefaults.tableViewDefaultColors(RColor.ALERTSURFACE),
                            styles = RTableDefaults.tableDefaultStyle(
                                RLocalTypography.subhead_m
                            )
                        )
                        CancellationGuideLineView(cancellationPolicyData.wngmessage)
                    }
                    }
                }
            } else {
                // Reached when the success payload is not a CancelPolicyV2.
                CancellationPolicyNotAvailable()
            }
        }

        else -> {}
    }
}

/**
 * Fallback view with the same large title as the main view and an info-coloured snippet saying no
 * policy is available.
 */
@Composable
fun CancellationPolicyNotAvailable() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.cancellation_policy_tab),
            ),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                ),
            )
        )
        // The snippet gets only a subtitle and an empty trailing lambda.
        RSnippet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            data = SnippetData(
                subtitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.no_cancel_policy_available)
            ),
            design = SnippetDesign(
                background = RColor.INFOSURFACE
            ),
            type = SnippetType.TYPE_2(),
        ) {}
    }
}

/**
 * Draws one bullet row per non-empty string, 12dp apart; a null list produces an empty column.
 */
@Composable
fun CancellationGuideLineView(list: List<String>?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Empty strings are skipped, so they add no row and no spacing.
        list?.forEach { item ->
            if (item.isNotEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The bullet is drawn as its own text, in bold footnote style beside the
                    // regular-style item text.
                    RText(text = "*", color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.footnote_b)
                    RText(
                        text = item.removePrefix("*").trim().toString(),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }
            }
        }
    }
}

/**
 * Display mode 0 selects the deduction header and any other value the refund-amount header,
 * matching the column content getCancellationPolicies produces for modes 0 and 1.
 */
@StringRes
private fun getCanTitle() = when (MemCache.getFeatureConfig().cancellationPolicyDisplayMode) {
    0 -> com.lorralin.core.ui.R.string.deduction
    else -> com.lorralin.core.ui.R.string.text_refund_amount
}

// With the RG info variant each row carries styled duration, refund and RG refund cells;
// otherwise a plain duration/charges pair according to the display mode.
private fun getCancellationPolicies(
    cancellationPolicyData: CancelPolicyV2,
    newAbExpFcShowRgInfo: Boolean
): List<TableItemData> {
    // Builds one TableItemData per policy row, in cancelpolicylist order; a row is highlighted
    // when its currentSlot is set.
    val tableItems = ArrayList<TableItemData>()
    for (model in cancellationPolicyData.cancelpolicylist) {
        // Flag off: each row gets two plain text cells, the duration and the charges text for the
        // current display mode.
        if (!newAbExpFcShowRgInfo) {
            // Mode 0 uses charges if present, otherwise builds it from chargeAssociated and
            // percentage; for example, 100 and "10%" give "100 (10%)". Mode 1 uses
            // RefundableAmount or an empty string, and any other mode leaves the cell empty.
            val charges: String = when (MemCache.getFeatureConfig().cancellationPolicyDisplayMode) {
                0 -> { model.charges ?: "${model.chargeAssociated} (${model.percentage})" }
                1 -> { model.RefundableAmount ?: "" }
                else -> { "" }
            }
            tableItems.add(
                TableItemData(
                    itemList = listOf(model.duration, charges),
                    isHighlighted = model.currentSlot
                )
            )
            // Skips the annotated three-cell row built below, so each policy adds exactly one row.
            continue
        }
        // Refund cell: a value of exactly "0%" shows the no-refund string in one colour; anything
        // else shows the percentage in another colour, then a newline and the refund label. For
        // example, "25%" renders as "25%" over the label.
        val charges = AnnotatedString.Builder().apply {
            if (model.refundPercentage.equals("0%")) {
                withStyle(SpanStyle(color = Color(0xFFC92E10))) {
                    append(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_no_refund))
                }
            } else {
                withStyle(SpanStyle(color = Color(0xFFAD4E00))) {
                    append(model.refundPercentage)
                }
                append("\n")
                append(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_refund))
            }
        }.toAnnotatedString()

        // RG refund cell: exactly "0%" leaves the cell empty; any other value shows it in its own
        // colour above the refund label.
        val rgCharges = AnnotatedString.Builder().apply {
            if (model.refundWithRG.equals("0%")) {
                append("")
            } else {
                withStyle(SpanStyle(color = Color(0xFF007B2D))) {
                    append(model.refundWithRG)
                }
                append("\n")
                append(AppUtils.getStringResource(com.lorralin.core.ui.R.string.fc_refund))
            }
        }.toAnnotatedString()

        // The duration is wrapped as an unstyled AnnotatedString so that all three cells share one
        // type.
        val annotatedContent = ArrayList<AnnotatedString>()
        annotatedContent.add(
            AnnotatedString.Builder().apply {
                append(model.duration)
            }
                .toAnnotatedString()
        )
        annotatedContent.add(charges)
        annotatedContent.add(rgCharges)
        // In this layout itemList is left empty and the cells go in annotatedItemList, ordered
        // duration, refund, RG refund to match the three header titles.
        tableItems.add(
            TableItemData(
                itemList = emptyList(),
                isHighlighted = model.currentSlot,
                annotatedItemList = annotatedContent
            )
        )
    }
    // An empty cancelpolicylist yields an empty list, leaving a table with headers only.
    return tableItems
}
