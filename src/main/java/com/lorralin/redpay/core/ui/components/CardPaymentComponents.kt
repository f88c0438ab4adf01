/*
 * Builds the card entry form of a payment screen in Jetpack Compose. CardInputComponent reads
 * RedPayState to find the selected payment section, its instrument and its card draft, then lays
 * out the card number, expiry, CVV and holder name fields, the save-card switch and the consent
 * blocks. Each text field keeps its own local text, seeded once from the value passed in, and
 * reports every accepted edit upward, either as a RedPayCardAction through dispatch or through a
 * callback. An incoming value of "~" clears a field that still shows text. Visual transformations
 * add spaces and a slash for display only, so the stored and dispatched values stay plain digits.
 */
package com.lorralin.redpay.core.ui.components

import android.view.KeyEvent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.R as CoreR
import com.lorralin.redpay.foundation.R as RpayFoundationResR
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.bottomsheets.RbiGuidelinesComponent
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import kotlinx.coroutines.delay

/**
 * Shows a masked CVV field with a show/hide toggle, a note that the CVV is not stored, and a "What
 * is CVV?" link. Every accepted edit is dispatched as OnCardCvvChangeAction, so the parent state
 * follows the field instead of driving it.
 */
@Composable
fun CardCvvTextField(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    imeAction: ImeAction,
    cvv: String,
    label: String,
    isOptional: Boolean,
    dispatch: (Action) -> Unit
) {
    // Seeded only on the first composition, so later values of cvv do not overwrite what the user
    // typed. The "~" check below is the one way the parent can reset the field.
    var cvvState by remember { mutableStateOf(cvv) }
    // Kept with rememberSaveable, so the visibility choice survives a configuration change. The
    // typed CVV uses plain remember and is not saved the same way.
    var passwordVisible by rememberSaveable { mutableStateOf(false) }
    // The effect enters composition only while the field holds text and cvv is "~". After it
    // clears cvvState the condition becomes false, so the effect leaves composition and does not
    // run again until both hold once more.
    if (cvvState.isNotBlank() && cvv == "~") LaunchedEffect(cvv) {
        cvvState = ""
    }
    Column(modifier = modifier) {
        // PasswordVisualTransformation masks the text only on screen. cvvState and the dispatched
        // value still hold the real digits.
        val visualTransformation: VisualTransformation =
            if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation()

        OutlinedTextField(
            value = cvvState,
            onValueChange = {
                if (it.length <= 4) {
                    // The four-character limit is checked on the raw input, before non-digits are
                    // removed. Input of five or more characters is dropped whole: the field keeps
                    // its previous value and nothing is dispatched.
                    cvvState = it.filter { it.isDigit() }
                    // Dispatches the already filtered value, so the parent only ever receives
                    // digits.
                    dispatch(
                        RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction(
                            cvvState
                        )
                    )
                }
            },
            supportingText = {
                if (isOptional) Text(
                    text = stringResource(CoreR.string.cvv_optional),
                    style = MaterialTheme.typography.labelSmall,
                    color = Colors.greenishTeal
                )
            },
            label = { Text(text = label) },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The eye icon follows passwordVisible. With contentDescription null, the
                    // toggle has no label for accessibility services.
                    Icon(
                        painter = painterResource(
                            id = if (passwordVisible) R.drawable.ic_visibility_on else R.drawable.ic_visibility_off
                        ), contentDescription = null
                    )
                }
            },
            visualTransformation = visualTransformation,
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.moveFocus(FocusDirection.Exit)
                focusManager.clearFocus()
            }, onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            })
        )
        Text(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp),
            text = stringResource(id = CoreR.string.cvv_not_stored),
            style = MaterialTheme.typography.labelMedium
        )
        // Opening the explanation is left to whatever handles this navigation action. The field
        // itself only dispatches it.
        TextButton(onClick = { dispatch(RedPayNavigateAction.ShowWhatIsCvvDialogAction) }) {
            Text(text = "What is CVV?")
        }
    }
}

/**
 * Collects an expiry date as up to four digits (MMYY) and shows them as MM/YY through
 * formatExpiryDate. Unlike the CVV field, it reports changes through onValueChange and leaves the
 * choice of action to the caller.
 */
@Composable
fun CardExpiryDateTextField(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    expiryDate: String,
    isOptional: Boolean,
    onValueChange: (String) -> Unit
) {
    // A TextFieldValue is held instead of a String so that the cursor position can be set after
    // the input is rewritten with a leading zero.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = expiryDate)) }
    // Same reset rule as the CVV field: an expiryDate of "~" clears the field only while it shows
    // text, and the key is the incoming value.
    if (textFieldValueState.text.isNotBlank() && expiryDate == "~") LaunchedEffect(expiryDate) {
        textFieldValueState = TextFieldValue(text = "")
    }

    val textFieldValue = textFieldValueState

    OutlinedTextField(
        value = textFieldValue,
        modifier = modifier,
        onValueChange = {
            var isZeroAttached = false
            val temp: String = if (it.text.filter { it.isDigit() }
                    .isNotBlank() && it.text.first() != '0' && it.text.first() != '1') {
                // Reached only when the input has at least one digit, so first() cannot fail on
                // empty text. A first character other than 0 or 1 cannot begin a two-digit month,
                // so a zero is prepended. Typing "5", for example, gives "05".
                isZeroAttached = true
                "0${it.text}"
            } else it.text
            if (temp.length <= 4) {
                // The length check runs on temp, which includes any prepended zero. "5" becomes
                // "05" and is accepted, while five characters are rejected and the previous value
                // is kept.
                val ints = temp.filter { it.isDigit() }
                // The selection offset is the digit count, plus one when a zero was prepended. It
                // is measured on the stored digits, not on the slashed display text.
                val selection = ints.length + if (isZeroAttached) 1 else 0
                textFieldValueState = TextFieldValue(text = ints, selection = TextRange(selection))
                // Reports the updated state text, which holds digits only, never the slash that
                // formatExpiryDate shows.
                onValueChange(textFieldValueState.text)
            }
        },
        label = { Text(text = "Expiry Date") },
        supportingText = {
            if (isOptional) Text(
                text = stringResource(CoreR.string.exp_date_optional),
                style = MaterialTheme.typography.labelSmall,
                color = Colors.greenishTeal
            )
        },
        visualTransformation = VisualTransformation { formatExpiryDate(it) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager.moveFocus(FocusDirection.Right)
        })
    )
}

/**
 * Collects the card holder name and keeps only letters and whitespace. It closes the keyboard on
 * Done, because in CardInputComponent it is the last field of the form.
 */
@Composable
fun CardHolderNameTextField(
    modifier: Modifier = Modifier, focusManager: FocusManager, name: String, onValueChange: (String) -> Unit
) {
    // Seeded once from name and cleared when name is "~", following the same pattern as the other
    // fields.
    var nameState by remember { mutableStateOf(name) }
    // Resets the field only while it shows text and name is "~". The effect is keyed on the
    // incoming value, so it runs again only when that value changes.
    if (nameState.isNotBlank() && name == "~") LaunchedEffect(name) {
        nameState = ""
    }
    // Leading whitespace is removed but trailing whitespace is kept, so spaces between words still
    // work. For example, "  jo3n " becomes "jon ".
    OutlinedTextField(
        value = nameState,
        modifier = modifier,
        onValueChange = { newInput ->
            val trimmedInput = newInput.filter { it.isLetter() || it.isWhitespace() }.trimStart()
            nameState = trimmedInput
            onValueChange(nameState)
        },
        label = { Text(text = "Card Holder Name") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(onDone = {
            focusManager.moveFocus(FocusDirection.Exit)
            focusManager.clearFocus()
        })
    )
}

/**
 * Composes the whole card form from RedPayState. It leaves the UI empty when no payment section is
 * selected, shows a card-type selector for one section id, and shows the entry fields only when a
 * card draft exists.
 */
@Composable
fun CardInputComponent(
    modifier: Modifier = Modifier, state: RedPayState, dispatch: (Action) -> Unit
) {
    // The let block uses a plain call and a null check that returns from the whole composable, so
    // nothing at all is drawn when the selected section has no paymentSectionState.
    state.paymentInstrumentsState.selectedPaymentSectionState?.paymentSectionState.let {
        if (it == null) return

        val cardPaymentInstrumentState =
            state.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState
        val cardDraftState = cardPaymentInstrumentState?.cardDraftState
        // -1 is the fallback when no instrument is selected. In that case none of the radio
        // buttons below is selected, because it is compared against real instrument ids.
        val cardInstrumentId = cardPaymentInstrumentState?.paymentInstrumentState?.id ?: -1
        val showTokenizationConsent =
            state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.showTokenizationConsent
                ?: false

        // A local copy of the selected instrument id lets a radio button show the new choice at
        // once on click, before the dispatched action reaches the state.
        val (cardInstrumentIdState, setCardInstrumentIdState) = remember { mutableIntStateOf(cardInstrumentId) }

        // Keyed on the id from state, so when the state moves to another instrument, the local
        // copy is brought back in line with it.
        LaunchedEffect(cardInstrumentId) {
            if (cardInstrumentIdState != cardInstrumentId) setCardInstrumentIdState(cardInstrumentId)
        }

        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            state.paymentInstrumentsState.paymentUiItems[it.sectionId]?.let { instrumentsUiItem ->
                CardMessages(state = instrumentsUiItem)

                // The card-type radio row appears only for section id 74, and only when the
                // section's UI item asks for at least one visible instrument.
                if (it.sectionId == 74) {
                    // Disabled instruments are left out of the list, so they get no radio button.
                    val enabledInstruments =
                        it.paymentInstrumentStates.filter { !it.value.paymentInstrumentData.isDisabled }
                    if (instrumentsUiItem.minimumVisibleInstrumentCount > 0) {
                        Text(
                            text = stringResource(id = R.string.select_card_type),
                            modifier = Modifier.padding(16.dp)
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each enabled instrument gets an equal-weight cell. Its radio button
                            // and its label both do the same two things: set the local id, then
                            // dispatch OnCardInstrumentIdChangeAction.
                            enabledInstruments.forEach { (id, instrumentState: PaymentInstrumentState) ->
                                Row(
                                    modifier = Modifier.weight(1f),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    RadioButton(
                                        selected = id == cardInstrumentIdState,
                                        onClick = {
                                            setCardInstrumentIdState(id)
                                            dispatch(
                                                RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction(
                                                    id
                                                )
                                            )
                                        }
                                    )
                                    Text(
                                        text = instrumentState.paymentInstrumentData.name,
                                        modifier = Modifier.clickable(onClick = {
                                            setCardInstrumentIdState(id)
                                            dispatch(
                                                RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction(
                                                    id
                                                )
                                            )
                                        })
                                    )
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }

                }
            }

            // The entry fields below are drawn only when the selected instrument has a card draft.
            // Without one, only the messages and the card-type row above can appear.
            cardDraftState?.let { nonNullableCardDraftState ->
                var isOptedToSave by remember { mutableStateOf(cardDraftState.isOptedToSaveCard) }
                val focusManager = LocalFocusManager.current

                val optionalCvvExpiryDateItems = nonNullableCardDraftState.optionalCvvExpiryDateItems

                val searchedCard: Card? = cardDraftState.card

                // Computed once here and passed to both the expiry and CVV fields, so both show
                // the "optional" hint together. With no detected card, neither field is marked
                // optional.
                val isCvvOptional = searchedCard?.isCvvOptional(
                    cardNumber = nonNullableCardDraftState.cardNumberState.cardNumber,
                    items = optionalCvvExpiryDateItems
                ) ?: false

                CardNumberTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .onPreviewKeyEvent {
                            // Tab is handled only on key down: focus moves down and the event is
                            // consumed. The matching key-up is not consumed.
                            if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                                focusManager.moveFocus(FocusDirection.Down)
                                true
                            } else false
                        },
                    focusManager = focusManager,
                    cardNumberState = nonNullableCardDraftState.cardNumberState,
                    card = searchedCard,
                    logo = searchedCard?.logo,
                    onValueChange = {
                        dispatch(
                            RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction(
                                it
                            )
                        )
                    }
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    CardExpiryDateTextField(
                        modifier = Modifier
                            .weight(.5f)
                            .padding(end = 8.dp),
                        focusManager = focusManager,
                        expiryDate = cardDraftState.expiryDate ?: "",
                        isOptional = isCvvOptional,
                        onValueChange = {
                            dispatch(
                                RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction(
                                    it
                                )
                            )
                        })
                    CardCvvTextField(
                        modifier = Modifier
                            .weight(.5f)
                            .padding(start = 8.dp),
                        focusManager = focusManager,
                        imeAction = if (cardDraftState.isCardHolderNameOptional) ImeAction.Done else ImeAction.Next,
                        cvv = cardDraftState.cvv ?: "",
                        label = cardDraftState.securityCodeTitle,
                        isOptional = isCvvOptional,
                        dispatch = dispatch
                    )
                }
                if (!cardDraftState.isCardHolderNameOptional) {
                    CardHolderNameTextField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 0.dp, 16.dp, 16.dp),
                        focusManager = focusManager,
                        name = cardDraftState.cardHolderName ?: "",
                        onValueChange = {
                            dispatch(
                                RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction(
                                    it
                                )
                            )
                        }
                    )
                }
                if (cardDraftState.additionalFieldState.additionalFields.isNotEmpty()) {
                    AdditionalFieldComponents(
                        additionalFieldState = cardDraftState.additionalFieldState,
                        dispatch = dispatch
                    )
                }
                if (cardDraftState.isAllowedToSaveCard && cardDraftState.saveCardText != null) {

                    // The key is whether the local and state values differ, so the effect restarts
                    // each time that mismatch starts or ends. If a toggle still differs from the
                    // state 500 ms later, the switch falls back to the state's value. For example,
                    // if the user turns it on while the state stays false, the switch returns to
                    // off after 500 ms.
                    LaunchedEffect(isOptedToSave != cardDraftState.isOptedToSaveCard) {
                        delay(500)
                        if (cardDraftState.isOptedToSaveCard != isOptedToSave) {
                            isOptedToSave = cardDraftState.isOptedToSaveCard
                        }
                    }

                    // saveCardText!! cannot fail here because the enclosing condition already
                    // checks that it is not null.
                    SaveCardOptionComponent(
                        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp),
                        checked = isOptedToSave,
                        text = cardDraftState.saveCardText!!
                    ) { enabled ->
                        isOptedToSave = enabled
                        // The switch is updated locally first, so it moves at once. The dispatch
                        // then asks the state to follow, within the 500 ms window checked above.
                        dispatch(
                            RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(
                                enabled
                            )
                        )
                    }
                }
                // The RBI guidelines block appears only when saving is allowed and the instruments
                // response asks for tokenization consent. A missing response counts as no consent
                // needed.
                if (cardDraftState.isAllowedToSaveCard && showTokenizationConsent) RbiGuidelinesComponent()

                val eligibilityCheckData = state.paymentInstrumentsState
                    .noOtpEligibilityCheckState
                    .cardEligibilityCheckDataItems[""]
                eligibilityCheckData?.let {
                    // The opt-in block is shown only when the eligibility entry says the card is
                    // eligible but not yet enrolled.
                    if (it.isEligibleForVies && !it.isEnrolledForVies) {
                        // Starts unchecked each time this block enters composition. It is not read
                        // back from state, so turning it on only records consent through the
                        // dispatched action.
                        var viesConsentProvided by remember { mutableStateOf(false) }
                        ViesOptInComponent(
                            checked = viesConsentProvided,
                            onCheckedChange = { isChecked ->
                                viesConsentProvided = isChecked
                                dispatch(
                                    NoOtpAction.UpdateViesConsentStatusAction(
                                        isUserOptedForVies = isChecked,
                                        cardToken = ""
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lists the subtitles of a section's instruments as messages on a shaded background. Instruments
 * without a subtitle are skipped.
 */
@Composable
fun CardMessages(
    modifier: Modifier = Modifier,
    state: PaymentSectionUiState,
) {
    val messages = state.instruments.mapNotNull { it.subTitle }

    // When no instrument has a subtitle, nothing is drawn at all, not even the background.
    messages.takeUnless { it.isEmpty() }?.let {
        Column(
            modifier = modifier
                .background(color = Colors.payNowBackground)
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
        ) {
            it.forEach { messageShortDesc ->
                Text(
                    text = messageShortDesc,
                    modifier = Modifier.padding(vertical = 2.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Collects the card number as digits and shows it in groups of four through formatCardNumbers. It
 * also shows the detected card's logo and any error the state provides.
 */
@Composable
fun CardNumberTextField(
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    cardNumberState: SelectedPaymentInstrumentState.CardDraftState.CardNumberState,
    card: Card?,
    @DrawableRes logo: Int?,
    onValueChange: (String) -> Unit
) {
    // Seeded once from the state's card number. Later external changes reach the field only
    // through the "~" reset or the truncation below.
    var numberState by remember { mutableStateOf(cardNumberState.cardNumber) }
    // Clears the field only while it holds text and the state's number is "~", keyed on that
    // value.
    if (numberState.isNotBlank() && cardNumberState.cardNumber == "~") LaunchedEffect(cardNumberState.cardNumber) {
        numberState = ""
    }
    // The state is truncated during composition when a detected card allows fewer digits than are
    // already typed. The shortened number is passed to onValueChange once the composition is
    // applied, so the dispatched number matches what is shown.
    if (card != null) if (numberState.length > card.maxAllowedCardNumberLength((numberState))) {
        // The limit comes from the card, worked out on the current number. numberState is written
        // during composition, which triggers one more composition that then passes this check.
        val truncatedNumber = numberState.take(card.maxAllowedCardNumberLength((numberState)))
        numberState = truncatedNumber
        SideEffect { onValueChange(truncatedNumber) }
    }

    // The transformation changes only what is shown; numberState keeps plain digits, and the
    // display is worked out again on every recomposition.
    val visualTransformation = VisualTransformation { number -> formatCardNumbers(number, card) }

    OutlinedTextField(
        value = numberState, modifier = modifier, onValueChange = {
            val maxAllowedCardNumberLength: Int = card?.maxAllowedCardNumberLength(it) ?: 19
            if (it.length <= maxAllowedCardNumberLength) {
                numberState = it.filter { it.isDigit() }
                onValueChange(numberState)
            }
        },
        label = { Text(text = "Card Number") },
        leadingIcon = {
            if (logo != null && logo != RpayFoundationResR.drawable.ic_card_generic) {
                // The logo is hidden when it is null or the generic card drawable.
                // Color.Unspecified keeps the logo's own colors instead of tinting it.
                Icon(painter = painterResource(id = logo), contentDescription = null, tint = Color.Unspecified, modifier = Modifier.size(32.dp))
            }
        },

        supportingText = {
            if (cardNumberState.isError && cardNumberState.errorMessage != null) {
                // Uses the state's color resource when one is given, and the theme's error color
                // otherwise. The text only appears when the field is in error and a message
                // exists.
                val errorColor = cardNumberState.errorMessageColor?.let { colorResource(id = it) }
                    ?: MaterialTheme.colorScheme.error

                Text(
                    text = cardNumberState.errorMessage!!,
                    style = MaterialTheme.typography.labelSmall,
                    color = errorColor
                )
            }
        },
        visualTransformation = visualTransformation,
        singleLine = true,
        isError = cardNumberState.isError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
        ),
        keyboardActions = KeyboardActions(onNext = {
            focusManager.moveFocus(FocusDirection.Down)
        })
    )
}

/**
 * Shows four fixed trust-mark images at 72 dp, spread evenly across the width. They have no
 * content descriptions.
 */
@Composable
fun CardPaymentTrustMarkersComponent(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_trustmarker_mastercard),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = Color.Unspecified
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_trustmarker_visa_verified),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = Color.Unspecified
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_trustmarker_verisign),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = Color.Unspecified
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_trustmarker_pci),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * A row with a label and a switch. The label takes up the spare width so the switch sits at the
 * end. The switch is controlled: it only changes when the caller passes a new checked value.
 */
@Composable
fun SaveCardOptionComponent(
    modifier: Modifier = Modifier, checked: Boolean, text: String, onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp, end = 8.dp),
            text = text,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyMedium
        )
        Switch(
            checked = checked,
            onCheckedChange = { isChecked ->
                onCheckedChange(isChecked)
            }
        )
    }
}

/**
 * Explains an optional single-click payment enrollment and offers a controlled switch. The caller
 * owns the checked value and records the choice through onCheckedChange.
 */
@Composable
fun ViesOptInComponent(
    modifier: Modifier = Modifier, checked: Boolean, onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        // The label row takes the leftover width with weight 1f, so the switch stays at the end of
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = CoreR.string.vies_enable_single_click_payment),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelLarge
                )
                Icon(
                    painter = painterResource(id = RpayFoundationResR.drawable.ic_vies_payment),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    tint = Color.Unspecified
                )
            }
            Switch(
                checked = checked, onCheckedChange = { isChecked ->
                    onCheckedChange(isChecked)
                }, modifier = Modifier.padding(start = 16.dp)
            )
        }
        Text(
            text = stringResource(id = CoreR.string.vies_transactions_upto),
            modifier = Modifier.padding(vertical = 8.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(id = CoreR.string.vies_agree_terms_of_service),
            modifier = Modifier.padding(vertical = 8.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = stringResource(id = CoreR.string.vies_activates_only),
            modifier = Modifier.padding(vertical = 4.dp),
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall
        )
        // The attribution line places the text before a logo that is 40 dp tall.
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = CoreR.string.vies_powered_by),
                modifier = Modifier.padding(end = 4.dp),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                painter = painterResource(id = RpayFoundationResR.drawable.ic_logo_visa),
                contentDescription = null,
                modifier = Modifier.height(40.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * Preview only. It shows the unchecked state on a white background, and the callback ignores
 * changes.
 */
@Preview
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
 * Returns the display form of the digits and the cursor mapping between the display and the raw
 * text. The limit is 19 without a card. With a limit of 16, "4111111111111111" becomes "4111 1111
 * 1111 1111", because no space is added after the last allowed digit.
 */
private fun formatCardNumbers(number: AnnotatedString, card: Card?): TransformedText {
    val maxAllowedCardNumberLength: Int = card?.maxAllowedCardNumberLength(number.text) ?: 19
    // The display is cut at the card's limit even if the raw text is longer, for example before
    // the truncation in CardNumberTextField has run.
    val trimmed = if (number.text.length >= maxAllowedCardNumberLength)
        number.text.substring(0 until maxAllowedCardNumberLength) else
        number.text
    var out = ""
    trimmed.forEachIndexed { i, c ->
        out += c
        // A space follows every fourth digit (i % 4 == 3) unless it is the last position the card
        // allows. With a limit of 19 and 16 digits typed, a space does follow the 16th digit.
        if (i % 4 == 3 && i != maxAllowedCardNumberLength - 1) out += " "
    }

    // Shifts cursor positions across the space inserted after every fourth digit
    val cardOffsetTranslator = object : OffsetMapping {
        // Raw offset 4 maps to 4, just before the first space, and raw offset 5 maps to 6, past
        // it. Offset 0 stays 0, which keeps (offset - 1) / 4 away from a negative value.
        override fun originalToTransformed(offset: Int): Int =
            if (offset <= 0) offset else offset + (offset - 1) / 4

        // One space is counted for each full five display characters. Display offset 6 maps back
        // to 5, and offset 5, just after the first space, maps back to 4.
        override fun transformedToOriginal(offset: Int): Int = offset - offset / 5
    }
    return TransformedText(
        AnnotatedString(out), cardOffsetTranslator
    )
}

/**
 * Shows up to four raw digits as MM/YY. "1225" becomes "12/25" and "12" becomes "12/", while a
 * single digit is shown without a slash.
 */
private fun formatExpiryDate(text: AnnotatedString): TransformedText {
    val trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
    var out = ""
    trimmed.forEachIndexed { i, c ->
        out += c
        // i < 2 restricts the slash to the place after the second digit. It is never repeated
        // after the fourth.
        if (i % 2 == 1 && i < 2) out += "/"
    }

    // Shifts cursor positions across the slash inserted after the month
    val numberOffsetTranslator = object : OffsetMapping {
        // Raw offsets 0 and 1 lie before the slash and are unchanged. From offset 2 on, the slash
        // shifts them by one, so raw offset 2 maps to display offset 3 and raw offset 4 maps to 5.
        override fun originalToTransformed(offset: Int): Int = if (offset <= 1) offset else offset + 1

        // Display offsets up to 2 map to themselves. Later ones drop the slash, so display offset
        // 3 maps to raw offset 2 and display offset 5 maps to 4.
        override fun transformedToOriginal(offset: Int): Int = if (offset <= 2) offset else offset - 1
    }
    return TransformedText(
        AnnotatedString(out), numberOffsetTranslator
    )
}
