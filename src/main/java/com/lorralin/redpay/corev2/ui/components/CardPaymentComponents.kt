/*
 * Builds the Compose card entry form for a payment screen: card number, holder name, expiry and
 * CVV fields, optional additional fields, a save-card switch, a gateway-fee notice, trust-marker
 * logos and a VIES opt-in block. CardInputComponent reads the selected payment section, instrument
 * and card draft from RedPayState and passes slices of them to the smaller field composables. Each
 * field reports edits only through its callback, which the form turns into RedPayCardAction or
 * NoOtpAction dispatches, so the store stays the source of truth. The text fields keep their own
 * local copy of the text, seeded once from state. After that they take only one signal back from
 * state: the value "~", which clears them.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.alerts.AlertsDataProperties
import com.belvalix.rubi.crystals.alerts.AlertsDesignProperties
import com.belvalix.rubi.crystals.alerts.RAlerts
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.PasswordIcon
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.R as fv2R
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

import kotlinx.coroutines.delay

/**
 * Masked CVV field with a show/hide toggle. Input is reduced to digits and is accepted only while
 * the raw input is at most four characters; a longer edit is ignored. On error the supporting text
 * is the given message, or "Invalid" when none is given; otherwise it shows the optional hint or
 * nothing.
 */
@Composable
internal fun CardCvvTextField(
    modifier: Modifier = Modifier,
    cvv: String,
    label: String,
    showCvvOptional: Boolean,
    hasError: Boolean = false,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
) {
    // Seeded from cvv only on first composition; later changes to the cvv parameter do not reach
    // the field except the "~" clear signal below.
    val cvvState = remember { mutableStateOf(cvv) }
    // Saveable, so the chosen visibility survives configuration changes, while the text itself
    // does not.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    // "~" from the state clears the field
    if (cvvState.value.isNotBlank() && cvv == "~") {
        // The effect is composed only while local text is non-blank, so once it clears the field
        // it leaves composition. A later "~" can clear the field again after the user types.
        LaunchedEffect(cvv) { cvvState.value = "" }
    }
    Column(
        modifier = modifier,
    ) {
        RTextField(
            value = cvvState.value,
            modifier = modifier,
            placeholder = "",
            trailingIcon = {
                PasswordIcon(passwordVisible) { visible -> passwordVisible = visible }
            },
            label = label,
            supportingText = if (hasError) errorMessage ?: "Invalid" else if (showCvvOptional) {
                stringResource(id = R.string.cvv_optional_v2)
            } else {
                null
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
            ),
            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            onValueChange = { newValue: String ->

                val newText = newValue.filter { it.isDigit() }
                if (newValue.length <= 4) {
                    cvvState.value = newText
                    // The parent receives the filtered digits, never the raw keystrokes.
                    onValueChange(cvvState.value)
                }
            },
            isError = hasError,
            singleLine = true,
        )

    }
}

/**
 * Expiry field that stores up to four digits (MMYY) and shows them as MM/YY through
 * formatExpiryDate. A first digit from 2 to 9 is treated as a single-digit month and gets a 0 in
 * front. Error text is shown when hasError is set; otherwise the optional hint when requested.
 */
@Composable
internal fun CardExpiryDateTextField(
    modifier: Modifier = Modifier,
    expiryDate: String,
    showExpiryOptional: Boolean,
    hasError: Boolean = false,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
) {
    // Holds a TextFieldValue rather than a String so the cursor position can be set along with the
    // text. It is seeded once from expiryDate.
    val cvvState = remember { mutableStateOf(TextFieldValue(expiryDate)) }
    // "~" from the state clears the field
    if (cvvState.value.text.isNotBlank() && expiryDate == "~") {
        // Same "~" clear signal as the other fields; the selection resets along with the text.
        LaunchedEffect(expiryDate) { cvvState.value = TextFieldValue("") }
    }
    Column(
        modifier = modifier,
    ) {
        RTextField(
            value = cvvState.value,
            modifier = modifier,
            placeholder = "MM/YY",
            label = stringResource(id = R.string.expiry_date_v2),
            supportingText =   if (hasError) {
            errorMessage
        } else if (showExpiryOptional) {
            stringResource(id = R.string.exp_date_optional_v2)
        } else {
            null
        },
            visualTransformation = { text -> formatExpiryDate(text) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
            ),
            onValueChange = {
                val filteredText = it.text.filter { char -> char.isDigit() }
                val hasZeroAtStart: Boolean?
                // a leading digit other than 0 or 1 is prefixed with 0 to form the month
                val newText = if (filteredText.isNotBlank() && (it.text.first() != '0') && (it.text.first() != '1')) {
                    hasZeroAtStart = true
                    "0${it.text}"
                } else {
                    hasZeroAtStart = false
                    it.text
                }
                if (newText.length <= 4) {
                    val newText = newText.filter { char -> char.isDigit() }
                    // When a 0 was prefixed, the selection is placed one past the stored text
                    // length; otherwise it is placed at the end.
                    cvvState.value = TextFieldValue(
                        text = newText,
                        selection = TextRange(if (hasZeroAtStart == true) newText.length + 1 else newText.length)
                    )
                    onValueChange(cvvState.value.text)
                }
            },
            isError = hasError,
            singleLine = true
        )
    }
}

/**
 * Visual transformation for the expiry field. It keeps at most four characters and inserts "/"
 * after the second, so "1225" displays as "12/25". A two-character value such as "12" displays as
 * "12/".
 */
private fun formatExpiryDate(text: AnnotatedString): TransformedText {

    val maxLength = 4
    val trimmed = if (text.text.length >= maxLength) text.text.substring(0..maxLength - 1) else text.text
    var out = ""

    for (i in trimmed.indices) {
        out += trimmed[i]
        // The slash goes only after index 1: index 3 fails i < 2, so no trailing slash follows the
        // year.
        if (i % 2 == 1 && i < maxLength - 2) out += "/"
    }

    val numberOffsetTranslator = object : OffsetMapping {
        // Raw offsets 0 and 1 sit before the slash; every offset from 2 up moves one place right.
        // For example, raw 2, just after the month, maps to displayed 3, just after "/".
        override fun originalToTransformed(offset: Int): Int {
            if (offset <= 1) return offset
            if (offset <= 3) return offset + 1
            return offset + 1
        }

        // Inverse of the mapping above: displayed offsets up to 2 are unchanged, and beyond that
        // the slash is subtracted, so displayed 5 maps back to raw 4.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset <= 2) return offset
            if (offset <= 4) return offset - 1
            return offset - 1
        }
    }

    return TransformedText(AnnotatedString(out), numberOffsetTranslator)
}


/**
 * Card holder name field that keeps only letters and whitespace and drops leading whitespace. For
 * example, " Jo3hn" becomes "John". There is no length limit. On error it shows the given message,
 * or an empty string when none is given.
 */
@Composable
internal fun CardHolderNameTextField(
    modifier: Modifier = Modifier,
    name: String,
    showOptional: Boolean,
    hasError: Boolean = false,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
) {

    // Seeded once from name; later updates arrive only as the "~" clear signal.
    val nameState = remember { mutableStateOf(name) }
    // "~" from the state clears the field
    if (nameState.value.isNotBlank() && name == "~") {
        LaunchedEffect(name) { nameState.value = "" }
    }
    RTextField(
        modifier = Modifier.fillMaxWidth(),
        value = nameState.value,
        columnModifier = modifier,
        placeholder = "",
        label = stringResource(id = R.string.card_holder_name_v2),
        supportingText = if (hasError) {
            errorMessage ?: ""
        } else if(showOptional) stringResource(
            id = com.lorralin.core.resource.R.string.optional
        ) else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        ),
        onValueChange = {
            val refactoredText = it.filter { character -> character.isLetter() || character.isWhitespace() }.trimStart()
            nameState.value = refactoredText
            onValueChange(nameState.value)
        },
        isError = hasError,
        singleLine = true
    )
}

/**
 * Top-level card form. It renders nothing unless a payment section is selected. It mirrors the
 * selected instrument id locally, shows section subtitles as alerts, and lays out the card fields
 * when a card draft exists. Every edit is sent through dispatch.
 */
@Composable
fun CardInputComponent(
    modifier: Modifier = Modifier, state: RedPayState, dispatch: (Action) -> Unit
) {
    // A null selected section skips the whole composable, including the trailing spacer.
    val selectedSection = state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState
    val displayMapList = state.paymentInstrumentsState.paymentUiItems

    selectedSection?.let { paymentSectionState ->
        val selectedInstrument =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
        // -1 means no instrument is selected; the auto-select step below relies on that value.
        val selectedId = selectedInstrument?.paymentInstrumentState?.id ?: -1
        // Local mirror of the selected instrument id. It is set here at once when auto-selecting,
        // so it can differ from state until the store catches up.
        val (mId, setMId) = remember { mutableIntStateOf(selectedId) }
        // Re-syncs the mirror whenever the store's selection changes, so the store's value wins
        // over a local pick.
        LaunchedEffect(selectedId) {
            if (mId != selectedId) {
                setMId(selectedId)
            }
        }
        val cardDraftState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.cardDraftState
        // UI data for this section, looked up by section id. It may be null, which disables the
        // subtitle list and the auto-select branch.
        val uiState = displayMapList[paymentSectionState.sectionId]

        Column(
            modifier = Modifier,
        ) {
            // Computed once on first composition; later changes to uiState do not update the
            // subtitles shown.
            val subTitle = remember {
                mutableStateOf(uiState?.instruments?.mapNotNull { it.subTitle })
            }
            val showSubTitles = subTitle.value
            // A non-null but empty list still passes this check. In that case CardMessages draws
            // nothing.
            if (showSubTitles != null) {
                CustomAnimatedVisibility(
                    visible = true,
                    view = {
                        CardMessages(
                            messages = showSubTitles,
                        )
                    }
                )
            }

            Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
            ) {
                // Auto-selection applies only when UI data exists and the section id is 74.
                if (uiState != null && paymentSectionState.sectionId == 74) {
                    val savedInstruments =
                        paymentSectionState.paymentInstrumentStates.filter { !it.value.paymentInstrumentData.isDisabled }
                    if(uiState.minimumVisibleInstrumentCount > 0) {
                        // with nothing selected yet, the first enabled instrument is selected
                        LaunchedEffect(key1 = Unit) {
                            if (mId == -1 && savedInstruments.isNotEmpty()) {
                                // "First" follows the iteration order of the instrument map. The
                                // chosen id is stored locally and dispatched, so the store records
                                // the selection too.
                                val min = savedInstruments.entries.first()
                                setMId(min.value.paymentInstrumentData.instrumentId)
                                dispatch(RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction(min.value.paymentInstrumentData.instrumentId))
                            }
                        }
                    }
                }

                // Without a card draft, only the subtitles and the bottom spacer are shown.
                cardDraftState?.let { cardState ->
                    val optedToSaveCard = remember {
                        mutableStateOf(cardState.isOptedToSaveCard)
                    }
                    // Recomputed on every composition. It becomes true only when a card is known
                    // and reports CVV as optional for the current number. The same flag drives the
                    // optional hints on both the expiry and CVV fields.
                    var cardIsValidStateForCvvOptional = false
                    val focusManger = LocalFocusManager.current
                    val allowedCardTypes = cardState.optionalCvvExpiryDateItems
                    cardState.card?.let {
                        cardIsValidStateForCvvOptional =
                            cardIsValidStateForCvvOptional || it.isCvvOptional(
                                cardNumber = cardState.cardNumberState.textValue,
                                items = allowedCardTypes
                            )
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        CardNumberTextField(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onPreviewKeyEvent {
                                    // Only the key-down of Tab is consumed and turned into a move
                                    // to the next field down. The key-up and every other key pass
                                    // through to the text field.
                                    return@onPreviewKeyEvent if (it.key == Key.Tab && it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_DOWN) {
                                        focusManger.moveFocus(FocusDirection.Down)
                                        true
                                    } else {
                                        false
                                    }
                                },
                            cardNumberState = cardState.cardNumberState,
                            card = cardState.card,
                            logo = cardState.card?.logo,
                            onValueChange = {
                                if (it.length == 9) {
                                    dispatch(
                                        RedPayCardAction.CardDetailsAction.GetCardDetailsAction(
                                            it
                                        )
                                    )
                                }
                                dispatch(
                                    RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction(
                                        it
                                    )
                                )
                            })

                        CardHolderNameTextField(
                            modifier = Modifier.fillMaxWidth(),
                            name = cardState.cardHolderName?.textValue ?: "",
                            showOptional = false,
                            hasError = cardState.cardHolderName?.isError ?: false,
                            errorMessage = cardState.cardHolderName?.errorMessage,
                            onValueChange = { holderName ->
                                dispatch(
                                    RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction(
                                        holderName
                                    )
                                )
                            }
                        )

                        CvvAndExpiryDataComponent(
                            expiryState = cardState.expiryDate,
                            showOptional = cardIsValidStateForCvvOptional,
                            securityCodeTitle = cardState.securityCodeTitle,
                            cvvState = cardState.cvv,
                            onExpiryChange = { expiryValue ->
                                dispatch(
                                    RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction(
                                        expiryValue
                                    )
                                )
                            },
                            onCvvChange = { cvvValue ->
                                dispatch(
                                    RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction(
                                        cvvValue
                                    )
                                )
                            },
                        )

                        // Evaluated for its side effect only; the result is not used.
                        cardState.additionalFieldState.additionalFields.toString()
                        WhatIsCCVComponent(dispatch)

                        // The extra fields render only when the draft actually lists some.
                        if (cardState.additionalFieldState.additionalFields.isNotEmpty()) {

                            AdditionalFieldComponents(
                                additionalFieldState = cardState.additionalFieldState,
                                dispatch = dispatch
                            )
                        }

                    }

                    // The switch appears only when saving is allowed and a label is supplied. The
                    // null check is what makes the !! on saveCardText hold.
                    if (cardState.isAllowedToSaveCard && cardState.saveCardText != null) {
                        // debounce code
                        LaunchedEffect(key1 = (optedToSaveCard.value != cardState.isOptedToSaveCard)) {
                            delay(500)
                            if (cardState.isOptedToSaveCard != optedToSaveCard.value) {
                                optedToSaveCard.value = cardState.isOptedToSaveCard
                            }
                        }
                        SaveCardOptionComponent(
                            modifier = Modifier.padding(top = 16.dp),
                            checked = optedToSaveCard.value,
                            text = cardState.saveCardText!!,
                            onCheckedChange = { isChecked ->
                                optedToSaveCard.value = isChecked
                                dispatch(
                                    RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(
                                        isChecked
                                    )
                                )
                            })
                    }
                    // The gateway-fee notice needs all three conditions: the instrument has
                    // gateway charges applicable, the order carries no pgCharges, and the detected
                    // card has id 12.
                    if (selectedInstrument?.paymentInstrumentState?.paymentInstrumentData?.isPgChargesApplicable == true) {
                        if (state.orderState?.pgCharges.isNullOrEmpty()) {
                            if (cardState.card?.id == 12) {
                                RSnippet(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    data = SnippetData(title = stringResource(id = R.string._0_payment_gateway_fees_on_rupay_cards)),
                                    design = SnippetDesign(RColor.SUCCESSSURFACE),
                                    type = SnippetType.TYPE_1()
                                ) {}
                            }
                        }
                    }
                    // Trust markers always show once a card draft exists, regardless of the card
                    // or section.
                    CardPaymentTrustMarkersComponent()
                    // Eligibility
                    val eligibilityForCard  = state.paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems[""]
                    // The VIES opt-in shows only for cards that are eligible and not yet enrolled.
                    if(eligibilityForCard != null && eligibilityForCard.isEligibleForVies && !eligibilityForCard.isEnrolledForVies){
                        // The consent switch state is local and starts unchecked each time this
                        // block enters composition; the store learns of it only through the
                        // dispatch.
                        val viesOptInState = remember { mutableStateOf(false) }
                        ViesOptInComponent(
                            checked = viesOptInState.value,
                            onCheckedChange = { isChecked ->
                                viesOptInState.value = isChecked
                                dispatch(
                                    NoOtpAction.UpdateViesConsentStatusAction(isChecked, "")
                                )
                            }
                        )
                    }
                }
                // Fixed 80 dp space at the end of the scrolling column, shown even when there is
                // no card draft.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Card number field that stores digits only and displays them in groups of four through
 * formatCardNumbers. The card's maximum length, or 19 when no card is known, caps the input. The
 * card's logo is shown unless it is the generic card drawable. On error, and also when a BIN-based
 * offer is applied, the supporting text is errorMessage.
 */
@Composable
fun CardNumberTextField(
    modifier: Modifier = Modifier,
    cardNumberState: SelectedPaymentInstrumentState.CardDraftState.CardFieldState,
    card: Card?,
    @DrawableRes logo: Int?,
    onValueChange: (String) -> Unit,
) {
    // Seeded once from the field state. Later updates come only from the "~" clear signal and from
    // the length cap below.
    val numberState =
        remember { mutableStateOf(cardNumberState.textValue) }
    // "~" from the state clears the field
    if (numberState.value.isNotBlank() && cardNumberState.textValue == "~") {
        LaunchedEffect(cardNumberState.textValue) {
            numberState.value = ""
        }
    }
    // Applied during composition. If the detected card allows fewer digits than are already
    // entered, the excess is cut off at once. For example, 18 digits with a 16-digit maximum keep
    // the first 16.
    if (card != null && numberState.value.length > card.maxAllowedCardNumberLength(
            numberState.value
        )
    ) {
        numberState.value = numberState.value.take(card.maxAllowedCardNumberLength(numberState.value))
    }
    RTextField(
        value = numberState.value,
        modifier = Modifier.fillMaxWidth(),
        columnModifier = modifier,
        placeholder = "",
        trailingIcon = {
            Box(modifier = Modifier.padding(end = 16.dp)) {
                logo?.let {
                    // The generic card drawable is suppressed, so the trailing slot stays empty
                    // until a specific network logo is known.
                    if (logo != fv2R.drawable.ic_generic_card_type) {
                        Icon(
                            painter = painterResource(id = logo),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        },
        label = stringResource(id = R.string.card_number_v2),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
        ),
        onValueChange = {
            val maxAllowedCardNumberLength = card?.maxAllowedCardNumberLength(it) ?: 19
            if (it.length <= maxAllowedCardNumberLength) {
                val newText = it.filter { char -> char.isDigit() }
                numberState.value = newText
                onValueChange(numberState.value)
            }
        },
        visualTransformation = object : VisualTransformation {
            override fun filter(number: AnnotatedString): TransformedText {
                return formatCardNumbers(
                    text = number, card = card
                )
            }
        },
        isError = cardNumberState.isError,
        supportingText = if(cardNumberState.isError) {
            cardNumberState.errorMessage
        } else if(cardNumberState.isBinBasedOfferApplied) {
            cardNumberState.errorMessage
        } else null,
        singleLine = true,
    )
}

/**
 * Shows one alert per message, in list order; an empty list renders nothing, not even the column.
 */
@Composable
internal fun CardMessages(
    modifier: Modifier = Modifier, messages: List<String>
) {
    if (messages.isNotEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
        )
        {
            messages.forEach {
                RAlerts(
                    dataProperties = AlertsDataProperties(title = it),
                    designProperties = AlertsDesignProperties(RColor.PRIMARYTEXT)
                )
            }
        }
    }
}

/**
 * Row of five fixed 56 dp logos spread evenly across the width; it takes no data from state.
 */
@Composable
fun CardPaymentTrustMarkersComponent(
    modifier: Modifier = Modifier
) {
    val trustMarkers = arrayListOf(
        R.drawable.ic_visa,
        R.drawable.ic_mastercard,
        R.drawable.ic_digicert,
        R.drawable.ic_pci_dss,
        R.drawable.ic_american_express
    )
    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        trustMarkers.forEach { marker ->
            RImageView(
                RContent(RContentType.LOCAL_ID, marker, ContentScale.FillBounds),
                Modifier.size(56.dp)
            )
        }
    }
}

/**
 * Display formatting for card numbers. It trims to the card's maximum length (19 if unknown) and
 * adds a space after every fourth digit, except after the last allowed digit. For example, 16
 * digits with a maximum of 16 show as "4111 1111 1111 1111" with no trailing space.
 */
private fun formatCardNumbers(text: AnnotatedString, card: Card?): TransformedText {

    val maxLength = card?.maxAllowedCardNumberLength(text.text) ?: 19
    val trimmed =
        if (text.text.length >= maxLength) text.text.substring(0..maxLength - 1) else text.text
    var out = ""

    for (i in trimmed.indices) {
        out += trimmed[i]
        // Without the maxLength check, a number that exactly fills a multiple of four would end in
        // a space.
        if (i % 4 == 3 && i != maxLength - 1) out += " "
    }
        val cardOffsetTranslator = object : OffsetMapping {
            // Cursor mapping from raw to displayed: offsets 0 to 3 are unchanged, 4 to 7 add one
            // space, 8 to 12 add two, and from 13 up add three. For example, raw 8 maps to
            // displayed 10.
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 3) return offset
                if (offset <= 7) return offset + 1
                if (offset <= 12) return offset + 2
                return offset + 3
            }

            // Removes one character for every five displayed, since each full group plus its space
            // is five characters. For example, displayed 10 maps to raw 8, matching the forward
            // mapping above.
            override fun transformedToOriginal(offset: Int): Int = offset - offset / 5
        }
        return TransformedText(AnnotatedString(out), cardOffsetTranslator)

}
/**
 * Stateless list row with a switch. Tapping either the switch or the row calls onCheckedChange
 * with the opposite of checked, so the caller must feed the new value back for the row to change.
 * All other list actions are ignored.
 */
@Composable
internal fun SaveCardOptionComponent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit
) {
    RListItem(
        dataProperties = ListItemDataProperties(
            title = text
        ),
        properties = RowContentProperties(
            TextLinePolicy.MULTILINE,
            titleTextStyle = RTextDesignProperties(
                textMaxLine = TextLinePolicy.MULTILINE,
                textType = RLocalTypography.body_r,
                textColor = RColor.SECONDARYTEXT,
                textOverflow = TextOverflow.Ellipsis
            ), actionType = ActionType.SWITCH_ACTION,
            isActionSelected = checked,
            titleStyle = ListTitleStyle.STANDARD
        ),
        onAction = { item ->
            when (item) {
                is ListItemAction.actionClicked -> {
                    onCheckedChange(!checked)
                }

                is ListItemAction.ItemClicked -> {
                    onCheckedChange(!checked)
                }

                else -> {}
            }
        }
    )
}

/**
 * Stateless VIES consent block: a title row with an icon and a switch, three explanation lines,
 * and a line with the Visa logo. The switch state comes entirely from checked, and each toggle is
 * passed to onCheckedChange.
 */
@Composable
fun ViesOptInComponent(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    modifier = Modifier,
                    text = stringResource(id = R.string.vies_enable_single_click_payment_v2),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelLarge
                )
                Icon(
                    painter = painterResource(id = fv2R.drawable.ic_vies_payment),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            }
            Switch(
                checked = checked,
                modifier = Modifier.padding(
                    start = 16.dp, ),
                onCheckedChange = onCheckedChange
            )
        }


        Text(
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
            text = stringResource(id = R.string.vies_transactions_upto_v2),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            modifier = Modifier.padding(
                top = 8.dp,
                bottom = 8.dp
            ),
            text = stringResource(id = R.string.vies_agree_terms_of_service_v2),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            modifier = Modifier.padding(
                vertical = 4.dp
            ),
            text = stringResource(id = R.string.vies_activates_only_v2),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )

        Row(
            modifier = Modifier
                .padding(vertical = 4.dp,),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(
                    end = 4.dp
                ),
                text = stringResource(id = R.string.vies_powered_by_v2),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                painter = painterResource(id = fv2R.drawable.ic_logo_visa),
                contentDescription = null,
                modifier = Modifier
                    .height(40.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Preview of the unchecked VIES block on a white background.
 */
@Preview(showBackground = true)
@Composable
fun ViesOptInComponentPreview() {
    ViesOptInComponent(
        modifier = Modifier
            .background(Color.White)
            .padding(16.dp),
        checked = false,
        onCheckedChange = {}
    )
}

/**
 * Places the expiry and CVV fields side by side at equal width. Null field states become empty
 * text with no error. Both fields receive the same showOptional flag.
 */
@Composable
internal fun CvvAndExpiryDataComponent(
    expiryState: SelectedPaymentInstrumentState.CardDraftState.CardFieldState?,
    showOptional: Boolean,
    securityCodeTitle: String,
    cvvState: SelectedPaymentInstrumentState.CardDraftState.CardFieldState?,
    onExpiryChange: (String) -> Unit,
    onCvvChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        CardExpiryDateTextField(
            modifier = Modifier.weight(0.5f),
            expiryDate = expiryState?.textValue
                ?: "",
            hasError = expiryState?.isError
                ?: false,
            errorMessage = expiryState?.errorMessage,
            showExpiryOptional = showOptional,
            onValueChange = onExpiryChange
        )

        // The CVV field is wrapped in a column with the same half weight, so it lines up with the
        // expiry field at the top.
        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            CardCvvTextField(
                modifier = Modifier,
                cvv = cvvState?.textValue
                    ?: "",
                showCvvOptional = showOptional,
                label = securityCodeTitle,
                hasError = cvvState?.isError
                    ?: false,
                errorMessage = cvvState?.errorMessage,
                onValueChange = onCvvChange
            )
        }
    }
}


/**
 * Info strip saying the CVV is not stored, with an underlined link. Tapping the link dispatches
 * the action that shows the CVV explanation dialog.
 */
@Composable
internal fun WhatIsCCVComponent(
    dispatch: (Action) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(color = RColor.INFOSURFACE.color)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RIcon(
                Modifier,
                painterResource(id = R.drawable.info_v2),
                18.dp,
                "",
                RColor.PRIMARYTEXT,
            )
            RText(
                text = stringResource(id = R.string.cvv_not_stored_v2),
                style = MaterialTheme.localTypography.subhead_r
            )
        }

        // One interaction source shared by the press effect and the ripple, so both respond to the
        // same press.
        val interactionSource = remember { MutableInteractionSource() }

        RText(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_16dp)
                .basicPressEffect(
                    enabled = true,
                    interactionSource = interactionSource,
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = { dispatch(RedPayNavigateAction.ShowWhatIsCvvDialogAction) }
                )
                .padding(8.dp),
            text = stringResource(id = R.string.what_is_cvv_v2),
            style = MaterialTheme.localTypography.subhead_b,
            color = RColor.LINK.color,
            textDecoration = TextDecoration.Underline,
        )
    }
}

/**
 * Preview of the CVV info strip on the component surface color with a no-op dispatch.
 */
@Preview
@Composable
private fun WhatIsYourCVVCOmponentPreview() {
    Box(modifier = Modifier.background(RColor.COMPONENT.color)) {
        WhatIsCCVComponent {}
    }
}


/**
 * Preview of the gateway-fee snippet style with fixed sample text.
 */
@Preview(showBackground = true)
@Composable
fun RailsCardComponentPreview() {
    RSnippet(
        modifier = Modifier.fillMaxWidth(),
        data = SnippetData(title = "\u20b90 payment gateway fees on RuPay cards"),
        type = SnippetType.TYPE_1()
    ) {}
}


/**
 * AnimatedVisibility with fixed timings. On enter, a 3000 ms fade runs together with a linear
 * expand from zero height that starts after 1000 ms and lasts 3000 ms, so the content appears
 * about 4000 ms after it becomes visible. On exit, a 1000 ms fade and shrink run together with no
 * delay.
 */
@Composable
internal fun CustomAnimatedVisibility(
    visible: Boolean,
    view: @Composable () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 3000)
        ) + expandVertically(
            animationSpec = tween(
                durationMillis = 3000,
                delayMillis = 1000,
                easing = LinearEasing
            ),
            initialHeight = { 0 }
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 1000)
        ) + shrinkVertically(
            animationSpec = tween(
                durationMillis = 1000,
                delayMillis = 0,
                easing = LinearEasing
            )
        ),
        content = { view() }
    )
}
