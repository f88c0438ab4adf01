/*
 * Logs a "Home loaded" experiment event from the widget data, then passes the response flag state
 * to the calendar set-up helper.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.MutableState
import com.lorralin.core.entities.common.data.ShrinkWidgetData
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper

internal fun SearchWidgetAbExpEffect(
    provider: BaseEventProvider,
    data: ShrinkWidgetData?,
    isPerzResponseReceived: MutableState<Boolean>
) {
    // When data is null, the event gets null values and a null type.
    provider.abExpWidgetShrink("Home loaded", data?.abExpValues, type = data?.typeGa)
    SearchWidgetHelper.setUpCalendarViewAndRestore(isPerzResponseReceived)
}
