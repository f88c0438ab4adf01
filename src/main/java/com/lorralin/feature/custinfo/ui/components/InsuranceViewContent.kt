/*
 * Renders one insurance offer on the customer-info screen as two Compose pieces. InsuranceView
 * draws a title card, then a body chosen by a remembered version string and the offer's
 * redBus-assurance flag, then a bordered radio group whose picked index lives in local state. Each
 * user action (subtitle link, terms button, radio pick) goes to the caller's onInsuranceAction
 * together with a tag built from the item's index. InsuranceViewContent instead takes its options
 * and selected index from the caller. It shows either a disable-message snippet or the radio
 * group, and reports picks through a CustInfoAction callback.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.MutableIntState
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction

@Composable
internal fun InsuranceView(
    insuranceData: InsuranceDataPoko,
    onInsuranceAction: (action: Any) -> Unit,
    insuranceIndex: Int,
    insuranceItemState: CustInfoScreenState.InsuranceItemState,
    enabled: Boolean,
) {
    // The version is remembered across recompositions and starts at "V1". It selects both the
    // title card's subtitle and which of the three body layouts below is drawn.
    val insuranceVersion = remember { mutableStateOf("V1") }
    // The subtotal comes from the item state, and each layout formats it through
    // getFormattedTotalPayableAmount before showing it.
    val totalPayableAmount = insuranceItemState.subTotal
    // The index as text is the tag handed to every click handler, so the receiver can tell which
    // insurance item raised the action; for example, index 0 gives "0".
    val tag = insuranceIndex.toString()
    // This list feeds InsuranceListUiItems in the fallback layout, while radioItems below feeds
    // the radio group.
    val listItems = arrayListOf<InsuranceDataPoko.Data.Common.Title>()
    val radioItems = arrayListOf<RadioOptionPoko>()
    // The chosen radio index starts at -1 before any pick and is remembered so the selection
    // survives recomposition. The radio callback below is its only writer.
    var selectedRadioOptIdx by remember {
        mutableIntStateOf(-1)
    }
    Surface {
        Column(
            modifier = Modifier
                .addTestTag("insurance")
                .background(RColor.FULLWHITE.color),
            verticalArrangement = Arrangement.Top
        ) {
            // The title card shows the offer's title text with the logo image URL as trailing
            // content; a null title becomes an empty string.
            RTitleCard(
                titleContentProperties = TitleContentProperties(
                    titleTextProperties = RTextDesignProperties(
                        textAlignment = TextLinePolicy.TWO_LINES,
                        textStyle = RLocalTypography.title2_b,
                        textColor = RColor.PRIMARYTEXT
                    ),
                    subTitleTextProperties = RTextDesignProperties(
                        textStyle = RLocalTypography.subhead_r,
                        textColor = RColor.SECONDARYTEXT
                    ),
                    trailingContent = RContent(
                        type = RContentType.IMAGE_URL,
                        content = insuranceData.insuranceTitleLogo,
                        scaleType = ContentScale.FillHeight
                    ),
                ),
                titleData = RTitleDataProperties(
                    title = insuranceData.insuranceTitleText.orEmpty(),
                    subTitle = if(insuranceVersion.value == "V2") {
                        // Only the "V2" version gets a subtitle: the formatted subtotal inserted
                        // into the travel insurance subtitle string. Every other version passes
                        // null.
                        AppUtils.getStringResource(R.string.travel_insurance_subtitle,
                            CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayableAmount)
                        )
                    }else null
                ),
            )

            // The V2 and V3 layouts apply only to redBus assurance insurance
            when {
                insuranceVersion.value == "V2" && insuranceData.isRedBusAssuranceInsurance -> {
                    // The V2 body hands the action callback, tag, data and item state to
                    // InsuranceHeaderRefundComponent.
                    InsuranceHeaderRefundComponent(
                        onInsuranceAction,
                        insuranceData,
                        tag,
                        insuranceItemState
                    )
                }

                insuranceVersion.value == "V3" && insuranceData.isRedBusAssuranceInsurance -> {
                    // The annotated subtitle is built once into annStr, so the click handler
                    // receives the exact string that is displayed.
                    val annStr = CustInfoScreenHelper.getAnnotatedStringForInsuranceSubTitle(
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayableAmount), true
                    )
                    // This text is centered horizontally in the column and has 6dp top padding,
                    // against 4dp for the fallback text.
                    ClickableText(
                        text = annStr,
                        modifier = Modifier
                            .padding(
                                start = 16.dp, end = 16.dp, top = 6.dp, bottom = 16.dp
                            )
                            .align(Alignment.CenterHorizontally),
                        onClick = {
                            insuranceSubTitleClick(
                                annStr, onInsuranceAction, tag, insuranceData
                            )
                        }
                    )
                    InsuranceHeaderBreakUpComponent()
                }

                else -> {
                   // This is the fallback for "V1" and for any offer without the assurance flag.
                   // For example, version "V2" with isRedBusAssuranceInsurance false skips both
                   // branches above and lands here, showing the subtitle text, the list items and
                   // a terms button.
                   RText(annotatedString = CustInfoScreenHelper.getAnnotatedStringForInsuranceSubTitle(
                        CustInfoScreenHelper.getFormattedTotalPayableAmount(totalPayableAmount)
                    ),
                        modifier = Modifier
                            .padding(
                                start = 16.dp, end = 16.dp, top = 4.dp, bottom = 8.dp
                            )
                    )
                    InsuranceListUiItems(listItems)
                    // The terms button passes the tag and insurance data to insuranceTermsClick
                    // along with onInsuranceAction.
                    RTextButton(
                        modifier = Modifier.wrapContentWidth(),
                        label = AppUtils.getStringResource(R.string.tnc_tab_txt),
                        style = MaterialTheme.localTypography.subhead_b,
                        color = RColor.LINK,
                        reserveSpace = true,
                        onClick = {
                            insuranceTermsClick(onInsuranceAction, tag, insuranceData)
                        },
                    )
                }
            }
            // This gap of 16dp separates whichever body was chosen from the radio group, in every
            // layout.
            Spacer(modifier = Modifier.height(16.dp))
            // The 16dp horizontal padding here, together with the 16dp on the group itself, places
            // the bordered group 32dp in from each side.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Padding comes before borderAndClip, so the 1dp outline and 16dp rounded clip are
                // drawn inside the inset. On a pick, the local index is written first so the group
                // shows it on the next recomposition, then insuranceRadioChange receives the item
                // state and the same index.
                ListGroupRadioComponent(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .borderAndClip(
                            shape = MaterialTheme.localShapes.shape_16dp,
                            borderWidth = 1.dp,
                            borderColor = RColor.OUTLINESUBTLE.color
                        ),
                    selectedIdx = selectedRadioOptIdx,
                    radioData = radioItems,
                    onRadioOptionSelected = {
                        selectedRadioOptIdx = it
                        insuranceRadioChange(
                            onInsuranceAction, insuranceItemState, it
                        )
                    },
                )
            }
            // This bottom gap of 16dp closes the card after the radio group.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

// Animated content of the insurance view: either the disabled-insurance snippet or the option list
@Composable
internal fun AnimatedContentScope.InsuranceViewContent(
    itemState: CustInfoScreenState.InsuranceItemState,
    options: ArrayList<ListGroupData>,
    selectedIdState: MutableIntState,
    onAction: (CustInfoAction) -> Unit,
    showDisabledMessage: Boolean
) {
    // The caller's flag alone decides between the two bodies; nothing in this function's own state
    // affects the choice.
    if (showDisabledMessage) {
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // The snippet text is entry 1, the second item, of the item state's disable messages.
            // If decideInsuranceVisibility or its message list is null, the chain yields a null
            // description.
            RSnippet(
                Modifier.fillMaxWidth(),
                SnippetData(description = itemState.decideInsuranceVisibility?.insuranceDisableMessages?.get(1)),
                SnippetDesign(RColor.ALERTSURFACE),
                SnippetType.TYPE_2(),
                InsuranceViewNoOpAction
            )
        }
    } else {
        // This branch pads evenly by 16dp on all sides, whereas the snippet branch pads only
        // start, end and bottom.
        Column(modifier = Modifier.padding(16.dp)) {
            // insuranceSelectedId and InsuranceViewSelectionChange both receive the same
            // selectedIdState, which the caller owns, so the displayed selection and a new pick
            // work on one shared value. The options list is passed through unchanged.
            ListGroupRadioComponent(
                Modifier.padding(horizontal = 16.dp).borderAndClip(
                    1.dp,
                    RColor.OUTLINESUBTLE.getColor(),
                    MaterialTheme.localShapes.shape_16dp
                ),
                insuranceSelectedId(selectedIdState),
                options,
                InsuranceViewSelectionChange(onAction, itemState, selectedIdState)
            )
        }
    }
}
