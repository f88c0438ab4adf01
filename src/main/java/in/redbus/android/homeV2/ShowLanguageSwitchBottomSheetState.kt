/*
 * Supplies a new MutableState holding false each time it is invoked, so the language-switch sheet
 * starts hidden.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state for showLanguageSwitchBottomSheet in HomeV2Activity.onCreate().
 */
internal object ShowLanguageSwitchBottomSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
