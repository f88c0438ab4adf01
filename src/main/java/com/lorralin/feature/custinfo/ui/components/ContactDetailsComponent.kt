/*
 * Renders the contact-details card of the customer info screen from a ContactDetailsItemState,
 * crossfading between a read-only summary and an editable form depending on showCollapsedCard.
 * ContactDetailsComponent owns two saveable values, whether the country-code bottom sheet is open
 * and which field id opened it, and passes setters for them down to ExpandedPassengerCard. An
 * input field's onClick records its id and then opens the sheet, so the id is already in place
 * when the sheet dispatches a selection. Changes to screen data leave through the single dispatch
 * callback as Actions; the only local state is UI state.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.CustInfoInputFieldsWidgetComponent
import com.lorralin.feature.custinfo.helper.CustInfoV2Constants
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoSearchGenericBottomSheet
import com.lorralin.feature.custinfo.ui.components.solarUiComponents.CustInfoSolarStateComponent

/**
 * Top-level card: the header, an optional info snippet, and either the collapsed or expanded body,
 * followed by the country-code sheet when it is open.
 */
@Composable
fun ContactDetailsComponent(
    data: CustInfoScreenState.ContactDetailsItemState, dispatch: (Action) -> Unit
) {
    // rememberSaveable keeps the open or closed state of the sheet across configuration changes
    // and activity recreation, not just across recompositions.
    val showBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Id of the input field that last opened the country picker; it stays 0 until a field is
    // clicked and is read only when a country is selected.
    val paxId = rememberSaveable { mutableIntStateOf(0) }
    // Remembered so cardBaseContainer receives the same interaction source on every recomposition.
    val source = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .addTestTag("contact_details")
            .fillMaxWidth()
            .cardBaseContainer(
                interactionSource = source,
                shadowProperties = MaterialTheme.localShadow.level_2
            )
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderSection(data, dispatch)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null genericMessage renders no snippet; the snippet's onClick does nothing.
            data.genericMessage?.let {
                RSnippet(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
                    data = SnippetData(subtitle = it),
                    design = SnippetDesign(
                        background = RColor.INFOSURFACE
                    ),
                    onClick = { }
                )

            }
            // Keyed on showCollapsedCard, so flipping that flag in state fades the old body out
            // and the new one in; the two branches never show together once the transition
            // finishes.
            AnimatedContent(data.showCollapsedCard,
                modifier = Modifier.fillMaxSize(),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "",
                content = {
                    when (it) {
                        true -> {
                            CollapsedPassengerCard(data)
                        }

                        else -> {
                            // Both lambdas are remembered and keyed on their state holders, so the
                            // expanded card receives the same instances across recompositions
                            // instead of a new lambda each time.
                            ExpandedPassengerCard(
                                state = data,
                                onPaxIdChange = remember(paxId) {
                                    { id: Int ->
                                        paxId.intValue = id
                                    }
                                },
                                onShowSheetChange = remember(showBottomSheet) {
                                    { value: Boolean
                                        ->
                                        showBottomSheet.value = value
                                    }
                                },
                                dispatch
                            )
                        }
                    }
                })
        }
    }
    // Closing and selecting both hide the sheet before dispatching. Closing also resets the
    // filtered country list. Selecting sends the chosen item with the stored field id; for
    // example, if the field with id 3 opened the sheet, the action is
    // UpdateSelectedPhoneCode(item, 3). Each search keystroke dispatches FilterCountryList, and
    // the sheet shows data.countryCodeList as the state supplies it.
    if (showBottomSheet.value) CustInfoSearchGenericBottomSheet(
        title = AppUtils.getStringResource(
            R.string.select_country
        ),
        hint = AppUtils.getStringResource(R.string.search_country),
        data = data.countryCodeList,
        close = {
            showBottomSheet.value = false
            dispatch(CustInfoAction.ResetFilterCountryList)
        },
        onItemSelected = {
            showBottomSheet.value = false
            dispatch(CustInfoAction.UpdateSelectedPhoneCode(it, paxId.intValue))
        },
        onSearchInput = {
            dispatch(CustInfoAction.FilterCountryList(it))
        }
    )
}

/**
 * Thin wrapper that maps its parameters onto CustInfoInputFieldsWidgetComponent, passing position
 * through as selectedValue and onFieldEvent as the input-changed callback.
 */
@Composable
private fun ContactInputWidgetComponent(
    modifier: Modifier,
    info: MPaxValidationInfo,
    index: Int,
    onValueChange: (Action) -> Unit,
    position: Int? = null,
    onFieldEvent: (Any?, Any?, Any?) -> Unit,
    onClick: (() -> Unit)? = null
) {
    CustInfoInputFieldsWidgetComponent(
        modifier = modifier,
        paxInfo = info,
        index = index,
        selectedValue = position,
        onInputValueChanged = onFieldEvent,
        onClick = onClick
    )
}

/**
 * Read-only summary shown after the contact details are saved, built only from values already
 * present in state.
 */
@Composable
private fun CollapsedPassengerCard(state: CustInfoScreenState.ContactDetailsItemState) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Fields are walked in list order. A TEXT field appears only when its id is 5, shown with
        // the mail icon. Every PHONE field appears prefixed by AppUtils.defaultCountryPhoneCode
        // and a space, so "9876543210" is shown as that code, a space, then the number. Fields
        // whose inputValue is null are skipped.
        state.contactValidationInputs.forEach {
            if (it.type == CustInfoV2Constants.InputFieldType.TEXT) {
                if (it.id == 5) {
                    it.inputValue?.let { email ->
                        SavedContent(
                            drawableResId = R.drawable.ic_mail_logo,
                            text = email
                        )
                    }
                }
            } else if (it.type == CustInfoV2Constants.InputFieldType.PHONE) {
                it.inputValue?.let { phoneNumber ->
                    SavedContent(
                        drawableResId = R.drawable.ic_phone_contact_details,
                        text = AppUtils.defaultCountryPhoneCode + " " + phoneNumber
                    )
                }
            }
        }
        // The stored state value, when present, is shown with the location icon after the contact
        // rows.
        state.baseGSTState?.let {
            SavedContent(
                drawableResId = R.drawable.ic_location,
                text = it
            )
        }
        Spacer(
            modifier =
                Modifier.height(8.dp)
        )
        // The WhatsApp row appears only when opt-in state exists, below an 8 dp gap.
        state.whatsAppOptinItemState?.let { WhatsAppDialogue(it) }
    }
}

/**
 * Editable form: one input widget per contact field, an optional state picker from the address
 * data, and the WhatsApp opt-in control.
 */
@Composable
private fun ExpandedPassengerCard(
    state: CustInfoScreenState.ContactDetailsItemState,
    onPaxIdChange: (Int) -> Unit,
    onShowSheetChange: (Boolean) -> Unit,
    dispatch: (Action) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // TEXT fields are stretched to full width; other field types keep the width their
            // widget measures.
            state.contactValidationInputs.forEachIndexed { _, data ->
                var modifier = Modifier
                    .padding()
                if (data.type == CustInfoV2Constants.InputFieldType.TEXT) modifier =
                    modifier.then(Modifier.fillMaxWidth())
                // Every field receives the card's own state.id as its index, not its position in
                // the list.
                val id = state.id
                // onFieldEvent ignores its first two arguments and dispatches the third only when
                // it is an Action, so other event objects are dropped. The same onClick is handed
                // to every field, and the widget decides which fields can trigger it.
                ContactInputWidgetComponent(
                    modifier = modifier,
                    info = data,
                    index = id,
                    onValueChange = dispatch,
                    onFieldEvent = remember(dispatch) {
                        { _: Any?, _: Any?, event: Any? ->
                            (event as? Action)?.let(dispatch)
                        }
                    },
                    onClick = {
                        // Remember which field opened the country picker, then show it
                        onPaxIdChange(data.id)
                        onShowSheetChange(true)
                    }
                )
            }

            // Only the address entry with id 201 renders the state selector, which is fed the
            // current baseGSTState and its error flag; a null map renders nothing here.
            state.userAddressInfoData?.values?.forEach {
                if (it.id == 201) {
                    CustInfoSolarStateComponent(
                        paxInfo = it,
                        dispatch = dispatch,
                        value = state.baseGSTState,
                        isError = state.baseStateError
                    )
                }
            }
        }
        // When opt-in state exists, the interactive opt-in component appears below the fields,
        // outside the 12 dp horizontal padding.
        state.whatsAppOptinItemState?.let {
            WhatsAppOptInComponent(
                data = it,
                dispatch = dispatch
            )
        }
    }
}

/**
 * Row with a label above the given state text on the left and a text button on the right, sharing
 * the width 2:1. Tapping the button calls onClick(true).
 */
@Composable
private fun SolarEditView(stateId: String, onClick: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .fillMaxWidth()
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = AppUtils.getStringResource(R.string.residence_city_state_text),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.footnote_r
            )
            RText(
                text = stateId,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.body_b
            )
        }
        RTextButton(
            modifier = Modifier
                .wrapContentWidth()
                .weight(1f),
            buttonText = AppUtils.getStringResource(R.string.bus_change_number),
            style = MaterialTheme.localTypography.subhead_b,
            onClick = remember(onClick) { { onClick(true) } },
            color = RColor.PRIMARYTEXT
        )
    }
}

/**
 * The trailing edit text is shown only while the card is collapsed. Any action reported by the
 * title's provider is translated into ResetFilterCountryList, whichever action was performed.
 */
@Composable
private fun HeaderSection(state: CustInfoScreenState.ContactDetailsItemState, onEdit: (Action) -> Unit) {
    RTitle(
        dataProperties = RTitleDataProperties(
            title = state.contactDetails.title,
            subTitle = state.contactDetails.subtitle
        ),
        properties = TitleContentProperties(
            titleStyle = RTextDesignProperties(
                textType = RLocalTypography.title2_b,
                textColor = RColor.PRIMARYTEXT
            ),
            title = TextDesignProperties(
                textMaxLine = TextLinePolicy.TWO_LINES,
                textOverflow = TextOverflow.Ellipsis,
                titleType = TitleStyle.STANDARD
            ),
            trailingText = if (state.showCollapsedCard) AppUtils.getStringResource(R.string.edit) else null,
            trailingTextColor = RColor.PRIMARYTEXT
        ),
        provider = object : ActionProvider {
            // The incoming design-system action is not inspected, so every performedAction call
            // leads to the same dispatch.
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                onEdit(CustInfoAction.ResetFilterCountryList)
            }
        }
    )
}

/**
 * One summary line: a 24 dp local drawable stretched to fill its bounds, then the text clipped to
 * a single line.
 */
@Composable
private fun SavedContent(@DrawableRes drawableResId: Int, text: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RImageView(
            modifier = Modifier.size(24.dp),
            scale = ContentScale.FillBounds,
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = drawableResId,
                scaleType = ContentScale.FillBounds
            )
        )

        RText(
            text = text,
            style = MaterialTheme.localTypography.body_m,
            maxLines = 1
        )
    }
}

/**
 * Compact opt-in banner: a 16 dp image loaded from whatsAppImgUrl, tinted with the primary text
 * colour, beside the collapsed message.
 */
@Composable
private fun WhatsAppDialogue(state: CustInfoScreenState.WhatsAppOptinItemState) {
    // A null isChecked starts as false. The value is remembered without a key, so only the value
    // at first composition is read.
    val isCheck = remember { mutableStateOf(state.isChecked ?: false) }

    // A checked opt-in gets the success surface colour; an unchecked one gets the alert surface
    // colour.
    val color = if (isCheck.value) {
        RColor.SUCCESSSURFACE.getColor()
    } else {
        RColor.ALERTSURFACE.getColor()
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(color)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            modifier = Modifier.size(16.dp),
            scale = ContentScale.FillBounds,
            imageModel = RContent(
                source = state.whatsAppImgUrl,
                type = RContentType.IMAGE_URL
            ),
            color = RColor.PRIMARYTEXT.getColor()
        )
        RText(
            text = state.collapsedCommunicationMsg,
            style = MaterialTheme.localTypography.footnote_r
        )
    }
}
