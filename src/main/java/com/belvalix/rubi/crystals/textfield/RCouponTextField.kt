/*
 * Shows a coupon entry field whose trailing slot is a button or a spinner, chosen by an integer
 * state code. RCouponTextField remembers three values: the state code, the typed text and the
 * pending apply job. It passes the text and handlers to CouponCodeMainView, which forwards them to
 * RTextField with GetTrailingBasedOnState as the trailing slot. Editing the text sets the code to
 * 3 or 4. Clicking the trailing button acts on the current code, and applying waits three seconds
 * in a coroutine before settling on 1 or 2.
 */
package com.belvalix.rubi.crystals.textfield

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Trailing states: 1 = coupon applied (Remove), 2 = error, 3 = empty, 4 = ready to apply, 5 = applying
@Composable
fun RCouponTextField() {

    // Starts at 3 because the text starts empty; every change goes through .value, so Compose
    // recomposes the trailing slot.
    var trailingState = remember { mutableStateOf(3) }
    val textState = remember { mutableStateOf("") }
    // Holds the running apply coroutine so an edit can cancel it; it is null until the first
    // apply.
    val applyJob = remember { mutableStateOf<Job?>(null) }
    // This scope is tied to the composable, so a pending apply is cancelled when the field leaves
    // composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current


    Column(verticalArrangement = Arrangement.Top) {
        // An edit cancels any pending apply first, so a result for the old text cannot overwrite
        // the new state. For example, typing during state 5 cancels the job and sets 4, or 3 if
        // the text was cleared.
        val onValueChange = { text: String ->
            applyJob.value?.cancel()
            textState.value = text
            if (text.isEmpty()) trailingState.value = 3
            else {
                trailingState.value = 4

            }
        }


        CouponCodeMainView(
            modifier = Modifier.fillMaxWidth(),
            label = "Apply Coupon",
            text = textState.value,
            onValueChange = onValueChange
        ) {
            GetTrailingBasedOnState(
                trailingState.value,
                textState.value
            ) {
                // Reads the code at click time rather than the value captured at composition.
                // State 5 has no branch here, and it renders a spinner with no click handler
                // anyway.
                when (trailingState.value) {
                    1 -> {
                        // Clearing the text and returning to 3 puts the field back in its starting
                        // state.
                        textState.value = ""
                        trailingState.value = 3
                    }

                    2 -> {
                        Toast.makeText(context, "Error Occurred Please Change the coupon code", Toast.LENGTH_SHORT).show()
                    }

                    3 -> {
                        Toast.makeText(context, "Please Enter the Coupon to start", Toast.LENGTH_SHORT).show()

                    }

                    4 -> {
                        trailingState.value = 5
                        // After 3000 ms the code becomes 1 only if the text then equals
                        // "demoCoupon" exactly, with matching case; any other text gives 2.
                        applyJob.value = scope.launch {
                            delay(3000)
                            trailingState.value =
                                if (textState.value == "demoCoupon") 1
                                else  2
                        }

                    }
                }


            }
        }
    }

}


@Composable
private fun ApplyAndRemoveButton(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    color: Color = MaterialTheme.localColors.primaryText,
    onClick: () -> Unit
) {
    // clip comes before the caller's modifier, so the caller's background is clipped to the
    // right-rounded corners. The box is 100 dp wide and at least 56 dp tall.
    Box(
        modifier = Modifier
            .clip(
                shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
            )
            .then(modifier)
            .defaultMinSize(minHeight = 56.dp)
            .width(100.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, modifier = Modifier, color = color, style = style)
    }

}

@Composable
private fun GetTrailingBasedOnState(
    status: Int,
    text: String,
    onClick: () -> Unit
) {
    // Codes 2 to 4 all show Apply but on different backgrounds, 1 shows Remove, 5 shows a spinner,
    // and any other value leaves the slot empty. Every button gets the same onClick, so what a
    // click does is decided by the caller's when.
    when (status) {
        1 -> {
            ApplyAndRemoveButton(
                text = "Remove", modifier = Modifier
                    .background(MaterialTheme.localColors.background), style = MaterialTheme.localTypography.body_r,
                color = MaterialTheme.localColors.primary,
                onClick = onClick
            )
        }

        2 -> {
            ApplyAndRemoveButton(
                modifier = Modifier
                    .background(MaterialTheme.localColors.primary),
                text = "Apply", style = MaterialTheme.localTypography.body_r,
                onClick = onClick
            )
        }

        3 -> {
            ApplyAndRemoveButton(
                modifier = Modifier
                    .background(Color.Gray),
                text = "Apply", style = MaterialTheme.localTypography.body_r,
                onClick = onClick
            )
        }

        4 -> {
            ApplyAndRemoveButton(
                text = "Apply",
                modifier = Modifier
                    .background(MaterialTheme.localColors.primaryContainer),
                style = MaterialTheme.localTypography.body_r,
                onClick = onClick
            )
        }

        5 -> {
            ProgressIndicatorDefaults(Modifier)

        }

        else -> {}
    }
}

@Composable
private fun CouponCodeMainView(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.localColors.secondaryText,
    label: String,
    text: String,
    onValueChange: (String) -> Unit,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // Only the label, modifier, text, handler and trailing slot reach RTextField; the placeholder
    // is fixed here.
    RTextField(
        label = label,
        modifier = modifier,
        value = text,
        onValueChange = { onValueChange(it) },
        trailingIcon = trailingIcon,
        placeholder = "Coupon Code"
    )


}


@Composable
private fun ProgressIndicatorDefaults(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.localColors.primaryText,
) {
    // No progress value is passed, so the indicator spins indefinitely.
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
    )
}
