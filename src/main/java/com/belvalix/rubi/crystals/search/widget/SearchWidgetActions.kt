/*
 * Events the search widgets send to an ActionProvider, one subtype per widget or interaction, so a
 * single handler can branch with a when over the sealed hierarchy. Several carry the widget's type
 * enum and an ActionType saying which part was tapped. Events without data are plain classes,
 * except the two shrink events, which are singletons.
 */
package com.belvalix.rubi.crystals.search.widget

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed class SearchWidgetActions : Action {
    class JourneyDateClicked() : SearchWidgetActions()
    class JourneyDateClickedAction() : SearchWidgetActions()
    class BasicSearchWidgetAction(val searchView: BasicSearchType, val actionType: ActionType) :
        SearchWidgetActions()

    object ShrinkWidgetSearchClicked : SearchWidgetActions()
    object ShrinkWidgetContentClicked : SearchWidgetActions()

    /**
     * value defaults to null, so the action can be sent without a toggle state.
     */
    class ToggleAction(val type:ToggleWidgetType, val actionType: ActionType, val value: Boolean? = null) : SearchWidgetActions()
    class CounterWidgetAction(val type: CounterWidgetType, val actionType: ActionType, val value: Int? = null) : SearchWidgetActions()
    class SearchWidgetWithCross(val type: SearchWidgetCrossType, val actionType: ActionType) : SearchWidgetActions()
    class RecentDateAction(val type: RecentDateType) : SearchWidgetActions()
    class SearchButtonAction() : SearchWidgetActions()
    class SelectorAction(val type: SelectorWidgetType) : SearchWidgetActions()
    class ToggleButtonAction(): SearchWidgetActions()
}
