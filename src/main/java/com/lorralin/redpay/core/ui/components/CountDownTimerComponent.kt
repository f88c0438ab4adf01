/*
 * Shows a countdown timer row driven by an event stream. The public composable narrows a flow of
 * events to remaining-time updates, collects the latest one as lifecycle-aware state and passes
 * its text to a private, stateless content composable that animates the row in or out. The preview
 * renders that content directly with fixed text, so it needs no event flow.
 */
package com.lorralin.redpay.core.ui.components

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.EventAction
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayTimerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The timer is shown only while both enabled and active are true; before the first update arrives,
 * the state holds an action with empty text, so a visible row shows no icon.
 */
@Composable
fun CountDownTimerComponent(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    active: Boolean,
    eventActions: Flow<EventAction>,
    color: Color = Colors.yellow
) {
    // Only remaining-time updates are passed on to the timer text
    val action = remember(eventActions) { flow<RedPayTimerAction.UpdateRemainingTimeAction> {
        // Because the flow is remembered per eventActions instance, recomposition keeps the same
        // collection, while passing a new upstream flow starts a fresh one.
        eventActions.collect {
            if (it is RedPayTimerAction.UpdateRemainingTimeAction) {
                emit(it)
            }
        }
    } }.collectAsStateWithLifecycle(
        initialValue = RedPayTimerAction.UpdateRemainingTimeAction(0, "")
    )
    // Text keeps following updates while the row is hidden, so the row reappears with the latest
    // value.
    CountDownTimerContent(
        modifier = modifier,
        visible = enabled && active,
        color = color,
        text = action.value.remainingTime
    )

}

@Composable
@Preview
fun CountDownTimerContentPreview() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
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
    // Uses the default enter and exit transitions.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Blank text drops only the icon; the Text still renders with its padding.
            if (text.isNotBlank()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_timer),
                    contentDescription = null,
                    tint = color
                )
            }
            Text(
                text = text,
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
