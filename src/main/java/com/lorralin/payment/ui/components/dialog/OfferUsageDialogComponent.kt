/*
 * Shows the result of applying an offer as a card that closes itself. OfferUsageDialogComponent
 * starts a four-second timer that calls the caller's dismiss callback, and it picks a success or
 * failure body from a flag. Both bodies get that same callback, so the timer, the failure button
 * and the success close button all end in one dismiss path. The success body plays a looping
 * Lottie animation and builds bold-styled annotated text from formatted string resources. The
 * failure body shows an illustration, the title and an optional message.
 */
package com.lorralin.payment.ui.components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import `in`.redbus.android.R

import kotlinx.coroutines.delay

/**
 * offerCode is shown as the title in both branches, while couponCode and savingAmount are read
 * only on success and message only on failure.
 */
@Composable
fun OfferUsageDialogComponent(
    isSuccess: Boolean,
    offerCode: String,
    couponCode: String?,
    savingAmount: String?,
    message: String?,
    dismiss: () -> Unit
) {
    // Keyed on Unit, so the timer starts once when the card enters composition and does not
    // restart when it recomposes with new arguments; leaving composition cancels the coroutine
    // before dismiss runs.
    LaunchedEffect(Unit) {
        delay(4000)
        dismiss()
    }
    // The background comes after the padding, so the 16.dp margin stays outside the rounded
    // surface.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.extraLarge), contentAlignment = Alignment.TopStart,
    ) {
        if (isSuccess) {
            OfferSuccessDialogContent(offerCode, couponCode, savingAmount, dismiss)
        } else {
            OfferFailureDialogContent(offerCode, message, dismiss)
        }
    }
}

@Composable
fun OfferFailureDialogContent(title: String, message: String?, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Color.Unspecified as the tint keeps the drawable's own colors instead of recoloring it
        // with the content color.
        Icon(
            modifier = Modifier.height(100.dp),
            tint = Color.Unspecified,
            painter = painterResource(R.drawable.il_offer_error),
            contentDescription = null
        )
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 16.dp)
        )
        // When message is null this text is skipped entirely, so the title sits directly above the
        // button.
        message?.let {
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // Tapping calls onDismiss, the same callback the timer in OfferUsageDialogComponent calls.
        Button(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            onClick = { onDismiss() },
            shape = RoundedCornerShape(8.dp)
        ) {

        }
    }
}

/**
 * From top to bottom the body holds the close row, the animation, an optional coupon line, the
 * title line and an optional saving line.
 */
@Composable
fun OfferSuccessDialogContent(title: String, couponCode: String?, savingAmount: String?, onDismiss: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =  Alignment.CenterHorizontally
    ) {
        // Close button
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Tapping calls onDismiss, the same path as the timer.
            IconButton(onClick = { onDismiss() }) {

            }
        }
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The composition loads asynchronously, and until it is ready the animation draws
            // nothing but still takes its 72.dp box.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_joy))
            // IterateForever keeps progress looping for as long as the card stays composed.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever
            )
            // Passing progress as a lambda lets the animation read the state itself, so each frame
            // does not recompose this column.
            LottieAnimation(
                composition,
                { progress },
                modifier = Modifier.size(72.dp)
            )
            // offer text
            couponCode?.let {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold))  {
                            append(couponCode)
                        }
                        // The resource is formatted with an empty argument, and trimStart strips
                        // any leading whitespace this leaves. A single space then joins the text
                        // to the bold code, so the preview's "BYE" is shown bold and followed by
                        // that text.
                        append(" ${stringResource(com.caldroid.R.string.previous_coupon_removed, "").trimStart()}")
                    },
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }

            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(title)
                    }

                    // The newline puts the confirmation on its own line under the bold title; both
                    // lines share the centered teal style.
                    append("\n")
                    append(stringResource(com.caldroid.R.string.applied_successfully, "").trimStart())
                },
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Normal,
                modifier =  Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.greenish_teal)
            )
            // Shown only for a non-null amount; an empty string still shows the label followed by
            // an empty bold span.
            if (savingAmount != null) Text(
                text = buildAnnotatedString {
                    // Formatted the same empty-argument way, then followed by a space and the bold
                    // amount, for example "$1" in the preview.
                    append(stringResource(com.caldroid.R.string.saving_amount, "").trimStart())
                    append(" ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(savingAmount)
                    }
                },
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Renders only the success body, so the preview has no surface background and no auto-dismiss
 * timer.
 */
@Preview
@Composable
private fun OfferSuccessDialogContentPreview() {
    OfferSuccessDialogContent(
        title = "HELLO",
        couponCode = "BYE",
        savingAmount = "$1",
        onDismiss = {}
    )
}
