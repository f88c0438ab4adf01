/*
 * Renders a quantity stepper: while the count is exactly zero it shows one pill-shaped add button,
 * otherwise a bordered row with a remove/delete icon, the current value and an add icon. Both
 * RCounter overloads keep the count in remembered state keyed to startCount. A tap flows from an
 * icon's onClick into CounterView, which proposes the next value, and then back to the RCounter
 * lambdas. Those lambdas check it against maxCount, write the state and notify the caller. The
 * deprecated overload reports through plain Int callbacks; the other reports RCounterActions,
 * including OnMaxCountReached.
 */
package com.belvalix.rubi.crystals.groupedbutton

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.basicPressEffect
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.extensions.iconSize
import com.belvalix.rubi.crystals.extensions.rDefaultMinSize
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Fixed width of the collapsed add button in SingleButtonView.
 */
val SingleButtonWidth = 145.dp

@Deprecated("Use the other function to use RCounter")
@Composable
fun RCounter(
    text: String,
    onCounterChanged: (Int) -> Unit,
    onIncrement: ((Int) -> Unit)? = null,
    onDecrement: ((Int) -> Unit)? = null,
    maxCount: Int = Int.MAX_VALUE,
    minCount: Int = 0,
    startCount: Int = minCount,
    colors: RCounterColors = RCounterDefaults.counterColors(),
    resetToZero: Boolean = false
) {
    // With resetToZero, startCount may sit below minCount (for example 0 with minCount 3) as long
    // as it does not exceed maxCount; otherwise minCount <= startCount <= maxCount is required. On
    // failure the message lambda logs and check throws IllegalStateException.
    check(
        (resetToZero && startCount <= maxCount) ||
            (minCount <= startCount && startCount <= maxCount)
    ) {
        Log.d(
            "RCounter",
            "RCounter: minCount, startCount, maxCount should be in respective order"
        )
    }

    // Keyed on startCount, so passing a new startCount discards the local count, while
    // recompositions with the same startCount keep it.
    var count by remember(startCount) { mutableStateOf(startCount) }

    // The test is against literal zero, not minCount, so with startCount = minCount > 0 the
    // counter row is shown from the start.
    if (count == 0) {
        // When minCount is not below maxCount the button gets the disabled action colour and the
        // tap below does nothing.
        val color = if (minCount < maxCount) colors.backgroundColor().value.color
        else colors.actionItemBackgroundColor(false).value

        SingleButtonView(
            text = text,
            background = color,
            onClick = {
                if (minCount < maxCount) {
                    // with resetToZero the first tap jumps straight to minCount
                    count = if (resetToZero) count + minCount else count + 1
                    // Example: resetToZero with minCount 3 turns 0 into 3; without it 0 becomes 1.
                    // Here onIncrement fires before onCounterChanged, the reverse of the row's
                    // increment path.
                    onIncrement?.invoke(count)
                    onCounterChanged(count)
                }
            }
        )
    } else {
        // CounterView receives the lower bound as count and the live count as value; resetToZero
        // becomes enabled, which lets a decrement at minCount drop straight to 0 and bring back
        // the single button.
        CounterView(
            count = minCount,
            value = count,
            onIncrement = { newValue ->
                if (count < maxCount) {
                    // CounterView always proposes count + 1, so this guard keeps count from
                    // passing maxCount; decrements have no bound here and rely on
                    // LeadingCounterIcon's enabled flag.
                    count = newValue
                    onCounterChanged(newValue)
                    onIncrement?.invoke(newValue)
                }
            },
            onDecrement = { newValue ->
                count = newValue
                onCounterChanged(newValue)
                onDecrement?.invoke(newValue)
            },
            maxCount = maxCount,
            colors = colors,
            enabled = resetToZero
        )
    }
}

/**
 * Unlike the deprecated overload, the tap works when minCount equals maxCount, and the jump to
 * minCount happens only when minCount is positive.
 */
@Composable
fun RCounter(
    text: String,
    maxCount: Int = Int.MAX_VALUE,
    minCount: Int = 0,
    startCount: Int = minCount,
    colors: RCounterColors = RCounterDefaults.counterColors(),
    resetToZero: Boolean = false,
    onCountChanged: ((RCounterActions) -> Unit)? = null
) {
    check(
        (resetToZero && startCount <= maxCount) ||
            (minCount <= startCount && startCount <= maxCount)
    ) {
        Log.d(
            "RCounter",
            "RCounter: minCount, startCount, maxCount should be in respective order"
        )
    }

    var count by remember(startCount) { mutableStateOf(startCount) }

    if (count == 0) {
        SingleButtonView(
            text = text,
            background = if (minCount <= maxCount) colors.backgroundColor().value.color
            else colors.actionItemBackgroundColor(false).value,
            onClick = {
                if (minCount <= maxCount) {
                    // with resetToZero the first tap jumps straight to minCount
                    count = if (resetToZero && minCount > 0) count + minCount else count + 1
                    // The first tap is reported as an increment carrying the new count.
                    onCountChanged?.invoke(RCounterActions.OnCounterIncremented(count))
                }
            }
        )
    } else {
        CounterView(
            count = minCount,
            value = count,
            onIncrement = { newValue ->
                if (onCountChanged != null) {
                    // With a listener, a value above maxCount is reported as OnMaxCountReached and
                    // the count is left alone; for example at 5 with maxCount 5, a tap proposes 6
                    // and only the event fires. Without a listener the value is dropped silently.
                    onCounterIncremented(newValue, maxCount, onCountChanged) { updated ->
                        count = updated
                    }
                } else if (newValue <= maxCount) {
                    count = newValue
                }
            },
            onDecrement = { newValue ->
                if (onCountChanged != null) {
                    // Decrements are passed through unchecked; the lower bound is enforced only by
                    // which taps LeadingCounterIcon accepts.
                    onCounterDecremented(newValue, onCountChanged) { updated ->
                        count = updated
                    }
                } else {
                    count = newValue
                }
            },
            maxCount = maxCount,
            colors = colors,
            enabled = resetToZero
        )
    }
}

/**
 * Writes the count through updateCount only when newValue is within maxCount, then reports the
 * increment.
 */
private fun onCounterIncremented(
    newValue: Int,
    maxCount: Int,
    onCountChanged: (RCounterActions) -> Unit,
    updateCount: (Int) -> Unit
) {
    if (newValue > maxCount) {
        onCountChanged(RCounterActions.OnMaxCountReached)
    } else {
        updateCount(newValue)
        onCountChanged(RCounterActions.OnCounterIncremented(newValue))
    }
}

/**
 * Reports the decrement before writing the count, the reverse order of the increment helper.
 */
private fun onCounterDecremented(
    newValue: Int,
    onCountChanged: (RCounterActions) -> Unit,
    updateCount: (Int) -> Unit
) {
    onCountChanged(RCounterActions.OnCounterDecremented(newValue))
    updateCount(newValue)
}

/**
 * The 1dp dividers use fillMaxHeight, which works because CounterView's Row has IntrinsicSize.Max
 * height, so they match the tallest sibling.
 */
@Composable
fun CounterText(text: String) {
    Spacer(
        Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(color = RColor.PRIMARYTEXT.color)
    )
    Box(
        Modifier
            .width(50.dp),
        contentAlignment = Alignment.Center
    ) {
        RText(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.localTypography.body_b
        )
    }
    Spacer(
        Modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(color = RColor.PRIMARYTEXT.color)
    )
}

@Composable
fun CounterView(
    count: Int = 0,
    value: Int,
    onIncrement: ((Int) -> Unit)? = null,
    onDecrement: ((Int) -> Unit)? = null,
    maxCount: Int = Int.MAX_VALUE,
    colors: RCounterColors = RCounterDefaults.counterColors(),
    enabled: Boolean
) {
    // Drives only the decrement icon's colours and mirrors the click rule in LeadingCounterIcon.
    // Example with lower bound 2 and value 2: enabled gives 2 > 1, true; disabled gives 2 > 2,
    // false.
    val canDecrement = if (enabled) value > count - 1 else value > count
    Row(
        modifier = Modifier
            .rDefaultMinSize()
            .padding(vertical = 4.dp)
            .borderAndClip(
                1.dp,
                RColor.PRIMARYTEXT.color,
                MaterialTheme.localShapes.full
            )
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The parameter names are crossed: LeadingCounterIcon's count gets the lower bound and its
        // minCount gets the current value.
        LeadingCounterIcon(
            count = count,
            minCount = value,
            tint = colors.contentColor(canDecrement).value,
            background = colors.actionItemBackgroundColor(canDecrement).value,
            enabled = enabled,
            onClick = {
                if (enabled.and(value == count)) {
                    // At the bound with reset enabled the decrement reports 0, which in RCounter
                    // switches back to SingleButtonView.
                    onDecrement?.invoke(0)
                } else onDecrement?.invoke(value - 1)
            }
        )
        CounterText(value.toString())
        // The add icon takes disabled colours at value >= maxCount but stays clickable, so taps
        // past the limit still reach onIncrement, where RCounter handles them.
        TrailingCounterIcon(
            count = value,
            maxCount = maxCount,
            tint = colors.contentColor(value < maxCount).value,
            background = colors.actionItemBackgroundColor(value < maxCount).value,
            onClick = {
                onIncrement?.invoke(value + 1)
            }
        )
    }
}

@Composable
fun LeadingCounterIcon(
    count: Int = 0,
    minCount: Int,
    tint: Color,
    background: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Shows the remove glyph while the value is above the bound and the delete outline once it
    // reaches the bound.
    val iconRes = if (minCount > count) {
        com.belvalix.rubi.ions.R.drawable.rubi_ic_remove_icons
    } else {
        com.belvalix.rubi.crystals.R.drawable.rubi_ic_delete_outline
    }
    // One interaction source is shared by clickable and basicPressEffect so the press effect
    // reacts to the same presses as the ripple.
    val source = remember { MutableInteractionSource() }
    // At the bound, taps are accepted only when reset is enabled; below the bound they are never
    // accepted.
    val enabledClick = if (enabled) minCount >= count else minCount > count
    CounterIcons(
        modifier = Modifier
            .clickable(
                interactionSource = source,
                indication = ripple(),
                enabled = enabledClick,
                onClick = { onClick() }
            )
            .basicPressEffect(true, interactionSource = source),
        iconRes = iconRes,
        tint = tint,
        background = background
    )
}

@Composable
fun SingleButtonView(
    text: String,
    background: Color,
    onClick: () -> Unit
) {
    // A fixed 40dp by SingleButtonWidth pill; the whole row is the tap target.
    Row(
        modifier = Modifier
            .height(40.dp)
            .width(SingleButtonWidth)
            .background(
                color = background,
                shape = MaterialTheme.localShapes.full
            )
            .clickable { onClick() }
            .borderAndClip(
                1.dp,
                RColor.PRIMARYTEXT.color,
                MaterialTheme.localShapes.full
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RIcon(
            painter = painterResource(com.belvalix.rubi.ions.R.drawable.rubi_ic_add_icon),
            contentDescription = "Add icon"
        )
        RText(
            text = text,
            style = MaterialTheme.localTypography.subhead_b
        )
    }
}

@Composable
fun TrailingCounterIcon(
    count: Int,
    maxCount: Int = Int.MAX_VALUE,
    tint: Color,
    background: Color,
    onClick: () -> Unit
) {
    // Shared between clickable and basicPressEffect, as in LeadingCounterIcon.
    val source = remember { MutableInteractionSource() }
    CounterIcons(
        modifier = Modifier
            .clickable(
                interactionSource = source,
                indication = ripple(),
                onClick = { onClick() }
            )
            .basicPressEffect(true, interactionSource = source),
        iconRes = com.belvalix.rubi.ions.R.drawable.rubi_ic_add_icon,
        tint = tint,
        background = background
    )
}

@Composable
fun CounterIcons(
    modifier: Modifier,
    iconRes: Int,
    tint: Color,
    background: Color
) {
    // The background is applied before the padding, so it fills the 11dp by 8dp padded area around
    // the icon.
    Box(
        modifier = modifier
            .background(background)
            .padding(horizontal = 11.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Delete Button",
            modifier = Modifier.iconSize().align(Alignment.Center),
            tint = tint
        )
    }
}
