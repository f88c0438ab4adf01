package `in`.redbus.android.addons.ui.views

import com.alrovex.flywheel.Action

/**
 * The add-on detail sheet's button actions. The sheet sends the ones for a counter with
 * Pair(item position, unit step) as strings, e.g. Pair("0", "1").
 */
enum class AddOnsAction {
    ON_DETAIL_BUTTON_CLOSE,
    UP_DOWN_ADDING_DETAIL_ITEM_REDUCE_ADAPTER,
    UP_DOWN_ADDING_DETAIL_ITEM_ADD_ADAPTER,
    ON_DETAIL_ADD_SERVICE_CLICK,
    ADD_ADDONS_TOKEN
}

data class AddOnsButtonAction(val type: AddOnsAction, val data: Pair<String, String>? = null) : Action

/** Builds the action AddonsDetailDialog's buttons dispatch: its type and, for counters, the pair. */
fun Action(type: AddOnsAction, data: Pair<String, String>? = null): Action = AddOnsButtonAction(type, data)
