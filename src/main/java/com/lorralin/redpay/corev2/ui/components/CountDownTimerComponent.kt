/*
 * Shows a countdown label driven by timer actions taken from a shared event stream. The internal
 * entry point filters that stream down to remaining-time updates and holds the latest one as
 * lifecycle-aware state. It passes that update's text to a private content composable that
 * animates in and out. The label needs both visibility flags to be true, and a preview renders the
 * content with a fixed text.
 */
package com.lorralin.redpay.corev2.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.foundationv2.entities.actions.RedPayTimerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

@Composable
internal fun CountDownTimerComponent(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isActive: Boolean,
    eventActions: Flow<EventAction>,
    color: Color = Colors.yellow
) {
    // Only remaining-time updates pass this filter, so other action types in the stream never
    // change the label.
    val timerFlow = eventActions.filterIsInstance<RedPayTimerAction.UpdateRemainingTimeAction>()
    // Collection runs only while the lifecycle is at least STARTED. Until the first update
    // arrives, the initial action carries an empty time text, which hides the icon below.
    val state by timerFlow.collectAsStateWithLifecycle(
        initialValue = RedPayTimerAction.UpdateRemainingTimeAction(0L, "")
    )
    // The label appears only when both flags are true; for example, visible but inactive animates
    // it out.
    CountDownTimerContent(
        modifier = modifier,
        visible = isVisible && isActive,
        text = state.remainingTime,
        color = color
    )
}

@Preview
@Composable
fun CountDownTimerContentPreview() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CountDownTimerContent(
            visible = true,
            text = "12:23"
        )
    }
}

@Composable
private fun CountDownTimerContent(
    modifier: Modifier = Modifier,
    visible: Boolean,
    text: String,
    color: Color = Colors.yellow
) {
    AnimatedVisibility(
        modifier = modifier,
        visible = visible
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Blank text means no update has arrived yet, so the icon is skipped while the Text
            // still keeps its padding.
            if (text.isNotBlank()) Icon(
                painter = painterResource(id = R.drawable.ic_timer_v2),
                contentDescription = null,
                tint = color
            )
            Text(
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp
                ),
                text = text,
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
