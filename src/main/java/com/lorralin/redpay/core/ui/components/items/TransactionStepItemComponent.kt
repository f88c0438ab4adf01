/*
 * Renders one row of a transaction step list: a 56dp circular status badge followed by the step's
 * message. The step status chooses the badge. Success, failure and pending get a bordered circle
 * with an optional icon in it, while in-progress gets a spinning indicator around a filled circle
 * that shows a remote image or an hourglass. In-progress also makes the message bold and leaves
 * its color to the theme; the other statuses draw it gray at normal weight.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState.Status.FAILURE
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState.Status.IN_PROGRESS
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState.Status.PENDING
import com.lorralin.redpay.foundation.entities.states.TransactionStepItemUiState.Status.SUCCESS

@Composable
fun TransactionStepItemComponent(
    state: TransactionStepItemUiState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (state.status) {
            SUCCESS -> {
                IconWithoutProgressBarComponent(
                    iconRes = R.drawable.ic_check,
                    color = Colors.greenishTeal,
                )
            }

            FAILURE -> IconWithoutProgressBarComponent(
                iconRes = R.drawable.ic_error, color = Color.Red
            )

            // Pending passes no icon, so its badge is only the gray border around a gray inner
            // disc.
            PENDING -> IconWithoutProgressBarComponent(iconRes = null, color = Color.LightGray)

            IN_PROGRESS -> IconWithProgressBarComponent(imageUrl = state.imageUrl)

            else -> {

            }
        }
        val textFontWeight = when (state.status) {
            IN_PROGRESS -> FontWeight.Bold
            else -> FontWeight.Normal
        }
        val textColor = when (state.status) {
            // Unspecified lets the Text take its color from the style or the surrounding content
            // color instead of the fixed gray.
            IN_PROGRESS -> Color.Unspecified
            else -> Color.Gray
        }
        Text(
            text = state.message,
            modifier = Modifier.padding(start = 16.dp),
            color = textColor,
            fontWeight = textFontWeight,
            style = MaterialTheme.typography.bodyMedium
        )
    }

}

@Preview(showBackground = true)
@Composable
fun TransactionStepItemComponentPreview() {
    // Previews the in-progress variant, the only one with a spinner and bold text.
    TransactionStepItemComponent(
        TransactionStepItemUiState(
            1,
            "Hi",
            null,
            IN_PROGRESS
        )
    )
}

/**
 * Box children stack in declaration order: the teal disc first, the image or hourglass over it,
 * and the full-size progress indicator on top. In the 56dp box the disc radius is 56/3 ≈ 18.7dp,
 * so the disc is about 37dp wide and the spinner turns in the space outside it.
 */
@Composable
private fun IconWithProgressBarComponent(imageUrl: String?) {
    Box(
        modifier = Modifier.size(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            drawCircle(
                color = Colors.greenishTeal,
                radius = size.minDimension / 3,
                center = Offset(size.width / 2, size.height / 2)
            )
        }
        // The let block yields the AsyncImage call's Unit, which is never null, so the hourglass
        // after the elvis is drawn only when imageUrl is null. A failed load shows the same
        // hourglass through the error painter, but without the surface tint.
        imageUrl?.let {
            AsyncImage(
                model = imageUrl,
                error = painterResource(R.drawable.ic_hourglass_top),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
            )
        } ?: Icon(
            painter = painterResource(id = R.drawable.ic_hourglass_top),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = MaterialTheme.colorScheme.surface
        )
        CircularProgressIndicator(
            modifier = Modifier.fillMaxSize(),
            color = Colors.greenishTeal
        )
    }
}

@Composable
private fun IconWithoutProgressBarComponent(iconRes: Int? = null, color: Color = Color.Gray) {
    // Border and inner disc share the same color. The 56/3 ≈ 18.7dp disc radius leaves about a 9dp
    // ring of background between the disc and the 2dp border.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .border(2.dp, color, CircleShape)
            .size(56.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
        ) {
            drawCircle(
                color = color,
                radius = size.minDimension / 3,
                center = Offset(size.width / 2, size.height / 2)
            )
        }
        // A null iconRes draws no icon, leaving only the circle and disc.
        iconRes?.let {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.surface
            )
        }
    }
}
