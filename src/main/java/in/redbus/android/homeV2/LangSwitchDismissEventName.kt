package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state for the language switch dismiss event name in HomeV2Activity.onCreate().
 */
internal object LangSwitchDismissEventName : () -> MutableState<String> {
    /**
     * Each call creates a new state starting at "langSwitchDenied". Only the instance the caller
     * keeps is shared.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("langSwitchDenied")
}
