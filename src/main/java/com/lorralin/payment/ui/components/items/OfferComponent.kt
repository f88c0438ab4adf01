/*
 * Renders the offer section of a payment screen in Jetpack Compose. OfferComponent stacks, in a
 * fixed order, a guest sign-in card, a dynamic offer row, a preferred offer card, an "or" divider
 * and a coupon code entry. Each composable reads one slice of OfferComponentState and reports user
 * intent only by passing Action objects to the supplied dispatch function; none of them changes
 * the state it is given. The coupon section also keeps its own UI state: the typed text, whether
 * it is expanded, and whether the user has toggled it. The typed text is overwritten from the
 * incoming state whenever the offer code changes. The preview functions feed fixed sample states
 * to the tooling.
 */
package com.lorralin.payment.ui.components.items

import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.redpay.core.utilities.clearFocusOnKeyboardDismiss
import `in`.redbus.android.R

/**
 * Shows one row for the dynamic offer and hides it while the state is Initial. Title and subtitle
 * come from Applied or Showcase. Otherwise they fall back to the apply-coupon string and an empty
 * subtitle. Tapping anywhere on the row builds a DynamicOfferShowcaseClick from the current state
 * and dispatch and invokes it at once.
 */
@Composable
fun DynamicOfferComponent(
    state: OfferComponentState.DynamicOfferState,
    dispatch: (Action) -> Unit
) {
    AnimatedVisibility(state !is OfferComponentState.DynamicOfferState.Initial) {
        // These are plain locals, recomputed on every recomposition. Only the Applied and Showcase
        // branches below overwrite them.
        var title = stringResource(com.caldroid.R.string.apply_coupon)
        var subtitle = ""
        if (state is OfferComponentState.DynamicOfferState.Applied) {
            title = state.title
            subtitle = state.subTitle
        } else if (state is OfferComponentState.DynamicOfferState.Showcase) {
            title = state.title
            subtitle = state.subTitle
        } else if (state == OfferComponentState.DynamicOfferState.Initial) {
            // Initial only reaches here while the row animates out; it keeps the fallback above.
        }
        // Padding comes after clickable in the chain, so the tappable area includes the 16dp
        // padding around the content.
        Row(
            modifier = Modifier
                .clickable {
                    DynamicOfferShowcaseClick(state, dispatch).invoke()
                }
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified leaves the drawable's own colors untouched instead of applying the
            // content color.
            Icon(
                painter = painterResource(R.drawable.ic_offer_red),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = Color.Unspecified
            )
            // weight(1f) gives the text column all width left after the icon and the trailing
            // control, so the trailing button stays pinned to the end.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
            ) {
                Text(
                    text = title,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                // The subtitle Text is composed even when it is empty, so it still takes its 4dp
                // top padding.
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The trailing control depends on the state. Showcase gets an icon button that invokes
            // DynamicOfferShowOffersClick(dispatch). Applied gets a Remove text button that
            // invokes DynamicOfferAppliedUpdateClick with the state. Any other state has no
            // trailing control.
            if (state is OfferComponentState.DynamicOfferState.Showcase) {
                IconButton(onClick = {
                    DynamicOfferShowOffersClick(dispatch).invoke()
                }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_offer_red),
                        contentDescription = null,
                    )
                }
            } else if (state is OfferComponentState.DynamicOfferState.Applied) {
                TextButton(onClick = {
                    DynamicOfferAppliedUpdateClick(state, dispatch).invoke()
                }) {
                    Text(text = stringResource(R.string.remove), modifier = Modifier)
                }
            }
        }
    }
}

/**
 * Uses an Applied state with a STATIC source, so the preview shows the title, the subtitle and the
 * Remove button.
 */
@Composable
@Preview
fun DynamicOfferComponentPreview() {
    val state = OfferComponentState.DynamicOfferState.Applied(
        "Hello",
        "Some text",
        "as",
        PaymentScreenOfferState.OfferUsageState.Source.STATIC
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DynamicOfferComponent(state, {})
    }
}

/**
 * Column order sets the on-screen order, and animateContentSize animates the height as children
 * appear and disappear. The boolean isDynamicOfferInitial only selects the sign-in card's wording
 * through loginText. The coupon section is visible exactly when the dynamic offer is Initial,
 * which is also when DynamicOfferComponent hides itself. Outside their animations, the two are
 * therefore never shown together.
 */
@Composable
fun OfferComponent(
    state: OfferComponentState, dispatch: (Action) -> Unit,
    isDynamicOfferInitial: Boolean
) {
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SignInComponent(state.signInState, dispatch, isDynamicOfferInitial)
        DynamicOfferComponent(state.dynamicOfferState, dispatch)
        PreferredOfferComponent(state.preferredOfferState, dispatch)
        OrComponent(state = state.orState)
        StaticOfferComponent(
            state = state,
            isVisible = state.dynamicOfferState is OfferComponentState.DynamicOfferState.Initial,
            dispatch = dispatch
        )
    }
}

/**
 * HIDE draws nothing. SHOW draws two dividers with an uppercased "or" label between them. Any
 * other value draws only the dividers as one unbroken line.
 */
@Composable
fun OrComponent(state: OfferComponentState.OrState) {
    if (state != OfferComponentState.OrState.HIDE) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each divider takes weight 0.5f, so the two split the width left over after the label
            // equally.
            Divider(
                modifier = Modifier.weight(0.5f),
                color = colorResource(R.color.gradient_end)
            )
            if (state == OfferComponentState.OrState.SHOW) {
                Text(
                    text = stringResource(com.caldroid.R.string.or).uppercase(),
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Divider(
                modifier = Modifier.weight(0.5f),
                color = colorResource(R.color.gradient_end)
            )
        }
    }

}

/**
 * Copies the fields of Applied, Applying or Showcase into locals and hands them to
 * PreferredOfferItemComponent. The defaults (white background, very light grey stroke, empty
 * strings) are used only while another state is composed, for example Initial during the exit
 * animation. Applying is the only branch that sets isApplied to false. That makes the item's
 * action button dispatch nothing until the state moves on.
 */
@Composable
fun PreferredOfferComponent(
    state: OfferComponentState.PreferredOfferState,
    dispatch: (Action) -> Unit
) {
    AnimatedVisibility(state !is OfferComponentState.PreferredOfferState.Initial) {
        var id: String = ""
        var subtitle: String = ""
        var isApplied: Boolean = true
        var tandcLink: String? = null
        var backgroundColor: Int = R.color.white
        var strokeColor: Int = R.color.very_light_grey
        var buttonText: String = ""
        if (state is OfferComponentState.PreferredOfferState.Applied) {
            id = state.offerId
            subtitle = state.subTitle
            tandcLink = state.termsAndConditions
            isApplied = true
            backgroundColor = state.backgroundColor
            strokeColor = state.strokeColor
            buttonText = state.buttonText
        } else if (state is OfferComponentState.PreferredOfferState.Applying) {
            id = state.offerId
            subtitle = state.subTitle
            tandcLink = state.termsAndConditions
            isApplied = false
            backgroundColor = state.backgroundColor
            strokeColor = state.strokeColor
            buttonText = state.buttonText
        } else if (state is OfferComponentState.PreferredOfferState.Showcase) {
            id = state.offerId
            subtitle = state.subTitle
            tandcLink = state.termsAndConditions
            isApplied = true
            backgroundColor = state.backgroundColor
            strokeColor = state.strokeColor
            buttonText = state.buttonText
        }
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 16.dp, 16.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offer_red),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = Color.Unspecified
                )
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    text = stringResource(com.caldroid.R.string.offers_for_you_caps),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            // The offer id is passed as both id and title, so the card's headline shows the id.
            // The T&C link appears whenever termsAndConditions is non-null, even if it is empty.
            // The source is always PREFERRED here.
            PreferredOfferItemComponent(
                modifier = Modifier.padding(16.dp),
                id = id,
                title = id,
                subTitle = subtitle,
                buttonText = buttonText,
                isApplied = isApplied,
                hasTermsAndConditions = tandcLink != null,
                backgroundColor = backgroundColor,
                strokeColor = strokeColor,
                source = PaymentScreenOfferState.OfferUsageState.Source.PREFERRED,
                dispatch = dispatch
            )
        }
    }
}

/**
 * A Showcase sample whose positional arguments set the id "FIRST", the texts, the button label and
 * the frosted mint background with a greenish teal stroke.
 */
@Composable
@Preview
fun PreferredOfferComponentPreview() {
    val state = OfferComponentState.PreferredOfferState.Showcase(
        "FIRST",
        "Hello",
        "Some text",
        "APPLY",
        R.color.frosted_mint,
        R.color.greenish_teal,
        "Something"
    )
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreferredOfferComponent(state, {})
    }
}

/**
 * Draws an offer card in three parts. On the left are the code in a dashed box and the subtitle,
 * optionally followed by a T&C link. In the middle is a thin vertical divider in the stroke color.
 * On the right is an action button. A tap on the T&C link dispatches
 * ShowTermsAndConditionsAction(id, source). A tap on the button dispatches UpdateOfferAction(id,
 * source), but only when isApplied is true.
 */
@Composable
fun PreferredOfferItemComponent(
    modifier: Modifier = Modifier,
    id: String,
    title: String,
    subTitle: String,
    buttonText: String,
    isApplied: Boolean,
    hasTermsAndConditions: Boolean,
    @ColorRes backgroundColor: Int,
    @ColorRes strokeColor: Int,
    source: PaymentScreenOfferState.OfferUsageState.Source,
    dispatch: (Action) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, colorResource(strokeColor), CardDefaults.shape),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(backgroundColor)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                val color = colorResource(R.color.greenish_teal)
                // A 2-pixel stroke (pixels, not dp) with 8px dashes and 8px gaps, starting at
                // phase 0.
                val strokeStyle = Stroke(
                    width = 2f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f), 0f)
                )

                // drawBehind comes before padding in the chain, so the rectangle covers the whole
                // element including the 4dp padding. The dashed outline therefore sits 4dp outside
                // the text.
                Text(
                    modifier = Modifier
                        .drawBehind {
                            // Dashed outline around the offer code
                            drawRect(color = color, style = strokeStyle)
                        }
                        .padding(4.dp),
                    text = title,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                    color = colorResource(R.color.oceanGreen),
                )
                if (hasTermsAndConditions) {
                    val annotatedString = buildAnnotatedString {
                        // Add the non-clickable part of the text
                        append(subTitle)
                        append(" ")

                        // The "T&C" annotation covers only the text appended between this push and
                        // the pop below, which is the styled link. The subtitle and the separating
                        // space carry no annotation.
                        pushStringAnnotation(
                            tag = "T&C",
                            annotation = ""
                        )

                        withStyle(
                            style = SpanStyle(
                                color = colorResource(R.color.colorBlue),
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append(stringResource(id = com.caldroid.R.string.t_and_c_short))
                        }

                        pop()

                    }
                    // onClick receives the character offset of the tap. Querying the "T&C"
                    // annotations at that single offset finds the link's range only when the tap
                    // lands on the link text. A tap elsewhere yields null from firstOrNull, and
                    // nothing is dispatched.
                    ClickableText(
                        text = annotatedString,
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Normal),
                        modifier = Modifier
                            .padding(top = 8.dp),
                        onClick = { offset ->
                            annotatedString.getStringAnnotations(
                                tag = "T&C",
                                start = offset,
                                end = offset
                            ).firstOrNull()?.let {
                                dispatch(OfferAction.ShowTermsAndConditionsAction(id, source))
                            }
                        }
                    )
                } else {
                    Text(
                        text = subTitle,
                        modifier = Modifier
                            .padding(top = 8.dp),
                    )
                }
            }
            // The color is resolved here, outside onDraw, because colorResource is composable and
            // cannot be called in the draw scope. The line runs top to bottom at the horizontal
            // center of the 4dp-wide canvas.
            val dividerColor = colorResource(strokeColor)
            Canvas(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight(),
                onDraw = {
                    drawLine(
                        dividerColor,
                        Offset(size.width / 2, 0f),
                        Offset(size.width / 2, size.height)
                    )
                }
            )
            // The button is never disabled. For the Applying state (isApplied false) it still
            // shows a ripple, but a tap dispatches nothing.
            TextButton(onClick = {
                if (isApplied) {
                    dispatch(OfferAction.UpdateOfferAction(id, source))
                }
            }) {
                Text(text = buttonText)
            }
        }
    }
}

/**
 * Visibility depends only on the state being GuestState. The isVisible flag only chooses which
 * title and subtitle pair loginText returns. Tapping the card's content invokes a
 * SignInDialogClick built from dispatch.
 */
@Composable
fun SignInComponent(
    state: OfferComponentState.SignInState,
    dispatch: (Action) -> Unit,
    isVisible: Boolean
) {
    AnimatedVisibility(visible = state is OfferComponentState.SignInState.GuestState) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(R.color.frosted_mint)
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            // Destructures the pair of string resource ids into title and subtitle. true selects
            // the bp offer login text, and false selects the more-offers prompt with its login
            // subtitle.
            val (title, subTitle) = loginText(isVisible)
            Column(
                modifier = Modifier
                    .clickable {
                        SignInDialogClick(dispatch).invoke()
                    }
                    .padding(16.dp)
            ) {
                Text(
                    text = stringResource(title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = stringResource(subTitle),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
@Preview
fun SignInComponentPreview() {
    // GuestState makes the card visible, and false selects the general more-offers wording.
    SignInComponent(OfferComponentState.SignInState.GuestState, {}, false)
}


/**
 * Coupon code entry. It turns the static offer state into plain locals on every recomposition:
 * code, message, message color, editable and button enabled. The typed text, the expanded flag and
 * the focused flag are kept across recompositions. The typed text alone survives configuration
 * changes, through rememberSaveable.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun StaticOfferComponent(
    state: OfferComponentState,
    isVisible: Boolean,
    dispatch: (Action) -> Unit
) {
    AnimatedVisibility(visible = isVisible) {

        val staticOfferState = state.staticOfferState
        var code = ""
        var isButtonEnabled = true
        var color: Int? = R.color.dusky_blue
        // code is still empty when this initializer first runs, so text always starts empty. The
        // LaunchedEffect below then copies the state's code into it.
        var text by rememberSaveable {
            mutableStateOf(code)
        }
        var expanded by remember {
            mutableStateOf(false)
        }
        var focused by remember {
            mutableStateOf(false)
        }
        var message: String? = null
        var editable = true
        // Examples of how each state maps to the locals. Applied("SAVE10") locks the field and
        // shows its message. Applying locks the field and makes the button dispatch nothing.
        // Invalid and NotApplied keep the field editable and show their message. Initial uses its
        // code or an empty string. Removed clears the code.
        if (staticOfferState is OfferComponentState.StaticOfferState.Applied) {
            code = staticOfferState.code
            message = staticOfferState.message
            color = staticOfferState.messageColor
            editable = false
        } else if (staticOfferState is OfferComponentState.StaticOfferState.Applying) {
            code = staticOfferState.code
            isButtonEnabled = false
            message = null
            editable = false
        } else if (staticOfferState is OfferComponentState.StaticOfferState.Initial) {
            code = staticOfferState.code ?: ""
        } else if (staticOfferState is OfferComponentState.StaticOfferState.Invalid) {
            code = staticOfferState.code
            message = staticOfferState.message
            color = staticOfferState.messageColor
        } else if (staticOfferState is OfferComponentState.StaticOfferState.NotApplied) {
            code = staticOfferState.code
            message = staticOfferState.message
            color = staticOfferState.messageColor
        } else if (staticOfferState is OfferComponentState.StaticOfferState.Removed) {
            code = ""
        }
        // Until the user toggles the section, expansion follows the offer state
        if (!focused) {
            // SideEffect runs after each successful composition, and writing expanded schedules
            // another one. For example, Initial collapses the section, while Applied or Invalid
            // opens it. Once a tap sets focused, this block is no longer composed, so the user's
            // choice sticks.
            SideEffect {
                expanded = staticOfferState !is OfferComponentState.StaticOfferState.Initial
            }
        }
        // Animates between 0 and 180 degrees over 300ms whenever expanded flips. The result
        // rotates the trailing icon.
        val rotation: Float by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            animationSpec = tween(300, easing = FastOutLinearInEasing)
        )
        // Keyed on code, so it runs on first composition and again each time the state delivers a
        // different code. That replaces whatever the user typed, including a value restored by
        // rememberSaveable. While the code stays the same, the user's edits survive recomposition.
        LaunchedEffect(code) {
            text = code
        }
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // expanded is flipped before the dispatch, so the analytics action carries the new
            // expanded value. Setting focused stops the state-driven expansion above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        focused = true
                        expanded = !expanded
                        dispatch(PaymentAnalyticsAction.ToggleStaticOfferSectionAction(expanded))
                    }
                    .padding(16.dp, 16.dp, 16.dp, 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_offer_coupon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = Color.Unspecified
                )
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .weight(1f),
                    text = stringResource(com.caldroid.R.string.coupon_code_payment_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall,
                    color = colorResource(R.color.dusky_blue)
                )
                // Repeats the row's toggle: the icon button consumes the tap itself, so the row's
                // clickable would not otherwise run.
                IconButton(onClick = {
                    focused = true
                    expanded = !expanded
                    dispatch(PaymentAnalyticsAction.ToggleStaticOfferSectionAction(expanded))
                }) {
                    Icon(
                        painter = painterResource(R.drawable.ic_offer_coupon),
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                    )
                }
            }
            // The input row is composed only while expanded. Collapsing removes the field, but
            // text stays in state.
            if (expanded) {
                Row(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .border(
                            1.dp,
                            Color.Black,
                            RoundedCornerShape(12.dp)
                        )
                        .semantics {
                            // Exposes the testTag values in this subtree as resource ids, so UI
                            // automation can find the field, the button and the message.
                            testTagsAsResourceId = true
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field is disabled for Applied and Applying. Characters capitalization is
                    // only a keyboard hint and does not uppercase pasted or typed text. Every
                    // container and indicator color is transparent, so only the row's rounded
                    // black border frames the input.
                    TextField(
                        value = text,
                        onValueChange = {
                            text = it
                        },
                        modifier = Modifier
                            .weight(1f)
                            .clearFocusOnKeyboardDismiss()
                            .testTag("in.redbus.android:id/editTextOfferStaticInput"),
                        enabled = editable,
                        placeholder = {
                            Text(text = stringResource(com.caldroid.R.string.coupon_code_payment_title))
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Characters
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent,
                            errorContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        )
                    )
                    // A blank bText, whether empty or only whitespace, falls back to the apply
                    // label resource.
                    val bText = staticOfferState.bText
                    val buttonText = if (bText.isBlank()) {
                        stringResource(com.caldroid.R.string.apply_caps)
                    } else {
                        bText
                    }
                    // Only the right-hand corners are rounded, so the button fits the right end of
                    // the bordered row. fillMaxHeight relies on the row's IntrinsicSize.Min
                    // height. A tap sends the current typed text, even an empty one, with a STATIC
                    // source. While Applying, isButtonEnabled is false, so the tap does nothing.
                    Button(
                        shape = RoundedCornerShape(0.dp, 12.dp, 12.dp, 0.dp),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .fillMaxHeight()
                            .testTag("in.redbus.android:id/buttonOfferStaticInput"),
                        onClick = {
                            if (isButtonEnabled) {
                                dispatch(OfferAction.UpdateOfferAction(text, PaymentScreenOfferState.OfferUsageState.Source.STATIC))
                            }
                        },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.color_e6eeff),
                            contentColor = colorResource(R.color.colorBlue),
                            disabledContentColor = colorResource(R.color.steel)
                        )
                    ) {
                        Text(
                            text = buttonText
                        )
                    }
                }
                // The message shows only while the field still equals the code it refers to. For
                // example, with Invalid("ABC"), typing "ABCD" hides the message. A null color
                // falls back to dusky blue.
                if (message != null && text == code) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(bottom = 16.dp)
                            .testTag("in.redbus.android:id/textOfferStaticInputMessage"),
                        text = message,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium,
                        color = colorResource(color ?: R.color.dusky_blue)
                    )
                }
            }

        }
    }
}

/**
 * Returns a (title, subtitle) pair of string resource ids. true selects the bp offer login
 * strings, and false selects the more-offers strings. SignInComponent uses this pair to word its
 * card.
 */
internal fun loginText(isBpOffer: Boolean): Pair<Int, Int> = when (isBpOffer) {
    true -> Pair(
        com.caldroid.R.string.bp_offer_login_text,
        com.caldroid.R.string.bp_offer_login_text_subtitle
    )
    false -> Pair(
        com.caldroid.R.string.shh_we_have_more_offers_for_you,
        com.caldroid.R.string.login_to_view
    )
}
