/*
 * Renders a refund-guarantee add-on card from the screen state's addon data and renders nothing
 * when that data is null. A local checked flag starts from the state's isSelected value. The
 * switch flips that flag, and each flip dispatches a selection action carrying the new value.
 * Whenever the incoming isSelected value changes, the flag is reset to match it. The CTA
 * dispatches a web-view navigation action, and the shown price is the sum of the datum and return
 * datum prices. A String extension renders asterisk-delimited segments in bold for the description
 * lines and the snippet title.
 */
package com.lorralin.feature.custinfo.country.sgmy.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.addonCard.AddOnCard
import com.belvalix.rubi.common.gems.addonCard.AddOnCardAction
import com.belvalix.rubi.common.gems.addonCard.AddOnDataProperties
import com.belvalix.rubi.common.gems.addonCard.AddOnDesignProperties
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import java.math.RoundingMode

@Composable
internal fun RefundGuaranteeComponentIntl(
    data: CustInfoScreenState.RefundGuaranteeItemState,
    dispatch: (Action) -> Unit
) {
    val addonData = data.addonData
    // Remembered across recompositions, so a switch flip persists locally until the incoming
    // isSelected value changes; it defaults to false when there is no addon data.
    var isChecked by remember { mutableStateOf(addonData?.isSelected ?: false) }

    // Keyed on Unit, so it runs once when the component enters composition, and it dispatches the
    // shown action only if addon data exists at that moment.
    LaunchedEffect(key1 = Unit) {
        addonData?.let {
            dispatch(CustInfoAction.UpdateRefundGuranteeShown)
        }
    }
    // Re-keys on the incoming selection, so a changed isSelected in the state overwrites the local
    // flag.
    LaunchedEffect(addonData?.isSelected) {
        isChecked = addonData?.isSelected ?: false
    }
    // The float sum passes through toString and BigDecimal with HALF_EVEN rounding to scale 2, so
    // float noise does not reach the formatter; e.g. 12.5f + 3.25f gives 15.75. A missing
    // returnDatum adds 0, and a missing datum gives 0.0.
    val totalPayableAmount = addonData?.datum?.let {
        (it.displayPrice + (addonData.returnDatum?.displayPrice ?: 0f)).toString()
            .toBigDecimal().setScale(2, RoundingMode.HALF_EVEN).toDouble()
    } ?: 0.0

    val formattedTotalPayableAmount =
        CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayableAmount)
    // Only the first image's lines are used; lines containing an asterisk get bold segments, and
    // the list is empty when the datum or image is absent.
    val description = addonData?.datum?.images?.firstOrNull()?.descriptionList?.map {
        if (it.contains('*')) {
            it.toBoldAnnotatedString()
        } else {
            AnnotatedString(it)
        }
    } ?: emptyList()
    addonData?.run {
        // The same title is reused as the web view title when the CTA is clicked.
        val headingTitle = this@run.datum?.images?.firstOrNull()?.heading1
            ?: AppUtils.getStringResource(R.string.refund_guarantee)
        Column(
            modifier = Modifier.addTestTag("refund_guarantee"),
            verticalArrangement = Arrangement.Top,
        ) {
            // Composed inside run on addonData, so no card or test-tagged column appears when
            // addonData is null.
            AddOnCard(data = AddOnDataProperties(
                title = headingTitle,
                description = this@run.datum?.images?.firstOrNull()?.heading2
                    ?: "",
                switchTitle = AppUtils.getStringResource(R.string.add_refund_guarantee),
                switchSubTitle = AppUtils.getStringResource(
                    R.string.addon_card_price,
                    formattedTotalPayableAmount.trim().toString()
                ),
                isSelected = isChecked,
                descPoints = description,
                ctaText = this@run.datum?.viewDetails?.cta?.let { AppUtils.getStringResource(R.string.know_more) },

                descPointImg = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_green_tick
                ),
                snippetData = this@run.datum?.images?.firstOrNull()?.heading3?.let {
                    SnippetData(
                        leadingIcon = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.ic_rg_savings
                        ),
                        title = it.toBoldAnnotatedString()
                    )
                },
            ),
                design = AddOnDesignProperties(
                    cardImg =
                    RContent(
                        type = RContentType.IMAGE_URL,
                        source = this@run.imgURL,
                    ),
                ), actions = {
                    if (it == AddOnCardAction.OnCtaClick) {
                        // The CTA text is only set when a cta value exists, and this click path
                        // likewise dispatches nothing without one.
                        this@run.datum?.viewDetails?.cta?.let { url ->
                            dispatch(
                                CustInfoNavigationAction.OpenWebViewAction(
                                    title = headingTitle,
                                    url = url
                                )
                            )
                        }
                    }
                    if (it == AddOnCardAction.OnSwitchToggle) {
                        // Flipped before the action is built, so the action and the card both
                        // carry the new selection.
                        isChecked = !isChecked
                        val action = CustInfoAction.UpdateRefundGuaranteeSelectionAction(
                            datum = datum,
                            returnDatum = returnDatum,
                            isSelected = isChecked,
                            fareBreakUpTitle = AppUtils.getStringResource(R.string.refund_guarantee),
                            isItemRemovable = true
                        )
                        dispatch(action)
                    }
                })
        }
    }
}

// Parts between asterisks are bold, the rest is medium weight.
fun String.toBoldAnnotatedString(): AnnotatedString {
    // Segments alternate around each asterisk, e.g. "Save *20%* today" splits into "Save ", "20%"
    // and " today".
    val arr: List<String> = this.split("*")
    return buildAnnotatedString {
        for (i in arr.indices) {
            // Odd indices were enclosed by asterisks and are bold; even ones are W500. A leading
            // asterisk gives an empty first segment, so bolding stays aligned, while an unmatched
            // asterisk bolds everything after it.
            if (i % 2 != 0) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(arr[i])
                }
            } else {
                withStyle(SpanStyle(fontWeight = FontWeight.W500)) {
                    append(arr[i])
                }
            }
        }
    }
}
