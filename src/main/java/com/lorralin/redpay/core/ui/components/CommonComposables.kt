/*
 * Reusable Compose pieces for payment bottom sheets and screens: button rows, headers and footers
 * that show a title, price text and optional logos, plus a full-screen progress overlay. The
 * composables keep no state of their own apart from the fade animation in the progress overlay.
 * Callers pass in the text, image URL strings and click lambdas, and every tap is sent straight
 * back through those lambdas. Remote logos load through Coil's AsyncImage.
 */
package com.lorralin.redpay.core.ui.components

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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors

/**
 * Two buttons of equal width sit side by side. The Cancel button uses the duskyBlue container
 * colour, while Pay Now keeps the theme's default button colours.
 */
@Composable
fun BottomDialogCancelConfirmComponent(
    onClickCancel: () -> Unit,
    onClickPayNow: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The padding comes after weight, so it shrinks each button inside its weighted slot. The
        // two 8dp paddings together leave a 16dp gap between the buttons.
        Button(
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Colors.duskyBlue),
            onClick = onClickCancel,
            modifier = Modifier
                .weight(1f) // Set equal weight for both buttons
                .padding(end = 8.dp)
        ,content = { Text(text = "Cancel") })

        // This test tag is the same string used on the PayNowFooter button, so one UI test
        // selector finds either pay action.
        Button(
            shape = RoundedCornerShape(8.dp),
            onClick = onClickPayNow,
            modifier = Modifier
                .weight(1f) // Set equal weight for both buttons
                .padding(start = 8.dp)
                .testTag("in.redbus.android:id/btnPayNow")
        ,content = { Text(text = "Pay Now") })
    }
}

/**
 * The layout depends on how many image URLs are passed. With more than one, the title sits above a
 * vertical stack of logos. With exactly one, the logo sits to the right of the title. With none or
 * null, the title appears alone. The close icon appears only when onBackClick is non-null.
 */
@Composable
fun BottomDialogHeader(
    modifier: Modifier = Modifier,
    text: String,
    images: List<String>? = null,
    onBackClick: (() -> Unit)?,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (onBackClick != null) 16.dp else 24.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null list counts as size 0. For example, three URLs take the column branch, while one
        // URL, an empty list or null go to the else branch.
        if ((images?.size ?: 0) > 1) {
            // Nothing in this column has a weight, so any close button sits right after the column
            // instead of being pushed to the right edge. Each image is its own child of the
            // column, so the logos stack vertically, each indented 16dp.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )

                images?.forEach {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                        modifier =
                        Modifier
                            .padding(start = 16.dp)
                            .height(24.dp),
                    )
                }
            }
        } else {
            // This branch is reached only with zero or one image, so a non-empty list here has
            // exactly one element and images.first() cannot throw.
            if (!images.isNullOrEmpty()) {
                // weight(1f) makes the title-and-logo row take the leftover width, which keeps the
                // close button at the end of the header.
                Row(
                    modifier =
                    Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = text,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                    )
                    AsyncImage(
                        model = images.first(),
                        contentDescription = null,
                        modifier =
                        Modifier
                            .padding(start = 16.dp)
                            .height(24.dp),
                    )
                }
            } else {
                // The weighted text fills the remaining width, which puts the close button at the
                // right edge.
                Text(
                    text = text,
                    modifier =
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        if (onBackClick != null) {
            IconButton(
                content = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close"
                    )
                },
                onClick = onBackClick,
            )
        }
    }
}

/**
 * The logos run in a horizontal row under the title. Each logo that fails to load is swapped for
 * the generic payment drawable.
 */
@Composable
fun InstrumentTitleAndLogosComponent(
    modifier: Modifier,
    title: String,
    images: List<String>?,
) {
    // The title sits above the logos, with a generic icon when there are none.
    Column(modifier = modifier) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The error fallback works per image. For example, three URLs with one broken show two
            // logos and the generic icon in the broken one's place.
            images?.forEach {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    error = painterResource(id = R.drawable.ic_generic_payment),
                    modifier =
                        Modifier
                            .padding(start = 8.dp)
                            .height(24.dp),
                )
            }

            // forEach draws nothing for a null or empty list, so either the logos or this single
            // 24dp icon appears, never both.
            if (images.isNullOrEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_generic_payment),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}

/**
 * The price column and the action button each get weight(1f), so each takes half the footer width.
 * IntrinsicSize.Min sets the row height to the tallest child's minimum intrinsic height, and the
 * button's fillMaxHeight then stretches it to match.
 */
@Composable
fun PayNowFooter(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    strikeText: String?,
    onBackClick: (() -> Unit)?,
    buttonText: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .background(color = Colors.payNowBackground)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .weight(1f)
                    .clickable { onBackClick?.invoke() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Normal,
                color = Colors.steel,
            )

            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(
                        text = subTitle,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Bold,
                    )

                    // The struck-through price goes below the main amount, only when strikeText is
                    // not null.
                    if (strikeText != null) {
                        Text(
                            text = strikeText,
                            style =
                                MaterialTheme.typography.bodyMedium
                                    .merge(
                                        TextStyle(textDecoration = TextDecoration.LineThrough),
                                    ),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                if (onBackClick != null) {
                    // Turning off minimum interactive enforcement lets this IconButton really be
                    // 16dp, instead of being padded out to the minimum touch-target size. This
                    // keeps the price row compact.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        IconButton(
                            content = {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = "Close"
                                )
                            },
                            onClick = onBackClick,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(16.dp),
                        )
                    }
                }
            }
        }

        // Zero corner radius and fillMaxHeight let the button fill its half of the footer from
        // edge to edge. When enabled is false, taps do not reach onClick.
        Button(
            shape = RoundedCornerShape(0.dp),
            enabled = enabled,
            onClick = onClick,
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .testTag("in.redbus.android:id/btnPayNow"),
            content = {
                Text(text = buttonText)
            }
        )
    }
}

/**
 * The preview uses sample values that show the struck-through price and the close icon together.
 */
@Composable
@Preview
fun PayNowFooterPreview() {
    PayNowFooter(
        title = "AMOUNT TO PAY",
        subTitle = "$1234",
        strikeText = "$2345",
        onBackClick = { },
        buttonText = "PAY NOW",
        enabled = true,
        onClick = { },
    )
}

/**
 * progressState.first decides whether the overlay is shown, fading it in and out.
 * progressState.second is an optional message shown under the spinner.
 */
@Composable
fun ProgressComponent(
    modifier: Modifier = Modifier,
    progressState: Pair<Boolean, String?>,
) {
    val isVisible = progressState.first
    val text = progressState.second

    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The caller's modifier is applied to this column inside AnimatedVisibility, not to the
        // animation wrapper. fillMaxSize with the surface colour hides whatever lies beneath it
        // while it is visible.
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            // When the text is null, only the spinner is shown, with no padding or space kept for
            // a message.
            text?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                )
            }
        }
    }
}
