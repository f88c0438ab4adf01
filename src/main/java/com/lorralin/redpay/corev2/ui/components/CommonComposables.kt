/*
 * Shared Compose building blocks for payment screens: a two-button cancel/pay row, a bottom-dialog
 * header with optional logos and close icon, a title-with-logos block, a pay-now button wrapper, a
 * pay-now footer with amount text and a full-height button, and a full-screen progress overlay.
 * Each composable is stateless and gets all data and callbacks from its caller, so none of them
 * keep state across recompositions. Both pay buttons carry the same test tag, so UI tests can find
 * the pay action in either the dialog row or the footer.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors

/**
 * Both buttons take weight 1f, so each gets half of the width left after the row's 16dp padding;
 * their inner end/start paddings of 8dp add up to a 16dp gap between them.
 */
@Composable
fun BottomDialogCancelConfirmComponent(onClickCancel: () -> Unit, onClickPayNow: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Only the cancel button overrides its container colour; the pay button keeps the theme's
        // default button colours.
        Button(
            onClick = onClickCancel,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Colors.duskyBlue
            )
        ) {
            Text(text = "Cancel")
        }

        Button(
            onClick = onClickPayNow,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .testTag("in.redbus.android:id/btnPayNow"),
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(text = "Pay Now")
        }
    }
}

/**
 * The top padding depends on whether onClose is given (16dp with a close icon, 24dp without), and
 * the end padding is zero so the close icon sits against the right edge.
 */
@Composable
fun BottomDialogHeader(modifier: Modifier = Modifier,
                       text: String,
                       images: List<String>? = null,
                       onClose: (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = if (onClose != null) 16.dp else 24.dp, end = 0.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Branch by image count: a list of 2 or more stacks the title and every image in a column;
        // a list of exactly 1 puts the title and that image side by side; null or empty
        // (null?.size falls back to 0 and isNullOrEmpty is true) shows only the title.
        when {
            (images?.size ?: 0) > 1 -> Column(verticalArrangement = Arrangement.Top) {
                Text(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                // Each image is fixed at 24dp high with a 16dp start inset, and it has no content
                // description, so screen readers skip it.
                images?.forEach { image ->
                    AsyncImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .height(24.dp),
                    )
                }
            }

            // Reached only when the list has exactly one element, because sizes above 1 were taken
            // by the first branch, so first() cannot throw here; weight 1f pushes the close icon
            // to the end.
            !images.isNullOrEmpty() -> Row(modifier = Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
                AsyncImage(
                    model = images.first(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(24.dp),
                )
            }

            else -> Text(
                text = text,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The close icon is composed only when a callback exists, which matches the smaller top
        // padding chosen above.
        if (onClose != null) {
            IconButton(
                onClick = onClose
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun InstrumentTitleAndLogosComponent(
    modifier: Modifier,
    title: String,
    logos: List<String>?
) {
    // The title sits above the logos, with a generic icon when logos is null.
    Column(modifier = modifier) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // forEach returns Unit for any non-null list, so the elvis fallback runs only for a null
        // list; an empty list draws nothing at all in this row.
        Row(horizontalArrangement = Arrangement.Start) {
            logos?.forEach { logo ->
                AsyncImage(
                    model = logo,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .height(24.dp),
                    error = painterResource(id = R.drawable.ic_generic_payment_v2),
                )
            } ?: Icon(
                // generic payment icon when there are no logos
                painter = painterResource(id = R.drawable.ic_generic_payment_v2),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}


/**
 * Thin wrapper whose arguments are passed positionally as enabled, animated, modifier, buttonText,
 * subText, so their order in the call has to stay in step with that function's parameters.
 */
@Composable
fun PayNowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    enabled: Boolean,
    subText:String? = null,
    animated: Boolean = false
) {
    PaymentAnimatedButtonItemView(enabled,animated,modifier,buttonText,subText) { onClick() }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayNowFooter(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    strikeThrough: String?,
    onIconClick: (() -> Unit)?,
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the button's
    // fillMaxHeight match the height of the text column instead of filling the whole screen.
    Row(
        modifier = modifier
            .background(Colors.payNowBackground)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The whole text column is clickable and calls onIconClick when it is set, so a tap
        // anywhere on the amount area does the same thing as tapping the info icon; when the
        // callback is null the tap does nothing.
        Column (modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .weight(1f)
            .clickable {
                onIconClick?.invoke()
            }) {

            Text(
                text = title,
                color = Colors.steel,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.labelSmall
            )
            Row(modifier = Modifier
                .padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically){

                Column() {
                    Text(
                        text = subTitle,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // The optional struck-through value is drawn under the subtitle in the same
                    // bold body style, with a line-through merged in.
                    strikeThrough?.let {
                        Text(
                            text = it,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium.merge(TextStyle(textDecoration = TextDecoration.LineThrough))
                        )
                    }
                }

                if (onIconClick != null) {
                    // Turning off minimum touch-target enforcement lets the IconButton really be
                    // 16dp, instead of being enlarged to the Material minimum and stretching the
                    // row.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        IconButton(
                            onClick = onIconClick,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(16.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }

        // With weight 1f on both children, the button takes half the footer's width; square
        // corners and fillMaxHeight let it fill its half of the footer edge to edge.
        Button(
            onClick = onClick,
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .testTag("in.redbus.android:id/btnPayNow"),
            shape = RoundedCornerShape(0.dp),
            enabled = enabled,
            ) {
            Text(
                text = buttonText
            )
        }
    }
}

/**
 * The pair's first value switches visibility and the second is an optional message; showing and
 * hiding fade in and out instead of appearing abruptly.
 */
@Composable
fun ProgressComponent(modifier: Modifier = Modifier, progressState: Pair<Boolean,String?>){
    val showProgress = progressState.first
    val message = progressState.second
    AnimatedVisibility(
        visible = showProgress,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // fillMaxSize with a surface background makes the overlay cover whatever is under it while
        // it is visible.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.localColors.surface),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = MaterialTheme.localColors.destructive)
            // A null message shows only the spinner; any non-null message is drawn centred below
            // it with 16dp horizontal and 24dp vertical padding.
            message?.let {
                RText(
                    text = message,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    style = MaterialTheme.localTypography.subhead_b,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Design-time preview of the overlay in its visible state, so the spinner is shown along with the
 * message slot.
 */
@Preview
@Composable
fun preview(){
    ProgressComponent(progressState = Pair(true, ""))
}
