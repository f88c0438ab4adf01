package com.belvalix.rubi.crystals.search.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.groupedbutton.RCounter
import com.belvalix.rubi.crystals.groupedbutton.RCounterActions

/**
 * Search widget row with a title, a subtitle and a trailing counter. Every change of the count is
 * reported through counterProvider as a CounterWidgetAction of counterWidgetType with the new value.
 * counterHint is the text of the add button shown while the count is 0; isClearedBool lets the
 * count go back to 0 below minValue (and start there).
 */
@Composable
fun RSearchWidgetCounter(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
    maxValue: Int = Int.MAX_VALUE,
    minValue: Int = 1,
    intialValue: Int = minValue,
    counterWidgetType: CounterWidgetType,
    icon: Painter? = null,
    counterProvider: ActionProvider? = null,
    counterHint: String? = null,
    isClearedBool: Boolean = false
) {
    RBasicSearchWidget(
        modifier = modifier.testTag("view_${counterWidgetType.name}"),
        leading = icon?.let { { IconView(icon = it, contentDescription = title) } },
        content = {
            SearchTextContent(label = title, value = subtitle, testTag = counterWidgetType.name)
        },
        trailing = {
            Box(modifier = Modifier.padding(start = 8.dp, end = 16.dp)) {
                RCounter(
                    text = counterHint.orEmpty(),
                    maxCount = maxValue,
                    minCount = minValue,
                    startCount = intialValue,
                    resetToZero = isClearedBool,
                    onCountChanged = { action ->
                        val value = when (action) {
                            is RCounterActions.OnCounterIncremented -> action.counter
                            is RCounterActions.OnCounterDecremented -> action.counter
                            else -> null
                        }
                        if (value != null) {
                            counterProvider?.performedAction(
                                SearchWidgetActions.CounterWidgetAction(
                                    type = counterWidgetType,
                                    actionType = ActionType.Trailing,
                                    value = value
                                )
                            )
                        }
                    }
                )
            }
        }
    )
}
