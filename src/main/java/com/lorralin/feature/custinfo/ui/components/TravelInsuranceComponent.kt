/*
 * Renders the travel insurance section of a customer information screen as Jetpack Compose UI.
 * TravelInsuranceComponent is the entry point. When the passenger list changes and a visibility
 * decision is set, it dispatches a visibility check, and once insurance UI data exists it hands
 * everything to InsuranceView. InsuranceView derives the fare, the radio labels and the benefit
 * list from the insurance data. It then lays out the title, price, benefit cards, terms link,
 * yes/no choice, status snippet and an expandable details block. User choices and link taps reach
 * the screen as actions passed to dispatch, and the screen state that comes back decides what is
 * shown next.
 */
package com.lorralin.feature.custinfo.ui.components

import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.ternary
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.SideEffectHelper
import com.lorralin.feature.custinfo.ui.details.Divider
import com.lorralin.feature.custinfo.R

/**
 * Entry point for the section. It draws only the empty background column until
 * data.insuranceUiData is present. data.title is passed on as the string resource id used when the
 * insurance data has no title text.
 */
@Composable
fun TravelInsuranceComponent(
    list: List<PassengerItemState>? = null,
    data: CustInfoScreenState.InsuranceItemState,
    dispatch: (Action) -> Unit
) {
    // Keyed on list, so the check is dispatched on first composition and again each time the
    // passenger list changes. It is skipped while decideInsuranceVisibility is null.
    LaunchedEffect(list) {
        if (data.decideInsuranceVisibility != null) {
            dispatch(CustInfoAction.CheckInsuranceVisibility)
        }
    }
    val modifier = Modifier.fillMaxWidth().background(RColor.COMPONENT.color)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        data.insuranceUiData?.let {
            InsuranceView(data.title, it, dispatch, data.totalSeatSelected, data, data.insuranceDetails?.insuranceDesc,data.isAdditionalDetailsExpanded)
        }
    }
}


/**
 * Collapsible know-more block. Expansion is kept in local state, so tapping the header toggles it
 * without going through dispatch; the expanded argument only seeds that state and overrides it
 * when the caller's value changes.
 */
@Composable
fun InsuranceAdditionalDetailsView(
    title: String,
    points: List<String>,
    link: String? = null,
    expanded: Boolean,
    onAction: (Action) -> Unit
) {
    var isExpanded      by remember { mutableStateOf(expanded) }
    // Re-syncs with the caller whenever expanded changes. If the caller keeps passing the same
    // value, local toggles stay in place.
    LaunchedEffect(expanded) {
        isExpanded = expanded
    }
    // When collapsed, the up arrow is turned 180 degrees so it points down. When expanded the
    // target is 360, which looks the same as no rotation, so each toggle animates a half turn.
    val iconRotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f + 180f else 180f,
        label = ""
    )

    Column(
        modifier = Modifier.padding(bottom = 8.dp)
    ) {
        Divider(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))

        RListItem(
            dataProperties = ListItemDataProperties(
                title = AppUtils.getStringResource(R.string.know_more)
            ),
            rowType = RowType.SINGLE_INFO,
            properties = RowContentProperties(
                actionType = ActionType.CUSTOM,
                isActionSelected = true,
                trailingComposable = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowUp,
                        contentDescription = null,
                        modifier = Modifier.rotate(iconRotation)
                    )
                },
                titleTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.body_b
                )
            ),
            onAction = {
                isExpanded = !isExpanded
            }
        )
            // The title, each point in order and the optional terms button appear only while
            // expanded. An empty points list shows just the title.
            AnimatedVisibility(visible = isExpanded) {
                Column() {
                    RText(text = title)

                    points.forEach { point ->
                        RText(text = point)
                    }
                    // The terms button is offered only when a link exists, and it opens that link
                    // in a web view titled with the terms text.
                    link?.let {
                        RTextButton(
                            buttonText = AppUtils.getStringResource(R.string.terms_and_conds),
                            onClick = {
                                onAction(CustInfoNavigationAction.OpenWebViewAction(AppUtils.getStringResource(R.string.terms_and_conds), it))
                            }
                        )
                    }
                }
            }
    }
}

/**
 * Title row with an optional trailing logo, drawn from imageUrl only when one is given. A non-null
 * title wins over the titleRes string.
 */
@Composable
fun InsuranceTitleView(title: String? = null, titleRes : Int, imageUrl: String? = null, onClick: () -> Unit) {
    val trailingImage = if(imageUrl != null) RContent(
        type = RContentType.IMAGE_URL, source = imageUrl
    ) else null

    RTitle(
        properties = TitleContentProperties(
            trailingImage = trailingImage,
            isClickable = true,
            titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b)
        ),
        dataProperties = RTitleDataProperties(title = title ?: AppUtils.getStringResource(titleRes)),
        provider = object : ActionProvider {
            // Every action the title reports is treated as a click, whatever its kind.
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) { onClick() }
        }
    )
}


/**
 * Builds the full insurance card from the insurance data and screen state. titleRes is used only
 * when poko has no title text, subtitle feeds the status snippet, and expanded seeds the details
 * block.
 */
@Composable
fun InsuranceView(titleRes: Int, poko: InsuranceDataPoko,dispatch: (Action) -> Unit, totalSeatSelected: Int, state: CustInfoScreenState.InsuranceItemState,subtitle: String?,expanded : Boolean) {
    val termsAndCondsTxt =
        AppUtils.getStringResource(R.string.terms_and_conds)
    // Policy benefits take precedence; insurance benefits are the fallback when none are given
    val benefits = (!poko.policyBenifits.isNullOrEmpty()).ternary(poko.policyBenifits) ?: poko.insuranceBenefits
    val context = LocalContext.current
    // The id last tapped here, which InsuranceSelectionChange uses to skip a repeated tap; the
    // radio list shows state.selectedListItemId. -1 matches neither radio id. It is reset whenever
    // opt-in changes and whenever the passport error flag changes.
    var selectedId = remember { mutableIntStateOf(-1) }
    LaunchedEffect(state.insuranceOptIn) {
        selectedId.intValue = -1
    }

    // Fare is converted to a Double and doubled for a return trip: a fare of 450 gives 900 when
    // calculateReturnTripInsurance is true, and 450 otherwise. A null Fare leaves price null,
    // which hides the price line.
    val price = poko.Fare?.toDouble()?.let { if(state.calculateReturnTripInsurance == true) it*2 else it }

    // CTA messages from the data take precedence. Otherwise the accept label is built from the
    // price (0.0 when there is none) and the seat count, and the decline label from the context.
    val yesTxt = poko.cta?.yes?.message ?: SideEffectHelper.getMpaxPolicyAcceptTextV2(price ?: 0.0, totalSeatSelected)
    val noTxt = poko.cta?.no?.message ?: SideEffectHelper.getPolicyAcceptTextNoInsuranceV2(context)

    // Id 0 is the yes option and id 1 the no option. The snippet below compares selectedListItemId
    // with 0 to decide whether to show the selected message.
    val radioList = arrayListOf(
        ListGroupRadioModel(0, yesTxt),
        ListGroupRadioModel(1, noTxt)
    )
    LaunchedEffect(state.showInsurancePassportError) {
        selectedId.intValue = -1

    }

    Column(
        modifier = Modifier
            .addTestTag("insurance")
            .fillMaxWidth()
            .background(RColor.COMPONENT.color)
    ) {
        // The title's click handler comes from InsuranceTermsClick, which is given the same terms
        // text and insurance data as the button below.
        InsuranceTitleView(
            title = poko.insuranceTitleText,
            titleRes = titleRes,
            imageUrl = poko.insuranceTitleLogo,
            onClick = InsuranceTermsClick(dispatch, termsAndCondsTxt, poko)
        )
        // Shown only when a fare is present, and it uses the possibly doubled value.
        price?.let { value ->
            PerPassengerPriceView(value)
        }
        benefits?.let {
            TravelInsuranceBenefitsView(
                list = it
            )
        }
        RTextButton(
            buttonText = AppUtils.getStringResource(R.string.terms_and_conds),
            color = RColor.INFO,
            onClick = {
                dispatch(CustInfoNavigationAction.OpenWebViewAction(
                    termsAndCondsTxt, poko.policyLink ?: ""
                ))
            }
        )
        // The content switches, with animation, only when the passport error is shown and a
        // visibility decision exists. Then the options are listed as plain text; otherwise they
        // are selectable radio items showing the stored selection.
        AnimatedContent(
            targetState = state.showInsurancePassportError == true && state.decideInsuranceVisibility != null, label = ""
        ) { isInsuranceDisabled ->
            Column() {
                if (isInsuranceDisabled) {
                    radioList.forEach{
                        RText(text = it.data)
                    }
                } else {
                    ListGroupRadioComponent(
                        initialSelected = state.selectedListItemId,
                        items = radioList,
                        onItemSelected = InsuranceSelectionChange(dispatch, state, selectedId)
                    )
                }
            }
        }
        // The mandatory-selection snippet applies while the passport error is null or false. With
        // enableInsuranceMandatoryError true, it shows the select prompt with an error icon on the
        // component background. Otherwise it uses the success surface and shows the selected
        // message when option 0 is chosen, else the subtitle. For example, with mandatory
        // selection, no error and selectedListItemId 0, the selected message replaces any
        // subtitle.
        if(poko.isInsuranceSelectionMandatory==true && ((state.showInsurancePassportError == null) || (state.showInsurancePassportError == false))){
            RSnippet(
                Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                SnippetData(title = if(state.enableInsuranceMandatoryError == true) AppUtils.getStringResource(R.string.select_yes_no_) else null,
                    subtitle = if(state.enableInsuranceMandatoryError == true) null else if(state.selectedListItemId==0) AppUtils.getStringResource(R.string.insurance_selected) else subtitle ?: "" ,
                    leadingIcon = if( state.enableInsuranceMandatoryError == true) RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_error_notify_icon, tint = RColor.PRIMARY) else null
                ),
                design = SnippetDesign(
                    background = if (state.enableInsuranceMandatoryError == true) RColor.COMPONENT else RColor.SUCCESSSURFACE,
                    textColor = RColor.PRIMARYTEXT
                )
            ) {}
        }else{
            // Outside the mandatory case, including whenever the passport error is shown, the
            // subtitle appears as a plain success snippet. Nothing is drawn when it is null.
            subtitle?.let {
                RSnippet(
                    Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    SnippetData(subtitle = it),
                    design = SnippetDesign(background = RColor.SUCCESSSURFACE)
                ) {}
            }
        }
        // The details block needs a title from the data. A missing points list becomes empty, and
        // the expanded flag from screen state is passed through.
        poko.insuranceMoreDetailsTitle?.let {
            InsuranceAdditionalDetailsView(
                title = it,
                points = poko.insuranceMoreDetailsPoints ?: emptyList(),
                expanded = expanded,
                link = poko.policyLink,
                onAction = dispatch,
            )
        }

    }
}

/**
 * Builds the per-passenger price sentence from the at_just_txt string, then the formatted price in
 * the success colour, then the per_pssg_txt string.
 */
@Composable
fun PerPassengerPriceView(price: Double) {
    // Trimmed so that the single spaces added around it are the only gap between the price and the
    // surrounding text.
    val formattedPrice = CustInfoScreenHelper.getFormattedTotalPayableAmount(price).trim()
    RText(
        text = buildAnnotatedString {
            append(AppUtils.getStringResource(R.string.at_just_txt))
            withStyle(style = SpanStyle(color = RColor.SUCCESS.color)) {
                append(" $formattedPrice ")
            }
            append(AppUtils.getStringResource(R.string.per_pssg_txt))
        },
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 8.dp),
        style = MaterialTheme.localTypography.subhead_m
    )
}

/**
 * Horizontally scrolling strip of benefit cards, drawn in list order.
 */
@Composable
fun TravelInsuranceBenefitsView(list: List<Benefits>) {
    // IntrinsicSize.Max sizes the row to its tallest card, and each card fills that height. As a
    // result, all cards share one height even when their text differs.
    Row(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .horizontalScroll(rememberScrollState())
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Together with the 8dp spacing, the end spacers leave 16dp before the first card and
        // after the last. With an empty list, only the two spacers remain.
        Spacer(modifier = Modifier.width(8.dp))
        list.forEach {
            TravelInsuranceBenefitItem(
                Modifier.fillMaxHeight(), it
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
    }

}

/**
 * A single fixed-width benefit card. Inside the image block, the parameter named it is shadowed
 * and there stands for the image URL.
 */
@Composable
fun TravelInsuranceBenefitItem(modifier: Modifier, it: Benefits) {
    // Clip comes before background so that the fill follows the rounded medium shape.
    Column(
        modifier = modifier
            .width(158.dp)
            .clip(MaterialTheme.shapes.medium)
            .background(RColor.INFOSURFACE.color),
        verticalArrangement = Arrangement.Top
    ) {
        // The 40dp icon is drawn only when an image URL is present, and it is cropped to fill its
        // square.
        it.img?.let {
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL, source = it
                ),
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp)
                    .size(40.dp),
                scale = ContentScale.Crop
            )

        }

        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Title and description are each optional and capped at three lines. This bounds the
            // tallest card and so the shared row height.
            it.title?.let { title ->
                RText(
                    text = title,
                    style = RLocalTypography.body_b.textStyle,
                    maxLines = 3
                )
            }
            it.desc?.let { desc ->
                RText(
                    text = desc,
                    color = RColor.SECONDARYTEXT.color,
                    style = RLocalTypography.subhead_r.textStyle,
                    maxLines = 3
                )
            }
        }
    }
}
