/*
 * Builds the checkout footer for the customer info screen and the fare breakup bottom sheet. The
 * footer shows the total, an optional struck-through earlier amount, a tax note, an expand toggle
 * and a pay or proceed button. BottomFareBreakUpView keeps one saveable flag for the sheet and
 * renders FareFooterView twice: once inline and once inside FareBreakupSheet, and both copies read
 * and flip that same flag. Each toggle dispatches an analytics action carrying the new flag value.
 * The button first closes the sheet and then dispatches the proceed action. A promo strip appears
 * above the footer only for item 61 under the conditions FareFooterView checks.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.custinfo.Tax
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoProceedToPaymentScreenAction
import com.lorralin.feature.custinfo.entities.states.FareData
import com.lorralin.feature.custinfo.entities.states.FareDataList
import com.lorralin.feature.custinfo.ui.bottomSheets.FareBreakupSheet
import com.lorralin.feature.custinfo.ui.details.Divider

/**
 * Renders nothing at all when showDetails is true, or when both the experiment check and
 * isExpanded are false. Otherwise it shows the inline footer and, while the flag is set, the
 * sheet.
 */
@Composable
fun BottomFareBreakUpView(
    modifier: Modifier? = Modifier,
    taxType:Int,
    fareData: FareData,
    isEnabled:Boolean,
    showDetails: Boolean,
    dispatch: (Action) -> Unit,
    isExpanded: Boolean = false,
    showProceedTxt :Boolean = false
) {
    // rememberSaveable keeps the open or closed state of the sheet across recomposition and
    // activity recreation, so a rotation does not silently close an open breakup.
    val openBottomSheet = rememberSaveable {
        mutableStateOf(false)
    }
    // True unless the remote value for CI_PROCEED_BUTTON_AB is exactly "V2" or the feature config
    // asks for the CTA as scroll content. If the communicator instance is null, the safe call
    // gives null, which is not "V2", so only the feature config decides.
    val custInfoExperiment = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getNullablePokusValue("CI_PROCEED_BUTTON_AB") != "V2"
            && !MemCache.getFeatureConfig().display_ci_cta_as_scroll()
    // isExpanded overrides the experiment check. For example, the preview passes true so the
    // footer shows whatever the remote value is.
    if(custInfoExperiment || isExpanded){
        if(!showDetails){
            // The test tag lets UI tests find the inline footer; the white background keeps
            // scrolled content from showing through behind it.
            Box(modifier = Modifier
                .addTestTag("fare_breakup_view")
                .background(color = RColor.FULLWHITE.color)) {
                // Passing the sheet flag as showDetails makes the inline toggle icon show minus
                // while the sheet is open. Toggling flips the flag first, so the analytics event
                // reports the state after the tap.
                FareFooterView(
                    title = fareData.totalAmountToDisplay,
                    strikeText = fareData.totalAmountBeforeDiscount,
                    onDispatch = dispatch,
                    isEnabled = isEnabled,
                    taxType = taxType,
                    showDetails = openBottomSheet.value,
                    itemsMap = fareData.custInfoFareBreakUpItemState,
                    buttonText = if(showProceedTxt) AppUtils.getStringResource(R.string.proceed_text)
                    else AppUtils.getStringResource(R.string.ci_pay_now),
                    onToggle = {
                        openBottomSheet.value = !openBottomSheet.value
                        dispatch(CustInfoAnalyticsEventAction.BreakupClickedAnalytic(openBottomSheet.value))
                    },
                    onProceed = {
                        openBottomSheet.value = false
                    }
                )
            }
            // The sheet is only composed while the flag is true, so setting it to false from any
            // callback removes the sheet on the next recomposition.
            if (openBottomSheet.value) {
                // A null item map gives a null list rather than an empty one. Entries keep the
                // map's iteration order.
                val map = fareData.custInfoFareBreakUpItemState?.values?.toList()
                val extraAdOnsList = fareData.extraAdOnsFareBreakUpItemState?.values?.toList()
                // The sheet's content is a second footer wired to the same flag. Tapping its
                // toggle moves the flag from true to false, closing the sheet and logging false.
                // The close callback resets the flag directly and also logs false.
                FareBreakupSheet(
                    dispatch, map, extraAdOnsList,
                    content = {
                        FareFooterView(
                            title = fareData.totalAmountToDisplay,
                            strikeText = fareData.totalAmountBeforeDiscount,
                            onDispatch = dispatch,
                            isEnabled = isEnabled,
                            taxType = taxType,
                            showDetails = openBottomSheet.value,
                            itemsMap = fareData.custInfoFareBreakUpItemState,
                            buttonText = if(showProceedTxt) AppUtils.getStringResource(R.string.proceed_text)
                            else AppUtils.getStringResource(R.string.ci_pay_now),
                            onToggle = {
                                openBottomSheet.value = !openBottomSheet.value
                                dispatch(CustInfoAnalyticsEventAction.BreakupClickedAnalytic(openBottomSheet.value))
                            },
                            onProceed = {
                                openBottomSheet.value = false
                            }
                        )
                    },
                    close = {
                        openBottomSheet.value = false
                        dispatch(CustInfoAnalyticsEventAction.BreakupClickedAnalytic(false))
                    },
                )
            }
        }
    }
}

/**
 * Full-width success-coloured strip with a local logo and a single line of promo text cut off with
 * an ellipsis when too long.
 */
@Composable
fun CheaperThanCounterView(modifier: Modifier = Modifier, promoText: String) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(RColor.SUCCESSSURFACE.color)
            .padding(horizontal = 4.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, com.lorralin.feature.custinfo.R.drawable.cheaperthancounter_logo)
        )

        RText(
            text = promoText,
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.footnote_m,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Stacks the optional promo strip, a divider, and a padded block. That block holds an amount label
 * with tax note, the price with toggle icon, and the full-width button. onToggle and onProceed
 * only report taps; the caller owns any state they change.
 */
@Composable
fun FareFooterView(
    title: String,
    strikeText: String? = null,
    onDispatch: (Action) -> Unit,
    isEnabled:Boolean,
    taxType: Int,
    showDetails: Boolean,
    isExpanded : Boolean = false,
    itemsMap: Map<Int, FareDataList>? = null,
    buttonText: String = AppUtils.getStringResource(R.string.ci_pay_now),
    onToggle: () -> Unit,
    onProceed: () -> Unit,
) {
    // 61 is the item code of the cheaper-than-counter fare entry
    val cheaperThanCounterVisible = itemsMap?.containsKey(61) ?: false
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // The strip needs all three: an entry under key 61, a non-null and non-empty displayFare
        // on it, and isShowRdAsPromo enabled. A missing key or an empty fare shows no strip, and
        // the divider follows directly.
        itemsMap?.get(61)?.let {  displayFare ->
            if (cheaperThanCounterVisible &&
                !displayFare.displayFare.isNullOrEmpty() &&
                MemCache.getFeatureConfig().isShowRdAsPromo()
            ) {
                // Joins the promo-applied string and the saved string with a middle dot. The
                // entry's displayFare is the format argument of the saved string.
                val promoAppliedText =
                    AppUtils.getStringResource(R.string.promo_applied_text) + " ∙ " + AppUtils.getStringResource(
                        R.string.saved_text, displayFare.displayFare
                    )

                CheaperThanCounterView(promoText = promoAppliedText)
            }
        }
        Divider()
        Box(
            modifier = Modifier
                .padding(16.dp, 8.dp, 16.dp, 16.dp)
        ) {
            Column(
                modifier = Modifier.background(color = RColor.FULLWHITE.color),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f).padding(end = 8.dp)) {
                        RText(
                            text = AppUtils.getStringResource(R.string.bpdp_amount),
                            color = RColor.PRIMARYTEXT.color,
                            style = MaterialTheme.localTypography.subhead_m,
                        )
                        // The tax note depends on the config flag and on taxType. NO_TAX shows
                        // nothing, and so does any value matching none of the three Tax entries,
                        // since this when has no else branch.
                        if (!MemCache.getFeatureConfig().shouldHideCiTaxText()) {
                            when (taxType) {
                                Tax.NO_TAX.value -> {
                                    // no tax selected
                                }

                                Tax.TAX_EXCLUSION.value -> {
                                    // takeIf drops an empty resource string, so a locale with a
                                    // blank translation gets no empty text row under the label.
                                    AppUtils.getStringResource(R.string.tax_excluded_text).takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        RText(
                                            text = it,
                                            color = RColor.SECONDARYTEXT.color,
                                            style = MaterialTheme.localTypography.footnote_r,
                                            maxLines = 1
                                        )
                                    }
                                }

                                Tax.TAX_INCLUSION.value -> {
                                    AppUtils.getStringResource(R.string.tax_included_text)
                                        .takeIf { it.isNotEmpty() }
                                        ?.let {
                                            RText(
                                                text = it,
                                                color = RColor.SECONDARYTEXT.color,
                                                style = MaterialTheme.localTypography.footnote_r,
                                                maxLines = 1
                                            )
                                        }
                                }
                            }
                        }
                    }
                    // The price and the icon both call onToggle, so tapping either one opens or
                    // closes the breakup.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        PriceView(
                            text = title,
                            strikeText = strikeText,
                            onClick = onToggle
                        )
                        // The minus icon is shown while showDetails is true and the add icon
                        // otherwise. The caller has to pass the sheet state for the icon to match.
                        RImageView(
                            modifier = Modifier.clickable {
                                onToggle()
                            },
                            imageModel = RContent(
                                RContentType.LOCAL_ID,
                                if (showDetails) com.lorralin.core.ui.R.drawable.rubi_ic_outline_box_minus
                                else com.lorralin.core.ui.R.drawable.rubi_ic_outline_box_add
                            )
                        )

                    }
                }

                // The button is disabled when isEnabled is false, and the click handler checks
                // isEnabled again. onProceed runs before the proceed action is dispatched, so the
                // sheet closes before any navigation that action triggers.
                RButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = buttonText,
                    enabled = isEnabled
                ) {
                    if (isEnabled){
                        onProceed()
                        onDispatch(CustInfoProceedToPaymentScreenAction.OnProceedBtnClick)
                    }
                }
            }
        }
    }
}

/**
 * The whole price column is one tap target with no ripple, since indication is null. The
 * struck-through line is only skipped when strikeText is null; an empty string still adds a row.
 */
@Composable
fun PriceView(
    text: String,
    strikeText: String? = null,
    onClick: () -> Unit,
) {

    // Remembering the interaction source keeps the same instance across recompositions instead of
    // creating a new one for every frame.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null) {
            onClick()
        }, horizontalAlignment = Alignment.End
    ) {
        RText(
            text = text,
            style = MaterialTheme.localTypography.title2_b,
        )
        strikeText?.let {
            RText(
                text = strikeText,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.body_r,
                textDecoration = TextDecoration.LineThrough
            )
        }
    }
}

/**
 * Shows the price layout on the app background colour to check the contrast.
 */
@Preview
@Composable
private fun PriceViewPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.background(RColor.BACKGROUND.color)
    ) {
        // The fully qualified name targets the PriceView in com.belvalix.rubi.bus.gems.srp.common, not
        // the PriceView declared in this file.
        com.belvalix.rubi.bus.gems.srp.common.PriceView(Modifier, "1232342", "RP 132", "")
    }
}

/**
 * isExpanded is true so the preview appears whatever the experiment value. showDetails is false,
 * because true would render nothing. The empty item map hides the promo strip, and isEnabled false
 * shows the disabled button.
 */
@Preview
@Composable
private fun BottomFareBreakUpViewPreview() {
    BottomFareBreakUpView(
        taxType = 1,
        fareData = FareData(totalPayableAmount = 2323.00, totalAmountToDisplay = "RS 2323.0",
            totalAmountBeforeDiscount = "RS 111",
            custInfoFareBreakUpItemState = emptyMap()),
        isEnabled = false,
        showDetails = false,
        dispatch = {},
        isExpanded = true,
    )
}
