/*
 * Draws a row of add-on count controls bound to one shared MutableState<Int> count. At zero it
 * shows only a red "Add" text, whose click goes through ActivateIfZeroIntLambda and sets the count
 * to one. Once the count is nonzero, a minus image, the count's absolute value and a plus image
 * appear. Minus runs DecrementCountLambda, which sets the count to -1, and plus sets it to the
 * absolute value plus one. Each handler is remembered with the count state as its key, so it is
 * rebuilt only when a different state object is passed.
 */
package `in`.redbus.android.addonsVariantB

import `in`.redbus.android.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue

/**
 * Holds the shared count. Reading count.value inside invoke makes the row recompose whenever any
 * handler writes to it.
 */
internal class AddonsCountContentLambda(
    private val count: MutableState<Int>
) {
    /**
     * Takes the enclosing card's ColumnScope but never uses it; the body only emits the Row.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The minus and plus buttons are only shown once a count is set
            if (count.value.absoluteValue > 0) {
                Image(
                    painter = painterResource(id = R.drawable.subract),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 6.dp,
                            end = 0.dp,
                            bottom = 6.dp
                        )
                        .clickable(onClick = remember(count) { DecrementCountLambda(count) })
                )
            }
            // Once the count is nonzero, clicking the number does nothing, since
            // ActivateIfZeroIntLambda acts only at zero.
            ClickableText(
                text = AnnotatedString(
                    text = if (count.value.absoluteValue > 0) {
                        // Shows the magnitude, so a count of -1 set by the minus image reads as 1,
                        // and a tap on plus then makes it 2.
                        count.value.absoluteValue.toString()
                    } else {
                        "Add"
                    }
                ),
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 6.dp,
                        end = 0.dp,
                        bottom = 6.dp
                    ),
                style = TextStyle(color = Color.Red, fontFamily = FontFamily.Default),
                onClick = remember(count) { ActivateIfZeroIntLambda(count) }
            )
            if (count.value.absoluteValue > 0) {
                Image(
                    painter = painterResource(id = R.drawable.add),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 6.dp,
                            end = 0.dp,
                            bottom = 6.dp
                        )
                        .clickable(onClick = remember(count) { { count.value = count.value.absoluteValue + 1 } })
                )
            }
        }
    }
}
