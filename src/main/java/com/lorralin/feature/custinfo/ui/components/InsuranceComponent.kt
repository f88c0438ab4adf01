/*
 * Renders an insurance offer card for a customer-info screen and turns the user's choice into fare
 * changes and dispatched actions. InsuranceViewComponent unwraps the state's insuranceUiData and
 * passes it to InsuranceView. InsuranceView builds the radio options and runs two keyed
 * LaunchedEffects, one for impression tracking and one for pre-selecting "yes". It then picks one
 * of two layouts from a remote flag value: benefit rows plus the refund header, or a claim-source
 * line plus a strip of breakup tiles. Fare totals change only through SideEffectHelper add and
 * subtract calls. Clicks that open terms or info first store insuranceIdType in
 * rapBottomSheetShown… variables and then dispatch an action.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.ternary
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws one tile per (title, subtitle) pair from SideEffectHelper.getInsuranceExtraDataList() and
 * emits nothing when that call returns null. An empty list takes the three-or-fewer branch and
 * produces an empty padded Row.
 */
@Composable
fun InsuranceHeaderBreakUpComponent() {
    SideEffectHelper.getInsuranceExtraDataList()?.let { insuranceDataList ->
        when (insuranceDataList.size <= 3) {
            true -> {
                // Each tile has weight 1f, so the tiles split the width equally. With two entries,
                // each gets half of the width left after the 16dp side padding and one 8dp gap.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Tiles keep list order. The first pair value is the big title and the second
                    // is the subtitle.
                    insuranceDataList.forEach { entry ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .withRoundedBackground(12, RColor.SUCCESSSURFACE.getColor())
                                .padding(8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            InsuranceInfoBox(
                                entry.first,
                                entry.second,
                            )
                        }
                    }
                }
            }
            // With more than three entries there is no weight, so each tile is as wide as its text
            // and the row scrolls.
            false -> {

                    // contentPadding insets the first and last tiles by 16dp but still lets the
                    // tiles scroll to the screen edge, unlike a padding modifier on the row.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)

                    ) {
                        // Items are addressed by index into the list, so the list must not change
                        // size between counting and lookup within one composition.
                        items(insuranceDataList.size) { index ->
                            val entry = insuranceDataList[index]
                            // Same rounded success-surface tile as the fixed row, but without
                            // weight so that it wraps its content.
                            Box(
                                modifier = Modifier
                                    .withRoundedBackground(
                                        cornerRadius = 12,
                                        color = RColor.SUCCESSSURFACE.getColor()
                                    )
                                    .padding(8.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                InsuranceInfoBox(
                                    title = entry.first,
                                    subtitle = entry.second
                                )
                            }
                        }
                    }


            }
        }
    }
}

/**
 * Emits nothing for a null or empty list. Otherwise it emits one RListItem per Benefits entry, in
 * order, into the caller's layout. The rows are not lazy, so all of them are composed at once.
 */
@Composable
fun InsuranceListUiItems(insuranceList: List<Benefits>?) {
    if (insuranceList.isNullOrEmpty()){
        return
    }
    // Each row uses the item's img as an image-URL icon and hides the row button. Titles are
    // capped at two lines and descriptions may wrap freely.
    insuranceList.forEach { item ->
        RListItem(
            properties = RowContentProperties(titleMaxLine = TextLinePolicy.SINGLE_LINE, contentAlignment = ContentAlignment.CENTER, rowImageType = RowImageType.CIRCULAR, titleStyle = ListTitleStyle.LARGE, shouldHideButton = true, titleTextStyle = RTextDesignProperties(textMaxLine = TextLinePolicy.TWO_LINES, textType = RLocalTypography.body_b), descTextStyle = RTextDesignProperties(textColor = RColor.SECONDARYTEXT, textMaxLine = TextLinePolicy.MULTILINE, textType = RLocalTypography.subhead_r)),
            rowType = RowType.MULTI_LINE_INFO,
            dataProperties = ListItemDataProperties(
                title = item.title,
                description = item.desc,
                iconType = RContentType.IMAGE_URL,
                iconSource = item.img
            )
        )
    }



}

/**
 * Renders nothing while insuranceUiData is null. totalSeatSelected becomes the traveller count
 * used for pricing. isBottomPadding does not add padding here; InsuranceView uses it only to
 * choose which action type the automatic opt-in dispatches.
 */
@Composable
fun InsuranceViewComponent(
    data: CustInfoScreenState.InsuranceItemState,
    isBottomPadding: Boolean = false,
    dispatch: (Action) -> Unit
) {
        data.insuranceUiData?.let {
            InsuranceView(
                insuranceData = it,
                processAction = dispatch,
                totalTraveller = data.totalSeatSelected,
                insurance = data,
                isBottomPadding = isBottomPadding
            )
        }
}


/**
 * Stacks three centred lines: a fixed string resource, the title and the subtitle, with 4dp above
 * the subtitle. Each line is capped at three lines with an ellipsis.
 */
@Composable
internal fun InsuranceInfoBox(title: String, subtitle: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.up_to_no_translation),
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.footnote_m
        )
        RText(
            text = title,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.body_b
        )
        RText(
            text = subtitle,
            maxLines = 3,
            modifier = Modifier.padding(top = 4.dp),
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.footnote_r

        )
    }
}

/**
 * Shows the protected total (base fare plus refund), a line breaking it into its two parts, and
 * two tappable texts that both open the terms flow.
 */
@Composable
internal fun InsuranceHeaderRefundComponent(
    calculateReimbursment: (Action) -> Unit,
    insuranceData: InsuranceDataPoko,
    rapRefundAmountText: String,
    insurance: CustInfoScreenState.InsuranceItemState
) {
    // Computed once when first composed, because remember has no keys. A null rapRefund counts as
    // 0. For example, baseFare 1000 with rapRefund 250 shows 1250, and it keeps showing 1250 even
    // if later recompositions pass different values.
    var totalFareReimbursmentProtected by remember {
        mutableStateOf(insurance.baseFare.plus(insuranceData.rapRefund ?: 0f))
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Modifier order matters here. The top padding before cardShape works as an outer margin,
        // and the padding after background pads the content inside the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp)
                .cardShape(
                    shadowProperties = MaterialTheme.localShadow.level_1,
                    cornerRadius = 12.dp
                )
                .background(RColor.COMPONENT3.getColor())
                .padding(top = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            RText(
                text = AppUtils.getStringResource(R.string.insurance_extra_title_V2),
                style = MaterialTheme.localTypography.subhead_m,
                color = RColor.PRIMARYTEXT.getColor()
            )

            RText(
                text = CustInfoScreenHelper.getFormattedTotalPayableAmount(totalFareReimbursmentProtected),
                style = MaterialTheme.localTypography.title1_b.copy(fontSize = 28.sp, lineHeight = 36.sp),
                color = RColor.SUCCESS.getColor()
            )

            // Unlike the headline, this line is recomputed on every composition from the current
            // baseFare and rapRefund. A null refund is formatted as 0.0.
            RText(
                text = AppUtils.getStringResource(R.string.insurance_extra_subtitle_V2,CustInfoScreenHelper.getFormattedTotalPayableAmount(insurance.baseFare),CustInfoScreenHelper.getFormattedTotalPayableAmount(insuranceData.rapRefund?.toDouble() ?: 0.0)) ,
                style = MaterialTheme.localTypography.subhead_m,
                color = RColor.PRIMARYTEXT.getColor(),
            )

        }


        // Tapping uses no ripple indication. It records insuranceIdType in
        // rapBottomSheetShownAapRefundView and then dispatches ViewTncClickedCTAAction with the
        // link text, the terms URL (empty when null) and true.
        RText(
            text = DevUiUtils.getBoldTextBetweenHashtags(
                AppUtils.getStringResource(R.string.insurance_extra_V2),
            ),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        rapBottomSheetShownAapRefundView = insuranceData.insuranceIdType


                        calculateReimbursment.invoke(
                            BusCustomInfoAction.ViewTncClickedCTAAction(
                                rapRefundAmountText, insuranceData.rapTncUrl.orEmpty(), true
                            )
                        )
                    }
                ),
            textAlign = TextAlign.Center,
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_m

        )

        // Triggers the same record-then-dispatch sequence as the text above, so both taps lead to
        // the same handling and must be changed together.
        RText(
            text = rapRefundAmountText,
            modifier = Modifier.clickable {
                rapBottomSheetShownAapRefundView = insuranceData.insuranceIdType
                calculateReimbursment.invoke(
                    BusCustomInfoAction.ViewTncClickedCTAAction(
                        rapRefundAmountText, insuranceData.rapTncUrl.orEmpty(), true
                    )
                )
            },
            color = RColor.LINK.getColor(),
            style = MaterialTheme.localTypography.footnote_b
        )


    }

}

/**
 * Builds the full insurance card. It derives the per-traveller price, titles and radio options
 * from insuranceData, keeps the selection and an "extra price added" flag in remembered state, and
 * reports every choice through processAction.
 */
@Composable
private fun InsuranceView(
    insuranceData: InsuranceDataPoko,
    processAction: (Action) -> Unit,
    totalTraveller: Int,
    insurance: CustInfoScreenState.InsuranceItemState,
    isBottomPadding: Boolean,
) {

    // Policy benefits take precedence; generic insurance benefits are the fallback
    val benefitList = (!insuranceData.policyBenifits.isNullOrEmpty()).ternary(insuranceData.policyBenifits)
        ?: insuranceData.insuranceBenefits
    // Needed for plural resources, which getStringResource does not cover.
    val localContext = LocalContext.current
    val tncTextInsurance = AppUtils.getStringResource(R.string.terms_and_conds)
    // Read once per composable lifetime. It is null when no communicator instance exists. Only the
    // exact value "RAP_V2" selects the new layout; null or any other value takes the other branch.
    val isNewDesign = remember {
        mutableStateOf(AppCommunicatorHelper.coreCommunicatorInstance?.getNullablePokusValue("RAP_DESIGN_AB_V2"))
    }
    // The per-traveller price is displayPrice when it is positive, otherwise Fare, otherwise 0.
    // For example, displayPrice 0 with Fare 49 gives 49.0.
    val rapInsuranceTotalFare = if ((insuranceData.displayPrice.toDouble() > 0.0f)) {(insuranceData.displayPrice.toDouble()) } else {insuranceData.Fare?.toDouble() ?: 0.0 }
    // Holds the chosen radio id (0, 1 or 2), not a list position, and -1 while nothing is chosen.
    // The consent option sits first in the list but has id 2.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    // True only after this composable has added the extra price, so that choosing "no" subtracts
    // only a price that was actually added.
    var isRapPriceAdded by remember { mutableStateOf(false) }

    // The server's "yes" message wins; otherwise the text is generated from the per-traveller
    // price and the traveller count.
    val title = insuranceData.cta?.yes?.message ?: SideEffectHelper.getMpaxPolicyAcceptTextV2(
        rapInsuranceTotalFare, totalTraveller
    )
    // Null when the price is 0, which drops the "yes" subtitle. For example, a price of 49.0 with
    // 3 travellers gives 147.0.
    val totalPriceForAllSeats: Double? =
        rapInsuranceTotalFare.takeIf { it > 0.0 }?.times(
            totalTraveller
        )
    // The plural form is picked by totalTraveller, which is also passed as a format argument after
    // the formatted total. The result is trimmed.
    val subTitle = totalPriceForAllSeats?.let { amount ->
        localContext.resources.getQuantityString(
            R.plurals.travel_insurance_subtitle_yes,
            totalTraveller,
            CustInfoScreenHelper.getFormattedTotalPayableAmount(amount),
            totalTraveller
        ).trim()
    }
    // The base options are id 0 ("yes", with the price subtitle) and id 1 ("no"). The "no" text
    // falls back to a generated string when the server provides none.
    val items = arrayListOf<ListGroupRadioModel>(
        ListGroupRadioModel(id = 0, title, subTitle, subDataTextColor = RColor.SECONDARYTEXT),
        ListGroupRadioModel(
            id = 1,
            insuranceData.cta?.no?.message ?: SideEffectHelper.getPolicyAcceptTextNoInsuranceV2(
                localContext
            )
        )

    )
    
    // The consent option (id 2) is put in front only for assurance insurance with a non-null
    // yesConsent, and only when the user type is not "GUEST". A null communicator instance yields
    // null, which also passes the check.
    if (insuranceData.isRedBusAssuranceInsurance && AppCommunicatorHelper.coreCommunicatorInstance?.getUserType() != "GUEST" && insuranceData.cta?.yesConsent != null)
        items.add(
            0, ListGroupRadioModel(
                id = 2,
                insuranceData.cta?.yesConsent?.message ?: AppUtils.getStringResource(R.string.rap_insurance_consent_yes),
                insuranceData.cta?.yesConsent?.subText,
                subDataTextColor = RColor.SECONDARYTEXT
            )
        )

    // Keyed on perzOptIn, so it runs on first composition and whenever that value changes. When
    // opted in, it sends the impression request only if instanceId is present and not yet marked
    // tracked, then dispatches an action setting isRapImpressionTrackedV2 to true.
    LaunchedEffect(key1 = insuranceData.perzOptIn) {
        withContext(Dispatchers.Main) {
            if (insuranceData.perzOptIn == true) {

                insuranceData.instanceId?.takeIf { !insuranceData.isRapImpressionTrackedV2 }
                    ?.let { instanceId ->
                        processAction.invoke(
                            CTAActions.SendPerzImpressionRequestAPIAction(instanceId,"RAP",false)
                        )
                        processAction.invoke(
                            CTAActions.IsRapImpressionTrackedV2Action(
                                isRapImpressionTrackedV2 = true
                            )
                        )
                    }
            }
        }
    }

    // Keyed on insuranceOptIn. When the state says opted in and the user has not picked anything
    // yet, it pre-selects "yes", adds the extra price once and reports the opt-in. The
    // selectedIndex == -1 guard stops a later true value from adding the price again after a
    // manual choice.
    LaunchedEffect(key1 = insurance.insuranceOptIn) {
        withContext(Dispatchers.Main) {
            if (insurance.insuranceOptIn == true && selectedIndex == -1) {
                selectedIndex = 0
                SideEffectHelper.addRapExtraPriceToTotalFareAmount()
                isRapPriceAdded = true
                SideEffectHelper.onInsuranceOptedYesClick(insuranceData.instanceId,true)
                // Both branches send a copy of the state that carries insuranceData and the
                // updateUIState() value; they differ only in the action type. true dispatches the
                // CTAActions variant and false the BusCustomInfoAction variant.
                when (isBottomPadding) {
                    true -> {
                        processAction.invoke(
                            CTAActions.InsuranceComponentCTAAction(
                                insurance.copy(
                                    insuranceUiData = insuranceData, shouldUpdateInsuranceInd = uiHandler().updateUIState()
                                )
                            )
                        )
                    }

                    false -> {
                        processAction.invoke(
                            BusCustomInfoAction.InsuranceComponentCTAAction(
                                insurance.copy(
                                    insuranceUiData = insuranceData, shouldUpdateInsuranceInd = uiHandler().updateUIState()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // The card's identifier argument is insuranceData.id, or an empty string when it is null.
    RBaseCardStructure(
        MaterialTheme.localShadow.level_2, insuranceData.id ?: "",
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp, top = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The header uses the server's text and description when present, otherwise a
            // price-based title and a "more info" string. The info button is hidden when the first
            // utility's type is "image". Tapping it records insuranceIdType and then dispatches
            // InsuranceInfoIconCTAClickedAction.
            RListItem(
                dataProperties = ListItemDataProperties(
                    title = insuranceData.cta?.text?.title ?: CustInfoScreenHelper.getRapTitle(rapInsuranceTotalFare),
                    description = insuranceData.cta?.text?.desc ?: AppUtils.getStringResource(R.string.more_info)
                ),
                rowType = RowType.MULTI_LINE_INFO,
                properties =  RowContentProperties(
                    titleTextStyle =  RTextDesignProperties(textColor = RColor.PRIMARYTEXT, textMaxLine = TextLinePolicy.TWO_LINES, textType = RLocalTypography.body_b),
                    descTextStyle =  RTextDesignProperties(textColor = RColor.SECONDARYTEXT, textMaxLine = TextLinePolicy.MULTILINE, textType = RLocalTypography.footnote_r),
                    shouldHideButton = insuranceData.utilities?.firstOrNull()?.type == "image",
                    onInfoIconClicked =  {
                        rapBottomSheetShownRapInfoView = insuranceData.insuranceIdType
                        processAction.invoke(CTAActions.InsuranceInfoIconCTAClickedAction())
                    },
                ),
            )

            // The "RAP_V2" layout puts the benefits and the refund header above the radios.
            // Benefits are policyBenifits when non-empty, otherwise insuranceBenefits. The other
            // layout shows the claim-source line and the breakup tiles instead.
            if (isNewDesign.value == "RAP_V2") {

                InsuranceListUiItems(benefitList)
                            
                InsuranceHeaderRefundComponent(
                    calculateReimbursment = processAction,
                    insuranceData = insuranceData,
                    rapRefundAmountText = tncTextInsurance,
                    insurance = insurance
                )

            }else{

                // The company name comes from insuranceIdType and fills the resource's format
                // argument. The line is capped at two lines.
                RText(
                    text = AppUtils.getStringResource(R.string.rap_claim_source, SideEffectHelper.getMpaxCompanyNameV2(insuranceData.insuranceIdType)),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_m
                )


                InsuranceHeaderBreakUpComponent()



            }

            // selectedRadioBoxId is the option id rather than its position, so items must keep the
            // unique ids 0, 1 and 2.
            RRadioBoxList(
                list = items,
                selectedRadioBoxId = selectedIndex,
                itemTitleComposeModifier = { listGroupRadioModel, _ ->
                    Modifier.fillMaxWidth()
                        .padding(start = 8.dp)
                },
                itemSubtitleComposeModifier = { listGroupRadioModel, _ ->
                    Modifier.padding(start = 16.dp)
                },
                config = defaultRadioBoxListConfig.copy(radioButtonExtraSize = 32.dp),
                onRadioChanged = { selectedId ->
                    selectedIndex = selectedId
                    when (selectedId) {
                        // Id 0 adds the extra price and id 1 subtracts it if added. Id 2 (consent) changes
                        // neither, and it reports insuranceOptIn false with insuranceConsentOptIn
                        // true.
                        0 ->{
                            SideEffectHelper.addRapExtraPriceToTotalFareAmount()
                            isRapPriceAdded = true
                        }
                        // Choosing 0, then 2, keeps both the added price and the flag, so a later
                        // 1 still subtracts exactly once. Choosing 1 first leaves the total
                        // unchanged.
                        1 ->{
                            if (isRapPriceAdded) {
                                SideEffectHelper.subtractRapExtraPriceFromTotalFareAmount()
                                isRapPriceAdded = false
                            }
                        }
                    }
                    SideEffectHelper.onInsuranceOptedYesClick(insuranceData.instanceId,selectedId == 0)
                    processAction.invoke(
                        BusCustomInfoAction.InsuranceComponentCTAAction(
                            insurance.copy(
                                insuranceUiData = insuranceData,
                                insuranceOptIn = selectedId == 0,
                                shouldUpdateInsuranceInd = uiHandler().updateUIState(),
                                consentYesListItemState = if (selectedId == 2) true else false,
                            )
                        )
                    )
                },
            )
            // In the non-"RAP_V2" layout the refund header appears below the radios, and only when
            // isRapRefundDisplayEnable is true. The "RAP_V2" layout already showed it above, so it
            // never appears twice.
            if (insuranceData.isRapRefundDisplayEnable && isNewDesign.value != "RAP_V2") {
                InsuranceHeaderRefundComponent(
                    calculateReimbursment = processAction,
                    insuranceData = insuranceData,
                    rapRefundAmountText = tncTextInsurance,
                    insurance = insurance
                )
            }
        }

    }
}
