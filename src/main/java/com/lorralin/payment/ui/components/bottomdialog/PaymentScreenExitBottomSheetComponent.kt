/*
 * Draws a payment-exit bottom sheet from a PaymentExitDialogUiState and sends every user choice
 * out through the dispatch callback as an Action. Below a header with the title and a close
 * button, optional sections follow in a fixed order: best-price savings, promo header, subtitle,
 * nudge banner, image, offer, default offer and note. Each shows only when its state field is
 * non-null or its flag is true, and two full-width buttons close the sheet. The default offer's
 * button and the continue button share the local applyOffer lambda, and each dispatches the hide
 * action after it. The preview feeds in a sample state with the image, nudge, offer and
 * default-offer sections filled.
 */
package com.lorralin.payment.ui.components.bottomdialog

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.actions.PaymentAction
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bestPriceComponents.VelreNiaBestPriceView
import `in`.redbus.android.busBooking.seatlayout.CheaperThanCounterComponent

/**
 * Stateless composable: it reads only the given state and never changes it. Every interaction
 * becomes an Action passed to dispatch, so the caller decides what hiding, applying or exiting
 * does.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PaymentScreenExitBottomDialogComponent(
    modifier: Modifier = Modifier,
    state: PaymentExitDialogUiState,
    dispatch: (Action) -> Unit,
) {
    // Builds the apply-offer action, taking each field from offerUiState first and from
    // defaultOfferUiState second. When neither state is set, the coupon is null and the source
    // falls back to Source.NA. The analytics text falls back further to the source enum's name.
    // offerType comes only from offerUiState, so it is null when just the default offer exists.
    // With the preview state, the result is coupon "MSA", source DYNAMIC, text "Back Popup" and
    // type CODE. That means the default offer's button also sends "MSA" whenever offerUiState is
    // present.
    val applyOffer = {
        val coupon =
            state.offerUiState?.code
                ?: state.defaultOfferUiState?.code
        val source =
            state.offerUiState?.source
                ?: state.defaultOfferUiState?.source ?: PaymentScreenOfferState.OfferUsageState.Source.NA
        val sourceText =
            state.offerUiState?.offerSource
                ?: state.defaultOfferUiState?.sourceForAnalytics ?: source.name
        val offerType = state.offerUiState?.offerType

        dispatch(
            OfferAction.ApplyOfferFromExitDialogAction(
                coupon,
                source,
                sourceText,
                offerType
            )
        )
    }
    // The caller's modifier goes only on this outer column. The inner sections set their own
    // padding.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header row has a smaller end inset than the body's 16dp horizontal padding. This
        // keeps the close button close to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title the space the icon button leaves over. A long title then
            // wraps instead of pushing the close button out of the row.
            Text(
                text = state.title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // Closing only dispatches the hide action. It applies no offer and does not exit.
            IconButton(onClick = { dispatch(PaymentNavigateAction.HideGoBackConfirmationDialogAction) }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        // Setting testTagsAsResourceId on this column makes the testTag values on the descendant
        // buttons visible as resource ids to UI automation tools.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .semantics {
                    testTagsAsResourceId = true
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // The best-price block needs both isBestPriceOffer and a discountPrice above zero. A
            // null or 0.0 discount hides it entirely.
            if (state.isBestPriceOffer && state.discountPrice != null && state.discountPrice > 0.0) {
                // Inside this branch the discount checks already hold, so the subtitle depends
                // only on isBPRb. When it is false, null is passed and no subtitle string is
                // resolved.
                val subtitle =
                    if (state.discountPrice != null && state.discountPrice > 0.0 && state.isBPRb) stringResource(
                        com.caldroid.R.string.you_are_saving
                    ) else null
                VelreNiaBestPriceView(
                    subtitle,
                    state.discountPrice, 28.dp
                )
                Spacer(modifier = Modifier.height(16.dp))
                // At most two lines are shown. With Clip, any text past the second line is cut off
                // with no ellipsis.
                Text(
                    text = stringResource(id = com.caldroid.R.string.best_price_offer_info),
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium,
                    color = colorResource(id = R.color.primaryTextColor),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Clip,
                    softWrap = true,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The promo header component is drawn only when the flag is on, and it gets the header
            // text from state.
            if (state.isRedDealPromoEnabled) {
                CheaperThanCounterComponent(
                    state.promoHeaderText,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 8.dp
                    )
                )
            }
            // The subtitle is skipped entirely when null, and no empty Text is left behind.
            state.subTitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.Normal,
                )
            }
            // backgroundColor and accentColor are ARGB ints wrapped with Color(Int); the preview
            // builds them with parseColor. Modifier order matters here. The 16dp vertical padding
            // sits outside the background, so it spaces the banner from its neighbours. The 12dp
            // padding comes after the border, so it insets the content inside the box.
            state.nudgeUiState?.let {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 16.dp)
                        .fillMaxWidth()
                        .background(
                            color = Color(it.backgroundColor),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .border(
                            BorderStroke(1.dp, Color(it.accentColor)),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The accent colour tints the remote image, so it matches the border. Only the
                    // height is fixed at 24dp.
                    AsyncImage(
                        model = it.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .height(24.dp),
                        colorFilter = ColorFilter.tint(Color(it.accentColor))
                    )

                    Text(
                        text = it.text,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }

            }
            // A non-blank URL wins. A null or blank URL falls back to the drawable id, and when
            // neither is set nothing is drawn.
            state.imageState?.let {
                if (!it.imageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = it.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .height(104.dp)
                            .align(Alignment.CenterHorizontally),
                    )
                } else if (it.id != null) {
                    // Color.Unspecified turns off the Icon's default content-colour tint, so the
                    // drawable keeps its own colours.
                    Icon(
                        painter = painterResource(id = it.id!!),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(16.dp)
                            .size(104.dp)
                            .align(Alignment.CenterHorizontally),
                        tint = Color.Unspecified
                    )
                }
            }
            // The offer section is two rows: a header made of an optional icon and text, then a
            // bordered box that holds the message and the coupon code.
            val offerState = state.offerUiState
            offerState?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // size(24.dp) comes before padding(end = 8.dp), so the 8dp is taken out of the
                    // 24dp box. Width 24 minus 8 leaves a 16dp image followed by an 8dp gap before
                    // the text.
                    offerState.imageUrl?.let {
                        AsyncImage(
                            model = offerState.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp)
                        )
                    }

                    Text(
                        text = offerState.text,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            BorderStroke(1.dp, colorResource(R.color.greenish_teal)),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the code text changes colour for best-price offers. The box border
                    // stays greenish_teal either way.
                    val color =
                        if (state.isBestPriceOffer) R.color.bpg_green else R.color.greenish_teal

                    // Each message Triple holds the text, its font weight and its decoration, and
                    // each gets its own span. A space is appended outside the span after every
                    // part. The preview list renders as "Pay only 50% for this ticket " with "50%"
                    // in bold and a trailing space. weight(1f) lets the message fill the row and
                    // pushes the code to the end.
                    offerState.message?.let { message ->
                        val text = buildAnnotatedString {
                            message.forEach {
                                withStyle(
                                    style = SpanStyle(
                                        fontWeight = it.second,
                                        textDecoration = it.third
                                    )
                                ) {
                                    append(it.first)
                                }
                                append(" ")
                            }
                        }
                        Text(
                            text = text,
                            modifier = Modifier.weight(1f),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // The code is drawn even when message is null. In that case it sits at the
                    // start of the box after its 16dp inset.
                    Text(
                        text = offerState.code,
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = color),
                        modifier = Modifier
                            .padding(start = 16.dp),
                    )
                }
            }
            // The default offer shows its code in a bordered box next to a text button, with the
            // description on its own line below the row.
            val defaultOfferState = state.defaultOfferUiState
            defaultOfferState?.let {
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = defaultOfferState.code,
                        modifier = Modifier
                            .border(
                                BorderStroke(1.dp, colorResource(R.color.greenish_teal)),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(12.dp),
                        style = MaterialTheme.typography.labelLarge
                    )
                    // The apply action is dispatched first and the hide action second. Both go
                    // through the same dispatch, so they arrive in that order.
                    TextButton(
                        onClick = {
                            applyOffer()
                            dispatch(PaymentNavigateAction.HideGoBackConfirmationDialogAction)
                        }
                    ) {
                        Text(
                            text = defaultOfferState.buttonText,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
                // The description sits outside the row, so it spans the full width under the code
                // and the button.
                Text(
                    text = defaultOfferState.description,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A null note drops both the "NOTE:" label and its text.
            state.note?.let {
                Text(
                    text = "NOTE:",
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 16.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
                Text(
                    text = it,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 4.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Continue Booking Button
            Button(
                onClick = {
                    if (state.offerUiState != null) {
                        // The continue button applies an offer only when offerUiState is set. With
                        // only a default offer present, its coupon is applied solely through that
                        // offer's own button. Hide is dispatched in both cases. When
                        // isPrimaryButtonEnabled is false the button is disabled and dispatches
                        // nothing.
                        applyOffer()
                    }
                    dispatch(PaymentNavigateAction.HideGoBackConfirmationDialogAction)
                },
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .fillMaxWidth()
                    .testTag("in.redbus.android:id/button_continue_booking"),
                shape = RoundedCornerShape(8.dp),
                enabled = state.isPrimaryButtonEnabled
            ) {
                // The label comes straight from state, so the caller controls the wording.
                Text(text = state.primaryButtonText)
            }

            // Go Back Button
            Button(
                onClick = {
                    dispatch(PaymentAction.ProceedToExitAction)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("in.redbus.android:id/button_go_back"),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = colorResource(id = R.color.lavenderBlush),
                ),
                border = BorderStroke(1.dp, colorResource(R.color.dusky_blue)),
                shape = RoundedCornerShape(8.dp),
            ) {
                // The go-back button dispatches only ProceedToExitAction. It sends no hide action
                // and applies no offer. Its outlined look combines outlinedButtonColors with a
                // lavenderBlush container and an explicit dusky_blue border that matches this text
                // colour.
                Text(
                    text = state.secondaryButtonText,
                    color = colorResource(R.color.dusky_blue)
                )
            }
        }
    }
}

/**
 * Preview entry point. stringResource works here because the state is built inside a composable.
 */
@Composable
@Preview
fun PaymentScreenExitBottomDialogComponentPreview() {
    // dispatch is a no-op, so tapping buttons in the preview does nothing. The nudge text is
    // "Hello" and offerUiState is set, so the nudge banner and both offer sections render
    // together.
    PaymentScreenExitBottomDialogComponent(
        modifier = Modifier.background(Color.White),
        state = PaymentExitDialogUiState(
            stringResource(com.caldroid.R.string.payment_exit_dialog_title_deal),
            stringResource(com.caldroid.R.string.payment_exit_dialog_description_default),
            "Use this coupon to avail additional 5% discount.",
            "Continue Booking",
            "Back to seat selection",
            true,
            imageState = PaymentExitDialogUiState.ImageState(
                imageUrl = null,
                id = R.drawable.ic_payment_exit_dialog_default
            ),
            defaultOfferUiState = PaymentExitDialogUiState.DefaultOfferUiState(
                "RBCOOL",
                "Deal with it",
                "APPLY OFFER",
                PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                "Back Popup"
            ),
            offerUiState = PaymentExitDialogUiState.OfferUiState(
                "https://cdn.example/image.png",
                "USE THE COUPON CODE FOR SOMETHING",
                listOf(
                    Triple("Pay only", FontWeight.Normal, TextDecoration.None),
                    Triple("50%", FontWeight.Bold, TextDecoration.None),
                    Triple("for this ticket", FontWeight.Normal, TextDecoration.None)
                ),
                "MSA",
                PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC,
                "Back Popup",
                PaymentExitDialogUiState.OfferUiState.OfferType.CODE
            ),
            nudgeUiState = PaymentExitDialogUiState.NudgeUiState(
                "Hello",
                "",
                AndroidColor.parseColor("#fff5e5"),
                AndroidColor.parseColor("#ff9f1c")
            )
        ),
        dispatch = {}
    )
}
